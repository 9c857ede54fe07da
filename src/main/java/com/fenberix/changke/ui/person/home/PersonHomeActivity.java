/*
 * Shows a user's profile page. It takes the target user id from the extras or from the "data"
 * query parameter of a link, decides whether that user is the signed-in account, and builds a
 * two-tab pager for that user's works and reposts. A presenter, handed in through accept, reloads
 * the profile on every resume, and showUserInfo binds the result to the header, the follow button
 * and the tab counts. Menus built in backClick and moreClick go through onMenuItemClick to pick or
 * shoot a background, open settings, block or report. Follow, block and report results come back
 * through the view callbacks and update the blocked and following flags that later clicks read.
 */
package com.fenberix.changke.ui.person.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.ui.adapter.MediaPagerAdapter;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.AnimationUtil;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.NumberFormatUtils;
import com.fenberix.changke.utils.StringUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.WaterMarkUtils;
import com.fenberix.changke.uimodel.PhotoInfo;
import com.fenberix.changke.utils.photo.PhotoPicker;
import com.fenberix.changke.utils.upload.UploadQueue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonHomeActivity extends BaseActivity implements View.OnClickListener, BottomListMenuDialog.OnMenuItemClickListener,
        PersonHomeContract.PersonHomeView,PhotoPicker.PhotoPickListener {

    /**
     * OPEN_CAMERA and GET_IMAGE_FROM_CAMERA tag photo results passed to onPhotoPicked.
     * REQUEST_PICK_IMAGE serves as both the gallery activity request code and the storage
     * permission request code.
     */
    private static final int OPEN_CAMERA = 1001;
    private static final int GET_IMAGE_FROM_CAMERA = 1002;
    private static final int REQUEST_PICK_IMAGE = 10000;

    @BindView(R.id.ib_person_home_back)
    ImageButton mIbBack;

    @BindView(R.id.ib_person_home_arrow)
    ImageButton mIbArrow;

    @BindView(R.id.tv_person_home_follow_btn)
    TextView mTvFollow;

    @BindView(R.id.vp_person_home_content)
    ViewPager mVpContent;

    @BindView(R.id.pst_person_home)
    PagerSlidingTabStrips mPstTitle;

    @BindView(R.id.tv_certification)
    TextView mTvCertification;

    @BindView(R.id.tv_person_home_back)
    ImageView mIvBack;

    @BindView(R.id.tv_person_home_nick_first)
    TextView mTvNickFirst;

    @BindView(R.id.tv_person_home_nick_second)
    TextView mTvNickSecond;

    @BindView(R.id.tv_person_home_fans_count)
    TextView mTvFansCount;

    @BindView(R.id.tv_person_home_follow_count)
    TextView mTvFollowCount;

    @BindView(R.id.tv_person_home_des)
    TextView mTvDes;

    @BindView(R.id.ll_person_home_des)
    LinearLayout mLlDes;

    /**
     * True when the shown profile belongs to the signed-in account. It is assigned only in
     * onCreate and decides follow-button visibility, menu entries and whether block requests are
     * sent.
     */
    private boolean isSelf;
    /**
     * Id of the profile being shown. A missing "user_id" extra gives 0, which makes onCreate fall
     * back to the link data.
     */
    private long userId;
    private PersonHomeContract.PersonHomePresenter presenter;
    /**
     * Both lists are reused: each time a menu opens, its list is cleared and refilled, so entries
     * do not pile up across opens.
     */
    private List<MenuItem2> backMenuItems = new ArrayList<>();
    private List<MenuItem2> moreMenuItems = new ArrayList<>();
    /**
     * Start page for both the pager and the tab strip, read from the "type" extra with a default
     * of 0.
     */
    private int initialTab;
    private MediaPagerAdapter pagerAdapter;

    /**
     * These flags mirror the relation with the shown user. following decides whether the follow
     * button asks before unfollowing. blocked picks code 3 or 2 in the block dialog.
     */
    boolean blocked;
    boolean following;
    /**
     * The report and block dialogs are rebuilt on each show and nulled after a button press. The
     * unfollow dialog is built once and reused.
     */
    private DoubleButtonDialog reportDialog;
    private DoubleButtonDialog blackDialog;
    private DoubleButtonDialog unfollowDialog;
    private UserInfo userInfo;
    /**
     * Holds this activity. onCreate sets it before any other code here uses it.
     */
    private Context context;

    /**
     * Reads userId from the "data" query parameter of the intent's URI. A digits-only value is
     * parsed: data=12345 gives userId 12345. A missing or non-numeric value finishes this screen
     * and opens the main tab. An intent with no data leaves userId unchanged, and so does a digit
     * string too long for a long, whose NumberFormatException is caught.
     */
    private void parseIntent(Intent intent) {
        Logger.logDebug("", "onCreate-2-" + userId);
        if (intent != null) {
            Logger.logDebug("", "onCreate-3-" + userId);
            Uri data = intent.getData();
            if (data != null) {
                String param = data.getQueryParameter("data");
                Logger.logDebug("", "onCreate-4-" + param);

                try {
                    if (param != null && TextUtils.isDigitsOnly(param)) {//判断字符串里面是否都是数字
                        Logger.logDebug("", "onCreate-5-" + param);
                        userId = Long.valueOf(param);
                    } else {
                        finish();
                        ActivityUtil.startMainTab(context);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.logDebug("", "onCreate-6-" + userId);
    }

    /**
     * Tells the presenter the page is visible and queries the profile for the current userId.
     * Before accept has set a presenter, it does nothing.
     */
    private void refreshData() {
        if (presenter != null) {
            presenter.onShow();
            presenter.queryUserInfo(userId);
        }
    }


    /**
     * Counts behind the two tab titles. They are kept so that onProOrRelaySucess can decrement a
     * count and redraw the title without reloading.
     */
    private int proCount;
    private int relayCount;


    /**
     * Copies a loaded profile into the header: badge, follow state, background, nickname, counts,
     * signature and tab titles.
     */
    private void bindUserInfo(final UserInfo info) {

        // A nonzero authType shows the badge with the auth text. Type 1 gets the personal
        // background and any other nonzero type the enterprise one.
        if (info.getAuthType() != 0) {//认证用户
            mTvCertification.setVisibility(View.VISIBLE);
            mTvCertification.setBackground(getResources().getDrawable(info.getAuthType() == 1 ? R.drawable.tv_certification_person_bg :
                    R.drawable.tv_certification_enterprise_bg));
            mTvCertification.setText(info.getAuthInfo());
        } else {
            mTvCertification.setVisibility(View.GONE);
        }


        // Follow state is applied only on someone else's profile, and only when isFollow is
        // present. blocked is reset first, so only case 2 leaves it true.
        if (!isSelf && info.getIsFollow() != null) {//如果不是自己的首页的话
            byte isfollow = info.getIsFollow();
            blocked = false;

            switch (isfollow) {
                case 0://未关注
                    mTvFollow.setText(getString(R.string.follow_add));
                    mTvFollow.setBackground(getResources().getDrawable(R.drawable.shape_ff3000_20));
                    following = false;
                    break;
                case 1://已关注
                    mTvFollow.setText(getString(R.string.follow_added));
                    mTvFollow.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_20_empty));
                    following = true;
                    break;
                case 2://已拉黑

                    // When blocked, the button keeps its previous look; only the toast and the
                    // flag change.
                    ToastUtil2.showLongToast(getString(R.string.black_you_to), context);
                    blocked = true;
                    break;
                default:
                    break;
            }
        }

        String avatar = info.getCoverImage();
        WaterMarkUtils.loadIconByUrl(context.getApplicationContext(), avatar, mIvBack, R.drawable.ic_home_back_guit_2);
        String nick = info.getNickname();
        // The nickname is split across two views: "Alice" puts "A" in the first and "lice" in the
        // second.
        mTvNickFirst.setText(nick.charAt(0) + "");
        mTvNickSecond.setText(nick.substring(1));
        mTvFansCount.setText(StringUtil.formatCount(context, info.getFansCount()) + "");
        mTvFollowCount.setText(StringUtil.formatCount(context, info.getFocusCount()) + "");
        // With no signature, the arrow is hidden and placeholder text is shown. Otherwise the row
        // becomes visible, and text longer than two lines is clamped to two with the expand arrow
        // shown.
        if (TextUtils.isEmpty(info.getSignature())) {
            mIbArrow.setVisibility(View.GONE);
            mTvDes.setText(context.getString(R.string.user_sigignature_empty));
        } else {
            mLlDes.setVisibility(View.VISIBLE);
            mTvDes.setText(info.getSignature());

            if (mTvDes.getLineCount() > 2) {
                mTvDes.setMaxLines(2);
                mIbArrow.setVisibility(View.VISIBLE);
            } else {
                mIbArrow.setVisibility(View.GONE);
            }
        }

        // Negative counts are clamped to 0 before formatting. The tab labels are written straight
        // into the first two children of the strip's tab container, in works-then-reposts order.
        // Any exception there is caught and printed, so the header binding above stays in place.
        try {


            //获取原作和转发的个数
            proCount = info.getProCount();
            relayCount = info.getRelayCount();

            if (proCount < 0) {
                proCount = 0;
            }

            if (relayCount < 0) {
                relayCount = 0;
            }

            titles[0] = NumberFormatUtils.formatCount(proCount);
            titles[1] = NumberFormatUtils.formatCount(relayCount);


            TextView proTextView = (TextView) mPstTitle.getTabsContainer().getChildAt(0);
            TextView relayTextView = (TextView) mPstTitle.getTabsContainer().getChildAt(1);
            proTextView.setText(titles[0] + "作品");
            relayTextView.setText(titles[1] + "转发");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tab titles from a string array resource, read through the application context when the field
     * is initialised. The same array reference goes to MediaPagerAdapter, and entries 0 and 1 are
     * later overwritten with formatted counts.
     */
    private String[] titles = App.getContext().getResources().getStringArray(R.array.title_person_page);

    /**
     * Builds the pager for userId, so it must run after onCreate has resolved the id. The follow
     * button is shown only on another user's profile.
     */
    private void setupPager() {

        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), titles, userId);
        mVpContent.setAdapter(pagerAdapter);
        mVpContent.setCurrentItem(initialTab);
        mPstTitle.setViewPager(mVpContent, initialTab);

        if (isSelf) {
            mTvFollow.setVisibility(View.GONE);
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This runs after ButterKnife.bind. Because a view keeps a single click listener, setting one
     * here routes taps on the back button to onClick instead of the listener ButterKnife attached
     * for the same id.
     */
    private void setupListeners() {


        mIbBack.setOnClickListener(this);
    }


    //显示取消关注用户的对话框
    private void showUnfollowDialog() {

        if (unfollowDialog == null) {
            unfollowDialog = new DoubleButtonDialog(context, context.getString(R.string.click_error),
                    context.getString(R.string.sure),
                    context.getString(R.string.waring),
                    context.getString(R.string.cancel_follow_user_ask),
                    new DoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean positiveClick) {
                            if (positiveClick) {//点击确定
                                presenter.concernUser(0, userId);
                            }
                            dialog.dismiss();
                        }
                    });
        }

        if (unfollowDialog != null) {
            unfollowDialog.show();
        }
    }

    /**
     * Confirming sends type 3 when already blocked and 2 otherwise, and sends nothing on the
     * user's own profile. The reference is cleared after either button, so the next call builds a
     * fresh dialog.
     */
    private void showBlackDialog() {
        blackDialog = new DoubleButtonDialog(context,
                context.getString(R.string.cancel),
                context.getString(R.string.sure),
                context.getString(R.string.waring),
                context.getString(R.string.black_this_user_ask),
                new DoubleButtonDialog.OnDoubleButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, boolean positiveClick) {
                        if (positiveClick) //点击确定
                            if (!isSelf) {
                                presenter.concernUser(blocked ? 3 : 2, userId);
                            }
                        dialog.dismiss();
                        blackDialog = null;
                    }
                });

        if (blackDialog != null) {
            blackDialog.show();
        }
    }

    /**
     * Reports the id taken from the loaded userInfo rather than userId, so nothing is sent before
     * a profile has been bound or while the presenter is unset.
     */
    private void showReportDialog() {
        reportDialog = new DoubleButtonDialog(context,
                context.getString(R.string.cancel),
                context.getString(R.string.sure),
                context.getString(R.string.waring),
                context.getString(R.string.report_this_user_ask),
                new DoubleButtonDialog.OnDoubleButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, boolean positiveClick) {
                        if (positiveClick) //点击确定
                            if (presenter != null && userInfo != null) {
                                presenter.reportUser(userInfo.getUserId());
                            }
                        dialog.dismiss();
                        reportDialog = null;

                    }
                });

        if (reportDialog != null) {
            reportDialog.show();
        }
    }

    /**
     * Handles both bottom menus. 10001 (album) and 10002 (camera) come from backClick, 10004 (edit
     * profile) and 10006 (report) from moreClick, and 10003 (cancel) from both. Every handled id
     * dismisses the dialog first. Settings, block and report also require login.
     */
    @Override
    public void onMenuItemClick(MenuItem2 item, Dialog dialog) {

        switch (item.getId()) {
            case 10001:
                dialog.dismiss();


                pickImageFromGallery();

                break;
            case 10002:

                dialog.dismiss();

            // Camera shots come back to onPhotoPicked tagged GET_IMAGE_FROM_CAMERA.
            PhotoPicker.takePhoto(context,true,GET_IMAGE_FROM_CAMERA, this);

                break;
            case 10003:
                dialog.dismiss();
                break;

            // 个人主页 个人设置
            case 10004:
                dialog.dismiss();
                if (ActivityUtil.checkLoginAndRequestLogin(this)) {
                    ActivityUtil.startPersonSettingActivity(context);
                }
                break;
            // 个人主页 拉黑用户
            case 10005:
                dialog.dismiss();
                if (ActivityUtil.checkLoginAndRequestLogin(this)) {
                    showBlackDialog();
                }
                break;
            //个人主页 举报用户
            case 10006:
                dialog.dismiss();
                if (ActivityUtil.checkLoginAndRequestLogin(this)) {
                    showReportDialog();
                }
                break;
        }
    }

    /**
     * Opens the system image picker under REQUEST_PICK_IMAGE. Without read-storage permission it
     * requests that permission instead, first showing a toast when the system says a rationale is
     * due; onRequestPermissionsResult then opens the picker. Below Jelly Bean the picker opens
     * directly.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void pickImageFromGallery() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 第二次拒绝后，该回调方法返回为true。 用户以前已经拒绝了该权限，点不在提示的时候返回false
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showErrorMsg(context.getString(R.string.please_open_storage_permission));
                }
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PICK_IMAGE);
            } else {
                Intent i = new Intent(
                        Intent.ACTION_PICK, null);
                i.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(i, REQUEST_PICK_IMAGE);
            }
        } else {
            Intent i = new Intent(
                    Intent.ACTION_PICK, null);
            i.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, REQUEST_PICK_IMAGE);
        }
    }


    /**
     * The only place the presenter field is set. refreshData, onStart and onStop skip their
     * presenter calls until this has run.
     */
    @Override
    public void accept(PersonHomeContract.PersonHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shared by error and success callbacks alike; every message appears as a long toast.
     */
    @Override
    public void showErrorMsg(String message) {

        ToastUtil2.showLongToast(message, context);
    }

    @Override
    public void showGetUserInfoError(String message) {
        showErrorMsg(message);
    }


    //选择背景图片
    @OnClick(R.id.ib_person_home_back)
    public void backClick() {
        // Only the owner, once logged in, gets the background menu of album, camera and cancel.
        if (isSelf) {
            if (ActivityUtil.checkLoginAndRequestLogin(this)) {


                if (backMenuItems != null && backMenuItems.size() > 0) {
                    backMenuItems.clear();
                }
                backMenuItems.add(new MenuItem2(10001, getString(R.string.setting_album_choose), R.color.color_ff2f00));
                backMenuItems.add(new MenuItem2(10002, getString(R.string.setting_photograph), R.color.color_ff2f00));
                backMenuItems.add(new MenuItem2(10003, getString(R.string.cancel), R.color.color_323232));
                Dialog dialog = DialogFactory.createBottomListMenuDialog(context, backMenuItems, this);
                dialog.show();
            }
        }
    }

    @Override
    public void onSetUserInfoSuccess(String backUrl) {//设置背景成功
        // The success toast appears only when a non-empty URL is returned.
        if (!TextUtils.isEmpty(backUrl)) {
            showErrorMsg(getString(R.string.put_back_success));
        }
    }

    @Override
    public void showSetUserInfoError(String message) {//设置背景失败
        showErrorMsg(getString(R.string.put_back_faild));
    }

    //点击展开和收起描述的布局
    @OnClick({R.id.ll_person_home_des, R.id.ib_person_home_arrow})
    public void desClick() {

        if (mTvDes.getMaxLines() == 2) {
            mTvDes.setMaxLines(200);
            AnimationUtil.rotateOpen(mIbArrow, null);
        } else {
            mTvDes.setMaxLines(2);
            AnimationUtil.rotateClose(mIbArrow, null);
        }
    }

    @Override
    public void showConcernError(String message) {
        showErrorMsg(message);
    }


    @Override
    public void onReportSuccess() {
        showErrorMsg(getString(R.string.report_success));
    }

    //关注、取消关注、拉黑、取消拉黑的结果
    @Override
    public void onConcernSuccess(int type) {
        if (type == 0) {
            mTvFollow.setText(context.getString(R.string.follow_add));
            mTvFollow.setBackground(getResources().getDrawable(R.drawable.shape_ff3000_20));
            following = false;
        } else if (type == 1) {
            following = true;
            mTvFollow.setText(context.getString(R.string.follow_added));
            mTvFollow.setBackground(getResources().getDrawable(R.drawable.shape_ffffff_20_empty));
        } else if (type == 2) {
            blocked = true;
            showErrorMsg(context.getString(R.string.black_you_to));
        } else if (type == 3) {
            showErrorMsg(context.getString(R.string.black_you_to_cancel));
            blocked = false;
        }
    }

    @Override
    public void showReportError(String message) {
        showErrorMsg(message);
    }

    /**
     * Opens the person list for userId with code 1000 when the fans views are tapped; followClick
     * passes 1001. Both need login first.
     */
    @OnClick({R.id.tv_person_home_fans, R.id.tv_person_home_fans_count})
    public void fansClick() {
        if (ActivityUtil.checkLoginAndRequestLogin(this)) {
            ActivityUtil.startPersonList(context, 1000, userId);
        }
    }

    @OnClick({R.id.tv_person_home_follow, R.id.tv_person_home_follow_count})
    public void followClick() {
        if (ActivityUtil.checkLoginAndRequestLogin(this)) {
            ActivityUtil.startPersonList(context, 1001, userId);
        }
    }

    /**
     * Needs login and a bound profile. For a followed user it asks before unfollowing; otherwise
     * it sends type 1 at once.
     */
    @OnClick(R.id.tv_person_home_follow_btn)
    public void followSomeClick() {
        if (ActivityUtil.checkLoginAndRequestLogin(this)) {
            if (!isSelf && userInfo != null) {
                if (following) {//显示提示取消关注用户的对话框
                    showUnfollowDialog();

                } else {
                    presenter.concernUser(1, userId);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_home;
    }

    /**
     * The owner gets edit-profile and others get report, with cancel always last. The boolean
     * given to MenuItem2 is true only for cancel.
     */
    @OnClick({R.id.ib_person_home_more, R.id.ib_person_home_more_2})
    public void moreClick() {

        if (moreMenuItems != null && moreMenuItems.size() > 0) {
            moreMenuItems.clear();
        }



        if (isSelf) {//如果是自己的首页
            moreMenuItems.add(new MenuItem2(10004, getString(R.string.modify_data), false, R.color.color_ff2f00));
        } else {
            moreMenuItems.add(new MenuItem2(10006, getString(R.string.report_this_person), false, R.color.color_ff2f00));
        }
        moreMenuItems.add(new MenuItem2(10003, getString(R.string.cancel), true, R.color.color_323232));
        Dialog dialog = DialogFactory.createBottomListMenuDialog(context, moreMenuItems, this);
        dialog.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is posted on the EventBus as a ThirdResponseEvent, whatever its code or
        // outcome, before this screen handles its own successful gallery pick.
        EventBus.getDefault().post(new ThirdResponseEvent(requestCode, resultCode, data));
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // Gallery results go back through PhotoPicker tagged with OPEN_CAMERA. Camera
                    // shots started from the menu use GET_IMAGE_FROM_CAMERA. onPhotoPicked accepts
                    // both codes, so both paths end in the same upload.
                    PhotoPicker
                            .handleGalleryResult(context, 1, true,
                            OPEN_CAMERA, this, data);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reached through the listener set in setupListeners. The back image button leaves the
        // screen through onBackPressed.
        switch (v.getId()) {

            case R.id.ib_person_home_back:
                onBackPressed();
                break;
        }


    }


    /**
     * Order matters here. context and the views are bound before anything reads them, and userId
     * is resolved from the extras and then the link before isSelf is computed and the pager is
     * built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);

        initialTab = getIntent().getIntExtra("type", 0);
        userId = getIntent().getLongExtra("user_id", 0);

        Logger.logDebug("", "onCreate-1-" + initialTab + "-" + userId);

        //如果当前的userId为0，说明当前是从url启动的PersonHomeActivity
        if (userId == 0) {
            parseIntent(getIntent());
        }

        // The presenter object is not stored here. The field is only filled through accept,
        // and every use checks it or runs after user input.
        isSelf = userId == AccountManager.getInstance().getUserId();
        new PersonHomePresenterImpl(this);
        setupListeners();
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rereads the link into userId. isSelf and the pager built in onCreate are left as they are,
     * while the onResume that follows queries the new id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 用户作品或转发个数减一
     * @param type 1 为作品，否则为转发
     */
    @Override
    public void onProOrRelaySucess(Byte type) {
        // For example, with proCount 5 a deleted work makes it 4, and the first tab shows the
        // formatted 4 followed by 作品. Nothing is reloaded from the server.
        if (type == 1) {//作品
            proCount--;
            titles[0] = NumberFormatUtils.formatCount(proCount);
            TextView proTextView = (TextView) mPstTitle.getTabsContainer().getChildAt(0);
            proTextView.setText(titles[0] + "作品");
        } else {
            relayCount--;
            titles[1] = NumberFormatUtils.formatCount(relayCount);
            TextView relayTextView = (TextView) mPstTitle.getTabsContainer().getChildAt(1);
            relayTextView.setText(titles[1] + "转发");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens the picker for this request code whatever grantResults holds.
        if (requestCode == REQUEST_PICK_IMAGE) {
            Intent i = new Intent(
                    Intent.ACTION_PICK, null);
            i.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads the profile, so the header reflects changes made
        // on other screens.
        refreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onHide in onStop. Together with refreshData in onResume, this means onShow
        // runs twice when the screen starts.
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public void onPhotoPicked(final int requestCode, List<PhotoInfo> resultList) {

        // Uploads only the first photo, and only for the two known request codes when its path is
        // not empty. Progress stays up until the queue reports empty, an error or a URL.
        if ((requestCode == OPEN_CAMERA || requestCode==GET_IMAGE_FROM_CAMERA)&& !TextUtils.isEmpty(resultList.get(0).getPath())) {
            showProgress(context.getResources().getString(R.string.put_back_ing));
            com.apkfuns.logutils.LogUtils.d("resultList.get(0).getPhotoPath()" + resultList.get(0).getPath());
            UploadQueue.create().enqueue(resultList.get(0).getPath(), new UploadQueue.QueueListener() {
                @Override
                public void onEmpty() {
                    dismissProgress();
                }

                @Override
                public void onError(String error) {
                    dismissProgress();

                    showErrorMsg(context.getResources().getString(R.string.put_back_faild));
                }

                @Override
                public void onResponse(String url) {//显示用户选择的背景图片
                    Logger.logDebug("", "url=" + url);
                    dismissProgress();
                    Glide.with(context).load(url).into(mIvBack);
                    if (presenter != null) {
                        presenter.updateUserInfo(url);
                    }
                }


            });
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

        // A null profile is ignored and the last bound one stays on screen. Otherwise it is stored
        // for the follow and report checks and then bound.
        if (userInfo != null) {
            this.userInfo = userInfo;
            bindUserInfo(userInfo);
        }
    }
}
