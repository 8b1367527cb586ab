// Stand-in for the maker's closed framework (see StandInServer): WeChat Pay. api is the registered app; there is no WeChat on this device and the
// backend keeps every order unpaid, so a payment ends with a toast that it was not completed.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    public static Context api;

    public static void registerApp(Context context) {
        api = context.getApplicationContext();
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        if (!StandInServer.pay(order.getData().getPrepayid())) {
            Toast.makeText(api, "微信支付未完成：" + product.getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
