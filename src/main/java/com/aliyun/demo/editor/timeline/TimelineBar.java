package com.aliyun.demo.editor.timeline;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.common.utils.DensityUtil;

/**
 * 编辑页时间轴: 运行时定时读取播放位置, 移动缩略图上的进度线并刷新时间;
 * 在缩略图上按下/拖动/抬起按横向位置换算成时间并回调拖动监听. 时间单位与播放器相同
 */
public class TimelineBar {
    public static final String TAG = "TimelineBar";
    private static final int REFRESH_INTERVAL_MS = 50;

    public interface TimelinePlayer {
        long getCurrDuration();
    }

    public interface ThumbnailView {
        ViewGroup getThumbnailParentView();

        RecyclerView getThumbnailView();

        void updateDuration(long duration);
    }

    public interface TimelineBarSeekListener {
        void onTimelineBarSeek(long duration);

        void onTimelineBarSeekFinish(long duration);
    }

    private final long mTotalDuration;
    private final int mBarHeight;
    private final TimelinePlayer mPlayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ThumbnailView mThumbnailView;
    private View mIndicator;
    private int mDisplayWidth;
    private TimelineBarSeekListener mSeekListener;
    private boolean mPausing = true;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            show(mPlayer.getCurrDuration());
            mHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    public TimelineBar(long totalDuration, int barHeight, TimelinePlayer player) {
        mTotalDuration = totalDuration;
        mBarHeight = barHeight;
        mPlayer = player;
    }

    public void setThumbnailView(ThumbnailView thumbnailView) {
        mThumbnailView = thumbnailView;
        ViewGroup parent = thumbnailView.getThumbnailParentView();
        mIndicator = new View(parent.getContext());
        mIndicator.setBackgroundColor(Color.parseColor("#ff3000"));
        parent.addView(mIndicator, new ViewGroup.LayoutParams(DensityUtil.dip2px(parent.getContext(), 2), mBarHeight));
        thumbnailView.getThumbnailView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long duration = durationAt(event.getX());
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        show(duration);
                        if (mSeekListener != null) {
                            mSeekListener.onTimelineBarSeek(duration);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        show(duration);
                        if (mSeekListener != null) {
                            mSeekListener.onTimelineBarSeekFinish(duration);
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    public void setTimelineBarDisplayWidth(int width) {
        mDisplayWidth = width;
    }

    public void setBarSeekListener(TimelineBarSeekListener listener) {
        mSeekListener = listener;
    }

    private long durationAt(float x) {
        if (mDisplayWidth <= 0) {
            return 0;
        }
        float ratio = Math.max(0f, Math.min(1f, x / mDisplayWidth));
        return (long) (ratio * mTotalDuration);
    }

    private void show(long duration) {
        if (mThumbnailView == null) {
            return;
        }
        if (mTotalDuration > 0) {
            long clamped = Math.max(0, Math.min(duration, mTotalDuration));
            mIndicator.setTranslationX((float) clamped * (mDisplayWidth - mIndicator.getWidth()) / mTotalDuration);
        }
        mThumbnailView.updateDuration(duration);
    }

    public void start() {
        mPausing = false;
        mHandler.removeCallbacks(mRefresh);
        mHandler.post(mRefresh);
    }

    public void pause() {
        mPausing = true;
        mHandler.removeCallbacks(mRefresh);
    }

    public void resume() {
        start();
    }

    /**
     * 回到开头重新走
     */
    public void restart() {
        show(0);
        start();
    }

    public void stop() {
        pause();
    }

    public boolean isPausing() {
        return mPausing;
    }
}
