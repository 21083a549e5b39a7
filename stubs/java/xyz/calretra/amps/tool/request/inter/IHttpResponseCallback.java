// Stand-in for the AMPS ad SDK's HTTP text callback (vendor SDK, not served).
package xyz.calretra.amps.tool.request.inter;

public interface IHttpResponseCallback {
    void successCallback(String result);

    void failCallback(String msg, int code);
}
