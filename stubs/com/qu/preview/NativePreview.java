/* Stand-in for the Qupai preview library's native coordinate helper (com.qu.preview.NativePreview, libQuCore on a
 * device). There is no native preview, whose coordinates would differ from the screen's, so the point is left as is. */
package com.qu.preview;

public class NativePreview {
    public static void mapScreenToOriginalPreview(long nativeHandle, float[] point) {
    }
}
