/*
 * Keeps the user's login state and details in one private SharedPreferences file. Writers go
 * through a single shared editor and commit synchronously, while readers go straight to the
 * preferences. logoutUser wipes the file and restarts at the splash screen. checkLogin sends a
 * user who is not logged in to ImageDemo.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralberio.jilani.aakar.aakarfoundations.ImageDemo;

public class UserSessionManager {
    private static final String PREFER_NAME = "AndroidExamplePref";
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ID = "id";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    SplassScrean splassScrean = null;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public UserSessionManager(Context context) {
        this._context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createUserLoginSession(String uName, String uEmail, String uPhone) {
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putString(KEY_NAME, uName);
        editor.putString(KEY_PHONE, uPhone);
        editor.putString(KEY_EMAIL, uEmail);
        // commit writes to disk before returning, so a read right after sees the new values.
        editor.commit();
    }

    public void CreateUserIDStore(String id) {
        editor.putString(KEY_ID, id);
        editor.commit();
    }

    public String getData(String data) {
        if (pref != null) {
            // Always reads the stored id key. The argument is only the fallback, returned when no
            // id is stored; for example, getData("") gives "" before CreateUserIDStore has run.
            data = pref.getString(KEY_ID, data);
        }
        return data;
    }

    public void logoutUser() {
        // clear removes every key, the id included, not just the login flag.
        editor.clear();
        editor.commit();
        Intent i = new Intent(_context, SplassScrean.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required to start an activity from a context that is not an activity, such
        // as the application context. CLEAR_TOP removes activities above an existing splash.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    public boolean isUserLoggedIn() {
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

    /**
     * Returns true when it started the redirect, so the caller can stop its own work.
     */
    public boolean checkLogin() {
        boolean redirect = false;
        if (!this.isUserLoggedIn()) {
            Intent i = new Intent(_context, ImageDemo.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
            redirect = true;
        }
        return redirect;
    }
}
