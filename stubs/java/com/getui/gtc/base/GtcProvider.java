// Stand-in for the Getui base SDK's context holder (vendor SDK, not served).
package com.getui.gtc.base;

import android.content.Context;

public class GtcProvider {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context context() {
        return sContext;
    }
}
