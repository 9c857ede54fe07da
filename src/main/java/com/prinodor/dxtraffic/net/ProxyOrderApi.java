/*
 * Fetches an order key and the order's proxy details from a remote server, and can also query
 * notification data, report a stopped service and send an init report. Each method posts a JSON
 * body built by OrderJson to Constant.BASE_URL plus a path, through one OkHttpClient that all
 * eight methods create lazily and share. Order-key replies are parsed by OrderJson and copied into
 * static fields of Constant and ApiConfig. Those fields feed TrafficLib.openProxy and local
 * broadcasts that carry the order id and token. Some methods enqueue the request and act on
 * OkHttp's callback threads, some block on execute(), and reportProxyStatus runs execute() on a
 * thread it starts itself.
 */
package com.prinodor.dxtraffic.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.prinodor.dxtraffic.config.ApiConfig;
import com.prinodor.dxtraffic.bean.QueryNotificationResp;
import com.prinodor.dxtraffic.bean.QueryOrderKeyResp;
import com.prinodor.dxtraffic.bean.TrafficEvent;
import com.prinodor.dxtraffic.core.ProxyHelper;
import com.prinodor.dxtraffic.core.TrafficLib;
import com.prinodor.dxtraffic.listener.DistributeResultListener;
import com.prinodor.dxtraffic.listener.HttpSimpleCallBackListener;
import com.prinodor.dxtraffic.util.Logger;
import com.prinodor.dxtraffic.util.OrderJson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ProxyOrderApi {
    /**
     * Built on first use by whichever method runs first, with only a 5000 ms connect timeout set;
     * every method reuses the same instance, so all requests share its connection pool and
     * dispatcher.
     */
    private static OkHttpClient httpClient;
    private static boolean ready=true;
    /**
     * Set when startCheckOrderAsync re-sends after a non-200 reply, and cleared by the next
     * non-200 reply or by a 200 reply with an accepted code, so a run of failures causes one
     * re-send rather than a loop; a 200 reply with a rejected code leaves the flag as it was.
     */
    private static boolean retrying=false;

    /**
     * Sends the notification request asynchronously and returns at once. On a 200 reply, the
     * parsed end time, status and flow balance are copied into a new TrafficEvent and passed to
     * listener.onResult with the value 13. Non-200 replies and network failures are only logged,
     * so the listener is then not called at all.
     */
    public static void queryNotificationWithListener(final DistributeResultListener listener) {

        com.prinodor.dxtraffic.util.Logger.log("queryNotification1");
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }
        RequestBody requestBody;

        // The body is built from TrafficLib.mContext, not from a parameter, so the request depends
        // on whatever that static field holds at call time.
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildNotificationRequest(TrafficLib.mContext));
        Request request = new Request.Builder()
                .url(com.fenberix.vpnsdk.util.Constant.BASE_URL + "queryNotification")
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        com.prinodor.dxtraffic.util.Logger.log("queryNotification2");
        // enqueue returns immediately, and both callbacks run on OkHttp's dispatcher threads, not
        // on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the code() check so it is logged whatever the outcome.
                String res = response.body().string();
                com.prinodor.dxtraffic.util.Logger.log("queryNotification-1--" + res);
                if (response.code() == 200) {
                    QueryNotificationResp notificationResp = OrderJson.parseNotification(res);
                    TrafficEvent event = new TrafficEvent();
                    event.endTime = notificationResp.getEndTime();
                    event.status = notificationResp.getStatus();
                    event.flowBalance = notificationResp.getFlowBalance();
                    // listener is used without a null check, so callers must pass a non-null
                    // listener.
                    listener.onResult(13, event);
                    com.prinodor.dxtraffic.util.Logger.log("queryNotification-2-" + notificationResp.toString());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                com.prinodor.dxtraffic.util.Logger.log("queryNotification" + e.getMessage());
            }
        });
    }
    /**
     * Posts the stop-service request for address and port on a newly started thread and returns
     * immediately. Any outcome reaches listener, which may be null, on that thread and not on the
     * caller's.
     */
    public static void reportProxyStatus(final String address,final int port,
                                         final HttpSimpleCallBackListener listener,
                                         final Context context){
        new Thread(){
            @Override
            public void run() {
                super.run();
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(5000, TimeUnit.MILLISECONDS)
                            .build();
                }
                RequestBody requestBody;
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildStopServiceRequest(address,port,context));
                Request request = new Request.Builder()
                        .url(com.fenberix.vpnsdk.util.Constant.BASE_URL+"stopService")
                        .post(requestBody)
                        .build();
                Call call = httpClient.newCall(request);
                try {
                    // execute() blocks only the thread started above, so this method is safe to
                    // call from any thread without waiting.
                    Response response = call.execute();
                    String res = response.body().string();
                    com.prinodor.dxtraffic.util.Logger.log("reportProxyStatus-" +res);
                    // onSuccess needs both code()==200 and a result of 0. Any other non-exception
                    // outcome calls neither onSuccess nor onFailure.
                    if (response.code() == 200) {
                        if(OrderJson.parseResult(res).getResult()==0&&listener!=null)
                        listener.onSuccess();
                    }
                }catch (Exception e){
                    // Catching Exception rather than IOException also routes parse errors and
                    // other runtime failures to onFailure.
                    e.printStackTrace();
                    if(listener!=null)
                        listener.onFailure();
                }
            }
        }.start();
    }
    /**
     * Requests the order key asynchronously. On a 200 reply with an accepted code and a non-empty
     * order key and id, it stores the order in Constant and ApiConfig, opens the proxy when
     * ProxyHelper is enabled, refreshes the traffic display and broadcasts the id and token. retry
     * narrows which codes count as accepted.
     */
    public static void startCheckOrderAsync( final boolean retry,final Context context){
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }
        RequestBody requestBody;
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildOrderKeyRequest(context));
        Request request = new Request.Builder()
                .url(com.fenberix.vpnsdk.util.Constant.BASE_URL+"getOrderKey")
                .post(requestBody)
                .build();
       Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and logged before the code() check, so non-200 replies are logged
                // too.
                String res = response.body().string();
                com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-1-"+retry+"-"+res);
                if (response.code() == 200) {
                    QueryOrderKeyResp  orderKeyResp  = OrderJson.parseOrderKey(res);
                    com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-2-" +  orderKeyResp.toString());
                    // TEST_MSG is set from the reply before the code is checked, so the status
                    // text changes even when the code is later rejected.
                    TrafficLib.TEST_MSG = "代理状态："+orderKeyResp.getProxyStatus();
                    com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-31-" +(orderKeyResp.getCode() == 0) +"-"+(retry? false:(orderKeyResp.getCode() == 1))
                            );
                    // With retry false, codes 0 and 1 are accepted; with retry true, only 0 is.
                    // Example: code 1 with retry true evaluates false||false and goes to the
                    // clearing branch, while the same code with retry false evaluates false||true
                    // and is accepted.
                    if (orderKeyResp.getCode() == 0||(retry? false:(orderKeyResp.getCode() == 1))) {
                        retrying=false;
                        com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-32-");
                        // When the code is accepted but the key or the id is empty, nothing is
                        // stored, opened, shown or broadcast.
                        if (!TextUtils.isEmpty(orderKeyResp.getOrderKey()) && !TextUtils.isEmpty(orderKeyResp.getOrderId())) {
                            com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = orderKeyResp.getOrderId();
                            com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = orderKeyResp.getOrderKey();
                            com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = orderKeyResp.getPackageName();
                            com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = orderKeyResp.getAddress();
                            com.fenberix.vpnsdk.util.Constant.PROXY_PHONE = orderKeyResp.getPhone();
                            ApiConfig.proxyHost = orderKeyResp.getAddress();
                            ApiConfig.orderKey = orderKeyResp.getOrderKey();
                            ApiConfig.appKey = orderKeyResp.getPrimaryInfo();
                            ApiConfig.appSecret = orderKeyResp.getSecondaryInfo();
                            String port = orderKeyResp.getPort();
                            // The Constant and ApiConfig fields above are written before openProxy
                            // runs. When ProxyHelper is not enabled, only the status text changes
                            // and the proxy is not opened.
                            if(ProxyHelper.isEnabled()){
                                TrafficLib.TEST_MSG = "代理状态："+orderKeyResp.getProxyStatus()+" 代理地址:"+orderKeyResp.getAddress()+"/"+orderKeyResp.getPort()+"   本机号码:"+orderKeyResp.getPhone();
                                TrafficLib.getInstance().openProxy();
                            }else{

                                TrafficLib.TEST_MSG = "代理状态：未开启 代理地址:"+orderKeyResp.getAddress()+"/"+orderKeyResp.getPort()+"   本机号码:"+orderKeyResp.getPhone();
                            }
                            // showTraffic(12, null) runs whether or not openProxy was called.
                            TrafficLib.getInstance().showTraffic(12,null);
                            // proxyPort changes only for a non-empty, all-digit port, and
                            // otherwise keeps its previous value. It is assigned after openProxy
                            // has already been called. A digit string beyond int range, such as
                            // 99999999999, makes Integer.valueOf throw NumberFormatException
                            // inside this callback.
                            if (!TextUtils.isEmpty(port)&&TextUtils.isDigitsOnly(port)) {
                                ApiConfig.proxyPort = Integer.valueOf(port);
                            }
                            com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-4-" +  orderKeyResp.toString());
                            Intent intent = new Intent("com.fenberix.vpnsdk.GEt.ORDER");
                            intent.putExtra("vpn.get.order.id", orderKeyResp.getOrderId());
                            intent.putExtra("vpn.get.order.token", orderKeyResp.getToken());
                            // LocalBroadcastManager delivers the intent only to receivers
                            // registered in this process.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                } else{
                        // A rejected code clears the Constant order fields and sets PROXY_PORT to
                        // 0. It leaves ApiConfig as it was and then refreshes the display.
                        com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-5-");
                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = "";
                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = "";
                        com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = "";
                        com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = "";
                        com.fenberix.vpnsdk.util.Constant.PROXY_PORT = 0;
                        com.fenberix.vpnsdk.util.Constant.PROXY_PHONE = "";
                        TrafficLib.getInstance().showTraffic(12,null);
                    }
                }else{
            com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-6-");
            // A failed response is retried once; a failed retry clears the flag again.
            if (!retrying) {
                com.prinodor.dxtraffic.util.Logger.log("startCheckOrderAsync-7-");
                retrying=true;
                // The re-send reuses the same retry and context and runs as a new asynchronous
                // call, so this callback returns before the second reply arrives.
                startCheckOrderAsync(retry,context);
            } else {
                retrying=false;
            }
        }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only printed: there is no re-send, no field change and no
                // display refresh.
                e.printStackTrace();
            }
        });
    }
    /**
     * Blocking version of the order-key request, built from TrafficLib.mContext; on Android,
     * execute() must not run on the main thread. It returns true only for a 200 reply with a
     * non-negative code and a non-empty order key and id, after storing the order and calling
     * openProxy.
     */
    public static boolean startCheckOrder() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }
        RequestBody requestBody;
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildOrderKeyRequest(TrafficLib.mContext));
        Request request = new Request.Builder()
                .url(com.fenberix.vpnsdk.util.Constant.BASE_URL+"getOrderKey")
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        try {
            // execute() blocks the caller until a reply arrives or the connection fails; only the
            // connect timeout of 5000 ms is configured.
            Response response = call.execute();
            String res = response.body().string();
            com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-1-" +res);
            if (response.code() == 200) {
                QueryOrderKeyResp  orderKeyResp  = OrderJson.parseOrderKey(res);
                com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-2-" + orderKeyResp.toString());
                // Any non-negative code is accepted, for example 0, 1 or 2, which is wider than
                // startCheckOrderAsync.
                if(orderKeyResp.getCode()>=0) {

                    if (!TextUtils.isEmpty(orderKeyResp.getOrderKey())&&!TextUtils.isEmpty(orderKeyResp.getOrderId())){
                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = orderKeyResp.getOrderId();

                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = orderKeyResp.getOrderKey();
                        com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = orderKeyResp.getPackageName();
                        com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = orderKeyResp.getAddress();
                        com.fenberix.vpnsdk.util.Constant.PROXY_PHONE = orderKeyResp.getPhone();
                        ApiConfig.proxyHost = orderKeyResp.getAddress();
                        ApiConfig.orderKey = orderKeyResp.getOrderKey();
                        ApiConfig.appKey = orderKeyResp.getPrimaryInfo();
                        ApiConfig.appSecret = orderKeyResp.getSecondaryInfo();
                        Intent intent = new Intent("com.fenberix.vpnsdk.GEt.ORDER");
                        intent.putExtra("vpn.get.order.id", orderKeyResp.getOrderId());
                        intent.putExtra("vpn.get.order.token", orderKeyResp.getToken());
                        String port = orderKeyResp.getPort();
                        TrafficLib.TEST_MSG = "代理地址:"+orderKeyResp.getAddress()+"/"+orderKeyResp.getPort()+"   本机号码:"+orderKeyResp.getPhone();
                        // openProxy is called here without checking ProxyHelper.isEnabled(), and
                        // no traffic display refresh follows.
                        TrafficLib.getInstance().openProxy();
                        if (!TextUtils.isEmpty(port)&&TextUtils.isDigitsOnly(port)) {
                            ApiConfig.proxyPort = Integer.valueOf(port);
                        }
                        return true;
                    }
                }else{
                    // A negative code clears the Constant order fields and the port, but not
                    // PROXY_PHONE or the ApiConfig values, and the method then returns false.
                    com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-3-" +orderKeyResp.toString());
                    com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_PORT = 0;
                }

            }
        } catch (IOException e) {
            // Only IOException is caught; runtime exceptions, such as a NumberFormatException from
            // an out-of-range port, propagate to the caller.
            e.printStackTrace();
        }
        // Also reached on IOException, on a code() value other than 200, and when key or id is empty.
        return false;
    }
    /**
     * Same blocking flow and true/false rule as startCheckOrder, but it uses the given context,
     * also stores the token in Constant.ACCESS_TOKEN and broadcasts the order before opening the
     * proxy.
     */
    public static boolean startCheckOrderForContext(final Context context) {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }
        RequestBody requestBody;
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildOrderKeyRequest(context));
        Request request = new Request.Builder()
                .url(com.fenberix.vpnsdk.util.Constant.BASE_URL+"getOrderKey")
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        try {
            Response response = call.execute();
            String res = response.body().string();
            com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-1-" +res);

            if (response.code() == 200) {
                QueryOrderKeyResp  orderKeyResp  = OrderJson.parseOrderKey(res);
                com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-2-" + orderKeyResp.toString());
                if(orderKeyResp.getCode()>=0) {

                    if (!TextUtils.isEmpty(orderKeyResp.getOrderKey())&&!TextUtils.isEmpty(orderKeyResp.getOrderId())){
                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = orderKeyResp.getOrderId();
                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = orderKeyResp.getOrderKey();
                        com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = orderKeyResp.getPackageName();
                        com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = orderKeyResp.getAddress();
                        com.fenberix.vpnsdk.util.Constant.PROXY_PHONE = orderKeyResp.getPhone();
                        com.fenberix.vpnsdk.util.Constant.ACCESS_TOKEN = orderKeyResp.getToken();
                        ApiConfig.proxyHost = orderKeyResp.getAddress();
                        ApiConfig.orderKey = orderKeyResp.getOrderKey();
                        ApiConfig.appKey = orderKeyResp.getPrimaryInfo();
                        ApiConfig.appSecret = orderKeyResp.getSecondaryInfo();
                        // Constant.IS_INIT selects the broadcast: when set, the order action with
                        // id and token is sent; otherwise the manager action is sent with the same
                        // id and token plus vpn.manager.data set to true.
                        if (com.fenberix.vpnsdk.util.Constant.IS_INIT) {
                            Intent intent = new Intent("com.fenberix.vpnsdk.GEt.ORDER");
                            intent.putExtra("vpn.get.order.id", orderKeyResp.getOrderId());
                            intent.putExtra("vpn.get.order.token", orderKeyResp.getToken());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }else{
                            Intent intent = new Intent("com.fenberix.vpnsdk.manager");
                            intent.putExtra("vpn.manager.data", true);
                            intent.putExtra("vpn.get.order.id",orderKeyResp.getOrderId());
                            intent.putExtra("vpn.get.order.token", orderKeyResp.getToken());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                        String port = orderKeyResp.getPort();
                        TrafficLib.TEST_MSG = "代理地址:"+orderKeyResp.getAddress()+"/"+orderKeyResp.getPort()+"   本机号码:"+orderKeyResp.getPhone();
                        TrafficLib.getInstance().openProxy();
                        if (!TextUtils.isEmpty(port)&&TextUtils.isDigitsOnly(port)) {
                            ApiConfig.proxyPort = Integer.valueOf(port);
                        }
                        return true;
                    }
                }else{
                    com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-3-" +orderKeyResp.toString());
                    com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_PORT = 0;
                }

            }
        } catch (IOException e) {
            // As in startCheckOrder, only IOException is caught, and the method falls through to
            // false on a network failure, a non-200 reply or an empty key or id.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the app/init report asynchronously and does not use the outcome. The reply body is
     * logged whatever its status code, and a failure is only printed.
     */
    public static void initReport(Context context){

        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }
        RequestBody requestBody;
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildInitRequest(context));
        Request request = new Request.Builder()
                .url(com.fenberix.vpnsdk.util.Constant.BASE_URL+"app/init")
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                com.prinodor.dxtraffic.util.Logger.log("initReport-2-"+res);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * Sends the same notification request as queryNotificationWithListener, using the given
     * context. On a 200 reply, the flow balance, end time and status go out as extras of a local
     * vpn.flow.action broadcast instead of to a listener.
     */
    public static void queryNotificationBroadcast(final Context context){

        // The log tags are the same as in queryNotificationWithListener, so the log lines alone do
        // not show which of the two ran.
        com.prinodor.dxtraffic.util.Logger.log("queryNotification1");
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }
        RequestBody requestBody;

        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildNotificationRequest(context));
        Request request = new Request.Builder()
                .url(com.fenberix.vpnsdk.util.Constant.BASE_URL+"queryNotification")
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        com.prinodor.dxtraffic.util.Logger.log("queryNotification2");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                com.prinodor.dxtraffic.util.Logger.log("queryNotification-1--"+res);
                if (response.code() == 200) {
                   QueryNotificationResp  notificationResp  = OrderJson.parseNotification(res);
                    Intent intent = new Intent("vpn.flow.action");
                    intent.putExtra("vpn.flow.data", notificationResp.getFlowBalance());
                    intent.putExtra("vpn.flow.date", notificationResp.getEndTime());
                    intent.putExtra("vpn.flow.status", notificationResp.getStatus());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    com.prinodor.dxtraffic.util.Logger.log("queryNotification-2-" + notificationResp.toString());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("queryNotification"+e.getMessage());
            }
        });
    }
    /**
     * Blocking order-key request that returns the results in an array and never opens the proxy:
     * slots 0 and 1 hold the primary and secondary info, and slots 2 and 3 hold the order id and
     * token. Being synchronized, it runs one request at a time across callers of this method only.
     */
    public static synchronized String[] fetchOrderInfo(Context context){
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }
        RequestBody requestBody;
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), OrderJson.buildOrderKeyRequest(context));
        Request request = new Request.Builder()
                .url(com.fenberix.vpnsdk.util.Constant.BASE_URL+"getOrderKey")
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        // Only slot 0 is preset to an empty string; slots 1 to 3 stay null unless filled. For
        // example, an IOException or a non-200 reply returns {"", null, null, null}, so callers
        // can test result[0] for emptiness.
        String[] result = new String[4];
        result[0] = "";
        try {
            Response response = call.execute();
            String res = response.body().string();
            com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-1-" +res);
            // A non-200 reply leaves the Constant fields unchanged.
            if (response.code() == 200) {
                QueryOrderKeyResp  orderKeyResp  = OrderJson.parseOrderKey(res);
                com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-2-" + orderKeyResp.toString());
                if(orderKeyResp.getCode()>=0) {

                    // Success is judged by the primary and secondary info rather than by the order
                    // key and id. The Constant fields are then stored even when the id or token is
                    // empty, while ApiConfig is not touched.
                    if (!TextUtils.isEmpty(orderKeyResp.getPrimaryInfo())&& !TextUtils.isEmpty(orderKeyResp.getSecondaryInfo())){
                       result[0] = orderKeyResp.getPrimaryInfo();
                       result[1] = orderKeyResp.getSecondaryInfo();
                        // The id and token are returned only as a pair: if either is empty, slots
                        // 2 and 3 both stay null.
                        if (!TextUtils.isEmpty(orderKeyResp.getToken())&& !TextUtils.isEmpty(orderKeyResp.getOrderId())) {
                            result[2] = orderKeyResp.getOrderId();
                            result[3] = orderKeyResp.getToken();
                        }
                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = orderKeyResp.getOrderId();
                        com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = orderKeyResp.getOrderKey();
                        com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = orderKeyResp.getPackageName();
                        com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = orderKeyResp.getAddress();
                        com.fenberix.vpnsdk.util.Constant.PROXY_PHONE = orderKeyResp.getPhone();
                        com.fenberix.vpnsdk.util.Constant.ACCESS_TOKEN = orderKeyResp.getToken();
                    }
                }else{
                    // A negative code clears the Constant order fields and the port, and the array
                    // keeps its initial value {"", null, null, null}.
                    com.prinodor.dxtraffic.util.Logger.log("startCheckOrder-3-" +orderKeyResp.toString());
                    com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_ID = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_ORDER_KEY = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_PACKGE_NAME = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_ADDRESS = "";
                    com.fenberix.vpnsdk.util.Constant.PROXY_PORT = 0;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
