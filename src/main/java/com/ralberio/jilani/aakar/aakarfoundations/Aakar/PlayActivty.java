/*
 * Opens a video from the videoPlay extra in the YouTube app or a browser, then closes itself at
 * once, so its own layout shows only briefly.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralberio.jilani.aakar.aakarfoundations.R;

public class PlayActivty extends AppCompatActivity {

    String VideoLink = "";
    String YouTube = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_activty);

        VideoLink = getIntent().getExtras().getString("videoPlay");
        // The id is the text after the last slash, so a/b/abc123 gives abc123; the extras must be
        // present, or getExtras() returns null and the line above throws.
        String[] arrpath = VideoLink.split("/");
        int lenght = arrpath.length;
        YouTube = arrpath[lenght - 1];

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"+YouTube));
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + YouTube));
        }
        startActivity(intent);
        // Nothing to show here, so back from the player returns to the list.
        finish();
    }
}
