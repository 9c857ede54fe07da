/*
 * Holds one part's upload task: the byte offset where the part starts in the file and the request
 * that carries its metadata and, once read, its content. The remaining fields only appear in
 * toString.
 */
package com.fenberix.changke.utils.upload2;

import com.fenberix.changke.net.protocol.upload.FileUploadReq;

public class TaskBean {

    /**
     * Set from partOffset, for example 262144 for part 3.
     */
    private int startPosition;// 当前分片在文件中的初始位置
    private FileUploadReq request;

    private int part;
    private boolean lastPart;
    private int partSize;

    public FileUploadReq getRequest() {
        return request;
    }

    public void setPartSize(int partSize) {
        this.partSize = partSize;
    }

    public void setRequest(FileUploadReq request) {
        this.request = request;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int postion) {
        this.startPosition = postion;
    }

    @Override
    public String toString() {
        return "TaskBean{" +
                "mPart=" + part +
                ", isLastPart=" + lastPart +
                ", mFileStartpostion=" + startPosition +
                ", mPartSize=" + partSize +
                ", mFileUploadReq=" + request +
                '}';
    }

}
