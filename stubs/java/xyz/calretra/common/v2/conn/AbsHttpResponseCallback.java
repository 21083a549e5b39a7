// Stand-in for the ad SDK's text response callback, v2 (vendor SDK, not served): reads the body as
// UTF-8 text.
package xyz.calretra.common.v2.conn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class AbsHttpResponseCallback implements IBaseHttpResponseCallback {
    protected abstract void successCallback(IBaseHttpResponse response);

    @Override
    public void successCallback(int httpCode, InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = inputStream.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            failCallback(new IHttpRequestError(-1, String.valueOf(e.getMessage())));
            return;
        }
        successCallback(new IBaseHttpResponse(httpCode, new String(out.toByteArray(), StandardCharsets.UTF_8)));
    }
}
