package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aliyun.common.project.Clip;
import com.aliyun.common.project.MediaType;
import com.aliyun.common.project.Project;
import com.aliyun.common.project.ProjectUtil;
import com.aliyun.common.project.Track;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.demo.editor.NewEditorActivity;
import com.aliyun.jasonparse.JSONSupportImpl;
import com.aliyun.recorder.AliyunIRecorder;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.RecordCallback;
import com.aliyun.struct.common.AliyunVideoParam;
import com.fenberix.changke.R;

import java.io.File;

/**
 * 录制页: 点拍摄开始/停止一段, 可拍多段; 下一步合成录制文件, 写成工程文件后进入编辑页.
 * 编辑页发布时通过 finishActivity 关闭本页
 */
public class RecorderDemo extends AppCompatActivity implements View.OnClickListener, RecordCallback {
    private static final int OUTPUT_WIDTH = 720;
    private static final int OUTPUT_HEIGHT = 1280;

    /**
     * 最近创建的录制页, 供静态的 finishActivity 关闭
     */
    private static Activity sInstance;

    private AliyunIRecorder mRecorder;
    private File mWorkspace;
    private TextView mTvTime;
    private TextView mTvRecord;
    private View mIbClose;
    private View mTvNext;
    private boolean mRecording;
    private long mDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_recorder_demo);
        mIbClose = findViewById(R.id.ib_recorder_close);
        mTvTime = (TextView) findViewById(R.id.tv_recorder_time);
        mTvRecord = (TextView) findViewById(R.id.tv_recorder_record);
        mTvNext = findViewById(R.id.tv_recorder_next);
        mIbClose.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mTvNext.setOnClickListener(this);

        mWorkspace = ProjectUtil.newWorkspace(this);
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView((GLSurfaceView) findViewById(R.id.gl_recorder_preview));
        mRecorder.setVideoSize(OUTPUT_WIDTH, OUTPUT_HEIGHT);
        mRecorder.setOutputPath(new File(mWorkspace, "record.mp4").getAbsolutePath());
        mRecorder.setRecordCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecorder.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRecording) {
            stopRecording();
        }
        mRecorder.stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecorder.destroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    public static void finishActivity() {
        if (sInstance != null) {
            sInstance.finish();
            sInstance = null;
        }
    }

    private void stopRecording() {
        mRecorder.stopRecording();
        mRecording = false;
        mTvRecord.setText(R.string.recorder_start);
    }

    @Override
    public void onClick(View view) {
        if (view == mIbClose) {
            finish();
        } else if (view == mTvRecord) {
            if (mRecording) {
                stopRecording();
            } else {
                mRecorder.startRecording();
                mRecording = true;
                mTvRecord.setText(R.string.recorder_stop);
            }
        } else if (view == mTvNext) {
            if (!mRecording && mDuration == 0) {
                ToastUtil.showToast(this, R.string.recorder_no_clip);
                return;
            }
            mRecording = false;
            mTvRecord.setText(R.string.recorder_start);
            mRecorder.finishRecording();
        }
    }

    @Override
    public void onProgress(long duration) {
        mDuration = duration;
        long seconds = duration / 1000;
        mTvTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * 录制文件作为工程的一段视频写入工作目录的工程文件, 再带上输出尺寸打开编辑页
     */
    @Override
    public void onFinish(String outputPath) {
        Project project = ProjectUtil.newProject(mWorkspace);
        Track track = project.findOrCreateTrack("primary");
        Clip clip = new Clip();
        clip.setPath(outputPath);
        clip.setMediaType(MediaType.ANY_VIDEO_TYPE);
        clip.setStartTime(0);
        clip.setEndTime(mDuration);
        track.addClip(clip);
        project.setCanvasSize(OUTPUT_WIDTH, OUTPUT_HEIGHT);
        ProjectUtil.writeProject(project, project.getProjectFile(), new JSONSupportImpl());

        AliyunVideoParam videoParam = new AliyunVideoParam();
        videoParam.setOutputWidth(OUTPUT_WIDTH);
        videoParam.setOutputHeight(OUTPUT_HEIGHT);
        Intent intent = new Intent(this, NewEditorActivity.class);
        intent.putExtra(NewEditorActivity.KEY_PROJECT_JSON_PATH, project.getProjectFile().getAbsolutePath());
        intent.putExtra(NewEditorActivity.KEY_VIDEO_PARAM, videoParam);
        startActivity(intent);
    }

    @Override
    public void onError(int errorCode) {
        ToastUtil.showToast(this, R.string.recorder_save_failed);
    }
}
