package com.fenberix.changke.ui.widget.exoplayer;

/**
 * The one place that frees the MV video player when a person page is left (OtherHomePageActivity).
 */
public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Frees the shared player. Each MV screen's PlayerController owns and frees its own player, and none is handed to
     * this manager, so there is nothing held here to free.
     */
    public void release() {
    }
}
