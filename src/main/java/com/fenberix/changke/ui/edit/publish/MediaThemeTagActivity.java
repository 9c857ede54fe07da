/*
 * Lets the user choose a topic for a video and hands it back to the opener. Two two-column grids
 * are used: one shows theme tags delivered through onQueryThemeTagSuccessful, the other shows
 * search matches delivered through onSearchTextCurrentComplete. Typing switches from the first
 * grid to the second and passes the trimmed text to presenter2.showMessage. Tapping a tag in
 * either grid, pressing Done on the keyboard or pressing Enter all end in returnTheme, which sets
 * result code 200 with the tag under "themename" and finishes; the cancel button finishes without
 * a result.
 */
package com.fenberix.changke.ui.edit.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.base.ToolbarActivity;
import com.fenberix.changke.net.protocol.bean.Tag;
import com.fenberix.changke.ui.adapter.MediaThemeHotTagAdapter;
import com.fenberix.changke.ui.adapter.MediaThemeTagAdapter;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.toolbar.ActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class MediaThemeTagActivity extends ToolbarActivity implements ActivityConfig, ActivityPresenter.Listener ,PublishContract.Presenter{
    @BindView(R.id.recyclerview_tag)
    RecyclerView recyclerviewTag;
    @BindView(R.id.media_search_tag_ry)
    RecyclerView mediaSearchTagRy;
    @BindView(R.id.et_home_search)
    EditText etHomeSearch;

    private List<Tag> themeTags = new ArrayList<>();
    private List<String> searchResults = new ArrayList<>();

    private MediaThemeTagAdapter themeTagAdapter;
    private MediaThemeHotTagAdapter searchResultAdapter;
    private Object logTag = MediaThemeTagActivity.class.getSimpleName();

    /**
     * Set only through accept. loadThemeTags and the text watcher use it without a null
     * check, so it must be set before loadThemeTags runs in onCreate.
     */
    private PublishContract.View2 presenter2;

    private void initToolbar() {
        setToolbarBackEnabled(false);
        presenter.setRightText(getString(R.string.cancel));
        presenter.setRightClickListener(this);
    }

    /**
     * 适配器初始化
     */
    private void initAdapters() {
        searchResultAdapter = new MediaThemeHotTagAdapter(this, searchResults);
        searchResultAdapter.setListener(new MediaThemeHotTagAdapter.TagClickListener() {
            @Override
            public void onItemClickLisener(String tag) {
                returnTheme(tag);
            }
        });
        // Search matches fill a two-column grid; tapping one returns it unchanged as the topic.
        mediaSearchTagRy.setLayoutManager(new GridLayoutManager(this, 2));
        mediaSearchTagRy.setAdapter(searchResultAdapter);

        //视频话题标签
        themeTagAdapter = new MediaThemeTagAdapter(this, themeTags);
        recyclerviewTag.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerviewTag.setAdapter(themeTagAdapter);

        // A tapped theme tag is returned as the adapter gives it.
        themeTagAdapter.setItemClickListener(new MediaThemeTagAdapter.ItemClickListener() {
            @Override
            public void onItemClickLisener(String tag) {
                returnTheme(tag);
            }
        });
        //编辑框中的内容修改
        etHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once any text changes, the search grid replaces the tag grid, and nothing here
                // switches back, even when the text is cleared.
                mediaSearchTagRy.setVisibility(View.VISIBLE);
                recyclerviewTag.setVisibility(View.GONE);
                presenter2.showMessage(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etHomeSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true marks Done as handled; other editor actions are left to the
                // default behaviour.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    LogUtils.e(logTag + "-----onEditorAction-----");
                    // The keyboard is hidden only if the input method is active, and then the
                    // result is returned at once.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    flag = true;
                    // Done wraps the trimmed text in '#' marks, e.g. " cats " returns "#cats#",
                    // and an empty box returns "##".
                    returnTheme("#"+etHomeSearch.getText().toString().trim()+"#");
                }
                return flag;
            }
        });
    }

    /**
     * 向opener返回该视频所属的话题
     */
    private void returnTheme(String tag) {
        Intent intent = new Intent();
        intent.putExtra("themename", tag);
        // Result code 200 with the "themename" extra is the only result this screen sets; the
        // cancel path sets none.
        setResult(200, intent);
        finish();
    }

    /**
     * 加载话题数据
     */
    private void loadThemeTags() {
        // Tag data is not stored here; themeTags changes only when onQueryThemeTagSuccessful is
        // called.
        presenter2.showTextCount(20, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_theme_tag;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        // Every Enter key-down that reaches the activity is consumed here and returns the trimmed
        // text without '#' marks, unlike the keyboard Done action; other keys go to the default
        // dispatch.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.e(logTag + "-----dispatchKeyEvent-----");
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            flag = true;
            returnTheme(etHomeSearch.getText().toString().trim());
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initAdapters uses them.
        ButterKnife.bind(this);
        // The instance is not stored here. presenter2 is only set through accept.
        new ThemeSearchPresenterImpl(this);

        initToolbar();
        initAdapters();
        loadThemeTags();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // presenter2 is told when the screen shows and, in onDestroy, when it goes away; both
        // calls are skipped if accept never ran.
        if (presenter2 != null)
            presenter2.onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter2 != null)
            presenter2.onHide();
    }

    @Override
    public float initAlpha() {
        return 1;
    }

    @Override
    public boolean applyScroll() {
        return false;
    }

    @Override
    public boolean applyImmersive() {
        return false;
    }

    @Override
    public void onRightClick(View view) {
        finish();
    }

    @Override
    public void onSearchTextCurrentComplete(List<String> tags) {
        // Both result lists are cleared and refilled in place, not reassigned, since the adapters
        // were built with these list objects; notifyDataSetChanged then redraws.
        searchResults.clear();
        searchResults.addAll(tags);
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryThemeTagSuccessful(List tags) {
        themeTags.clear();
        themeTags.addAll(tags);
        themeTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void accept(PublishContract.View2 presenter2) {
        this.presenter2 = presenter2;
    }

    @Override
    public void showMessage(String text) {
    }
}
