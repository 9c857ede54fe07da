package com.fenberix.changke.uimodel;

import java.util.ArrayList;
import java.util.List;

/** A folder of pictures found by util.PhotoLoader. */
public class PhotoFolder {

    private String name;
    private final List<PhotoInfo> photos = new ArrayList<>();

    public PhotoFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }
}
