/*
 * Lets the user enter a title, pick a visibility range and optionally one sharing channel, then
 * creates a room on the server and opens Live2Activity for it. onStart(View) sends saveRoomReq
 * with the range code from sShareScopeMap; on success it stores the room and transaction ids and
 * calls onShareCheck. With no channel chosen, onShareCheck goes straight to setRoomState. With a
 * channel, it first shares a room link, and the START request is sent when a ShareCallbackEvent
 * arrives or when onResume's delayed check finds isShareReturn still set. A successful START
 * response leads to postResult, which passes the choices to Live2Activity and finishes this
 * screen.
 */
package com.fenberix.changke.ui.live;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.RoomLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.room.SaveRoomResp;
import com.fenberix.changke.network.http.room.SetRoomStateReq;
import com.fenberix.changke.network.http.room.SetRoomStateResp;
import com.fenberix.changke.ui.main.BaseActivity;
import com.fenberix.changke.ui.register_login.thrid.ShareCallbackEvent;
import com.fenberix.changke.ui.register_login.thrid.ShareHelper;
import com.fenberix.changke.ui.register_login.thrid.model.IShareManager;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContentWebpage;
import com.fenberix.changke.ui.register_login.thrid.qq.QQShareManager;
import com.fenberix.changke.ui.register_login.thrid.wechat.WechatShareManager;
import com.fenberix.changke.ui.register_login.thrid.weibo.WeiboShareManager;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.util.StatisticsUtil;
import com.fenberix.changke.utils.ToastUtil2;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;

/**
 * Registered with EventBus from onCreate to onDestroy, so onShareCallbackEvent can receive share
 * results on the main thread.
 */
public class StartLiveActivity extends BaseActivity {


    /**
     * Values held in share_type, where -1 means no channel; onShareCheck maps each value to a
     * share manager and a target number for share.
     */
    public static final int SHARE_TYPE_WEIBO = 0;
    public static final int SHARE_TYPE_PENGYOUQUAN = 1;
    public static final int SHARE_TYPE_QQ = 2;
    public static final int SHARE_TYPE_WEIXIN = 3;
    public static final int SHARE_TYPE_KONGJIAN = 4;
    public static final int SHARE_TYPE_FACEBOOK = 5;
    /**
     * Values held in share_range. The radio handlers set them, sShareScopeMap turns them into the
     * server code, and confim turns them into the label and icon.
     */
    public static final int SHARE_RANGE_1 = 0;
    public static final int SHARE_RANGE_2 = 1;
    public static final int SHARE_RANGE_3 = 2;
    public static final int SHARE_RANGE_4 = 3;
    private static final String TAG = StartLiveActivity.class.getSimpleName();
    /**
     * close() reports RES_COLSE as this activity's result code.
     */
    public static final int REQ_CODE = 201;
    public static final int RES_COLSE = 301;
    public static final int RES_START = 302;


