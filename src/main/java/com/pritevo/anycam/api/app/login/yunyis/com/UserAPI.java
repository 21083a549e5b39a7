/*
 * Sends two login-related requests to Constants.ServerURL, with bodies built by JsonGenerator and
 * posted as plain text through EasyHttp. login only drives a LoginProgressReceiver: startLogin
 * before the request and endLogin after either outcome, with loginFail(1) added on failure.
 * login_isSameToken decodes the reply through ResolutionHandler and stores the returned user in
 * Constants.langtaouserInfo. It reports LoginWithTwoToken only when the server's stoken matches
 * neither the getPhoneimei value nor the given token, and reports every other outcome, errors
 * included, as LoginSuccess.
 */
package com.pritevo.anycam.api.app.login.yunyis.com;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UserAPI {

    public interface LoginProgressReceiver {
        void startLogin();

        void endLogin();

        void loginFail(int reason);

        void loginSuccess(User user);
    }

    public static synchronized void login(LifecycleOwner owner, String user, String psw, JsonGenerator.LoginFlag flag, String dtoken, LoginProgressReceiver loginProgressReceiver) {

        loginProgressReceiver.startLogin();

        String params = JsonGenerator
                .getInstance()
                .user_login(user,
                        psw,
                        flag,
                        dtoken,
                        GlnkApplication.getApp().getString(R.string.ali_app_key));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), params);
        EasyHttp.post(owner)
                .server(Constants.ServerURL)
                .api("sign.php")
                .body(body)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        // The reply body is ignored, so loginSuccess is never called from here.
                        loginProgressReceiver.endLogin();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Reason 1 marks a request failure; loginFail is sent before endLogin.
                        loginProgressReceiver.loginFail(1);
                        loginProgressReceiver.endLogin();
                    }
                });
    }

    public interface LoginIsSameTokenRequestCallBack{
        void LoginSuccess();
        void LoginWithTwoToken(String shortToken, String longToken);
    }
    public static final String TAG = "UserAPI";

    public static synchronized void  login_isSameToken(LifecycleOwner owner, String jaldezo_token, final LoginIsSameTokenRequestCallBack callBack){
        String params = JsonGenerator.getInstance().user_info(jaldezo_token);


        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), params);
        EasyHttp.post(owner)
                .server(Constants.ServerURL)
                .api(Constants.addrMap.get(Constants.USER_INFO))
                .body(body)
                .handler(new ResolutionHandler())
                .request(new OnHttpListener<String>() {

                    @Override
                    public void onSucceed(String lr) {
                        // ResolutionHandler returns null for a non-200 status or an empty body,
                        // and both count as success here.
                        if (lr == null || TextUtils.isEmpty(lr))  {
                            callBack.LoginSuccess();
                            return;
                        }

                        try {
                            JSONObject result = new JSONObject(lr);
                            // optString gives "" when re is missing, so only a reply whose re is
                            // "1" reaches the token comparison.
                            String re = result.optString("re");

                            JSONObject uinfo = result.getJSONObject("uinfo");
                            User loginInfo = new User();

                            loginInfo.setRid(uinfo.optString("rid"));
                            loginInfo.setUserId(uinfo.optString("userid"));
                            // openid and stoken use getString, which throws when the key is
                            // missing and sends the flow to the catch, where it still counts as
                            // success; rid and userid fall back to "" instead.
                            loginInfo.setOpenid(uinfo.getString("openid"));
                            loginInfo.setStoken(uinfo.getString("stoken"));
                            // Stored before the switch, so the user is available on both the match
                            // and the mismatch path.
                            Constants.langtaouserInfo = loginInfo;

                            switch (re) {
                                case "1":
                                    String stoken = loginInfo.getStoken();
                                    String imei = GlnkApplication
                                            .getApp().getPhoneimei();
                                    String stoken_clean = Constants.cleanErrStr(stoken);

                                    // The cleaned stoken is compared case-insensitively against
                                    // the cleaned getPhoneimei value and against jaldezo_token as
                                    // passed, which is not cleaned.
                                    if (stoken_clean.equalsIgnoreCase(Constants.cleanErrStr(imei))
                                            || stoken_clean.equalsIgnoreCase(jaldezo_token)) {
                                        callBack.LoginSuccess();
                                        return;
                                    } else {
                                        // the server token matches neither this device nor the given token
                                        callBack.LoginWithTwoToken(GlnkApplication.getApp().getPhoneimei(), loginInfo.getStoken());
                                        return;
                                    }

                            }

                            // Any re other than "1" falls through to success.
                            callBack.LoginSuccess();
                            return;



                        } catch (Exception e) {
                            callBack.LoginSuccess();
                            e.printStackTrace();
                            return;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callBack.LoginSuccess();
                    }

                });


    }
}
