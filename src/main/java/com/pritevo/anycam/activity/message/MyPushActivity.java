/*
 * Shows one incoming alarm push and lets the user answer or dismiss it. The Base64 "data" extra is
 * decoded to JSON and its bracketed message_content is split into fields. A local AlarmMessage row
 * is saved and a summary is displayed. When ReturnMainPage's count is 0 the screen routes to the
 * main or login screen; otherwise it plays an alarm sound. The answer button opens live view for
 * the alarm's device and channel, choosing the fisheye or plain player from
 * Constants.listFuntions, while cancel stops the sound and closes. onNewIntent repeats the parsing
 * for a later push and also reports click feedback to the push SDK.
 */
package com.pritevo.anycam.activity.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.notification.NotifiyUtils;
import com.pritevo.anycam.notification.SoundNotify;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.ReturnMainPage;
import com.pritevo.anycam.utils.SharePrefsUtils;
import com.pritevo.anycam.utils.UserInfo;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.jaldezo.fisheye.YuyanNewActivity;
import com.lidroid.xutils.DbUtils;

import glnk.client.GlnkClient;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class MyPushActivity extends AppActivity {


    private TextView message;
    /**
     * The last parsed alarm. It is set only once every field has been extracted, before the
     * database save, so ok() falls back to cancel while it is still null.
     */
    private com.jaldezo.ltpushtwo.utils.AlarmMessage alarmMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_push;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        message = findViewById(R.id.message);
        Intent dataIntent = getIntent();
        // Unlike onNewIntent, the first launch does not report feedback through pushClick.
        if (dataIntent != null) {
            String data = dataIntent.getStringExtra("data");
            Log.d("MyPushActivity", "push data =" + data);
            analysisMessage(data);
        }

        findViewById(R.id.answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ok();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when a further push reaches the existing instance. The new data replaces the shown
        // text and alarmMessage, and playSound restarts the sound rather than adding a second one.
        super.onNewIntent(intent);

        if (intent != null) {
            String data = intent.getStringExtra("data");
            Log.d("MyPushActivity", "push data =" + data);
            analysisMessage(data);
        }
        // If the intent is null, the resulting exception inside pushClick is caught and it returns
        // false.
        pushClick(intent);
    }

    //上报推送反馈数据
    public boolean pushClick(Intent intent) {
        // Builds a message id from taskID, this device's push client id and a random UUID with its
        // dashes removed. The id is hashed with MD5, and the digest is rendered as unsigned hex.
        // BigInteger.toString drops leading zeros, so the hex id can be shorter than 32 digits.
        try {
            //获取透传数据
            String taskID = intent.getStringExtra("gttask");
            String actionid = intent.getStringExtra("gtaction");

            String messageID = taskID + PushManager.getInstance().getClientid(this)
                    + UUID.randomUUID().toString().replaceAll("-", "");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(messageID.getBytes(StandardCharsets.UTF_8));
            BigInteger bigInteger = new BigInteger(1, digest);
            String pushMessageID = bigInteger.toString(16);

            // Feedback is sent only when gtaction is present and parses as an int. Otherwise, or
            // when anything throws, the method returns false.
            if(actionid != null) {
                int aInt = Integer.parseInt(actionid);
                return PushManager.getInstance().sendFeedbackMessage(this, taskID, pushMessageID, aInt);
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void analysisMessage(String data) {
        // The decoded bytes become a String using the platform default charset.
        byte[] decode = Base64.decode(data.getBytes());
        String da = new String(decode);
        try {
            JSONObject jsonObject = new JSONObject(da);
            String message_content = jsonObject.getString("message_content");
            // The replacements run in order. Each "]|[", "][" or "[" becomes a single "|", and "]"
            // is dropped, so "A[B][C]" becomes "A|B|C" and splits into A, B, C. "]|[" goes first
            // because later steps would turn it into "||" and create an empty field.
            String[] split = message_content.replace("]|[", "|")
                    .replace("][", "|")
                    .replace("[", "|")
                    .replace("]", "")
                    .split("\\|");
            StringBuilder builder=new StringBuilder();

            // At least ten fields are needed. Fewer throws ArrayIndexOutOfBoundsException, which
            // the catch prints, and the earlier text and alarmMessage are left in place.
            builder.append("\nname:");
            builder.append(split[6]);
            builder.append("\nchannel:");
            builder.append(split[7]);
            builder.append("\nalarmtype :");
            builder.append(split[8]);
            builder.append("\nalarmtime:");
            builder.append(split[9]);
            String alarminfo=builder.toString();

            com.jaldezo.ltpushtwo.utils.AlarmMessage alarmMessage = new com.jaldezo.ltpushtwo.utils.AlarmMessage();
            alarmMessage.setOrgAlarmInfo(message_content);
            alarmMessage.setAlarmType(1);
            alarmMessage.setAlarminfo(alarminfo);
            // Index map: 0 company id, 1 gid, 3 type code, 5 certificate, 6 device name, 7
            // channel, 8 type name, 9 alarm time. Indices 2 and 4 are not read.
            alarmMessage.setCompanyID(split[0]);
            alarmMessage.setGid(split[1]);
            alarmMessage.setTypeCode(split[3]);
            alarmMessage.setCertificate(split[5]);
            alarmMessage.setDeviceName(split[6]);
            alarmMessage.setChannelId(split[7]);
            alarmMessage.setTypeName(split[8]);
            alarmMessage.setAlarmTime(split[9]);

            this.alarmMessage = alarmMessage;

            // The same fields are copied into this package's AlarmMessage and saved locally.
            // MessageListActivity's clear action later deletes these rows by gid.
            com.pritevo.anycam.activity.message.AlarmMessage tAlaramMessage = new com.pritevo.anycam.activity.message.AlarmMessage(alarminfo, alarmMessage.getDeviceName(), alarmMessage.getChannelId(), alarmMessage.getAlarmTime(), alarmMessage.getGid(), alarmMessage.getTypeName(), alarmMessage.getTypeCode());
            DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
            db.save(tAlaramMessage);

            StringBuilder val = new StringBuilder();
            val.append(alarmMessage.getTypeName());
            val.append("\n\n");
            val.append(alarmMessage.getAlarmTime());
            val.append("\n\n");
            val.append("from  " + alarmMessage.getDeviceName());
            String value = val.toString();
            message.setText(value);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded. A count of 0 routes away through gotoMain with no
        // sound; any other count starts the alarm sound.
        if(ReturnMainPage.getInstance().getCount() == 0) {
            gotoMain();
        } else {
            playSound();
        }

    }

    /**
     * A single notifier is reused across pushes, so a new alarm stops the running sound before
     * starting it again instead of overlapping it.
     */
    private NotifiyUtils notifiyUtils;

    private void playSound() {
        SoundNotify soundNorify = SoundNotify.getInstance(getApplication(), R.raw.alarm);

        if (notifiyUtils != null) {
            stopNotify();
        } else {
            notifiyUtils = new NotifiyUtils();
        }
        notifiyUtils.setNotifyType(soundNorify);
        notifiyUtils.startNotify();
    }

    private void stopNotify() {
        if (notifiyUtils != null)
            notifiyUtils.stop();
    }

    /**
     * Always stops the sound. A count of 0 opens MainActivity with isFastLogin before closing;
     * otherwise the screen simply closes.
     */
    private void cancel() {
        stopNotify();
        if (ReturnMainPage.getInstance().getCount() == 0) {
            Intent intent = new Intent(MyPushActivity.this, MainActivity.class);
            intent.putExtra("isFastLogin", true);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }

    /**
     * A count of 0 opens MainActivity; otherwise live view opens for the alarm's device and
     * channel, or the screen closes when the push gave no alarm. channelId must parse as a decimal
     * int, or parseInt throws.
     */
    private void ok() {
        if (ReturnMainPage.getInstance().getCount() == 0) {
            Intent intent = new Intent(MyPushActivity.this, MainActivity.class);
            intent.putExtra("isFastLogin", true);
            startActivity(intent);
            finish();
        }else if (alarmMessage == null) {
            cancel();
        }else  {
            gotoLive(alarmMessage.getGid(), Integer.parseInt(alarmMessage.getChannelId()), isTakeTalk(alarmMessage));
        }
    }

    /**
     * Picks the player from the device's function flags. panorama == 1 or fishEye == 1 selects
     * YuyanNewActivity, with isV7 added only for panorama; any other case uses GlnkPlayActivity. A
     * device missing from Constants.listServer gets the plain player and only the _com_from, _gid
     * and isBulb extras. The same happens when it is missing from Constants.listFuntions, except
     * that its own extras are still sent.
     */
    private void gotoLive(String gid, int channel, boolean isOpenTalk) {
        // 判断此设备是否有标准鱼眼功能
        DeviceInfo deviceInfo = null;
        int isV7Fish = 0;
        int isFish = 0;
        boolean isBulb = false;
        // Matches case-insensitively, unlike MessageListActivity's exact match; the first hit
        // wins.
        for(DeviceInfo item: Constants.listServer) {
            if(item.getDevno().equalsIgnoreCase(gid)) {
                deviceInfo = item;
                break;
            }
        }
        if(deviceInfo != null && Constants.listFuntions != null) {
            for(DevFunInfo info : Constants.listFuntions) {
                if(deviceInfo.getDevno().equalsIgnoreCase(info.getDevno())) {
                    int panorama = info.getPanorama();
                    int fishEye = info.getFishEye();
                    int bulb = info.getBulb();
                    isV7Fish = panorama == 1 ? 1 : 0;
                    isFish = fishEye == 1 ? 1 : 0;
                    isBulb = bulb == 1;
                    break;
                }
            }
        }

        Intent intent = null;
        if (isV7Fish == 0 && isFish == 0) {
            intent = new Intent(MyPushActivity.this, GlnkPlayActivity.class);
        } else {
            intent = new Intent(MyPushActivity.this, YuyanNewActivity.class);
            if(isV7Fish != 0) {
                intent.putExtra("isV7", true);
            }
        }
        intent.putExtra("_com_from", "alarm");
        intent.putExtra("_gid", gid);
        intent.putExtra("isBulb", isBulb);
        if (deviceInfo != null) {
            intent.putExtra("gid", deviceInfo.getDevno());
            intent.putExtra("user", deviceInfo.getDevuser());
            intent.putExtra("pswd", deviceInfo.getDevpwd());
            intent.putExtra("gidtype",deviceInfo.getGidtype());
            // This changes the DeviceInfo object taken from Constants.listServer itself, before it
            // goes into the intent.
            deviceInfo.setAlarmChannel(channel);
            intent.putExtra("device", deviceInfo);
            if (isOpenTalk) {
                intent.putExtra("isOpenTalkFromNotifaction", true);
            }
        }
        // If the target activity is already in the task, the activities above it are finished
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        stopNotify();
        finish();
    }

    /**
     * Returns true only for type codes "46" and "25", compared ignoring case. gotoLive then adds
     * isOpenTalkFromNotifaction when the device was found.
     */
    private boolean isTakeTalk(com.jaldezo.ltpushtwo.utils.AlarmMessage alarmMessage) {
        String type_code = alarmMessage.getTypeCode();
        if (type_code.equalsIgnoreCase("46")) {
            return true;
        } else if (type_code.equalsIgnoreCase("25")) {
            return true;
        }
        return false;
    }

    private void gotoMain() {
        // On an unsupported phone, only a toast is shown and this screen stays open.
        if(!GlnkClient.supported()){
            ToastUtils.show(R.string.unsupported_phone);
        }
        else {
            Constants.setBaseUrl(SharePrefsUtils.isDefaultUrl(this));
            List<String> lastUser = UserInfo.getLastUser(this);
            // An empty or null first entry from getLastUser opens the login screen; otherwise
            // MainActivity opens with fast login.
            if (TextUtils.isEmpty(lastUser.get(0))) {
                Intent intent = new Intent(MyPushActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(MyPushActivity.this, MainActivity.class);
                intent.putExtra("isFastLogin", true);
                startActivity(intent);
                finish();
            }
        }
    }

    //获得当前手机系统语言
    public String getLanguageType() {
        // Uppercases the locale's toString and tests substrings in order, so zh_TW becomes ZH_TW,
        // fails the first branch and gets "3", while en_US matches nothing and gets "2". Because
        // any substring counts, the country part can decide the result too: en_CN gives "1".
        Locale l = getResources().getConfiguration().locale;
        String language = "";
        language = l.toString();
        language = language.toUpperCase();
        //简体中文
        if ((language.contains("CN") || language.contains("ZH")) && !language.contains("TW")) {
            language = "1";
            //繁体中文
        } else if (language.contains("TW")) {
            language = "3";
            //俄语
        } else if (language.contains("RU")) {
            language = "4";
            //波兰语
        } else if (language.contains("PL")) {
            language = "5";
            //意大利语
        } else if (language.contains("IT")) {
            language = "6";
            //荷兰语
        } else if (language.contains("NL")) {
            language = "7";
            //克罗地亚语
        } else if (language.contains("HR")) {
            language = "8";
            //葡萄牙语
        } else if (language.contains("PT")) {
            language = "9";
            //日语
        } else if (language.contains("JA")) {
            language = "10";
            //波斯语
        } else if (language.contains("FA")) {
            language = "11";
            //希伯来语
        } else if (language.contains("HE") || language.contains("IW")) {
            language = "12";
            //越南语
        } else if (language.contains("VI")) {
            language = "13";
            //韩语
        } else if (language.contains("KO")) {
            language = "14";
            //西班牙语
        } else if (language.contains("ES")) {
            language = "15";
            //德语
        } else if (language.contains("DE")) {
            language = "16";
            //法语
        } else if (language.contains("FR")) {
            language = "17";
            //土耳其语
        } else if (language.contains("TR")) {
            language = "18";
            //english
        } else {
            language = "2";
        }
        // The result is stored under "language" in share_file. commit writes it synchronously
        // before the method returns.
        SharedPreferences.Editor edit = getSharedPreferences("share_file", MODE_PRIVATE).edit();
        edit.putString("language", language);
        edit.commit();
        return language;
    }

}
