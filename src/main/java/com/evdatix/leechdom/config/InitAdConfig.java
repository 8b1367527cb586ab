package com.evdatix.leechdom.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The switches that StarActivity stores from the config requests.
 */
public class InitAdConfig {

    /**
     * The paywall: entries open only for members while it is on. Only the backend's "1" turns it
     * off, so a missing or failed config answer keeps it on.
     */
    public static boolean isOpenPayFlag() {
        return !"1".equals(SPUtils.getInstance().getString("app.pay.switch"));
    }

    /**
     * Ads and the store rating are on; as with the splash ad, only "0" turns them on.
     */
    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }
}
