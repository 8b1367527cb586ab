// Stand-in for the maker's closed framework (see StandInServer): the app-config request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig reqConfig, StringCallback callback) {
        StandInServer.answer(callback, StandInServer.ok("data", StandInServer.configRows(reqConfig.getKeyword())));
    }
}
