package com.fenberix.changke.utils;

import android.content.Context;

import com.fenberix.changke.net.protocol.bean.InteractionInfo;
import com.fenberix.changke.net.protocol.bean.SystemMsgInfo;

/**
 * Row titles of the message centre. The server sends only a type number; the words are chosen
 * here (types 1-4 concern the user, 5-6 a work, as NewsInteractFragment opens them).
 */
public class InteractionMessageUtils {

    public static String getInteractionText(Context context, InteractionInfo info) {
        Integer type = info.getMassageType();
        switch (type == null ? 0 : type) {
            case 1:
                return "关注了你";
            case 2:
                return "评论了你";
            case 3:
                return "回复了你";
            case 4:
                return "提到了你";
            case 5:
                return "赞了你的作品";
            case 6:
                return "转发了你的作品";
            default:
                return "与你互动";
        }
    }

    public static String getSystemMsgText(Context context, SystemMsgInfo info) {
        Integer type = info.getAdvicesType();
        if (type != null && type == 103) {
            return "官方公告";
        }
        return "系统消息";
    }
}
