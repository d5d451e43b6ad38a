/*
 * A Sugar ORM record that stores an image's id, path and name as three strings. SugarRecord
 * supplies the table mapping and the save and load methods.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import com.orm.SugarRecord;

public class DbStoreImage extends SugarRecord {
    private String image_id;
    private String PathName;
    private String ImageName;


    /**
     * Sugar ORM builds records through this empty constructor when it reads rows back, so it has
     * to stay even though nothing here calls it.
     */
    public DbStoreImage() {
    }

    public DbStoreImage(String ID,String pathName, String imageName) {
        image_id = ID;
        PathName = pathName;
        ImageName = imageName;
    }
    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;

    }

    public String getPathName() {
        return PathName;
    }

    public void setPathName(String pathName) {
        PathName = pathName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}
