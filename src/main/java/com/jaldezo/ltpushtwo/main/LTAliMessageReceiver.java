/*
 * Turns push SDK callbacks into AlarmMessage objects and hands them to six abstract hooks that
 * subclasses implement. When debug mode is on, each callback first logs the raw arguments and
 * broadcasts them. AnalyticInformation picks a parser from the body's shape: a leading '[' means
 * the 433 layout, a trailing ']' the device layout, and anything else the pipe-separated prompt
 * layout. Each parser returns null when there are too few fields, and the hook is then skipped.
 * Four of the callbacks also cancel the system notification, using the numeric id in
 * _ALIYUN_NOTIFICATION_ID_.
 */
package com.jaldezo.ltpushtwo.main;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jaldezo.ltpushtwo.configure.LTAliPushConfigure;
import com.jaldezo.ltpushtwo.utils.AlarmMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LTAliMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = LTAliPushConfigure.TAG;

    /**
     * Called from onNotification only after the notification has been cancelled, so a failed
     * cancel means this hook is not reached.
     */
    protected abstract void onLTAliNotification(Context context, AlarmMessage alarmMessage);

    /**
     * Called from onMessage; nothing is cancelled on this path.
     */
    protected abstract void onLTAliMessage(Context context, AlarmMessage alarmMessage);

    /**
     * Called before the opened notification is cancelled, so it still runs when the id later fails
     * to parse.
     */
    protected abstract void onLTAliNotificationOpened(Context context, AlarmMessage alarmMessage);

    /**
     * Always receives a freshly constructed AlarmMessage, because removal only carries a message
     * id and no body is parsed.
     */
    protected abstract void onLTAliNotificationRemoved(Context context, AlarmMessage alarmMessage) ;

    protected abstract void onLTAliNotificationClickedWithNoAction(Context context,
            AlarmMessage alarmMessage);

    protected abstract void onLTAliNotificationReceivedInApp(Context context,
            AlarmMessage alarmMessage);

    @Override
    public void onNotification(Context context, String title, String summary,
            Map<String, String> extraMap) {
        if( LTAliPushConfigure.DEBUG_MODE ) {
            Log.d(REC_TAG,
                    "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: "
                            + extraMap);
            LTAliPushConfigure.sendDebugInfo("Receive notification, title: " + title + ", summary: "
                            + summary + ", extraMap: " + extraMap);
        }
        //关闭通知
        try {
            // A missing or non-numeric id makes Integer.parseInt throw, and so does a null
            // extraMap. The catch below absorbs this, and both the parsing and the hook call are
            // then skipped.
            String notificationId = extraMap.get("_ALIYUN_NOTIFICATION_ID_");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(Integer.parseInt(notificationId));
            AlarmMessage alarmInfo = AnalyticInformation(extraMap.get("pushBody"));
            if (alarmInfo != null) {
                onLTAliNotification(context, alarmInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        if( LTAliPushConfigure.DEBUG_MODE ) {
            Log.d(REC_TAG,
                    "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle()
                            + ", content:" + cPushMessage.getContent());
            LTAliPushConfigure.sendDebugInfo("onMessage, messageId: " + cPushMessage.getMessageId()
                    + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        }
        // The content goes straight to the parser without a try block; null content yields null,
        // and the hook is not called.
        AlarmMessage alarmInfo = AnalyticInformation(cPushMessage.getContent());
        if (alarmInfo != null) {
            onLTAliMessage(context, alarmInfo);
        }
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary,
            String extraMap) {
        if( LTAliPushConfigure.DEBUG_MODE ) {
            Log.d(REC_TAG,
                    "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:"
                            + extraMap);
            LTAliPushConfigure.sendDebugInfo("onNotificationOpened, title: " + title + ", summary: "
                    + summary + ", extraMap:" + extraMap);
        }
        try {
            // Here extraMap arrives as a JSON string, not a map. getString throws JSONException
            // when pushBody or the id key is absent, which ends the method before any later step.
            JSONObject jsonObject = new JSONObject(extraMap);
            AlarmMessage alarmInfo = AnalyticInformation(jsonObject.getString("pushBody"));
            if (alarmInfo != null) {
                onLTAliNotificationOpened(context, alarmInfo);
            }
            String notificationId = jsonObject.getString("_ALIYUN_NOTIFICATION_ID_");
            NotificationManager manager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Only JSONException is caught here, so a non-numeric id leaves parseInt's
            // NumberFormatException to propagate out of this callback.
            manager.cancel(Integer.parseInt(notificationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary,
            String extraMap) {
        if( LTAliPushConfigure.DEBUG_MODE ) {
            Log.d(REC_TAG,
                    "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary
                            + ", extraMap:" + extraMap);
            LTAliPushConfigure.sendDebugInfo("onNotificationClickedWithNoAction, title: " + title
                    + ", summary: " + summary + ", extraMap:" + extraMap);
        }
        try {
            // Same sequence as onNotificationOpened: parse the JSON extras, call the hook, then
            // cancel by id. The catch again covers only JSONException.
            JSONObject jsonObject = new JSONObject(extraMap);
            AlarmMessage alarmInfo = AnalyticInformation(jsonObject.getString("pushBody"));
            if (alarmInfo != null) {
                onLTAliNotificationClickedWithNoAction(context, alarmInfo);
            }
            String notificationId = jsonObject.getString("_ALIYUN_NOTIFICATION_ID_");
            NotificationManager manager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            manager.cancel(Integer.parseInt(notificationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        if( LTAliPushConfigure.DEBUG_MODE ) {
            String debugMsg = "onNotificationReceivedInApp, title: " + title + ", summary: "
                    + summary + ", extraMap:" + extraMap + ", openType:" + openType
                    + ", openActivity:" + openActivity + ", openUrl:" + openUrl;
            Log.d(REC_TAG, debugMsg);
            LTAliPushConfigure.sendDebugInfo(debugMsg);
        }
        try {
            // The hook runs before the cancel. Both steps share one catch of Exception, so a bad
            // id stops only the cancel.
            AlarmMessage alarmInfo = AnalyticInformation(extraMap.get("pushBody"));
            if (alarmInfo != null) {
                onLTAliNotificationReceivedInApp(context, alarmInfo);
            }
            String notificationId = extraMap.get("_ALIYUN_NOTIFICATION_ID_");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(Integer.parseInt(notificationId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        if( LTAliPushConfigure.DEBUG_MODE ) {
            Log.d(REC_TAG, "onNotificationRemoved messageId: " + messageId);
            LTAliPushConfigure.sendDebugInfo("onNotificationRemoved messageId: " + messageId);
        }
        onLTAliNotificationRemoved(context, new AlarmMessage());
    }

    /**
     * 判断收到的推送类型：
     * 1、以 “[” 开头的为433报警；
     * 2、以 “]” 结尾的为设备报警；
     * 3、其余为以 “|” 分隔的提示消息。
     * 内容为空或字段不足时返回 null。
     */
    private AlarmMessage AnalyticInformation(String alarmMessage) {
        // Notification callbacks can pass a missing pushBody, so null is returned here rather than
        // handed to the parsers.
        if (alarmMessage == null) {
            return null;
        }
        // The order of these tests matters: a body that both starts with '[' and ends with ']',
        // such as "[a][b]", always takes the 433 path and never the device path.
        if (alarmMessage.startsWith("[")) {
            Log.d(REC_TAG, "show433Notification");
            return show433Notification(alarmMessage);
        } else if (alarmMessage.endsWith("]")) {
            Log.i(REC_TAG, "showDeviceNotification");
            return showDeviceNotification(alarmMessage);
        }else {
            Log.d(REC_TAG, "showPromptNotification");
            return showPromptNotification(alarmMessage);
        }
    }

    /**
     * 设备报警，字段以 “[]” 或 “|” 分隔：
     * 0 公司ID，1 云ID，3 类型代码，5 证书，6 设备名称，7 通道，8 报警类型名称，9 报警时间
     */
    private AlarmMessage showDeviceNotification(String alarmMessage) {
        // Folds every bracket boundary into '|' and drops the final ']'. For example,
        // "c|g|x|t|y|k[n][1][m][9]" becomes "c|g|x|t|y|k|n|1|m|9", which gives ten fields. Fields
        // 2 and 4 are not read by this method.
        String[] split = alarmMessage.replace("]|[","|")
                .replace("][","|")
                .replace("[","|")
                .replace("]","")
                .split("\\|");
        // String.split discards trailing empty fields, so a body that ends in empty fields can
        // fall below ten fields and return null.
        if (split.length < 10) {
            return null;
        }
        String deviceName = split[6];
        String deviceChannel = split[7];
        String alarmDeviceType = split[8];
        String alarmTime = split[9];

        AlarmMessage alarmInfo = new AlarmMessage();
        alarmInfo.setOrgAlarmInfo(alarmMessage);
        // AlarmType 1 marks a device alarm, 0 a 433 alarm and 2 a prompt; consumers can branch on
        // this number.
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
        // Unlike the device parser, this one deletes '[' instead of turning it into a separator.
        // For example, "[n][1][m][9][s][g]" becomes "n|1|m|9|s|g", which gives six fields.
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
        // Splits on '|' alone, so "a|b|c|d|e" gives five fields. Anything past the fifth field is
        // ignored, and a '|' inside the message text shifts every later field by one.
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
        alarmInfo.setOrgAlarmInfo(alarmMessage);
        alarmInfo.setAlarmType(2);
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
