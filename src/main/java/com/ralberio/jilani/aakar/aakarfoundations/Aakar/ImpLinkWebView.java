/*
 * Reads a URL from the launching intent's "MyLinks" extra, loads it in a WebView and then sets up
 * a toolbar whose arrow closes the screen like the back key. The intent must carry extras, because
 * getExtras returns null when it has none.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralberio.jilani.aakar.aakarfoundations.R;

/**
 * Opens the link that ImportantLinkActivity sends under "MyLinks" in a web view.
 */
public class ImpLinkWebView extends AppCompatActivity {

    Toolbar mToolbar;
    WebView webView;
    /**
     * The empty default is overwritten in onCreate. Bundle.getString returns null for a missing
     * key, so a sender that puts no "MyLinks" leaves this null rather than empty.
     */
    String links = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imp_link_web_view);
        links = getIntent().getExtras().getString("MyLinks");
        webView = findViewById(R.id.webView_links);
        // Pages the link leads to open here too, not in the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(links);
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_webView);
        mToolbar.setTitle("Important Links");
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
