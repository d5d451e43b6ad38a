/*
 * Serializable holder for a list of LoginBean entries, which declare no fields of their own.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginBeans implements Serializable {
    ArrayList<LoginBean> Data;

    public ArrayList<LoginBean> getData() {
        return Data;
    }

    public void setData(ArrayList<LoginBean> data) {
        Data = data;
    }

    public class LoginBean implements Serializable {

    }
}
