/* Stand-in for the Aliyun/Qupai SDK's player display mode value (com.aliyun.struct.common): the constants the callers name. */
package com.aliyun.struct.common;

public enum VideoDisplayMode {
    SCALE, FILL
}
