/*
 * Asks the storage-query endpoint whether a device has a cloud-storage entry for the current user
 * and reports the outcome through a Receiver. QueryHaveCloud posts the user name, device number
 * and a millisecond timestamp, then the response's "re" code picks the branch: 1 searches
 * "stodevlist" for the device, 6 reports no purchase, and anything else reports an error. When a
 * matching entry has not expired, the method fills an Intent with the device credentials and with
 * fisheye or panorama flags from Constants.listFuntions, then hands it to HaveCloud.
 */
package com.pritevo.anycam.api.network;

import android.content.Intent;
import android.text.TextUtils;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JumpToCloud {
    private static String TAG = "JumpToCloud";

    /**
     * Callbacks that receive the query result; which one fires depends on the "re" code and on
     * what "stodevlist" contains.
     */
    public interface Receiver {
        public void failWithError(String msg);

        public void NoBuy(DeviceInfo info);

        public void HaveCloud(Intent intent);

        public void HaveOtherBuy();

    }

    /**
     * A null info returns immediately, without a request and without calling rev.
     */
    public static void QueryHaveCloud(DeviceInfo info, Receiver rev) {
        if (info == null) {
            return;
        }
        String[] keys = {"ua", "devno", "wtoken"};
        String[] values = {Constants.userName,
                info.getDevno(),
                String.valueOf(System.currentTimeMillis())};
        String jsonObject = JsonGenerator.getInstance().gen_jsonobject_bykeys(keys, values);
        final String gid = info.getDevno();
        HttpUtil.IGetHttpResult cb = new HttpUtil.IGetHttpResult() {

            @Override
            public void onGetHttpResult(String results) {
                try {
                    JSONObject array = JsonGenerator.getInstance().AnalysisJsonStr(results);
                    // "re" is read as a string and parsed. A missing or non-numeric value lands in
                    // the outer catch and reaches failWithError with the exception message.
                    int re = Integer.valueOf(array.getString("re"));
                    switch (re) {
                        case 1:
                            try {
                                // isNull is true for both an absent key and a JSON null, and both
                                // are reported as HaveOtherBuy.
                                if(array.isNull("stodevlist")){
                                    rev.HaveOtherBuy();
                                    return;
                                }
                                JSONObject stodevlist = array.getJSONObject("stodevlist");
                                Iterator<String> sIterator = stodevlist.keys();

                                while (sIterator.hasNext()) {
                                    String key = sIterator.next();
                                    // Device keys are matched without regard to case, so "ab12"
                                    // matches a gid of "AB12".
                                    if (0 == key.compareToIgnoreCase(gid)) {
                                        JSONArray arr = stodevlist.getJSONArray(key);
                                        // Only the first entry for the device is read; an empty
                                        // array throws, and the inner catch turns that into
                                        // HaveOtherBuy.
                                        JSONObject o = (JSONObject) arr.get(0);
                                        boolean continuerecord = false;
                                        int i = Integer.valueOf(o.getString("msgid"));
                                        // A msgid of 8 adds "noConintue" as true; for any other
                                        // msgid the extra is left out.
                                        if (8 == i) {
                                            continuerecord = true;
                                        }
                                        String triggerType = o.getString("triggertype");
                                        Intent intent = new Intent();
                                        if (continuerecord)
                                            intent.putExtra("noConintue", continuerecord);
                                        // triggertype is stored as an int only when non-empty;
                                        // non-numeric text throws, and the inner catch reports
                                        // HaveOtherBuy.
                                        if (!TextUtils.isEmpty(triggerType)) {
                                            intent.putExtra("triggertype", Integer.valueOf(triggerType));
                                        }
                                        intent.putExtra("gid", info.getDevno());
                                        intent.putExtra("user", info.getDevuser());
                                        intent.putExtra("pswd", info.getDevpwd());

                                        String expString = o.getString("exptime");
                                        boolean isOutExp = false;
                                        if (null != expString) {
                                            // exptime must follow "yyyy-MM-dd HH:mm:ss" in the
                                            // device's default time zone. A time earlier than now
                                            // gives NoBuy, and text that fails to parse gives
                                            // HaveOtherBuy through the inner catch.
                                            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            Date date = simpleFormat.parse(expString);

                                            if (date.compareTo(new Date()) < 0)
                                                isOutExp = true;
                                        }
                                        if (isOutExp) {
                                            rev.NoBuy(info);
                                            return;
                                        }
                                        boolean isYuYan = false;
                                        boolean v7 = false;
                                        if (Constants.listFuntions == null)
                                            return;
                                        // Stops at the first entry for this device that has
                                        // panorama or fisheye set. Panorama is checked first, so a
                                        // device with both flags gets isV7 as well as IsYuyan.
                                        for (DevFunInfo devFunInfo : Constants.listFuntions) {
                                            if (info.getDevno().equals(devFunInfo.getDevno())) {
                                                if (devFunInfo.getPanorama() == 1) {
                                                    v7 = true;
                                                    isYuYan = true;
                                                    break;
                                                } else if (devFunInfo.getFishEye() == 1) {
                                                    isYuYan = true;
                                                    v7 = false;
                                                    break;
                                                }
                                            }
                                        }
                                        if (v7) {
                                            intent.putExtra("IsYuyan", true);
                                            intent.putExtra("isV7", true);
                                        }
                                        if (isYuYan)
                                            intent.putExtra("IsYuyan", true);
                                        rev.HaveCloud(intent);

                                        return;
                                    }
                                }
                                // Reached when no key in "stodevlist" matches the gid.
                                rev.HaveOtherBuy();
                            } catch (Exception e) {
                                rev.HaveOtherBuy();
                            }

                            break;
                        case 6:
                            rev.NoBuy(info);
                            break;
                        default:
                            // The re value is appended to the message, for example "(3)", so the
                            // code shows in the error text.
                            rev.failWithError(GlnkApplication.getApp().getString(R.string.getpswd_fail) + "(" + re + ")");
                            break;
                    }
                } catch (Exception e) {
                    rev.failWithError(GlnkApplication.getApp().getString(R.string.getpswd_fail) + "(" + e.getMessage() + ")");
                }
            }
        };
        HttpUtil addrGet = new HttpUtil();
        // The endpoint is ServerURL plus the path that addrMap holds for QUERY_STORAGE, and the
        // response arrives through cb.
        addrGet.post(Constants.ServerURL + Constants.addrMap.get(Constants.QUERY_STORAGE), jsonObject, cb);
    }
}
