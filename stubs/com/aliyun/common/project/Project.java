/* Stand-in for the Aliyun/Qupai SDK's editing project (com.aliyun.common.project): tracks by name plus the output
 * settings, kept in a JSON project file (see ProjectUtil). */
package com.aliyun.common.project;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Project {
    private transient File projectFile;
    private Map<String, Track> tracks = new LinkedHashMap<String, Track>();
    private int canvasWidth;
    private int canvasHeight;
    private int gop;
    private int fps;
    private int scaleMode;
    private int videoQuality;

    Project(File projectFile) {
        this.projectFile = projectFile;
    }

    void setProjectFile(File projectFile) {
        this.projectFile = projectFile;
    }

    public File getProjectFile() {
        return projectFile;
    }

    public Track findOrCreateTrack(String name) {
        Track track = tracks.get(name);
        if (track == null) {
            track = new Track(name);
            tracks.put(name, track);
        }
        return track;
    }

    public void addTrack(Track track) {
        tracks.put(track.getName(), track);
    }

    public Collection<Track> getTracks() {
        return tracks.values();
    }

    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }
}
