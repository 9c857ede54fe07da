/*
 * Builds a payment order for one item and turns it into an H5 payment page. The five-argument
 * constructor stores the goods, price and media, and onCreate binds the views before calling
 * setupPayOrder, which fills a PayOrderReq. A tap on either payment button sets a pay type on that
 * shared order and serializes it with Gson. It then closes the dialog and posts the JSON to the
 * order submit URL. OkHttp's callbacks run off the main thread, so toasts go through
 * runOnUiThread, and a zero "result" opens the returned URL in WebActivity.
 */
package com.fenberix.changke.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.protocol.gift.PayOrderReq;
import com.fenberix.changke.ui.web.WebActivity;
import com.fenberix.changke.utils.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class PayDialog extends Dialog implements View.OnClickListener {
    private String logTag = PayDialog.class.getSimpleName();
    /**
     * These fields are set only by the five-argument constructor; setupPayOrder reads mediaInfo
     * and the network callbacks read activity.
     */
    private Activity activity;
    private ImageView cancelButton, wxPayButton, zfbPayButton;
    private TextView priceView;
    private MediaInfo mediaInfo;
    private String goodsName;
    private int goodsId;
    private int payAmount;
    /**
     * Built once in setupPayOrder, and onClick changes only its pay type before each request.
     */
    private PayOrderReq payOrder;

    public PayDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);

    }

    public PayDialog(@NonNull Activity context, int price, String goodsName, MediaInfo mediaInfo, int goodId) {
        this(context, R.style.MyDialog);
        this.activity = context;
        this.goodsName = goodsName;
        this.mediaInfo = mediaInfo;
        this.goodsId = goodId;
        this.payAmount = price;
    }

    /**
     * Needs the views found in onCreate and a non-null mediaInfo, and it is the only place the
     * buttons get listeners, so no click can reach onClick before payOrder exists.
     */
    private void setupPayOrder() {
        wxPayButton.setOnClickListener(this);
        zfbPayButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The tv_pay_price view shows goodsName.
        priceView.setText(goodsName);
        payOrder = new PayOrderReq();
        // The goods id is sent as a string, for example 42 becomes "42".
        payOrder.setGoodsId(goodsId + "");
        payOrder.setGoodsName(goodsName);
        payOrder.setPayAmt(payAmount);
        payOrder.setOsType(1);
        payOrder.setReturnUrl(ServerConfig.getInstance().getOrderStatusUrl());
        payOrder.setUids(mediaInfo.getUserId());
        payOrder.setMediaId(mediaInfo.getMediaId());
        // The buyer is the signed-in account, while setUids carries the media's owner.
        payOrder.setUserId(AccountManager.getInstance().getUserId());
    }

    public static void openWebPayPage(Activity context, String url, String
            title, String payType, int money) {
        Intent Intent = new Intent(context, WebActivity.class);
        Intent.putExtra("extra_url", url);
        Intent.putExtra("extra_title", title);
        Intent.putExtra("pay_type", payType);
        Intent.putExtra(WebActivity.PAY_MONEY, money);
        if (!(context instanceof Activity)) {
            Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Request code 200 is what the caller's onActivityResult will see when WebActivity
        // returns.
        context.startActivityForResult(Intent, 200);
    }

    private void requestPayUrl(String params) {
        // The dialog is closed before the network call, so the result is reported only by toasts
        // or by the web page.
        dismiss();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(Constants.jsonMediaType, params);
        Logger.logInfo(logTag, "   " + params);
        Request request = new Request.Builder()
                .url(ServerConfig.getInstance().getOrderSubmitUrl())
                .post(body)
                .build();
        Logger.logInfo(logTag, "request >>" + request.toString());

        // enqueue runs the call on OkHttp's own thread, which is why the UI work inside is posted
        // back through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network or connection failures show a short failure toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "获取支付链接失败", Toast.LENGTH_SHORT).show();
                    }
                });
                Logger.logInfo(logTag, "Error" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.logInfo(logTag, "    SDKRequestResponse    " + response);
                if (response != null) {
                    // The body is read into a string once, because an OkHttp body can be consumed
                    // only a single time.
                    String string = response.body().string();
                    Logger.logInfo(logTag, "    SDKRequestResponse    " + string);
                    try {
                        final JSONObject object = new JSONObject(string);
                        int resultCode = object.getInt("result");
                        // Any non-zero "result" is treated as a failed order and shows a long
                        // toast.
                        if (resultCode != 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "充值失败，请联系官方QQ:123456789", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            String h5PayUrl = object.getString("url");
                            Logger.logInfo(logTag, "   h5PayUrl:  " + h5PayUrl);
                            // The page opens with pay type "22" and money 0, whichever button
                            // started the request.
                            openWebPayPage(activity, h5PayUrl, activity.getString(R.string.charge_title), "22", 0);
                        }
                    } catch (Exception e) {
                        // A body that is not JSON, or one missing "result" or "url", ends up here
                        // and is only printed, so the user sees nothing.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        Gson gson = new Gson();
        // Both pay cases overwrite the same payOrder's pay type before serializing, so only the
        // last tap's type is sent.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_type_wx:
                payOrder.setPayType("30");
                requestPayUrl(gson.toJson(payOrder));
                break;
            case R.id.tv_type_zfb:
                payOrder.setPayType("22");
                requestPayUrl(gson.toJson(payOrder));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog);
        priceView = (TextView) findViewById(R.id.tv_pay_price);
        wxPayButton = (ImageView) findViewById(R.id.tv_type_wx);
        zfbPayButton = (ImageView) findViewById(R.id.tv_type_zfb);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        // Touching outside cancels the dialog without placing an order.
        setCanceledOnTouchOutside(true);
        // Called last because it attaches listeners to the views found just above.
        setupPayOrder();
    }
}
