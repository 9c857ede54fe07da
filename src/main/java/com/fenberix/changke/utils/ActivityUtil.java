/*
 * Static helpers that open the app's screens with explicit Intents and show a few dialogs: a login
 * gate, an account-ban notice that logs the user out, and an upload-failure prompt. Each launcher
 * writes its own string-keyed extras, and the target screen has to read those exact keys. The
 * upload prompt keeps one dialog, the latest video path and the latest upload listener in static
 * fields. showUploadFaildDialog writes these fields, and the dialog's retry button passes them to
 * FileUploader through uploadFile, so the path and listener from the most recent call are the ones
 * used.
 */
package com.fenberix.changke.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.main.App;
import com.fenberix.changke.main.MainActivity;
import com.fenberix.changke.ui.account.login.LoginActivity;
import com.fenberix.changke.ui.account.register.LoginRecommendActivity;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.ui.dialog.OptimizedDoubleButtonDialog;
import com.fenberix.changke.ui.edit.publish.CropMediaCoverActivity;
import com.fenberix.changke.ui.edit.publish.PublishActivity;
import com.fenberix.changke.ui.home.SearchMediaHomeActivity;
import com.fenberix.changke.ui.mv.MvActivity;
import com.fenberix.changke.ui.person.home.PersonHomeActivity;
import com.fenberix.changke.ui.person.list.DraftListActivity;
import com.fenberix.changke.ui.person.list.MediaWorkLikeListActivity;
import com.fenberix.changke.ui.person.list.PersonListActivity;
import com.fenberix.changke.ui.person.news.NewsActivity;
import com.fenberix.changke.ui.person.setting.AdviceOrFeedbackActivity;
import com.fenberix.changke.ui.person.setting.NotificationActivity;
import com.fenberix.changke.ui.person.setting.SettingActivity;
import com.fenberix.changke.ui.person.setting.SettingNicknameActivity;
import com.fenberix.changke.ui.person.setting.SettingPersonInfoActivity;
import com.fenberix.changke.ui.person.setting.SettingSignatureActivity;
import com.fenberix.changke.ui.topic.TopicDetailsAndListActivity;
import com.fenberix.changke.ui.topic.TopicListActivity;
import com.fenberix.changke.ui.view.LoginDialog;
import com.fenberix.changke.ui.web.WebActivity;
import com.fenberix.changke.utils.upload.FileUploader;
import com.fenberix.changke.utils.upload2.FileUploadPool;

public class ActivityUtil {

    private static String TAG = ActivityUtil.class.getSimpleName();

    //------FILE UPLOAD-------------------------------------------
    private static DoubleButtonDialog mUploadDialog;
    /**
     * Path and listener from the latest showUploadFaildDialog call. The dialog's buttons and
     * uploadFile read these fields when a button is clicked, so a later call redirects a dialog
     * that was built earlier.
     */
    private static String videoPath;
    private static FileUploadPool.UploadListener listener;


    /**
     * 添加碎片到容器内
     *
     * @param fragmentManager
     * @param fragment
     * @param frameId
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        // Fails fast with NullPointerException before any transaction begins, because @NonNull
        // alone is not checked at runtime.
        java.util.Objects.requireNonNull(fragmentManager);
        java.util.Objects.requireNonNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() schedules the add to run later on the main thread, and it throws
        // IllegalStateException if called after the activity has saved its state.
        transaction.commit();
    }

    /**
     * 判断是否已经登录,没登录显示登录框
     */
    public static boolean checkLoginAndRequestLogin(Activity context) {
        // When this returns false the login dialog is already showing, so callers only need to
        // stop their own action.
        if (!AccountManager.getInstance().isLoggedIn()) {
            new LoginDialog(context).show();
            return false;
        }
        return true;
    }


