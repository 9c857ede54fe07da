package com.fenberix.changke.ui.person.setting;

/**
 * A further page of the attention list: added at the end as the fans list's pages are.
 */
class MoreFocusCallback extends MoreFansCallback {
    MoreFocusCallback(FansOrAttentionListActivity activity) {
        super(activity);
    }
}
