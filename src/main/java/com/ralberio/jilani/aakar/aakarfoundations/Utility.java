/*
 * Holds one static connectivity check. MagazineActivity calls it before its request and shows a
 * snackbar instead when it returns false.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come before isConnected.
        return info != null && info.isConnected();
    }
}
