/*
 * Shows a titled WebView page with JavaScript on, loading the "url" extra when one is given.
 * Subclasses such as CommentActivity reach the page through the protected webView and can load
 * their own URL later.
 */
package com.evdatix.leechdom.currentActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evdatix.leechdom.R;

/**
 * A web page with a title: the "title" and "url" extras.
 */
public class FrequentlyActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, so a subclass may use it only after calling super.onCreate.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the page stays blank, leaving the load to a subclass.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
