/*
 * Holds the fields of the fixed 13-byte frame header that NetCodecUtil writes and reads. It holds
 * a start byte at offset 0, then three 4-byte ints at offsets 1, 5 and 9: body length, message
 * code and ext.
 */
package com.fenberix.changke.network.tcp.mode;

/**
 * @description : 通信协议 head
 */
public class NetAccessHeader  {

    /**
     * 1 + 4 + 4 + 4 bytes; NetDecoder waits for at least this many before it reads a frame.
     */
    public final static int HEADER_LENGTH = 13;
    /**
     * decodeHeader sets this to the same fixed value that encodeHeader writes, not to the byte
     * actually received.
     */
    private byte startCode; //1B
    private int bodyLength; //4B
    private int msgCode; //4B
    private int ext;  //4B

    public byte getStartCode() {
        return startCode;
    }

    public void setStartCode(byte startCode) {
        this.startCode = startCode;
    }

    public int getBodyLength() {
        return bodyLength;
    }

    public void setBodyLength(int bodyLength) {
        this.bodyLength = bodyLength;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getExt() {
        return ext;
    }

    public void setExt(int ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "NetAccessHeader{" +
                "startCode=" + startCode +
                ", bodyLength=" + bodyLength +
                ", msgCode=" + msgCode +
                ", ext=" + ext +
                '}';
    }
}
