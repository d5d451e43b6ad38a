/*
 * Gson target with the same shape as NotesMainBean: each "Data" element carries "Id" and
 * "SubjectName" as strings. A missing key leaves the matching field, or the whole list, null.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<VideoDataBean> Data;

    public ArrayList<VideoDataBean> getData() {
        return Data;
    }

    public class VideoDataBean implements Serializable {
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
