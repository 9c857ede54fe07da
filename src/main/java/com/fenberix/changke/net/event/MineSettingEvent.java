/*
 * Mutable holder for one cache-size string, set in the constructor and replaceable later through
 * the setter.
 */
package com.fenberix.changke.net.event;

public class MineSettingEvent {
    private String mCacheSize;

    public MineSettingEvent(String cacheSize) {
        mCacheSize = cacheSize;
    }

    public String getCacheSize() {
        return mCacheSize;
    }

    public void setCacheSize(String cacheSize) {
        mCacheSize = cacheSize;
    }
}
