/*
 * Runs HTTP requests three ways: blocking methods that use HttpURLConnection and return the whole
 * body, async variants that run the same blocking request in an AsyncTask and hand the string to
 * an IGetHttpResult, and postBody, which uses OkHttp. The blocking path is getConnection, then
 * writeData for POST, then reading the input stream to its end, and any exception yields a fixed
 * error JSON with re -7 instead of being thrown. Every async variant stores its callback in the
 * one mGetHttpResult field, and each task reads it only on finishing, so overlapping calls on one
 * instance all report to the latest callback.
 */
package com.pritevo.anycam.utils;

import android.os.AsyncTask;

import com.pritevo.anycam.api.network.JsonGenerator;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    /**
     * 90 000 ms, used as both the connect and the read timeout.
     */
    public final static int SERVER_TIMEOUT_DEFAULT = 90 * 1000;
    static final String TAG = "HttpUtil";
    String token;
    /**
     * getConnection reads this as each connection opens, so setServerTimeout affects only later
     * requests.
     */
    int serverTimeout = SERVER_TIMEOUT_DEFAULT;
    private final String FORM = "form";
    private final String JSON = "json";
    private final String POST = "POST";
    private final String GET = "GET";
    private IGetHttpResult mGetHttpResult;

    public void setServerTimeout(int timeout) {
        serverTimeout = timeout;
    }

    public void post(String httpUrl, final byte[] data, IGetHttpResult result) {
        mGetHttpResult = result;
        // The bytes become a String through the platform default charset and are re-encoded as
        // UTF-8 when writeData sends them.
        new HttpTask().execute(POST, httpUrl, new String(data), FORM);
    }

    public void post(String httpUrl, final String data, IGetHttpResult result) {
        mGetHttpResult = result;
        new HttpTask().execute(POST, httpUrl, data, FORM);
    }
    /**
     * Builds a new OkHttp client per call with a 15 s overall limit and sends json as a text/plain
     * body. The result callback runs on an OkHttp worker thread, not the main thread. A failure
     * passes the exception message, a 200 passes the body text, and any other status passes a
     * synthetic JSON such as {"code":404}.
     */
    public void postBody(String url,String json,IGetHttpResult result) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .callTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS).build();
        MediaType type =MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(type, json);
        Request request = new Request.Builder()
                .url(url)
                .method("POST",body)
                .addHeader("Content-Type","text/plain")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.onGetHttpResult(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code()==HttpURLConnection.HTTP_OK){
                    result.onGetHttpResult(response.body().string());
                }else {
                    result.onGetHttpResult("{\"code\":"+response.code()+"}");
                    response.close();
                }
            }
        });

    }
    /**
     * Sends with the FORM type like post, so unlike the blocking funcPost it adds no JSON headers.
     */
    public void funcPost(String httpUrl, final String data, IGetHttpResult result) {
        mGetHttpResult = result;
        new HttpTask().execute(POST, httpUrl, data, FORM);
    }

    public byte[] post(String httpUrl, final byte[] data) {
        return request(POST, httpUrl, data, FORM);
    }

    public String post(String httpUrl, final String data) {
        return request(POST, httpUrl, data, FORM);
    }

    /**
     * The JSON type makes getConnection set Accept and Content-Type to application/json.
     */
    public String funcPost(String sUrl, String data) {
        return request(POST, sUrl, data, JSON);
    }
    //获取HttpURLConnection
    private HttpURLConnection getConnection(String method, String sUrl, String type) throws Exception {
        URL url = new URL(sUrl);

        HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
        httpUrlConnection.setDoInput(true);
        // Output is enabled only for POST, since asking for the output stream of a connection
        // without doOutput fails.
        if (method.equalsIgnoreCase(POST)) {
            httpUrlConnection.setDoOutput(true);
        }
        //请求参数
        httpUrlConnection.setRequestMethod(method);
        httpUrlConnection.setRequestProperty("Accept-Charset","utf-8");

        if (type.equalsIgnoreCase(JSON)) {
            httpUrlConnection.setRequestProperty("Accept", "application/json");
            httpUrlConnection.setRequestProperty("Content-Type", "application/json");
        }
        //设置超时
        httpUrlConnection.setConnectTimeout(serverTimeout);
        httpUrlConnection.setReadTimeout(serverTimeout);
        //是否支持重定向
        httpUrlConnection.setInstanceFollowRedirects(true);
        //建立连接
        httpUrlConnection.connect();
        return httpUrlConnection;
    }


    /**
     * Reads the body in 4 KB chunks into memory and decodes it as UTF-8. getInputStream throws for
     * error statuses such as 404, so those also end in the error JSON rather than the server's
     * body.
     */
    private String request(String method, String sUrl, String data, String type) {
        HttpURLConnection httpUrlConnection = null;
        try {
            httpUrlConnection = getConnection(method, sUrl, type);
            if (method.equalsIgnoreCase(POST))
                writeData(httpUrlConnection, data);
            //处理响应数据
            InputStream dataIn = httpUrlConnection.getInputStream();
            byte[] buffer = new byte[1024*4];
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            int readNum;
            // read returns -1 at end of stream, and the > 0 test ends the loop there.
            while ((readNum = dataIn.read(buffer)) > 0) {
                response.write(buffer, 0, readNum);
            }

            dataIn.close();
            return new String(response.toByteArray(), StandardCharsets.UTF_8);

        } catch (Exception e) {
            Log.d(TAG, "http request  = " + e.toString());
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }

        // This String fallback goes through JsonGenerator.encode_decode.encode, while the byte
        // variant returns its fallback text as raw bytes.
        return JsonGenerator.encode_decode.encode("{\"re\":\"-7\",\"msg\":\"timeout\"}");
    }

    private byte[] request(String method, String sUrl, byte[] data, String type) {
        HttpURLConnection httpUrlConnection = null;
        ByteArrayOutputStream responseData = new ByteArrayOutputStream();
        try {
            httpUrlConnection = getConnection(method, sUrl, type);
            if (method.equalsIgnoreCase(POST))
                writeData(httpUrlConnection, data);
            //处理响应数据
            InputStream dataIn = httpUrlConnection.getInputStream();
            byte[] buffer = new byte[4096];
            int readNum;
            while ((readNum = dataIn.read(buffer)) > 0) {
                responseData.write(buffer, 0, readNum);
            }
            dataIn.close();
        } catch (Exception e) {
            ULog.i(TAG, e.toString());
            // This returns from inside catch, so the finally block still disconnects before the
            // bytes go back.
            return "{\"re\":\"-7\",\"msg\":\"time out\"}".getBytes();
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return responseData.toByteArray();

    }

    private void writeData(HttpURLConnection httpUrlConnection, byte[] data) throws IOException {
        DataOutputStream dataOut = new DataOutputStream(httpUrlConnection.getOutputStream());
        dataOut.write(data);
        dataOut.flush();
        dataOut.close();
    }
    private void writeData(HttpURLConnection httpUrlConnection, String data) throws IOException {
        DataOutputStream dataOut = new DataOutputStream(httpUrlConnection.getOutputStream());
        dataOut.write(data.getBytes(StandardCharsets.UTF_8));
        dataOut.flush();
        dataOut.close();
    }
    public interface IGetHttpResult {
        void onGetHttpResult(String result);
    }

    /**
     * params are, in order, method, URL, body and content type. doInBackground runs the blocking
     * request off the main thread, and onPostExecute delivers the result on the main thread,
     * turning null into an empty string.
     */
    private class HttpTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return request(params[0], params[1], params[2], params[3]);
        }

        protected void onPostExecute(String result) {
            if (mGetHttpResult != null)
                mGetHttpResult.onGetHttpResult(result == null ? "" : result);
            super.onPostExecute(result);
        }
    }
    //http 方式请求
    enum RequestType {
        GET,  // http get
        POST
    }
    public void get(String url, final IGetHttpResult result) {
        mGetHttpResult = result;
        // GET skips writeData, so the empty body is never sent.
        new HttpTask().execute("GET", url, "",FORM);
    }
    public String get(String url) {
        return request(GET, url, "",FORM);
    }

}
