// Stand-in for the AMPS ad SDK's client-side bidding listener (vendor SDK, not served).
package xyz.calretra.amps.inner;

public interface AMPSAdBiddingListener {
    void onC2SBiddingSuccess(int price);

    void onC2SBiddingFailed(String code, String msg);
}
