package com.evdatix.leechdom.utils;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * Share and third-party sign-in setup, started once the privacy consent is given.
 */
public class ShareUtil {

    public static void init(Activity activity) {
        UMShareAPI.get(activity.getApplicationContext());
    }
}
