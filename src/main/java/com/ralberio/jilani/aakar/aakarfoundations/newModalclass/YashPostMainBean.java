/*
 * Gson target for a response whose "Data" array holds YashPostBean entries, each with a "Name" and
 * a "Type" string read through getters. A key missing from an element makes its getter return
 * null.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class YashPostMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<YashPostBean> Data;

    public ArrayList<YashPostBean> getData() {
        return Data;
    }

    public class YashPostBean implements Serializable {
        @SerializedName("Name")
        String Name;
        @SerializedName("Type")
        String Type;

        public String getName() {
            return Name;
        }

        public String getType() {
            return Type;
        }
    }
}
