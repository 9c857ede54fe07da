/* Stand-in for the Aliyun/Qupai SDK's JSON codec interface (com.aliyun.jasonparse). */
package com.aliyun.jasonparse;

public interface JSONSupport {
    String writeValue(Object value);

    <T> T readValue(String json, Class<T> type);
}
