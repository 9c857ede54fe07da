/*
 * Runs the viewer's overlay for a live room: it shows the anchor's avatar, follow state, audience
 * list and count, anchor currency, chat, barrages and gifts, and sends chat, barrages, follows,
 * likes and shares. onCreate binds the views, registers on the EventBus, builds the chat API,
 * presenter and gift dialog, fills the views from the room info it was given, then asks the
 * presenter for fresh room and anchor details. Replies arrive two ways: presenter callbacks
 * through MoblePresenter.IMobleView, and main-thread bus events, where a successful key reply
 * leads to a room login and an id query, and the id query leads to a user lookup that fills the
 * audience list. A main-thread Handler drives two repeating tasks, the praise report and the
 * currency refresh. onDestroy releases the chat API, stops the handler and leaves the bus, and the
 * dialog never calls it itself.
 */
package com.fenberix.changke.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.RoomLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.chat.KeyResp;
import com.fenberix.changke.network.http.chat.message.SendMsgResp;
import com.fenberix.changke.network.http.chat.model.LoginNotify;
import com.fenberix.changke.network.http.chat.model.LogoutNotify;
import com.fenberix.changke.network.http.chat.model.MsgNotify;
import com.fenberix.changke.network.http.chat.model.QueryMsg;
import com.fenberix.changke.network.http.chat.user.LoginResp;
import com.fenberix.changke.network.http.chat.user.QueryPeopleCountResp;
import com.fenberix.changke.network.http.chat.user.QueryFenberixIdsResp;
import com.fenberix.changke.network.http.room.AddRoomBarrageResp;
import com.fenberix.changke.network.http.room.QueryRoomDetailResp;
import com.fenberix.changke.network.http.room.model.AnchorExitNotify;
import com.fenberix.changke.network.http.room.model.BarrageRoomNotify;
import com.fenberix.changke.network.http.room.model.GiftRoomNotify;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.network.http.room.model.RoomPraiseNotify;
import com.fenberix.changke.network.http.user.QueryUsersResp;
import com.fenberix.changke.network.http.user.UserFocusResp;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.network.tcp.mode.LiveChatApi;
import com.fenberix.changke.ui.live.MobleActivity;
import com.fenberix.changke.ui.live.MoblePresenter;
import com.fenberix.changke.ui.live.UserLiveActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareCallbackEvent;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContentWebpage;
import com.fenberix.changke.ui.widget.barrage.BarrageManager;
import com.fenberix.changke.ui.widget.gift.BigGiftManager;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.utils.CollectionUtils;
import com.fenberix.changke.util.GuideHelper;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.utils.DeviceUtil;
import com.fenberix.changke.utils.ToastUtil2;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

public class RoomDialog extends RoomBaseDialog implements MoblePresenter.IMobleView, DialogInterface.OnCancelListener {


    /**
     * Bus event handled by onLiveFollowNotify, which only reacts when fenberixId matches this
     * room's anchor and isFollowed is true.
     */
    public static class LiveFollowNotify {
        public Long fenberixId;
        public boolean isFollowed = false;
    }

    /**
     * Held weakly so the dialog does not keep the activity alive; finish, initData and the failure
     * branch of onRoomDetailResp check for null first.
     */
    private WeakReference<MobleActivity> mContext;

