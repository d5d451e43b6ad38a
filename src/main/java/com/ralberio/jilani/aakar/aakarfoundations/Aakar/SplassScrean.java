/*
 * Shows the splash layout for a fixed delay, then opens ImageDemo and finishes itself so the back
 * key does not return to the splash. It also opens the session preferences through
 * UserSessionManager using the application context.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ralberio.jilani.aakar.aakarfoundations.ImageDemo;
import com.ralberio.jilani.aakar.aakarfoundations.R;

public class SplassScrean extends AppCompatActivity {
    /**
     * Delay in milliseconds before moving on.
     */
    int SPLASH_TIME_OUT = 1000;
    UserSessionManager session;
    Context mContext;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splass_screan);
        mContext = this;
        session = new UserSessionManager(getApplicationContext());
        // The Handler binds to the main thread's looper because onCreate runs there, so the
        // Runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(SplassScrean.this, ImageDemo.class);
                startActivity(i);
                // finish removes the splash from the back stack.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

}
