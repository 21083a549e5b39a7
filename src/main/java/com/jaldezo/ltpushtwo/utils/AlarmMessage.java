/*
 * Mutable holder for one parsed push: a parser fills it through setters, and readers take back the
 * gid, type code, device name, channel, type name, time and raw text. Nothing is validated, so a
 * field whose setter never runs stays null. If setAlarmType is never called, alarmType stays 0,
 * the same value the 433-alarm type uses.
 */
package com.jaldezo.ltpushtwo.utils;

/**
 * 一条推送解析后的内容：设备报警（类型 1）、433 报警（类型 0）或提示消息（类型 2），
 * 各类型只填其带有的字段；orgAlarmInfo 为推送原文
 */
public class AlarmMessage {
    /**
     * Message kind, 0, 1 or 2 as described above; setAlarmType stores any int without checking it.
     */
    private int alarmType;
    /**
     * Raw push text as received, kept beside the parsed fields so getOrgAlarmInfo can still return
     * the original.
     */
    private String orgAlarmInfo;
    private String alarminfo;
    private String companyID;
    /**
     * Device identifier; it is read back through getGid together with the other fields that have
     * getters.
     */
    private String gid;
    /**
     * Type code stays as text; nothing here turns it into a number or checks it against typeName.
     */
    private String typeCode;
    private String certificate;
    private String deviceName;
    private String channelId;
    private String typeName;
    /**
     * Stored exactly as the setter receives it; nothing here parses, converts or formats the time.
     */
    private String alarmTime;
    private String sensorName;
    private String gatewayId;
    private String token;
    private String ptype;
    private String message;
    private String remark;
    private String pemname;

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getOrgAlarmInfo() {
        return orgAlarmInfo;
    }

    public void setOrgAlarmInfo(String orgAlarmInfo) {
        this.orgAlarmInfo = orgAlarmInfo;
    }

    public void setAlarminfo(String alarminfo) {
        this.alarminfo = alarminfo;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPemname(String pemname) {
        this.pemname = pemname;
    }
}
