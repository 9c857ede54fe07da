/* Stand-in for the Aliyun/Qupai SDK's project clip media type (com.aliyun.common.project). */
package com.aliyun.common.project;

public enum MediaType {
    ANY_VIDEO_TYPE, ANY_IMAGE_TYPE
}
