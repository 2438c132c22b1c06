package com.fenrelia.app.android.entity;

import java.io.Serializable;

/**
 * One travel note of the guide, as the edit screens keep it: its text, the picture path sent
 * back to the server (pics) and the picture shown (img). Serializable, because it travels in a Bundle.
 */
public class TBImage implements Serializable {

    private String content;
    private String pics;
    private String img;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