    /**
     * 对用户账户冻结的弹框
     *
     * @param context
     */
    public static void showBanDialog(Context context) {
        // Both buttons share one handler that ignores which one was pressed: it clears the stored
        // user and opens the phone login screen, so the user is logged out either way.
        new OptimizedDoubleButtonDialog(context, "", context.getString(R.string.sure),
                context.getString(R.string.waring),
                context.getString(R.string.news_sys_110),
                new OptimizedDoubleButtonDialog.OnDoubleButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, boolean isLeft) {
                        AccountManager.getInstance().clearUser();
                        startPhoneLogin(context);
                    }
                }).show();
    }

    /**
     * 展示短视频上传失败的dialog
     *
     * @param context
     * @param videoPath
     * @param listener
     */
    public static void showUploadFaildDialog(final Context context, String videoPath, final FileUploadPool.UploadListener listener) {
        // These are stored before the showing check. Even when a dialog is already up and this
        // call returns early, its buttons act on this call's path and listener.
        ActivityUtil.videoPath = videoPath;
        ActivityUtil.listener = listener;
        // The dialog is rebuilt whenever it is not showing; its texts, context and click listener
        // come from the call that built it.
        if (mUploadDialog == null || !mUploadDialog.isShowing()) {
            mUploadDialog = new DoubleButtonDialog(context,
                    context.getString(R.string.upload_cancel),
                    context.getString(R.string.upload_agin), context.getString(R.string.put_back_faild),
                    context.getString(R.string.upload_failed_ask), new DoubleButtonDialog.OnDoubleButtonClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, boolean isLeft) {
                    if (isLeft) {
                        //重新上传
                        if (!NetworkUtil.isNetworkAvailable(App.context)) {
                            // With no network, the publish flag and attempt count are reset and
                            // the error goes to onError2. The return skips dismiss, so the dialog
                            // stays on screen.
                            App.isPublishing = false;
                            App.uploadAttempt = 0;
                            //网络错误
                            ActivityUtil.listener.onError2(context.getString(R.string.network_check));
                            return;
                        }
                        // Marks publishing as active and sets App.uploadAttempt to 2, then
                        // restarts the upload with the stored path and listener.
                        App.isPublishing = true;
                        App.uploadAttempt = 2;
                        uploadFile();
                    } else {
                        //放弃上传
                        App.uploadAttempt = 0;
                        // Giving up resets the attempt and reports completion instead of an error.
                        ActivityUtil.listener.onComplete();
                    }
                    // Reached only after a retry with network available, or after giving up.
                    dialog.dismiss();
                }
            });
            // Not cancelable, so the back key or an outside tap cannot close it; only the button
            // branches that call dismiss can.
            mUploadDialog.setCancelable(false);

        }
        synchronized (mUploadDialog) {
            // Shows the dialog only when it is not already showing, so repeated failures keep a
            // single prompt on screen.
            if (mUploadDialog == null || mUploadDialog.isShowing()) {
                return;
            }
            mUploadDialog.setCancelable(false);
            mUploadDialog.show();
        }
    }

    /**
     * 上传文件
     */
    private static void uploadFile() {
        // Reads the static path and listener, so showUploadFaildDialog must have run first.
        FileUploader.getInstance().upload(videoPath, listener);
    }


    /**
     * 跳转到意见反馈界面
     *
     * @param context
     */
    public static void startAdviceSettingActivity(Activity context) {
        context.startActivity(new Intent(context, AdviceOrFeedbackActivity.class));
    }

    /**
     * 设置封面图
     */
    public static void startCropMediaCoverActivity(Activity context, String program_cut_path, String video_cut_path) {
        // program_cut_path goes under "videopath" and video_cut_path under "COVER_PATH". The
        // result comes back to context.onActivityResult with request code 301.
        Intent intent = new Intent(context, CropMediaCoverActivity.class);
        intent.putExtra("videopath", program_cut_path);
        intent.putExtra("COVER_PATH", video_cut_path);
        context.startActivityForResult(intent, 301);
    }


    public static void startDraftListActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, DraftListActivity.class));
    }

    /**
     * 跳转点赞列表
     *
     * @param context
     */
    public static void startLikeList(Context context) {
        context.startActivity(new Intent(context, MediaWorkLikeListActivity.class));
    }


    /**
     * 启动app的主页面
     *
     * @param context 上下文: {@link Context}
     */
    public static void startMainTab(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 进入消息中心
     *
     * @param context
     */
    public static void startNewsCenter(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转昵称设置界面
     *
     * @param context
     */
    public static void startNickOrSignatureSettingActivity(Activity context) {
        // Request code 100 lets onActivityResult tell nickname results apart from signature
        // results, which use 200.
        context.startActivityForResult(new Intent(context, SettingNicknameActivity.class), 100);
    }

    /**
     * 跳转通知设置界面
     *
     * @param context
     */
    public static void startNotifiSettingActivity(Activity context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    /**
     * 跳转人物列表页面
     *
     * @param context 上下文
     * @param type    列表类型
     * @param userId  用户id
     */
    public static void startPersonList(Context context, int type, long userId) {
        // Extras go under "LIST_TYPE" and "USER_ID". Keys differ from screen to screen (the person
        // page uses lowercase "user_id" and "type"), so a target must read exactly the keys
        // written here.
        Intent intent = new Intent(context, PersonListActivity.class);
        intent.putExtra("LIST_TYPE", type);
        intent.putExtra("USER_ID", userId);
        context.startActivity(intent);
    }

    /**
     * 跳转个人主页
     *
     * @param context 上下文
     * @param userId  用户id
     * @param status  类型
     */
    public static void startPersonPage(Context context, long userId, int status) {
        Intent intent = new Intent(context, PersonHomeActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("type", status);
        context.startActivity(intent);
    }

    /**
     * 跳转个人信息设置界面
     *
     * @param context 上下文
     */
    public static void startPersonSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingPersonInfoActivity.class);
        context.startActivity(intent);
    }


    /**
     * 调往手机登录界面
     */
    public static void startPhoneLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 跳转到播放界面
     */
    public static void startPlayView(Context mConxtext, long mediaId) {
        // Only MEDIA_ID is set here; the overload below also adds the target user's id and
        // nickname.
        Intent intent = new Intent(mConxtext, MvActivity.class);
        intent.putExtra("MEDIA_ID", mediaId);
        mConxtext.startActivity(intent);
    }

    /**
     * 跳转到播放界面, 附带目标用户信息
     */
    public static void startPlayView(Context mConxtext, long mediaId, long toUserId, String toUserNickName) {
        Intent intent = new Intent(mConxtext, MvActivity.class);
        intent.putExtra("MEDIA_ID", mediaId);
        intent.putExtra("TOUSER_ID", toUserId);
        intent.putExtra("TO_USER_NICK", toUserNickName);
        mConxtext.startActivity(intent);
    }


    /**
     * 去发布视频
     */
    public static void startPublish(Context context, String program_cut_path, String video_cut_path, Long videoDuration) {
        // videoDuration is a boxed Long, so Java picks the Serializable putExtra overload, and a
        // null duration is stored as null.
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("VIDEO_PATH", program_cut_path);
        intent.putExtra("COVER_PATH", video_cut_path);
        intent.putExtra("VIDEO_DURATION", videoDuration);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, plus a description stored under "media_desc".
     */
    public static void startPublish(Context context, String program_cut_path, String video_cut_path, Long videoDuration, String mediaDesc) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("VIDEO_PATH", program_cut_path);
        intent.putExtra("COVER_PATH", video_cut_path);
        intent.putExtra("VIDEO_DURATION", videoDuration);
        intent.putExtra("media_desc", mediaDesc);
        context.startActivity(intent);
    }

    /**
     * 进入新手推荐页面
     *
     * @param activity
     */
    public static void startRecommendActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginRecommendActivity.class));
    }

    /**
     * 跳转搜索界面
     *
     * @param context
     */
    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchMediaHomeActivity.class));
    }


    /**
     * 跳转设置界面
     *
     * @param context
     */
    public static void startSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void startSignatureSettingActivity(Activity context) {
        // Request code 200 marks signature results; nickname setting uses 100.
        context.startActivityForResult(new Intent(context, SettingSignatureActivity.class), 200);
    }

    /**
     * 跳转话题列表页面
     *
     * @param position  位置
     * @param themeId   话题id
     * @param themeName 话题名称
     */
    public static void startTopicListActivity(Context context, int position, long themeId, String themeName) {
        // Both topic screens receive the id and name under "themeid" and "topicname"; only the
        // list screen also receives "position".
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("themeid", themeId);
        intent.putExtra("topicname", themeName);
        context.startActivity(intent);
    }

    /**
     * 跳转话题详情页面
     *
     * @param themeId   话题id
     * @param themeName 话题名称
     */
    public static void startTopicMediaActivity(Context context, long themeId, String themeName) {
        Intent intent = new Intent(context, TopicDetailsAndListActivity.class);
        intent.putExtra("themeid", themeId);
        intent.putExtra("topicname", themeName);
        context.startActivity(intent);
    }

    public static void startWeb(Context context, String url) {
        // Opens the web screen with no title and false stored under "EXTRA_RIGHT_SHARE".
        startWeb(context, url, null, false);
    }

    /**
     * 跳转网页界面
     *
     * @param context        上下文
     * @param url            地址
     * @param mediaTitle     title
     */
    public static void startWeb(Context context, String url, String mediaTitle, boolean isCloseGesture) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", mediaTitle);
        // isCloseGesture is stored under the key "EXTRA_RIGHT_SHARE".
        intent.putExtra("EXTRA_RIGHT_SHARE", isCloseGesture);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // Android throws. The other Context-taking helpers in this class do not add the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