    public RoomDialog(MobleActivity context, QueryRoomInfo info) {
        super(context, R.style.room_dialog);
        mContext = new WeakReference<>(context);
        roomInfo = info;
        // Sets the base class's isSelf flag when the signed-in user is this room's anchor; a null
        // anchor id makes this equals call throw.
        isSelf = info.getAnchorId().equals(UserSession.getInstance().getFenberixId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.moble_panel;
    }

    @Override
    protected QueryRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Starts as the constructor argument and is replaced by the fuller object from a successful
     * room-detail reply.
     */
    QueryRoomInfo roomInfo;
    MoblePresenter presenter;
    private LiveChatApi liveChatApi;
    private LiveGiftDialog liveGiftDialog;
    /**
     * The presenter must exist before LiveGiftDialog, which takes it. danmuView must already be
     * bound, so this runs after ButterKnife.bind.
     */
    private void init() {
        liveChatApi = LiveChatApi.getInstance();
        liveChatApi.init();
        presenter = new MoblePresenter(this);
        liveGiftDialog = new LiveGiftDialog(getContext(), presenter);
        liveGiftDialog.initData();

        mBarrageUtil = new BarrageManager(getContext(), danmuView);
    }

    /**
     * The replies come back through onRoomDetailResp and onQueryAnchorInfoResp.
     */
    private void requestData() {
        presenter.queryRoomDetail(roomInfo.getRoomId());//房间信息
        presenter.queryAnchorInfo(roomInfo.getAnchorId());
    }

    /**
     * Runs twice, with the constructor's room info and again after the room-detail reply, so each
     * run resets the people count from the room info and asks for the anchor currency again.
     */
    private void initData() {
        if(roomInfo != null) {
            ImageLoader.display(getContext(), roomInfo.getAnchorIconUrl(), ivHeadIcon);
            // A missing people count is shown as 0.
            mCurPeopleCount = roomInfo.getPeopleCount() != null ? roomInfo.getPeopleCount() : 0;
            updatePeopleCount();
            presenter.queryRoomAnchorCurrency(roomInfo);//查询主播魅力值
            MobleActivity activity = mContext.get();
            if(activity != null) {
                activity.initDefaultBg();
            }
            if(liveGiftDialog != null) {
                liveGiftDialog.setRoomId(roomInfo.getRoomId());
                liveGiftDialog.setReciverId(roomInfo.getAnchorId());
                liveGiftDialog.setTransactionId(roomInfo.getTransactionId());
            }
        }
    }

    /**
     * Views are bound before init so the barrage manager gets danmuView, and the bus is registered
     * before the first requests so later replies reach this dialog. The praise task first runs
     * after PRAISE_TIME, while the currency task runs at once and then every UPDATE_RATE.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnCancelListener(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        initData();
        requestData();
        handler.postDelayed(addRoomPraiseRunnable, PRAISE_TIME);
        handler.post(mUpdateChangeDian);
    }


    @OnClick({R.id.btn_close, R.id.btn_clean, R.id.btn_message, R.id.btn_like, R.id.btn_gift, R.id.btn_send, R.id.btn_att, R.id.user_layout, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // The audience list is emptied before leaving through the activity's back press.
                if(userList != null) {
                    userList.clear();
                }
                finish();
                break;
            case R.id.btn_att:
                presenter.requestFollowAnchor(getRoomInfo().getAnchorId());
                break;
            case R.id.btn_send:
                // Empty input only shows a toast and keeps the field as it is; sent text clears
                // the field.
                if(TextUtils.isEmpty(etContent.getText())) {
                    showToast(getContext().getString(R.string.live_msg_no_empty));
                    return;
                }
                sendMessage(etContent.getText().toString());
                etContent.setText("");
                break;
            case R.id.user_layout:
                Intent intent = new Intent(getContext(), UserLiveActivity.class);
                QueryUserInfo info = new QueryUserInfo();
                info.setFenberixId(getRoomInfo().getAnchorId());
                info.setIconUrl(getRoomInfo().getAnchorIconUrl());
                intent.putExtra("userInfo", info);
                getContext().startActivity(intent);
                break;
            case R.id.btn_clean:
                onCleanClick();
                break;
            case R.id.btn_share:
                // Created once on the first share tap and reused afterwards; the activity
                // reference is not checked for null here.
                if(mShareDialog == null) {
                    mShareDialog = new ShareDialog(mContext.get());
                }
                share();
                break;
            case R.id.btn_message:
                showChat();
                break;
            case R.id.btn_like:

                // Reports the like through the presenter and calls GuideHelper.showGuide on the
                // like button at once, the same call onRoomPraiseNotify makes for each incoming
                // praise.
                presenter.addRoomCount();
                GuideHelper.showGuide(getContext(), btnLike, panel_layout);
                break;
            case R.id.btn_gift:
                liveGiftDialog.show();
                break;
        }
    }

    /**
     * With barrages off the text goes out as plain chat through the chat API, and a lack of funds
     * comes back later as a SendMsgResp on the bus. With barrages on it is posted as a room
     * barrage: NO_MONEY hides the keyboard and opens the top-up prompt, and request errors are
     * ignored.
     */
    public void sendMessage(String s) {
        if(!isOpenDanmu) {
            liveChatApi.sendMessage(s, "1", "1");
        } else {
            RoomLogic.addRoomBarrageReq(roomInfo.getRoomId(), s, new Base64Callback<AddRoomBarrageResp>() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(AddRoomBarrageResp response) {
                    if(ResultCode.NO_MONEY.equals(response.getResult())) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                        showNoMoneyDialog();
                    }
                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Shows an end dialog that was held back while the dialog was hidden, then clears the flag
        // so it appears only once.
        if (isPendingEndDialog) {
            showEndForMobile();
            isPendingEndDialog = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }


    @Override
    public void onRoomDetailResp(QueryRoomDetailResp resp) {
        if(ResultCode.SUCCESS.equals(resp.getResult())) {
            if(resp.getQueryRoomInfo() != null) {
                roomInfo = resp.getQueryRoomInfo();
                initData();
                if(TextUtils.isEmpty(roomInfo.getTransactionId())) {
                    if (isShowing()) {
                        isPendingEndDialog = false;
                        showEndForMobile();
                    } else {
                        isPendingEndDialog = true;
                    }
                }
            }
        } else {
            MobleActivity activity = mContext.get();
            if(activity != null) {
                ToastUtil2.showShortToast(activity, resp.getMsg());
                activity.finish();
            } else {
                Context context = getContext();
                if(context != null && context instanceof MobleActivity) {
                    ((MobleActivity)context).finish();
                }
            }
        }
    }

    /**
     * The count comes back as a QueryPeopleCountResp on the bus.
     */
    final void queryPeopleCount() {
        liveChatApi.queryPeopleCount(roomInfo.getRoomId());
    }


    @Override
    public void onUserFocusResp(UserFocusResp resp) {
        // Only a successful reply with focus "1" changes the state; any other reply is silent.
        if(ResultCode.SUCCESS.equals(resp.getResult()) && "1".equals(resp.getFocus())) {
            showToast(R.string.focus_success);
            isFollowByMe = true;
            updateFollowStatus();
        }
    }

    @Override
    public void onQueryAnchorInfoResp(QueryUserInfo info) {
        if(info != null) {
            // Any value other than "1", including null, is shown as not followed.
            isFollowByMe = "1".equals(info.getIsFocusedByMe());
            updateFollowStatus();
        }
    }

    @Override
    public void onQueryRoomAnchorCurrency(Long charmValuel) {
        mCurChangdian = charmValuel;
        updateChangdian();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onKeyResp(KeyResp resp) {
        LogUtils.d(UserSession.getInstance().toString());
        // After a successful key reply, logs into the chat for this room, passing the room id as a
        // string, and asks for ids with arguments 0 and 20. The id reply is handled by
        // onQueryFenberixIdsResp.
        if(roomInfo != null && ResultCode.SUCCESS.equals(resp.getResult())) {
            liveChatApi.loginReq(String.valueOf(roomInfo.getRoomId()));
            liveChatApi.queryYunvIdsReq(0, 20);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginResp(LoginResp notify) {
        LogUtils.d(notify.toString());
        if(ResultCode.SUCCESS.equals(notify.getResult())) {
            // The count is queried 1000 ms after a successful login; as handler work, it is
            // dropped if onDestroy runs first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryPeopleCount();
                }
            }, 1000);

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMsgNotify(MsgNotify notify) {
        LogUtils.d(notify.toString());
        QueryMsg queryMsg = notify.getQueryMsg();
        // Only messages of type "1" are added to the chat list; a notify without a query message
        // throws here.
        if(queryMsg.getMsgType().equals("1")) {
            chatView.addItem(queryMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLogoutNotify(LogoutNotify notify) {
        LogUtils.d(notify);

        // The count drops only when the user was actually in the list and never goes below zero,
        // so a count of 0 stays 0.
        if(userList.removeItem(notify.getFenberixId())) {
            mCurPeopleCount = Math.max(mCurPeopleCount - 1, 0);
            updatePeopleCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginNotify(LoginNotify notify) {
        LogUtils.d(notify);
        // The anchor's own login is ignored. The count rises only when addItem reports the user as
        // added, so a repeated login notice does not count twice.
        if(!notify.getFenberixId().equals(roomInfo.getAnchorId())) {
            if(userList.addItem(notify.getFenberixId(), notify.getIconUrl())) {
                mCurPeopleCount += 1;
                updatePeopleCount();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQueryFenberixIdsResp(QueryFenberixIdsResp notify) {
        LogUtils.d(notify.toString());
        // Failed or empty id replies are ignored; the user lookup asks for as many users as there
        // are ids.
        if(notify.getResult().equals(ResultCode.SUCCESS) && notify.getFenberixIds() != null && notify.getFenberixIds().size() > 0) {
            UserLogic.queryUsersReq("1", null, 0, notify.getFenberixIds().size(), notify.getFenberixIds(), new Base64Callback<QueryUsersResp>() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(QueryUsersResp response) {
                    List<QueryUserInfo> list = response.getQueryUserInfos();
                    if (!CollectionUtils.isEmpty(list)) {
                        // The anchor is removed from the results so the anchor is not shown in the
                        // audience. The count then rises by whatever addItems reports: if it
                        // reports 3, a count of 10 becomes 13.
                        Iterator<QueryUserInfo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getFenberixId().equals(roomInfo.getAnchorId())) {
                                iterator.remove();
                            }
                        }
                    }
                    int add = userList.addItems(response.getQueryUserInfos());
                    if(add > 0) {
                        mCurPeopleCount += add;
                        updatePeopleCount();
                    }

                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onQueryPeopleCountResp(QueryPeopleCountResp resp) {
        LogUtils.d(resp);
        // Replaces the local count with the server's value, and a null count becomes 0.
        mCurPeopleCount = resp.getPeopleCount() != null ? resp.getPeopleCount() : 0;
        updatePeopleCount();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGiftRoomNotify(GiftRoomNotify notify) {
        // Bursts "0" plays the large gift animation; anything else is queued in the gift view.
        // Every gift then adds one to mGiftChangeCount, which makes the currency task run one more
        // query.
        if(notify != null && notify.getBursts().equals("0")) {
            BigGiftManager.show(getContext(), view_bigGift, notify.getUserLevel(), notify.getNickname(), notify.getGiftName(), notify.getBigGiftUrl());
        } else if(showGiftView != null) {
            showGiftView.addGift(notify);
        }
        mGiftChangeCount.incrementAndGet();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRoomPraiseNotify(RoomPraiseNotify notify) {
        // Spaces the calls 100 ms apart: a count of 3 calls showGuide at 100, 200 and 300 ms.
        if (notify.getCount() > 0) {
            int d = 0;
            for (int i = 0; i < notify.getCount(); ++i) {
                d+= 100;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GuideHelper.showGuide(getContext(), btnLike, panel_layout);
                    }
                }, d);
            }
        }
    }


    /**
     * removeCallbacksAndMessages(null) drops every pending Runnable on this handler, so both
     * repeating tasks, the delayed count query and any queued praise effects stop. The people
     * count is reset to zero.
     */
    public void onDestroy() {
        if(liveChatApi != null) {
            liveChatApi.release();
        }
        mCurPeopleCount = 0;
        handler.removeCallbacks(addRoomPraiseRunnable);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLiveFollowNotify(LiveFollowNotify notify) {
        // Only a follow of this room's anchor is applied; an unfollow event changes nothing.
        if(notify.fenberixId.equals(roomInfo.getAnchorId()) && notify.isFollowed) {
            isFollowByMe = true;
            updateFollowStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAnchorExitNotify(AnchorExitNotify anchorExitNotify) {
        // Same rule as for an empty transaction id: show the end dialog now if visible, otherwise
        // mark it for onStart.
        if (isShowing()) {
            isPendingEndDialog = false;
            showEndForMobile();
        } else {
            isPendingEndDialog = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSendMsgResp(SendMsgResp resp) {
        // Reply to a plain chat message sent from sendMessage.
        if(resp.getResult().equals(ResultCode.NO_MONEY)) {
            showNoMoneyDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBarrageRoomNotify(BarrageRoomNotify notify) {
        mBarrageUtil.addBarrage(notify.getNickname(), notify.getContent(), notify.getIconUrl(), notify.getFenberixId(), notify.getUserLevel());
    }


    private void showEndForMobile() {
        // Built once and reused, and it is shown only when not already showing, so repeated exit
        // events do not stack. Confirming closes it and leaves the room.
        if (mAnchorExitDialog == null) {
            mAnchorExitDialog = new LiveSingleButtonDialog(getContext(), getContext().getString(R.string.live_end_mobile), getContext().getString(R.string.confim), new LiveSingleButtonDialog.OnCallback() {
                @Override
                public void callback(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
        if (!mAnchorExitDialog.isShowing()) {
            mAnchorExitDialog.show();
        }
    }
    /**
     * Hides the keyboard, then leaves through the activity's back press; if the activity is
     * already gone, nothing happens.
     */
    final void finish() {
        Activity activity = mContext.get();
        if(activity != null) {
            DeviceUtil.hideKeyboard(activity, etContent);
            activity.onBackPressed();
        }
    }

    /**
     * Builds a new dialog on every call. Confirming opens ChatLauncher, and cancelling only closes
     * the dialog.
     */
    public void showNoMoneyDialog() {
        LiveDoubleButtonDialog dialog = new LiveDoubleButtonDialog(getContext(), getContext().getString(R.string.cancel), getContext().getString(R.string.confim), getContext().getString(R.string.no_money_tip), new LiveDoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(Dialog dialog, boolean isConfirmProcessNeed) {
                dialog.dismiss();
                if(isConfirmProcessNeed) {
                    ChatLauncher.launch(getContext());
                }
            }
        });
        dialog.show();
    }

    private void share() {
        // Anchor 7, room 42 and transaction "t1" give
        // base?fenberixId=7&roomId=42&transactionId=t1&type=2.
        StringBuilder sb = new StringBuilder();
        sb.append(ShareHelper.sLiveBaseUrl);
        sb.append("?fenberixId=").append(roomInfo.getAnchorId()); //主播id
        sb.append("&").append("roomId=").append(roomInfo.getRoomId());
        sb.append("&").append("transactionId=").append(roomInfo.getTransactionId());
        sb.append("&").append("type=").append(2);
        String liveUrl = sb.toString();
        // The share text includes the anchor's name. The share dialog is shown only if onClick has
        // already created it.
        String contentStr = getContext().getString(R.string.share_content_text_02, roomInfo.getAnchorName());
        ShareContentWebpage content = new ShareContentWebpage(getContext().getString(R.string.share_content_title), contentStr, liveUrl, roomInfo.getAnchorIconUrl());
        if(mShareDialog != null) {
            mShareDialog.setShareContent(content);
            mShareDialog.show();
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShareCallbackEvent(ShareCallbackEvent event) {
        ToastUtil2.showShortToast(getContext(), event.getMsg());
        if(mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    public void onHandleIntent(Intent intent) {
        // Forwards the intent to the share dialog, and does nothing if no share has been started.
        if(mShareDialog != null) {
            mShareDialog.onHandleIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the share dialog, and does nothing if no share has been
        // started.
        if(mShareDialog != null) {
            mShareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Praise report period in milliseconds: 10000 ms, so one report every 10 seconds.
     */
    static final Long PRAISE_TIME = 10000l;
    private LiveSingleButtonDialog mAnchorExitDialog = null;
    Handler handler = new Handler();
    private ShareDialog mShareDialog = null;
    /**
     * Set when the end of the broadcast is noticed while the dialog is hidden; onStart consumes
     * it.
     */
    private boolean isPendingEndDialog = false;


    private BarrageManager mBarrageUtil;
    // Re-queries the anchor's currency while gift notifications are pending, then reschedules itself
    private final Runnable mUpdateChangeDian = new Runnable() {
        @Override
        public void run() {
            // Spends one pending gift per run. For example, with two gifts pending the count is 2:
            // the first run leaves 1 and queries, the second leaves 0 and queries, and the third
            // drops to -1, so it is reset to 0 without a query. Gifts therefore trigger at most
            // one query per UPDATE_RATE.
            int num = mGiftChangeCount.decrementAndGet();
            if (num >= 0) {
                if (presenter != null && roomInfo != null) {
                    presenter.queryRoomAnchorCurrency(roomInfo);
                }
            } else {
                mGiftChangeCount.set(0);
            }
            handler.postDelayed(this, UPDATE_RATE);
        }
    };
    /**
     * Shared between gift events, which add to it, and the currency task, which counts it down.
     */
    AtomicInteger mGiftChangeCount = new AtomicInteger(0);
    /**
     * Currency refresh period in milliseconds: 2000 ms, so every 2 seconds.
     */
    public static final long UPDATE_RATE = 2000;


    /**
     * Reports a praise with the room's current transaction id every PRAISE_TIME and reschedules
     * itself until onDestroy clears the handler.
     */
    private Runnable addRoomPraiseRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.addRoomPraise(roomInfo.getRoomId(), roomInfo.getTransactionId());
            handler.postDelayed(this, PRAISE_TIME);
        }
    };
}
