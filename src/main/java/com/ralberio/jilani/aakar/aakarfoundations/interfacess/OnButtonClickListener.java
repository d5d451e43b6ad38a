/*
 * Callback for a button press, carrying position, view, model and which.
 */
package com.ralberio.jilani.aakar.aakarfoundations.interfacess;

import android.view.View;

public interface OnButtonClickListener {


    void OnButtonClick(int position, View view, Object model, int which);
}
