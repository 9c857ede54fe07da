/*
 * Shows and posts comments for one MV passed in the intent. Pull-to-refresh reloads page 0 and
 * replaces the list, while load-more appends the next page of pageSize items, and both advance the
 * shared pageIndex. The shared sendMode and pendingReply fields decide what submit sends. Tapping
 * a comment sets reply mode and its target, and each reply, or a tap on the header, returns the
 * screen to comment mode. Both the send button and the keyboard action route through submit, which
 * shows progress that every send path hides again.
 */
package com.fenberix.changke.ui.fouce;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.logic.MVLogic;
import com.fenberix.changke.network.http.ErrorObj;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.network.http.mv.model.QueryMVReply;
import com.fenberix.changke.network.http.mv.model.QueryMVReplyReply;
import com.fenberix.changke.network.http.mv.model.ReplyMVReply;
import com.fenberix.changke.ui.fouce.adapter.CommentAdapter;
import com.fenberix.changke.ui.main.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.utils.DeviceUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.util.StatisticsUtil;
import com.fenberix.changke.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the comments of one MV from the intent in a pull-to-refresh list, with the MV's summary as
 * the list header. The input box below sends either a new comment or a reply to a comment chosen
 * in the list. Sending shows the progress dialog until the request ends.
 */
public class CommentActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Created in initRecyclerView and fed by onRefresh (replace), loadReplies (append) and
     * sendComment (insert at top).
     */
    CommentAdapter commentAdapter;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    TextView tvCommentCount;
    LinearLayout llCommentCount;
    private View headerView;
    /**
     * Only these two values appear in submit's switch, and sendMode starts at commentMode.
     */
    private final int replyMode = 0x1;
    private final int commentMode = 0x2;
    int headerCount = 0;
    /**
     * Zero-based page requested next: onRefresh resets it to 0, and every successful page
     * response, empty or not, increments it.
     */
    int pageIndex = 0;
    private int pageSize = 8;
    List<QueryMVReply> replies = new ArrayList<QueryMVReply>();
    QueryMVInfo mvInfo = null;
    /**
     * Set when a comment is tapped and read by submit only while sendMode is replyMode.
     */
    QueryMVReply pendingReply;
    int sendMode = commentMode;
    /**
     * The position indexes straight into the adapter's items, and the chosen comment's author name
     * goes into the input hint as the reply target.
     */
    private CommentAdapter.OnItemClickListener replyListener = new CommentAdapter.OnItemClickListener() {

        @Override
        public void onReplyClick(View view, int position) {
            pendingReply = commentAdapter.getAdapterItems().get(position);
            sendMode = replyMode;
            etComment.setHint(String.format(Locale.CHINA, "回复:%s", pendingReply.getFenberixName()));
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Must be set before initRecyclerView, which dereferences mvInfo to fill the header and
        // later requests use its MV id.
        mvInfo = getIntent().getParcelableExtra("serializable_mv_info");
        initToolbar();
        initRecyclerView();

        initCommentInput();

    }

    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // getSupportActionBar relies on the toolbar having been set as the action bar just above.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back); //设置返回键图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.listitem_comment_head, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header leaves reply mode, so the next send posts a new comment.
                sendMode = commentMode;
                DeviceUtil.hideKeyboard(etComment.getContext(), etComment);

            }
        });

        ImageView ivMvIcon = (ImageView) headerView.findViewById(R.id.iv_mv_icon);
        ivMvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(etComment.getContext(), etComment);
            }
        });
        ImageLoader.loadImage(mContext, mvInfo.getIconUrl(), ivMvIcon, R.color.color_b230302e, 5);

        TextView tvMvName = (TextView) headerView.findViewById(R.id.tv_mv_name);
        tvMvName.setText(mvInfo.getSongName());
        TextView tvAuthorName = (TextView) headerView.findViewById(R.id.tv_author_name);
        tvAuthorName.setText(mvInfo.getFenberixName());

        llCommentCount = (LinearLayout) headerView.findViewById(R.id.ll_comment_count);
        tvCommentCount = (TextView) headerView.findViewById(R.id.tv_comment_count);
        // A null reply count is shown as 0. A count of 12 is passed as the string "12" into the
        // reply_count resource.
        tvCommentCount.setText(mContext.getResources().getString(R.string.reply_count, String.valueOf(mvInfo.getReplyCount() == null ? 0 : mvInfo.getReplyCount().intValue())));

        mRecyclerView.addHeaderView(headerView);
        // The listener has to be set before setRefreshing(true) below, because that call starts
        // the first load through onRefresh.
        mRecyclerView.setLoadingListener(this);
        commentAdapter = new CommentAdapter(mContext);
        commentAdapter.setOnItemClickListener(replyListener);

        // This triggers onRefresh, which loads page 0.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setAdapter(commentAdapter);


    }

    /**
     * Serves load-more: it requests page pageIndex with pageSize rows and appends the result. With
     * pageSize 8, a response of 3 comments appends 3, moves pageIndex on by one and turns off
     * further loading, while an empty response turns it off and appends nothing.
     */
    private void loadReplies(Long mvId) {
        MVLogic.queryMVReplysReq(mvId, pageIndex, pageSize, new RequestWrapper<QueryMVReplyReply>() {
            @Override
            public void onSuccess(QueryMVReplyReply data) {
                mRecyclerView.loadMoreComplete();
                List<QueryMVReply> newReplies = data.getReplyList();
                pageIndex++;

                if (CollectionUtils.isEmpty(newReplies)) {
                    mRecyclerView.setNoMore(true);
                    return;
                }

                if (newReplies.size() < pageSize) {
                    mRecyclerView.setNoMore(true);
                }

                commentAdapter.append(newReplies);

            }

            @Override
            protected void onError(ErrorObj errorObj) {
                mRecyclerView.loadMoreComplete();
                showErrorInfo(errorObj.getErrorCode(), errorObj.getErrorMsg());

            }

            @Override
            public void onFinishAfter() {
                // The empty view is attached only when no comments are loaded, whether the request
                // succeeded or failed.
                if (CollectionUtils.isEmpty(commentAdapter.getAdapterItems())) {
                    mRecyclerView.setEmptyView(tvEmptyView);
                }
            }
        });
    }

    @OnClick(R.id.tv_empty_view)
    void reload() {
        // Without a network the tap does nothing, so the empty view stays.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mRecyclerView.setRefreshing(true);
        }

    }

    @Override
    public void onRefresh() {

        // Restarting at page 0 means the response replaces the list through setDataList instead of
        // appending.
        pageIndex = 0;
        MVLogic.queryMVReplysReq(mvInfo.getMvId(), pageIndex, pageSize, new RequestWrapper<QueryMVReplyReply>() {
            @Override
            public void onSuccess(QueryMVReplyReply data) {
                mRecyclerView.refreshComplete();
                // Load-more is turned back on, because an earlier page may have turned it off. The
                // checks below turn it off again when this page is empty or short.
                mRecyclerView.setNoMore(false);
                List<QueryMVReply> newReplies = data.getReplyList();
                pageIndex++;

                if (CollectionUtils.isEmpty(newReplies)) {
                    mRecyclerView.setNoMore(true);
                    return;
                }

                if (newReplies.size() < pageSize) {
                    mRecyclerView.setNoMore(true);
                }

                commentAdapter.setDataList(newReplies);

            }

            @Override
            protected void onError(ErrorObj errorObj) {
                mRecyclerView.refreshComplete();
                showErrorInfo(errorObj.getErrorCode(), errorObj.getErrorMsg());
            }

            @Override
            public void onFinishAfter() {
                if (CollectionUtils.isEmpty(commentAdapter.getAdapterItems())) {
                    mRecyclerView.setEmptyView(tvEmptyView);
                }
            }
        });

    }

    @Override
    public void onLoadMore() {

        loadReplies(mvInfo.getMvId());
    }


    private void initCommentInput() {
        etComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etComment.setImeOptions(EditorInfo.IME_ACTION_GO);
        // Only the search action is consumed and submits. Other editor actions return false and
        // keep their default behaviour.
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 提交评论或回复
     */
    final void submit() {
        // Progress is shown before branching, and each send method hides it, either at once for
        // empty text or when its request finishes.
        showProgress();

        switch (sendMode) {
            case replyMode:
                sendReply(pendingReply);
                // Reply mode and the hint are reset right after the request starts, whatever its
                // outcome, so a failed or empty reply requires choosing the comment again.
                sendMode = commentMode;
                etComment.setHint(getResources().getString(R.string.comment_hint));
                break;
            case commentMode:
                sendComment();
                break;
            default:
                break;


        }

    }

    @OnClick(R.id.tv_send)
    void clickSend() {
        submit();
    }

    /**
     * Sends the trimmed input as a new comment on this MV. Empty text only shows a toast and sends
     * no request. On success, an item built from the current user, this MV and the returned reply
     * id goes in at position 0, so the list is not reloaded. Input is cleared and the keyboard
     * hidden once the request ends.
     */
    private void sendComment() {
        String content = etComment.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            hideProgress();
            showToast(R.string.live_say_something);
        } else {
            StatisticsUtil.onEvent(getContext(), StatisticsUtil.EVENT_MV_REPLY);
            MVLogic.replyMVReq(mvInfo.getMvId(), null, null, content, new RequestWrapper<ReplyMVReply>() {
                @Override
                public void onSuccess(ReplyMVReply data) {

                    QueryMVReply reply = new QueryMVReply();

                    reply.setFenberixId(App.getSession().getFenberixId());
                    reply.setFenberixName(App.getSession().getNickname());
                    reply.setFenberixIconUrl(App.getSession().getIconUrl());
                    reply.setReplyId(data.getReplyId());
                    reply.setMvId(mvInfo.getMvId());
                    // The stored content is the untrimmed text in the box, not the trimmed content
                    // that was sent.
                    reply.setReplyContent(etComment.getText().toString());
                    // replies gets the same item at the same index as the adapter.
                    replies.add(0, reply);
                    commentAdapter.insert(reply, 0);
                }

                @Override
                protected void onError(ErrorObj errorObj) {
                    showErrorInfo(errorObj.getErrorCode(), errorObj.getErrorMsg());

                }

                @Override
                public void onFinishAfter() {
                    hideProgress();
                    etComment.setText(null);
                    DeviceUtil.hideKeyboard(etComment.getContext(), etComment);
                }
            });

        }

    }

    /**
     * Sends the trimmed input as a reply to the given comment, using its MV id, reply id and
     * author id. Empty text only shows a toast. A successful reply is not added to the list, and
     * the box is cleared and the keyboard hidden once the request ends.
     */
    private void sendReply(QueryMVReply reply) {
        String content = etComment.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            hideProgress();
            showToast(R.string.live_say_something);
        } else {

            StatisticsUtil.onEvent(getContext(), StatisticsUtil.EVENT_MV_REPLY);
            MVLogic.replyMVReq(reply.getMvId(), reply.getReplyId(), reply.getFenberixId(), content, new RequestWrapper<ReplyMVReply>() {
                @Override
                public void onSuccess(ReplyMVReply data) {

                }

                @Override
                protected void onError(ErrorObj errorObj) {
                    showErrorInfo(errorObj.getErrorCode(), errorObj.getErrorMsg());

                }

                @Override
                public void onFinishAfter() {
                    hideProgress();
                    etComment.setText(null);
                    DeviceUtil.hideKeyboard(etComment.getContext(), etComment);
                }
            });

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory must run on the main thread, so the call is skipped elsewhere.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {

            Glide.get(App.getInstance()).clearMemory();
        }
    }
}
