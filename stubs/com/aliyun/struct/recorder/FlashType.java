/* Stand-in for the Aliyun/Qupai SDK's camera flash mode value (com.aliyun.struct.recorder): the constants the callers name. */
package com.aliyun.struct.recorder;

public enum FlashType {
    OFF, AUTO, ON, TORCH
}
