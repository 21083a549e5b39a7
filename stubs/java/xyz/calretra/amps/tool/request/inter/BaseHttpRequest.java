// Stand-in for the AMPS ad SDK's HTTP request interface (vendor SDK, not served).
package xyz.calretra.amps.tool.request.inter;

public abstract class BaseHttpRequest {
    public abstract void requestWithGetMethod(String url, IHttpResponseCallback response);

    public abstract void requestWithPostMethod(String url, String params, IHttpResponseCallback response);

    public abstract void requestWithPostMethod(String url, String params, String encrypt, IHttpResponseCallback response);

    public abstract void doRequestWithJson(String url, String json, IHttpResponseCallback response);
}
