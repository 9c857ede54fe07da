/*
 * Plain bean answering an upload start: besides result and type it holds an uploadId and url, a
 * fileName, a partSize and a list of PartSummary records. FileUploadReq and FileUploadFinishReq
 * carry uploadId and fileName fields of the same types.
 */
package com.fenberix.changke.net.protocol.upload;

import java.util.List;

public class FileUploadInitResp {
    private Integer result;
    private Byte type;
    private String uploadId;
    private String url;
    private String fileName;
    private Long partSize;
    private List<PartSummary> partList;

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the stored list by reference; it is null when never set, so check for null before
     * iterating.
     */
    public List<PartSummary> getPartList() {
        return partList;
    }

    /**
     * A field of this response only; nothing in this class ties it to the partSize sent in
     * FileUploadInitReq.
     */
    public Long getPartSize() {
        return partSize;
    }

    public Integer getResult() {
        return result;
    }

    public Byte getType() {
        return type;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPartList(List<PartSummary> partList) {
        this.partList = partList;
    }

    public void setPartSize(Long partSize) {
        this.partSize = partSize;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Appends url last, after partList, although url is declared before fileName; the list
        // prints through List.toString, which calls each PartSummary.toString.
        final StringBuilder sb = new StringBuilder();
        sb.append("FileUploadInitResp [result=").append(result).append(", type=").append(type);
        sb.append(", uploadId=").append(uploadId).append(", fileName=").append(fileName);
        sb.append(", partSize=").append(partSize).append(", partList=").append(partList);
        sb.append(", url=").append(url).append("]");
        return sb.toString();
    }
}
