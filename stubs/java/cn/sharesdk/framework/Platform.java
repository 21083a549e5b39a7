// Stand-in for ShareSDK's platform (vendor SDK, not served). No social app or server is reachable
// here, so the stand-in is the account holder itself: the first sign-in on this install makes the
// user's identity (id, name, gender) and keeps it; every sign-in after that, also after
// removeAccount, is the same user with a fresh token. Sign-in (showUser) and share answer on a
// worker thread, as the SDK does, and only after MobSDK's privacy policy was granted.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final SharedPreferences mSp;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;
    private boolean mSso = true;

    protected Platform(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("sharesdk_" + getName(), Context.MODE_PRIVATE);
        mDb = new PlatformDb(mSp);
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    public void SSOSetting(boolean disable) {
        mSso = !disable;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Signs in (when not signed in) and answers with the user's information. */
    public void showUser(String account) {
        run(ACTION_USER_INFOR, () -> {
            String userId = mDb.getUserId();
            if (userId == null) {
                userId = UUID.randomUUID().toString().replace("-", "");
                mSp.edit().putString("userId", userId)
                        .putString("userName", getName() + "_" + userId.substring(0, 6))
                        .putString("userIcon", "")
                        .putString("userGender", "m").commit();
            }
            if (!mDb.isValid()) {
                mSp.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).commit();
            }
            HashMap<String, Object> res = new HashMap<>();
            res.put("openid", mDb.getUserId());
            res.put("nickname", mDb.getUserName());
            res.put("headimgurl", mDb.getUserIcon());
            res.put("sex", "m".equals(mDb.getUserGender()) ? 1 : 2);
            return res;
        });
    }

    /** Shares as the signed-in user; the shared content is not sent anywhere. */
    public void share(ShareParams params) {
        run(ACTION_SHARE, HashMap::new);
    }

    private interface Action {
        HashMap<String, Object> run();
    }

    private void run(int action, Action body) {
        new Thread(() -> {
            PlatformActionListener l = mListener;
            if (!MobSDK.isPolicyGranted()) {
                if (l != null) l.onError(this, action, new IllegalStateException("privacy policy not granted"));
                return;
            }
            HashMap<String, Object> res = body.run();
            if (l != null) l.onComplete(this, action, res);
        }, "ShareSDK-" + getName()).start();
    }

    public static class ShareParams {
        private int shareType;
        private String url;
        private String text;
        private String title;
        private Bitmap imageData;

        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setUrl(String url) { this.url = url; }
        public void setText(String text) { this.text = text; }
        public void setTitle(String title) { this.title = title; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
    }
}
