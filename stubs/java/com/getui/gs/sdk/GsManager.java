// Stand-in for the Getui statistics SDK's manager (vendor SDK, not served): init gives this install
// a statistics id (made once, kept) and reports it to the callback; the user profile the app sets
// is kept with it.
package com.getui.gs.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.getui.gtc.base.GtcProvider;

import org.json.JSONObject;

import java.util.UUID;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();
    private IGtcIdCallback mCallback;
    private Context mContext;

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void setGtcIdCallback(IGtcIdCallback callback) {
        mCallback = callback;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        GtcProvider.setContext(mContext);
        SharedPreferences sp = mContext.getSharedPreferences("getui_gs", Context.MODE_PRIVATE);
        String id = sp.getString("gtc_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("gtc_id", id).apply();
        }
        if (mCallback != null) {
            mCallback.onGetGtcId(id);
        }
    }

    public void setProfile(JSONObject profile) {
        if (mContext != null && profile != null) {
            mContext.getSharedPreferences("getui_gs", Context.MODE_PRIVATE).edit()
                    .putString("profile", profile.toString()).apply();
        }
    }
}
