/*
 * Gson model for a reply whose "Data" array lists entries with Id, Link, UpdatedDate, Text and
 * NoteSubjectTypeId. All five are kept exactly as the raw strings the server sends.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotesSubjectMainBean {
    @SerializedName("Data")
    ArrayList<NSDataBean> Data;

    public ArrayList<NSDataBean> getData() {
        return Data;
    }

    public void setData(ArrayList<NSDataBean> data) {
        Data = data;
    }

    /**
     * Inner class, so each entry keeps a hidden reference to the NotesSubjectMainBean that holds
     * it.
     */
    public class NSDataBean implements Serializable {
        @SerializedName("Id")
        String Id;
        /**
         * Stored as received; nothing here checks that it is a well-formed link.
         */
        @SerializedName("Link")
        String Link;
        /**
         * A plain string, so ordering or comparing by date needs parsing done elsewhere.
         */
        @SerializedName("UpdatedDate")
        String UpdatedDate;
        @SerializedName("Text")
        String Text;
        /**
         * A string rather than a number, so it must be compared with equals, not ==.
         */
        @SerializedName("NoteSubjectTypeId")
        String NoteSubjectTypeId;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getUpdatedDate() {
            return UpdatedDate;
        }

        public void setUpdatedDate(String updatedDate) {
            UpdatedDate = updatedDate;
        }

        public String getNoteSubjectTypeId() {
            return NoteSubjectTypeId;
        }

        public void setNoteSubjectTypeId(String noteSubjectTypeId) {
            NoteSubjectTypeId = noteSubjectTypeId;
        }
    }
}
