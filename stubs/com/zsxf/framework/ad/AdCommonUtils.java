// Stand-in for the maker's closed framework (see StandInServer): the ad networks behind it. No ad is ever filled: every request ends in fail(), on the
// main thread.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     FrameLayout container, AdCallBackListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.fail("no fill on " + param.getAdPlatform()));
    }
}
