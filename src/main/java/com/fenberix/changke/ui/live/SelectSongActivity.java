/*
 * Song-picking screen: once its layout is set and bound, each click either finishes the screen or
 * opens another one. The singer, category, recommended and already-picked entries all open
 * ClassifyActivity with a localized title under "title" and a type string under "type", while
 * search opens SongSearchActivity with no extras.
 */
package com.fenberix.changke.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.live.music.ClassifyActivity;
import com.fenberix.changke.ui.live.music.SongSearchActivity;
import com.fenberix.changke.ui.main.BaseActivity;

/**
 *  点歌场界面
 */
public class SelectSongActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.tvSinger)
    TextView tvSinger;

    @BindView(R.id.tvClassify)
    TextView tvClassify;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.tvRecommend)
    TextView tvRecommend;

    @BindView(R.id.tvAlready)
    TextView tvAlready;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_song);
        // Binding must follow setContentView, because the fields are looked up in the layout it
        // installs; binding earlier would fail on views that are not there yet.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_close)
    public void onClose(View view) {
        // Closing only finishes this screen; no result is set for the caller.
        finish();
    }

    @OnClick(R.id.tvSinger)
    public void onSinger(View view) {
        // The four ClassifyActivity entries differ only in these two extras, so the "type" string
        // is what tells them apart when they are sent.
        Intent intent = new Intent(this, ClassifyActivity.class);
        intent.putExtra("title", getString(R.string.singer_list));
        intent.putExtra("type", "singer_list");
        startActivity(intent);
    }

    @OnClick(R.id.tvClassify)
    public void onClassify(View view) {
        Intent intent = new Intent(this, ClassifyActivity.class);
        intent.putExtra("title", getString(R.string.categrory_list));
        intent.putExtra("type", "categroy_list");
        startActivity(intent);
    }


    @OnClick(R.id.tvSearch)
    public void onSearch(View view) {
        // Search is started with a bare intent, so SongSearchActivity receives neither a title nor
        // a type.
        startActivity(new Intent(this, SongSearchActivity.class));
    }


    @OnClick(R.id.tvRecommend)
    public void onRecommend(View view) {
        Intent intent = new Intent(this, ClassifyActivity.class);
        intent.putExtra("title", getString(R.string.recommend));
        intent.putExtra("type", "recommend");
        startActivity(intent);
    }

    @OnClick(R.id.tvAlready)
    public void onAlready(View view) {
        Intent intent = new Intent(this, ClassifyActivity.class);
        intent.putExtra("title", getString(R.string.already));
        intent.putExtra("type", "already");
        startActivity(intent);
    }
}
