/*
 * Base for plain request objects. Each instance gets its own HashMap of extra properties and a
 * creation time in milliseconds, read from System.currentTimeMillis() when the object is built.
 */
package com.fenberix.changke.net.protocol.gift;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类
 */
public abstract class BaseReq {
    /**
     * 额外的属性
     */
    private Map<String, Object> properties = new HashMap<String, Object>();
    /**
     * 请求创建的时间
     */
    private long timeMillis = System.currentTimeMillis();

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Keeps the given map itself rather than a copy, so later setProperty calls write into the
     * caller's map. A null map makes getProperty and setProperty throw NullPointerException.
     */
    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public void setProperty(String key, Object val) {
        properties.put(key, val);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public String toString() {
        return "BaseReq{" +
                "properties=" + properties +
                ", timeMillis=" + timeMillis +
                '}';
    }
}
