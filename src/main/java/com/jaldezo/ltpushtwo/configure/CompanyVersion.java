package com.jaldezo.ltpushtwo.configure;

/**
 * 推送服务器版本，其序号即 LTAliPushConfigure.ALARM_BASIC 中服务器地址的下标
 */
public enum CompanyVersion {
    JALDEZO_PUSH_V2
}
