// Stand-in for the AMPS ad SDK's HTTP request, v1 (vendor SDK, not served): plain (unencrypted)
// requests through the SDK's connection class.
package xyz.calretra.amps.tool.request;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.tool.request.inter.BaseHttpRequest;
import xyz.calretra.amps.tool.request.inter.IHttpResponseCallback;
import xyz.calretra.common.v2.conn.AbsHttpResponseCallback;
import xyz.calretra.common.v2.conn.IBaseEncryptRequest;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IHttpRequestError;

public class AMPSHttpRequest extends BaseHttpRequest {
    private static AbsHttpResponseCallback wrap(IHttpResponseCallback cb) {
        return new AbsHttpResponseCallback() {
            @Override
            protected void successCallback(IBaseHttpResponse response) {
                if (cb != null) cb.successCallback(response.getResponseResult());
            }

            @Override
            public void failCallback(IHttpRequestError error) {
                if (cb != null) cb.failCallback(error.getErrorMessage(), error.getErrorCode());
            }
        };
    }

    private IBaseEncryptRequest request() {
        return new IBaseEncryptRequest(AMPSSDK.getContext(), false);
    }

    @Override
    public void requestWithGetMethod(String url, IHttpResponseCallback response) {
        request().requestWithGetMethod(url, wrap(response));
    }

    @Override
    public void requestWithPostMethod(String url, String params, IHttpResponseCallback response) {
        request().requestWithPostMethod(url, params, wrap(response));
    }

    @Override
    public void requestWithPostMethod(String url, String params, String encrypt, IHttpResponseCallback response) {
        IBaseEncryptRequest request = request();
        request.setEncryptPatten(encrypt);
        request.requestWithPostMethod(url, params, wrap(response));
    }

    @Override
    public void doRequestWithJson(String url, String json, IHttpResponseCallback response) {
        request().requestWithPostMethod(url, json, wrap(response));
    }
}
