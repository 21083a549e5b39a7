/*
 * Runs a third-party sign-in through ShareSDK and turns the result into the app's own fast login.
 * login clears any cached account, registers a listener and asks the platform for the user's
 * profile. The listener forwards only user-info events to a main-looper Handler, so handleMessage
 * always runs on the main thread. There a cancel or an error ends the login through the receiver,
 * while a success asks OnLoginListener for approval, builds a UserInfo from the platform's stored
 * profile and calls returnCodeResolve.loginfast. setPlatform must be called before login.
 */
package com.pritevo.anycam.protocol.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

public class LoginApi implements Handler.Callback {

    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR= 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    private String platform;
    private Handler loginhandler;
    private OnLoginListener loginListener;
    private returnCodeResolve.LoginProgressReceiver receiver;
    /**
     * This Handler is bound to the main looper with this class as its callback, so SDK callbacks
     * from any thread are handled in handleMessage on the UI thread.
     */
    private Handler handler=new Handler(Looper.getMainLooper(),this);
    private Context context;

    public void setLoginhandler(Handler loginhandler) {
        this.loginhandler = loginhandler;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Keeps context and receiver in fields for handleMessage. When no platform is set, it returns
     * without notifying the receiver.
     */
    public void login(final Context context, returnCodeResolve.LoginProgressReceiver receiver) {
        this.receiver = receiver;
        this.context = context;

        if (platform==null)return;
        Platform sharePlatform = ShareSDK.getPlatform(platform);
        if (sharePlatform == null) {
            receiver.endLogin();
            return;
        }
        // Removing the stored account forces a fresh authorisation instead of reusing an earlier
        // one.
        sharePlatform.removeAccount(true);
        sharePlatform.SSOSetting(false);

        PlatformActionListener paListener = new PlatformActionListener() {
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {
                // Other actions are ignored, so only the user-info request drives handleMessage.
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.arg2 = action;
                    msg.obj = new Object[] {plat.getName(), res};
                    handler.sendMessage(msg);
                }
            }
            public void onError(Platform plat, int action, Throwable t) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_ERROR;
                    msg.arg2 = action;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }
                t.printStackTrace();
            }
            public void onCancel(Platform plat, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_CANCEL;
                    msg.arg2 = action;
                    msg.obj = plat;
                    handler.sendMessage(msg);
                }
            }
        };
        sharePlatform.setPlatformActionListener(paListener);
        // Passing null asks for the current user's own profile; the result is reported to
        // paListener with ACTION_USER_INFOR.
        sharePlatform.showUser(null);

    }

    /**
     * Returns false on every path, so the Handler's own handleMessage also receives each message.
     */
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_AUTH_CANCEL:
                //取消登录
                receiver.endLogin();
                break;
            case MSG_AUTH_ERROR:
                 {
                    DialogUtil.dismissDialog();

                    //登录失败
                    Throwable t = (Throwable) msg.obj;
                    String text = "caught error: " + t.getMessage();
                     // A missing exception message is reported as WeChat not being installed;
                     // otherwise the exception text is shown.
                     if (t.getMessage()==null) {
                         ToastUtils.show("微信未安装");
                     }else {
                         ToastUtils.show(text);
                     }
                    t.printStackTrace();
                    //取消登录

                    receiver.endLogin();
                }
                break;
            case MSG_AUTH_COMPLETE:
                //登录成功
                Object[] objs = (Object[]) msg.obj;
                if (objs == null) {
                    return false;
                }
                String platform = (String) objs[0];
                @SuppressWarnings("unchecked")
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                // Nothing more happens unless a listener is set and its onLogin returns true. On
                // this path the receiver is not ended here but is passed on to loginfast.
                if (loginListener != null && loginListener.onLogin(platform, res)) {

                    // Reads the profile from the platform named by the field, not from the local
                    // platform name taken from the message.
                    Platform plat = ShareSDK.getPlatform(this.platform);
                    final UserInfo info = new UserInfo();
                    info.setUserIcon(plat.getDb().getUserIcon());
                    info.setUserName(plat.getDb().getUserName());
                    info.setUserNote(plat.getDb().getUserId());
                    // A missing gender or "m" maps to MALE; any other value maps to FEMALE.
                    if (plat.getDb().getUserGender() == null || plat.getDb().getUserGender().equals("m")) {
                        info.setUserGender(UserInfo.Gender.MALE);
                    }else {
                        info.setUserGender(UserInfo.Gender.FEMALE);
                    }
                    //调用现有的登录方法

                    Constants.userInfo = info;
                    // Needs the context saved by login. The language preference defaults to "2"
                    // when none is stored.
                    SharedPreferences sp = context.getSharedPreferences("share_file", Context.MODE_PRIVATE);
                   String language = sp.getString("language", "2");

                    // The platform user id, stored as the note, is passed along with the UserInfo.
                    returnCodeResolve.loginfast(language, info, info.getUserNote(), receiver);

                }
                break;
            default:
                break;
        }

        return false;
    }


}
