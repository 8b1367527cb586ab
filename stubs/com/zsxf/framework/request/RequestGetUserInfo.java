// Stand-in for the maker's closed framework (see StandInServer): the signed-in user's profile and the deregistration; an unknown token answers code "401".
package com.zsxf.framework.request;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser reqUser, StringCallback callback) {
        JsonObject user = StandInServer.user(reqUser.getToken());
        StandInServer.answer(callback, user == null
                ? StandInServer.fail("401", "登录已失效")
                : StandInServer.ok("data", user));
    }

    public static void userLogOff(ReqUser reqUser, StringCallback callback) {
        StandInServer.answer(callback, StandInServer.logOff(reqUser.getToken())
                ? StandInServer.ok("data", new JsonObject())
                : StandInServer.fail("401", "登录已失效"));
    }
}
