package com.cn.belnotix.baselib.network;

import com.cn.belnotix.baselib.util.FileUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status it got back, with the time it took (debug builds only).
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Wall-clock time around proceed, so it includes later interceptors and the network.
        long start = System.currentTimeMillis();
        FileUtil.logDebug("请求:" + request.method() + " " + request.url());
        // An IOException from proceed propagates, so a failed call logs only the request line.
        Response response = chain.proceed(request);
        FileUtil.logDebug("响应:" + response.code() + " " + request.url() + " " + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
