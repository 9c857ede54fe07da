/*
 * Plain bean that opens an upload. It carries the user, the file's md5 and suffix, its total size
 * and a part size, all as boxed values that stay null until set.
 */
package com.fenberix.changke.net.protocol.upload;

public class FileUploadInitReq {
    private Long userId;
    private String md5;
    private String suffix;
    private Long size;
    private Long partSize;

    public String getMd5() {
        return md5;
    }

    public Long getPartSize() {
        return partSize;
    }

    public Long getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Stored as given; no format or length check is made on the md5 string here.
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPartSize(Long partSize) {
        this.partSize = partSize;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        // Lists all five fields in declaration order, with no quotes around the string values.
        return "FileUploadInitReq [userId=" + userId + ", md5=" + md5 + ", suffix=" + suffix + ", size=" + size + ", partSize=" + partSize + "]";
    }
}
