/*
 * Presents a gift panel anchored to the bottom of the screen for a live room, loads the gift list
 * and the user's balance from the server, and sends a purchase when the panel reports a tap. show
 * reuses the cached gift list and balance, resets the panel and always refreshes the balance.
 * onBuyGiftClick passes the gift to buyGift, which posts a purchase only once the room, receiver
 * and transaction ids have all been set through the setters. With only a room id set, it asks the
 * presenter for room details instead. A purchase answer refreshes the balance, opens a low-balance
 * prompt, or shows the error for its result code.
 */
package com.fenberix.changke.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.GiftLogic;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.gift.BuyGiftResp;
import com.fenberix.changke.network.http.gift.QueryGiftsResp;
import com.fenberix.changke.network.http.gift.model.QueryGiftInfo;
import com.fenberix.changke.network.http.user.QueryUserCurrencysResp;
import com.fenberix.changke.ui.live.MoblePresenter;
import com.fenberix.changke.ui.widget.GiftLayout;
import com.fenberix.changke.util.ChatLauncher;
import com.fenberix.changke.util.StatisticsUtil;
import com.fenberix.changke.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 直播间礼物对话框。
 * 负责query礼物数据，query余额并渲染礼物view。
 */
public class LiveGiftDialog extends Dialog implements GiftLayout.OnBuyGiftListener {
    static final String TAG = LiveGiftDialog.class.getSimpleName();
    /**
     * Cached gift list shared by show and the query callback. Only a successful, non-empty answer
     * replaces it, so an empty answer keeps the old list.
     */
    List<QueryGiftInfo> data = new ArrayList<>();

    private Long roomId;
    private Long reciverId;
    private String transactionId;

    /**
     * Created in onCreate, so it is null until the dialog is first shown; the callbacks guard
     * against that with isShowing or a null check.
     */
    GiftLayout giftLayout;
    //查询到的余额
    Long price;
    private MoblePresenter presenter;

    public LiveGiftDialog(Context context, MoblePresenter presenter){
        super(context, R.style.dialog2);
        this.presenter = presenter;
    }


