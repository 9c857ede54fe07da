/*
 * Plain bean with no TLV annotations that names an upload to close by its uploadId and a fileName;
 * toString prints both fields.
 */
package com.fenberix.changke.net.protocol.upload;

public class FileUploadFinishReq {
    private String uploadId;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    @Override
    public String toString() {
        return "FileUploadFinishReq [uploadId=" + uploadId + ", fileName=" + fileName + "]";
    }
}
