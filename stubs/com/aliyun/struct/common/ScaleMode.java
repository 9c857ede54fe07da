/* Stand-in for the Aliyun/Qupai SDK's scale mode value (com.aliyun.struct.common): the constants the callers name. */
package com.aliyun.struct.common;

public enum ScaleMode {
    LB, PS
}
