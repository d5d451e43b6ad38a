/*
 * Gson target for a response whose "Data" array maps to ImagesDataBan objects. These declare no
 * fields, so the contents of each element are dropped.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<ImagesDataBan> Data;

    public static class ImagesDataBan implements Serializable {
    }
}