    /**
     * 查询可用的礼物列表
     */
    private void queryGiftData(){
        GiftLogic.queryGiftsReq(0, 0, "1", new Base64Callback<QueryGiftsResp>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(QueryGiftsResp queryGiftsResp) {
                Log.d(TAG, queryGiftsResp.toString());
                // On success with at least one gift, the cache is replaced, and the panel is
                // redrawn only while the dialog is visible; otherwise show draws the cache later.
                // Any other result closes a visible dialog and shows the server message as a
                // toast.
                if(queryGiftsResp.getResult().equals(ResultCode.SUCCESS)) {
                    if (queryGiftsResp.getQueryGiftInfos() != null && queryGiftsResp.getQueryGiftInfos().size() > 0) {
                        data.clear();
                        data.addAll(queryGiftsResp.getQueryGiftInfos());
                        if (isShowing())
                            giftLayout.setGifts(data);
                    }
                } else {
                    if(isShowing()){
                        dismiss();
                        ToastUtil2.showShortToast(getContext(), queryGiftsResp.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 查询用户的余额
     */
    final void queryPrice(){
        UserLogic.queryUserCurrency(new Base64Callback<QueryUserCurrencysResp>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(QueryUserCurrencysResp queryUserCurrencysResp) {
                Log.d(TAG, "price resp:"+queryUserCurrencysResp);
                if(queryUserCurrencysResp.getResult().equals(ResultCode.SUCCESS)){
                    // Only currency "1" is read. The value is cached so the next show can display
                    // it before the fresh query returns.
                    price = queryUserCurrencysResp.getPrice("1");
                    // This can run from initData before onCreate has created the panel, hence the
                    // null check.
                    if(giftLayout!= null)
                       giftLayout.setPrice(price);
                }
            }
        });
    }

    /**
     * 发送购买礼物请求
     */
    private void buyGift(QueryGiftInfo giftInfo) {
        // All three ids are needed for a purchase. If any is missing, the tap sends nothing; if
        // only the room id is known, the presenter is asked to query room details again.
        if(reciverId != null&&roomId != null && transactionId != null) {
            // The quantity is fixed at one gift per tap.
            GiftLogic.buyGiftReq(getContext(), roomId, reciverId, transactionId, giftInfo.getGiftId(), 1, new Base64Callback<BuyGiftResp>() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(BuyGiftResp buyGiftResp) {
                    if(buyGiftResp.getResult().equals(ResultCode.SUCCESS)){
                        // After a successful purchase, the balance is queried again so the panel
                        // can show the new amount.
                        queryPrice();
                        ToastUtil2.showShortToast(getContext().getString(R.string.send_gift_success), getContext());
                        StatisticsUtil.onEvent(getContext(), StatisticsUtil.SEND_GIFT_EVENT);
                    }else if(buyGiftResp.getResult().equals(ResultCode.NO_MONEY)){
                        // A NO_MONEY result opens the two-button prompt instead of an error toast.
                        showNoMoneyDialog();
                    }else{
                        ResultCode.showError(getContext(), buyGiftResp.getResult());
                    }
                }
            });
        }
        //如果只有roomId的话想办法再次进行数据同步
        else if(roomId != null){
            presenter.queryRoomDetail(roomId);
        }
    }





    @Override
    public void show() {
        // super.show() must come first because on the first show it runs onCreate, which creates
        // the giftLayout used below.
        super.show();
        //直接使用之前的数据显示,若无则重新查询
        if(data != null && data.size() > 0)
            giftLayout.setGifts(data);
        else
            queryGiftData();
        //直接使用之前的资金详情显示,若无则重新查询
        if(price != null)
            giftLayout.setPrice(price);
        // The panel is reset on every show, and the balance is refreshed even when a cached value
        // was just drawn.
        giftLayout.reset();
        queryPrice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftLayout = (GiftLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_layout_gift,null);
        setContentView(giftLayout);
        giftLayout.setOnBuyGiftListener(this);
        // Unlike the two helper dialogs, this panel closes when the user taps outside it.
        setCanceledOnTouchOutside(true);
        windowDeploy();
    }

    /**
     * Lets the caller fetch the gift list and balance before the first show. The results are kept
     * in data and price and are drawn when show runs.
     */
    public void initData(){
        queryGiftData();
        queryPrice();
    }

    /**
     * Takes the full display width, keeps the height unchanged and pins the window to the bottom
     * edge.
     */
    public void windowDeploy() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        layoutParams.width = display.getWidth();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    //礼物外观的点击礼物监听事件
    @Override
    public void onBuyGiftClick(QueryGiftInfo queryGiftInfo) {
        // The purchase request is sent before the dismissal decision. A gift whose bursts is "0"
        // closes the panel; any other value, for example "10" or null, is handed to the panel
        // through setBursts.
        buyGift(queryGiftInfo);
        //bursts为"0"时，购买礼物后关闭礼物对话框
        if(queryGiftInfo.getBursts() != null && queryGiftInfo.getBursts().equals("0"))
            dismiss();
        //否则把bursts交给礼物外观显示
        else
            giftLayout.setBursts(queryGiftInfo.getBursts());
    }

    /**
     * This id, together with the receiver and transaction ids, must be set before buyGift will
     * post a purchase.
     */
    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setReciverId(Long reciverId) {
        this.reciverId = reciverId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * 显示余额不足对话框
     */
    public void showNoMoneyDialog(){
        // Confirm dismisses the prompt and starts ChatLauncher with this dialog's context; cancel
        // only dismisses the prompt. Neither choice touches the gift panel.
        LiveDoubleButtonDialog noMoneyDialog = new LiveDoubleButtonDialog(getContext(), getContext().getString(R.string.cancel), getContext().getString(R.string.confim), getContext().getString(R.string.no_money_tip), new LiveDoubleButtonDialog.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if(confirm){
                    ChatLauncher.launch(getContext());
                }
            }
        });
        noMoneyDialog.show();
    }

}
