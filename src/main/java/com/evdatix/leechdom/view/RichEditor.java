package com.evdatix.leechdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML fragment; the stylesheets it names are looked up in the assets.
 */
public class RichEditor extends WebView {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    /**
     * A read-only editor takes no focus, so no keyboard comes up over the text.
     */
    public void setInputEnabled(boolean inputEnabled) {
        setFocusable(inputEnabled);
        setFocusableInTouchMode(inputEnabled);
    }
}
