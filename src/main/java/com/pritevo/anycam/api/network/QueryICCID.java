/*
 * Looks up the SIM card identifiers of a device and posts an identifier back for it, reporting
 * through a shared CallBack base class. One instance is reached through getInstance, while the
 * codec and key are static and shared by all calls. Every request body is the encode3 encryption
 * of a small JSON object keyed by devno. query and send go through HttpUtil to paths under
 * Constants.ServerURLTle and parse the reply as plain JSON. queryMuti uses EasyHttp with a
 * LifecycleOwner and turns a two-slot reply into getICCID, getMutiICCID, getNowUse or fail calls.
 */
package com.pritevo.anycam.api.network;

import androidx.lifecycle.LifecycleOwner;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.api.app.login.yunyis.com.NoResolutionHandler;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.RexUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryICCID {
    private static final String TAG = "QueryICCID";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads. The second null check inside the lock stops two threads from each creating
     * one.
     */
    private static volatile QueryICCID mSingleton;
    public static QueryICCID getInstance() {
        if (mSingleton == null) {
            synchronized (QueryICCID.class) {
                if (mSingleton == null) {
                    mSingleton = new QueryICCID();
                }
            }
        }
        return mSingleton;
    }
    /**
     * Static and public, so one codec object serves every call.
     */
    public static RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
    private static final String KEY_RC4 = "RC4_KEY_PLACEHOLDER";


    /**
     * Posts the encrypted devno and passes the reply's iccid to getICCID. The reply is parsed as
     * JSON exactly as received, with no decode3. An absent iccid key or unparsable text goes to
     * fail with the exception message. A null callBack drops the result.
     */
    public void query(String devno, CallBack callBack) {
        String jsonStringInput = "{\"devno\":" + JSONObject.quote(devno) + "}";
        String rc4 = encode_decode.encode3(jsonStringInput, KEY_RC4);
        String url = Constants.ServerURLTle + "/4g_devno_geticcid.php";
        new HttpUtil().post(url,rc4, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String httpResult) {
                try {
                    JSONObject jsonObject = new JSONObject(httpResult);
                    String iccid = jsonObject.getString("iccid");
                    if (callBack!=null)callBack.getICCID(iccid);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack!=null)callBack.fail(e.getMessage());
                }
            }
        });
    }
    /**
     * Fetches both SIM slots for the device and reports which identifiers exist and which one is
     * in use. callBack must be non-null, because the success and failure paths call it directly.
     */
    public void queryMuti(LifecycleOwner lifecycle, String devno, CallBack callBack) {
        String jsonStringInput = "{\"devno\":" + JSONObject.quote(devno) + "}";
        String rc4 = encode_decode.encode3(jsonStringInput, KEY_RC4);

        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody requestBody = RequestBody.create(mediaType, rc4);
        EasyHttp.post(lifecycle)
                .server("http://api.vendor.example/")
                .api("getSim.php")
                .handler(new NoResolutionHandler())
                .body(requestBody)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String httpResult) {
                        try {
                            JSONObject allObject = new JSONObject(httpResult);
                            JSONObject jsonObject = allObject.getJSONObject("data");
                            // A slot list whose text form has 5 characters or fewer, such as "",
                            // {} or null, counts as absent and gives fail("No SIM"). Anything
                            // longer must be a JSON object, or getJSONObject throws into the
                            // catch.
                            if (jsonObject.get("iccid_arr").toString().length() > 5) {
                                JSONObject iccid_arr = jsonObject.getJSONObject("iccid_arr");
                                boolean iccid1IsUse = false;
                                String iccid1 = "";
                                boolean iccid2IsUse = false;
                                String iccid2 = "";
                                // Each slot gets the same length test. Its sim value loses every
                                // character other than letters, digits and underscore, so "AB
                                // 12-3" becomes "AB123". type "1" marks the slot as in use.
                                if (iccid_arr.get("iccid1").toString().length() > 5) {
                                    JSONObject iccid1Json = iccid_arr.getJSONObject("iccid1");
                                    iccid1 = iccid1Json.getString("sim");
                                    String type = iccid1Json.getString("type");
                                    iccid1 = iccid1.replaceAll("[^A-Za-z0-9_]+", "");
                                    if (type.equalsIgnoreCase("1")){
                                        iccid1IsUse = true;
                                    }
                                }
                                if (iccid_arr.get("iccid2").toString().length() > 5) {
                                    JSONObject iccid2Json = iccid_arr.getJSONObject("iccid2");
                                    iccid2 = iccid2Json.getString("sim");
                                    String type = iccid2Json.getString("type");
                                    iccid2 = iccid2.replaceAll("[^A-Za-z0-9_]+", "");
                                    if (type.equalsIgnoreCase("1")){
                                        iccid2IsUse = true;
                                    }
                                }
                                // The cases are checked in this order: both slots valid and in
                                // use, both valid, only slot 1 valid, only slot 2 valid. A slot
                                // counts as valid when RexUtils.isIccid accepts it.
                                if (RexUtils.isIccid(iccid1)&&iccid1IsUse&&RexUtils.isIccid(iccid2)&&iccid2IsUse){
                                    // Identical identifiers in both slots are reported as a single
                                    // ICCID rather than a pair.
                                    if (iccid1.equalsIgnoreCase(iccid2)){
                                        callBack.getICCID(iccid1);
                                        callBack.getNowUse(iccid1,true);
                                    }else{
                                        callBack.getMutiICCID(iccid1,iccid2);
                                        callBack.getNowUse(iccid1,true);
                                    }
                                }else if (RexUtils.isIccid(iccid1)&&RexUtils.isIccid(iccid2)){
                                    // Reached when both slots are valid but not both in use.
                                    // getNowUse reports slot 1 with its own flag, so slot 2 in use
                                    // and slot 1 not gives getNowUse(iccid1, false).
                                    callBack.getMutiICCID(iccid1,iccid2);
                                    callBack.getNowUse(iccid1,iccid1IsUse);
                                }else if (RexUtils.isIccid(iccid1)){
                                    // A single valid slot is reported only if it is marked in use;
                                    // otherwise the result is fail("No SIM").
                                    if (iccid1IsUse){
                                        callBack.getICCID(iccid1);
                                        callBack.getNowUse(iccid1,true);
                                    }else {
                                        callBack.fail("No SIM");
                                    }
                                }else if (RexUtils.isIccid(iccid2)){
                                    if (iccid2IsUse){
                                        callBack.getICCID(iccid2);
                                        callBack.getNowUse(iccid2,true);
                                    }else {
                                        callBack.fail("No SIM");
                                    }
                                }else {
                                    callBack.fail("No SIM");
                                }
                            }else {
                                callBack.fail("No SIM");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callBack != null) callBack.fail(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport failure is reported as "No SIM", the same as an empty reply,
                        // and the exception detail is not passed on.
                        callBack.fail("No SIM");
                    }
                });
    }
    public void queryNowUse(String devno, CallBack callBack) {

    }
    /**
     * Posts devno and iccid to the identifier path. The reply is only checked for being valid
     * JSON, and a parse failure goes to fail when callBack is non-null.
     */
    public void send(String devno, String iccid, CallBack callBack) {
        String jsonStringInput = "{\"devno\":" + JSONObject.quote(devno) + ",\"iccid\":" + JSONObject.quote(iccid) + "}";
        String rc4 = encode_decode.encode3(jsonStringInput, KEY_RC4);
        String url = Constants.ServerURLTle + "/4g_devno_iccid.php";
        new HttpUtil().post(url,rc4, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String httpResult) {
                try {
                    JSONObject jsonObject = new JSONObject(httpResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callBack!=null)callBack.fail(e.getMessage());
                }
            }
        });
    }
    /**
     * Base class with default bodies, so callers override only the methods they need. getICCID,
     * fail and sendOK log through ULog by default, and the others do nothing.
     */
    public abstract static class CallBack{
        public void getICCID(String iccid){ULog.i(TAG,"getICCID");};
        public void getNowUse(String iccid, boolean use){};
        public void getMutiICCID(String iccid1,String iccid2){};
        public void fail(String message){ULog.i(TAG,"fail:"+message);};
        public void sendOK(){ULog.i(TAG,"sendOK");};
    }
}
