/*
 * Plain bean reporting the outcome of one uploaded chunk: a numeric result together with uploadId,
 * fileName, partNumber and size.
 */
package com.fenberix.changke.net.protocol.upload;

public class FileUploadResp {
    private Integer result;
    private String uploadId;
    private String fileName;
    private Integer partNumber;
    private Long size;

    public String getFileName() {
        return fileName;
    }

    public Integer getPartNumber() {
        return partNumber;
    }

    /**
     * Every field here is boxed, so each one is null until it is set.
     */
    public Integer getResult() {
        return result;
    }

    public Long getSize() {
        return size;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPartNumber(Integer partNumber) {
        this.partNumber = partNumber;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null uploadId prints as 'null' and an empty
        // one as ''.
        return "FileUploadResp{" +
                "result=" + result +
                ", uploadId='" + uploadId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", partNumber=" + partNumber +
                ", size=" + size +
                '}';
    }
}
