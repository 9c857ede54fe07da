/*
 * Shows and sends the private chat with one other user, who comes from the launching intent as a
 * QueryUserInfo or as a bare user id. History is read from ChatMessageDao in pages of pageSize by
 * LoadHistoryTask on a background thread, and each page is handed to showMessages on the main
 * thread. Outgoing messages are stored and appended before the network send. Status changes go
 * through updateMessageStatus, which saves them and posts to ChatHandler; ChatHandler also takes
 * fresh user info, and both update the shared messages list and adapter. Incoming messages arrive
 * as EventBus events, and the more menu drives reporting, following, shielding and deleting the
 * chat.
 */
package com.fenberix.changke.ui.im;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.logic.MsgLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.provider.dao.ChatMessageDao;
import com.fenberix.changke.provider.model.ChatMessage;
import com.fenberix.changke.ui.dialog.BottomListMenuDialog;
import com.fenberix.changke.ui.im.adapter.ChatAdapter;
import com.fenberix.changke.ui.im.adapter.viewholder.BaseChatHolder;
import com.fenberix.changke.ui.main.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenberix.changke.ui.menu.MenuItem2;
import com.fenberix.changke.utils.DialogFactory;
import com.fenberix.changke.util.IdGenerator;
import com.fenberix.changke.utils.StringUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen with one other user. The messages list runs oldest first: history pages go in at the
 * front and new messages go at the end. Adapter positions are list indexes; the list view's
 * positions are one more, after its refresh header row.
 */
