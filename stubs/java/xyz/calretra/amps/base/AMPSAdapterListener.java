// Stand-in for the AMPS ad SDK's common adapter events (vendor SDK, not served); the interstitial,
// native and reward adapter listeners extend it.
package xyz.calretra.amps.base;

public interface AMPSAdapterListener {
    void onAdLoad();

    void onAdFailed(String code, String msg);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onAdShowFailed(String code, String msg);
}
