/*
 * Wraps one shared OkHttpClient that every request method feeds through send. send enqueues the
 * call and later hands the code and body to the INetworkResponse on the main looper. The request
 * methods differ only in how the request is built and whether the reply is decoded. The tag set on
 * each request is what cancel matches against the dispatcher's queued and running calls.
 */
package com.pritevo.anycam.utils;

import android.os.Handler;
import android.os.Looper;

import com.jaldezo.ltpushtwo.net.INetworkResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One OkHttp client for the phone-account requests. methodPost sends the JSON in the RC4+Base64
 * envelope and opens the reply's envelope; postUnencrypted and methodGet (with a token header)
 * send and return plain text. Each request carries a tag that cancel drops; the answer reaches the
 * callback on the main thread.
 */
public class OkHttpRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpRequest instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Created lazily under the class lock, so every caller shares one client with its connection
     * pool and dispatcher.
     */
    public static synchronized OkHttpRequest Instance() {
        if (instance == null) {
            instance = new OkHttpRequest();
        }
        return instance;
    }

    /**
     * Checks both lists because a call may still wait for a dispatcher slot or already be running;
     * requests with another tag are left alone.
     */
    public void cancel(String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void methodPost(String url, String json, String tag, INetworkResponse response) {
        String body = new RC4_Base64_encode_decode().encode(json);
        send(new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, body)).build(), true, response);
    }

    public void postUnencrypted(String url, String json, String tag, INetworkResponse response) {
        send(new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build(), false, response);
    }

    public void methodGet(String url, String token, String tag, INetworkResponse response) {
        send(new Request.Builder().url(url).tag(tag).header("token", token).get().build(), false, response);
    }

    private void send(Request request, final boolean encrypted, final INetworkResponse response) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call reaches onFailure too, but its callback is not told.
                if (!call.isCanceled()) {
                    // Transport failures report code -1; a missing message becomes the text
                    // "null".
                    main.post(() -> response.onFailure(-1, String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call call, Response reply) throws IOException {
                final int code = reply.code();
                // Read here on OkHttp's worker thread; an absent body counts as empty text.
                String text = reply.body() == null ? "" : reply.body().string();
                // Only a 200 reply to methodPost is opened from the envelope; any other code, such
                // as a 500 error page, passes on as raw text.
                final String result = encrypted && code == 200 ? new RC4_Base64_encode_decode().decode(text.trim()) : text;
                // HTTP errors still arrive through onSucceed with their code; onFailure is only
                // for calls that got no response.
                main.post(() -> response.onSucceed(code, result));
            }
        });
    }
}
