package com.fenberix.changke.ui.fouce.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenberix.changke.ui.fouce.PlayerController;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.widget.VideoTextureView;

/**
 * 全屏播放: plays an MV's video over the whole screen from the place the list left it; the
 * screen closes when the video ends.
 */
public class VideoPlaybackActivity extends BaseActivity implements PlayerController.PlaybackProgressListener {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_POSITION = "position";

    private PlayerController player;

    public static void start(Context context, String url, long positionMs) {
        Intent intent = new Intent(context, VideoPlaybackActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_POSITION, positionMs);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoTextureView videoView = new VideoTextureView(this);
        setContentView(videoView);
        player = new PlayerController(videoView);
        player.setListener(this);
        player.setUrl(getIntent().getStringExtra(EXTRA_URL));
        player.seekTo(getIntent().getLongExtra(EXTRA_POSITION, 0L));
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.stop();
    }

    @Override
    public void onPlaybackEnded() {
        finish();
    }
}
