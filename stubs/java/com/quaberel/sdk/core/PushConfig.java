// Stand-in for the vendor push SDK's shared settings (not served).
package com.quaberel.sdk.core;

import android.content.Context;

public class PushConfig {
    public static Context appContext;
    public static String packageName;
    public static String serviceName;
}
