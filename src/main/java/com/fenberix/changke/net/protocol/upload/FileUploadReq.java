/*
 * Plain bean carrying one chunk of an upload: uploadId and fileName identify the upload,
 * partNumber the chunk, content its raw bytes and size a separately set length.
 */
package com.fenberix.changke.net.protocol.upload;

public class FileUploadReq {
    private String uploadId;
    private String fileName;
    private Integer partNumber;
    private Long size;
    private byte[] content;

    /**
     * Returns the stored array itself, not a copy, so writes by the caller change this request's
     * content.
     */
    public byte[] getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getPartNumber() {
        return partNumber;
    }

    /**
     * Set independently of content; nothing here checks that it equals content.length.
     */
    public Long getSize() {
        return size;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPartNumber(Integer partNumber) {
        this.partNumber = partNumber;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    @Override
    public String toString() {
        // Leaves content out, so printing a request never dumps the byte array; only the four
        // other fields appear.
        final StringBuilder sb = new StringBuilder("FileUploadReq{");
        sb.append("uploadId='").append(uploadId).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", partNumber=").append(partNumber);
        sb.append(", size=").append(size);
        sb.append('}');
        return sb.toString();
    }
}
