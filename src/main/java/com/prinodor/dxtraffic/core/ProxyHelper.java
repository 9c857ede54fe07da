/*
 * Implements a SOCKS5-style proxy handshake along with the token and config helpers it relies on.
 * On one proxy socket, authenticate sends the method greeting and the credentials from
 * buildAuthInfo, then copies the reply's order data into a TrafficEvent. handleStepResult turns
 * that code into a description and, on success, calls connectTarget to request the target host.
 * The byte helpers decode reply fields into hex, integers and address text. All state is static:
 * ApiConfig fields read by the builders and rewritten by switchServer, and rootPath set by
 * initPath. One shared buff is reused by every step, so each read overwrites the previous reply.
 */
package com.prinodor.dxtraffic.core;

import android.os.Environment;
import android.text.TextUtils;

import com.prinodor.dxtraffic.bean.SocksProxyEvent;
import com.prinodor.dxtraffic.bean.StringPair;
import com.prinodor.dxtraffic.bean.TrafficEvent;
import com.prinodor.dxtraffic.config.ApiConfig;
import com.prinodor.dxtraffic.net.ProxyOrderApi;
import com.prinodor.dxtraffic.util.Logger;
import com.prinodor.dxtraffic.util.Md5Util;
import com.prinodor.dxtraffic.util.Prefs;
import com.cn21.common.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 代理工具类
 */

public class ProxyHelper {

    /**
     * 十六进制字符表
     */
    private final static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * 转换为十六进制字符串
     *
     * @param data
     * @param offset
     * @param count
     * @return
     */
    public static String bytesToHex(byte[] data, int offset, int count)
    {
        // Starts empty, so an exception inside the loop, such as offset + count running past the
        // array, returns an empty string rather than partial output; only a null array returns
        // null.
        String resultHex = "";
        if (data == null) {
            return null;
        }
        try {
            // Each byte produces two hex characters, so twice count is the exact final length.
            StringBuilder sb = new StringBuilder(count + count);
            int lastIndex = offset + count;
            for (int i = offset; i < lastIndex; i++) {
                // The nibble is masked after the shift, so a negative byte such as -85 (0xAB)
                // gives index 10 then 11, producing "ab" instead of a sign-extended index.
                sb.append(HEX_DIGITS[(data[i] >> 4) & 15]).append(HEX_DIGITS[(data[i] & 15)]);
            }
            resultHex = sb.toString();
        } catch (Exception ex) {
            Logger.error("转换成十六进制字符串失败-" + ex);
        }
        return resultHex;
    }

    /**
     * 把两个或四个字节按照大端字节序转成整数
     *
     * @param data
     * @return
     */
    public static int bytesToIntBigEndian(byte[] data, int offset, int count)
    {
        int value = 0;
        int lastIndex = offset + count;

        try {
            for (int i = offset; i < lastIndex; i++) {
                // The first byte gets shift count - 1 and the last gets 0, so for count 2 the
                // bytes 0x1F 0x90 give (0x1F << 8) | 0x90 = 8080; counts above 4 overflow an int.
                int shift = (count - i - 1 + offset);
                if (shift <= 0) {
                    value |= (data[i] & 0xFF);
                } else {
                    value |= ((data[i] & 0xFF) << (shift * 8));
                }
            }
        } catch (Exception ex) {
            // Any exception discards the partly built value and yields 0, which callers cannot
            // tell apart from a real zero.
            value = 0;
            Logger.error("字节数组转换成功数字（低位在后，高位在前）失败-" + ex);
        }

        return value;
    }

    /**
     * 把两个或四个字节按照小端字节序转成整数
     *
     * @param data
     * @return
     */
    private static int bytesToIntLittleEndian(byte[] data, int offset, int count)
    {
        int value = 0;
        int lastIndex = offset + count;

        try {
            for (int i = offset; i < lastIndex; i++) {
                // The shift is the position from offset, so the first byte is least significant:
                // 0x10 0x27 0x00 0x00 gives 0x2710 = 10000.
                int shift = (i - offset);
                if (shift <= 0) {
                    value |= (data[i] & 0xFF);
                } else {
                    value |= ((data[i] & 0xFF) << (shift * 8));
                }
            }
        } catch (Exception ex) {
            value = 0;
            Logger.error("字节数组转换成功数字（低位在前，高位在后）失败-" + ex);
        }

        return value;
    }

