/*
 * Runs a video editing screen that previews a project, lets the user apply filters, mix in local
 * music and mute the original sound, then exports the result. onCreate reads the intent and starts
 * copying bundled resources in the background. The first onResume builds the editor, player,
 * timeline and lists through initEditor, which calls initRecycle. When copying finishes, a handler
 * message runs initEvent, which uses the adapters initRecycle created. The next-step button
 * composes an mp4 into a folder read from shared preferences and grabs a PNG cover. It then closes
 * this and two other activities and opens a publish screen, all through reflection. The flags
 * mIsComposing and mCancelCompresing are shared by the progress dialog, the export callbacks, the
 * play callbacks and the pause button.
 */
package com.aliyun.demo.editor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.common.utils.DensityUtil;
import com.aliyun.common.utils.FileUtils;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.demo.editor.timeline.TimelineBar;
import com.aliyun.demo.effects.audiomix.LocalAudioMixAdapter;
import com.aliyun.demo.effects.audiomix.MusicQuery;
import com.aliyun.demo.effects.control.EditorService;
import com.aliyun.demo.effects.control.EffectInfo;
import com.aliyun.demo.effects.control.OnItemClickListener;
import com.aliyun.demo.effects.control.SpaceItemDecoration;
import com.aliyun.demo.effects.control.UIEditorPage;
import com.aliyun.demo.effects.control.ViewStack;
import com.aliyun.demo.effects.filter.FilterAdapter;
import com.aliyun.demo.util.Common;
import com.aliyun.demo.util.HorizontalDividerDecoration;
import com.aliyun.demo.util.ImageEditorUtil;
import com.aliyun.demo.util.MyLog;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIExporter;
import com.aliyun.qupai.editor.AliyunIPlayer;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.qupai.editor.OnComposeCallback;
import com.aliyun.qupai.editor.OnPlayCallback;
import com.aliyun.qupai.editor.OnPreparedListener;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.fenberix.changke.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Editor：Video edit page
 */