    /**
     * Stays -1 until a sharing checkbox is ticked; onClick resets it to -1 when the ticked box is
     * tapped again.
     */
    private int share_type = -1;
    /**
     * Defaults to the first range, so saveRoomReq sends "0" unless the user picks another radio.
     */
    private int share_range = SHARE_RANGE_1;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.btn_confim)
    Button btnConfim;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.weibo_raido)
    CheckBox weiboRaido;
    @BindView(R.id.pengyouquan_raido)
    CheckBox pengyouquanRaido;
    @BindView(R.id.qq_raido)
    CheckBox qqRaido;
    @BindView(R.id.weixin_raido)
    CheckBox weixinRaido;
    @BindView(R.id.kongjian_raido)
    CheckBox kongjianRaido;
    @BindView(R.id.faceboot_raido)
    CheckBox facebootRaido;
    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_live_range)
    TextView btnLiveRange;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;

    /**
     * Used as query parameter names in the share link; postResult writes the same key strings as
     * literals.
     */
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_TRANSACTION_ID = "transactionId";


    /**
     * Null until onShareCheck picks a channel; handleShareIntent and onActivityResult forward to
     * it only after it exists.
     */
    private IShareManager shareManager;

    /**
     * Maps each SHARE_RANGE value to the string code sent to saveRoomReq; for example, share_range
     * 2 gives "2".
     */
    private static SparseArray<String> sShareScopeMap = null;

    static {
        sShareScopeMap = new SparseArray<String>();
        sShareScopeMap.append(SHARE_RANGE_1, "0");
        sShareScopeMap.append(SHARE_RANGE_2, "1");
        sShareScopeMap.append(SHARE_RANGE_3, "2");
        sShareScopeMap.append(SHARE_RANGE_4, "3");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to be called before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_live);

        // Binding runs after setContentView so every required view id can be found; the binder
        // throws if one is absent.
        ButterKnife.bind(this);

        setSwipeBackEnable(false);

        // Paired with unregister in onDestroy; without it, onShareCallbackEvent would never be
        // called.
        EventBus.getDefault().register(this);

        //预加载数据
        ShareHelper.getLiveCreateShareUrl();

        // On a fresh create, shareManager is still null, so this call does nothing; it takes
        // effect in onNewIntent once a share has started.
        handleShareIntent();
    }


    /**
     * Hands the activity's current intent to the active share manager, if there is one.
     */
    private void handleShareIntent() {
        if (shareManager != null) {
            shareManager.onHandleIntent(this.getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, since handleShareIntent reads getIntent(); otherwise the
        // manager would see the intent that created the activity.
        setIntent(intent);
        handleShareIntent();
    }

    /**
     * Filled from the saveRoomReq response. mCurRoomId stays null until then, and postResult
     * checks that before opening Live2Activity.
     */
    Long mCurRoomId = null;
    String mTransactionId;
    private String mTitle = null;

    /**
     * Chooses what happens after the room is saved. Each channel case creates a new share manager
     * and calls share with a target: 0 for WEIBO, WEIXIN and KONGJIAN, and 1 for PENGYOUQUAN and
     * QQ. For example, share_type 1 gives WechatShareManager with target 1. The FACEBOOK case does
     * nothing, and -1 (no channel) falls to default, which starts the room at once.
     */
    void onShareCheck() {
        switch (share_type) {
            case SHARE_TYPE_WEIBO://0
                shareManager = new WeiboShareManager(getContext());
                share(shareManager, 0);
                break;
            case SHARE_TYPE_PENGYOUQUAN://1
                shareManager = new WechatShareManager(getContext());
                share(shareManager, 1);
                break;
            case SHARE_TYPE_QQ://2
                shareManager = new QQShareManager(getContext());
                share(shareManager, 1);
                break;
            case SHARE_TYPE_WEIXIN://3
                shareManager = new WechatShareManager(getContext());
                share(shareManager, 0);
                break;
            case SHARE_TYPE_KONGJIAN://4
                shareManager = new QQShareManager(getContext());
                share(shareManager, 0);
                break;
            case SHARE_TYPE_FACEBOOK://5
                break;
            default:
                setRoomState(mCurRoomId, mTransactionId);
                break;
        }
    }

    /**
     * Builds the room link and hands it to the share manager. Example: fenberixId 1001, room 42,
     * transaction "abc" give base + "?fenberixId=1001&roomId=42&transactionId=abc&type=1".
     */
    private void share(IShareManager shareManager, int target) {

        StringBuilder builder = new StringBuilder();
        builder.append(ShareHelper.sLiveCreateBaseUrl);
        builder.append("?fenberixId=").append(UserSession.getInstance().getFenberixId());
        builder.append("&").append(EXTRA_ROOM_ID).append("=").append(mCurRoomId);
        builder.append("&").append(EXTRA_TRANSACTION_ID).append("=").append(mTransactionId);
        builder.append("&").append("type=").append(1);

        String shareUrl = builder.toString();

        // The share text embeds the user's nickname; the title, text, link and avatar URL go into
        // a single webpage payload.
        String shareContent = getString(R.string.share_content_text_01, UserSession.getInstance().getNickName());
        ShareContentWebpage shareContentWebpage = new ShareContentWebpage(getString(R.string.share_content_title), shareContent, shareUrl, UserSession.getInstance().getAvatarUrl());

        shareManager.share(shareContentWebpage, target);

        // Set after the share call returns, so the next onResume knows a share was launched from
        // here.
        isShareReturn = true;
    }

    /**
     * True from share until either onShareCallbackEvent or the delayed onResume check clears it.
     * Whichever clears it first is the one that starts the room.
     */
    boolean isShareReturn = false;

    @Override
    protected void onResume() {
        super.onResume();
        //检测是否跳转的当前Activity
        if (isShareReturn) {
            // The 200 ms delay gives onShareCallbackEvent time to clear the flag first. This keeps
            // the room from being started twice, which would start Live2Activity twice.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked inside the runnable because the flag may have been cleared during
                    // the 200 ms wait.
                    if (isShareReturn) {
                        isShareReturn = false;

                        setRoomState(mCurRoomId, mTransactionId);
                    }
                }
            }, 200L);
        }
    }

    @OnClick(R.id.btn_start)
    public void onStart(View v) {

        // Stops before touching the keyboard or the server when there is no connection.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil2.showShortToast(getContext(), R.string.network_available);
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);

        String title = etTitle.getText().toString();

        // The limit is checked on the text as typed, so surrounding spaces count toward the 16
        // characters; a 17-character title ending in a space is refused.
        if (title.length() > 16) {
            showToast(getString(R.string.input_limit));
        } else {
            // mTitle keeps the trimmed text for Live2Activity, while saveRoomReq is sent title as
            // typed.
            mTitle = title.trim();
            // Each callback path below, error, success or other result, dismisses this dialog.
            dialog.show();
            // Sends the nickname, null, the typed title and the range code; for example,
            // share_range 1 sends "1".
            RoomLogic.saveRoomReq(UserSession.getInstance().getNickName(), null, title, sShareScopeMap.get(share_range), new Base64Callback<SaveRoomResp>() {

                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e);
                    dialog.dismiss();
                }

                @Override
                public void onResponse(SaveRoomResp saveRoomResp) {

                    // handleResult is called for every result, successful or not, before the
                    // success check.
                    ResultCode.handleResult(getContext(), saveRoomResp.getResult());

                    if (ResultCode.SUCCESS.equals(saveRoomResp.getResult())) {
                        // Both ids must be stored before onShareCheck, since share builds the link
                        // from them and setRoomState sends them.
                        mCurRoomId = saveRoomResp.getRoomId();
                        mTransactionId = saveRoomResp.getTransactionId();

                        dialog.dismiss();

                        onShareCheck();

                        StatisticsUtil.report(getContext(),StatisticsUtil.EVENT_START_LIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Asks the server to move the room to START, and only a success result leads on to postResult.
     * Reached from onShareCheck with no channel, from the onResume runnable, or from
     * onShareCallbackEvent.
     */
    private void setRoomState(Long roomId, String transactionId) {

        RoomLogic.setRoomStateReq(roomId, SetRoomStateReq.Type.START, transactionId, new Base64Callback<SetRoomStateResp>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
                dialog.dismiss();
            }

            @Override
            public void onResponse(SetRoomStateResp startLiveResp) {


                ResultCode.handleResult(getContext(), startLiveResp.getResult());

                if (ResultCode.SUCCESS.equals(startLiveResp.getResult())) {

                    dialog.dismiss();

                    postResult();

                }
            }
        });
    }

    /**
     * Passes share_type, share_range, the trimmed title and both ids to Live2Activity, then
     * finishes, so going back from Live2Activity does not land here. Does nothing while mCurRoomId
     * is null.
     */
    final void postResult() {
        if (mCurRoomId != null) {

            Intent intent = new Intent(StartLiveActivity.this, Live2Activity.class);
            intent.putExtra("share_type", share_type);
            intent.putExtra("share_range", share_range);
            intent.putExtra("title", mTitle);
            intent.putExtra("roomId", mCurRoomId);
            intent.putExtra("transactionId", mTransactionId);

            startActivity(intent);

            finish();
        }
    }

    @OnClick(R.id.btn_close)
    public void close(View v) {
        close();
    }

    /**
     * Shared by the close button and the back key; it sets RES_COLSE before finishing so a caller
     * that started this screen for a result receives that code.
     */
    private void close() {

        setResult(RES_COLSE);
        finish();
    }

    @OnClick(R.id.btn_live_range)
    public void liveRange(View v) {
        if (!isFinishing()) {
            selectRange();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(View v) {
        // Hides the range picker without changing the label. share_range keeps whichever radio was
        // last tapped, so that range still goes to saveRoomReq.
        selectLayout.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_confim)
    public void confim(View v) {
        selectLayout.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);

        StatisticsUtil.report(getContext(),StatisticsUtil.EVENT_CONFIRM_RANGE);

        Drawable drawable = null;

        // Sets the label and icon for the current range; for example, share_range 2 shows
        // range_level_3 with share_range_3. share_range only takes 0 to 3, from its default and
        // the radio handlers, so one case always assigns drawable.
        switch (share_range) {
            case SHARE_RANGE_1:

                btnLiveRange.setText(R.string.range_level_1);
                drawable = getResources().getDrawable(R.mipmap.share_range_1);

                break;
            case SHARE_RANGE_2:
                drawable = getResources().getDrawable(R.mipmap.share_range_2);
                btnLiveRange.setText(R.string.range_level_2);

                break;
            case SHARE_RANGE_3:
                drawable = getResources().getDrawable(R.mipmap.share_range_3);
                btnLiveRange.setText(R.string.range_level_3);

                break;
            case SHARE_RANGE_4:
                drawable = getResources().getDrawable(R.mipmap.share_range_4);
                btnLiveRange.setText(R.string.range_level_4);

                break;
        }

        // setCompoundDrawables draws with the bounds already on the drawable, so they are set here
        // from its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnLiveRange.setCompoundDrawables(drawable, null, null, null);
    }


    @OnClick(R.id.radio1)
    public void radio1(View v) {
        // The four radios are kept mutually exclusive by hand. Each handler writes its index to
        // share_range: radio1 to radio4 give 0 to 3, matching SHARE_RANGE_1 to SHARE_RANGE_4.
        radio1.setChecked(true);
        radio2.setChecked(false);
        radio3.setChecked(false);
        radio4.setChecked(false);
        share_range = 0;
    }

    @OnClick(R.id.radio2)
    public void radio2(View v) {
        radio1.setChecked(false);
        radio2.setChecked(true);
        radio3.setChecked(false);
        radio4.setChecked(false);
        share_range = 1;
    }

    @OnClick(R.id.radio3)
    public void radio3(View v) {
        radio1.setChecked(false);
        radio2.setChecked(false);
        radio3.setChecked(true);
        radio4.setChecked(false);
        share_range = 2;
    }

    @OnClick(R.id.radio4)
    public void radio4(View v) {
        radio1.setChecked(false);
        radio2.setChecked(false);
        radio3.setChecked(false);
        radio4.setChecked(true);
        share_range = 3;
    }


    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the screen with RES_COLSE only when no dialog is showing; while a
                // request's dialog is up, the key falls through to super.
                if (dialog == null || !dialog.isShowing()) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Swaps the main panel for the range picker; cancel and confim swap them back.
     */
    private void selectRange() {
        if (!isFinishing()) {
            selectLayout.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Forwards every result to the active share manager, if one has been created.
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Shows the event's message and then starts the room, whatever that message says.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShareCallbackEvent(ShareCallbackEvent event) {
        // Cancels any pending delayed room start from onResume, so this handler alone moves on.
        isShareReturn = false;

        ToastUtil2.showShortToast(getContext(), event.getMsg());

        setRoomState(mCurRoomId, mTransactionId);
    }

    /**
     * Behaves like a radio group that can also be emptied. Tapping the ticked box clears it and
     * sets share_type to -1, and tapping another ticks only that one; for example, tapping
     * qq_raido twice leaves share_type at -1 with no box ticked.
     */
    @OnClick({R.id.weibo_raido, R.id.pengyouquan_raido, R.id.qq_raido, R.id.weixin_raido, R.id.kongjian_raido})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weibo_raido:
                if (share_type == StartLiveActivity.SHARE_TYPE_WEIBO) {
                    weiboRaido.setChecked(false);
                    share_type = -1;
                } else {
                    weiboRaido.setChecked(true);
                    pengyouquanRaido.setChecked(false);
                    qqRaido.setChecked(false);
                    weixinRaido.setChecked(false);
                    kongjianRaido.setChecked(false);
                    share_type = StartLiveActivity.SHARE_TYPE_WEIBO;
                }
                break;
            case R.id.pengyouquan_raido:
                if (share_type == StartLiveActivity.SHARE_TYPE_PENGYOUQUAN) {
                    share_type = -1;
                    pengyouquanRaido.setChecked(false);
                } else {
                    weiboRaido.setChecked(false);
                    pengyouquanRaido.setChecked(true);
                    qqRaido.setChecked(false);
                    weixinRaido.setChecked(false);
                    kongjianRaido.setChecked(false);
                    share_type = StartLiveActivity.SHARE_TYPE_PENGYOUQUAN;
                }
                break;
            case R.id.qq_raido:
                if (share_type == StartLiveActivity.SHARE_TYPE_QQ) {
                    share_type = -1;
                    qqRaido.setChecked(false);
                } else {
                    weiboRaido.setChecked(false);
                    pengyouquanRaido.setChecked(false);
                    qqRaido.setChecked(true);
                    weixinRaido.setChecked(false);
                    kongjianRaido.setChecked(false);
                    share_type = StartLiveActivity.SHARE_TYPE_QQ;
                }
                break;
            case R.id.weixin_raido:
                if (share_type == StartLiveActivity.SHARE_TYPE_WEIXIN) {
                    share_type = -1;
                    weixinRaido.setChecked(false);
                } else {
                    weiboRaido.setChecked(false);
                    pengyouquanRaido.setChecked(false);
                    qqRaido.setChecked(false);
                    weixinRaido.setChecked(true);
                    kongjianRaido.setChecked(false);
                    share_type = StartLiveActivity.SHARE_TYPE_WEIXIN;
                }
                break;
            case R.id.kongjian_raido:
                if (share_type == StartLiveActivity.SHARE_TYPE_KONGJIAN) {
                    share_type = -1;
                    kongjianRaido.setChecked(false);
                } else {
                    weiboRaido.setChecked(false);
                    pengyouquanRaido.setChecked(false);
                    qqRaido.setChecked(false);
                    weixinRaido.setChecked(false);
                    kongjianRaido.setChecked(true);
                    share_type = StartLiveActivity.SHARE_TYPE_KONGJIAN;
                }
                break;
        }
    }


}
