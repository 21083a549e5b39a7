// Stand-in for the ad SDK's OAID helper, v2 (vendor SDK, not served). This platform has no OAID
// provider (a phone-maker service), so the ids stay empty.
package xyz.calretra.common.v2.dev.oaid;

import android.content.Context;

public class OAIDHelper {
    private static final OAIDHelper INSTANCE = new OAIDHelper();

    public static OAIDHelper getInstance() {
        return INSTANCE;
    }

    public void initOAID(Context context, boolean async) {
    }

    public void initHonorOAID(Context context, boolean async) {
    }

    public String getOAID(Context context) {
        return "";
    }

    public String getHonorOAID(Context context) {
        return "";
    }
}
