package com.evdatix.leechdom.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The switches that StarActivity stores from the config requests. As with the splash ad, "0"
 * turns a switch on.
 */
public class InitAdConfig {

    /**
     * The paywall: entries open only for members while it is on.
     */
    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch"));
    }

    /**
     * Ads and the store rating are on.
     */
    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }
}
