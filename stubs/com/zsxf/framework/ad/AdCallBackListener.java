// Stand-in for the maker's closed framework (see StandInServer): the outcomes of an ad request.
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String result);

    void fail(String result);

    void error(String result);

    void onTimeout(String result);

    void close(String result);
}
