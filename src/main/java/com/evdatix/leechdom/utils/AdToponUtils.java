/*
 * Wraps one TopOn splash ad load. showSplashAd creates the ad with a listener, starts loading it,
 * and passes the SDK callbacks on to StartListener. The ad is shown in the container only when it
 * loaded in time. The splashAd field holds the current ad so that the callbacks can show it and
 * hand it on; each call replaces it.
 */
package com.evdatix.leechdom.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * Loads a TopOn splash ad, shows it in the given container and reports every outcome to a
 * StartListener.
 */
public class AdToponUtils {

    private final Activity activity;
    private final Context context;
    private final String tag;
    private ATSplashAd splashAd;

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
    }

    public void showSplashAd(String adCodeId, String adPosition, FrameLayout container, String adSetting, StartListener listener) {
        Log.d(tag, "splash " + adCodeId + " position " + adPosition + " setting " + adSetting);
        splashAd = new ATSplashAd(context, adCodeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load that completes only after the timeout is not shown; the caller gets
                // onAdLoadTimeout and decides what happens next.
                if (isTimeout) {
                    listener.onAdLoadTimeout(splashAd);
                } else {
                    splashAd.show(activity, container);
                    listener.onAdLoaded(splashAd);
                }
            }

            @Override
            public void onNoAdError(String error) {
                Log.d(tag, "no splash ad: " + error);
                // The error text is only logged; the listener receives the ad object, not the
                // reason.
                listener.onNoAdError(splashAd);
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss(splashAd);
            }
        });
        // splashAd is assigned before loadAd starts, so the callbacks above refer to this ad.
        splashAd.loadAd();
    }

    public interface StartListener {
        void onAdLoaded(ATSplashAd atSplashAd);

        void onNoAdError(ATSplashAd atSplashAd);

        void onAdLoadTimeout(ATSplashAd atSplashAd);

        void onAdDismiss(ATSplashAd atSplashAd);
    }
}
