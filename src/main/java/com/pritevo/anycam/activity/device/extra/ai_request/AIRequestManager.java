/*
 * Wraps the HTTP calls to a cloud face-recognition service: fetching an access token, checking a
 * device's AI service record and whether it can buy AI features, listing a day's face events, and
 * listing, registering, deleting and renaming registered faces. Every network method except
 * loadToken first checks the shared token field. If it is empty, the method calls loadToken with
 * the gid and re-runs itself from the success callback, so callers need not fetch the token first.
 * Each request is enqueued on an OkHttp client rebuilt from the previous one. Results arrive later
 * on the AIRequestCallBack, either as a success method or as errorCode carrying an HTTP status, a
 * server code, or 404 for transport failures. cancel() aborts pending work, and clearRecordDir and
 * messageFromCode are local helpers for file cleanup and error text.
 */
package com.pritevo.anycam.activity.device.extra.ai_request;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.extra.face_get.FacePhotoData;
import com.pritevo.anycam.activity.message.data.CloudAiMessageData;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIRequestManager {
    /**
     * Log tag, used for the traces of filtered photos in loadMessage.
     */
    private static final String TAG = "AIRequestManager";
    /**
     * Shared by all requests, where empty means not yet fetched. It is set only inside loadToken's
     * response handler, just before getTokenSuccess runs, so a method retrying from that callback
     * reads the new value. The field is public, so callers may also set or clear it directly.
     */
    public String token = "";
    /**
     * Replaced at the start of each request by a copy from newBuilder, which shares the dispatcher
     * and connection pool, so cancel() on the current client also reaches calls started on earlier
     * copies.
     */
    private OkHttpClient client = new OkHttpClient();

    /**
     * Cancels every call still waiting in the dispatcher queue and every call in flight. Calls
     * cancelled this way end in their onFailure handlers, which report 404 unless the exception
     * text contains "closed".
     */
    public void cancel()
    {
        for (Call call : client.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    /**
     * Fetches the access token for a device. It posts a JSON object whose devno is did, encoded
     * with RC4_Base64_encode_decode and sent as plain text, then decodes the reply with
     * JsonGenerator and reads its code and token fields. On success the token is stored and
     * getTokenSuccess is called; every other outcome goes to errorCode.
     */
    public void loadToken(String did,AIRequestCallBack callBack)
    {
        // Rebuilding gives a fresh client instance that keeps the shared dispatcher and pool;
        // every request method begins with this same step.
        client = client.newBuilder()
                .build();
        // did is inserted by plain concatenation without escaping, so it must not contain
        // characters that need JSON escaping, such as a quote or backslash.
        String content = "{\"devno\":\"" + did + "\"}";
        content = new RC4_Base64_encode_decode().encode(content);
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, content);
        Request request = new Request.Builder()
                .url("http://api.camera-cloud.example/get_AI_token.php")
                .method("POST", body)
                .build();
        // Asynchronous: the method returns at once, and the Callback methods run later on an
        // OkHttp worker thread, not on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures whose exception text mentions "closed" end without any callback. Every
                // other transport failure is reported as 404, the same value an HTTP 404 reply
                // would give.
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // First level of checking: a non-200 HTTP status goes straight to errorCode and
                // the body is never read.
                if (response.code() != HttpURLConnection.HTTP_OK)
                {
                    // Exceptions thrown by the caller's callback are caught and printed here so
                    // they do not escape into OkHttp's worker thread.
                    try {
                        callBack.errorCode(response.code());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    response.close();
                    return;
                }
                try {
                    // string() reads the whole body and closes it, so this path needs no separate
                    // close.
                    String backStr = response.body().string();
                    String decode = JsonGenerator.getInstance().getDecodeString(backStr);
                    JSONObject json = new JSONObject(decode);
                    // Second level: the decoded JSON carries its own status in code as a string,
                    // for example "200", which Integer.valueOf parses. A non-numeric value throws
                    // and lands in the catch below.
                    Integer code = Integer.valueOf(json.getString("code"));
                    if (code != HttpURLConnection.HTTP_OK)
                    {
                        try {
                            callBack.errorCode(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Stored before getTokenSuccess is called so that methods retrying from
                        // that callback find a non-empty token.
                        token = json.getString("token");
                        try {
                            callBack.getTokenSuccess(token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Reached on body read, decode or JSON errors. The status reported here is
                    // always 200, since any non-200 status returned before this try.
                    e.printStackTrace();
                    try {
                        callBack.errorCode(response.code());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks for the AI service record of the device named by ua and gid, and passes service_id,
     * regtime, exptime, status and ai_type_id of the first entry to checkAi. The token must be
     * loaded first but is not sent with this request.
     */
    public void checkAiDevice(String ua,String gid,AIRequestCallBack callBack)
    {
        // Lazy token step, repeated in every request method: with no token, fetch one for gid and
        // re-run this same call from getTokenSuccess, while a token error goes to the caller's
        // errorCode. The retry proceeds unless the server sent an empty token, in which case it
        // fetches again.
        boolean emptyToken = false;
        if (token.length() == 0)
        {
            emptyToken = true;
        }
        if (emptyToken)
        {
            // The wrapper captures ua, gid and callBack, so the retry runs with the original
            // arguments and reports to the original callback.
            loadToken(gid, new AIRequestCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    super.getTokenSuccess(token);
                    checkAiDevice(ua,gid,callBack);
                }

                @Override
                public void errorCode(int errorCode) {
                    super.errorCode(errorCode);
                    try {
                        callBack.errorCode(errorCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        client = client.newBuilder()
                .build();
        // ua and gid are concatenated into the JSON text without escaping and then encoded the
        // same way as in loadToken.
        String content = "{\"ua\":\"" + ua + "\",\"gid\":\"" + gid + "\"}";
        content = new RC4_Base64_encode_decode().encode(content);
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, content);
        String urlStr = "https://api.camera-cloud.example:8080/api/Aidevs";
        Request request = new Request.Builder()
                .url(urlStr)
                .method("POST", body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != HttpURLConnection.HTTP_OK)
                {
                    try {
                        callBack.errorCode(response.code());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    response.close();
                    return;
                }
                try {
                    String backStr = response.body().string();
                    // The reply is decoded with JsonGenerator before parsing, as in loadToken.
                    String decode = JsonGenerator.getInstance().getDecodeString(backStr);
                    JSONObject json = new JSONObject(decode);
                    Integer code = Integer.valueOf(json.getString("code"));
                    if (code != 200)
                    {
                        try {
                            callBack.errorCode(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Only the first element of data is read. An empty array throws
                        // JSONException and ends in errorCode(200) through the catch below.
                        JSONObject json_data = json.getJSONArray("data").getJSONObject(0);
                        String service_id = json_data.getString("service_id");
                        String regtime = json_data.getString("regtime");
                        String exptime = json_data.getString("exptime");
                        String status = json_data.getString("status");
                        String ai_type_id = json_data.getString("ai_type_id");
                        try {
                            callBack.checkAi(service_id, regtime, exptime, status, ai_type_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callBack.errorCode(response.code());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 检查购买权限
     * @param ua
     * @param gid
     * @param callBack
     */
    public void checkAiBuyPermission(String ua,String gid,AIRequestCallBack callBack)
    {
        // Same lazy token step as checkAiDevice; here too the token is only made sure of and is
        // not sent with the request.
        boolean emptyToken = false;
        if (token.length() == 0)
        {
            emptyToken = true;
        }
        if (emptyToken)
        {
            loadToken(gid, new AIRequestCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    super.getTokenSuccess(token);
                    checkAiBuyPermission(ua,gid,callBack);
                }

                @Override
                public void errorCode(int errorCode) {
                    super.errorCode(errorCode);
                    try {
                        callBack.errorCode(errorCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        client = client.newBuilder()
                .build();
        String content = "{\"ua\":\"" + ua + "\", \"gid\":\"" + gid + "\"}";
        content = new RC4_Base64_encode_decode().encode(content);
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, content);
        String all_urls = "https://api.camera-cloud.example:8080/api/Buycheck";
        Request request = new Request.Builder()
                .url(all_urls)
                .method("POST", body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String backStr = response.body().string();
                    // Reading and decoding sit outside the try, so only JSONException from parsing
                    // is turned into errorCode; any other exception from these steps or from
                    // Integer.valueOf leaves onResponse.
                    String decode = JsonGenerator.getInstance().getDecodeString(backStr);
                    try {
                        JSONObject json = new JSONObject(decode);
                        /**
                         * code不为200时回调错误码
                         *
                         * ai_face_buy_able、ai_intelligent_buy_able 为1表示可购买
                         */
                        int code = Integer.valueOf(json.getString("code"));
                        if (code != HttpURLConnection.HTTP_OK)
                        {
                            try {
                                callBack.errorCode(code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            // data is a single object here, not an array as in checkAiDevice.
                            JSONObject json_data = json.getJSONObject("data");
                            int ai_face_buy_able = json_data.getInt("ai_face_buy_able");
                            int ai_intelligent_buy_able = json_data.getInt("ai_intelligent_buy_able");
                            boolean isFaceBuyAble = false;
                            boolean isIntelligentBuyAble = false;
                            // Only the exact value 1 counts as buyable; 0, 2 or any other integer
                            // gives false.
                            if (ai_face_buy_able == 1)
                            {
                                isFaceBuyAble = true;
                            }
                            if (ai_intelligent_buy_able == 1)
                            {
                                isIntelligentBuyAble = true;
                            }
                            if (null != callBack)
                            {
                                callBack.checkPermission(isFaceBuyAble,isIntelligentBuyAble);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != callBack)
                        {
                            // Reports 200, because this branch runs only after a 200 HTTP status.
                            callBack.errorCode(response.code());
                        }
                    }
                }else{
                    if (null != callBack)
                    {
                        callBack.errorCode(response.code());
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Fetches a day's face events for camera gid, drops near-duplicate shots per person, and
     * starts downloading each kept image. It returns the kept photos and per-person index ranges
     * through getMessageListSuccess. Unlike the calls above, it sends the token in a header, posts
     * plain multipart form fields, and parses the reply as JSON without the JsonGenerator decode
     * step.
     */
    public void loadMessage(String gid, int mYear, int mMonth, int mDay,AIRequestCallBack callBack)
    {
        boolean emptyToken = false;
        if (token.length() == 0)
        {
            emptyToken = true;
        }
        if (emptyToken)
        {
            loadToken(gid, new AIRequestCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    super.getTokenSuccess(token);
                    loadMessage(gid,mYear,mMonth,mDay,callBack);
                }

                @Override
                public void errorCode(int errorCode) {
                    super.errorCode(errorCode);
                    try {
                        callBack.errorCode(errorCode);
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        client = client.newBuilder()
                .build();
        // The day bounds come from Constants as strings and are sent unchanged as start_timestamp
        // and end_timestamp. mMonth is passed through as given, so its base must match what
        // Constants expects.
        String star_date = Constants.getDayStartTimeInGMT(mYear,mMonth,mDay);
        String end_date = Constants.getDayEndTimeInGMT(mYear,mMonth,mDay);
        // request_id is the user name followed by the current epoch milliseconds, so two calls
        // from the same user in the same millisecond get the same id.
        String request_id = Constants.userName + Calendar.getInstance().getTimeInMillis();
        MultipartBody requestbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("start_timestamp", star_date)
                .addFormDataPart("end_timestamp", end_date)
                .addFormDataPart("camera_id", gid)
                .addFormDataPart("request_id", request_id)
                .build();
        String all_urls = "http://api.pixalai.com/ipc/get_records";
        Request request = new Request.Builder()
                .url(all_urls)
                .method("POST", requestbody)
                .addHeader("token",token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String backStr = response.body().string();
                    try {
                        JSONObject json = new JSONObject(backStr);
                        int code = json.getInt("code");
                        if (code == 200)
                        {
                            // Expected shape: data.records.face is an object whose keys are person
                            // names or "stranger", and whose values are arrays of objects holding
                            // timestamp and url.
                            JSONObject json_records =  json.getJSONObject("data").getJSONObject("records");
                            JSONObject json_face = json_records.getJSONObject("face");
                            ArrayList<CloudAiMessageData> photolist = new ArrayList<>();
                            ArrayList<MessagePersonData> persons = new ArrayList<>();

                            // Persons and photos follow the iteration order of JSONObject's keys;
                            // nothing here sorts them.
                            Iterator<String> keys = json_face.keys();
                            //开始索引点
                            int startIndex = 0;
                            // startIndex is not reset per person. It counts kept photos across all
                            // keys, so each person's range starts where the previous one ended: 3
                            // kept photos for the first key give 0 to 3, then 2 for the next give
                            // 3 to 5.
                            while (keys.hasNext()) {
                                // 获取key
                                String key = keys.next();
                                // 获取人脸
                                JSONArray json_person = json_face.getJSONArray(key);

                                MessagePersonData data = new MessagePersonData();
                                data.pesron_name = key;
                                // Only the display name is localized. photoData.photoName below
                                // keeps the raw key, and the stranger test in the filter depends
                                // on that.
                                if (data.pesron_name.equalsIgnoreCase("stranger"))
                                {
                                    data.pesron_name = GlnkApplication.getApp().getString(R.string.string_message_stranger);
                                }
                                data.startIndex = startIndex;

                                // lastDate holds the time of the last kept photo, not the last one
                                // seen, because skipped entries continue before the assignment at
                                // the end of the loop body.
                                Date lastDate = null;
                                // An empty array keeps no photos, so that person gets no entry in
                                // persons.
                                for (int i = 0; i != json_person.length(); i++) {
                                    JSONObject temp = (JSONObject) json_person.get(i);
                                    CloudAiMessageData photoData = new CloudAiMessageData();
                                    photoData.photoName = key;
                                    photoData.push_date = temp.getString("timestamp");
                                    Date date = null;
                                    // The first photo of each person is always kept. Each later
                                    // one is kept only if it comes at least 180 seconds after the
                                    // last kept photo for a named person, or 60 seconds for a
                                    // stranger. With times 0, 100 and 200 seconds for a named
                                    // person, 100 is skipped and 200 is kept, since the gap is
                                    // measured from 0. An entry earlier than the last kept one
                                    // gives a negative gap and is skipped too.
                                    if (null != lastDate) {
                                        date = CloudAiMessageData.getDateFromString(photoData.push_date);
                                        // Integer division truncates, so a gap of 179.9 seconds
                                        // becomes 179 and is still filtered for a named person.
                                        long sec = (date.getTime() - lastDate.getTime()) / 1000;
                                        if (!photoData.photoName.equalsIgnoreCase("stranger")) {
                                            if (sec < 180) {
                                                Log.i(TAG, photoData.photoName + " 时间:" + date + " 过滤算法 sec:" + sec);
                                                continue;
                                            }
                                        }else{
                                            if (sec < 60) {
                                                Log.i(TAG, photoData.photoName + " 时间:" + date + " 过滤算法 sec:" + sec);
                                                continue;
                                            }
                                        }
                                    } else {
                                        date = CloudAiMessageData.getDateFromString(photoData.push_date);
                                    }
                                        // The photo is added and counted before its url is set;
                                        // the list holds the same object, so the later assignment
                                        // shows through it.
                                        photolist.add(photoData);
                                        startIndex++;
                                        photoData.downloadUrl = temp.getString("url");

                                        // The local file name is the key, an underscore and the
                                        // raw timestamp string. Each finished download is reported
                                        // on its own through downloadSuccess, apart from the
                                        // single list callback after the loop.
                                        photoData.DownLoadImageFromWebUrl(photoData.downloadUrl, key + "_" + photoData.push_date, new CloudAiMessageData.Listener() {
                                            @Override
                                            public void downloadSuccess(String filePath) {
                                                if (null != callBack) {
                                                    callBack.downloadSuccess(filePath);
                                                }
                                            }
                                        });
                                    // Runs only for kept photos.
                                    lastDate = date;
                                }
                                // endIndex is exclusive. A person whose entries were all filtered
                                // out, or whose array was empty, has equal bounds and is left out
                                // of persons.
                                data.endIndex = startIndex;
                                if (data.endIndex != data.startIndex) {
                                    persons.add(data);
                                }
                            }
                            // Called once, with all kept photos in key order; every range in
                            // persons indexes into this same list.
                            if (null != callBack)
                            {
                                callBack.getMessageListSuccess(photolist,persons);
                            }
                        }else{
                            if (null != callBack)
                            {
                                callBack.errorCode(code);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != callBack)
                        {
                            callBack.errorCode(response.code());
                        }
                    }
                }else{
                    if (null != callBack)
                    {
                        callBack.errorCode(response.code());
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Lists the faces registered for camera gid. data.records maps each face name to an image URL,
     * and each image download starts with the name as file name. getFaceSuccess then receives one
     * FacePhotoData per key. Reading the body sits inside the try here, so an IOException while
     * reading also becomes errorCode.
     */
    public void loadRegisterFace(String ua,String gid,AIRequestCallBack callBack)
    {
        boolean emptyToken = false;
        if (token.length() == 0 )
        {
            emptyToken = true;
        }
        if (emptyToken)
        {
            loadToken(gid, new AIRequestCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    super.getTokenSuccess(token);
                    loadRegisterFace(ua,gid,callBack);
                }

                @Override
                public void errorCode(int errorCode) {
                    super.errorCode(errorCode);
                    try {
                        callBack.errorCode(errorCode);
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        client = client.newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        String request_id = Constants.userName + Calendar.getInstance().getTimeInMillis();
        MultipartBody requestbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("camera_id",gid)
                .addFormDataPart("request_id",request_id)
                .build();
        String url = "http://api.pixalai.com/ipc/get_face";
        Request request = new Request.Builder()
                .url(url)
                .method("POST", requestbody)
                .addHeader("token",token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        String backStr = response.body().string();
                        JSONObject json = new JSONObject(backStr);
                        int code = json.getInt("code");
                        if (code == 200)
                        {
                            // Here records maps names directly to URL strings, not to arrays as in
                            // loadMessage.
                            JSONObject jsonRecords = json.getJSONObject("data").getJSONObject("records");
                            ArrayList<FacePhotoData> dataList = new ArrayList<>();
                            Iterator<String> keys = jsonRecords.keys();
                            while (keys.hasNext()) {
                                // 获取key
                                String key = keys.next();
                                // No filtering: every key yields one entry in dataList, in
                                // iterator order.
                                String url = jsonRecords.getString(key);
                                FacePhotoData photoData = new FacePhotoData();
                                photoData.DownLoadImageFromWebUrl(url, key, new FacePhotoData.Listener() {
                                    @Override
                                    public void downloadSuccess(String filePath) {
                                        if (null != callBack) {
                                            callBack.downloadSuccess(filePath);
                                        }
                                    }
                                });
                                // photoName is set after the download has started, on the same
                                // object that goes into dataList.
                                photoData.photoName = key;
                                dataList.add(photoData);
                            }
                            if (null != callBack) {
                                callBack.getFaceSuccess(dataList);
                            }
                        }else{
                            if (null != callBack)
                            {
                                callBack.errorCode(code);
                            }
                        }
                    }else{
                        if (null != callBack)
                        {
                            callBack.errorCode(response.code());
                        }
                        response.close();
                    }
                } catch (IOException | JSONException e) {
                    // Both exception kinds report the HTTP status, which is 200 when the exception
                    // comes from reading or parsing a successful reply.
                    e.printStackTrace();
                    if (null != callBack)
                    {
                        callBack.errorCode(response.code());
                    }
                }
            }
        });
    }

    /**
     * 注册人脸
     * @param base64Image
     * @param photoName
     * @param gid
     * @param callBack
     */
    public void register_face(String base64Image,String photoName,String gid,AIRequestCallBack callBack)
    {
        boolean emptyToken = false;
        if (token.length() == 0)
        {
            emptyToken = true;
        }
        if (emptyToken)
        {
            loadToken(gid, new AIRequestCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    super.getTokenSuccess(token);
                    register_face(base64Image,photoName,gid,callBack);
                }

                @Override
                public void errorCode(int errorCode) {
                    super.errorCode(errorCode);
                    try {
                        callBack.errorCode(errorCode);
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        client = client.newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        String request_id = Constants.userName + Calendar.getInstance().getTimeInMillis();
        // Sends the image as a base64 text form field, along with camera_id, the face name and a
        // request_id built as in loadMessage.
        MultipartBody requestbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("base64Image", base64Image)
                .addFormDataPart("camera_id",gid)
                .addFormDataPart("name",photoName)
                .addFormDataPart("request_id",request_id)
                .build();
        String all_urls = "http://api.pixalai.com/ipc/register_face";
        Request request = new Request.Builder()
                .url(all_urls)
                .method("POST", requestbody)
                .addHeader("token",token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String backStr = response.body().string();
                    try {
                        JSONObject json = new JSONObject(backStr);
                        int code = json.getInt("code");
                        // Success carries no data; only code 200 in the JSON reply counts as
                        // registered.
                        if (code == 200)
                        {
                            if (null != callBack)
                            {
                                callBack.registerFaceSuccess();
                            }
                        }else{
                            try {
                                callBack.errorCode(code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != callBack)
                        {
                            callBack.errorCode(response.code());
                        }
                    }
                }else{
                    if (null != callBack)
                    {
                        callBack.errorCode(response.code());
                    }
                    response.close();
                }
            }
        });
    }

    //删除人脸
    public void delete_face(String photoName,String gid,AIRequestCallBack callBack)
    {
        boolean emptyToken = false;
        if (token.length() == 0)
        {
            emptyToken = true;
        }
        if (emptyToken)
        {
            loadToken(gid, new AIRequestCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    super.getTokenSuccess(token);
                    delete_face(photoName,gid,callBack);
                }

                @Override
                public void errorCode(int errorCode) {
                    super.errorCode(errorCode);
                    try {
                        callBack.errorCode(errorCode);
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        client = client.newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        String request_id = Constants.userName + Calendar.getInstance().getTimeInMillis();
        // The face to remove is named by its registered name together with camera_id.
        MultipartBody requestbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name",photoName)
                .addFormDataPart("camera_id",gid)
                .addFormDataPart("request_id",request_id)
                .build();
        String all_urls = "http://api.pixalai.com/ipc/delete_face";
        Request request = new Request.Builder()
                .url(all_urls)
                .method("POST", requestbody)
                .addHeader("token",token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String backStr = response.body().string();
                    try {
                        JSONObject json = new JSONObject(backStr);
                        int code = json.getInt("code");
                        if (code == 200)
                        {
                            if (null != callBack)
                            {
                                callBack.deleteFaceSuccess();
                            }
                        }else{
                            if (null != callBack)
                            {
                                callBack.errorCode(code);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != callBack)
                        {
                            callBack.errorCode(response.code());
                        }
                    }
                }else{
                    if (null != callBack)
                    {
                        callBack.errorCode(response.code());
                    }
                    response.close();
                }
            }
        });
    }


    /**
     * 修改人脸名字
     * @param photoName
     * @param newName
     * @param gid
     * @param callBack
     */
    public void modifyPhotoName(String photoName,String newName,String gid,AIRequestCallBack callBack)
    {
        boolean emptyToken = false;
        if (token.length() == 0)
        {
            emptyToken = true;
        }
        if (emptyToken)
        {
            loadToken(gid, new AIRequestCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    super.getTokenSuccess(token);
                    modifyPhotoName(photoName,newName,gid,callBack);
                }

                @Override
                public void errorCode(int errorCode) {
                    super.errorCode(errorCode);
                    try {
                        callBack.errorCode(errorCode);
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        client = client.newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        // request_id here is only the epoch milliseconds, without the user name prefix used by the
        // other face calls.
        String request_id = String.format("%d",Calendar.getInstance().getTimeInMillis());
        // name selects the existing face, and new_name is the name that replaces it.
        MultipartBody requestbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name",photoName)
                .addFormDataPart("new_name",newName)
                .addFormDataPart("camera_id",gid)
                .addFormDataPart("request_id",request_id)
                .build();
        String all_urls = "http://api.pixalai.com/ipc/update_name";
        Request request = new Request.Builder()
                .url(all_urls)
                .method("POST", requestbody)
                .addHeader("token",token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!e.toString().contains("closed")) {
                    callBack.errorCode(404);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String backStr = response.body().string();
                    try {
                        JSONObject json = new JSONObject(backStr);
                        int code = json.getInt("code");
                        if (code == 200)
                        {
                            if (null != callBack)
                            {
                                callBack.changeFaceNameSuccess();
                            }
                        }else{
                            if (null != callBack)
                            {
                                callBack.errorCode(code);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != callBack)
                        {
                            callBack.errorCode(response.code());
                        }
                    }
                }else{
                    if (null != callBack)
                    {
                        callBack.errorCode(response.code());
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * Empties and removes the record directory under the app's files dir. It returns false if the
     * directory is missing, if any file fails to delete, or if the final directory delete fails.
     * The loop stops at the first file that fails, leaving the later files in place.
     */
    public boolean clearRecordDir()
    {
        File path = new File(GlnkApplication.getApp().getFilesDir(),"/com.pritevo.anycam.neye3ctwo.record/");
        if (!(path.exists() && path.isDirectory()))
        {
            return false;
        }
        File[] files = path.listFiles();
        boolean allDel = true;
        for (int i = 0;i != files.length; i++){
            // Subdirectories are skipped, not removed; File.delete on a directory that still has
            // entries fails, so the method then returns false.
            if (!files[i].isFile())
            {
                continue;
            }
            allDel = files[i].delete();
            if (!allDel)
            {
                break;
            }
        }
        if (!allDel)
        {
            return false;
        }
        // Reached only when every regular file was deleted; true means the directory itself is
        // gone too.
        return path.delete();
    }

    /**
     * Maps a code from errorCode to a localized message. Codes not listed, such as 500 or 200,
     * fall back to the 404 text, which is also what transport failures report.
     */
    public static String messageFromCode(int code)
    {
        // Default for codes not listed; case 404 below sets the same string.
        String errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_404);
        switch (code)
        {
            case 502:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_502);
                break;
            }
            case 503:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_503);
                break;
            }
            case 504:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_504);
                break;
            }
            case 506:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_506);
                break;
            }
            case 507:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_507);
                break;
            }
            case 404:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_404);
                break;
            }
            case 405:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_405);
                break;
            }
            case 406:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_406);
                break;
            }
            case 407:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_407);
                break;
            }
            case 408:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_408);
                break;
            }
            case 512:
            {
                errorMess = GlnkApplication.getApp().getString(R.string.string_error_http_512);
                break;
            }
        }
        return errorMess;
    }
}
