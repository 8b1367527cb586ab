// Stand-in for the maker's closed framework (see StandInServer): the result of an Alipay payment.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object object);

    void error(Object object);
}
