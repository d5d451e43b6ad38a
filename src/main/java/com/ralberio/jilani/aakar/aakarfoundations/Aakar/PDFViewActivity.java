/*
 * Reads a link from the intent's "PDFile" extra and starts another app to view it. It first asks
 * for an app that accepts the PDF type and otherwise falls back to a plain view intent for the
 * URL. The toolbar is set before the hand-off, and its arrow closes this screen.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralberio.jilani.aakar.aakarfoundations.R;

/**
 * Hands the PDF whose link NewSubPDActivity sends under "PDFile" to the device's PDF viewer, or to
 * the browser when there is none.
 */
public class PDFViewActivity extends AppCompatActivity {

    Toolbar mToolbar;
    String PDFLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        setToolbar();

        PDFLink = getIntent().getExtras().getString("PDFile");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(PDFLink), "application/pdf");
        // resolveActivity returns null when no installed app claims ACTION_VIEW for this data and
        // type. The plain intent then lets any handler of the URL, such as a browser, open it.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PDFLink));
        }
        startActivity(intent);
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_pdf);
        mToolbar.setTitle("Notes");
        setSupportActionBar(mToolbar);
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
