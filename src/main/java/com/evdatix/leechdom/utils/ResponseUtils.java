package com.evdatix.leechdom.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

/**
 * The local session: the sign-in token, the user type and the membership expiry, kept in SPUtils.
 */
public class ResponseUtils {

    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_EXPIRES_DATE = "user_expires_date";
    private static final String KEY_DATA_UPDATE = "user_data_update";
    /**
     * User type of a member; the backend sends end dates in DATE_PATTERN.
     */
    private static final String VIP_USER_TYPE = "1";
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static boolean isLogin() {
        return !StringUtils.isEmpty(getUserToken());
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN);
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    public static void setUserType(String userType) {
        SPUtils.getInstance().put(KEY_USER_TYPE, userType);
    }

    public static void setExpiresDate(String endDate) {
        SPUtils.getInstance().put(KEY_EXPIRES_DATE, endDate);
    }

    /**
     * The stored expiry in the given pattern, or "" when none is stored or it can't be read.
     */
    public static String getExpiresDate(String pattern) {
        Date date = expiresDate();
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A member is the VIP user type with an expiry that has not passed yet.
     */
    public static boolean isVipUser() {
        Date date = expiresDate();
        return VIP_USER_TYPE.equals(SPUtils.getInstance().getString(KEY_USER_TYPE))
                && date != null && date.after(new Date());
    }

    private static Date expiresDate() {
        String endDate = SPUtils.getInstance().getString(KEY_EXPIRES_DATE);
        if (StringUtils.isEmpty(endDate)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(endDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Refreshes the user type and expiry of a signed-in user from the backend.
     */
    public static void updateLogin() {
        if (!isLogin()) {
            return;
        }
        ReqUser user = new ReqUser();
        user.setAppId("leechdom");
        user.setToken(getUserToken());
        RequestGetUserInfo.getUserInfo(user, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String realResponse = ResponseBaseUtils.getRealResponse(response);
                if (isSuccess(realResponse)) {
                    RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(realResponse, RespUserInfoBean.class).getData();
                    setUserType(userInfo.getUserType());
                    setExpiresDate(userInfo.getEndDate());
                }
            }
        });
    }

    public static void loginOut() {
        SPUtils.getInstance().remove(KEY_TOKEN);
        SPUtils.getInstance().remove(KEY_USER_TYPE);
        SPUtils.getInstance().remove(KEY_EXPIRES_DATE);
    }

    /**
     * Marks that the session changed, so that screens showing the user reload it.
     */
    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(KEY_DATA_UPDATE, flag);
    }

    public static void clearUserDataUpdate() {
        SPUtils.getInstance().remove(KEY_DATA_UPDATE);
    }

    public static boolean isSuccess(String response) {
        return ResponseBaseUtils.isSuccess(response);
    }
}
