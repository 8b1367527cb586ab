/*
 * Reuses the web page screen of FrequentlyActivity, whose onCreate builds the WebView and loads
 * any "url" extra. It then asks the config request for the value stored under the "keyword" extra
 * and loads that value as the page URL once the answer arrives.
 */
package com.evdatix.leechdom.currentActivity;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * A policy page whose URL comes from the config request for the "keyword" extra.
 */
public class CommentActivity extends FrequentlyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId("leechdom");
        reqConfig.setKeyword(getIntent().getStringExtra("keyword"));
        // webView is set by the parent's onCreate, which has run by now. A failed request leaves
        // the page as the parent set it up, since onError does nothing.
        RequestConfig.getData(reqConfig, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String realResp = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(realResp)) {
                    ConfigBean configBean = new Gson().fromJson(realResp, ConfigBean.class);
                    // Only the first config entry's value is used; an empty data list or a blank
                    // value loads nothing.
                    if (configBean.getData() != null && configBean.getData().size() > 0
                            && !StringUtils.isEmpty(configBean.getData().get(0).getConfigValue())) {
                        webView.loadUrl(configBean.getData().get(0).getConfigValue());
                    }
                }
            }
        });
    }
}
