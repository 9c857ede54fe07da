/* Stand-in for the KSY streamer SDK's raw audio listener (com.ksy.recordlib.service.util.audio): 16-bit PCM buffers. */
package com.ksy.recordlib.service.util.audio;

public interface OnAudioRawDataListener {
    short[] OnAudioRawData(short[] data, int length);
}
