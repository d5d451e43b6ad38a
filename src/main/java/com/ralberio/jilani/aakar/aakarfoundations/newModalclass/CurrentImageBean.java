/*
 * Gson model for a reply whose "Data" array holds entries, each with ThumPath and ID kept as
 * strings.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CurrentImageBean implements Serializable {

    /**
     * Stays null when the JSON has no "Data" key, so callers must check before looping over it.
     */
    @SerializedName("Data")
    ArrayList<CurrentImage> Data;

    public ArrayList<CurrentImage> getData() {
        return Data;
    }

    public void setData(ArrayList<CurrentImage> data) {
        Data = data;
    }

    /**
     * Being static nested, Gson can create it without an enclosing CurrentImageBean instance.
     */
    public static class CurrentImage {
        @SerializedName("ThumPath")
        String ThumPath;
        @SerializedName("ID")
        String ID;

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
