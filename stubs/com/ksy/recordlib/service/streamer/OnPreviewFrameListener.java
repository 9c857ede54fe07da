/* Stand-in for the KSY streamer SDK's preview frame listener (com.ksy.recordlib.service.streamer): NV21 frames. */
package com.ksy.recordlib.service.streamer;

public interface OnPreviewFrameListener {
    void onPreviewFrame(byte[] data, int width, int height, boolean skipped);
}
