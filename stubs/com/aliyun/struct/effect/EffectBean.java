/* Stand-in for the Aliyun/Qupai SDK's effect value (com.aliyun.struct.effect): id and resource path of a filter or music. */
package com.aliyun.struct.effect;

public class EffectBean {
    private int id;
    private String path;

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
