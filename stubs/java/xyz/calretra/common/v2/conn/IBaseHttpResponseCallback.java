// Stand-in for the ad SDK's raw response callback, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.conn;

import java.io.InputStream;

public interface IBaseHttpResponseCallback {
    void successCallback(int httpCode, InputStream inputStream);

    void failCallback(IHttpRequestError error);
}
