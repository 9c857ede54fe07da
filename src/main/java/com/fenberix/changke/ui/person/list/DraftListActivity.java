package com.fenberix.changke.ui.person.list;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.base.BaseActivity;
import com.fenberix.changke.logic.MediaDraftLogic;
import com.fenberix.changke.net.protocol.bean.MediaDraftBean;
import com.fenberix.changke.ui.adapter.DraftListAdapter;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.dialog.DoubleButtonDialog;
import com.fenberix.changke.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱: 当前用户保存的草稿, 点击继续编辑发布, 可删除
 */
public class DraftListActivity extends BaseActivity implements ActivityConfig, DraftListAdapter.DraftItemListener {

    private XRecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private DraftListAdapter adapter;
    /**
     * 与 adapter 共用的草稿列表
     */
    private List<MediaDraftBean> drafts = new ArrayList<>();

    @Override
    public float initAlpha() {
        return 1.0f;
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
    protected int getLayoutId() {
        return R.layout.activity_draft_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleString(getString(R.string.tv_media_drafts));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEmpty = (TextView) findViewById(R.id.tv_draft_empty);
        mRecyclerView = (XRecyclerView) findViewById(R.id.xrv_draft_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new DraftListAdapter(this, drafts, mRecyclerView);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 每次回到本页都重新读取, 发布页保存或发布后列表随之更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.setData(MediaDraftLogic.getMediaDraftList(AccountManager.getInstance().getUserId()));
        showEmpty();
    }

    private void showEmpty() {
        boolean empty = drafts.isEmpty();
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(MediaDraftBean draft) {
        ActivityUtil.startPublish(this, draft.getMediaPath(), draft.getMediaThumbnai(), draft.getMediaDuration(),
                draft.getMediaDesc());
    }

    @Override
    public void onDeleteClick(final MediaDraftBean draft, int index) {
        new DoubleButtonDialog(this, getString(R.string.cancel), getString(R.string.draft_delete),
                getString(R.string.waring), getString(R.string.draft_delete_ask),
                new DoubleButtonDialog.OnDoubleButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, boolean isPositiveClick) {
                        if (isPositiveClick) {
                            MediaDraftLogic.deleteMediaDraft(draft);
                            // 列表倒序显示, index 是显示位置, 按对象找到它在列表中的位置
                            adapter.removeItem(drafts.indexOf(draft));
                            showEmpty();
                        }
                        dialog.dismiss();
                    }
                }).show();
    }
}
