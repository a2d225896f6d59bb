/*
 * Runs on every OkHttp request before it is sent: it attaches the logged-in user's token as a
 * jtoken header, writes debug logs of the URL and parameters, and then passes the request down the
 * chain.
 */
package com.renvolio.vt.signup.api;

import com.cn.belnotix.baselib.util.FileUtil;
import com.renvolio.vt.signup.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    public TokenInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        FileUtil.logDebug("url:" + request.url().toString());
        // With no stored user the request goes out without a token; header() replaces any jtoken
        // already set.
        if (MyApp.getInstance().getUserInfo() != null) {
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.header("jtoken", MyApp.getInstance().getUserInfo().getToken());
            FileUtil.logDebug("jtoken:***");
            request = requestBuilder.method(request.method(), request.body()).build();
        }

        if ("POST".equalsIgnoreCase(request.method())) {
            StringBuilder stringBuilder = new StringBuilder();

            // Only url-encoded forms are listed, so a multipart body such as the avatar upload
            // logs nothing beyond the URL; fields mobile and password log as
            // postParams:mobile=***,password=***.
            if (request.body() instanceof FormBody) {
                FormBody postBody = (FormBody) request.body();
                for (int i = 0; i < postBody.size(); i++) {
                    // 参数值可能含有密码等敏感信息，只记录参数名
                    stringBuilder.append(postBody.name(i) + "=***,");
                }
                // Drops the trailing comma; a form with no fields leaves nothing to drop.
                if (stringBuilder.length() > 0) {
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                }
                FileUtil.logDebug("postParams:" + stringBuilder);
            }
        } else {
            // Non-POST queries are logged in full, values included.
            FileUtil.logDebug("getParams:" + request.url().query());
        }
        return chain.proceed(request);
    }
}
