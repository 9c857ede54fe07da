package com.cn21.base.data;

/**
 * 代理服务器的认证信息：first为用户名，second为密码
 */
public class ProxyAuth<F, S> {
    public F first;
    public S second;

    public ProxyAuth(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
