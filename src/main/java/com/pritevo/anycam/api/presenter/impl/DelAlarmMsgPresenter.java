/*
 * Deletes alarm messages on the alarm server, either every message for one device gid or a single
 * message by numeric id. Each request runs as a task on MyThreadPool, and the outcome goes to the
 * shared PresnenterCallBack as one of three int codes from inside that task. The two paths encode
 * differently: the gid request is sent as plain JSON and its reply goes through JsonGenerator's
 * decoder. The id request and its reply are both passed through RC4 with one key string.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.content.Context;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.presenter.IDelAlarmMsgPresenter;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;

import org.json.JSONException;
import org.json.JSONObject;

public class DelAlarmMsgPresenter implements IDelAlarmMsgPresenter {
    private Context mContext;
    /**
     * These are the result codes passed to the callback. The first two say which kind of deletion
     * succeeded, so one listener can serve both methods.
     */
    public static final int RESULTBYGID = 0;
    public static final int RESULTBYID = 1;
    public static final int RESULTFALI = 2;
    private final PresnenterCallBack callback;

    public DelAlarmMsgPresenter(Context mContext, PresnenterCallBack callback) {
        this.mContext = mContext;
        this.callback=callback;
    }

    @Override
    public void delMsgByDev(String gid) {
        // The request is built before the task is queued, so the final string can be captured by
        // the anonymous Runnable.
        final String jsonString=JsonGenerator.getInstance().delAlrmMsgByGid(gid);
        MyThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpUtil hp = new HttpUtil();
                byte[] getData = hp.post(Constants.AlarmUrl + Constants.addrMap.get(Constants.DELALARMBYGID), jsonString.getBytes());
                String result = JsonGenerator.getInstance().getDecodeString(new String(getData));
                //解析JSON数据
                try {
                    JSONObject jObj = new JSONObject(result);
                    int re = jObj.optInt("re");
                    // Only re == 1 counts as success. A missing re reads as 0 through optInt and
                    // is a failure, and so is unparsable JSON.
                    if (re == 1) {
                        callback.onAcivityResult(RESULTBYGID);
                    } else {
                        callback.onAcivityResult(RESULTFALI);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onAcivityResult(RESULTFALI);
                }
            }
        });

    }

    @Override
    public void delMsgById(long id) {
        // The request is encrypted on the caller's thread before queuing. The reply is decrypted
        // with the same key string before JSON parsing.
        final byte[] sendData = RC4Test.RC4(JsonGenerator.getInstance().delAlrmMsgById(id).getBytes(), "67616e796f6e67");
        MyThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpUtil hp = new HttpUtil();
                byte[] getData = hp.post(Constants.AlarmUrl + Constants.addrMap.get(Constants.DELALARMBYID), sendData);
                byte[] decodeCode = RC4Test.RC4(getData, "67616e796f6e67");
                String result = new String(decodeCode);
                //解析JSON数据
                try {
                    JSONObject jObj = new JSONObject(result);
                    int re = jObj.optInt("re");
                    if (re == 1) {
                        callback.onAcivityResult(RESULTBYID);
                    } else {
                        callback.onAcivityResult(RESULTFALI);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onAcivityResult(RESULTFALI);
                }

            }
        });
    }
}
