package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.R;

/**
 * First page of the attention list: as the fans list's, with its own empty notice.
 */
class FocusListCallback extends FansListCallback {
    FocusListCallback(FansOrAttentionListActivity activity) {
        super(activity, R.string.person_no_focus);
    }
}
