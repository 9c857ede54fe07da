package com.fenberix.changke.util;

import android.content.Context;
import android.content.Intent;

import com.fenberix.changke.network.http.user.model.QueryUserInfo;
import com.fenberix.changke.ui.im.ImChatActivity;
import com.fenberix.changke.ui.person.OtherHomePageActivity;
import com.fenberix.changke.ui.person.wallet.MyAccountActivity;

/**
 * Opens the screens the live, chat and notice screens lead to: a private chat, a user's home page,
 * and the account (recharge) screen.
 */
public class ChatLauncher {

    /** The account screen, where the user recharges (after "not enough money"). */
    public static void launch(Context context) {
        start(context, new Intent(context, MyAccountActivity.class));
    }

    public static void startChat(Context context, QueryUserInfo userInfo) {
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("userInfo", userInfo);
        if (userInfo != null && userInfo.getFenberixId() != null) {
            intent.putExtra("userId", userInfo.getFenberixId().longValue());
        }
        start(context, intent);
    }

    public static void openChat(Context context, QueryUserInfo userInfo) {
        startChat(context, userInfo);
    }

    public static void openUserPage(Context context, Long fenberixId) {
        Intent intent = new Intent(context, OtherHomePageActivity.class);
        intent.putExtra("yunvaid", fenberixId == null ? 0L : fenberixId.longValue());
        start(context, intent);
    }

    public static void openUserInfo(Context context, Long fenberixId) {
        openUserPage(context, fenberixId);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