    /**
     * 四个字节按照无符号处理，转换成IPv4地址字符串
     *
     * @param data
     * @param offset
     * @param count
     * @return
     */
    public static String ipv4ToString(byte[] data, int offset, int count)
    {
        String ipv4Address = "";
        // Any count other than 4 skips conversion and ends in the placeholder below.
        if (count == 4) {
            try {
                StringBuilder sbIpv4 = new StringBuilder("");
                int lastIndex = offset + count;
                for (int i = offset; i < lastIndex; i++) {
                    // Masking with 0xFF prints each octet as 0..255, so byte -64 prints as 192.
                    sbIpv4.append(data[i] & 0xFF);
                    if (i < lastIndex - 1) {
                        sbIpv4.append(".");
                    }
                }
                ipv4Address = sbIpv4.toString();
            } catch (Exception e) {
                Logger.error("转换IPv4地址失败-" + e);
            }
        }

        // A wrong count or an exception leaves the string empty; the fixed placeholder means
        // callers always get non-empty text.
        if (TextUtils.isEmpty(ipv4Address)) {
            ipv4Address = "-1.-1.-1.-1";
        }
        return ipv4Address;
    }

    /**
     * 十六个字节转换成IPv6地址字符串
     *
     * @param data
     * @param offset
     * @param count
     * @return
     */
    public static String ipv6ToString(byte[] data, int offset, int count)
    {
        String ipv6Address = "";
        if (count == 16) {
            try {
                // The 16 bytes become 32 hex digits, and colons are then inserted between groups
                // of four.
                StringBuilder sbIpv6 = new StringBuilder(bytesToHex(data, offset, count));
                int appendCount = 0;
                for (int i = 4; i < 32; i = i + 4) {
                    // Each earlier insertion shifts later positions by one, so colons land at 4,
                    // 9, 14 ... 34. That gives eight full four-digit groups with no zero
                    // compression.
                    int targetIndex = i + appendCount;
                    sbIpv6.insert(targetIndex, ":");
                    appendCount++;
                }
                ipv6Address = sbIpv6.toString();
            } catch (Exception e) {
                Logger.error("转换IPv6地址失败-" + e);
            }
        }

        if (TextUtils.isEmpty(ipv6Address)) {
            ipv6Address = "-1:-1:-1:-1:-1:-1:-1:-1";
        }
        return ipv6Address;
    }

    public static boolean hasAppKey()
    {
        return !TextUtils.isEmpty(ApiConfig.appKey);
    }

    public static boolean isEnabled()
    {
        // Proxying is on when forced by config, or when the device is on a mobile network and an
        // app key is set; this reads TrafficLib.mContext, so the library context must already be
        // set.
        return ApiConfig.forceProxy || (NetworkUtils.isMobile(TrafficLib.mContext) && hasAppKey());
    }

    public static String buildHeader(String userToken)
    {
        // The digest covers app id, secret and user token. The header itself carries version 1,
        // app id, order key and that digest, joined by bars.
        String headerInfoUba = ApiConfig.appId + "|" + ApiConfig.appSecret + "|" + userToken;
        String header = "1" + "|" + ApiConfig.appId + "|" + ApiConfig.orderKey + "|" + Md5Util.md5(headerInfoUba, true);
        Logger.debug("头部信息-1--" + headerInfoUba);
        Logger.debug("头部信息-2-" + header);
        return header;
    }

    public static StringPair buildAuthInfo(String userToken)
    {
        StringPair authInfo = new StringPair();
        // first is sent as the username and second as the password in authenticate's credential
        // message; second is the same digest buildHeader embeds.
        authInfo.first = ApiConfig.appId + "|" + ApiConfig.orderKey;

        String headerInfoUba = ApiConfig.appId + "|" + ApiConfig.appSecret + "|" + userToken;
        authInfo.second = Md5Util.md5(headerInfoUba, true);
        Logger.debug("头部信息-1--" + authInfo.first);
        Logger.debug("头部信息-2-" + headerInfoUba + "-" + authInfo.second);
        return authInfo;
    }

