/*
 * Hosts the home tabs and runs the video publish flow that a PublichProgressEvent starts. The
 * event handler stores the event, sets App.isPublishing and App.uploadAttempt, and hands the video
 * path to FileUploader with this fragment as listener. Upload callbacks post to a main-thread
 * handler to move the progress bar; on success they get a URL, either from a finish request
 * (status 2) or directly (status 3), and releaseMedia sends it with the event's data through
 * MediaLogic.uploadWork. A ReleaseMediaResp event then reports the outcome, while failed uploads
 * save the event's data as a draft.
 */
package com.fenberix.changke.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseFragment;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.logic.MediaDraftLogic;
import com.fenberix.changke.logic.MediaLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.PublichProgressEvent;
import com.fenberix.changke.net.event.ReleaseMediaSuccessEvent;
import com.fenberix.changke.net.protocol.bean.MediaDraftBean;
import com.fenberix.changke.net.protocol.upload.FileUploadFinishReq;
import com.fenberix.changke.net.protocol.upload.FileUploadFinishResp;
import com.fenberix.changke.net.protocol.upload.ReleaseMediaResp;
import com.fenberix.changke.ui.adapter.HomePagerAdapter;
import com.fenberix.changke.ui.view.PagerSlidingTabStrips;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.StringUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.upload.FileUploader;
import com.fenberix.changke.utils.upload2.FileUploadPool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class HomeFragment extends BaseFragment implements View.OnClickListener, FileUploadPool.UploadListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private HomePagerAdapter pagerAdapter;
    @BindView(R.id.search_home)
    ImageView ivSearchHome;
    @BindView(R.id.pst_home)
    PagerSlidingTabStrips pstHome;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.view_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.rl_search_home)
    RelativeLayout rlSearchHome;

    /**
     * Latest publish event, null until the first one arrives; saveDraft, buildDraftBean, onFailure
     * and onReleaseMediaResp all read it, and only releaseMedia checks it for null.
     */
    PublichProgressEvent progressEvent;
    /**
     * Bound to the main looper so upload callbacks change views only on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private void showToast(String str) {
        ToastUtil2.showShortToast(str, context);
    }

    /**
     * 保存草稿
     */
    private void saveDraft(String msg) {
        // With a message "m", the toast reads "m," followed by the saved-draft text; a blank
        // message shows only that text.
        showToast(StringUtil.isNotBlank(msg) ? msg + "," + context.getString(R.string.publish_save_successed) :
                context.getString(R.string.publish_save_successed));

        MediaDraftBean mediaDraftBean = buildDraftBean();

        // Drafts are matched by video path: an existing draft for this path is updated, otherwise
        // a new one is stored.
        if (MediaDraftLogic.checkMediaDraftExist2(progressEvent.getVideoPath())) {
            MediaDraftLogic.updateMediaDraft(mediaDraftBean);
        } else {
            MediaDraftLogic.saveMediaDraft(mediaDraftBean);
        }
    }

    private void initPager() {
        rlSearchHome.setOnClickListener(this);
        // Tab titles come from the title_home string array.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.title_home));
        vpContainer.setAdapter(pagerAdapter);
        pstHome.setViewPager(vpContainer);
    }

    private void uploadFile() {
        // This fragment receives onProgress, onSuccess, onFailure and the other upload callbacks.
        FileUploader.getInstance().upload(progressEvent.getVideoPath(), this);
    }

    /**
     * Set from the finish response or from a status 3 success, and read by releaseMedia.
     */
    String uploadedUrl;
    /**
     * Static, so it is shared by every instance; each publish event overwrites it with its picture
     * path.
     */
    static String picPath;

    private void releaseMedia() {
        // Without an event or an uploaded URL there is nothing to release, and the call returns
        // quietly.
        if (progressEvent == null || TextUtils.isEmpty(uploadedUrl)) {
            return;
        }
        Logger.logInfo(TAG, "releaseMedia-2-");
        // The length is divided by 1000 with integer division, so 15500 becomes 15.
        MediaLogic.uploadWork(uploadedUrl,
                picPath,
                progressEvent.getDes(),
                progressEvent.getLengTime() / 1000,
                progressEvent.getWidth(),
                progressEvent.getHeight(),
                progressEvent.getThemes());
    }


    @NonNull
    private MediaDraftBean buildDraftBean() {
        //构建草稿实体
        Long userId = AccountManager.getInstance().getUserId();
        String time = null;
        try {
            // If formatting throws ParseException, time stays null and the draft is built without
            // it.
            time = DateUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MediaDraftBean mediaDraftBean = new MediaDraftBean(userId, progressEvent.getVideoPath(),
                progressEvent.getDes(),
                progressEvent.getLocalPicPath(),
                Long.valueOf(progressEvent.getLengTime()),
                time,
                progressEvent.getWidth(),
                progressEvent.getHeight());
        return mediaDraftBean;
    }

    @Override
    public void onFailure() {
        Logger.logInfo(TAG, "upload_failed-1-" + App.uploadAttempt + "-" + App.isPublishing);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread via the handler; the bar is hidden and the publishing
                // flag cleared before either outcome.
                if (mPbProgress.isShown()) {
                    mPbProgress.setVisibility(View.GONE);
                }
                App.isPublishing = false;
                // onPublichProgressEvent sets the attempt to 1, so that failure shows the retry
                // dialog. Otherwise the attempt is reset to 0 and a draft is saved.
                if (App.uploadAttempt == 1) {
                    ActivityUtil.showUploadFaildDialog(context, progressEvent.getVideoPath(), HomeFragment.this);
                } else {
                    App.uploadAttempt = 0;
                    saveDraft("");
                }
            }
        });
    }

    @Override
    public void onProgress(int i) {
        // Values are handled as follows: 100 hides the bar, -1 hides it, above 100 hides it, and
        // every other value, including negatives below -1, shows it and sets that progress.
        Logger.logInfo(TAG, "upload_preogerss-1-" + i);
        if (mPbProgress != null) {
            final int progress = i;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (progress == 100) {
                        if (mPbProgress.isShown()) {
                            mPbProgress.setVisibility(View.GONE);
                        }
                        // A second hide 3000 ms later, rechecking for null, in case the bar is
                        // shown again meanwhile.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPbProgress != null && mPbProgress.isShown()) {
                                    mPbProgress.setVisibility(View.GONE);
                                }
                            }
                        }, 3000);
                    } else if (progress == -1) {
                        if (mPbProgress.isShown()) {
                            mPbProgress.setVisibility(View.GONE);
                        }
                    } else if (progress <= 100) {
                        if (!mPbProgress.isShown()) {
                            mPbProgress.setVisibility(View.VISIBLE);
                        }
                        mPbProgress.setProgress(progress);
                    } else {
                        if (mPbProgress.isShown()) {
                            mPbProgress.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(final int status, final String url, final String uploadId, final String fileName) {
        Logger.logDebug("", "upload_oncomplet");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The bar is hidden 3000 ms later whatever the status is.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPbProgress != null && mPbProgress.isShown()) {
                            mPbProgress.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
                // Status 2 needs a finish request, posted as JSON with the file name and upload
                // id, whose reply carries the URL; status 3 already has it; other statuses release
                // nothing.
                if (status == 2) {
                    FileUploadFinishReq fileUploadFinishReq = new FileUploadFinishReq();
                    fileUploadFinishReq.setFileName(fileName);
                    fileUploadFinishReq.setUploadId(uploadId);
                    OkHttpUtils.postString()
                            .url(FileUploader.FINISH_URL)
                            .content(Constants.gson.toJson(fileUploadFinishReq))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(final String s) {
                                    try {
                                        FileUploadFinishResp fileUploadFinishResp = Constants.gson.fromJson(s, FileUploadFinishResp.class);
                                        // Gson returns null for an empty body, which is treated
                                        // like a failed finish.
                                        if (fileUploadFinishResp == null) {
                                            App.isPublishing = false;
                                            saveDraft("");
                                            return;
                                        }
                                        HomeFragment.this.uploadedUrl = fileUploadFinishResp.getUrl();
                                        HomeFragment.this.releaseMedia();
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        App.isPublishing = false;
                                        saveDraft("");
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    Logger.logInfo(TAG, "FileUploadFinishReq-error");
                                    // On a finish-request error the flag is cleared and a draft
                                    // is saved.
                                    App.isPublishing = false;
                                    saveDraft("");
                                }
                            });
                } else if (status == 3) {
                    HomeFragment.this.uploadedUrl = url;
                    HomeFragment.this.releaseMedia();
                }
            }
        });
    }

    @Override
    public void onError2(String msg) {
        // The upload error text is put in front of the saved-draft toast.
        saveDraft(msg);
    }

    @Override
    public void onComplete() {
        saveDraft("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        // Only the search area is handled; other ids fall through to the empty default.
        switch (v.getId()) {
            case R.id.rl_search_home:
                ActivityUtil.startSearchActivity(getActivity());
                break;
            default:
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the BindView fields from the inflated view; initPager in onViewCreated depends on
        // this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens only in onResume, so it may be missing here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublichProgressEvent(PublichProgressEvent event) {
        Logger.logInfo(TAG, "PublichProgressEvent - " + event);
        progressEvent = event;
        // localPicPath is set on the stored event before buildDraftBean reads it.
        progressEvent.setLocalPicPath(event.getLocalPicPath());
        // Both values are set before the upload starts; onFailure reads the attempt.
        App.isPublishing = true;
        App.uploadAttempt=1;
        // An empty video path cancels the publish at once: the flag is cleared and an error toast
        // is shown.
        if (!TextUtils.isEmpty(event.getVideoPath())) {
            picPath = event.getPicPath();
            uploadFile();
        } else {
            App.isPublishing = false;
            showToast(context.getString(R.string.sys_error_later_agin));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseMediaResp(ReleaseMediaResp resp) {
        Logger.logInfo(TAG, "ReleaseMediaResp-" + resp);
        App.isPublishing = false;
        // Result code -1 is reported as a network timeout; otherwise result 0 means success and
        // any other value means failure.
        if (-1 == resp.getResultCode()) {
            showToast(getString(R.string.network_timeout));
        } else if (resp.getResult() == 0) {
            if (mPbProgress != null) {
                mPbProgress.setVisibility(View.GONE);
            }
            showToast(getString(R.string.publish_success));
            // A draft with the same video path is removed once the work is published.
            if (MediaDraftLogic.checkMediaDraftExist2(progressEvent.getVideoPath())) {
                MediaDraftLogic.deleteMediaDraft(buildDraftBean());
            }
            // Tells other subscribers that a publish finished.
            EventBus.getDefault().post(new ReleaseMediaSuccessEvent());
        } else {
            showToast(getString(R.string.publish_faild));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws on a second register, so repeated resumes check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views that initPager uses.
        initPager();
    }

}
