// Stand-in for ShareSDK's entry class (vendor SDK, not served): one platform object per name. The
// SDK finds the application context by itself at process start; the stand-in asks the platform for
// the current application.
package cn.sharesdk.framework;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> sPlatforms = new HashMap<>();
    private static Context sContext;

    public static synchronized Platform getPlatform(String name) {
        Platform p = sPlatforms.get(name);
        if (p == null && Wechat.NAME.equals(name)) {
            p = new Wechat(context());
            sPlatforms.put(name, p);
        }
        return p;
    }

    private static Context context() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return sContext;
    }
}
