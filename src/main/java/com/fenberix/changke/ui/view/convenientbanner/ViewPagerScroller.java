package com.fenberix.changke.ui.view.convenientbanner;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    /**
     * Default scroll duration is 800 ms.
     */
    private int duration = 800;
    private boolean instant;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    // Scroller.getDuration() is final and reports the duration of the scroll in progress, which
    // is this one once a scroll has started.

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // The requested duration is ignored; the configured one is always used.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // When instant is set, the scroll finishes with zero duration.
        super.startScroll(startX, startY, dx, dy, instant ? 0 : this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument overload would use Scroller's default duration
        // instead of the configured one.
        super.startScroll(startX, startY, dx, dy, instant ? 0 : duration);
    }
}