public class ImChatActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, BottomListMenuDialog.OnMenuItemClickListener, BaseChatHolder.ResetMessageListener,XRecyclerView.LoadingListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerView;

    @BindView(R.id.edit_message)
    EditText edit_message;

    @BindView(R.id.tv_send)
    TextView tv_send;

    final String TAG = ImChatActivity.class.getSimpleName();
    private ChatAdapter chatAdapter;
    /**
     * Oldest first. Index i is adapter position i and list view position i + 1.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    QueryUserInfo userInfo;
    /**
     * Id of the other user; it comes from userInfo when that is present, otherwise from the
     * "userId" extra, and it keys every DAO query, menu action and incoming-message filter.
     */
    private Long userId;

    /**
     * loading is cleared only in showMessages; hasMore turns false once a page comes back shorter
     * than pageSize, and nothing in this class sets it back.
     */
    boolean loading = false;
    boolean hasMore = true;

    /**
     * Index order matters: onMenuItemClick replaces indexes 1 and 2, which initMenuItems fills
     * with ids 2 and 3.
     */
    private List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
    private List<MenuItem2> reportItems = new ArrayList<MenuItem2>();
    ChatHandler messageHandler;
    /**
     * Number of messages to skip in the next history query; loadHistory sets it from
     * messages.size().
     */
    private int offset = 0;
    private int pageSize= 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_chat);
        userInfo = getIntent().getParcelableExtra("userInfo");
        // -1 marks a missing extra; with no userInfo either there is no one to chat with, so the
        // screen closes.
        userId = getIntent().getLongExtra("userId", -1l);
        if (userInfo == null && userId == -1l) {
            finish();
        } else {
            if(userInfo != null) {
                // When both extras are given, userInfo's id replaces the one from the "userId"
                // extra.
                userId = userInfo.getFenberixId();
            }
            EventBus.getDefault().register(this);
            // Created during onCreate, so messages posted to it are handled on the main thread,
            // where the list and adapter may be changed.
            messageHandler = new ChatHandler(this);
            initViews();
            initMenuItems();
            queryUserInfo(userId);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_more) {
            // Each entry's value is the action to take: "0" undoes a current follow or shield and
            // "1" sets it, and focusUser and shieldUser receive it as reason. While userInfo is
            // not yet loaded, both entries offer the add option.
            if (userInfo != null && userInfo.getIsFocusedByMe() != null && userInfo.getIsFocusedByMe().equals("1")) {
                menuItems.set(1, new MenuItem2(2, getString(R.string.remove_attention), "0"));
            } else {
                menuItems.set(1, new MenuItem2(2, getString(R.string.add_attention), "1"));
            }
            if (userInfo != null && userInfo.getIsShieldedByMe() != null && userInfo.getIsShieldedByMe().equals("1")) {
                menuItems.set(2, new MenuItem2(3, getString(R.string.remove_intercept_message), "0"));
            } else {
                menuItems.set(2, new MenuItem2(3, getString(R.string.intercept_message), "1"));
            }
            DialogFactory.createBottomListMenuDialog(getContext(), menuItems, this).show();
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        toolbar.setTitle("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen zeroes the unread count for this conversation, so messages received
        // while it was open are not counted as unread.
        ChatMessageDao.updateUnreadCount(getContext(), App.getInstance().getFenberixId(),userId, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These ids are the keys onMenuItemClick switches on. Report items 10 to 14 carry the reason
     * value passed to reportUser, and ids 5 and 15 fall to the default branch, which only
     * dismisses the dialog.
     */
    private void initMenuItems() {
        menuItems.add(new MenuItem2(1, getString(R.string.report_user), R.color.f1Red_f95e75));
        menuItems.add(new MenuItem2(2, getString(R.string.remove_attention)));
        menuItems.add(new MenuItem2(3, getString(R.string.intercept_message)));
        menuItems.add(new MenuItem2(4, getString(R.string.delete_chat)));
        menuItems.add(new MenuItem2(5, getString(R.string.cancel), true));
        reportItems.add((new MenuItem2(10,getString(R.string.setting_report_one), "1")));
        reportItems.add((new MenuItem2(11,getString(R.string.setting_report_two), "2")));
        reportItems.add((new MenuItem2(12,getString(R.string.setting_report_three), "3")));
        reportItems.add((new MenuItem2(13,getString(R.string.setting_report_four), "4")));
        reportItems.add((new MenuItem2(14,getString(R.string.setting_report_five), "0")));
        reportItems.add(new MenuItem2(15,getString(R.string.setting_return),true));
    }





    private void initViews() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (userInfo != null) {
            tv_title.setText(userInfo.getNickname());
        }
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);
        chatAdapter = new ChatAdapter(getContext(), userInfo, messages, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Pull refresh and load-more are both switched off in XRecyclerView, so older pages are
        // left to the EndlessScrollListener set below.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(chatAdapter);
        // The first page is requested while messages is still empty, so offset starts at 0.
        loadHistory();
        recyclerView.setOnScrollListener(new EndlessScrollListener(recyclerView, new LoadMoreListener(this)));
        tv_send.setOnClickListener(this);

    }


    private void loadHistory() {
        // Skipping as many rows as are already held makes each request continue after what is
        // shown. Messages added by sending or receiving also count toward this offset.
        offset = messages.size();
        new LoadHistoryTask().execute();
    }

    private void showMessages(List<ChatMessage> moreMessages) {
        // Runs on the main thread from onPostExecute. A full page of 10 keeps hasMore true; 7
        // messages set hasMore false but are still shown; 0 messages return here with nothing
        // inserted.
        loading = false;
        recyclerView.refreshComplete();
        recyclerView.setLoadingMoreEnabled(false);
        if(moreMessages.size() < pageSize) { // 加载不到更多
            hasMore = false;
            if (moreMessages.size() == 0) {
                return;
            }
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Read before the insert, because inserting k items at the front moves every existing row
        // down by k.
        int position = linearLayoutManager.findLastVisibleItemPosition();
        for(int i=0; i<moreMessages.size(); i++){
            ChatMessage chatMessage = moreMessages.get(i);
            // Inserting each item at index 0 reverses the page, so index 0 ends up holding the
            // last item of moreMessages.
            messages.add(0, chatMessage);
        }
        chatAdapter.notifyItemRangeInserted(0, moreMessages.size());
        // Holding no more than one page counts as the first load and jumps to the list view
        // position of the last message, which is index size - 1 plus the header row. After a later
        // page of 10 with last visible position 5, the scroll target is 10 + 5 - 1 = 14.
        if (messages.size() <= pageSize) { // 第一次加载完数据后，滚动到最底部
            recyclerView.scrollToPosition(messages.size());
        } else {
            recyclerView.scrollToPosition(moreMessages.size() + position - 1);
        }
    }

    private void showReportMenu() {
        DialogFactory.createBottomListMenuDialog(getContext(), reportItems, this).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send: {
                String content = edit_message.getText().toString();
                // Nothing is sent while the input is empty or before userInfo is known, because
                // the message is built from userInfo's id, icon and nickname.
                if (StringUtil.isNotEmpty(content) && userInfo != null) {
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setUserId(App.getInstance().getFenberixId());
                    chatMessage.setChatUserId(userInfo.getFenberixId());
                    chatMessage.setIconUrl(userInfo.getIconUrl());
                    chatMessage.setNickname(userInfo.getNickname());
                    chatMessage.setContent(content);
                    chatMessage.setMsgType("1");
                    chatMessage.setDirection(0);
                    chatMessage.setMsgId(IdGenerator.generateId());
                    // The conversation id is looked up in the DAO for this pair of users.
                    chatMessage.setConversationId(ChatMessageDao.queryConversationId(getContext(),chatMessage.getUserId(), chatMessage.getChatUserId()));
                    chatMessage.setTime(System.currentTimeMillis());
                    chatMessage.setStatus(1);
                    chatMessage.setReadState(0);
                    // The message is saved with status 1 and shown before the send starts. Later
                    // status changes go through updateMessageStatus, which updates the stored row
                    // and the list item together.
                    ChatMessageDao.insert(getContext(), chatMessage);
                    messages.add(chatMessage);
                    // The new message is the adapter's last item; the scroll below uses the list
                    // view's position, one more.
                    chatAdapter.notifyItemInserted(messages.size() - 1);
                    recyclerView.scrollToPosition(messages.size());
                    edit_message.setText("");
                    sendMessage(chatMessage);
                }
                break;
            }
            // Any other click, which here means the toolbar navigation icon, closes the screen.
            default:
                finish();
                break;

        }
    }

    private void sendMessage(ChatMessage chatMessage) {
        MsgLogic.sendPrivateMsgReq(chatMessage, new SendMessageCallback(this, chatMessage));
    }

    /**
     * 举报用户
     */
    private void reportUser(Long chatUserId, String reason) {
        UserLogic.setReportUser(App.getSession(),chatUserId, reason, new ReportUserCallback(this));
    }

    /**
     * /关注/取消关注用户
     */
    private void focusUser(Long chatUserId, String reason) {
        UserLogic.userFocusReq(chatUserId, reason, App.getInstance().getNickname(), App.getInstance().getIconUrl(), new FocusUserCallback(this));
    }

    /**
     * 屏蔽用户
     */

    private void shieldUser(Long chatUserId, String reason) {
        UserLogic.shieldUserReq(chatUserId, reason, new ShieldUserCallback(this));
    }

    /**
     * Writes the status to the database at once, then posts message 1 to ChatHandler, so the
     * in-memory item and the adapter are changed on the main thread.
     */
    void updateMessageStatus(String msgId, int status) {
        ChatMessageDao.updateStatus(App.getContext(), msgId, status);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = msgId;
        message.arg1 = status;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onRefresh() {
        // Loads the next older page by the same path as the scroll listener; showMessages calls
        // refreshComplete to end the refresh.
        loadHistory();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResetMessageClick(ChatMessage chatMessage) {
        // The status goes back to 1 in the database and on screen before the same message, with
        // its original msgId, is sent again.
        updateMessageStatus(chatMessage.getMsgId(), 1);
        sendMessage(chatMessage);
    }

    @Override
    public void onMenuItemClick(MenuItem2 item, Dialog dialog) {
        switch (item.getId()) {
            case 1:  //举报用户
                showReportMenu();
                dialog.dismiss();
                break;
            case 2:  //关注/取消关注用户
                // item.getValue() is the "0" or "1" that onMenuItemClick set for the current
                // follow or shield state.
                focusUser(userId, item.getValue());
                dialog.dismiss();
                break;
            case 3:  //屏蔽用户
                shieldUser(userId, item.getValue());
                dialog.dismiss();
                break;
            case 4:  // 删除聊天
                // Deletes the stored chat between the current user and userId, then leaves the
                // screen.
                ChatMessageDao.deleteChat(getContext(), App.getInstance().getFenberixId(), userId);
                dialog.dismiss();
                finish();
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                reportUser(userId, item.getValue());
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }



    private void queryUserInfo(Long fenberixId) {
        UserLogic.queryUserInfoReq(fenberixId, new QueryUserCallback(this));
    }

    /**
     * Delivered on the main thread, so the list and adapter are changed directly. Messages from
     * other chats are ignored by comparing their chatUserId with userId, and no scroll follows the
     * insert.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onChatMessageInfoNofity(ChatMessage chatMessage) {   // 接收消息
        if (userId.equals(chatMessage.getChatUserId())) {
            messages.add(chatMessage);
            chatAdapter.notifyItemInserted(messages.size() - 1);
        }
    }




    class ChatHandler extends Handler {
        /**
         * Holds the activity weakly, so a queued message does not keep a destroyed activity
         * reachable; once the activity is collected, messages are dropped.
         */
        private WeakReference<ImChatActivity> activityRef;
        public ChatHandler(ImChatActivity activity) {
            activityRef = new WeakReference<ImChatActivity>(activity);
        }



        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.what) {
                    case 1:    //消息发送结果
                        String msgId = (String) msg.obj;
                        int status = msg.arg1;
                        // Searches from the newest end, where sent messages are appended, and
                        // stops at the first match; when no id matches, the list is left
                        // unchanged.
                        for(int i=messages.size()-1; i>=0; i--) {
                            ChatMessage message = messages.get(i);
                            if(message.getMsgId().equals(msgId)) {
                                message.setStatus(status);
                                messages.set(i,message);
                                chatAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        break;
                    case 2:  // 查询用户信息
                        QueryUserInfo newUserInfo = (QueryUserInfo) msg.obj;
                        QueryUserInfo oldUserInfo = userInfo;
                        userInfo = newUserInfo;
                        chatAdapter.setUserInfo(userInfo);
                        // The adapter always receives the new info, but a full rebind happens only
                        // when either side is null or the icon URL changed; changes to other
                        // fields do not trigger one.
                        if (oldUserInfo == null || newUserInfo == null || !TextUtils.equals(oldUserInfo.getIconUrl(), newUserInfo.getIconUrl())) {
                            chatAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }

    }

    /**
     * Reads one page off the main thread using pageSize and the offset set just before execute,
     * then passes it to showMessages from onPostExecute on the main thread.
     */
    private class LoadHistoryTask extends AsyncTask<Void, Void, List<ChatMessage>> {

        @Override
        protected List<ChatMessage> doInBackground(Void... params) {
            return loadMessages(params);
        }

        protected List<ChatMessage> loadMessages(Void... params) {
            // Filtered by the current user's id and userId; offset is read on the worker thread
            // after loadHistory has set it.
            return ChatMessageDao.queryMessages(getContext(), App.getInstance().getFenberixId(), userId, pageSize, offset);
        }

        @Override
        protected void onPostExecute(List<ChatMessage> moreMessages) {
            onMessagesLoaded(moreMessages);
        }

        protected void onMessagesLoaded(List<ChatMessage> moreMessages) {
            super.onPostExecute(moreMessages);
            showMessages(moreMessages);
        }

    }
}
