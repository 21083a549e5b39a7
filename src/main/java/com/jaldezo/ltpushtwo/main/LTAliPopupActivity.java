/*
 * Handles a system notification opened through the push SDK's popup activity. It prints the
 * callback arguments, reads pushBody from the extras and passes the parsed AlarmMessage to the
 * subclass hook onLTSysNoticeOpened. Parsing repeats the receiver's three layouts with two
 * differences. A null body never reaches the parser, because the caller checks for it first. A
 * body that matches neither bracket rule is only parsed when it contains '|'. The hook is still
 * called when parsing yields null, and no notification is cancelled here.
 */
package com.jaldezo.ltpushtwo.main;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.jaldezo.ltpushtwo.configure.LTAliPushConfigure;
import com.jaldezo.ltpushtwo.utils.AlarmMessage;

import java.util.Map;

public abstract class LTAliPopupActivity extends AndroidPopupActivity {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = LTAliPushConfigure.TAG;

    /**
     * Receives this activity as the context, and may receive null when pushBody is present but
     * does not parse.
     */
    protected abstract void onLTSysNoticeOpened(Context context, AlarmMessage alarmMessage);

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        System.out.println("LTAliPopupActivity" + " onSysNoticeOpened");
        System.out.println("LTAliPopupActivity" + " title : " + title);
        System.out.println("LTAliPopupActivity" + " content : " + summary);// 查看显示内容
        System.out.println("LTAliPopupActivity" + " extraMap : " + extraMap);
        // Only a null pushBody is filtered here; a body that fails to parse still reaches the
        // hook, as null.
        String pushBody = extraMap.get("pushBody");
        if (pushBody != null) {
            onLTSysNoticeOpened(this, AnalyticInformation(pushBody));
        }
    }

    /**
     * 判断收到的推送类型：
     * 1、以 “[” 开头的为433报警；
     * 2、以 “]” 结尾的为设备报警；
     * 3、含有 “|” 的为提示消息，否则返回 null。
     * 字段不足时也返回 null。
     */
    private AlarmMessage AnalyticInformation(String alarmMessage) {
        // There is no null check here, so callers must pass a non-null body, as onSysNoticeOpened
        // does.
        if (alarmMessage.startsWith("[")) {
             Log.d(REC_TAG, "show433Notification");
            return show433Notification(alarmMessage);
        } else if (alarmMessage.endsWith("]")) {
            Log.d(REC_TAG, "showDeviceNotification");
            return showDeviceNotification(alarmMessage);
        }else {
            // A body without '|' would split into one field and fail the five-field test in
            // showPromptNotification anyway; this check just returns null sooner.
            if (alarmMessage.contains("|")) {
                Log.d(REC_TAG, "showPromptNotification");
                return showPromptNotification(alarmMessage);
            }
            return null;
        }
    }

    /**
     * 设备报警，字段以 “[]” 或 “|” 分隔：
     * 0 公司ID，1 云ID，3 类型代码，5 证书，6 设备名称，7 通道，8 报警类型名称，9 报警时间
     */
    private AlarmMessage showDeviceNotification(String alarmMessage) {
        // Turns every '[' and bracket boundary into '|' and deletes ']', then needs at least ten
        // fields. Fields 2 and 4 are left unread, and String.split drops trailing empty fields,
        // which lowers the count.
        String[] split = alarmMessage.replace("]|[","|")
                .replace("][","|")
                .replace("[","|")
                .replace("]","")
                .split("\\|");
        if (split.length < 10) {
            return null;
        }
        String deviceName = split[6];
        String deviceChannel = split[7];
        String alarmDeviceType = split[8];
        String alarmTime = split[9];

        AlarmMessage alarmInfo = new AlarmMessage();
        alarmInfo.setOrgAlarmInfo(alarmMessage);
        alarmInfo.setAlarmType(1);
        alarmInfo.setAlarminfo("\nname:" + deviceName + "\nchannel:" + deviceChannel
                + "\nalarmtype :" + alarmDeviceType + "\nalarmtime:" + alarmTime);
        alarmInfo.setCompanyID(split[0]);
        alarmInfo.setGid(split[1]);
        alarmInfo.setTypeCode(split[3]);
        alarmInfo.setCertificate(split[5]);
        alarmInfo.setDeviceName(split[6]);
        alarmInfo.setChannelId(split[7]);
        alarmInfo.setTypeName(split[8]);
        alarmInfo.setAlarmTime(split[9]);
        return alarmInfo;
    }

    /**
     * 433报警格式为：
     *   [设备名称][通道][报警类型][报警时间][传感器名称][网关ID]
     */
    private AlarmMessage show433Notification(String alarmMessage) {
        // Deletes the brackets and keeps the boundaries as separators, so "[n][1][m][9][s][g]"
        // becomes six fields, n, 1, m, 9, s and g.
        String[] split = alarmMessage.replace("]|[","|")
                .replace("][","|")
                .replace("[","")
                .replace("]","")
                .split("\\|");
        // 设备名称 0
        // 报警设备通道 1
        // 报警设备类型 2
        // 报警设备时间 3
        // 传感器名称 4
        // 网关ID 5
        if (split.length < 6) {
            return null;
        }
        String deviceName = split[0];
        String deviceChannel = split[1];
        String alarmDeviceType = split[2];
        String alarmTime = split[3];

        AlarmMessage alarmInfo = new AlarmMessage();
        alarmInfo.setAlarmType(0);
        alarmInfo.setOrgAlarmInfo(alarmMessage);
        alarmInfo.setAlarminfo("\nname:" + deviceName + "\nchannel:" + deviceChannel
                + "\nalarmtype :" + alarmDeviceType + "\nalarmtime:" + alarmTime);
        alarmInfo.setDeviceName(split[0]);
        alarmInfo.setChannelId(split[1]);
        alarmInfo.setTypeName(split[2]);
        alarmInfo.setAlarmTime(split[3]);
        alarmInfo.setSensorName(split[4]);
        alarmInfo.setGatewayId(split[5]);
        return alarmInfo;
    }

    /**
     * 提示消息格式为：
     *  token|ptype|message|remark|pemname
     */
    private AlarmMessage showPromptNotification(String alarmMessage) {
        // Needs at least five '|'-separated fields. Extra fields are ignored, and a '|' inside the
        // message shifts every later field by one.
        String[] split = alarmMessage.split("\\|");
        if (split.length < 5) {
            return null;
        }
        String token = split[0];
        String ptype = split[1];
        String message = split[2];
        String remark = split[3];
        String pemname = split[4];

        AlarmMessage alarmInfo = new AlarmMessage();
        alarmInfo.setAlarmType(2);
        alarmInfo.setOrgAlarmInfo(alarmMessage);
        alarmInfo.setAlarminfo("\ntoken:" + token + "\nptype:" + ptype
                + "\nmessage :" + message + "\nremark:" + remark+ "\npemname:" + pemname);

        alarmInfo.setToken(split[0]);
        alarmInfo.setPtype(split[1]);
        alarmInfo.setMessage(split[2]);
        alarmInfo.setRemark(split[3]);
        alarmInfo.setPemname(split[4]);
        return alarmInfo;
    }
}
