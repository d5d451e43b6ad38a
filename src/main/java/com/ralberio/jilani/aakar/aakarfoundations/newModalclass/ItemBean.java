package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

/**
 * One tile of the home menu: a drawable resource id and its name.
 */
public class ItemBean {
    int image;
    String name;

    /**
     * Values are kept as given, without checks.
     */
    public ItemBean(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
