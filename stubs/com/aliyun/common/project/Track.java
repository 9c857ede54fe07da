/* Stand-in for the Aliyun/Qupai SDK's project track (com.aliyun.common.project): a named, ordered list of clips. */
package com.aliyun.common.project;

import java.util.ArrayList;
import java.util.List;

public class Track {
    private String name;
    private List<Clip> clips = new ArrayList<Clip>();

    public Track(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Clip> getClips() {
        return clips;
    }

    public void addClip(Clip clip) {
        clips.add(clip);
    }

    public void removeAllClip() {
        clips.clear();
    }
}
