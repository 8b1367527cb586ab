/*
 * Launch screen that holds startup behind a consent dialog and then runs the app's first setup.
 * After consent it initialises sharing, login and app config, fetches several remote config
 * switches into SPUtils, and decides whether to show a splash ad before opening MainActivity.
 * checkIsShowAd reads the ad switch, and only the value "0" leads on to getPlatformAd.
 * getPlatformAd asks the server for ad parameters and hands them to ATSDK or to AdCommonUtils,
 * depending on the platform returned. Network errors, non-success responses, exceptions, and each
 * ad callback all end in goToMainActivity. Declining consent exits the app.
 */
package com.evdatix.leechdom.currentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evdatix.leechdom.App;
import com.evdatix.leechdom.MainActivity;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.utils.AdToponUtils;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.evdatix.leechdom.utils.ShareUtil;
import com.evdatix.leechdom.utils.StatusBarUtil;
import com.evdatix.leechdom.widget.DeviceUuidFactory;
import com.evdatix.leechdom.widget.YsDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

/**
 * 启动页
 */
public class StarActivity extends AppCompatActivity {

    /**
     * Both context and activity point to this activity; the ad calls take them as separate
     * arguments.
     */
    private Context context;
    private Activity activity;
    private static final String TAG = "xxxxxxx";
    private FrameLayout splash_container;
    /**
     * Assigned only inside the ATSDK splash callbacks, so it stays null on every other path;
     * onDestroy uses it to detach listeners.
     */
    private ATSplashAd splashAd;
    /**
     * Hidden only when the ad switch is "0", just before the ad request, so the splash container
     * can show the ad.
     */
    private LinearLayout app_logo;
    private FrameLayout rl_splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfstart);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        splash_container = findViewById(R.id.splash_container);
        rl_splash = findViewById(R.id.main_view);
        app_logo = findViewById(R.id.app_logo);
        context = StarActivity.this;
        activity = this;
        //弹出协议
        YsDialog.showYsDialog(rl_splash, StarActivity.this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                // Fullscreen is applied only after consent, before any splash ad can be shown.
                getWindow().setFlags(
                  WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ShareUtil.init(StarActivity.this);
                //登录
                ResponseUtils.updateLogin();
                App.initConfig();
                //检查是否展示广告
                checkIsShowAd();
                //检查是否展示QQ群
                getConfig("app.qq.group.switch");
                //检查是否展示常用功能
                getConfig("app.frequently.switch");
                //检查是否展示微信群
                getConfig("app.wx.group.switch");
                //检查是否展示支付优惠金
                getConfig("app.pay.preferential");
                //ICP备案号
                getConfig("app.filing.switch");
                //会员服务协议
                getConfig("app.vip.service.protocol");
                //VIP续费协议
                getConfig("app.renewal.agreement");

            }

            @Override
            public void error() {
                AppUtils.exitApp();
            }
        });
    }

    /**
     * 跳转至指定activity；
     */
    private void goToMainActivity() {
        // Every exit path of the launch flow ends here. The Handler runs toMainActivity 500 ms
        // later on the thread that called this method.
        new Handler().postDelayed(this::toMainActivity, 500);
    }

    private void toMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
        // Finishing removes the launch screen from the back stack, so pressing Back in
        // MainActivity does not return here.
        finish();
    }

    /**
     * 获取配置
     */
    private void getConfig(String key) {
        // Fetches one config entry by keyword and stores the first item's configValue in SPUtils
        // under that same keyword. Network errors and exceptions are ignored, so any value stored
        // earlier is kept.
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("leechdom");
            reqConfig.setKeyword(key);
            // The channel falls back to "Umeng" when none has been stored.
            String channelNumber = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            reqConfig.setChannelNumber(channelNumber);
            reqConfig.setAppCode("1.0.5");
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(getApplicationContext()).getDeviceUuid());
            String deviceNo = SPUtils.getInstance().getString("leechdom");
            // The device number uses the value stored under "leechdom" and falls back to the
            // generated device UUID when that value is empty.
            reqConfig.setDeviceNo(StringUtils.isEmpty(deviceNo) ? deviceId : deviceNo);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResp)) {
                        //返回success
                        ConfigBean configBean = new Gson().fromJson(realResp, ConfigBean.class);
                        String configValue = "";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            //配置信息
                            configValue = configBean.getData().get(0).getConfigValue();
                        }
                        // Written on every success response, even without data. For example, a
                        // success response with an empty data list stores "" under the key.
                        SPUtils.getInstance().put(key, configValue);
                        // For the frequently-used switch, the first item's remark is also saved
                        // under "frequently".
                        if (StringUtils.equals(key, "app.frequently.switch")) {
                            if (configBean.getData() != null && configBean.getData().size() > 0) {
                                //常用功能配置信息
                                SPUtils.getInstance().put("frequently", configBean.getData().get(0).getRemark());
                            }
                        }
                        // For the pay key, the remark overwrites the configValue that was just
                        // stored under the same key.
                        if (StringUtils.equals(key, "app.pay.preferential")) {
                            if (configBean.getData() != null && configBean.getData().size() > 0) {
                                //支付优惠金额信息
                                SPUtils.getInstance().put(key, configBean.getData().get(0).getRemark());
                            }
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取配置
     */
    private void checkIsShowAd() {
        // Reads the "app.ad.switch" config. Its result decides whether the splash ad flow starts
        // or the app goes straight to the main screen.
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("leechdom");
            String channelNumber = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            reqConfig.setChannelNumber(channelNumber);
            reqConfig.setAppCode("1.0.5");
            reqConfig.setKeyword("app.ad.switch");
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(getApplicationContext()).getDeviceUuid());
            String deviceNo = SPUtils.getInstance().getString("leechdom");
            reqConfig.setDeviceNo(StringUtils.isEmpty(deviceNo) ? deviceId : deviceNo);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //初始化异常，直接跳转主页面
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.e("homan_ad_switch===" + response);
                    String realResp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResp)) {
                        //返回success
                        ConfigBean configBean = new Gson().fromJson(realResp, ConfigBean.class);
                        // These defaults are stored when the response has no data: platform
                        // "csjad", pay switch "-1" and ad switch "-1". With ad switch "-1", no ad
                        // is requested.
                        String adTypeName = "csjad";
                        String payType = "-1";
                        String configValue = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            configValue = configBean.getData().get(0).getConfigValue();
                            //广告拉取广告平台
                            String adType = configBean.getData().get(0).getAdType();
                            //付费开关
                            payType = configBean.getData().get(0).getPayType();
                            if (!EmptyUtils.isEmpty(adType)) {
                                adTypeName = adType;
                            }
                        }
                        // All three values are written on every success response, before the
                        // branch below.
                        SPUtils.getInstance().put("app.pay.switch", payType);
                        //设置广告开关
                        SPUtils.getInstance().put("app.ad.switch", configValue);
                        //设置广告类型
                        SPUtils.getInstance().put("app.ad.type", adTypeName);
                        // Only the exact string "0" leads to getPlatformAd. Any other value goes
                        // straight to the main screen; for example, "1" or the default "-1" both
                        // call goToMainActivity.
                        if (StringUtils.equals(configValue, "0")) {
                            app_logo.setVisibility(View.GONE);
                            //初始化广告
                            getPlatformAd();
                        } else {
                            //直接跳转主页面
                            goToMainActivity();
                        }
                    } else {
                        //直接跳转主页面
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            //直接跳转主页面
            goToMainActivity();
        }
    }


    /**
     * 开屏广告
     * 获取配置方案
     */
    private void getPlatformAd() {
        // Asks the server which ad platform and parameters to use for the splash slot identified
        // by the fixed adsense code, then shows the ad through the matching SDK.
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("splash");
            reqPlatAdBean.setAppId("leechdom");
            reqPlatAdBean.setAdsenseCode("1133818777293553664");
            String channelNumber = SPUtils.getInstance().getString("app_channel_no", "Umeng");
            reqPlatAdBean.setChannelNumber(channelNumber);
            reqPlatAdBean.setAppCode("1.0.5");
            // Unlike the config requests, the stored device number here is read from "app_aoid";
            // the UUID fallback works the same way.
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String deviceNo = SPUtils.getInstance().getString("app_aoid");
            reqPlatAdBean.setDeviceNo(StringUtils.isEmpty(deviceNo) ? deviceId : deviceNo);
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + realResp);
                    if (ResponseUtils.isSuccess(realResp)) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResp, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                            // The download popup and the permission request are turned off before
                            // the parameters reach either ad path below.
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            //这里走的是其他聚合广告
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                                // ATSDK is initialised only on this branch, right before its
                                // splash ad is requested.
                                ATSDK.setPersonalizedAdStatus(1);
                                // The SDK key is adKey, or remark when adKey is empty.
                                ATSDK.init(context, respPlatAdBean.getData().getAdAppId(), StringUtils.isEmpty(respPlatAdBean.getData().getAdKey()) ? respPlatAdBean.getData().getRemark() : respPlatAdBean.getData().getAdKey());
                                AdToponUtils adToponUtils = new AdToponUtils(activity, context, TAG);
                                adToponUtils.showSplashAd(respPlatAdBean.getData().getAdCodeId(), respPlatAdBean.getData().getAdPosition(), splash_container, respPlatAdBean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                    @Override
                                    public void onAdLoaded(ATSplashAd atSplashAd) {
                                        // Each of the four ATSDK callbacks keeps the ad for
                                        // cleanup in onDestroy, clears the container, and moves on
                                        // to the main screen.
                                        splashAd = atSplashAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onNoAdError(ATSplashAd atSplashAd) {
                                        splashAd = atSplashAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdLoadTimeout(ATSplashAd atSplashAd) {
                                        splashAd = atSplashAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdDismiss(ATSplashAd atSplashAd) {
                                        splashAd = atSplashAd;
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }
                                });
                            } else {
                                // Any other platform goes through AdCommonUtils. All five of its
                                // callbacks clear the container and move on to the main screen.
                                AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, splash_container, new AdCallBackListener() {
                                    @Override
                                    public void success(String result) {
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String result) {
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String result) {
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String result) {
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String result) {
                                        splash_container.removeAllViews();
                                        goToMainActivity();
                                    }
                                });
                            }
                        } else {
                            //直接跳转主页面
                            goToMainActivity();
                        }
                    } else {
                        // A non-success response is still parsed for its code. "66" shows the
                        // in-house "customad" splash with no server parameters. "77" uses the
                        // returned data as ad parameters. Any other code, or an empty body, goes
                        // straight to the main screen.
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResp, RespPlatAdBean.class);
                        if (respPlatAdBean != null && "66".equals(respPlatAdBean.getCode())) {
                            //走我们自己的开屏广告
                            ReqAdParamBean adParamBean = new ReqAdParamBean();
                            adParamBean.setDownloadPopup(false);
                            adParamBean.setReqPermission(false);
                            adParamBean.setAdType("splash");
                            adParamBean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(adParamBean, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                @Override
                                public void success(String result) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String result) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String result) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String result) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String result) {
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }
                            });
                        } else if (respPlatAdBean != null && "77".equals(respPlatAdBean.getCode())) {
                            //使用返回的广告参数
                            if (respPlatAdBean.getData() != null) {
                                // Unlike the other ad paths, this one keeps the download-popup and
                                // permission flags as the server sent them, and its callbacks do
                                // not clear the container.
                                ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                                AdCommonUtils.sendAdRequest(reqAdParamBean, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                    @Override
                                    public void success(String result) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String result) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String result) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String result) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String result) {
                                        goToMainActivity();
                                    }
                                });
                            } else {
                                //直接跳转主页面
                                goToMainActivity();
                            }
                        } else {
                            //直接跳转主页面
                            goToMainActivity();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Building the request or parsing a response can throw; the launch then continues to
            // the main screen instead of getting stuck on the splash.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            goToMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers every launch that never went through the ATSDK branch.
        if (null != splashAd) {
            splashAd.setAdListener(null);
            //为避免内存泄漏，不再使用时将各监听器置为null
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }


}
