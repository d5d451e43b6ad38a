/*
 * Gson target for a response whose "Data" array holds objects with a "Message2" string, exposed
 * through getMessage2.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<MessageDataBean> Data;

    /**
     * Null when the response has no "Data" key.
     */
    public ArrayList<MessageDataBean> getData() {
        return Data;
    }

    public class MessageDataBean implements Serializable {
        @SerializedName("Message2")
        String Message2;

        public String getMessage2() {
            return Message2;
        }
    }
}
