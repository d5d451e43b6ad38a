/*
 * Gson target for a response holding a "Data" array. Each element maps to an ImpDataBean with a
 * "Link" and a "TEXT" string, read through its getters.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImpMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<ImpDataBean> Data;

    /**
     * Returns null rather than an empty list when the response has no "Data" key.
     */
    public ArrayList<ImpDataBean> getData() {
        return Data;
    }

    public class ImpDataBean implements Serializable {
        @SerializedName("Link")
        String Link;
        @SerializedName("TEXT")
        String TEXT;

        public String getLink() {
            return Link;
        }

        public String getTEXT() {
            return TEXT;
        }
    }
}
