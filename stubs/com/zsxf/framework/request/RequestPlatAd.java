// Stand-in for the maker's closed framework (see StandInServer): the ad placement request; an unknown placement answers code "1".
package com.zsxf.framework.request;

import com.google.gson.JsonElement;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean reqPlatAdBean, StringCallback callback) {
        JsonElement adsense = StandInServer.data().getAsJsonObject("adsense").get(reqPlatAdBean.getAdsenseCode());
        StandInServer.answer(callback, adsense == null
                ? StandInServer.fail("1", "no placement " + reqPlatAdBean.getAdsenseCode())
                : StandInServer.ok("data", adsense));
    }
}
