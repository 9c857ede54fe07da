package com.fenberix.changke.uimodel;

import java.io.Serializable;

/** One picture of the photo picker: its media id (-1 for the camera tile) and file path. */
public class PhotoInfo implements Serializable {

    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
