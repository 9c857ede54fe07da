package com.fenberix.changke.util;

import android.media.MediaScannerConnection;

import com.fenberix.changke.main.App;

public class MediaScanner {

    /** Asks the system media scanner to add the file (e.g. a saved photo) to the gallery. */
    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(App.getContext(), new String[]{path}, null, null);
    }
}
