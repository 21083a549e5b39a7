// Stand-in for the ad SDK's text response, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.conn;

public class IBaseHttpResponse {
    private final int code;
    private final String result;

    public IBaseHttpResponse(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public String getResponseResult() {
        return result;
    }
}
