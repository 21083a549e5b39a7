// Stands in for the request builder of the EasyHttp library (com.hjq.http), which no registry
// serves: sends server + api with OkHttp, lets the handler (by default: the body text, or JSON
// read by gson into the listener's type) make the result, and calls the listener on the main
// thread unless the lifecycle owner is destroyed by then.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static final IRequestHandler DEFAULT_HANDLER = new IRequestHandler() {
        @Override
        public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            String text = response.body().string();
            return type == String.class ? text : new Gson().fromJson(text, type);
        }

        @Override
        public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
            return e;
        }
    };

    private final LifecycleOwner mOwner;
    private final String mMethod;
    private String mServer = "";
    private String mApi = "";
    private RequestBody mBody;
    private IRequestHandler mHandler = DEFAULT_HANDLER;

    protected HttpRequest(LifecycleOwner owner, String method) {
        mOwner = owner;
        mMethod = method;
    }

    public T server(String host) {
        mServer = host;
        return (T) this;
    }

    public T api(String api) {
        mApi = api;
        return (T) this;
    }

    public T body(RequestBody body) {
        mBody = body;
        return (T) this;
    }

    public T handler(IRequestHandler handler) {
        mHandler = handler;
        return (T) this;
    }

    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        Type type = resultType(listener);
        RequestBody body = mBody != null ? mBody : RequestBody.create(null, new byte[0]);
        Request request = new Request.Builder().url(mServer + mApi).method(mMethod, body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    Object result = mHandler.requestSucceed(HttpRequest.this, reply, type);
                    deliver(() -> callback.onSucceed(result));
                } catch (Exception e) {
                    fail(e, callback);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail(e, callback);
            }
        });
    }

    private void fail(Exception e, OnHttpListener<Object> callback) {
        Exception handled = mHandler.requestFail(this, e);
        // A handler that gives no exception leaves the original one to report.
        Exception reported = handled != null ? handled : e;
        deliver(() -> callback.onFail(reported));
    }

    private void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mOwner == null || mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    /** The T of the listener's OnHttpListener<T>; String when it cannot be read. */
    private static Type resultType(Object listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }
}
