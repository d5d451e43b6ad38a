/*
 * Shows one image, loaded by Picasso from the URL in the launching intent's "ImageName" extra.
 * Tapping the image replaces the whole screen with a ZoomImageView that holds the same drawable
 * and can zoom up to four times.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AppImage extends AppCompatActivity {

    String ImagresURL ="";
    ImageView imageView1,imageView2,imageView;
    private Bitmap myBitmap;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_image);

        mContext = this ;
        ImagresURL = getIntent().getExtras().getString("ImageName");

        imageView  = findViewById(R.id.imageDownload);
        Picasso.with(mContext).load(ImagresURL).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom view reuses whatever drawable imageView holds at tap time rather than
                // loading the URL again, and setContentView discards the original layout for the
                // rest of this activity.
                final ZoomImageView zoomImageView = new ZoomImageView(mContext);
                zoomImageView.setMaxZoom(4f);
                zoomImageView.setImageDrawable(imageView.getDrawable());
                setContentView(zoomImageView);
            }
        });
    }
}
