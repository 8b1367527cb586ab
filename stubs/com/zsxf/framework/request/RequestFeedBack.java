// Stand-in for the maker's closed framework (see StandInServer): the feedback request; the text is kept in memory.
package com.zsxf.framework.request;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.req.ReqFeedBack;

public class RequestFeedBack {

    public static void sendData(ReqFeedBack reqFeedBack, StringCallback callback) {
        StandInServer.addFeedback(reqFeedBack.getContent());
        StandInServer.answer(callback, StandInServer.ok("data", new JsonObject()));
    }
}
