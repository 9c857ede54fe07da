/*
 * Plain bean, with no TLV annotations, reporting the end of an upload as a numeric result plus the
 * uploadId and a url string.
 */
package com.fenberix.changke.net.protocol.upload;

public class FileUploadFinishResp {
    private Integer result;
    private String uploadId;
    private String url;

    /**
     * Null until set, because the field is boxed; callers comparing it with an int must handle
     * null first.
     */
    public Integer getResult() {
        return result;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getUrl() {
        return url;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "FileUploadFinishResp{" +
                "result=" + result +
                ", uploadId='" + uploadId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
