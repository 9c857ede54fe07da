package com.cn21.flowcon.vpn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程上的消息处理器，把网络状态等消息交给代理管理类
 */
public class MessageHandler extends Handler {
    private final ICGVpnProxyManager manager;

    public MessageHandler(ICGVpnProxyManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.handleMessage(msg);
    }
}
