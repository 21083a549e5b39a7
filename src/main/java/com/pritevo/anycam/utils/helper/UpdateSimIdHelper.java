/*
 * Finds a device's SIM ICCID and stores it per gid through SimSqlliteUtils. startUpdate posts the
 * encoded device number to a SIM lookup service and saves a valid ICCID from the reply.
 * startUpdateOld instead opens a GlnkChannel to the device, whose UpdateSourceListener sends an
 * lte4g query once authorized and passes the returned card id back for saving.
 * queryAndSaveFlowData is separate: it posts an ICCID to a traffic service and saves the remaining
 * flow and expiry as a ServiceItemData.
 */
package com.pritevo.anycam.utils.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.ui.pay.SerivceItemDataDbUtils;
import com.pritevo.anycam.activity.main.ui.pay.ServiceItemData;
import com.pritevo.anycam.api.app.login.yunyis.com.NoResolutionHandler;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.RexUtils;
import com.pritevo.anycam.utils.SimSqlliteUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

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

public class UpdateSimIdHelper {

    public static final String TAG = "UpdateSimIdHelper";

    /**
     * Holds the channel from the latest connectTo call and is replaced on each call; the listener
     * keeps its own reference, which it clears when it stops.
     */
    private GlnkChannel settingChannel;
    public final int TIMEOUT = 10;

    public UpdateSimIdHelper() {
    }

