package com.fenberix.changke.net.protocol.gift;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;

/**
 * 虚拟物品列表
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x45)
public class QueryGoodsInfoReq extends TlvReqSignal{
	
}
