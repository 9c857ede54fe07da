/* Stand-in for the KSY streamer SDK's statistics log listener (com.ksy.recordlib.service.stats): the streamer stand-in
 * collects no statistics, so it is never called. */
package com.ksy.recordlib.service.stats;

public interface OnLogEventListener {
    void onLogEvent(StringBuffer singleLogContent);
}
