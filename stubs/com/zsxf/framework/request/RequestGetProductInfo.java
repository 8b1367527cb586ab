// Stand-in for the maker's closed framework (see StandInServer): the product catalogue request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean reqRechageBean, StringCallback callback) {
        StandInServer.answer(callback, StandInServer.ok("data", StandInServer.data().getAsJsonArray("products")));
    }
}