public class NewEditorActivity extends AppCompatActivity implements View.OnClickListener,
        LocalAudioMixAdapter.OnMusicItemClickListener, OnItemClickListener {

    private static final String TAG = NewEditorActivity.class.getSimpleName();

    /**
     * Intent extra key for the project config file path; initData turns it into a file Uri that
     * both the editor and the thumbnail fetcher are built from.
     */
    public static final String KEY_PROJECT_JSON_PATH = "project_json_path";

    /**
     * Intent extra key for the serialized AliyunVideoParam; initData logs its output size
     * unconditionally, and resizeSurface and onPrepared read its size and scale mode, so the extra
     * is required.
     */
    public static final String KEY_VIDEO_PARAM = "video_param";
    /**
     * Message code that copyAssets posts once resources are copied; the handler answers it by
     * calling initEvent on the main thread.
     */
    private static final int WHAT_COPY_ASSETS = 10000;
    private static final int WHAT_RESIZE_SURFACE = 10001;
    /**
     * Key and file name under which the music bar's progress is stored between openings of the
     * music panel.
     */
    private static final String MUSIC_WEIGHT_KEY = "music_weight_key";
    private static final String MUSIC_WEIGHT = "music_weight";
    /**
     * Preference file holding the three paths below: the play-time watermark image, the tail
     * watermark image and the save folder, each read with an empty default.
     */
    public static final String SP_NAME = "SP_NAME";

    public static final String WATER_PIC_PATH = "WATER_PIC_PATH";//水印图片
    public static final String WATER_END_VIDEO_PATH = "WATER_END_VIDEO_PATH";//视频结尾水印图片

    /**
     * Folder for composed videos; the cover PNG goes into the same path with "video" replaced by
     * "videopic".
     */
    public static final String WATER_VIDEO_PATH = "WATER_VIDEO_PATH";//视频保存文件夹

    private MusicQuery mMusicQuery;
    private ImageButton mIbBack;
    private TextView mTvRight;
    private ProgressDialog mProgressDialog;
    private TextView mTvTitle, mTvOriginVoice;
    private View mViewFilter;
    private View mViewMusic;
    /**
     * Instance of the publish helper class, created by reflection on first use in
     * startPublishActivity and reused afterwards.
     */
    private Object mActivityUtils;
    private TextView mTvFilter, mTvMusic;
    private RecyclerView mRecycleThum;
    private RecyclerView mRecycleFilter;
    private SurfaceView mSurfaceView;
    private LinearLayout mLlCopy;
    private TextView mTvTime;
    private TimelineBar mTimelineBar;
    private ImageButton mIbPause;
    private LinearLayout mLlMusicView;
    private ImageButton mIbVoice;
    private SeekBar mSeekBarMusic;
    private RecyclerView mRecycelMusic;
    private AliyunIThumbnailFetcher mThumbnailFetcher;
    private Uri mUri;
    private EditorService mEditorService;
    private AliyunVideoParam mVideoParam;
    private AliyunIEditor mAliyunIEditor;
    /**
     * True until the first onResume builds the editor; later resumes only resume playback.
     */
    boolean mFirstInitEditor = true;
    private AliyunIPlayer mAliyunIPlayer;
    private int mScreenWidth;
    private LocalAudioMixAdapter mLocalMusicAdapter;
    private MediaScannerConnection mMediaScanner;
    private ViewStack mViewStack;
    /**
     * True from just after startCompose until completion, error, dialog cancel or onPause clears
     * it; onComplete keeps the file only while it is still true, and onPlayStarted leaves the
     * timeline paused while it is true.
     */
    private boolean mIsComposing;
    /**
     * Set when the user cancels the compose dialog; the next tap on the pause button then cancels
     * the exporter and restarts playback from the beginning instead of resuming.
     */
    private boolean mCancelCompresing;
    /**
     * Reused for every music-bar change; isAudioMixBar makes onMusicClick keep the current track
     * and only reapply the mix weight.
     */
    private EffectInfo mMusicWeightInfo = new EffectInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Window features must be requested before setContentView, so these calls stay ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Screen width in pixels, used later as the width of the thumbnail strip and the timeline
        // display.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        setContentView(R.layout.activity_editor_new);
        initView();
        initTitle();
        // Starts the background copy; initEvent runs later through mHandler rather than here.
        copyAssets();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Holds the most recently created instance so the static finishActivity can close it from
     * other screens; finishActivity clears it.
     */
    private static Activity mContext;

    /**
     * Created with the thread that builds the activity, so initEvent runs on the UI thread even
     * though the message is sent from a worker thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_COPY_ASSETS:
                    initEvent();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets the toolbar text and wires back and mute; the next-step click handler is attached
     * later, in initRecycle, once the editor exists.
     */
    private void initTitle() {
        mTvTitle.setText(getString(R.string.edit_nav_edit));
        mTvRight.setVisibility(View.VISIBLE);
        mIbBack.setVisibility(View.VISIBLE);
        mIbBack.setOnClickListener(this);
        mIbVoice.setOnClickListener(this);
        mTvRight.setText(getString(R.string.next_step));
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.tv_toolbar_back);
        mViewFilter = findViewById(R.id.view_editor_indicator_filter);
        mViewMusic = findViewById(R.id.view_editor_indicator_music);
        mTvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mTvRight = (TextView) findViewById(R.id.tv_toolbar_tight);
        mTvOriginVoice = (TextView) findViewById(R.id.tv_editor_origin_voice);
        mTvFilter = (TextView) findViewById(R.id.tv_editor_indicator_filter);
        mTvMusic = (TextView) findViewById(R.id.tv_editor_indicator_music);
        mRecycleThum = (RecyclerView) findViewById(R.id.recycle_pic_thumbnail);
        mRecycleFilter = (RecyclerView) findViewById(R.id.recycle_editor_filter);
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_editor);
        mLlCopy = (LinearLayout) findViewById(R.id.copy_res_tip);
        mTvTime = (TextView) findViewById(R.id.tv_editor_current_time);
        mIbPause = (ImageButton) findViewById(R.id.ib_editor_pause);
        mLlMusicView = (LinearLayout) findViewById(R.id.ll_editor_music);
        mIbVoice = (ImageButton) findViewById(R.id.ib_editor_voice);
        mSeekBarMusic = (SeekBar) findViewById(R.id.seekbar_editor_music);
        mRecycelMusic = (RecyclerView) findViewById(R.id.recycle_editor_music);
        mViewStack = new ViewStack(this);
        mTvFilter.setOnClickListener(this);
        mTvMusic.setOnClickListener(this);
        mSurfaceView.setOnClickListener(this);
        mIbPause.setOnClickListener(this);
        mLlMusicView.setOnClickListener(this);
        mTvOriginVoice.setOnClickListener(this);
    }

    /**
     * Common.copyAll runs on a worker thread and is given the tip view. The copy-done message is
     * sent from there with a 1000 ms delay, so initEvent runs on the UI thread about a second
     * after copying. onPostExecute hides the tip as soon as the copy returns.
     */
    private void copyAssets() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Common.copyAll(mContext, mLlCopy);
                mHandler.sendEmptyMessageDelayed(WHAT_COPY_ASSETS, 1000);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                mLlCopy.setVisibility(View.GONE);
            }
        }.execute();
    }

    /**
     * Both extras are read only when present; when the path extra is missing, mUri stays null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra(KEY_PROJECT_JSON_PATH) != null) {
            mUri = Uri.fromFile(new File(intent.getStringExtra(KEY_PROJECT_JSON_PATH)));
        }
        if (intent.getSerializableExtra(KEY_VIDEO_PARAM) != null) {
            mVideoParam = (AliyunVideoParam) intent.getSerializableExtra(KEY_VIDEO_PARAM);
        }
        MyLog.d("", "mVideoParam-1-" + mVideoParam.getOutputWidth() + "-" + mVideoParam.getOutputHeight());
        mEditorService = new EditorService();
        mMusicQuery = new MusicQuery(mContext);
    }


    /**
     * Order matters: the surface is sized first, initRecycle builds the lists and the compose
     * handler, then the editor is created from mUri and bound to the surface before a player is
     * requested. The media scanner is connected now so it is ready when an export completes. If no
     * player can be created, a toast is shown and the screen closes.
     */
    private void initEditor() {
        resizeSurface();
        initRecycle();
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri);
        mMediaScanner = new MediaScannerConnection(this, null);
        mMediaScanner.connect();
        mAliyunIEditor.init(mSurfaceView);
        mAliyunIPlayer = mAliyunIEditor.createAliyunPlayer();
        if (mAliyunIPlayer == null) {
            ToastUtil.showToast(this, "Create AliyunPlayer failed");
            finish();
        } else {
            // Runs each time the player is prepared: it sets the display mode, builds the timeline
            // once, starts playback if needed and starts the timeline.
            mAliyunIPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    ScaleMode scaleMode = mVideoParam.getScaleMode();
                    if (null != scaleMode) {
                        // LB maps to VideoDisplayMode.SCALE and PS to VideoDisplayMode.FILL; any
                        // other mode, or no mode, leaves the player's default.
                        switch (scaleMode) {
                            case LB:
                                mAliyunIPlayer.setDisplayMode(VideoDisplayMode.SCALE);
                                break;
                            case PS:
                                mAliyunIPlayer.setDisplayMode(VideoDisplayMode.FILL);
                                break;
                            default:
                                break;
                        }
                    }
                    // The timeline is created only on the first prepare, from the player's total
                    // duration, and reads playback progress back through getCurrDuration.
                    if (mTimelineBar == null) {
                        mTimelineBar = new TimelineBar(mAliyunIPlayer.getDuration(), DensityUtil.dip2px(mContext, 50),
                                new TimelineBar.TimelinePlayer() {
                                    @Override
                                    public long getCurrDuration() {
                                        return mAliyunIPlayer.getCurrentPosition();
                                    }
                                });

                        mTimelineBar.setThumbnailView(new TimelineBar.ThumbnailView() {
                            @Override
                            public ViewGroup getThumbnailParentView() {
                                return (ViewGroup) mRecycleThum.getParent();
                            }

                            @Override
                            public RecyclerView getThumbnailView() {
                                return mRecycleThum;
                            }

                            @Override
                            public void updateDuration(long duration) {
                                mTvTime.setText(convertDuration2Text(duration));
                            }
                        });
                        ((ViewGroup.MarginLayoutParams) mRecycleThum.getLayoutParams()).width = mScreenWidth;
                        mTimelineBar.setTimelineBarDisplayWidth(mScreenWidth);
                        // While the bar is dragged, the player seeks and the timeline pauses; when
                        // the drag ends, the player seeks to the final spot and pauses too. In
                        // both cases the pause button is shown, so the next tap resumes from
                        // there.
                        mTimelineBar.setBarSeekListener(new TimelineBar.TimelineBarSeekListener() {
                            @Override
                            public void onTimelineBarSeek(long duration) {
                                MyLog.e(TAG, "onTimelineBarSeek duration..." + duration);
                                mAliyunIPlayer.seek(duration);
                                if (null != mTimelineBar) {
                                    mTimelineBar.pause();
                                }
                                mIbPause.setVisibility(View.VISIBLE);
                                MyLog.d(TimelineBar.TAG, "OnTimelineSeek duration = " + duration);
                            }

                            @Override
                            public void onTimelineBarSeekFinish(long duration) {
                                MyLog.e(TAG, "onTimelineBarSeekFinish duration..." + duration);
                                mAliyunIPlayer.seek(duration);
                                mAliyunIPlayer.pause();
                                mIbPause.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    // start is skipped if the player is already playing, while the timeline is
                    // started on every prepare.
                    if (!mAliyunIPlayer.isPlaying()) {
                        mAliyunIPlayer.start();
                    }
                    mTimelineBar.start();

                }
            });
            mAliyunIPlayer.setOnPlayCallbackListener(new OnPlayCallback() {
                @Override
                public void onError(int i) {
                    ToastUtil.showToast(mContext, R.string.play_video_error);
                    mAliyunIPlayer.stop();
                }

                // Stopping and starting again makes the preview loop, and the timeline restarts
                // from zero to match.
                @Override
                public void onPlayCompleted() {
                    MyLog.d(TimelineBar.TAG, "TailView play restart");
                    mAliyunIPlayer.stop();
                    mAliyunIPlayer.start();
                    mTimelineBar.restart();
                }

                @Override
                public int onTextureIDCallback(int textureId, int width, int height) {
                    return 0;
                }

                @Override
                public void onSeekDone() {

                }

                @Override
                public void onPlayStarted() {
                    // While an export is running, the timeline stays paused even if playback
                    // starts.
                    if (mTimelineBar.isPausing() && !mIsComposing) {
                        mTimelineBar.resume();
                    }

                    // The play-time watermark is applied only when the stored file exists and
                    // decodes to a bitmap; the bitmap is used only for its pixel size. This runs
                    // on every play-started callback.
                    String waterPath = getSmallWaterPic();
                    File fileWaterPic = new File(waterPath);
                    if (fileWaterPic.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(waterPath);
                        if (bitmap != null) {
                            if (!TextUtils.isEmpty(waterPath)) {
                                MyLog.d("", "onPrepared-2-" + mSurfaceView.getWidth() + "-" + mSurfaceView.getHeight());
                                // Size is given as a fraction of the surface, and the two position
                                // values are 1 minus width/1.5/surfaceWidth and
                                // height/surfaceHeight. Example: a 135x90 image on a 1080x1080
                                // surface gives size 0.125 by about 0.083, with x = 1 - 90/1080 ≈
                                // 0.917 and y ≈ 0.083.
                                mAliyunIEditor.applyWaterMark(waterPath, (float) bitmap.getWidth() / mSurfaceView.getWidth(), (float) bitmap.getHeight() / mSurfaceView.getHeight(), 1 - bitmap.getWidth() / 1.5f / mSurfaceView.getWidth(), (bitmap.getHeight() / 1.0f) / mSurfaceView.getHeight());
                            }
                            MyLog.d("", "onThumbnailReady-5-" + (1 - bitmap.getWidth() / 1.0f / mSurfaceView.getWidth()) + "-" + (bitmap.getHeight() / 1.0f) / mSurfaceView.getHeight());
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs after the resource copy. It reloads the filter list, wires the music bar, and starts
     * the local music query.
     */
    private void initEvent() {
        mFilterAdapter.setDataList(Common.getFilterList());
        // Every progress change, from the user or from code, goes through onMusicClick flagged as
        // the bar. musicWeight is set to max minus progress; for example, max 100 and progress 30
        // give 70.
        mSeekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mMusicWeightInfo.isAudioMixBar = true;
                mMusicWeightInfo.type = UIEditorPage.AUDIO_MIX;
                mMusicWeightInfo.musicWeight = seekBar.getMax() - progress;
                onMusicClick(mMusicWeightInfo, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mMusicQuery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // When the query delivers music, the list is filled, and the entry matching the stored
        // AUDIO_MIX id is selected and scrolled into view.
        mMusicQuery.setOnResProgressListener(new MusicQuery.OnResProgressListener() {
            @Override
            public void onResProgress(ArrayList<MusicQuery.MediaEntity> music) {
                mLocalMusicAdapter.setData(music);
                int selectIndex =
                        getLocalLaseSelectIndex(mEditorService.getEffectIndex(UIEditorPage.AUDIO_MIX), music);
                mLocalMusicAdapter.setSelectedIndex(selectIndex);
                //将显示的位置点移动到选中的位置
                mRecycelMusic.scrollToPosition(selectIndex);
            }
        });
    }

    private FilterAdapter mFilterAdapter;

    /**
     * Builds the project thumbnail fetcher from the config path and the horizontal thumbnail
     * strip. It also attaches the compose handler to the next-step button and sets up the filter
     * and music lists.
     */
    private void initRecycle() {
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(mUri.getPath());
        LinearLayoutManager thumbnailLayoutMgr
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false/* not reverst*/);
        mRecycleThum.setLayoutManager(thumbnailLayoutMgr);
        mRecycleThum.setAdapter(
                new ThumbnailAdapter(10, mThumbnailFetcher, mScreenWidth));
        // Compose flow: show a cancelable progress dialog, pause the timeline, set the tail
        // watermark, choose the file names, then start the export with callbacks that finish or
        // clean up.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCancelCompresing = false;
                mIbPause.setVisibility(View.VISIBLE);
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setTitle("合成中");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setMax(100);
                // Cancelling the dialog, by the user or by onPause, clears the compose flag, marks
                // the cancel for the pause button and cancels the exporter.
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mIsComposing = false;
                        mCancelCompresing = true;
                        mAliyunIEditor.getExporter().cancel();
                    }
                });
                mProgressDialog.show();
                if (null != mTimelineBar) {
                    mTimelineBar.pause();
                }
                AliyunIExporter exporter = mAliyunIEditor.getExporter();

                // A bounds-only decode reads the tail watermark's size without loading its pixels;
                // decodeFile then returns no bitmap and fills outWidth and outHeight.
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(getVedioEndWaterPic(), option);
                float videoEndWaterWitdh = option.outWidth;
                float videoEndWaterHeight = option.outHeight;

                option.inJustDecodeBounds = false;

                File videoEndWaterFile = new File(getVedioEndWaterPic());
                if (videoEndWaterFile.exists()) {
                    // Size is a fraction of the player's video size, with position 0,0. Example: a
                    // 360x120 image on a 720x1280 video gives 0.5 by 0.09375.
                    exporter.setTailWatermark(getVedioEndWaterPic(), videoEndWaterWitdh / mAliyunIPlayer.getVideoWidth(), videoEndWaterHeight / mAliyunIPlayer.getVideoHeight(), 0, 0);
                }

                // The video and the cover share one millisecond timestamp as their base name, so
                // each cover matches its video.
                long curTime = System.currentTimeMillis();
                final String videoPath = getVideoSavePath() + File.separator + curTime + ".mp4";

                // String.replace changes every "video" in the path; for example,
                // "/a/myvideo/video" becomes "/a/myvideopic/videopic".
                File picFile = new File(getVideoSavePath().replace("video", "videopic"));
                if (!picFile.exists()) {
                    picFile.mkdirs();
                }

                final String picPath = getVideoSavePath().replace("video", "videopic") + File.separator + curTime + ".png";
                exporter.startCompose(videoPath, new OnComposeCallback() {
                    @Override
                    public void onComplete() {
                        MyLog.e("COMPOSE", "compose finished");
                        // A cleared flag means the export was cancelled or interrupted, so the
                        // partial file is deleted; otherwise the file is registered with the media
                        // scanner and the cover step takes over the dialog.
                        if (mIsComposing) {
                            if (mMediaScanner != null) {
                                mMediaScanner.scanFile(videoPath, "video/mp4");
                            }
                            creatThumbImage(picPath, videoPath, mProgressDialog);
                        } else {
                            mProgressDialog.dismiss();
                            FileUtils.deleteFile(videoPath);
                        }
                        mIsComposing = false;
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError() {
                        mIsComposing = false;
                        MyLog.e("COMPOSE", "compose error");
                        mProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "合成失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(int progress) {
                        MyLog.d(TAG, "compose progress " + progress);
                        mProgressDialog.setProgress(progress);
                    }
                });
                // Set after startCompose returns; the callbacks above and the cancel paths clear
                // it again.
                mIsComposing = true;
            }
        });
        LinearLayoutManager filterLayoutMgr
                = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false/* not reverst*/);
        mRecycleFilter.setLayoutManager(filterLayoutMgr);
        mFilterAdapter = new FilterAdapter(mContext);
        mFilterAdapter.setOnItemClickListener(this);
        MyLog.e(TAG, "  Common.getFilterList() " + Common.getFilterList().size() + "-------" + Common.getFilterList().size());
        mFilterAdapter.setDataList(Common.getFilterList());
        // The previously chosen filter, as recorded by onItemClick, is preselected and scrolled
        // into view.
        mFilterAdapter.setSelectedPos(mEditorService.getEffectIndex(UIEditorPage.FILTER_EFFECT));
        mRecycleFilter.setAdapter(mFilterAdapter);
        mRecycleFilter.addItemDecoration(new SpaceItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.list_item_space)));
        mRecycleFilter.scrollToPosition(mEditorService.getEffectIndex(UIEditorPage.FILTER_EFFECT));


        // Vertical list of local music; its items report back through onMusicClick.
        mRecycelMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLocalMusicAdapter = new LocalAudioMixAdapter(mContext);
        mRecycelMusic.addItemDecoration(new HorizontalDividerDecoration(mContext, R.drawable.divider_horizontal_drawable_0e0e0e, DensityUtil.dip2px(mContext, 10)));
        //优化
        mRecycelMusic.setHasFixedSize(true);
        mLocalMusicAdapter.setOnMusicItemClickListener(this);
        mRecycelMusic.setAdapter(mLocalMusicAdapter);
        mRecycelMusic.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    /**
     * Switches the bottom panel to filters: hides the music panel, swaps the two tab text colors
     * and the indicator bars.
     */
    private void showFilterDialog() {
        mLlMusicView.setVisibility(View.GONE);
        mTvFilter.setTextColor(Color.parseColor("#ff3000"));
        mTvMusic.setTextColor(Color.parseColor("#323232"));
        mViewFilter.setVisibility(View.VISIBLE);
        mViewMusic.setVisibility(View.GONE);
    }

    /**
     * Before showing the music panel, it stores the bar's current progress, then sets the bar from
     * the stored value.
     */
    private void showMusicDialog() {
        saveMusicWeight();
        mLlMusicView.setVisibility(View.VISIBLE);
        mTvMusic.setTextColor(Color.parseColor("#ff3000"));
        mTvFilter.setTextColor(Color.parseColor("#323232"));
        mViewFilter.setVisibility(View.GONE);
        mViewMusic.setVisibility(View.VISIBLE);
        int musicWeight = getMusicWeight();
        mSeekBarMusic.setProgress(musicWeight);
    }


    /**
     * Finishes this screen, then loads two other activity classes by name, creates instances and
     * calls their finishActivity methods. Any reflection failure is printed and ignored, so the
     * publish step still runs.
     */
    public void finishStack() {
        finish();
        try {

            // 获取到字节码，开始反射；
            Class<?> Recoder = Class.forName("com.aliyun.demo.recorder.RecorderDemo");
            Class<?> MediaActivity = Class.forName("com.aliyun.demo.importer.MediaActivity");
            Object RecoderLogic = Recoder.newInstance();
            Object MediaActivityLogic = MediaActivity.newInstance();

            // 获取我们要执行的方法
            Method mRecoder = RecoderLogic.getClass().getDeclaredMethod("finishActivity");
            Method mMedia = MediaActivityLogic.getClass().getDeclaredMethod("finishActivity");

            mRecoder.invoke(Recoder);
            mMedia.invoke(MediaActivity);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Closes the most recently created instance, if any, and drops the static reference so
     * repeated calls do nothing.
     */
    public static void finishActivity() {
        if (null != mContext) {
            mContext.finish();
            mContext = null;
        }
    }

    /**
     * Grabs one frame of the exported file at the player's video size and saves it as a
     * PNG cover (the .png name sets the format). The dialog is dismissed on both success and error.
     */
    private void creatThumbImage(final String picPath, final String videoPath, final Dialog dialog) {
        if (mAliyunIPlayer != null) {
            AliyunIThumbnailFetcher fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
            fetcher.addVideoSource(videoPath);
            // The cover uses the player's video size, center crop, PS scale mode and a value of 3.
            fetcher.setParameters(mAliyunIPlayer.getVideoWidth(), mAliyunIPlayer.getVideoHeight(), AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.PS, 3);
            long[] interes = new long[1];
            // One frame is requested: at 1000 when the export is longer than 1000, else at 500, in
            // the fetcher's own time units.
            if (fetcher.getTotalDuration() > 1000) {
                interes[0] = 1000;
            } else {
                interes[0] = 500;
            }

            fetcher.requestThumbnailImage(interes, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
                @Override
                public void onThumbnailReady(ShareableBitmap shareableBitmap, long time) {
                    try {
                        MyLog.d("", "onThumbnailReady-0-" + mAliyunIPlayer.getVideoWidth() + "-" + mAliyunIPlayer.getVideoHeight());
                        MyLog.d("", "onThumbnailReady-1-" + picPath + "-" + time);
                        MyLog.d("", "onThumbnailReady-2-" + mAliyunIEditor.version());
                        MyLog.d("", "onThumbnailReady-3-" + shareableBitmap.getData().getWidth() + "-" + shareableBitmap.getData().getHeight());

                        //保存图片到手机中
                        ImageEditorUtil.saveImageToSD(picPath, shareableBitmap.getData(), 70);

                        // After 1500 ms, the dialog closes, the screen stack is finished and the
                        // publish screen is opened. The duration passed is the project fetcher's
                        // total duration, not the exported file's.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                finishStack();
                                startPublishActivity(videoPath, picPath, mThumbnailFetcher.getTotalDuration());
                            }
                        }, 1500);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int error) {
                    dialog.dismiss();
                    MyLog.d("", "onThumbnailReady-4-" + "onError");
                }
            });
        }
    }

    /**
     * Creates the helper class by name on first use and caches it. It then calls its
     * startPublish(Context, String, String, Long) by reflection; the long duration is boxed to
     * Long to match. Failures are only printed.
     */
    private void startPublishActivity(String videoPath, String picPath, long duration) {
        MyLog.d("", "startPublishActivity-2-" + videoPath + "-" + picPath + "-" + duration);
        if (mActivityUtils == null) {
            try {
                Class<?> clazz = Class.forName("com.fenberix.changke.utils.ActivityUtil");
                mActivityUtils = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mActivityUtils != null) {
            try {
                Method mHello = mActivityUtils.getClass().
                        getDeclaredMethod("startPublish", Context.class, String.class, String.class, Long.class);
                mHello.invoke(mActivityUtils, mContext, videoPath, picPath, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fits the surface into a box as wide as the screen and 360 dp high while keeping the output
     * aspect ratio. Landscape starts from full width and portrait or square from full height, and
     * each shrinks if the other side overflows. Example: screen 1080 px, box height 720 px, 4:3
     * output: 1080 wide gives 810 high, which is over 720, so the result is 960x720.
     */
    private void resizeSurface() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        // Resize surface ,for scale mode
        float videoW = mVideoParam.getOutputWidth();
        float videoH = mVideoParam.getOutputHeight();
        float videoRatio = videoW / videoH;
        float maxW = ImageEditorUtil.getScreenWidth(mContext);
        float maxH = DensityUtil.dip2px(mContext, 360);
        MyLog.d("", "resizeSurface-1-" + videoW + "-" + videoH + "-" + maxW + "-" + maxH);
        MyLog.d("", "resizeSurface-11-" + mVideoParam.getOutputWidth() + "-" + mVideoParam.getOutputHeight() + "-" + videoRatio);
        if (videoW > videoH) {
            params.width = (int) maxW;
            params.height = (int) (maxW / videoRatio);
            MyLog.d("", "resizeSurface-2-" + params.width + "-" + params.height);
            if (params.height > maxH) {
                params.height = (int) maxH;
                params.width = (int) (videoRatio * maxH);
                MyLog.d("", "resizeSurface-3-" + params.width + "-" + params.height);
            }

        } else {
            params.height = (int) maxH;
            params.width = (int) (maxH * videoRatio);

            MyLog.d("", "resizeSurface-4-" + params.width + "-" + params.height);
            if (params.width > maxW) {
                params.width = (int) maxW;
                params.height = (int) (params.width / videoRatio);
                MyLog.d("", "resizeSurface-5-" + params.width + "-" + params.height);
            }
        }
        mSurfaceView.setLayoutParams(params);
        MyLog.d("", "onPrepared-1-" + params.width + "-" + params.height);
    }

    /**
     * Pauses the editor, player and timeline and shows the pause button. If an export dialog is
     * up, cancelling it runs the cancel listener, which stops the export; onComplete then deletes
     * the file because the flag is cleared.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mAliyunIEditor.onPause();
        if (null != mAliyunIPlayer) {
            mAliyunIPlayer.pause();
        }
        if (null != mTimelineBar) {
            mTimelineBar.pause();
        }
        mIbPause.setVisibility(View.VISIBLE);
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mIsComposing = false;
            mProgressDialog.cancel();
        }
    }

    /**
     * The editor is built on the first resume, after the views exist. Later resumes restart
     * playback only once a timeline exists, because the timeline is created in onPrepared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFirstInitEditor) {
            initEditor();
            mFirstInitEditor = false;
        } else {
            if (null != mTimelineBar) {
                mAliyunIEditor.onResume();
                mTimelineBar.resume();
                mIbPause.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Releases the editor only when a player was created, stops the timeline, disconnects the
     * media scanner and cancels a running music query.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mAliyunIPlayer) {
            mAliyunIEditor.onDestroy();
        }
        if (null != mTimelineBar) {
            mTimelineBar.stop();
        }
        if (null != mMediaScanner) {
            mMediaScanner.disconnect();
        }
        if (null != mMusicQuery) {
            mMusicQuery.cancel(true);
        }

    }

    /**
     * The music tab toggles between the music and filter panels. The visible pause button stands
     * for the paused state, so a surface tap resumes or pauses based on it. The mute controls flip
     * the player's silence and mark the voice button selected while muted.
     */
    @Override
    public void onClick(View view) {
        if (view == mTvFilter) {
            showFilterDialog();
        } else if (view == mTvMusic) {
            if (mLlMusicView.isShown()) {
                showFilterDialog();
            } else {
                showMusicDialog();
            }
        } else if (view == mIbBack) {
            finish();
        } else if (view == mIbPause) {
            mIbPause.setVisibility(View.GONE);
            // After a cancelled export, the exporter is cancelled again and playback and timeline
            // restart from the start instead of resuming.
            if (mCancelCompresing) {
                mAliyunIEditor.getExporter().cancel();
                mAliyunIPlayer.stop();
                mAliyunIPlayer.start();
                mTimelineBar.restart();
                mCancelCompresing = false;
            } else {
                mAliyunIPlayer.resume();
                mTimelineBar.resume();
            }
        } else if (view == mSurfaceView) {
            if (mIbPause.isShown()) {
                mAliyunIPlayer.resume();
                mTimelineBar.resume();
                mIbPause.setVisibility(View.GONE);
            } else {
                mIbPause.setVisibility(View.VISIBLE);
                mAliyunIPlayer.pause();
                if (null != mTimelineBar) {
                    mTimelineBar.pause();
                }
            }
        } else if (view == mIbVoice || mTvOriginVoice == view) {
            boolean isSilence = mAliyunIPlayer.isAudioSilence();
            mAliyunIPlayer.setAudioSilence(!isSilence);
            mIbVoice.setSelected(!isSilence);
        }

    }

    /**
     * The duration is in microseconds; rounding to seconds and taking it modulo 3600 drops hours.
     * Example: 75,400,000 gives 75 s, so 1 minute 15 seconds; 3,725 s would show as 2 minutes 5
     * seconds.
     */
    private String convertDuration2Text(long duration) {
        int inSec = Math.round(duration / 1000000f);
        int minute = (inSec % 3600) / 60;
        int second = inSec % 60;
        return String.format(getString(R.string.timeline_curr_time),
                minute, second);
    }

    public AliyunIPlayer getPlayer() {
        return mAliyunIPlayer;
    }


    /**
     * Hides the pause button, and only for a real track pick applies the music and resumes the
     * timeline. In every case it applies the bar's progress as the mix weight and records the
     * effect id under AUDIO_MIX.
     */
    @Override
    public void onMusicClick(EffectInfo effectInfo, int selectedPos) {
        if (mIbPause != null && mIbPause.isShown()) {
            mIbPause.setVisibility(View.GONE);
        }
        EffectBean effectBean = new EffectBean();
        effectBean.setId(effectInfo.id);
        effectBean.setPath(effectInfo.getPath());
        if (!effectInfo.isAudioMixBar) {
            mAliyunIEditor.applyMusic(effectBean);
            mTimelineBar.resume();
        }
        mAliyunIEditor.applyMusicMixWeight(mSeekBarMusic.getProgress());
        mEditorService.addTabEffect(UIEditorPage.AUDIO_MIX, effectInfo.id);
    }

    /**
     * Records the list position so the filter list can preselect it later, applies the filter, and
     * reports the click as handled.
     */
    @Override
    public boolean onItemClick(EffectInfo info, int position) {
        mEditorService.addTabEffect(UIEditorPage.FILTER_EFFECT, position);
        EffectBean effectBean = new EffectBean();
        effectBean.setId(info.id);
        effectBean.setPath(info.getPath());
        mAliyunIEditor.applyFilter(effectBean);
        return true;
    }

    /**
     * 获取当前选中音乐的index
     *
     * @param marid
     * @param list
     */
    private int getLocalLaseSelectIndex(int marid, ArrayList<MusicQuery.MediaEntity> list) {
        // Counts the entries before the first one whose non-empty display name hashes to the given
        // id. A null list gives 0, and no match gives the list size. Example: for names a, b, c
        // with b matching, the result is 1.
        int maxPosition = 0;
        if (list != null) {
            for (MusicQuery.MediaEntity entity : list) {
                String name = entity.display_name;
                if (name != null && !"".equals(name)) {
                    int hashCode = name.hashCode();
                    if (hashCode == marid) {
                        break;
                    }
                }
                maxPosition++;
            }
        }
        return maxPosition;
    }

    /**
     * commit writes synchronously, so the value is stored before showMusicDialog reads it back.
     */
    private void saveMusicWeight() {
        //获得 SharedPreferences 的 Editor
        SharedPreferences.Editor edit = mContext.getSharedPreferences(MUSIC_WEIGHT, Context.MODE_PRIVATE).edit();
        //将数据保存至 内存的 data
        edit.putInt(MUSIC_WEIGHT_KEY, mSeekBarMusic.getProgress());
        //提交更改至 disk - 硬盘中。
        edit.commit();
    }

    private int getMusicWeight() {
        //通过 mode_private 模式 创建的sp ，别的app是无法进行操作/读取的。
        //通过 此方法获得 sp
        SharedPreferences sp = mContext.getSharedPreferences(MUSIC_WEIGHT, Context.MODE_PRIVATE);
        //从内存中读取数据 第二个参数是默认值
        int musicWeightValue = sp.getInt(MUSIC_WEIGHT_KEY, 50);
        return musicWeightValue;
    }

    /**
     * Path of the play-time watermark image applied in onPlayStarted.
     */
    private String getSmallWaterPic() {
        //通过 mode_private 模式 创建的sp ，别的app是无法进行操作/读取的。
        //通过 此方法获得 sp
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        //从内存中读取数据 第二个参数是默认值
        String waterPicString = sp.getString(WATER_PIC_PATH, "");
        return waterPicString;
    }

    /**
     * Path of the tail watermark image measured and applied when composing.
     */
    private String getVedioEndWaterPic() {
        //通过 mode_private 模式 创建的sp ，别的app是无法进行操作/读取的。
        //通过 此方法获得 sp
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        //从内存中读取数据 第二个参数是默认值
        String vedioEndWaterPic = sp.getString(WATER_END_VIDEO_PATH, "");
        return vedioEndWaterPic;
    }

    /**
     * Folder where the composed mp4 is written; the cover folder is derived from it.
     */
    private String getVideoSavePath() {
        //通过 mode_private 模式 创建的sp ，别的app是无法进行操作/读取的。
        //通过 此方法获得 sp
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        //从内存中读取数据 第二个参数是默认值
        String vedioSavePath = sp.getString(WATER_VIDEO_PATH, "");
        return vedioSavePath;
    }
}
