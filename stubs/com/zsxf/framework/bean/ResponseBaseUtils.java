// Stand-in for the maker's closed framework (see StandInServer): reading an answer. The backend's answers reach the app as plain text here, so
// getRealResponse passes the text on.
package com.zsxf.framework.bean;

import com.google.gson.Gson;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }

    public static boolean isSuccess(String response) {
        try {
            RespCommon common = new Gson().fromJson(response, RespCommon.class);
            return common != null && "0".equals(common.getCode());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
