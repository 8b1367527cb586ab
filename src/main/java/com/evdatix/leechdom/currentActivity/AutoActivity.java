/*
 * Shows a fixed agreement layout under a transparent status bar with dark status icons; the back
 * button only finishes the screen.
 */
package com.evdatix.leechdom.currentActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evdatix.leechdom.R;

/**
 * The auto-renewal agreement, shipped with the app, for when no agreement URL is configured.
 */
public class AutoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar setup runs before setContentView, as on the other screens that use ImmersionBar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        setContentView(R.layout.activity_auto);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
