package com.fenberix.changke.network.http.chat.model;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 下线通知信令 */
public class LogoutNotify extends BaseSignal {
}
