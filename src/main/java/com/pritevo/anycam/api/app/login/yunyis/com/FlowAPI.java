/*
 * Looks up the SIM cards recorded for a device number and reports them through a CallBack.
 * queryMuti builds a one-field JSON body, encodes it with RC4_Base64_encode_decode.encode3 and
 * posts it as plain text. The reply's data.iccid_arr may hold the entries iccid1 and iccid2, each
 * with a sim number and a type. These entries are cleaned, checked with RexUtils.isIccid and
 * reduced to a single ICCID, a pair, or a "No SIM" failure.
 */
package com.pritevo.anycam.api.app.login.yunyis.com;

import androidx.lifecycle.LifecycleOwner;

import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.RexUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FlowAPI {
    /**
     * Every method has a default body that only logs or does nothing, so callers override just the
     * outcomes they handle; getNowUse names the ICCID treated as current and whether it is active.
     */
    public static abstract class CallBack {
        public void getICCID(String iccid) {
            ULog.i(TAG, "getICCID");
        }

        public void fail(String msg) {
            ULog.i(TAG, "fail:" + msg);
        }

        public void sendOK() {
            ULog.i(TAG, "sendOK");
        }

        public void getNowUse(String iccid, boolean isActivity) {

        }

        public void getMutiICCID(String data1, String data2) {

        }
    }

    private static final String TAG = "FlowAPI";

    public static void queryMuti(LifecycleOwner owner, String devno, final CallBack callBack) {
        String public_key = "YOUR_RC4_KEY";
        // Produces {"devno":"<devno>"} by plain concatenation.
        String value_tmp = "{\"devno\":\"" + devno + "\"}";
        String request_json = new RC4_Base64_encode_decode().encode3(value_tmp, public_key);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), request_json);
        EasyHttp.post(owner).server("http://sim.example/")
                .api("getSim.php")
                .body(body)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Log.i(TAG, result);
                        try {
                            JSONObject dataObject = new JSONObject(result);
                            JSONObject data = dataObject.getJSONObject("data");
                            // A string form of 5 characters or fewer, such as "", "[]", "{}" or
                            // "null", counts as no SIM; the same length test is applied to each
                            // entry below.
                            if (data.get("iccid_arr").toString().length() > 5) {

                                JSONObject iccid_arr = data.getJSONObject("iccid_arr");
                                boolean isIccid1Activity = false;
                                String iccid1 = "";

                                if (iccid_arr.get("iccid1").toString().length() > 5) {
                                    JSONObject iccid_obj = iccid_arr.getJSONObject("iccid1");
                                    // Strips every character other than letters, digits and
                                    // underscore, so "8986 0012-34" becomes "8986001234".
                                    iccid1 = iccid_obj.getString("sim").replaceAll("[^A-Za-z0-9_]+", "");
                                    String type1 = iccid_obj.getString("type");
                                    // An entry counts as active only when its type is "1".
                                    isIccid1Activity = type1.equalsIgnoreCase("1");
                                }
                                String iccid2 = "";
                                boolean isIccid2Activity = false;
                                if (iccid_arr.get("iccid2").toString().length() > 5) {
                                    JSONObject iccid_obj = iccid_arr.getJSONObject("iccid2");
                                    iccid2 = iccid_obj.getString("sim").replaceAll("[^A-Za-z0-9_]+", "");
                                    String type2 = iccid_obj.getString("type");
                                    isIccid2Activity = type2.equalsIgnoreCase("1");
                                }
                                // If both entries are valid and active, the result is one ICCID
                                // when they are equal and otherwise the pair, with iccid1 as
                                // current. If both are valid but not both active, the result is
                                // the pair, with iccid1 current under its own active flag. If only
                                // one is valid, it is reported only when active; otherwise the
                                // result is "No SIM".
                                if (RexUtils.isIccid(iccid1) && isIccid1Activity && RexUtils.isIccid(iccid2) && isIccid2Activity) {
                                    if (iccid1.equalsIgnoreCase(iccid2)) {
                                        callBack.getICCID(iccid1);
                                        callBack.getNowUse(iccid1, true);
                                    } else {
                                        callBack.getMutiICCID(iccid1, iccid2);
                                        callBack.getNowUse(iccid1, true);
                                    }
                                } else if (RexUtils.isIccid(iccid1) && RexUtils.isIccid(iccid2)) {
                                    callBack.getMutiICCID(iccid1, iccid2);
                                    callBack.getNowUse(iccid1, isIccid1Activity);
                                } else if (RexUtils.isIccid(iccid1)) {
                                    if (isIccid1Activity) {
                                        callBack.getICCID(iccid1);
                                        callBack.getNowUse(iccid1, true);
                                    } else {
                                        callBack.fail("No SIM");
                                    }

                                } else if (RexUtils.isIccid(iccid2)) {
                                    if (isIccid2Activity) {
                                        callBack.getICCID(iccid2);
                                        callBack.getNowUse(iccid2, true);
                                    } else {
                                        callBack.fail("No SIM");
                                    }
                                } else {
                                    callBack.fail("No SIM");
                                }


                            } else {
                                callBack.fail("No SIM");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.fail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network failures are reported as "No SIM", the same as an empty reply.
                        callBack.fail("No SIM");
                    }
                });

    }

}
