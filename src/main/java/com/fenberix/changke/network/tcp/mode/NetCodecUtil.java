package com.fenberix.changke.network.tcp.mode;

import android.util.Base64;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.fenberix.changke.network.http.chat.BaseSignal;
import com.fenberix.changke.network.http.chat.HeartbeatResp;
import com.fenberix.changke.network.http.chat.KeyResp;
import com.fenberix.changke.network.http.chat.message.QueryMsgsResp;
import com.fenberix.changke.network.http.chat.message.SendMsgResp;
import com.fenberix.changke.network.http.chat.model.BizNotify;
import com.fenberix.changke.network.http.chat.model.LoginNotify;
import com.fenberix.changke.network.http.chat.model.LogoutNotify;
import com.fenberix.changke.network.http.chat.model.MsgNotify;
import com.fenberix.changke.network.http.chat.user.LoginResp;
import com.fenberix.changke.network.http.chat.user.QueryPeopleCountResp;
import com.fenberix.changke.network.http.chat.user.QueryFenberixIdsResp;
import com.fenberix.changke.util.ArrayUtil;
import com.fenberix.changke.util.ByteUtil;

import java.io.UnsupportedEncodingException;

/**
 * @description : 编解码工具类
 */
public class NetCodecUtil {


    public static NetAccessHeader decodeHeader(byte[] buff) {
        NetAccessHeader header = new NetAccessHeader();
        header.setStartCode((byte) '\u000F');
        byte[] bodyLengthBytes = new byte[4];
        System.arraycopy(buff, 1, bodyLengthBytes, 0, bodyLengthBytes.length);

        byte[] msgCodeBytes = new byte[4];
        System.arraycopy(buff, 1 + bodyLengthBytes.length, msgCodeBytes, 0, msgCodeBytes.length);

        byte[] extBytes = new byte[4];
        System.arraycopy(buff, 1 + bodyLengthBytes.length + msgCodeBytes.length, extBytes, 0, extBytes.length);
        int bodyLength = ByteUtil.bytesToInt(bodyLengthBytes);
        int msgCode = ByteUtil.bytesToInt(msgCodeBytes);
        int ext = ByteUtil.bytesToInt(extBytes);
        header.setBodyLength(bodyLength);
        header.setMsgCode(msgCode);
        header.setExt(ext);
        return header;
    }

    public static byte[] encodeHeader(int bodyLength, int msgCode, int ext) {

        byte[] ret = new byte[NetAccessHeader.HEADER_LENGTH];
        ret[0] = (byte) '\u000F';

        byte[] bodyLengthBytes = ByteUtil.intToBytes(bodyLength);
        byte[] msgCodeBytes = ByteUtil.intToBytes(msgCode);
        byte[] extBytes = ByteUtil.intToBytes(ext);

        System.arraycopy(bodyLengthBytes, 0, ret, 1, bodyLengthBytes.length);
        System.arraycopy(msgCodeBytes, 0, ret, 1+ bodyLengthBytes.length,  bodyLengthBytes.length);
        System.arraycopy(extBytes, 0, ret, 1+bodyLengthBytes.length+bodyLengthBytes.length, extBytes.length);

        return ret;
    }

    /**
     * 对消息头的编码
     *
     * @param bodyLength 消息体长度
     * @param msgCode    消息类型
     * @return 消息头字节流
     */
    public static byte[] encodeHeader(int bodyLength, int msgCode) {
        return encodeHeader(bodyLength, msgCode, 0);
    }

    public static byte[] encodeSignal(BaseSignal signal) {
        byte[] ret = null;
        if (signal != null) {
            try {
                byte[] body = null;

                Gson gson = new Gson();
                String str = gson.toJson(signal);

                body = Base64.encode(str.getBytes("UTF-8"), Base64.NO_WRAP);

                byte[] header = NetCodecUtil.encodeHeader(body.length, signal.getMsgCode());
                ret = ArrayUtil.concat(header, body);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
            return ret;
    }

    public static BaseSignal decodeSignal(byte[] data, int msgType) {
        BaseSignal resp = null;
        byte[] newbyte = Base64.decode(data, Base64.NO_WRAP);
        String str = new String(newbyte);
        Gson gson = new Gson();
        switch (msgType) {
            case 4:
                resp = gson.fromJson(str, HeartbeatResp.class);
                break;
            case 2:
                resp = gson.fromJson(str, KeyResp.class);
                break;
            case 4098:
                resp = gson.fromJson(str, LoginResp.class);
                break;
            case 8194:
                resp = gson.fromJson(str, SendMsgResp.class);
                break;
            case 8192:
                resp = gson.fromJson(str, MsgNotify.class);
                break;
            case 8196:
                resp = gson.fromJson(str, QueryMsgsResp.class);
                break;
            case 4101:
                resp = gson.fromJson(str, LoginNotify.class);
                break;
            case 4102:
                resp = gson.fromJson(str, LogoutNotify.class);
                break;
            case 4100:
                resp = gson.fromJson(str, QueryFenberixIdsResp.class);
                break;
            case 12288:
                resp = gson.fromJson(str, BizNotify.class);
                break;
            case 4104:
                resp = gson.fromJson(str, QueryPeopleCountResp.class);
                break;
            default:
                //error
                LogUtils.e("error msgCode");
        }
        return resp;
    }

}
