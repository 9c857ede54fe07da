/*
 * Converts between the order server's JSON text and the app's beans. Each build method puts
 * Constant.APP_ID and the device uuid into a new JSONObject, adds call-specific keys, and returns
 * the object's text, or an empty string if anything throws. Each parse method reads a reply into a
 * fresh bean. On JSONException it prints the trace and returns the bean filled up to the failing
 * key, so callers get a bean even for malformed text and must check its fields.
 */
package com.prinodor.dxtraffic.util;

import android.content.Context;

import com.prinodor.dxtraffic.bean.CommentResp;
import com.prinodor.dxtraffic.bean.QueryNotificationResp;
import com.prinodor.dxtraffic.bean.QueryOrderKeyResp;
import com.fenberix.vpnsdk.util.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderJson
{
    
    public static QueryOrderKeyResp parseOrderKey(String strRes)
    {
        QueryOrderKeyResp queryOrderKeyResp = new QueryOrderKeyResp();
        try
        {
            JSONObject resJsonObj = new JSONObject(strRes);
            // getString throws when a key is missing, so the first absent key ends parsing, and
            // every later field, result included, stays null.
            queryOrderKeyResp.setOrderId(resJsonObj.getString("orderId"));
            queryOrderKeyResp.setAccessToken(resJsonObj.getString("accessToken"));
            queryOrderKeyResp.setAppPackage(resJsonObj.getString("appPackage"));
            queryOrderKeyResp.setOrderKey(resJsonObj.getString("orderKey"));
            queryOrderKeyResp.setDomain(resJsonObj.getString("domain"));
            queryOrderKeyResp.setPort(resJsonObj.getString("port"));
            queryOrderKeyResp.setMsg(resJsonObj.getString("msg"));
            queryOrderKeyResp.setPhone(resJsonObj.getString("phone"));
            queryOrderKeyResp.setAppSecret(resJsonObj.getString("appSecret"));
            queryOrderKeyResp.setAppId(resJsonObj.getString("appId"));
            // Read last among the required keys, so a non-null result means every required string
            // was present.
            queryOrderKeyResp.setResult(resJsonObj.getLong("result"));
            // isNull is true both for an absent key and for JSON null, so this optional value
            // never aborts parsing.
            if (!resJsonObj.isNull("keyEffectiveDuration"))
            {
                queryOrderKeyResp.setKeyEffectiveDuration(resJsonObj.getLong("keyEffectiveDuration"));
            }
            // Optional key as well: the proxy status the device last reported with stopService.
            if (!resJsonObj.isNull("proxyStatus"))
            {
                queryOrderKeyResp.setProxyStatus(resJsonObj.getString("proxyStatus"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return queryOrderKeyResp;
    }
    
    public static String buildOrderKeyRequest(Context context)
    {
        String jsonStr = "";
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("appId", Constant.APP_ID);
            // The uuid identifies the device to the server in every request built here.
            jsonObj.put("uuid", DeviceUtils.getUuid(context));
            System.out.println("UUID:" + DeviceUtils.getUuid(context));
            jsonStr = jsonObj.toString();
            // Logs the request text through Logger, so it appears only when ApiConfig.debug is
            // set.
            Logger.debug("creatCheckJson-1-" + jsonStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonStr;
    }
    
    public static String buildStopServiceRequest(String orderId, int type, Context context)
    {
        String jsonStr = "";
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("appId", Constant.APP_ID);
            jsonObj.put("uuid", DeviceUtils.getUuid(context));
            // type and orderId are sent as given; JSONObject.put with a null orderId removes the
            // key instead of storing it.
            jsonObj.put("type", type);
            jsonObj.put("orderId", orderId);
            jsonStr = jsonObj.toString();
            Logger.debug("creatCheckJson-1-" + jsonStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonStr;
    }
    
    public static CommentResp parseResult(String strRes)
    {
        // msg stays null if "result" or "msg" cannot be read; because result is set before msg, a
        // reply missing only msg still keeps its result.
        CommentResp commentResp = new CommentResp();
        
        try
        {
            JSONObject resJsonObj = new JSONObject(strRes);
            commentResp.setResult(resJsonObj.getLong("result"));
            commentResp.setMsg(resJsonObj.getString("msg"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return commentResp;
    }
    
    public static String buildNotificationRequest(Context context)
    {
        String jsonStr = "";
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("appId", Constant.APP_ID);
            jsonObj.put("uuid", DeviceUtils.getUuid(context));
            jsonStr = jsonObj.toString();
            Logger.debug("creatCheckJson-1-" + jsonStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonStr;
    }
    
    public static QueryNotificationResp parseNotification(String strRes)
    {
        QueryNotificationResp queryNotificationResp = new QueryNotificationResp();
        try
        {
            JSONObject resJsonObj = new JSONObject(strRes);
            // getInt also accepts a number sent as a numeric string; it throws for other text,
            // which stops the parse.
            queryNotificationResp.setStatus(resJsonObj.getInt("status"));
            queryNotificationResp.setEndTime(resJsonObj.getString("endTime"));
            queryNotificationResp.setFlowBalance(resJsonObj.getInt("flowBalance"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return queryNotificationResp;
    }
    
    public static String buildInitRequest(Context context)
    {
        String jsonStr = "";
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("appId", Constant.APP_ID);
            jsonObj.put("uuid", DeviceUtils.getUuid(context));
            // Fields with no value to report are sent as empty strings rather than left out, so
            // each key is still present.
            jsonObj.put("channelId", "");
            jsonObj.put("mac", "");
            jsonObj.put("imsi", DeviceInfo.getImsi(context));
            jsonObj.put("imei", DeviceInfo.getImei(context));
            // osType and appVersion are fixed strings, not read from the device.
            jsonObj.put("osType", "1");
            jsonObj.put("appVersion", "1.0.0");
            jsonObj.put("factory", DeviceInfo.getFactory());
            jsonObj.put("model", "");
            // Concatenation sends the network type as a string, like the fixed fields around it.
            jsonObj.put("networkType", DeviceInfo.getNetworkType(context) + "");
            jsonObj.put("androidId", DeviceInfo.getAndroidId(context));
            jsonObj.put("idfa", "");
            jsonStr = jsonObj.toString();
            Logger.debug("initReport-1-" + jsonStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonStr;
    }
    
}