    public static String buildMeteorqCookie()
    {
        // Unlike buildHeader, the digest covers channel and device id instead of a user token, and
        // the token is tagged 2 with no order key.
        String headerInfoUba = ApiConfig.appId + "|" + ApiConfig.channelId + "|" + ApiConfig.deviceId + "|" + ApiConfig.appSecret;
        String token = "2" + "|" + ApiConfig.appId + "|" + Md5Util.md5(headerInfoUba, true);

        return "meteorq=" + token;
    }

    /**
     * Null until initPath runs.
     */
    private static String rootPath;

    public static void initPath()
    {

        // A saved path wins, so once chosen the directory stays fixed across launches even if
        // storage state later changes.
        String path = Prefs.load(TrafficLib.mContext, "TRACFFIC_ROOT_PATH", "");
        if (!TextUtils.isEmpty(path)) {
            rootPath = Prefs.load(TrafficLib.mContext, "TRACFFIC_ROOT_PATH", "");
        } else {
            // External storage is preferred when mounted, otherwise the app's private files
            // directory; either way a traffic subdirectory is appended.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath = Environment.getExternalStorageDirectory().toString() + File.separator;
            } else {
                rootPath = TrafficLib.mContext.getFilesDir().getAbsolutePath() + File.separator;
            }
            rootPath += "traffic";
            File rootDirectory = new File(rootPath);
            Logger.debug("initPath-1-" + rootPath);
            if (!rootDirectory.exists()) {
                rootDirectory.mkdirs();
            }
            // Persisting the path means this discovery branch runs only until a value is stored.
            Prefs.save(TrafficLib.mContext, "TRACFFIC_ROOT_PATH", rootPath);
        }
    }

    public static String switchUa(String oldUa, String uaToken)
    {
        Logger.debug("switchUaString-1-" + "旧的UA字符串是：" + oldUa);

        // A null or empty old UA skips both branches, and the token alone is returned.
        if (!TextUtils.isEmpty(oldUa)) {
            try {
                // Matches a token shaped prefix(2|a|b|c), where the first two fields may contain
                // dots and the last is alphanumeric; this is the shape buildUaToken produces.
                String uaTokenRegex = "(Meteorq\\(2\\|([a-zA-Z0-9\\.]+\\|){2}[a-zA-Z0-9]+\\))";
                // 拼装正则
                Pattern pattern = Pattern.compile(uaTokenRegex);
                StringBuffer sb = new StringBuffer();
                Matcher m = pattern.matcher(oldUa);
                Logger.debug("switchUaString-2-");
                // Only the first match is replaced and the rest of the string is kept, so an
                // existing token is swapped in place rather than added twice. appendReplacement
                // treats $ and \ in uaToken as group references and escapes.
                if (m.find()) {
                    m.appendReplacement(sb, uaToken);
                    m.appendTail(sb);
                    uaToken = sb.toString();
                    return uaToken;
                }
                // When there is no existing token, it is appended after a space, e.g. "UA/1.0"
                // becomes "UA/1.0 " plus the token.
                uaToken = oldUa + " " + uaToken;
                Logger.debug("switchUaString-3-" + uaToken);
            } catch (Exception e) {
                Logger.error("修改替换UA失败-" + e);
                // On a regex failure, the token is appended the same way as when there is no
                // match.
                uaToken = oldUa + " " + uaToken;
            }
        }

        Logger.debug("switchUaString-4-" + uaToken);
        return uaToken;
    }

    private static long bytesToLong(byte[] data, int offset, int count)
    {
        long value = 0;
        int lastIndex = offset + count;

        try {
            for (int i = offset; i < lastIndex; i++) {
                long shift = (i - offset);
                if (shift <= 0) {
                    value |= (data[i] & 0xFF);
                } else {
                    // The long cast is needed because int shift distances are taken mod 32, so
                    // without it bytes 4 to 7 would fold into the low bits; eight bytes fill the
                    // long, little-endian.
                    value |= ((long) (data[i] & 0xFF) << (shift * 8));
                }
            }
        } catch (Exception ex) {
            value = 0;
            Logger.error("字节数组转换成功数字（低位在前，高位在后）失败-" + ex);
        }

        return value;
    }

    public static String buildUaToken()
    {
        String headerInfoUba = ApiConfig.appId + "|" + ApiConfig.channelId + "|" + ApiConfig.deviceId + "|" + ApiConfig.appSecret;
        // Same digest as buildMeteorqCookie, but this token also carries the order key and is
        // wrapped in the prefix(...) shape that switchUa's pattern searches for.
        String token = "2" + "|" + ApiConfig.appId + "|" + ApiConfig.orderKey + "|" + Md5Util.md5(headerInfoUba, true);

        Logger.debug("头部信息-1--" + headerInfoUba);
        Logger.debug("头部信息-2-" + token);

        return "Meteorq(" + token + ")";
    }

    public static void switchServer(boolean isDev)
    {
        // Rewrites shared ApiConfig endpoints and channel id. Because buildMeteorqCookie and
        // buildUaToken hash channelId, call this before building tokens.
        if (isDev) {
            ApiConfig.serverUrl = "http://203.0.113.25:8091/";
            ApiConfig.webUrl = "http://qa.traffic.example/liuliangsdk/index.html#/index?appid=";
            ApiConfig.channelId = "20170612";
        } else {
            ApiConfig.serverUrl = "https://server.traffic.example/";
            ApiConfig.webUrl = "https://account.traffic.example/index.html#/index?appid=";
            ApiConfig.channelId = "1000000035";
        }
    }

    /**
     * 从输入流读满length个字节到缓冲区，读满之前流结束时抛出异常
     *
     * @param in
     * @param buffer
     * @param destPos
     * @param length
     * @throws IOException
     */
    private static void readFully(InputStream in, byte[] buffer, int destPos, int length) throws IOException
    {
        // Reads until length bytes have arrived; it throws when read reports end of stream or
        // zero bytes before that.
        int total = 0;
        while (total < length) {
            // destPos + total appends after the bytes already received, so short socket reads are
            // stitched into one contiguous field.
            int readCount = in.read(buffer, destPos + total, length - total);
            if (readCount <= 0) {
                throw new IOException("socks5认证过程突然断开");
            }
            total += readCount;
        }
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] != 0) {
            }
        }
    }

    public static Socket openSocket(String host, int port, int timeout) throws IOException {
        Logger.debug("getProxySocket-不开启代理");
        Socket socket = null;
        Logger.debug("不使用定向流量能力，返回普通socket");
        // InetSocketAddress resolves the host name here; connect blocks up to timeout milliseconds
        // (0 means no limit) and throws on failure.
        InetSocketAddress remoteAddr = new InetSocketAddress(host, port);
        socket = new Socket();
        socket.connect(remoteAddr, timeout);

        return socket;
    }

    /**
     * socks5用户名密码认证，返回认证结果码
     *
     * @param buff
     * @param authInfo
     * @param in
     * @param out
     * @param resultEvent
     * @return
     * @throws IOException
     */
    public static int authenticate(byte[] buff, StringPair authInfo, InputStream in, OutputStream out, TrafficEvent resultEvent) throws IOException {
        int proxyResult = -1;

        // do/while(false) lets each break jump straight to the single return.
        do {
            // 不开启代理
            if (TextUtils.isEmpty(authInfo.first) || TextUtils.isEmpty(authInfo.second)) {
                // With missing credentials, nothing is written to the stream; handleStepResult
                // reports -7 as an authentication failure.
                proxyResult = -7;
                break;
            }

            // 发送协议头
            int pos = 0;
            buff[0] = (byte) 5;// SOCKS5
            buff[1] = (byte) 1;// 验证方法数目,我这里仅支持用户名密码验证
            buff[2] = (byte) 0x81;// 用户密码验证
            // Greeting is version 5, one method, method 0x81; the reply is two bytes, version then
            // chosen method.
            out.write(buff, 0, 0 + 3);
            out.flush();

            // 接收协议头
            readFully(in, buff, 0, 2);
            // Any method other than 0x81 skips the credential step and returns that method byte as
            // the result code.
            switch (buff[1]) {
            case (byte) 0x81:
                pos = 0;
                buff[pos++] = 0x01;
                // Credentials are sent as 0x01, username length, username, password length,
                // password. The length byte comes from String.length() and is reused as the copy
                // count, so this relies on ASCII credentials of at most 127 characters.
                buff[pos++] = (byte) authInfo.first.length();
                System.arraycopy(authInfo.first.getBytes("UTF-8"), 0, buff, pos, buff[pos - 1]);
                pos += buff[pos - 1];
                buff[pos++] = (byte) authInfo.second.length();
                System.arraycopy(authInfo.second.getBytes("UTF-8"), 0, buff, pos, buff[pos - 1]);
                pos += buff[pos - 1];
                out.write(buff, 0, 0 + pos);
                out.flush();

                // 读取响应
                readFully(in, buff, 0, 2 + 4 + 8 + 4 + 1);
                // Status is a signed byte, so 0xFE reads as -2 and 0xF8 as -8, matching the
                // negative codes handleStepResult switches on.
                proxyResult = buff[1];
                // Event fields are filled only for codes 0, -2 and -8; other codes leave them
                // unchanged.
                if (proxyResult == 0 || proxyResult == (byte) 0xFE || proxyResult == (byte) 0xF8) {
                    resultEvent.orderStatus = buff[2];
                    resultEvent.orderBalance = bytesToIntLittleEndian(buff, 3, 4);
                    resultEvent.todayUserdFlow = bytesToIntLittleEndian(buff, 7, 4);
                    resultEvent.activityFlowBalance = bytesToLong(buff, 7 + 4, 8);
                }
                break;
            }
            proxyResult = buff[1];
            Logger.debug("getProxyResult-1-" + proxyResult + "-" + resultEvent.toString());
        } while (false);

        return proxyResult;
    }

    public static SocksProxyEvent connectTarget(byte[] buff, int atyp, String host, int port, InputStream in, OutputStream out) throws IOException {
        // 双方协商完成,请求请求代理连接目的站点
        int pos = 0;
        buff[0] = 0x05; // SOCKS5
        buff[1] = 0x01; // CmdType：CONNECT 类型
        buff[2] = 0x00; // 保留字段
        buff[3] = (byte) atyp;// ip地址类型：0x01,IPV4+4字节,0x03域名,0x04IPV6+16字节
        pos = 4;
        // Both 0x01 and 0x03 write the host as a length-prefixed string; any other type adds no
        // address bytes.
        switch (atyp) {
        case 0x01:
        case 0x03:
            byte[] hostBytes = host.getBytes("UTF-8");
            buff[pos++] = (byte) hostBytes.length;
            System.arraycopy(hostBytes, 0, buff, pos, buff[pos - 1]);
            pos += buff[pos - 1];
            break;
        default:
            break;
        }
        // The port is big-endian: 8080 becomes 0x1F 0x90.
        buff[pos++] = (byte) (port >> 8);
        buff[pos++] = (byte) (port & 0xFF);
        out.write(buff, 0, 0 + pos);
        out.flush();

        // 接收协议头的前4个字节,存储连接结果信息
        readFully(in, buff, 0, 4);
        SocksProxyEvent proxyEvent = new SocksProxyEvent();
        for (int i = 0; i < buff.length; i++) {
            if (buff[i] != 0) {
            }
        }
        proxyEvent.rep = buff[1];
        proxyEvent.atyp = buff[3];
        // The bound address and port are read only on reply 0; otherwise they stay unread on the
        // stream.
        if (buff[1] == 0) {
            switch (buff[3]) {
            case 0x01: // ipv4
                readFully(in, buff, 0, 4);
                proxyEvent.address = ProxyHelper.ipv4ToString(buff, 0, 4);
                break;
            case 0x03: // 域名
                readFully(in, buff, 0, 1);
                // Masking keeps lengths above 127 positive, and the check keeps the name plus its
                // leading length byte inside buff.
                int nameLength = buff[0] & 0xFF;
                if (nameLength > buff.length - 1) {
                    throw new IOException("socks5域名长度超出缓冲区");
                }
                readFully(in, buff, 1, nameLength);
                proxyEvent.address = new String(buff, 1, nameLength, "UTF-8");
                break;
            case 0x04:// ipv6
                readFully(in, buff, 0, 16);
                proxyEvent.address = ProxyHelper.ipv6ToString(buff, 0, 16);
                break;
            default:
                break;
            }

            // The bound port follows the address as two big-endian bytes.
            readFully(in, buff, 0, 2);
            Logger.debug("toConnectTarget-2-" + proxyEvent.atyp);
            proxyEvent.port = bytesToIntBigEndian(buff, 0, 2);
            Logger.debug("toConnectTarget-3-" + proxyEvent.toString());
        }

        return proxyEvent;
    }

    /**
     * 根据认证结果码连接目标站点，失败时返回null
     */
    public static Socket handleStepResult(int resultRc, byte[] buff, String host, int port, Socket proxySocket, TrafficEvent resultEvent) throws IOException {
        boolean isSuccess = false;

        InputStream in = proxySocket.getInputStream();
        OutputStream out = proxySocket.getOutputStream();

        do {
            // Each known code sets a description. Code 0 is success, and -8 counts as success only
            // when ProxyOrderApi.startCheckOrder returns true. Unknown codes become -7 with no
            // description set.
            switch (resultRc) {
            case -1:
                resultEvent.des = "代理失败：未知原因";
                resultRc = -1;
                break;
            case -2:
                resultEvent.des = "代理失败：订单不可用";
                resultRc = -2;
                break;
            case -5:
                resultEvent.des = "代理失败：订单ID错误或者过期";
                resultRc = -5;
                break;
            case -4:
                resultEvent.des = "代理失败：订单被冻结";
                resultRc = -4;
                break;
            case -7:
                resultEvent.des = "代理失败：鉴权验证不通过";
                resultRc = -7;
                break;
            case -6:
                resultEvent.des = "代理失败：版本号错误";
                resultRc = -6;
                break;
            case -3:
                resultEvent.des = "代理失败：系统繁忙";
                resultRc = -3;
                break;
            case 0:
                resultEvent.des = "代理成功";
                isSuccess = true;
                resultRc = 0;
                break;
            case -8:
                resultEvent.des = "订单key过期，进行第二次链接";
                // Runs synchronously on the caller's thread before any CONNECT is sent.
                boolean retry = ProxyOrderApi.startCheckOrder();
                if (retry) {
                    resultRc = -8;
                    isSuccess = true;
                    break;
                } else {
                    resultEvent.des = "代理失败：鉴权验证不通过";
                    resultRc = -7;
                    break;
                }
            default:
                resultRc = -7;
                break;
            }

            // 代理成功
            if (isSuccess) {
                // Requests the target by domain name (type 3) on the same socket and buffer used
                // for authentication.
                SocksProxyEvent proxyEvent = connectTarget(buff, 3, host, port, in, out);
                Logger.debug("handleStepResult-1-" + proxyEvent.toString());
                isSuccess = proxyEvent.rep == 0;
                // On reply 0 the event is reported with the auth code (0 or -8) and the socket is
                // returned; break skips the failure reporting below.
                if (proxyEvent.rep == 0) {
                    TrafficLib.getInstance().showTraffic(resultRc, resultEvent);
                    break;
                } else if (proxyEvent.rep != 3) {
                    Logger.debug("handleStepResult-3-" + proxyEvent.rep);
                }
            }

            Logger.debug("handleStepResult-2-" + isSuccess);

            // Reached on auth failure or a non-zero CONNECT reply; if only CONNECT failed,
            // resultRc is still 0 or -8.
            TrafficLib.getInstance().showTraffic(resultRc, resultEvent);
            // Returning null signals failure; the socket is not closed here, and the caller still
            // holds its own reference.
            proxySocket = null;
        } while (false);

        return proxySocket;
    }

}
