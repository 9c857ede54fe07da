/* Stand-in for ExoPlayer r1's util.Util (com.google.android.exoplayer:exoplayer r1.x; not on Maven Central): the tree
 * calls only SDK_INT, the device's API level. */
package com.google.android.exoplayer.util;

import android.os.Build;

public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
