/* Stand-in for the Aliyun/Qupai SDK's output quality value (com.aliyun.struct.common; type name as returned by
 * AliyunVideoParam.getVideoQuality). Callers only take its ordinal and name no constant, so none is declared here. */
package com.aliyun.struct.common;

public enum VideoQuality {
}
