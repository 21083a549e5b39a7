/*
 * Wraps the app's account HTTP calls (phone registration, verification codes, password reset and
 * change, phone binding) plus a push-service lookup of the device brand and a stored advertising
 * flag. Most request methods build a JSON body and pass one tag string to both
 * OkHttpRequest.cancel and the post call. The account methods turn the asynchronous
 * INetworkResponse into a single HttpCallBack or VCodeCallBack call carrying a success flag and a
 * message. Replies are judged first by HTTP status 200, then by a "re" or "code" field in the JSON
 * body. Two results persist in SharedPreferences: the brand, which short-circuits later
 * queryPhoneInfo calls, and the global ad flag, written by checkIsShowAD and read by
 * loadGlobalAdFlag.
 */
package com.pritevo.anycam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.jaldezo.ltpushtwo.net.INetworkResponse;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHttpUtils {
    private static final String TAG = "UserHttpUtils";
    /**
     * PREFS_NAME and KEY_GLOBAL_AD_FLAG are shared by saveGlobalAdFlag and loadGlobalAdFlag;
     * renaming either makes loads miss values saved under the old name and fall back to 0.
     */
    private static final String PREFS_NAME = "AdFlagPrefs";
    private static final String KEY_GLOBAL_AD_FLAG = "global_ad_flag";
    /**
     * Registers account ua with password up and the given phone, filling the security question and
     * answer with fresh 10-character random strings rather than user input. A null callBack is
     * allowed here: the request is still sent but its outcome is dropped.
     */
    public static void registerPhone(Context context, String ua, String up, String phone, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ua", ua);
            jsonObject.put("up", up);
            jsonObject.put("token",  PhoneInfoUtils.getPhoneToken(context));
            jsonObject.put("ptype", "3");
            jsonObject.put("plang", PhoneInfoUtils.getLanguageType(context));
            jsonObject.put("securityQu", Constants.getRandomStringWithLen(10));
            jsonObject.put("securityAn", Constants.getRandomStringWithLen(10));
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same tag goes to cancel and to methodPost; keep the two strings identical when
        // editing either.
        OkHttpRequest.Instance().cancel("registerPhone");
        OkHttpRequest.Instance().methodPost("https://app.login.vendor.example/reg.php", jsonObject.toString(), "registerPhone", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if(callBack != null) {
                    callBack.callBack(false, errMsg);
                }
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if(callBack != null) {
                    // Success needs both HTTP 200 and a re value of 1 or 5, in which case the raw
                    // response text is handed back so the caller can read further fields itself.
                    if(stateCode == 200) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int re = object.getInt("re");
                            if(re == 1 || re == 5) {
                                callBack.callBack(true, result);
                            } else if(re == 4) {
                                callBack.callBack(false, context.getString(R.string.str_already_register));
                            } else {
                                callBack.callBack(false, context.getString(R.string.string_error_http_404));
                            }
                        } catch(Exception e) {
                            callBack.callBack(false, context.getString(R.string.string_error_http_404));
                        }
                    } else {
                        callBack.callBack(false, context.getString(R.string.string_error_http_404));
                    }
                }
            }
        });
    }
    /**
     * Shared sender for verification codes. sendLoginVCode passes action_flag 1, sendRegisterVCode
     * 3 and sendResetVCode 4, and all three share the sendVCode request tag.
     */
    public static void sendVCode(Context context, String phone, int action_flag, VCodeCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action_flag", action_flag);
            jsonObject.put("phone", phone);
        } catch(Exception e) {
            e.printStackTrace();
        }

        OkHttpRequest.Instance().cancel("sendVCode");
        OkHttpRequest.Instance().methodPost("https://api.vendor.example:8080/api/Vcode", jsonObject.toString(), "sendVCode", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // callBack must be non-null here and in the later methods, since it is called
                // without a check; transport failures put the error text in the vCode slot with an
                // empty account.
                callBack.callBack(false, errMsg, "");
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if(stateCode == 200) {
                    try {
                        JSONObject object = new JSONObject(result);

                        // All four fields must be present. A missing account, v_code, code or
                        // message throws JSONException, which is swallowed and falls through to
                        // the send-failed message below with an empty account.
                        String account = object.getString("account");
                        String v_code = object.getString("v_code");
                        String code = object.getString("code");
                        String message = object.getString("message");
                        // code is compared as text. On "200" the vCode slot carries the server's
                        // v_code; otherwise it carries the server message, and account is passed
                        // through in both cases.
                        if(code.equalsIgnoreCase("200")) {
                            callBack.callBack(true, v_code, account);
                        } else {
                            callBack.callBack(false, message, account);
                        }
                        // Returning here keeps the fallback below from firing a second callback.
                        return;
                    } catch(JSONException e) {

                    }
                }

                String message = context.getString(R.string.str_send_vcode_fail);
                callBack.callBack(false, message, "");
            }
        });
    }

    public static void sendLoginVCode(Context context, String phone, VCodeCallBack callBack) {
        int action_flag = 1;
        sendVCode(context, phone, action_flag, callBack);
    }

    /**
     * Bind codes use action_flag 2, add the account to the body, and read a reply without an
     * account field, so this request is built separately instead of going through sendVCode.
     */
    public static void sendBindVCode(Context context, String phone, String account, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action_flag", 2);
            jsonObject.put("phone", phone);
            jsonObject.put("account", account);
        } catch(Exception e) {
            e.printStackTrace();
        }

        OkHttpRequest.Instance().cancel("sendBindVCode");
        OkHttpRequest.Instance().methodPost("https://api.vendor.example:8080/api/Vcode", jsonObject.toString(), "sendBindVCode", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                callBack.callBack(false, errMsg);
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if(stateCode == 200) {
                    try {
                        JSONObject object = new JSONObject(result);

                        // v_code, code and message are all required; if any is absent, the
                        // JSONException is ignored and the send-failed string is reported.
                        String v_code = object.getString("v_code");
                        String code = object.getString("code");
                        String message = object.getString("message");
                        if(code.equalsIgnoreCase("200")) {
                            callBack.callBack(true, v_code);
                        } else {
                            callBack.callBack(false, message);
                        }
                        return;
                    } catch(JSONException e) {

                    }
                }

                String message = context.getString(R.string.str_send_vcode_fail);
                callBack.callBack(false, message);
            }
        });
    }

    public static void sendRegisterVCode(Context context, String phone, VCodeCallBack callBack) {
        int action_flag = 3;
        sendVCode(context, phone, action_flag, callBack);
    }

    public static void sendResetVCode(Context context, String phone, VCodeCallBack callBack) {
        int action_flag = 4;
        sendVCode(context, phone, action_flag, callBack);
    }

    public static void resetPhonePassword(Context context, String account, String newPassword, String vCode, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("account", account);
            jsonObject.put("new_pwd", newPassword);
            jsonObject.put("v_code", vCode);
        } catch(Exception e) {
            e.printStackTrace();
        }

        OkHttpRequest.Instance().cancel("resetPhonePassword");
        OkHttpRequest.Instance().methodPost("https://api.vendor.example:8080/api/Resetpwd", jsonObject.toString(), "resetPhonePassword", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // Network failures report the fixed getpswd_fail string and discard errMsg.
                callBack.callBack(false, context.getString(R.string.getpswd_fail));
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if(stateCode == 200) {
                    try {
                        JSONObject object = new JSONObject(result);

                        String code = object.getString("code"); // 返回码：200 成功，message为错误描述
                        String message = object.getString("message");

                        // Code 406 has its server message replaced by a fixed Chinese text saying
                        // the new password may not equal the old one. Since 406 is not 200, this
                        // only changes the text of a failure.
                        if(code.equalsIgnoreCase("406")) {
                            message = "不能设置为旧密码，请重新换一个新密码试试";
                        }
                        // For example, code "200" yields true with the server message, "406"
                        // yields false with the fixed text, and "500" yields false with the
                        // server's own message.
                        if(code.equalsIgnoreCase("200")) {
                            //密码修改成功
                            callBack.callBack(true, message);

                        } else {
                            callBack.callBack(false, message);
                        }

                        return;
                    } catch(JSONException e) {
                        callBack.callBack(false, context.getString(R.string.getpswd_fail));
                        return;
                    }
                }
                callBack.callBack(false, context.getString(R.string.getpswd_fail));
            }
        });
    }

    /**
     * Asks whether the account has a phone bound, using action_flag 1 on the BindPhone endpoint
     * that bindPhoneWithVCode calls with action_flag 2.
     */
    public static void bindPhoneCheck(Context context, String account, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action_flag", 1);
            jsonObject.put("account", account);
        } catch(Exception e) {
            e.printStackTrace();
        }

        OkHttpRequest.Instance().cancel("bindPhoneCheck");
        OkHttpRequest.Instance().methodPost("https://api.vendor.example:8080/api/BindPhone", jsonObject.toString(), "bindPhoneCheck", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                callBack.callBack(false, errMsg);
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if(stateCode == 200) {
                    try {
                        JSONObject object = new JSONObject(result);

                        String code = object.getString("code"); // 返回码：200 成功， 406 账户未绑定手机     message为错误描述
                        String message = object.getString("message");
                        // The phone value is discarded, but getString still throws when the field
                        // is missing, so a reply without phone ends in callBack(false, "") even
                        // when code is 406.
                        object.getString("phone");

                        // Here the success flag means no phone is bound. Code 406 gives true with
                        // "no bind", while 200 and any other code give false with the server
                        // message, so callers must not read false alone as an error.
                        if(code.equalsIgnoreCase("406")) {
                            //未绑定
                            callBack.callBack(true, "no bind");
                        } else {
                            callBack.callBack(false, message);
                        }

                        return;
                    } catch(JSONException e) {
                        callBack.callBack(false, "");
                        return;
                    }
                }
                callBack.callBack(false, "");
            }
        });
    }

    /**
     * Binds phone to account with the verification code, using action_flag 2 on the endpoint
     * bindPhoneCheck also uses.
     */
    public static void bindPhoneWithVCode(Context context, String account, String phone, String vCode, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action_flag", 2);
            jsonObject.put("account", account);
            jsonObject.put("phone", phone);
            jsonObject.put("v_code", vCode);
        } catch(Exception e) {
            e.printStackTrace();
        }

        OkHttpRequest.Instance().cancel("bindPhoneWithVCode");
        OkHttpRequest.Instance().methodPost("https://api.vendor.example:8080/api/BindPhone", jsonObject.toString(), "bindPhoneWithVCode", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                callBack.callBack(false, errMsg);
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if(stateCode == 200) {
                    try {
                        JSONObject object = new JSONObject(result);

                        String code = object.getString("code"); // 200 绑定成功，406 手机号已经被绑定， 其他错误信息 message中
                        String message = object.getString("message");
                        // On 200 the callback receives the phone argument, not a value from the
                        // reply. Code 406 gives a fixed Chinese message saying the number is
                        // already bound, and other codes give the server message.
                        if(code.equalsIgnoreCase("200")) {
                            callBack.callBack(true, phone);
                        } else if(code.equalsIgnoreCase("406")) {
                            //手机号已被绑定
                            callBack.callBack(false, "手机号已经绑定");
                        } else {
                            callBack.callBack(false, message);
                        }

                        return;
                    } catch(JSONException e) {
                        e.printStackTrace();
                        // Parse errors and non-200 statuses both report getpswd_fail.
                        callBack.callBack(false, context.getString(R.string.getpswd_fail));
                        return;
                    }
                }
                callBack.callBack(false, context.getString(R.string.getpswd_fail));
            }
        });
    }

    /**
     * Sends the account as ua with the old and new passwords under userpwd0 and userpwd; every
     * profile field in the body is an empty string.
     */
    public static void switchPassword(Context context, String account, String old_password, String new_password, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ua", account);
            jsonObject.put("userpwd0", old_password);
            jsonObject.put("userpwd", new_password);
            jsonObject.put("openid", "");
            jsonObject.put("nickname", "");
            jsonObject.put("sex", "");
            jsonObject.put("province", "");
            jsonObject.put("city", "");
            jsonObject.put("country", "");
            jsonObject.put("headimgurl", "");
            jsonObject.put("securityQu", "");
            jsonObject.put("securtiyAn", "");
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The tag here is switchPhonePassword, not the method name, and it must match between
        // cancel and methodPost.
        OkHttpRequest.Instance().cancel("switchPhonePassword");
        OkHttpRequest.Instance().methodPost("https://app.login.vendor.example/uinfoedit.php", jsonObject.toString(), "switchPhonePassword", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                callBack.callBack(false, errMsg);
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if(stateCode == 200) {
                    try {
                        JSONObject object = new JSONObject(result);

                        String re = object.getString("re");
                        // Only re equal to "1" succeeds. Any other value leaves the try block
                        // without a callback and reaches the getpswd_fail call below, so exactly
                        // one callback fires on every path.
                        if(re.equalsIgnoreCase("1")){
                            //切换成功
                            callBack.callBack(true, "");
                            return;
                        }
                    } catch(JSONException e) {
                        callBack.callBack(false, context.getString(R.string.getpswd_fail));
                        return;
                    }
                }
                callBack.callBack(false, context.getString(R.string.getpswd_fail));
            }
        });
    }


    /**
     * 查询手机信息
     *
     * @param cid
     */
    public static void queryPhoneInfo(Context context, String cid, HttpCallBack callback) {
        // 获取 SharedPreferences 对象
        SharedPreferences prefs = context.getSharedPreferences("PhoneBrand", Context.MODE_PRIVATE);
        // 尝试读取 PhoneBrand
        String brand = prefs.getString("PhoneBrand", null);
        // A stored brand is returned at once with no network traffic. It is only written after a
        // successful lookup, so failed lookups are retried on the next call.
        if (brand != null) {
            Log.d(TAG, "Brand found in SharedPreferences: " + brand);
            callback.callBack(true,brand);
            return ;
        }
        // The lookup takes two requests to the push service's REST API: an auth call that returns
        // a token, then a user-detail call for cid that sends that token.
        String URL = "https://restapi.getui.com/v2/" + Constants.GETUI_APPID + "/auth";
        JSONObject jsonObject = new JSONObject();

        // 获取当前系统时间的时间戳（毫秒级别）
        String timestamp = String.valueOf(System.currentTimeMillis());

        // 计算 sign
        String appKey = Constants.GETUI_APPKEY;
        String masterSecret = Constants.GETUI_MASTER_SECRET;
        // The sign is the lowercase hex SHA-256 of app key, millisecond timestamp and master
        // secret joined with no separator. The same timestamp string is also sent in the body, so
        // both must come from this one value.
        String sign = sha256(appKey + timestamp + masterSecret);

        try {
            jsonObject.put("sign", sign);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("appkey", appKey);
        } catch (JSONException e) {
            Log.e(TAG, "Error creating JSON object", e);
            callback.callBack(false,"Error creating JSON object");
            return;
        }

        Log.i(TAG, "queryAuth json:" + jsonObject.toString());

        // This call uses postUnencrypted instead of methodPost, and it is not preceded by a cancel
        // on its tag.
        OkHttpRequest.Instance().postUnencrypted(URL, jsonObject.toString(), "queryAuth", new INetworkResponse() {
            @Override
            public void onSucceed(int stateCode, String result) {
                // 响应中含有访问 token，不写入日志
                Log.i(TAG, "queryAuth success");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // getJSONObject throws when data is absent, which lands in the outer catch; a
                    // data object without token reports "No token found".
                    if (dataObject != null && dataObject.has("token")) {
                        String token = dataObject.getString("token");
                        String url = "https://restapi.getui.com/v2/" + Constants.GETUI_APPID + "/user/detail/" + cid;

                        // The second request runs inside the first one's success handler, so the
                        // token is used at once and never stored.
                        OkHttpRequest.Instance().methodGet(url, token, "queryPhoneInfo", new INetworkResponse() {
                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                Log.i(TAG, "queryPhoneInfo failed: " + errMsg);
                                callback.callBack(false, errMsg);
                            }

                            @Override
                            public void onSucceed(int stateCode, String result) {
                                Log.i(TAG, "queryPhoneInfo result:" + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // 解析 validCids
                                    JSONObject validCids = jsonObject.getJSONObject("data").getJSONObject("validCids");
                                    // 查找第一个有效的品牌字段
                                    Iterator<String> keys = validCids.keys();
                                    // Takes the first key, in the order validCids.keys() yields
                                    // them, whose entry has a brand, then caches that brand under
                                    // PhoneBrand and returns it. If no entry has one, or validCids
                                    // is empty, "No brand found" is reported and nothing is
                                    // cached.
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        // An entry that is not a JSON object throws here and ends
                                        // the whole lookup with "Error parsing JSON", even if a
                                        // later entry has a brand.
                                        JSONObject validCidData = validCids.getJSONObject(key);
                                        if (validCidData.has("brand")) {
                                            String brand = validCidData.getString("brand");
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putString("PhoneBrand", brand);
                                            editor.apply();
                                            Log.d(TAG, "Brand saved to SharedPreferences: " + brand);
                                            callback.callBack(true,brand);
                                            return;
                                        }
                                    }
                                    callback.callBack(false, "No brand found");
                                } catch (JSONException e) {
                                    Log.e(TAG, "Error parsing JSON", e);
                                    callback.callBack(false, "Error parsing JSON");
                                }
                            }
                        });
                    } else {
                        callback.callBack(false, "No token found");
                    }
                } catch (JSONException e) {
                    // 处理 JSON 解析错误
                    Log.e(TAG, "Error parsing JSON", e);
                    callback.callBack(false,"Error parsing JSON");
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.callBack(false, errMsg);
            }
        });
    }

    // 使用 SHA-256 计算哈希
    public static String sha256(String base) {
        // Returns 64 lowercase hex characters. Each byte is masked with 0xff so negative bytes
        // print as two digits (byte -1 gives "ff", not "ffffffff"), and one-digit results are
        // left-padded (0x0a gives "0a").
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // 处理错误
            System.err.println("Error generating SHA256 hash: " + e.getMessage());
            // Callers receive null when the platform has no SHA-256 provider.
            return null;
        }
    }

    /**
     * 检查是否显示广告
     *
     * @param context
     * @param account
     */
    public static void checkIsShowAD(Context context, String account) {
        String URL = Constants.ServerURL + "/napp_getDevList.php";
        // The body is built by hand; JSONObject.quote escapes the account so quotes or backslashes
        // in it cannot break the JSON.
        String jsonString = "{\"ua\":" + JSONObject.quote(account) + "}";

        OkHttpRequest.Instance().cancel("checkIsShowAD");
        // There is no callback: the stored flag is the only outcome, so a failure or non-200 reply
        // leaves whatever value was saved before.
        OkHttpRequest.Instance().methodPost(URL, jsonString, "checkIsShowAD", new INetworkResponse() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.i(TAG, "checkIsShowAD:" + errMsg);
            }

            @Override
            public void onSucceed(int stateCode, String result) {
                if (stateCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without gid_ad_flag, or with an entry lacking ad_flag, throws
                        // and is caught below, so nothing is saved.
                        int globalAdFlag = determineGlobalAdFlag(jsonObject);
                        Log.d(TAG, "Global ad_flag: " + globalAdFlag);

                        // 保存全局 ad_flag 值到 SharedPreferences
                        saveGlobalAdFlag(context, globalAdFlag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reduces the per-entry flags to one value: 1 if any entry's ad_flag equals "1", else 0. For
     * [{"ad_flag":"0"},{"ad_flag":"1"}] it returns 1 at index 1 without reading further; an empty
     * array gives 0.
     */
    private static int determineGlobalAdFlag(JSONObject jsonObject) throws JSONException {
        JSONArray gidAdFlagArray = jsonObject.getJSONArray("gid_ad_flag");
        for (int i = 0; i < gidAdFlagArray.length(); i++) {
            JSONObject gidObject = gidAdFlagArray.getJSONObject(i);
            String adFlag = gidObject.getString("ad_flag");
            if (adFlag.equals("1")) {
                return 1; // 如果任何一个 ad_flag 为 1，则全局 ad_flag 为 1
            }
        }
        return 0; // 如果没有 ad_flag 为 1，则全局 ad_flag 为 0
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory preferences at once, so a
     * loadGlobalAdFlag call right after sees the new value.
     */
    private static void saveGlobalAdFlag(Context context, int globalAdFlag) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_GLOBAL_AD_FLAG, globalAdFlag);
        editor.apply(); // 推荐使用 apply 异步提交更改
    }

    /**
     * Returns 0 until a checkIsShowAD call has saved a flag.
     */
    public static int loadGlobalAdFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_GLOBAL_AD_FLAG, 0); // 默认值为 0
    }

    public static void checkNeedUpdateApp(String bundleId, String phoneBrand, HttpCallBack callBack) {
        // 当前不做任何检查
    }

    /**
     * What msg holds depends on the method: an error text, a verification code, the raw reply, the
     * bound phone, or the marker "no bind".
     */
    @FunctionalInterface
    public interface HttpCallBack {
        void callBack(boolean success, String msg);
    }

    /**
     * On failure the vCode argument holds an error message instead of a code, and account may be
     * empty.
     */
    @FunctionalInterface
    public interface VCodeCallBack {
        void callBack(boolean success, String vCode, String account);
    }
}
