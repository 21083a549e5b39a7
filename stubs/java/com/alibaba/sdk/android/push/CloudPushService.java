// Stand-in for the Aliyun push SDK's push service (vendor SDK, not served): registers this install
// with the push cloud and gives its device id, the token the push cloud sends to.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void register(Context context, String appKey, String appSecret, CommonCallback callback);

    String getDeviceId();
}
