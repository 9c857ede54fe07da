package com.fenberix.changke.ui.config;

/**
 * Toolbar settings of a screen. base.BaseActivity, base.ToolbarActivity and base.BaseFragment give
 * a screen that implements this an ActivityPresenter, which applies them.
 */
public interface ActivityConfig {

    /** Alpha of the toolbar background when the screen opens, 0 (clear) to 1 (opaque). */
    float initAlpha();

    /** true: the content draws under a translucent status bar and the toolbar moves below it. */
    boolean applyImmersive();

    /** true: the toolbar scrolls away with the content (inside an AppBarLayout). */
    boolean applyScroll();
}
