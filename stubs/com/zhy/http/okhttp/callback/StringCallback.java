// Stand-in for okhttputils' StringCallback (the library is not served): the callback type through
// which the framework stand-in answers its requests, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
