/*
 * EasyHttp result handler that, on HTTP 200, decodes the body with RC4_Base64_encode_decode.decode
 * and yields null for other statuses or for an empty body; failures pass the original exception
 * through.
 */
package com.pritevo.anycam.api.app.login.yunyis.com;

import android.text.TextUtils;

import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Description:<HttpResultHandler> 网络请求结果处理类
 */
public class ResolutionHandler implements IRequestHandler {


    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        if (response.code() == 200)
        {
            String result = response.body().string();   //服务器返回的结果
            if (TextUtils.isEmpty(result)) {
                return null;
            }

            String string = new RC4_Base64_encode_decode().decode(result);

            // If decoding yields nothing, the raw text is returned, so a reply that is not encoded
            // still reaches the listener.
            if (TextUtils.isEmpty(string) || string == null) {
                return result;
            }
            return string;
        }
        return null;

    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        return e;
    }
}
