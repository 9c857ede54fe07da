/*
 * Lists the current user's chat conversations below a header that shows the latest attention
 * notification. onCreateView inflates the layout. initViews creates the adapter, starts loader 0
 * and fills the header. The query built by onCreateLoader returns one row per conversation. Its
 * cursor reaches the adapter through onLoadFinished and updateCursor, and onLoaderReset removes it
 * again. A MessageObserver watches the chat message table through the shared handler. A tap on an
 * item opens that chat. A long press shows a two-entry menu whose first entry switches between
 * pinning and unpinning the conversation.
 */
package com.fenberix.changke.ui.im.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.network.http.msg.model.QueryNotifyInfo;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.provider.store.AttentionNotifyStore;
import com.fenberix.changke.provider.table.AttentionNotifyTable;
import com.fenberix.changke.provider.table.ChatMessageTable;
import com.fenberix.changke.ui.im.MessageObserver;
import com.fenberix.changke.ui.im.adapter.MessageItemAdapter2;
import com.fenberix.changke.ui.main.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment
        implements  LoaderManager.LoaderCallbacks, View.OnClickListener,
        MessageItemAdapter2.OnMessageItemClickListener, MessageItemAdapter2.OnMessageItemLongClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    private XRecyclerView recyclerView;
    private MessageItemAdapter2 adapter;
    private List<MenuItem2> menuItems;
    private MessageObserver observer;
    /**
     * One handler is created with the fragment and shared by every observer that onCreateView
     * registers.
     */
    private Handler handler = new Handler(new MessageHandlerCallback(this));

    private TextView commentView;
    private TextView timeView;
    private ImageView avatarView;
    private View headView;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCursor(loader,(Cursor)data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(view);
        initViews(view);
        if (observer != null) {
            getContext().getContentResolver().unregisterContentObserver(observer);
        }
        observer = new MessageObserver(handler);
        // The observer gets changes to the chat message table through the handler. One from an
        // earlier view is removed above, and the last one is removed in onDestroy.
        getContext().getContentResolver().registerContentObserver(ChatMessageTable.CONTENT_URI, false, observer);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loader id 0 matches the id started in initViews.
        getLoaderManager().destroyLoader(0);
        getContext().getContentResolver().unregisterContentObserver(observer);
    }

    private void initViews(View view) {
        // The adapter starts without a cursor. Rows appear only once the loader delivers one to
        // updateCursor.
        adapter = new MessageItemAdapter2(getContext(), null);
        // Id 0 and this fragment as the callbacks. If a loader with this id already exists, the
        // loader manager reuses it rather than creating a new one.
        getLoaderManager().initLoader(0, null, this);
        headView = LayoutInflater.from(getContext()).inflate(R.layout.headview_message, null);
        commentView = (TextView) headView.findViewById(R.id.tv_comment);
        timeView = (TextView) headView.findViewById(R.id.tv_time);
        avatarView = (ImageView) headView.findViewById(R.id.iv_circle);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        headView.setOnClickListener(new HeaderClickListener(this));
        adapter.setOnMessageItemClickListener(this);
        adapter.setOnMessageItemLongClickListener(this);
        // The menu list must exist before the first long press, which replaces its entry at index
        // 0.
        buildMenuItems();
        refreshHeader();
    }

    private void buildMenuItems() {
        menuItems = new ArrayList<>();
        // Ids 1 and 2 are what the menu listener receives. Index 0 changes its label in
        // onMessageItemLongClick but keeps id 1.
        menuItems.add(new MenuItem2(getString(R.string.set_top_chat), 1));
        menuItems.add(new MenuItem2(getString(R.string.delete_chat), 2));
    }

    /***
     * 更新头部：已读和未读
     ***/

    final void refreshHeader() {
        // Looks up the stored notification for the logged-in user's id.
        QueryNotifyInfo notifyInfo = AttentionNotifyStore.getLatestNotify(App.getInstance().getFenberixId());
        if (notifyInfo != null) {
            // The nickname is joined directly to the notification text, with no separator between
            // them.
            commentView.setText(notifyInfo.getNickname() + notifyInfo.getNotifyContent());
            timeView.setText(TimeFormat.formatNotifyTime(notifyInfo.getTimestamp()));
            // An isRead of 1 shows avatarView. Any other value hides it.
            if (notifyInfo.getIsRead() == 1) {
                avatarView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.GONE);
            }
        } else {
            // With no stored notification, the header shows a placeholder text, an empty time and
            // a hidden avatarView.
            commentView.setText(getString(R.string.msg_not_notify));
            timeView.setText("");
            avatarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /***********************数据库执行入口**********************/
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // SUM(read_state) is named msg_total, a per-conversation total. The other columns come
        // from one row of each group. If the provider wraps the selection as WHERE ( ... ), it
        // reads WHERE (fenberix_id=?) GROUP BY (fenberix_id),(user_id). The sort order puts pinned
        // conversations first by top_time and then the newest _id.
        String[] keys = new String[]{"SUM(read_state) AS msg_total","fenberix_id",
                "user_id","user_icon","user_name", "type",
                "msg_time","msg_content","msg_from","read_state",
                "send_state","voice_state","local_img",
                "local_voice","show_time","msg_unique","_id",
                "top_time"};

        // the selection closes the WHERE clause itself to group the rows per conversation
        return new CursorLoader(getContext(), ChatMessageTable.CONTENT_URI,
                keys, "fenberix_id=?) GROUP BY (fenberix_id),(user_id",
                new String[]{App.getInstance().getFenberixId().toString()},
                "top_time desc ,_id desc");
    }

    public void updateCursor(Loader<Cursor> loader, Cursor cursor) {
        // The adapter is created in initViews, so a cursor that arrives before the view exists is
        // dropped.
        if (adapter != null) {
            adapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the old cursor from the adapter so the list no longer reads from it after the
        // reset.
        if (adapter != null) {
            adapter.swapCursor(null);
        }
    }

    @Override
    public void onMessageItemClick(ChatMessage msgInfo) {
        // Builds the chat target from the conversation's other user, the same way resolveUserInfo
        // does.
        QueryUserInfo userInfo = new QueryUserInfo();
        userInfo.setFenberixId(msgInfo.getChatUserId());
        userInfo.setNickname(msgInfo.getNickname());
        userInfo.setIconUrl(msgInfo.getIconUrl());
        // The user object is built from the message's chatUserId, nickname and iconUrl, so the
        // chat opens without a user lookup.
        ChatLauncher.openChat(getContext(), userInfo);
    }

    @Override
    public void onMessageItemLongClick(final ChatMessage msgInfo) {
        // A conversation counts as pinned only when topTime is non-null and above 0. A topTime of
        // null or 0 offers "set top", and a topTime of 5 offers "remove top".
        if (msgInfo.getTopTime() != null && msgInfo.getTopTime() > 0L) {
            menuItems.set(0, new MenuItem2(getString(R.string.remove_top_chat), 1));
        } else {
            menuItems.set(0, new MenuItem2(getString(R.string.set_top_chat), 1));
        }
        // The listener gets both this fragment and the pressed message, which are needed to act on
        // that conversation.
        DialogFactory.
                showMenuDialog(getContext(), menuItems, new MenuClickListener(this,msgInfo)).show();
    }
}
