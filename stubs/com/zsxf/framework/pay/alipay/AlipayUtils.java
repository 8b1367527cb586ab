// Stand-in for the maker's closed framework (see StandInServer): Alipay. There is no payment service behind it: the backend keeps every order unpaid,
// so a payment ends in error(), on the main thread.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.StandInServer;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class AlipayUtils {

    private final Activity activity;
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        String prepayId = order.getData().getPrepayid();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (notifyOrder(prepayId)) {
                listener.success(prepayId);
            } else {
                listener.error("unpaid: " + product.getName());
            }
        });
    }

    /**
     * Asks the backend whether the order is paid.
     */
    public static boolean notifyOrder(String prepayId) {
        return StandInServer.pay(prepayId);
    }
}
