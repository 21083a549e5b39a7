/*
 * Wraps the Alibaba cloud push SDK behind one shared instance. setDebugMode and initLTPush store
 * the application context (and the debug flag) in LTAliPushConfigure's static fields. initLTPush
 * registers this install and, on success, stores its push device id in Constants.AliTOKEN before
 * reporting it through the delegate. cancelDevicesPushService later posts whatever AliTOKEN holds
 * at that moment to the alarm-set URL, so it relies on a prior successful registration.
 */
package com.jaldezo.ltpushtwo.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.jaldezo.ltpushtwo.configure.LTAliPushConfigure;
import com.pritevo.anycam.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里推送服务的封装：初始化推送通道并取得本机的推送令牌（登录时上报给服务器，
 * 服务器据此把账号下设备的报警推送到本机），以及注销本机的设备推送
 */
public class LTAliPushServices {
    private static final LTAliPushServices singleton = new LTAliPushServices();
    /**
     * One OkHttp client serves every cancel request, so repeated calls share its connection pool
     * and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static LTAliPushServices getSingleton() {
        return singleton;
    }

    public void setDebugMode(Context context, boolean debugMode) {
        LTAliPushConfigure.DEBUG_MODE = debugMode;
        LTAliPushConfigure.applicationContext = context.getApplicationContext();
    }

    /**
     * 初始化推送：appKey/appSecret 为空时由推送 SDK 读取 AndroidManifest 中的配置；
     * 小米与 GCM 厂商通道在此环境没有对应的 SDK，其参数只记录到调试信息中
     */
    public void initLTPush(Context context, String appKey, String appSecret,
            String xiaoMiAppId, String xiaoMiAppKey, String gcmProjectNumber, String gcmAppId,
            final LTCallbackAliPushServicesDelegate callback) {
        LTAliPushConfigure.applicationContext = context.getApplicationContext();
        LTAliPushConfigure.sendDebugInfo("initLTPush xiaomi:" + xiaoMiAppId + " gcm:" + gcmProjectNumber);
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        final CommonCallback registerCallback = new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // 推送令牌随登录请求上报，服务器按令牌把报警推送到本机
                Constants.AliTOKEN = pushService.getDeviceId();
                Log.d(LTAliPushConfigure.TAG, "register succeed deviceId:" + Constants.AliTOKEN);
                callback.callbackExcute_succeed("0", Constants.AliTOKEN);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.w(LTAliPushConfigure.TAG, "register failed " + errorCode + " " + errorMessage);
                callback.callbackExcute_failed(errorCode, errorMessage);
            }
        };
        // Explicit credentials are used only when both are non-empty. An empty or null key or
        // secret falls back to the register form without credentials.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            pushService.register(context, appKey, appSecret, registerCallback);
        } else {
            pushService.register(context, registerCallback);
        }
    }

    /**
     * 注销本机的设备推送：通知推送服务器解除本机推送令牌与账号设备的绑定，
     * 之后账号下的设备报警不再推送到本机，直到再次登录
     */
    public void cancelDevicesPushService(final LTCallbackAliPushServicesDelegate callback) {
        // The token is captured once, so the success callback reports the token that was actually
        // sent even if AliTOKEN is replaced while the request is in flight.
        final String token = Constants.AliTOKEN;
        String body;
        try {
            // If no token has been stored yet, org.json's put with a null value leaves the key
            // out, and the body is just {}.
            body = new JSONObject().put("token", token).toString();
        } catch (JSONException e) {
            callback.callbackExcute_failed("-1", e.toString());
            return;
        }
        Request request = new Request.Builder().url(LTAliPushConfigure.getAlarmSetUrl())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        // enqueue returns at once, and both callbacks below run on an OkHttp worker thread rather
        // than the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, such as having no connection, are reported with code "-1".
                callback.callbackExcute_failed("-1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    // The server's "re" field decides the outcome. "1" is success; any other value
                    // fails, with that value as the code and the full body as the message. A body
                    // that is not JSON or lacks "re" fails with the HTTP status instead; for
                    // example, an HTML 502 page gives code "502".
                    String re = new JSONObject(result).getString("re");
                    if ("1".equals(re)) {
                        callback.callbackExcute_succeed(re, token);
                    } else {
                        callback.callbackExcute_failed(re, result);
                    }
                } catch (JSONException e) {
                    callback.callbackExcute_failed(String.valueOf(response.code()), result);
                }
            }
        });
    }
}
