/*
 * Gson model shaped like CurrentImageBean: a "Data" array whose entries carry ID and ThumPath
 * strings. Both levels implement Serializable, so the whole list can be written with Java
 * serialization.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DailyCurrentMainBean implements Serializable {

    /**
     * Null when the JSON reply has no "Data" key.
     */
    @SerializedName("Data")
    ArrayList<DailyCurrentBean> Data;

    public ArrayList<DailyCurrentBean> getData() {
        return Data;
    }

    public void setData(ArrayList<DailyCurrentBean> data) {
        Data = data;
    }

    /**
     * This is a non-static inner class, so each entry holds a hidden reference to its outer
     * DailyCurrentMainBean. Serializing one entry therefore also writes that outer object and its
     * full list.
     */
    public class DailyCurrentBean implements Serializable {

        @SerializedName("ID")
        String ID;
        @SerializedName("ThumPath")
        String ThumPath;

        public String getThumPath() {
            return ThumPath;
        }

        public void setThumPath(String thumPath) {
            ThumPath = thumPath;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
