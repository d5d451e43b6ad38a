/*
 * Inflates the layout in onCreate and only then calls setToolbar, which looks the toolbar up by id
 * in that layout and so would find nothing if it ran first. The toolbar's arrow calls
 * onBackPressed, which closes the screen the same way the system back key does.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralberio.jilani.aakar.aakarfoundations.R;

/**
 * Shows the about text of the foundation.
 */
public class AboutUsActivity extends AppCompatActivity {

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_about);
        mToolbar.setTitle("About Us");
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns this toolbar only after the setSupportActionBar call above,
        // so these two calls must stay below it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
