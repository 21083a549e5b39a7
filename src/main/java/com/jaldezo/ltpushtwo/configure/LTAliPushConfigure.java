/*
 * Holds process-wide static settings for the push module: a debug switch, a list of push server
 * hosts, the selected server, the alarm-report URL and a Context used to broadcast debug text.
 * ALARM_SET_URL is built once, when the class loads, from the ALARM_BASIC entry at
 * CURRENT_COMPANY's ordinal. Changing CURRENT_COMPANY later therefore leaves the URL as it was,
 * and only setAlarmSetUrl replaces it. sendDebugInfo does nothing until applicationContext is
 * assigned.
 */
package com.jaldezo.ltpushtwo.configure;

import android.content.Context;
import android.content.Intent;

public class LTAliPushConfigure {
    public static final String TAG = "LTAliPushServices";

    /**
     * 调试模式
     */
    public static boolean DEBUG_MODE = false;
    public static final String DEBUG_ACTION = "COM.LANG_TAO.LT_ALI_PUSH.DEBUG_MESSAGE";

    /**
     * 推送服务器地址数组，按 CompanyVersion 的顺序排列
     */
    public static String[] ALARM_BASIC = new String[]{
            "push1.example",
            "push2.example",
            "push3.example",
            "push4.example",
            "push5.example",
            "push6.example",
            "push7.example",
            "push8.example"
    } ;

    /**
     * 推送服务是否服务启动
     */
    public static boolean IS_INIT_SUCCESS = false;

    public static boolean OPEN_FCM_PUSH_CHANNEL=false;
    /**
     * 当前服务器版本
     */
    public static CompanyVersion CURRENT_COMPANY = CompanyVersion.JALDEZO_PUSH_V2 ;

    /**
     * 报警上报服务器地址
     */
    private static String ALARM_SET_URL = "http://" + ALARM_BASIC[CURRENT_COMPANY.ordinal()]  + "/pda.php" ;
    /**
     * Drops the text unless DEBUG_MODE is on and a context is set. Otherwise it broadcasts the
     * text with the DEBUG_ACTION action, in the DEBUG_MSG extra.
     */
    public static void sendDebugInfo( String codeDescription ) {
        if( !DEBUG_MODE || applicationContext == null ) {
            return;
        }
        Intent debugMessage = new Intent();
        debugMessage.setAction(DEBUG_ACTION);
        debugMessage.putExtra("DEBUG_MSG", codeDescription);
        applicationContext.sendBroadcast(debugMessage);
    }

    public static String getAlarmSetUrl() {
        return ALARM_SET_URL;
    }

    public static void setAlarmSetUrl(String alarmSetUrl) {
        LTAliPushConfigure.ALARM_SET_URL = alarmSetUrl;
    }

    /**
     * Must be assigned before sendDebugInfo can broadcast anything.
     */
    public static Context applicationContext;
}
