// Stand-in for the ad SDK's HTTP connection, v2 (vendor SDK, not served): sends with
// HttpURLConnection on a worker thread; the accepted-encryption list goes out as a header.
package xyz.calretra.common.v2.conn;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IBaseEncryptRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final boolean mEncrypt;
    private String mEncryptPatten;

    public IBaseEncryptRequest(Context context, boolean encrypt) {
        mEncrypt = encrypt;
    }

    public void setEncryptPatten(String patten) {
        mEncryptPatten = patten;
    }

    public void requestWithGetMethod(String url, IBaseHttpResponseCallback callback) {
        send(url, "GET", null, callback);
    }

    public void requestWithPostMethod(String url, String params, IBaseHttpResponseCallback callback) {
        send(url, "POST", params == null ? new byte[0] : params.getBytes(StandardCharsets.UTF_8), callback);
    }

    public void requestWithStreamMethod(String url, byte[] body, IBaseHttpResponseCallback callback) {
        send(url, "POST", body, callback);
    }

    private void send(String url, String method, byte[] body, IBaseHttpResponseCallback callback) {
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (mEncrypt && mEncryptPatten != null) conn.setRequestProperty("Accept-Encrypt", mEncryptPatten);
                if (body != null) {
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                if (code / 100 != 2) {
                    if (callback != null) callback.failCallback(new IHttpRequestError(code, conn.getResponseMessage()));
                    return;
                }
                try (InputStream in = conn.getInputStream()) {
                    if (callback != null) callback.successCallback(code, in);
                }
            } catch (Exception e) {
                if (callback != null) callback.failCallback(new IHttpRequestError(-1, String.valueOf(e.getMessage())));
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }
}
