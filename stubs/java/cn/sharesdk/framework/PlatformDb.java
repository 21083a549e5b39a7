// Stand-in for ShareSDK's per-platform account store (vendor SDK, not served): the signed-in
// identity, kept in SharedPreferences.
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences mSp;

    PlatformDb(SharedPreferences sp) {
        mSp = sp;
    }

    public String getUserId() { return mSp.getString("userId", null); }
    public String getUserName() { return mSp.getString("userName", null); }
    public String getUserIcon() { return mSp.getString("userIcon", null); }
    public String getUserGender() { return mSp.getString("userGender", null); }
    public String getToken() { return mSp.getString("token", null); }

    public boolean isValid() {
        return getToken() != null;
    }

    void removeAccount() {
        mSp.edit().remove("token").apply();
    }
}
