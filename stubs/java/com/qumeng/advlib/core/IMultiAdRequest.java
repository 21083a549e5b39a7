// Stand-in for the QM ad SDK's ad request (vendor ad SDK, not served).
package com.qumeng.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
