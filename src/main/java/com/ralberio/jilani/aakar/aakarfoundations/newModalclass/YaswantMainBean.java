/*
 * Gson model whose "Data" array holds entries that each carry a single TypeName string.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class YaswantMainBean implements Serializable {

    /**
     * Null if the reply has no "Data" key.
     */
    @SerializedName("Data")
    ArrayList<YaswantBean> Data;

    public ArrayList<YaswantBean> getData() {
        return Data;
    }

    public void setData(ArrayList<YaswantBean> data) {
        Data = data;
    }

    /**
     * Non-static inner class tied to its outer YaswantMainBean, so serializing one entry also
     * writes the outer object and its whole list.
     */
    public class YaswantBean implements Serializable {
        @SerializedName("TypeName")
        String TypeName;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }
    }
}
