/*
 * Looks up SIM data-plan details for a device through three HTTP endpoints and reports them
 * through FlowListener or Listener callbacks, caching parsed answers in FlowBeanManager's static
 * maps. checkFlow asks the card-query service first: a card flagged as new factory is cached and
 * returned, a company card of the older kind falls through to checkOldFlow, and any other card is
 * reported as not the company's. checkSimCardBean and checkCloudxpiryE both post the device number
 * to the same SIM lookup endpoint. The first collects both ICCID slots and the service expiry into
 * a SimCardBean; the second decides whether one given card's service has expired. OkHttp delivers
 * its callbacks on background threads, so listeners must not touch views directly.
 */
package com.pritevo.anycam.activity.payItem.cloudprogress;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.activity.payItem.tle.QueryCardBean;
import com.pritevo.anycam.activity.payItem.tle.SimCardBean;
import com.pritevo.anycam.activity.payItem.tle.TleInfoBean;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CloudProgress {
    /**
     * On a cache hit for the ICCID, getFlow is called synchronously before return unless
     * isNeedReCheck forces a new query; otherwise the answer arrives later from HttpUtil's
     * callback.
     */
    public static void checkFlow(String deviceId, String simcard, boolean isNeedReCheck, FlowListener flowListener) {
        QueryCardBean queryCardBean = FlowBeanManager.queryCardBeans.get(simcard);
        if (queryCardBean != null && !isNeedReCheck) {
            if (flowListener != null) {
                flowListener.getFlow(queryCardBean);
            }
            return;
        }

        String json = "{\"gid\":\"" + deviceId + "\"," +
                "\"iccid\":\"" + simcard + "\"}";
        RC4_Base64_encode_decode rc4 = new RC4_Base64_encode_decode();
        // This endpoint uses encode3 with a key, while the SIM lookup requests below use the
        // key-less encode.
        String sendData = rc4.encode3(json, "YOUR_IOT_KEY");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.post("https://iot.cardservice.example/iot/queryCard.php", sendData, resultData -> {
            try {
                Gson gson = new Gson();
                // A null or malformed response makes Gson or the isNewFactory call throw, and the
                // catch turns that into requestError.
                QueryCardBean queryCardBean1 = gson.fromJson(resultData, QueryCardBean.class);
                Log.i("CloudProgress", "query card:" + simcard + " result:" + resultData);
                // Only cards flagged as new factory are cached in queryCardBeans; the other two
                // outcomes store nothing here, so the next call queries again.
                if (queryCardBean1.isNewFactory()) {
                    FlowBeanManager.queryCardBeans.put(simcard, queryCardBean1);
                    if (flowListener != null) {
                        flowListener.getFlow(queryCardBean1);
                    }
                } else if (queryCardBean1.isOurCompayCard()) {
                    // isNeedReCheck is passed on, so a forced recheck also bypasses the flowBeans
                    // cache.
                    checkOldFlow(simcard, isNeedReCheck, flowListener);
                } else if (flowListener != null) {
                    flowListener.notOurComanyCard();
                }

            } catch (Exception e) {
                if (flowListener != null) {
                    flowListener.requestError();
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Same cache-then-query pattern as checkFlow, but it reads and fills flowBeans, keyed by
     * ICCID, and asks the TLE query endpoint built from Constants.
     */
    public static void checkOldFlow(String simcard, boolean isNeedReCheck, FlowListener flowListener) {
        TleInfoBean tleInfoBean = FlowBeanManager.flowBeans.get(simcard);
        if (tleInfoBean != null && !isNeedReCheck) {
            if (flowListener != null) {
                flowListener.getOldFlow(tleInfoBean);
            }
            return;
        }

        String json = JsonGenerator.getInstance().queryTleInfo(simcard);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.post(Constants.ServerURLTle + Constants.addrMap.get(Constants.TLE_QUERY), json, resultData -> {
            try {
                Gson gson = new Gson();
                TleInfoBean tleInfoBean1 = gson.fromJson(resultData, TleInfoBean.class);
                // The parsed bean is cached before the listener runs, so a listener that calls
                // checkOldFlow again without a recheck gets this bean back.
                FlowBeanManager.flowBeans.put(simcard, tleInfoBean1);
                if (flowListener != null) {
                    flowListener.getOldFlow(tleInfoBean1);
                }
            } catch (Exception e) {
                if (flowListener != null) {
                    flowListener.requestError();
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * There is no recheck flag here, so any entry already in simCardBeanHashMap for this gid is
     * returned without a request.
     */
    public static void checkSimCardBean(String gid, FlowListener flowListener) {
        SimCardBean simCardBean = FlowBeanManager.simCardBeanHashMap.get(gid);
        if (simCardBean != null) {
            if (flowListener != null) {
                flowListener.getSimCardBean(simCardBean);
            }
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();
        MediaType mediaType = MediaType.parse("text/plain");

        String json = "{\"devno\":\"" + gid + "\"}";
        RC4_Base64_encode_decode rc4_base64_encode_decode = new RC4_Base64_encode_decode();
        String encrypt = rc4_base64_encode_decode.encode(json);
        RequestBody body = RequestBody.create(mediaType, encrypt);
        Request request = new Request.Builder()
                .url("http://sim.cardservice.example/getSim.php")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        // Both outcomes are reported through flowListener: a transport failure goes to
        // requestError, and a response is handled below.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (flowListener != null) {
                    flowListener.requestError();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is parsed; any other code closes the response and reports
                // requestError.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // string() reads the whole body and closes it, so no separate close is needed
                    // on this branch.
                    String result = response.body().string();
                    // The bean is created before parsing, so whatever fields were parsed are still
                    // delivered if a later step fails.
                    SimCardBean simCardBean = new SimCardBean();
                    try {
                        JSONObject rootjson = new JSONObject(result);
                        JSONObject dataJson = rootjson.optJSONObject("data");
                        // If data is missing, optJSONObject returns null and this line throws; the
                        // outer catch then leaves the bean empty.
                        JSONObject iccid_arrJson = dataJson.getJSONObject("iccid_arr");

                        //第一张卡
                        try {
                            JSONObject iccid1Json = iccid_arrJson.getJSONObject("iccid1");
                            String simcard = iccid1Json.getString("sim");
                            String type = iccid1Json.getString("type");
                            simCardBean.setSim1Card(simcard);
                            simCardBean.setSim1CardType(type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //第二张卡
                        try {
                            JSONObject iccid1Json = iccid_arrJson.getJSONObject("iccid2");
                            String simcard = iccid1Json.getString("sim");
                            String type = iccid1Json.getString("type");
                            simCardBean.setSim2Card(simcard);
                            simCardBean.setSim2CardType(type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            JSONObject servicejson = dataJson.getJSONObject("service_arr");
                            String exptime = servicejson.getString("exptime");
                            simCardBean.setExptime(exptime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The bean is delivered even when nothing parsed, so an HTTP 200 with an
                    // unexpected body reaches getSimCardBean as an empty bean, not as
                    // requestError.
                    if (flowListener != null) {
                        flowListener.getSimCardBean(simCardBean);
                    }
                } else {
                    response.close();
                    if (flowListener != null) {
                        flowListener.requestError();
                    }
                }
            }
        });
    }


    /**
     * getSim receives the matching ICCID and whether its service time has passed.
     */
    public static abstract class Listener {

        public abstract void getSim(String simcard, boolean isExpiry);
    }

    /**
     * Every callback is an empty default, so a subclass overrides only the events it needs.
     */
    public static abstract class FlowListener {
        public void getOldFlow(TleInfoBean tleInfoBean) {
        }

        public void getFlow(QueryCardBean queryCardBean) {
        }

        /**
         * 加载出错
         */
        public void requestError() {

        }

        /**
         * 不是我们的卡
         */
        public void notOurComanyCard() {

        }

        public void getSimCardBean(SimCardBean simCardBean) {

        }
    }

    /**
     * listener is called only when simcard matches a slot whose type is not "1"; a transport
     * failure, a non-200 code or a parse error produces no callback.
     */
    public static void checkCloudxpiryE(String gid, String simcard, Listener listener) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();
        MediaType mediaType = MediaType.parse("text/plain");

        String json = "{\"devno\":\"" + gid + "\"}";
        RC4_Base64_encode_decode rc4_base64_encode_decode = new RC4_Base64_encode_decode();
        String encrypt = rc4_base64_encode_decode.encode(json);
        RequestBody body = RequestBody.create(mediaType, encrypt);
        Request request = new Request.Builder()
                .url("http://sim.cardservice.example/getSim.php")
                .method("POST", body)
                .addHeader("Content-Type", "text/plain")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String result = response.body().string();
                    try {
                        JSONObject rootjson = new JSONObject(result);
                        JSONObject dataJson = rootjson.optJSONObject("data");
                        JSONObject iccid_arrJson = dataJson.getJSONObject("iccid_arr");
                        String exptime;
                        // exptime must match the pattern yyyy-MM-dd HH:mm:ss and is read in the
                        // device's default time zone.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        boolean isExpiry;
                        try {
                            JSONObject servicejson = dataJson.getJSONObject("service_arr");
                            exptime = servicejson.getString("exptime");
                            Date exptimeTime = simpleDateFormat.parse(exptime);
                            Date date = new Date();
                            // Expired means now is not before exptime, so a check at exactly
                            // exptime already counts as expired.
                            isExpiry = !date.before(exptimeTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing or unparsable exptime ends the handler here, before either
                            // slot is checked, so no callback is made.
                            return;
                        }

                        //第一张卡
                        try {
                            JSONObject iccid1Json = iccid_arrJson.getJSONObject("iccid1");
                            String simcard1 = iccid1Json.getString("sim");
                            String typecard1 = iccid1Json.getString("type");
                            // The ICCID match ignores case, and slots of type "1" are skipped; if
                            // both slots match, getSim fires twice.
                            if (simcard1.equalsIgnoreCase(simcard) && (!typecard1.equals("1"))) {
                                listener.getSim(simcard1, isExpiry);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //第二张卡
                        try {
                            JSONObject iccid1Json = iccid_arrJson.getJSONObject("iccid2");
                            String simcard2 = iccid1Json.getString("sim");
                            String typecard2 = iccid1Json.getString("type");
                            if (simcard2.equalsIgnoreCase(simcard) && (!typecard2.equals("1"))) {
                                listener.getSim(simcard2, isExpiry);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
}
