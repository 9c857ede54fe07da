package com.fenberix.changke.net.protocol.gift;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;

/**
 * 支付列表
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x47)
public class QueryPayTypeReq extends TlvReqSignal{
}
