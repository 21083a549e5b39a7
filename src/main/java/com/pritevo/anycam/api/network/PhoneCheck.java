/*
 * Sends phone-verification and account requests to a remote service and keeps a phone number in
 * local storage. Each request method builds a small JSON string and encrypts it with encode3 and
 * the class key. It posts the result as plain text with OkHttp. In the asynchronous reply it
 * decodes the body with decode3, reads fields such as code and message, and reports through its
 * own callback interface. The methods share only the constant key and tag, and each call builds
 * its own client and codec, so requests may overlap. Callbacks run on an OkHttp worker thread, not
 * on the caller's thread.
 */
package com.pritevo.anycam.api.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCheck {
    private static final String TAG ="PhoneCheck";
    /**
     * The same key goes to encode3 for requests and to decode3 for replies, so both directions
     * must agree with the server.
     */
    private static final String KEY_RC4 = "RC4_KEY_PLACEHOLDER";
    /**
     * Asks the verification-code endpoint with action_flag 1 for the given phone, and hands the
     * returned account and v_code to checkSuccess. A null listener makes this a no-op, and no
     * request is sent. Transport, HTTP, parse and server-side errors all end in checkFail.
     */
    public static void LoginCheck(String phone, LoginCheckListener listener) {
        if (listener == null) {
            return;
        }
        // JSONObject.quote escapes and wraps the phone, so quotes or backslashes in it cannot
        // break the JSON. For phone 12345678901 the text is
        // {"action_flag":1,"phone":"12345678901"}.
        String jsonStringInput = "{\"action_flag\":1,\"phone\":"+JSONObject.quote(phone)+"}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        String rc4= encode_decode.encode3(jsonStringInput, KEY_RC4);
        // Built fresh per call with OkHttp's default timeouts, unlike resetPassword, which sets 15
        // seconds.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, rc4);
        Request request = new Request.Builder()
                .url("https://api.vendor.example:8080/api/Vcode")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        Call call = client.newCall(request);

        // enqueue returns at once, and the methods below run later on a worker thread. A listener
        // that updates UI must switch threads itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation get the same 406 code as a failed
                // send, so the code alone cannot tell them apart.
                listener.checkFail("406","Send Message Fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==200){
                    // string() reads the whole body and closes it, so this path needs no separate
                    // close.
                    String httpResult = response.body().string();
                    String decodeData = encode_decode.decode3(httpResult, KEY_RC4);
                    try {
                        // All four keys must be present, because getString throws JSONException
                        // for any absent one. A reply without account or v_code is therefore
                        // reported as the generic 406 failure, whatever its own code says.
                        JSONObject jsonObject = new JSONObject(decodeData);
                        String account = jsonObject.getString("account");
                        String v_code = jsonObject.getString("v_code");
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // Success is decided by the code field inside the decrypted body; the HTTP
                        // status is already known to be 200 here.
                        if (code.equalsIgnoreCase("200")){
                            listener.checkSuccess(account,v_code);
                        }else {
                            listener.checkFail(code, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.checkFail("406",
                                "Send Message Fail");
                    }
                    // Logged after the listener has run, including when parsing failed.
                    Log.i(TAG,decodeData);
                }else{
                    // A non-200 body is never read, so the response is closed here to release the
                    // connection.
                    response.close();
                    listener.checkFail("406","Send Message Fail");
                }
            }
        });
    }
    /**
     * Requests a code from the same endpoint as LoginCheck, with action_flag 3, or 4 when isReset
     * is true. Unlike LoginCheck, it passes v_code first and account second to checkSuccess,
     * matching RegisterCallBack's parameter order.
     */
    public static void RegisterVcode(String phone, RegisterCallBack listener, boolean isReset) {
        if (listener == null) {
            return;
        }
        // For example, isReset true gives {"action_flag":4,"phone":"..."}. The flag is spliced in
        // without quotes, so it stays a JSON number.
        String actionFlag = isReset?"4":"3";
        String jsonStringInput = "{\"action_flag\":"+actionFlag+",\"phone\":"+JSONObject.quote(phone)+"}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        String rc4= encode_decode.encode3(jsonStringInput, KEY_RC4);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, rc4);
        Request request = new Request.Builder()
                .url("https://api.vendor.example:8080/api/Vcode")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.checkFail("406","Send Message Fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==200){
                    String httpResult = response.body().string();
                    String decodeData = encode_decode.decode3(httpResult, KEY_RC4);
                    // Logged before parsing, so the decoded text is visible even when a key is
                    // absent.
                    Log.i(TAG,decodeData);
                    try {
                        JSONObject jsonObject = new JSONObject(decodeData);
                        String v_code = jsonObject.getString("v_code");
                        String code = jsonObject.getString("code");
                        String account = jsonObject.getString("account");
                        String message = jsonObject.getString("message");
                        if (code.equalsIgnoreCase("200")){
                            // The arguments are (v_code, account), the reverse of the order in
                            // LoginCheck.
                            listener.checkSuccess(v_code,account);
                        }else {
                            listener.checkFail(code, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.checkFail("406",
                                "Send Message Fail");
                    }
                }else{
                    response.close();
                    listener.checkFail("406","Send Message Fail");
                }
            }
        });
    }

    /**
     * Sends the account, the new password and the code to the reset endpoint, then calls
     * resetSuccess or resetFail. Transport failures, non-200 statuses and unparsable bodies all
     * report code 400 with "No network". Only a parsed reply with a code other than 200 passes the
     * server's own code and message through.
     */
    public static void resetPassword(String account, String password, String vCode, ResetPasswordCallBack callBack) {
        if (callBack == null) {
            return;
        }
        // The password is sent as new_pwd, and JSONObject.quote escapes all three values.
        String jsonStringInput = "{\"account\":"+JSONObject.quote(account)+",\"new_pwd\":"+JSONObject.quote(password)+",\"v_code\":"+JSONObject.quote(vCode)+"}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        String rc4= encode_decode.encode3(jsonStringInput, KEY_RC4);
        // callTimeout caps the whole exchange at 15 seconds on top of the separate connect, write
        // and read limits. Reaching any of them ends in onFailure.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)  // 设置连接超时为15秒
                .callTimeout(15, TimeUnit.SECONDS)      // 设置调用超时为15秒
                .writeTimeout(15, TimeUnit.SECONDS)     // 设置写入超时为15秒
                .readTimeout(15, TimeUnit.SECONDS)      // 设置读取超时为15秒
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, rc4);
        Request request = new Request.Builder()
                .url("https://api.vendor.example:8080/api/Resetpwd")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reports code 400, the same code used for a bad status or body.
                callBack.resetFail("400","No network");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==200){
                    String httpResult = response.body().string();
                    String decodeData = encode_decode.decode3(httpResult, KEY_RC4);
                    Log.i(TAG,decodeData);
                    try {
                        JSONObject jsonObject = new JSONObject(decodeData);
                        // Only code and message are required here; if either is absent, the
                        // generic 400 failure is sent.
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if (code.equalsIgnoreCase("200")){
                            callBack.resetSuccess();
                        }else {
                            callBack.resetFail(code, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.resetFail("400",
                                "No network");
                    }
                }else{
                    response.close();
                    callBack.resetFail("400","No network");
                }
            }
        });
    }


    /**
     * Asks the bind endpoint, with action_flag 1, about the account. Reply code 406 maps to
     * noBind, 200 to bindPhone with the returned phone, and any other code to error with the
     * server's message.
     */
    public static void bindPhoneCheck(String account, BindCheckCallBack callBack) {
        if (callBack == null) {
            return;
        }
        String jsonStringInput = "{\"action_flag\":1,\"account\":"+JSONObject.quote(account)+"}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        String rc4= encode_decode.encode3(jsonStringInput, KEY_RC4);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, rc4);
        Request request = new Request.Builder()
                .url("https://api.vendor.example:8080/api/BindPhone")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // e.getMessage() can be null, so error may receive null on this path.
                callBack.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==200){
                    String httpResult = response.body().string();
                    String decodeData = encode_decode.decode3(httpResult, KEY_RC4);
                    try {
                        JSONObject jsonObject = new JSONObject(decodeData);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // phone is read before code is checked, so even a 406 reply must contain a
                        // phone key. Without it, the reply is reported as "error connect" instead
                        // of noBind.
                        String phone = jsonObject.getString("phone");
                        if (code.equalsIgnoreCase("406")){
                            callBack.noBind();
                        }else {
                            if (code.equalsIgnoreCase("200")){
                                callBack.bindPhone(phone);
                            }else {
                                callBack.error(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.error("error connect");
                    }
                    Log.i(TAG,decodeData);
                }else{
                    response.close();
                    callBack.error("error connect");
                }
            }
        });
    }

    /**
     * Posts account and phone to the verification-code endpoint used by LoginCheck and
     * RegisterVcode. Success carries no data, because only code and message are read.
     */
    public static void bindPhoneVCode(String account, String phone, BindVCodeCallBack callBack) {
        if (callBack == null) {
            return;
        }
        // Uses the same action_flag 2 as bindPhone but leaves out v_code.
        String jsonStringInput = "{\"action_flag\":2,\"account\":"+JSONObject.quote(account)+",\"phone\":"+JSONObject.quote(phone)+"}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        String rc4= encode_decode.encode3(jsonStringInput, KEY_RC4);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, rc4);
        Request request = new Request.Builder()
                .url("https://api.vendor.example:8080/api/Vcode")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==200){
                    String httpResult = response.body().string();
                    String decodeData = encode_decode.decode3(httpResult, KEY_RC4);
                    try {
                        JSONObject jsonObject = new JSONObject(decodeData);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if (code.equalsIgnoreCase("200")){
                            callBack.sendVCodeSuccess();
                        }else {
                            callBack.error(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.error("error connect");
                    }
                    Log.i(TAG,decodeData);
                }else{
                    response.close();
                    callBack.error("error connect");
                }
            }
        });
    }

    /**
     * Posts account, phone and code with action_flag 2 to the bind endpoint, and reports
     * bindSuccess or error.
     */
    public static void bindPhone(String account, String phone, String vCode, BindCallBack callBack) {
        if (callBack == null) {
            return;
        }
        String jsonStringInput = "{\"action_flag\":2,\"account\":"+JSONObject.quote(account)+",\"phone\":"+JSONObject.quote(phone)+",\"v_code\":"+JSONObject.quote(vCode)+"}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        String rc4= encode_decode.encode3(jsonStringInput, KEY_RC4);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, rc4);
        Request request = new Request.Builder()
                .url("https://api.vendor.example:8080/api/BindPhone")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==200){
                    String httpResult = response.body().string();
                    String decodeData = encode_decode.decode3(httpResult, KEY_RC4);
                    try {
                        JSONObject jsonObject = new JSONObject(decodeData);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if (code.equalsIgnoreCase("200")){
                            // Passes back the phone argument of this call, not a value from the
                            // reply.
                            callBack.bindSuccess(phone);
                        }else if (code.equalsIgnoreCase("406")) {
                            // Code 406 is replaced by a fixed message meaning the phone number is
                            // already bound, and the server's message is dropped.
                            callBack.error("手机号已经绑定");
                        }else {
                            callBack.error(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.error("error connect");
                    }
                    Log.i(TAG,decodeData);
                }else{
                    response.close();
                    callBack.error("error connect");
                }
            }
        });
    }

    /**
     * Goes to a separate account host with a different body and reply shape. The body holds ua,
     * userpwd0 (the old password) and userpwd (the new one), and the reply's re field equals 1 on
     * success.
     */
    public static void switchPassword(String account, String oldPassword, String newPassword, SwitchCallBack callBack) {
        if (callBack == null) {
            return;
        }
        // The profile fields are always sent as empty strings; only the account and the two
        // passwords vary.
        String jsonStringInput = "{\"ua\":"+JSONObject.quote(account)+",\"userpwd0\":"+JSONObject.quote(oldPassword)+",\"userpwd\":"+JSONObject.quote(newPassword)+",\"openid\":\"\",\"nickname\":\"\",\"sex\":\"\",\"province\":\"\",\"city\":\"\",\"country\":\"\",\"headimgurl\":\"\",\"securityQu\":\"\",\"securtiyAn\":\"\"}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        String rc4= encode_decode.encode3(jsonStringInput, KEY_RC4);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, rc4);
        Request request = new Request.Builder()
                .url("https://account.vendor.example/uinfoedit.php")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==200){
                    String httpResult = response.body().string();
                    String decodeData = encode_decode.decode3(httpResult, KEY_RC4);
                    try {
                        JSONObject jsonObject = new JSONObject(decodeData);
                        String re = jsonObject.getString("re");
                        // Any other re value becomes error with a fixed message meaning the change
                        // failed. Transport, status and parse failures use a fixed message meaning
                        // the network cannot be reached.
                        if (re.equalsIgnoreCase("1")){
                            callBack.switchSuccess();
                        }else {
                            callBack.error("修改失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.error("网络链接不上");
                    }
                }else{
                    response.close();
                    callBack.error("网络链接不上");
                }
            }
        });
    }

    /**
     * True only when the whole string is exactly 11 ASCII digits: 12345678901 passes, while
     * 1234567890 and +12345678901 fail. A null phone makes Pattern.matches throw
     * NullPointerException.
     */
    public static boolean isPhoneValide(String phone) {
        Pattern.compile("[0-9]{11}");
        return Pattern.matches("[0-9]{11}", phone);
    }

    /**
     * Used by LoginCheck; checkSuccess receives (account, vCode).
     */
    public interface LoginCheckListener{
        void checkSuccess(String account, String vCode);
        void checkFail(String code, String message);
    }
    /**
     * Used by RegisterVcode; vCode comes before account, the reverse of LoginCheckListener.
     */
    public interface RegisterCallBack {
        void checkSuccess(String vCode, String account);

        void checkFail(String code, String message);
    }
    /**
     * Used by resetPassword; resetFail receives 400 for local failures and the server's code
     * otherwise.
     */
    public interface ResetPasswordCallBack{
        void resetSuccess();

        void resetFail(String code, String message);
    }

    /**
     * Used by bindPhoneCheck: bindPhone for reply code 200, noBind for 406, error for everything
     * else.
     */
    public interface BindCheckCallBack {
        void bindPhone(String phone);
        void noBind();
        void error(String message);
    }

    /**
     * Used by bindPhoneVCode; success carries no values.
     */
    public interface BindVCodeCallBack {
        void sendVCodeSuccess();
        void error(String message);
    }

    /**
     * Used by bindPhone; bindSuccess receives the phone that was sent.
     */
    public interface BindCallBack {
        void bindSuccess(String phone);
        void error(String message);
    }
    /**
     * Used by switchPassword; both error texts are fixed strings, or the exception message on
     * transport failure.
     */
    public interface SwitchCallBack {
        void switchSuccess();
        void error(String message);
    }
    /**
     * The phone number is stored under this key in the private preferences file named below. The
     * getter and the setter must use the same pair.
     */
    private static final String PHONE_NUMBER_KEY = "phoneNumber";
    private static final String SHARE_FILE_NAME = "share_file";
    public static String getLocalPhoneNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved yet.
        return sharedPreferences.getString(PHONE_NUMBER_KEY, "");
    }
    public static void saveLocalPhoneNumber(Context context,String phone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getLocalPhoneNumber sees the new value immediately.
        sharedPreferences.edit().putString(PHONE_NUMBER_KEY, phone).apply();
    }

}
