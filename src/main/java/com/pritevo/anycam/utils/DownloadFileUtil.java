/*
 * Downloads a URL with OkHttp and streams the response body into the single local image file at
 * Constants.getHeadJpgPath(). The request is enqueued, so saveToFile returns at once and the write
 * happens later on an OkHttp worker thread. Nothing is reported back to the caller, and failures
 * show up only in the log.
 */
package com.pritevo.anycam.utils;

import com.pritevo.anycam.Constants;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 下载图片
 */
public class DownloadFileUtil {

    /**
     * Each call builds its own client and writes to the signed-in user's avatar file from
     * Constants.getHeadJpgPath(), so a later download overwrites the earlier file.
     */
    public void saveToFile(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("myTag","下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is only closed, so the existing file is left untouched.
                if (response.isSuccessful()) {
                    BufferedSink sink = null;
                    try {
                        Log.i("DOWNLOAD",Constants.getHeadJpgPath());
                        sink = Okio.buffer(Okio.sink(new File(Constants.getHeadJpgPath())));
                        // writeAll drains the whole body into the file sink, and opening that sink
                        // truncated the file first.
                        sink.writeAll(response.body().source());
                        sink.close();
                        Log.i("DOWNLOAD","download success");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("DOWNLOAD","download failed");
                    }finally {
                        // Closing the response here releases its connection whichever way the
                        // write ended.
                        response.close();
                        if (sink != null) {
                            sink.close();
                        }
                    }
                } else {
                    response.close();
                }
            }
        });
    }

}
