// Stand-in for the AMPS ad SDK's native express render listener (vendor SDK, not served).
package xyz.calretra.amps.ad.nativead.adapter;

import android.view.View;

public interface AMPSNativeAdExpressListener {
    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String msg, int code);

    void onAdShow();

    void onAdClicked();

    void onAdClosed(View view);
}