    /**
     * The request is bound to owner's lifecycle through EasyHttp, and its body is the JSON text
     * encoded by RC4_Base64_encode_decode and sent as text/plain.
     */
    public void startUpdate(LifecycleOwner owner, final String gid) {
        String devno = gid;
        String postData;
        RequestBody requestBody;
        MediaType mediaType = MediaType.parse("text/plain");
        // For example, gid "ab12cd34" gives {"devno":"ab12cd34"}.
        postData = "{\"devno\":\"" + devno + "\"}";

        String testPostData = new RC4_Base64_encode_decode().encode(postData);
        requestBody = RequestBody.create(mediaType, testPostData);

        Log.i(TAG, "start update sim:" + gid);

        EasyHttp.post(owner)
                .server("http://sim.example/")
                .api("getSim.php")
                .body(requestBody)
                .handler(new NoResolutionHandler())
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String response) {
                        try {
                            Log.i(TAG, "get sim json:" + response);
                            JSONObject object = new JSONObject(response);
                            // optJSONObject yields null when "data" is missing, so the next line
                            // throws, the catch below takes it and nothing is saved.
                            JSONObject dataObject = object.optJSONObject("data");
                            JSONObject iccid_arr = dataObject.getJSONObject("iccid_arr");
                            String iccId1 = "";
                            String iccId2 = "";
                            String iccId1Type = "";
                            String iccId2Type = "";
                            // An entry is read only when its text is longer than five characters,
                            // which skips values such as "" or JSON null; a longer value that is
                            // not an object makes getJSONObject throw and ends the whole update.
                            if (iccid_arr.get("iccid1").toString().length() > 5) {
                                JSONObject iccid1 = iccid_arr.getJSONObject("iccid1");
                                // Every character outside letters, digits and underscore is
                                // dropped before the ICCID check, so " 8986-01 " becomes "898601".
                                iccId1 = iccid1.getString("sim").replaceAll("[^A-Za-z0-9_]+", "");
                                iccId1Type = iccid1.getString("type");
                            }
                            if (iccid_arr.get("iccid2").toString().length() > 5) {
                                JSONObject iccid2 = iccid_arr.getJSONObject("iccid2");
                                iccId2 = iccid2.getString("sim").replaceAll("[^A-Za-z0-9_]+", "");
                                iccId2Type = iccid2.getString("type");
                            }

                            // When both ICCIDs are valid, only iccid1 is saved, so the first two
                            // branches store the same value.
                            if (RexUtils.isIccid(iccId1)
                                    && RexUtils.isIccid(iccId2)) {
                                SimSqlliteUtils.getInstance().saveSim(gid, iccId1);
                                iccId1Type.equalsIgnoreCase("1");
                            } else if (RexUtils.isIccid(iccId1)) {
                                SimSqlliteUtils.getInstance().saveSim(gid, iccId1);
                                iccId1Type.equalsIgnoreCase("1");
                            } else if (RexUtils.isIccid(iccId2)) {
                                SimSqlliteUtils.getInstance().saveSim(gid, iccId2);
                                iccId2Type.equalsIgnoreCase("1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }


    /**
     * Builds the body with JsonGenerator.queryTleInfo and posts it asynchronously with a fresh
     * OkHttpClient. The callbacks run on an OkHttp thread, not the caller's.
     */
    public void queryAndSaveFlowData(final String gid, final String iccid) {
        String jsonString = JsonGenerator.getInstance().queryTleInfo(iccid);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        Request request = new Request.Builder()
                .url("http://traffic.example/iot/queryCardTraffic.php")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is parsed; reading the body with string() also closes it, and
                // other statuses are closed unread.
                if (response.code() == 200) {
                    String responseBody = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Only code "0" counts as success; any other code is dropped without a
                        // log.
                        if (code.equalsIgnoreCase("0")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String emTceStatus = dataObject.getString("residualFlow");
                            String expireTime = dataObject.getString("expiredTime");
                            ServiceItemData serviceItemData = new ServiceItemData();
                            serviceItemData.setGid(gid);
                            // The name comes from the first device whose devno matches gid,
                            // ignoring case; if none matches, the name stays unset but the record
                            // is still saved.
                            for (DeviceInfo deviceInfo : Constants.listServer) {
                                if(deviceInfo.getDevno().equalsIgnoreCase(gid)){
                                    serviceItemData.setName(deviceInfo.getDevname());
                                    break;
                                }
                            }
                            serviceItemData.setIccid(iccid);
                            // Every record saved here is marked as 4G.
                            serviceItemData.setIs4G(true);
                            serviceItemData.setRestFlow(emTceStatus);
                            serviceItemData.setExpirationDate(expireTime);

                            Log.i(TAG, "sim iccid:" + iccid + " data:" + responseBody);

                            SerivceItemDataDbUtils.getInstance().save(serviceItemData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * The checks run in order: skip when a SIM is already stored, skip non-4G devices, and stop
     * when the device list is null. Then it connects to the first entry whose devno equals gid
     * exactly, which is case-sensitive, unlike queryAndSaveFlowData. With no match, nothing
     * happens.
     */
    public void startUpdateOld(String finalGid) {
        String gid = finalGid;

        if(!TextUtils.isEmpty(getSpICCIDData(gid))){
            ULog.i(TAG, "gid " + gid + " 的sim 卡已经保存过跳过");
            return;
        }

        if(!Constants.is4Gdevice(Constants.getFuntionforDeviceno(gid),gid)){
            ULog.i(TAG, "gid " + gid + " 非4G设备");
            return;
        }

        if (Constants.listServer == null) {
            ULog.i(TAG, "Constants.listServer = null");
            return;
        }
        for (int j = 0; j < Constants.listServer.size(); j++) {
            if (gid.equals(Constants.listServer.get(j).getDevno())) {
                DeviceInfo deviceInfo = Constants.listServer.get(j);
                ULog.i(TAG, "gid " + gid + " 开始连接");
                connectTo(gid, deviceInfo);
                return;
            }
        }
    }


    private void connectTo(String gid, DeviceInfo deviceInfo) {
        //创建数据传输Channel
        UpdateSourceListener listener = new UpdateSourceListener(new UpdateSourceListener.OnGetSimIdSuccessListener() {
            @Override
            public void onSuccess(String simId) {
                ULog.i(TAG, "gid " + gid + " 获取sim卡号成功+" + simId);
                saveSpICCIDData(gid, simId);
            }

            @Override
            public void onFail(String errorMsg) {
                ULog.i(TAG, errorMsg);
            }
        });
        settingChannel = new GlnkChannel(listener);
        // The channel needs the listener to be built, so the listener gets the channel afterwards;
        // this must happen before start, or onAuthorized cannot send the query and stop cannot
        // release the channel.
        listener.setSettingChannel(settingChannel);
        //设置参数
        settingChannel.setMetaData(gid,
                deviceInfo.getDevuser(),
                deviceInfo.getDevpwd(),
                0,
                3,
                0);
        //启动channel
        settingChannel.start();
    }

    /**
     * 获取 SIM 卡号
     */
    public static String getSpICCIDData(String gid) {
        // startUpdateOld treats a null or empty result as "not saved yet".
        return SimSqlliteUtils.getInstance().getSim(gid);
    }

    /**
     * 保存 SIM 卡号
     */
    public static void saveSpICCIDData(String gid, String iccid) {
        ULog.i(TAG, "gid " + gid + " 保存sim卡号成功+" + iccid);
        // Called from the channel callback with the card id, which may be empty if the device left
        // it out.
        SimSqlliteUtils.getInstance().saveSim(gid, iccid);
    }

    public void saveToDb(String gid, boolean onLine, String simId, String iccid, String type) {
    }


    /**
     * Turns channel callbacks into one success or failure report. After a disconnect, or after any
     * reply from the device, it posts a message to handler, which stops and releases the channel.
     */
    public static class UpdateSourceListener extends DataSourceListener2 {

        public static final String TAG = "UpdateSimIdHelper";
        private OnGetSimIdSuccessListener onGetSimIdSuccessListener;
        private GlnkChannel settingChannel;
        private Handler handler ;

        public UpdateSourceListener(OnGetSimIdSuccessListener onGetSimIdSuccessListener) {
            this.onGetSimIdSuccessListener = onGetSimIdSuccessListener;
            // A Handler built without a Looper binds to the constructing thread's Looper, so the
            // listener must be created on a Looper thread; stop then runs there, outside the SDK
            // callback.
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Any message triggers stop, so both senders share the same cleanup.
                    stop();
                    return false;
                }
            });
        }

        public void setSettingChannel(GlnkChannel settingChannel) {
            this.settingChannel = settingChannel;

        }

        @Override
        public void onConnecting() {
            ULog.i(TAG, "onConnecting");
        }

        @Override
        public void onDisconnected(int errCode) {
            // -20 和 2 视为密码错误，其余视为离线
            if(errCode != -20 && errCode != 2){
                onGetSimIdSuccessListener.onFail(GlnkApplication.getApp().getString(R.string.offline));
            }else{
                onGetSimIdSuccessListener.onFail(GlnkApplication.getApp().getString(R.string.psw_error));
            }

            // Cleanup is deferred through the handler rather than done inside this callback.
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onPermision(int permision) {
        }


        @Override
        public void onAuthorized(int session) {
            // SDK已经连接好设备，可以进行数据传输。
            // 获取sim卡号
            JSONObject jsData1 = new JSONObject();
            try {
                jsData1.put("lte4g", "null");
            } catch (JSONException e) {
                onGetSimIdSuccessListener.onFail(e.getMessage());
                e.printStackTrace();
            }

            if(settingChannel!=null) {
                // For example, {"lte4g":"null"} becomes {"lte4g":null} followed by a NUL byte,
                // encoded in the platform default charset. If stop has already run, nothing is
                // sent.
                settingChannel.sendManuData((jsData1.toString().replaceAll("\\\\", "").replaceAll("\"null\"", "null") + "\0").getBytes());
            }
        }

        @Override
        public void onIOCtrl(int ioCtrlType, byte[] data) {

        }

        @Override
        public void onIOCtrlByManu(byte[] msgbuf) {
            super.onIOCtrlByManu(msgbuf);
            try {
                // The reply is expected as {"lte4g":{"cardid":...}}; optString returns "" when
                // cardid is absent, and that empty value is still reported as success.
                JSONObject cardjObject = new JSONObject(new String(msgbuf));
                JSONObject lte4g = cardjObject.getJSONObject("lte4g");
                String cardId = lte4g.optString("cardid");
                onGetSimIdSuccessListener.onSuccess(cardId);
            } catch (JSONException e) {
                onGetSimIdSuccessListener.onFail(e.getMessage());
                e.printStackTrace();
            }finally {
                // The finally block makes every reply stop the channel, including one that fails
                // to parse.
                handler.sendEmptyMessage(0);
            }
        }


        /**
         * The null check makes repeated calls harmless; only the first one stops and releases the
         * channel.
         */
        private void stop() {
            if (settingChannel != null) {
                settingChannel.stop();
                settingChannel.release();
                settingChannel = null;
                ULog.v(TAG, "释放掉DataChannel");
            }
        }

        /**
         * Callers get exactly one of these two callbacks for each reply or disconnect.
         */
        public interface OnGetSimIdSuccessListener {
            void onSuccess(String simId);

            void onFail(String errorMsg);
        }
    }

}
