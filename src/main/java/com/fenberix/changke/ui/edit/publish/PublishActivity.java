/*
 * Lets the user write a description for a recorded video, pick topic tags and a cover, and then
 * either save a local draft or publish. onCreate binds the views and wires the text watchers,
 * buttons and tag list. It also fires a tag query whose QueryTagResp reply arrives over EventBus
 * and fills the flow layout. Publishing runs in steps: the click shows progress and posts a
 * delayed Handler message, the handler uploads the cover through UploadQueue, and on success the
 * activity finishes and posts a PublichProgressEvent. The fields read from the launching Intent,
 * plus mPicUrl and themeTypes, are shared state that the upload step reads.
 */
package com.fenberix.changke.ui.edit.publish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.demo.util.MyLog;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.logic.MediaDraftLogic;
import com.fenberix.changke.logic.SearchLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.PublichProgressEvent;
import com.fenberix.changke.net.event.SelectHomeEvent;
import com.fenberix.changke.net.protocol.bean.MediaDraftBean;
import com.fenberix.changke.net.protocol.bean.Tag;
import com.fenberix.changke.net.protocol.home.QueryTagResp;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.utils.ActivityUtil;
import com.fenberix.changke.utils.BlurHelper;
import com.fenberix.changke.utils.DateUtils;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.LengthInputFilter;
import com.fenberix.changke.utils.Logger;
import com.fenberix.changke.utils.RegexUtil;
import com.fenberix.changke.utils.StringUtil;
import com.fenberix.changke.utils.ToastUtil2;
import com.fenberix.changke.utils.upload.UploadQueue;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishActivity extends BaseActivity implements ActivityConfig {
    /**
     * These are the Intent extra keys read in initData. COVER_PATH is also the key read back from
     * the cover-crop result in onActivityResult.
     */
    public static final String MEDIA_DESC = "media_desc";
    public static final String VIDEO_PATH = "VIDEO_PATH";
    public static final String VIDEO_DURATION = "VIDEO_DURATION";
    public static final String COVER_PATH = "COVER_PATH";


    /**
     * Stays true until the first failed cover decode. initPic uses it to allow one delayed retry
     * before giving up.
     */
    boolean mFirstDecord = true;
    @BindView(R.id.iv_publish_back)
    ImageView mIvBack;
    @BindView(R.id.iv_publish_cover)
    ImageView mIvCover;
    @BindView(R.id.et_publish_des)
    EditText mEtDes;
    @BindView(R.id.tv_publish_count)
    TextView mTvCount;
    @BindView(R.id.tv_publish_time)
    TextView mTvTime;
    @BindView(R.id.media_publish_flowlayout)
    TagFlowLayout mediaPublishFlowlayout;
    @BindView(R.id.tv_final_publish)
    TextView tvFinalPublish;
    @BindView(R.id.rl_crop_cover)
    RelativeLayout rlCropCover;
    private TagAdapter<Tag> tagAdapter;

    private Context mContext;
    private DoubleButtonDialog mReportDialog;
    private DoubleButtonDialog mSaveDraftDialog;


    /**
     * Backs the tag flow layout. Position 0 is a "#" entry added in onQueryTagResp that opens the
     * theme picker, and the rest are tags from the server.
     */
    private List<Tag> mTagDatas = new ArrayList<>();

    private String TAG = PublishActivity.class.getSimpleName();


    private static final int WHAT_DISMISS = 1000;
    private static final int WHAT_BITMAP_AGIN = 1001;

    /**
     * Set once the theme picker is opened, so that later QueryTagResp events no longer append to
     * mTagDatas.
     */
    private boolean stopReceiveData = false;

    private String mVideoPath;
    private long mVideoDua;
    private String mPicPath;
    private List<String> themeTypes;
    private String mediaDesc = "";

    @Override
    protected boolean enableFullScreen() {
        return super.enableFullScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids a second registration, which EventBus rejects.
        // Registration happens only here and onStop unregisters, so tag responses are received
        // only until the first stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        ButterKnife.bind(this);
        // mContext and the bound views must exist before initTitle, which uses both. initTitle
        // runs before initView, so its watcher sees the prefilled text and sets the publish button
        // state. initEvent runs last, so the prefill does not trigger the length-limit watcher.
        initTitle();
        initData();
        initView();
        initEvent();
    }


    private void initData() {
        Intent intent = getIntent();
        // Duration defaults to 0 when absent, which initView shows as "00:00". The description may
        // be null or the literal "null", and initView handles both.
        mVideoDua = intent.getLongExtra(VIDEO_DURATION, 0);
        mVideoPath = intent.getStringExtra(VIDEO_PATH);
        mPicPath = intent.getStringExtra(COVER_PATH);
        mediaDesc = intent.getStringExtra(MEDIA_DESC);
        Logger.logDebug("", "initData-0-" + mVideoPath + "-----" + mPicPath + "----" + mVideoDua);
        // Nothing is returned here. The reply arrives later as a QueryTagResp handled by
        // onQueryTagResp.
        SearchLogic.queryTagList(2, 10);
    }


    private void initEvent() {
        mEtDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                Editable editable = mEtDes.getText();
                // Enforces a cap of 280 as measured by LengthInputFilter.getByteLength. Longer
                // text is cut by StringUtil.truncateByWidth and written back, and the cursor is
                // restored to its old position, clamped to the new length. setText re-enters the
                // watchers, but this branch runs again only if the text is still over 280.
                int len = LengthInputFilter.getByteLength(editable.toString());
                if (len > 280) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = StringUtil.truncateByWidth(str, 280);
                    mEtDes.setText(newStr);
                    editable = mEtDes.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    ToastUtil2.showShortToast(PublishActivity.this, R.string.media_publish_des_limit);
                }

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String des = mEtDes.getText().toString().trim();
                int numRed = LengthInputFilter.getByteLength(des);
                // Shows how many of 140 units remain, counting two measured units as one. numRed /
                // 2 is integer division, so 101 units gives 50 and leaves 90. Anything at or above
                // 280 shows 0.
                int count = (int) (numRed / 2 + 0.5f);
                count = (140 - count) < 0 ? 0 : (140 - count);
                mTvCount.setText(count + mContext.getString(R.string.word));
            }
        });

    }

    /**
     * Sizes the cover ImageView to the bitmap's aspect ratio, shows the cover and draws a blurred
     * copy into mIvBack. The first null bitmap reruns initView after 1.5 s. A second null shows a
     * toast, finishes and posts SelectHomeEvent.
     */
    private void initPic(Bitmap bitmap) {
        if (bitmap == null) {
            Logger.logInfo(TAG, "bitmap==null");
            if (mFirstDecord) {
                mHandler.sendEmptyMessageDelayed(WHAT_BITMAP_AGIN, 1500);
                mFirstDecord = false;

            } else {

                ToastUtil2.showShortToast(mContext.getString(R.string.put_back_faild_later_try), this);
                finish();
                EventBus.getDefault().post(new SelectHomeEvent());
            }

        } else {
            //生成前景图片,根据背景图片的宽高比调整前景图片样式
            RelativeLayout.LayoutParams rl;
            // Width over height. Multiplying by 1.0f makes the division float.
            float ratio = bitmap.getWidth() / (bitmap.getHeight() * 1.0f);

            int desHeightPx = DensityUtil2.dpToPx(mContext, 211.0f);
            int wmScreenWidth = DensityUtil2.getScreenWidth(mContext);
            // Landscape: the view takes full width and its height is screen width / ratio, capped
            // at 211dp. For example, 1920x1080 gives ratio 1.78, which on a 1080px screen is
            // 607px, kept when the cap converts to 633px.
            if (ratio > 1) {
                int tempHeight = (int) (wmScreenWidth / ratio);
                int desHeight = 0;
                if (tempHeight <= desHeightPx) {
                    desHeight = tempHeight;
                } else {
                    desHeight = desHeightPx;
                }
                rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desHeight);
            } else { //height > width ,以高度为基准
                // Portrait or square: the view takes full height and its width is the 211dp cap
                // times ratio, capped at screen width. For example, 720x1280 with a 633px cap
                // gives 356px.
                int tempWidth = (int) (desHeightPx * ratio);
                int desWidth = 0;
                if (tempWidth > wmScreenWidth) {
                    desWidth = wmScreenWidth;
                } else {
                    desWidth = tempWidth;
                }
                rl = new RelativeLayout.LayoutParams(desWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            mIvCover.setLayoutParams(rl);
            // The decoded bitmap only sizes and blurs. Glide loads the cover again from mPicPath
            // for display.
            Glide.with(this).load(mPicPath).centerCrop().into(mIvCover);
            BlurHelper.blurIntoView(mContext, bitmap, mIvBack);


        }

    }

    private void initTitle() {

        mEtDes.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is clickable and red only while the text has more than 4 characters.
                // The click handler separately requires a measured length of at least 4.
                if (s.length() > 4) {
                    tvFinalPublish.setClickable(true);
                    tvFinalPublish.setBackgroundColor(getResources().getColor(R.color.color_ff3000));
                } else {
                    tvFinalPublish.setClickable(false);
                    tvFinalPublish.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        showTitleString(mContext.getString(R.string.search_media_share));
        tvFinalPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txtContent = mEtDes.getText().toString().trim();
                // Each non-greedy #...# span counts as one topic. More than three blocks
                // publishing with a toast.
                themeTypes = RegexUtil.findAll(txtContent, "#(.*?)#");
                if (themeTypes.size() > 3) {
                    ToastUtil2.showShortToast(PublishActivity.this, R.string.media_publish_topic_limit);
                } else if (LengthInputFilter.getByteLength(txtContent) >= 4) {
                    // Publishing continues after 1 s, when the WHAT_DISMISS message makes the
                    // handler call startUploadPic.
                    showProgress(getString(R.string.uploading));
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(WHAT_DISMISS, 1000);
                    }
                } else {
                    showError(mContext.getString(R.string.des_than_4_char));
                }


            }
        });
        showRightString(getString(R.string.tv_media_drafts), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused on later taps; what it saves is read when 保存 is pressed.
                if (mSaveDraftDialog == null) {
                    mSaveDraftDialog = new DoubleButtonDialog(mContext, mContext.getString(R.string.click_error), mContext.getString(R.string.setting_person_info_save), mContext.getString(R.string.waring), mContext.getString(R.string.ask_save_to_draft), new DoubleButtonDialog.OnDoubleButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean isPositiveClick) {
                            if (isPositiveClick) {
                                //获取分辨率
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                // inJustDecodeBounds reads only the image size into opts without
                                // allocating pixels. The draft stores that width and height.
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(mPicPath, opts);
                                final int width = opts.outWidth;
                                final int height = opts.outHeight;
                                final Long userId = AccountManager.getInstance().getUserId();
                                final String content = mEtDes.getText().toString().trim();
                                String pubtime = null;
                                try {
                                    // If formatting throws, the draft is saved with a null time.
                                    pubtime = DateUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                final String timeText = pubtime;
                                Logger.logInfo(TAG, "    save  ");
                                MediaDraftBean draftBean = new MediaDraftBean(userId, mVideoPath, content, mPicPath, mVideoDua, timeText, width, height);
                                // Drafts are keyed by video path: a draft for the same video is
                                // updated instead of added again.
                                if (MediaDraftLogic.checkMediaDraftExist2(mVideoPath)) {
                                    MediaDraftLogic.updateMediaDraft(draftBean);
                                } else {
                                    MediaDraftLogic.saveMediaDraft(draftBean);
                                }
                                ToastUtil2.showShortToast(getContext().getResources().getString(R.string.save_success), PublishActivity.this);
                            }
                            dialog.dismiss();
                        }
                    });
                }
                if (mSaveDraftDialog != null) {
                    mSaveDraftDialog.show();
                }
            }
        });
        showBackBtn(R.drawable.btn_x2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });


    }

    private void initView() {
        // The text starts with App.channelId, followed by the passed description unless it is
        // blank or the string "null", and the cursor goes to the end. This also reruns on the
        // delayed cover retry, which resets the text.
        if (StringUtil.isNotBlank(mediaDesc) && !"null".equals(mediaDesc)) {
            mEtDes.setText(App.channelId + mediaDesc);
            mEtDes.setSelection((App.channelId + mediaDesc).length());
        } else {
            mEtDes.setText(App.channelId);
            mEtDes.setSelection(App.channelId.length());
        }
        LogUtils.e(TAG + "-----initView------" + App.channelId);
        if (!TextUtils.isEmpty(mPicPath)) {
            // This full decode serves only for sizing and blurring in initPic.
            Bitmap bitmap = BitmapFactory.decodeFile(mPicPath);
            initPic(bitmap);
        }
        if (mVideoDua == 0) {
            mTvTime.setText("00:00");

        } else {
            mTvTime.setText(DateUtils.formatDuration(mVideoDua));
        }


        // 初始化数据
        final LayoutInflater inflater = LayoutInflater.from(this);
        // A new adapter is created on every initView call, including the retry, over the same
        // mTagDatas list.
        tagAdapter = new TagAdapter(mTagDatas) {

            public View createTagView(FlowLayout parent, int position, Tag o) {
                TextView tv = (TextView) inflater.inflate(R.layout.tv_flowlayout, null, false);
                // Names over 12 characters show their first 11. The "#" entry at position 0 gets
                // the red background and extra padding in px.
                if (o.getTagName().length() > 12) {
                    tv.setText(o.getTagName().substring(0, 11));
                } else {
                    tv.setText(o.getTagName());
                }

                if (position == 0) {
                    tv.setBackgroundColor(getResources().getColor(R.color.color_ff3000));
                    tv.setPadding(32, 23, 32, 23);
                }
                return tv;
            }

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (Tag) o);
            }
        };
        mediaPublishFlowlayout.setAdapter(tagAdapter);
        mediaPublishFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 opens MediaThemeTagActivity with request code 100, and
                // onActivityResult inserts its reply. Other tags insert "#name#" at the cursor, or
                // append it when the cursor is at or past the end, and then move the cursor to the
                // end.
                if (position == 0) {
                    stopReceiveData = true;
                    startActivityForResult(new Intent(PublishActivity.this, MediaThemeTagActivity.class), 100);
                } else {
                    int index = mEtDes.getSelectionStart();
                    Editable edit = mEtDes.getEditableText();
                    if (index < 0 || index >= edit.length()) {
                        edit.append("#" + mTagDatas.get(position).getTagName() + "#");
                    } else {
                        edit.insert(index, "#" + mTagDatas.get(position).getTagName() + "#");
                    }
                    mEtDes.setSelection(mEtDes.getText().toString().length());
                }
                return true;
            }
        });

        rlCropCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startCropMediaCoverActivity(PublishActivity.this, mVideoPath, mPicPath);
            }
        });

    }

    /**
     * The dialog is built once and reused. Confirming calls onBackPressed, which does not pass
     * through onKeyDown, and then finish.
     */
    private void showCancelDialog() {
        if (mReportDialog == null) {
            mReportDialog = new DoubleButtonDialog(mContext, mContext.getString(R.string.click_error), mContext.getString(R.string.cancle_publish), mContext.getString(R.string.waring), mContext.getString(R.string.cancel_publish_ask), new DoubleButtonDialog.OnDoubleButtonClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, boolean isPositiveClick) {
                    if (isPositiveClick) {
                        onBackPressed();
                        finish();
                    }
                    dialog.dismiss();
                }
            });
        }
        if (mReportDialog != null) {
            mReportDialog.show();
        }
    }

    private void showError(String text) {
        ToastUtil2.showShortToast(text, mContext);
    }

    /**
     * Final publish step, run after the cover upload succeeds. It fills the event with the
     * uploaded URL, the local cover path and its bounds-only size, the trimmed text, the video
     * path, the duration cast to int and the topics found at the publish click. The activity
     * finishes before the event is posted.
     */
    private void startUpload() {
        final String text = mEtDes.getText().toString().trim();


        //上传发布事件
        PublichProgressEvent event = new PublichProgressEvent();
        event.setPicPath(mPicUrl);
        event.setLocalPicPath(mPicPath);
        event.setDes(text);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPicPath, opts);
        MyLog.d("", "onThumbnailReady-6-" + opts.outWidth + "-" + opts.outHeight);
        event.setWidth(opts.outWidth);
        event.setHeight(opts.outHeight);
        event.setVideoPath(mVideoPath);
        event.setLengTime((int) mVideoDua);
        event.setThemes(themeTypes);
        opts.inJustDecodeBounds = false;

        finish();
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean applyImmersive() {
        return false;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BlurHelper.cancelBlur();
    }

    @Override
    public float initAlpha() {
        return 1.0f;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    /**
     * The no-argument constructor binds to the Looper of the thread constructing the activity,
     * which is the main thread. WHAT_DISMISS continues publishing after the 1 s delay, and
     * WHAT_BITMAP_AGIN reruns initView for the cover retry.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_DISMISS:
                    startUploadPic();
                    break;
                case WHAT_BITMAP_AGIN:
                    initView();
                    break;
            }
        }
    };
    String mPicUrl;

    public void startUploadPic() {

        // On success, progress is dismissed, the URL is kept in mPicUrl, and App.channelId is
        // cleared so a later initView does not prefill it; startUpload then finishes the publish.
        // On error, progress is dismissed and a toast shown, and the screen stays open.
        UploadQueue.create().enqueue(mPicPath, new UploadQueue.QueueListener() {
            @Override
            public void onResponse(String result) {
                Logger.logDebug("", "pic_upload_url-" + result);
                dismissProgress();
                mPicUrl = result;
                App.channelId = "";

                startUpload();
            }

            @Override
            public void onError(String error) {
                Logger.logDebug("", "pic_upload_error-" + error);
                dismissProgress();
                showError(mContext.getString(R.string.upload_failed_check_net));
            }

            @Override
            public void onEmpty() {
                Logger.logDebug("", "pic_upload_complet");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always opens the cancel dialog instead of leaving directly. Other keys get
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryTagResp(final QueryTagResp resp) {
        if (!stopReceiveData) {
            LogUtils.d(TAG + resp.toString());
            // A response is accepted only when the result code is not -1 and the result is 0. The
            // "#" entry is added first so it sits at position 0, which the adapter styles and the
            // click handler treats as the theme picker.
            if (-1 != resp.getResultCode() && resp.getResult() == 0) {
                Tag tag = new Tag();
                tag.setTagName("#");
                mTagDatas.add(tag);
                mTagDatas.addAll(resp.getTags());
                tagAdapter.notifyDataChanged();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the theme picker: its "themename" extra is inserted at the cursor the
        // same way tags are. Request 301 brings back a cover path under COVER_PATH, which replaces
        // mPicPath and is decoded and laid out again through initPic.
        if (requestCode == 100 && data != null) {
            String themename = data.getExtras().getString("themename");
            int index = mEtDes.getSelectionStart();
            Editable edit = mEtDes.getEditableText();
            if (index < 0 || index >= edit.length()) {
                edit.append(themename);
            } else {
                edit.insert(index, themename);
            }
            mEtDes.setSelection(mEtDes.getText().toString().length());
        } else if (requestCode == 301 && data != null) {
            mPicPath = data.getStringExtra(COVER_PATH);
            if (!TextUtils.isEmpty(mPicPath)) {
                Logger.logInfo(TAG, "  onActivityResult mpicPath: " + mPicPath);
                Bitmap bitmap = BitmapFactory.decodeFile(mPicPath);
                initPic(bitmap);
            }
        }


    }


}
