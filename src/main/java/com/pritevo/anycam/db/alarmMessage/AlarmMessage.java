/*
 * Holds one alarm notification as a row of the alarminfo table, with each field stored in the
 * column of the same name and alarmTime as the only primary key. Rows are read back through the
 * no-argument constructor and the setters, and written through the getters, so every stored field
 * needs both. The class is Serializable, so a whole instance can be passed between components.
 */
package com.pritevo.anycam.db.alarmMessage;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * 报警消息实体类
 */
@Entity(tableName = "alarminfo",primaryKeys = {"alarmTime"})
public class AlarmMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    // Column names kept as constants so callers can name the key and device columns without
    // retyping the strings.
    public static final String PUSH_TIME = "alarmTime";
    public static final String PUSH_GID = "gid";



    @NonNull
    private String alarminfo;// 报警信息
    @NonNull
    private String recordName;//录像文件名
    @NonNull
    private String channelId;//通道id
    @NonNull
    private String alarmTime;//报警时间
    @NonNull
    private String gid;//设备gid
    @NonNull
    private String type;//消息类型

    // Stored as the integer 0 or 1, and the default applies only to inserts that leave the column
    // out.
    @ColumnInfo(name = "issee",defaultValue = "false")
    private boolean issee;//是否已看
    @NonNull
    @ColumnInfo(name = "typeCode")
    private String typeCode = "";//报警类型

    public AlarmMessage() {
        // Only channelId gets a value here; the other string fields stay null until a setter or
        // the other constructor fills them.
        channelId = "0";
    }

    public AlarmMessage(String alarminfo, String recordName, String channelId, String alarmTime, String gid, String type, String typeCode) {
        this.alarminfo = alarminfo;
        this.recordName = recordName;
        this.channelId = channelId;
        this.alarmTime = alarmTime;
        this.gid = gid;
        this.type = type;
        this.typeCode = typeCode;
    }

    public String getAlarminfo() {
        return alarminfo;
    }

    public void setAlarminfo(String alarminfo) {
        this.alarminfo = alarminfo;
    }

    //录像文件名
    public String getRecordName() {
        return recordName;
    }

    //录像文件名
    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    //报警时间
    public String getAlarmTime() {
        return alarmTime;
    }

    //报警时间
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIssee() {
        return issee;
    }

    public void setIssee(boolean issee) {
        this.issee = issee;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
