package com.fenberix.changke.ui.fouce;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback state shared by the MV screens: the requests recorded when an MV screen is left for
 * another one (the MV's id and the state it is to be found in on return: 2 = left for its
 * comments), and where the follow feed last played (0 in the list, 1 full screen).
 */
public class MVPlaybackState {

    private static final MVPlaybackState INSTANCE = new MVPlaybackState();

    private final List<PlaybackRequest> requests = new ArrayList<>();
    private int state;

    public static MVPlaybackState getInstance() {
        return INSTANCE;
    }

    public void update(PlaybackRequest request) {
        requests.add(request);
    }

    public void setRequest(PlaybackRequest request) {
        update(request);
    }

    /** The MV of the latest request; -1 when there is none. */
    public Long getMvId() {
        return requests.isEmpty() ? Long.valueOf(-1L) : requests.get(requests.size() - 1).mvId;
    }

    /** The state the latest request left its MV in; -1 when there is none. */
    public int getEndState() {
        return requests.isEmpty() ? -1 : requests.get(requests.size() - 1).endState;
    }

    /** Forgets the recorded requests. */
    public void reset() {
        requests.clear();
    }

    public int size() {
        return requests.size();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Forgets the requests and the feed's playback place. */
    public void clear() {
        reset();
        state = 0;
    }

    public static class PlaybackRequest {
        final Long mvId;
        final int endState;

        public PlaybackRequest(Long mvId, int endState) {
            this.mvId = mvId;
            this.endState = endState;
        }
    }
}
