/*
 * Gson model for the "Data" array returned by AuthenticationApi.getData, with ImagesDataBan as
 * each entry.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.ralberio.jilani.aakar.aakarfoundations.ImageMainBean.ImagesDataBan;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Package-private, so only code in this package, such as AuthenticationApi, can refer to it.
 */
class ImageMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<ImagesDataBan> Data;

    public ArrayList<ImagesDataBan> getData() {
        return Data;
    }

    public void setData(ArrayList<ImagesDataBan> data) {
        Data = data;
    }
}
