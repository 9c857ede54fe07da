package com.fenberix.changke.ui.person;

/**
 * The pull-to-refresh of the home page: the profile and both work pages load again, and the pull
 * header closes.
 */
class RefreshDelayTask implements Runnable {
    private final OtherHomePageActivity activity;

    RefreshDelayTask(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.loadUserInfo();
        for (HeaderViewPagerFragment fragment : activity.fragments) {
            if (fragment.isAdded()) {
                fragment.refresh();
            }
        }
        activity.ptr.refreshComplete();
    }
}
