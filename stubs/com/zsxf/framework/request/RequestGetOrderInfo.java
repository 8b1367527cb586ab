// Stand-in for the maker's closed framework (see StandInServer): orders. A new order is created for a signed-in user and a known product; the list of paid
// orders holds only orders that were paid, and the stand-in completes no payment.
package com.zsxf.framework.request;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean orderBean, StringCallback callback) {
        String response;
        if (StandInServer.user(orderBean.getToken()) == null) {
            response = StandInServer.fail("401", "请先登录");
        } else if (StandInServer.product(orderBean.getProductId()) == null) {
            response = StandInServer.fail("1", "产品不存在");
        } else {
            JsonObject order = StandInServer.createOrder(orderBean.getToken(), orderBean.getProductId(), orderBean.getPayType());
            response = StandInServer.ok("data", order);
        }
        StandInServer.answer(callback, response);
    }

    public static void getSuccListData(ReqOrderBean orderBean, StringCallback callback) {
        StandInServer.answer(callback, StandInServer.ok("rows", StandInServer.paidOrders()));
    }
}
