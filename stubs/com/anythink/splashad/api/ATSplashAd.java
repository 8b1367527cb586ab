// Stand-in for the TopOn splash ad: no ad is ever filled, so every load ends in onNoAdError, on
// the main thread.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class ATSplashAd {

    private final String placementId;
    private ATSplashAdListener listener;
    private Object downloadListener;
    private Object sourceStatusListener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        // In this stub, every load ends in onNoAdError on the main looper, whereas the TopOn SDK
        // requests an ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError("no fill for placement " + placementId);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        throw new IllegalStateException("no ad loaded for placement " + placementId);
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(Object listener) {
        this.downloadListener = listener;
    }

    public void setAdSourceStatusListener(Object listener) {
        this.sourceStatusListener = listener;
    }
}
