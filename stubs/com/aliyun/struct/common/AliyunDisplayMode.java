/* Stand-in for the Aliyun/Qupai SDK's clip display mode value (com.aliyun.struct.common). Callers only take its ordinal
 * and name no constant, so none is declared here. */
package com.aliyun.struct.common;

public enum AliyunDisplayMode {
}
