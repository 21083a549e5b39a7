/*
 * Combines three helpers around a singleton. It fetches server time over HTTP with EasyHttp. It
 * encrypts strings with AES into upper-case hex and back, using a key padded or cut to 32
 * characters. And it sends a delayed broadcast with the action com.neye3c.timeAction. init reads a
 * stored target time from SharedPreferences and fetches the current server time. It broadcasts at
 * once if that time has been reached or the fetch fails; otherwise it schedules the broadcast for
 * the difference. timer and timerTask are static, so every caller shares them.
 */
package com.pritevo.anycam.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.api.app.login.yunyis.com.NoResolutionHandler;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class TimeStampSigner {
    private static final String CipherMode = "AES/ECB/PKCS5Padding";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile TimeStampSigner mSingleton = null;

    /**
     * Static and replaced on every startTimer call, so at most one scheduled broadcast is pending
     * at a time.
     */
    private static Timer timer=null;
    private static TimerTask timerTask=null;

    public static TimeStampSigner getInstance() {
        if (mSingleton == null) {
            synchronized (TimeStampSigner.class) {
                if (mSingleton == null) {
                    mSingleton = new TimeStampSigner();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Cancels any pending timer first, so only the latest target fires. The delay is expTime minus
     * currentTime, in milliseconds; for example, 1000 and 6000 fire 5000 ms later. Timer.schedule
     * rejects a negative delay, and init calls this method only when currentTime is below expTime.
     * Timer(true) runs on a daemon thread.
     */
    public void startTimer(long currentTime,long expTime){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("com.neye3c.timeAction");
                GlnkApplication.getApp().sendBroadcast(intent);
            }
        };
        timer.schedule(timerTask,expTime-currentTime);
    }



    public interface OnListener {
        void getTimeSuccess(long timeStamp);

        void getTimeError();
    }

    //如果获取不到时间,就返回错误



    private static long timeStamp;




    /**
     * Reports asynchronously through the listener, which may be null. Success needs data.t in the
     * JSON response to parse as a long; for example, {"data":{"t":"5000"}} yields 5000. Any parse
     * exception or HTTP failure calls getTimeError instead.
     */
    public void getTime(LifecycleOwner lifecycleOwner, OnListener listener) {

            EasyHttp.post(lifecycleOwner)
                    .server("http://api.m.taobao.com/rest/")
                    .api("api3.do?api=mtop.common.getTimestamp")
                    .handler(new NoResolutionHandler())
                    .request(new OnHttpListener<String>() {
                        @Override
                        public void onSucceed(String result) {
                            Log.i( "find", result );
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                long timeStamp = Long.parseLong( jsonObject2.getString("t"));

                                if (listener != null) {
                                    listener.getTimeSuccess(timeStamp);
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                                if (listener != null) {

                                    listener.getTimeError();
                                }
                            }

                        }

                        @Override
                        public void onFail(Exception e) {

                            e.printStackTrace();

                            if (listener != null) {
                                listener.getTimeError();
                            }
                        }
                    });
    }



    /**
     * Pads with '0' characters, or truncates, to exactly 32 characters; "abc", for example,
     * becomes "abc" followed by 29 zeros. ASCII input gives 32 UTF-8 bytes, an AES-256 key.
     * Non-ASCII characters produce more than 32 bytes, cipher init then fails, and encrypt and
     * decrypt return null.
     */
    private static SecretKeySpec createKey(String key)
    {
        if (key ==  null) {
            key ="";
        }
        StringBuffer sb = new StringBuffer(32);
        sb.append(key);
        while (sb.length() < 32) {
            sb.append("0");
        }
        if (sb.length() > 32) {
            sb.setLength(32);
        }

        byte[] data = null;
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new SecretKeySpec(data, "AES");
    }


    /**
     * ECB mode uses no IV, so decrypt needs only the same password. Any cipher failure returns
     * null rather than throwing.
     */
    public static byte[] encrypt(byte[] clear, String password)
    {
        try {
            SecretKeySpec skeySpec = createKey(password);
            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            return cipher.doFinal(clear);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * PKCS5 padding rounds the ciphertext up to a multiple of 16 bytes, so any input up to 15
     * bytes yields 32 hex characters.
     */
    public static String encrypt(String value, String password)
    {
        byte[] data = null;
        try {
            data = value.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] encryptData = encrypt(data, password);
        if (encryptData == null) {
            return null;
        }
        return byte2hex(encryptData);
    }


    public static byte[] decrypt(byte[] encrypted, String password)
    {
        try {
            SecretKeySpec skeySpec = createKey(password);

            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses the String form of encrypt: hex decode, decrypt, then UTF-8 decode. It returns null
     * whenever decryption returns null.
     */
    public static String decrypt(String value, String password)
    {
        byte[] data = null;
        try {
            data = hex2byte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        data = decrypt(data, password);
        if (data == null) {
            return null;
        }

        String result = null;
        try {
            result = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Masks each byte with 0xFF to stop sign extension, then pads it to two digits: -1 gives "ff",
     * and 10 gives "a", padded to "0a". The whole string is upper-cased at the end.
     */
    private static String byte2hex(byte[] bytes)
    {
        StringBuffer sb = new StringBuffer(bytes.length * 2);


        for (int i = 0; i < bytes.length; i++) {
            String itemhex = Integer.toHexString(bytes[i] & 0xFF);
            if (itemhex.length() == 1) {
                sb.append("0");
            }
            sb.append(itemhex);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Reads two characters per byte after lower-casing, so an odd trailing character is ignored;
     * length 5 gives 2 bytes. Input shorter than 2 gives an empty array. A non-hex pair makes
     * parseInt throw.
     */
    private static byte[] hex2byte(String value)
    {
        if ((value == null) || (value.length() < 2)) {
            return new byte[0];
        }
        value = value.toLowerCase();
        int l = value.length() / 2;
        byte[] result = new byte[l];
        for (int i = 0; i < l; i++) {
            String tmp = value.substring(2 * i, 2 * i + 2);
            result[i] = ((byte)(Integer.parseInt(tmp, 16) & 0xFF));
        }
        return result;
    }


    //是否有未到时间的告警
    private boolean isHaveTemp=false;
    //当前延时推送的通知云id,用作PUSH接收的标识
    private String tempGid=null;

    public boolean isHaveTemp() {
        return isHaveTemp;
    }

    public void setHaveTemp(boolean haveTemp) {
        isHaveTemp = haveTemp;
    }

    public String getTempGid() {
        return tempGid;
    }

    public void setTempGid(String tempGid) {
        this.tempGid = tempGid;
    }

    /**
     * The stored target time lives under "tempTime" in the "notifyType" preferences. A value of 0
     * means none is stored, and init then does nothing.
     */
    public long getTemp(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("notifyType", Context.MODE_PRIVATE);
        return  sharedPreferences.getLong("tempTime",0);
    }

    public void setTemp(Context context,long time) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("notifyType", Context.MODE_PRIVATE);
        // commit writes synchronously, so a following getTemp sees the new value.
        sharedPreferences.edit().putLong("tempTime",time).commit();
    }


    /**
     * Returns early when a timer exists and the pending flag is set, so repeated calls do not
     * refetch the time while a broadcast is scheduled.
     */
    public void init(LifecycleOwner lifecycleOwner) {
         //如果有loop存在，而且当前有告警未到来的标识
        if (this.timer!=null&&this.isHaveTemp()){//有没到时间的标识
            return;
        }
        final long temp = this.getTemp(GlnkApplication.getApp());
        if (temp==0){
            return;
        }

        getTime(lifecycleOwner, new TimeStampSigner.OnListener() {

            @Override
            public void getTimeSuccess(long timeStamp) {

                // For example, server time 6000 with stored 5000 broadcasts now, while server time
                // 1000 with stored 6000 schedules the broadcast 5000 ms later.
                if (timeStamp >= temp) {//刷新
                    Intent intent = new Intent();
                    intent.setAction("com.neye3c.timeAction");
                    GlnkApplication.getApp().sendBroadcast( intent );

                } else {



                    TimeStampSigner.getInstance().startTimer(timeStamp,temp);
                }



            }

            @Override
            public void getTimeError() {
                // A failed time fetch broadcasts at once, the same as when the target time has
                // already passed.
                Intent intent = new Intent();
                intent.setAction("com.neye3c.timeAction");
                GlnkApplication.getApp().sendBroadcast( intent );
            }


        });
    }


}
