/*
 * EasyHttp result handler that passes the raw body text through on HTTP 200 and yields null for
 * any other status or for an empty body; requestFail returns null rather than the incoming
 * exception.
 */
package com.pritevo.anycam.api.app.login.yunyis.com;

import android.text.TextUtils;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Description:<HttpResultHandler> 网络请求结果处理类
 */
public class NoResolutionHandler implements IRequestHandler {


    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        if (response.code() == 200)
        {
            String result = response.body().string();   //服务器返回的结果
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            return result;
        }
        return null;

    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        return null;
    }
}
