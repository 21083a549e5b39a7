// Stand-in for MobSDK (vendor SDK, not served): keeps the user's privacy-policy answer; ShareSDK's
// stand-in signs in and shares only after it was granted.
package com.mob;

public class MobSDK {
    private static volatile boolean sPolicyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
