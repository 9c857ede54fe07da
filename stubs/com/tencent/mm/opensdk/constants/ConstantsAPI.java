/* Stand-in for the WeChat open SDK: the command types that BaseReq/BaseResp.getType() answer. */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
}
