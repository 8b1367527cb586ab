// Stand-in for the maker's closed framework (see StandInServer): the WeChat H5 payment page: the "url" extra in a WebView.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PayWebBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
