// Stand-in for the AMPS ad SDK's HTTP stream callback (vendor SDK, not served).
package xyz.calretra.amps.tool.request.inter;

import java.io.InputStream;

public interface IHttpInputStreamResponseCallback {
    void successCallback(int httpCode, InputStream inputStream);

    void failCallback(String msg, int code);
}
