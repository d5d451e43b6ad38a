/*
 * Gson target for a response whose "Data" array holds entries with "Id" and "SubjectName". Both
 * fields are declared String, so a numeric "Id" in the JSON is read as its text, and a missing key
 * leaves its field null.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotesMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<NotesDataBean> Data;

    public ArrayList<NotesDataBean> getData() {
        return Data;
    }

    public class NotesDataBean implements Serializable {
        @SerializedName("Id")
        String Id;
        @SerializedName("SubjectName")
        String SubjectName;

        public String getId() {
            return Id;
        }

        public String getSubjectName() {
            return SubjectName;
        }
    }
}
