/*
 * Gson target for a response whose "Data" array holds objects with a single "Column1" string, read
 * through getColumn1. getData returns null if "Data" is absent.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ScholerMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<StudentDataBean> Data;

    public ArrayList<StudentDataBean> getData() {
        return Data;
    }

    public class StudentDataBean implements Serializable {
        @SerializedName("Column1")
        String Column1;

        public String getColumn1() {
            return Column1;
        }
    }
}
