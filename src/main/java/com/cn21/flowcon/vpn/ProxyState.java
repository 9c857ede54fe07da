package com.cn21.flowcon.vpn;

import java.util.Observable;

/**
 * 代理状态主题：0已关闭，1请求关闭，2开启中，3已开启，4异常。每次设置都通知观察者，data为附加信息
 */
public class ProxyState extends Observable {
    private volatile int state = 0;

    public ProxyState(ICGVpnProxyManager manager) {
        addObserver(manager);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        setState(state, null);
    }

    public void setState(int state, Object data) {
        this.state = state;
        setChanged();
        notifyObservers(data);
    }
}
