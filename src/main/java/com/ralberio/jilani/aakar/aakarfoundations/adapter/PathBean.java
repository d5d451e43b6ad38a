/*
 * Holds one image string, read and written through a getter and setter.
 */
package com.ralberio.jilani.aakar.aakarfoundations.adapter;

public class PathBean {
    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
