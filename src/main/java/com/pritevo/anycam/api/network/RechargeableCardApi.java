/*
 * Submits a recharge card code for a device and reports one integer result. recharge encrypts a
 * JSON body of account, devno, card and iccid with encode. It posts the body with EasyHttp and the
 * given LifecycleOwner, then reads the reply's re field as an int.
 */
package com.pritevo.anycam.api.network;

import androidx.lifecycle.LifecycleOwner;

import com.pritevo.anycam.api.app.login.yunyis.com.ResolutionHandler;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeableCardApi {
    private static final String TAG = "RechargeableCardApi";

    /**
     * Results reach rechargeCode as the parsed re value, or 6 when the reply is null, the JSON
     * cannot be parsed, re is absent or the request fails. rechargeCallBack must be non-null,
     * because it is called without a check.
     */
    public static void recharge(LifecycleOwner lifecycle, String account, String deviceId, String code, String iccid, RechargeCallBack rechargeCallBack) {
        MediaType mediaType = MediaType.parse("text/plain");
        String jsonStringInput = "{\"account\":" + JSONObject.quote(account) + ",\"devno\":" + JSONObject.quote(deviceId) + ",\"card\":" + JSONObject.quote(code) + ",\"iccid\":" + JSONObject.quote(iccid) + "}";
        RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
        // Uses the one-argument encode rather than encode3 with a key, as the other request
        // methods here do.
        String rc4 = encode_decode.encode(jsonStringInput);
        RequestBody requestBody = RequestBody.create(mediaType, rc4);
        EasyHttp.post(lifecycle)
                .server("https://api.vendor.example/")
                .api("recharge.php")
                .body(requestBody)
                .handler(new ResolutionHandler())
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String httpResult) {
                        if (httpResult!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(httpResult);
                                String storedVersion = jsonObject.getString("re");

                                // getString returns re as text whether the server sent a number or
                                // a string, so parseInt turns "3" into 3.
                                Integer ver = Integer.parseInt(storedVersion);
                                rechargeCallBack.rechargeCode(ver);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                rechargeCallBack.rechargeCode(6);
                            }
                        } else {
                            rechargeCallBack.rechargeCode(6);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        rechargeCallBack.rechargeCode(6);
                    }
                });
    }

    public interface RechargeCallBack {
        /**
         * @param code 服务器返回的结果码，请求失败时为 6
         */
        void rechargeCode(int code);
    }
}
