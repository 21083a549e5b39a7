// Stand-in for the Getui statistics SDK's id callback (vendor SDK, not served).
package com.getui.gs.sdk;

public interface IGtcIdCallback {
    void onGetGtcId(String gtcId);
}
