/*
 * Gson target for the magazine response. The "Data" array becomes a list of MagazineDataBean,
 * which declares no fields, so MagazineActivity gets one empty object per element.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MagazineMainBean implements Serializable {

    @SerializedName("Data")
    ArrayList<MagazineDataBean> Data;

    public ArrayList<MagazineDataBean> getData() {
        return Data;
    }

    public class MagazineDataBean implements Serializable {
    }
}
