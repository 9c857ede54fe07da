/* Stand-in for the Aliyun/Qupai SDK's camera parameter value (com.aliyun.struct.recorder): callers only pass it on to the
 * camera stand-in, so it carries no members. */
package com.aliyun.struct.recorder;

public class CameraParam {
}
