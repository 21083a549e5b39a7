// Stand-in for the ad SDK's request error, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.conn;

public class IHttpRequestError {
    private final int code;
    private final String message;

    public IHttpRequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
