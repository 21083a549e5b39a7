// Stand-in for the Aliyun push SDK's result callback (vendor SDK, not served).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
