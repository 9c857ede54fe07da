/* Stand-in for the Aliyun/Qupai editor SDK's end-of-video watermark value (com.aliyun.qupai.editor): image path, size
 * and position as fractions of the video. */
package com.aliyun.qupai.editor;

public class TailWatermark {
    private String imgPath;
    private float sizeX;
    private float sizeY;
    private float posX;
    private float posY;

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setSizeX(float sizeX) {
        this.sizeX = sizeX;
    }

    public void setSizeY(float sizeY) {
        this.sizeY = sizeY;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }
}
