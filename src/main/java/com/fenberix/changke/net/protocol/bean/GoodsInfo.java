package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvVoMsg;

/**
 * 商品实体类
 */
@TlvVoMsg
public class GoodsInfo extends TlvSignal {

    @Override
    public String toString() {
        return "GoodsInfo{" +
                '}';
    }
}
