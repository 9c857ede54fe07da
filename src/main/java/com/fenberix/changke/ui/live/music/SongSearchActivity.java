package com.fenberix.changke.ui.live.music;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;

/**
 * 搜索歌曲: a keyword box over a SongFragment of type SEARCH (/song/searchSongs); each search
 * starts again from the first page, and the fragment's song rows download and choose as anywhere.
 */
public class SongSearchActivity extends BaseActivity {

    private EditText etKeyword;
    private SongFragment songFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_search);
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        if (savedInstanceState != null) {
            songFragment = (SongFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        }
        if (songFragment == null) {
            songFragment = SongFragment.newInstance(SongFragment.SEARCH);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, songFragment).commit();
        }
    }

    private void search() {
        String keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast(R.string.song_search_empty);
            return;
        }
        songFragment.search(keyword);
    }
}
