// Stand-in for the QM ad SDK's manager (vendor ad SDK, not served): no ad network is reachable
// here, so every request answers "no ad" through the request's load listener on the main thread.
package com.qumeng.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.qumeng.advlib.core.IMultiAdRequest;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public IMultiAdRequest createAdRequest() {
        return param -> mHandler.post(() -> {
            if (param.getAdLoadListener() != null) {
                param.getAdLoadListener().onAdFailed("no ad for slot " + param.getAdslotID());
            }
        });
    }
}
