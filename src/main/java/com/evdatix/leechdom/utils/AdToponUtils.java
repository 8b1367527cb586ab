package com.evdatix.leechdom.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * Loads a TopOn splash ad into the given container and reports every outcome to a StartListener.
 */
public class AdToponUtils {

    private final Activity activity;
    private final Context context;
    private final String tag;

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
    }

    public void showSplashAd(String adCodeId, String adPosition, FrameLayout container, String adSetting, StartListener listener) {
        Log.d(tag, "splash " + adCodeId + " position " + adPosition + " setting " + adSetting);
        final ATSplashAd[] splashAd = new ATSplashAd[1];
        splashAd[0] = new ATSplashAd(context, adCodeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (isTimeout) {
                    listener.onAdLoadTimeout(splashAd[0]);
                } else {
                    splashAd[0].show(activity, container);
                    listener.onAdLoaded(splashAd[0]);
                }
            }

            @Override
            public void onNoAdError(String error) {
                Log.d(tag, "no splash ad: " + error);
                listener.onNoAdError(splashAd[0]);
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss(splashAd[0]);
            }
        });
        splashAd[0].loadAd();
    }

    public interface StartListener {
        void onAdLoaded(ATSplashAd atSplashAd);

        void onNoAdError(ATSplashAd atSplashAd);

        void onAdLoadTimeout(ATSplashAd atSplashAd);

        void onAdDismiss(ATSplashAd atSplashAd);
    }
}
