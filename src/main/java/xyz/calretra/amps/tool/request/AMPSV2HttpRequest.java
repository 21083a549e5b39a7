/*
 * Sends HTTP requests through the v2 IBaseEncryptRequest client, encrypts the body itself with the
 * global ILinkedEncrypt instance before handing it over, and turns v2 callbacks into the caller's
 * IHttpResponseCallback or IHttpInputStreamResponseCallback. Every request builds a fresh
 * IBaseEncryptRequest through createEncryptRequest, which first initialises AES on the global
 * encryptor and then sets the encrypt pattern. The pattern is chosen from the explicit argument,
 * then the global model's accept_encrypt, then a fixed default string. Exceptions raised while
 * building or sending are printed and reported to the callback as a failure.
 */
package xyz.calretra.amps.tool.request;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.manager.AMPSSDKManager;
import xyz.calretra.amps.model.AMPSGlobalModel;
import xyz.calretra.amps.tool.request.inter.BaseHttpRequest;
import xyz.calretra.amps.tool.request.inter.IHttpInputStreamResponseCallback;
import xyz.calretra.amps.tool.request.inter.IHttpResponseCallback;
import xyz.calretra.amps.tool.util.AMPSFileUtils;
import xyz.calretra.common.v2.conn.AbsHttpResponseCallback;
import xyz.calretra.common.v2.conn.IBaseEncryptRequest;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.encrypt.EncryptConfig;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;

/**
 * 网络请求封装类（新版通信库）。
 * 基于 xyz.calretra.common.v2 的 IBaseEncryptRequest 发送请求，请求体经 ILinkedEncrypt 加密。
 * 与 v1 版本共用 IHttpResponseCallback 接口。
 * <p>
 * 对外保持与 v1 AMPSHttpRequest 相同的方法签名，便于通过 AMPSHttpRequestProxy 切换。
 */
public class AMPSV2HttpRequest extends BaseHttpRequest {

    /**
     * Falls back to the manager's context when AMPSSDK has none; if both are null, null is
     * returned and passed on.
     */
    private Context getContext() {
        Context context = AMPSSDK.getContext();
        if (context == null) {
            context = AMPSSDKManager.getInstance().getContext();
        }
        return context;
    }

    /**
     * 创建 IBaseEncryptRequest 请求实例。
     * 从全局配置读取 accept_encrypt 信息；若无配置则使用默认加密策略 "101,1001"。
     */
    private IBaseEncryptRequest createEncryptRequest() {
        Context context = getContext();
        initAesConfig(context);

        IBaseEncryptRequest request = new IBaseEncryptRequest(context, true);
        String acceptEncrypt = null;
        // Same choice as getAcceptEncrypt(null): the global value when it is non-empty, otherwise
        // the fixed default string.
        AMPSGlobalModel globalModel = AMPSSDKManager.getInstance().getIAMPSInitInterface().getGlobalModel();
        if (globalModel != null && !TextUtils.isEmpty(globalModel.getAcceptEncrypt())) {
            acceptEncrypt = globalModel.getAcceptEncrypt();
        }
        if (TextUtils.isEmpty(acceptEncrypt)) {
            acceptEncrypt = "101,1001";
        }
        request.setEncryptPatten(acceptEncrypt);
        return request;
    }

