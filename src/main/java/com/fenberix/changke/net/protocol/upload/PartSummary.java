/*
 * Plain bean describing one part of an upload by its number, a lastModified value, an eTag and a
 * size; FileUploadInitResp holds a list of these.
 */
package com.fenberix.changke.net.protocol.upload;

public class PartSummary {
    private int partNumber;
    private long lastModified;
    private String eTag;
    private long size;

    /**
     * Three fields are primitives, so an unset part reads 0 for partNumber, lastModified and size,
     * never null; only eTag can be null.
     */
    public long getLastModified() {
        return lastModified;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public long getSize() {
        return size;
    }

    /**
     * The accessor names keep the field's lower-case e, so callers must use geteTag and seteTag.
     */
    public String geteTag() {
        return eTag;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    @Override
    public String toString() {
        return "PartSummary{" +
                "partNumber=" + partNumber +
                ", lastModified=" + lastModified +
                ", eTag='" + eTag + '\'' +
                ", size=" + size +
                '}';
    }
}
