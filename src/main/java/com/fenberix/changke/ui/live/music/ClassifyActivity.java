/*
 * Hosts one song or singer list screen chosen by intent extras. onCreate binds the views, reads
 * the title, type and ids, and shows the title only when a non-empty one was passed. On a first
 * creation it adds exactly one fragment to fragment_layout, picked by matching the type string,
 * with the ids passed into that fragment. Back and close both just finish the activity.
 */
package com.fenberix.changke.ui.live.music;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;

public class ClassifyActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;

    private String mTitle;
    private String mType;
    /**
     * Boxed from getIntExtra, so it is never null here.
     */
    private Integer mCategoryId;
    private int mTagId;
    private int mSingerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        // getIntExtra returns 0 for a missing extra, so any id the caller leaves out reaches the
        // fragment as 0.
        mCategoryId = getIntent().getIntExtra("categoryId", 0);
        mTagId = getIntent().getIntExtra("tagId", 0);
        mSingerId = getIntent().getIntExtra("singerId", 0);
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            // Skipping the transaction here avoids stacking a second fragment over the one the
            // fragment manager restores.
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // mType is dereferenced before any check, so callers must always send the type extra; the
        // strings must match exactly as written, including "categroy_list".
        if (mType.equals("singer_list")) {
            transaction.add(R.id.fragment_layout, IndexFragment.newInstance(IndexFragment.SINGER));
        } else if (mType.equals("categroy_list")) {
            transaction.add(R.id.fragment_layout, IndexFragment.newInstance(IndexFragment.CAGEGORY));
        } else if (mType.equals("recommend")) { //推荐歌曲
            // The first SongFragment argument differs per branch (0, 3, 2, 4); the tag branch
            // passes mTagId second and the singer query passes mSingerId third, others pass 0.
            transaction.add(R.id.fragment_layout, SongFragment.newInstance(0, 0, 0));
        } else if (mType.equals("already")) { //已点歌曲
            transaction.add(R.id.fragment_layout, SongFragment.newInstance(3, 0, 0));
        } else if (mType.equals("singer_category")) { //歌手分类
            transaction.add(R.id.fragment_layout, SingerFragment.newInstance(SingerFragment.CATEGROY, mCategoryId));
        } else if (mType.equals("singer_category_tag")) { //歌曲分类查询
            transaction.add(R.id.fragment_layout, SongFragment.newInstance(2, mTagId, 0));
        } else if (mType.equals("singer_query")) {   //无分类歌手查询
            transaction.add(R.id.fragment_layout, SongFragment.newInstance(4, 0, mSingerId));
        }

        // Committed even when no branch matched, which leaves the container empty.
        transaction.commit();
    }


    @OnClick({R.id.btn_back, R.id.btn_close})
    public void onClick(View view) {
        // Both ids lead to the same finish, so the switch only restricts which views act.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

}