    /**
     * 初始化 AES 配置。
     * v2 加密需要先设置 AES 参数。
     */
    private void initAesConfig(Context context) {
        try {
            LinkedEncryptManager manager = LinkedEncryptManager.getInstance();
            ILinkedEncrypt encrypt = manager.getGlobalInstance(context);
            // Runs on every request. An exception is only printed, so the request still proceeds
            // with whatever configuration the encryptor already holds.
            encrypt.initAesConfig(EncryptConfig.CONFIG_AES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取链式加密器单例，供请求体加密使用。
     */
    private ILinkedEncrypt getLinkedEncrypt() {
        Context context = getContext();
        // Runs AES init again, so an encrypted POST initialises it twice: once here and once in
        // createEncryptRequest.
        initAesConfig(context);
        LinkedEncryptManager manager = LinkedEncryptManager.getInstance();
        return manager.getGlobalInstance(context);
    }

    /**
     * 使用 v2 ILinkedEncrypt 对请求参数做整体加密，失败时返回原参数。
     */
    private String encryptParameter(String parameter, String encryptPatten) {
        // A null or empty body, or an empty pattern, skips encryption and is sent as it came in.
        if (TextUtils.isEmpty(parameter) || TextUtils.isEmpty(encryptPatten)) {
            return parameter;
        }
        try {
            ILinkedEncrypt encrypt = getLinkedEncrypt();
            // Text bodies use AS_LAST_OR_FIRST, while encryptBytes uses NOT_APPEND for file bytes.
            return encrypt.encrypt(parameter, encryptPatten, ILinkedEncrypt.B64Model.AS_LAST_OR_FIRST, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameter;
    }

    /**
     * Follows the same rules as encryptParameter, but for byte arrays: null, empty or no pattern
     * returns the input, and a failure returns the original bytes.
     */
    private byte[] encryptBytes(byte[] parameterBytes, String encryptPatten) {
        if (parameterBytes == null || parameterBytes.length == 0 || TextUtils.isEmpty(encryptPatten)) {
            return parameterBytes;
        }
        try {
            ILinkedEncrypt encrypt = getLinkedEncrypt();
            return encrypt.encrypt(parameterBytes, encryptPatten, ILinkedEncrypt.B64Model.NOT_APPEND, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameterBytes;
    }

    /**
     * For example, "X" returns "X"; null or "" returns the global value if it is set, otherwise
     * the fixed default string.
     */
    private String getAcceptEncrypt(String encryptPatten) {
        if (!TextUtils.isEmpty(encryptPatten)) {
            return encryptPatten;
        }
        AMPSGlobalModel globalModel = AMPSSDKManager.getInstance().getIAMPSInitInterface().getGlobalModel();
        if (globalModel != null && !TextUtils.isEmpty(globalModel.getAcceptEncrypt())) {
            return globalModel.getAcceptEncrypt();
        }
        return "101,1001";
    }

    // ==================== 普通 HTTP 请求 ====================

    @Override
    public void requestWithGetMethod(String url, IHttpResponseCallback response) {
        try {
            IBaseEncryptRequest request = createEncryptRequest();
            // GET carries no body, so only the pattern set by createEncryptRequest applies.
            request.requestWithGetMethod(url, new V2CallbackAdapter(response));
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.failCallback(e.getMessage(), -1);
            }
        }
    }

    @Override
    public void requestWithPostMethod(String url, String params, IHttpResponseCallback response) {
        try {
            String acceptEncrypt = getAcceptEncrypt(null);
            IBaseEncryptRequest request = createEncryptRequest();
            // The body is encrypted here with the same pattern that createEncryptRequest already
            // set on the request.
            String encryptedParams = encryptParameter(params, acceptEncrypt);
            request.requestWithPostMethod(url, encryptedParams, new V2CallbackAdapter(response));
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.failCallback(e.getMessage(), -1);
            }
        }
    }

    /**
     * 使用指定加密策略发送 POST 请求。
     *
     * @param requestPath 请求路径
     * @param params      请求参数（明文，内部自动加密）
     * @param encryptPatten 加密策略，如 "101,1001"；为空则使用全局配置或默认策略
     * @param response    响应回调
     */
    @Override
    public void requestWithPostMethod(String requestPath, String params, String encryptPatten, IHttpResponseCallback response) {
        try {
            String acceptEncrypt = getAcceptEncrypt(encryptPatten);
            IBaseEncryptRequest request = createEncryptRequest();
            // Replaces the pattern set by createEncryptRequest, so the request declares the same
            // pattern that was used to encrypt its body.
            request.setEncryptPatten(acceptEncrypt);
            String encryptedParams = encryptParameter(params, acceptEncrypt);
            request.requestWithPostMethod(requestPath, encryptedParams, new V2CallbackAdapter(response));
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.failCallback(e.getMessage(), -1);
            }
        }
    }

    @Override
    public void doRequestWithJson(String url, String json, IHttpResponseCallback response) {
        // JSON takes the same path as a plain POST; nothing here marks it differently.
        requestWithPostMethod(url, json, response);
    }

    public void uploadFile(String url, String file, IHttpResponseCallback response) {
        try {
            File uploadFile = new File(file);
            if (uploadFile.exists()) {
                byte[] rawBytes = AMPSFileUtils.fileToByteArray(uploadFile);
                String acceptEncrypt = getAcceptEncrypt(null);
                byte[] encryptedBytes = encryptBytes(rawBytes, acceptEncrypt);
                IBaseEncryptRequest request = createEncryptRequest();
                request.requestWithStreamMethod(url, encryptedBytes, new V2CallbackAdapter(response));
            } else if (response != null) {
                // A missing file is reported at once with code -1, and only when a callback was
                // given.
                response.failCallback("file not exist", -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.failCallback(e.getMessage(), -1);
            }
        }
    }

    public void uploadFile(String url, String name, String file, IHttpResponseCallback response) {
        // The name argument is ignored.
        uploadFile(url, file, response);
    }

    // ==================== 流式 HTTP 请求 ====================

    public void requestWithGetMethodForStream(String url, IHttpInputStreamResponseCallback response) {
        try {
            IBaseEncryptRequest request = createEncryptRequest();
            // Uses the same client as an ordinary GET, but the stream adapter delivers the raw
            // InputStream instead of a result string.
            request.requestWithGetMethod(url, new V2InputStreamCallbackAdapter(response));
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.failCallback(e.getMessage(), -1);
            }
        }
    }

    public void requestWithPostMethodForStream(String url, String params, IHttpInputStreamResponseCallback response) {
        try {
            String acceptEncrypt = getAcceptEncrypt(null);
            IBaseEncryptRequest request = createEncryptRequest();
            String encryptedParams = encryptParameter(params, acceptEncrypt);
            request.requestWithPostMethod(url, encryptedParams, new V2InputStreamCallbackAdapter(response));
        } catch (Exception e) {
            e.printStackTrace();
            if (response != null) {
                response.failCallback(e.getMessage(), -1);
            }
        }
    }

    public void doRequestWithJsonForStream(String url, String json, IHttpInputStreamResponseCallback response) {
        requestWithPostMethodForStream(url, json, response);
    }

    // ==================== v2 回调 → v1 回调 适配器 ====================

    /**
     * 将 v2 AbsHttpResponseCallback 适配为 v1 IHttpResponseCallback。
     */
    private static class V2CallbackAdapter extends AbsHttpResponseCallback {
        private final IHttpResponseCallback callback;

        V2CallbackAdapter(IHttpResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void successCallback(IBaseHttpResponse response) {
            // Forwards only getResponseResult; a null response produces no callback at all.
            if (callback != null && response != null) {
                callback.successCallback(response.getResponseResult());
            }
        }

        @Override
        public void failCallback(IHttpRequestError error) {
            if (callback != null && error != null) {
                callback.failCallback(error.getErrorMessage(), error.getErrorCode());
            }
        }
    }

    /**
     * 将 v2 IBaseHttpResponseCallback 适配为 v1 IHttpInputStreamResponseCallback。
     */
    private static class V2InputStreamCallbackAdapter implements IBaseHttpResponseCallback {
        private final IHttpInputStreamResponseCallback callback;

        V2InputStreamCallbackAdapter(IHttpInputStreamResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void successCallback(int httpCode, InputStream inputStream) {
            // Forwards the HTTP code and the stream unchanged, even when the stream is null.
            if (callback != null) {
                callback.successCallback(httpCode, inputStream);
            }
        }

        @Override
        public void failCallback(IHttpRequestError error) {
            // A null error is dropped, so the caller hears nothing in that case.
            if (callback != null && error != null) {
                callback.failCallback(error.getErrorMessage(), error.getErrorCode());
            }
        }
    }
}
