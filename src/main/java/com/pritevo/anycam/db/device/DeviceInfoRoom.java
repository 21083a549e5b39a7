/*
 * Room entity for one row of device_info that can also be passed between Android components as a
 * Parcelable and copied with clone() or replace(). Every column is a String except temporaryShare
 * and alarmChannel. Most columns default to "0", status defaults to "-1", and openDelay and chanum
 * default to null. The Parcel constructor and writeToParcel must move fields in exactly the same
 * order.
 */
package com.pritevo.anycam.db.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name must match the device_info name used in DeviceInfoDao's queries.
 */
@Entity(tableName = "device_info")
public class DeviceInfoRoom implements Parcelable, Cloneable {
    /**
     * did is the primary key and must not be null. A new object keeps the "0" default until setDid
     * is called, so inserting two unset objects makes the second replace the first under the
     * REPLACE strategy.
     */
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "did")
    protected String did = "0";

    @ColumnInfo(name = "devno")
    protected String devno = "0";

    @ColumnInfo(name = "devname")
    protected String devname = "0";

    @ColumnInfo(name = "devuser")
    private String devuser = "admin";

    @ColumnInfo(name = "devpwd")
    private String devpwd = "123456";

    @ColumnInfo(name = "chanums")
    private String chanums = "0";

    @ColumnInfo(name = "pushflag")
    private String pushflag = "0";

    @ColumnInfo(name = "shareflag")
    private String shareflag = "0";

    @ColumnInfo(name = "talkflag")
    private String talkflag = "0";

    @ColumnInfo(name = "voiceflag")
    private String voiceflag = "0";

    @ColumnInfo(name = "pubflag")
    private String pubflag = "0";

    @ColumnInfo(name = "recflag")
    private String recflag = "0";

    @ColumnInfo(name = "comid")
    private String comid = "0";

    @ColumnInfo(name = "gwflag")
    private String gwflag = "0";

    @ColumnInfo(name = "storagerid")
    private String storagerid = "0";

    @ColumnInfo(name = "ownerflag")
    private String ownerflag = "0";

    @ColumnInfo(name = "gidtype")
    private String gidtype = "0";

    @ColumnInfo(name = "openflag")
    private String openflag = "0";

    @ColumnInfo(name = "openkey")
    private String openkey = "0";

    /**
     * status starts at "-1" rather than "0". It is not carried through a Parcel, so an object
     * rebuilt from a Parcel always reads "-1" here.
     */
    @ColumnInfo(name = "status")
    private String status = "-1";

    @ColumnInfo(name = "chaname")
    private String chaname = "0";

    @ColumnInfo(name = "temporaryShare")
    private int temporaryShare = 0;

    /**
     * The Java field openDelay maps to the column lockdelay. It has no initializer, so it stays
     * null unless set.
     */
    @ColumnInfo(name = "lockdelay")
    private String openDelay;

    @ColumnInfo(name = "alarmChannel")
    private int alarmChannel = 0;

    /**
     * chanum has no initializer and is separate from chanums; it is null until set.
     */
    @ColumnInfo(name = "chanum")
    private String chanum;

    public DeviceInfoRoom() {
    }

    // Parcelable构造函数
    public DeviceInfoRoom(Parcel in) {
        // Reads fields in the exact order writeToParcel writes them, because a mismatch would
        // shift every later value. status, chaname, temporaryShare and chanum are not read, so
        // they keep their initializer values ("-1", "0", 0 and null).
        did = in.readString();
        devno = in.readString();
        devname = in.readString();
        devuser = in.readString();
        devpwd = in.readString();
        chanums = in.readString();
        pushflag = in.readString();
        shareflag = in.readString();
        talkflag = in.readString();
        voiceflag = in.readString();
        pubflag = in.readString();
        recflag = in.readString();
        comid = in.readString();
        gwflag = in.readString();
        storagerid = in.readString();
        ownerflag = in.readString();
        gidtype = in.readString();
        // alarmChannel is the only int in the stream and sits between gidtype and openflag. It
        // must use readInt here to match writeInt on the writing side.
        alarmChannel = in.readInt();
        openflag = in.readString();
        openkey = in.readString();
        openDelay = in.readString();
    }

    // 实现Parcelable接口
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the constructor reads back. Adding a
        // field means inserting it at the same position in both methods.
        dest.writeString(did);
        dest.writeString(devno);
        dest.writeString(devname);
        dest.writeString(devuser);
        dest.writeString(devpwd);
        dest.writeString(chanums);
        dest.writeString(pushflag);
        dest.writeString(shareflag);
        dest.writeString(talkflag);
        dest.writeString(voiceflag);
        dest.writeString(pubflag);
        dest.writeString(recflag);
        dest.writeString(comid);
        dest.writeString(gwflag);
        dest.writeString(storagerid);
        dest.writeString(ownerflag);
        dest.writeString(gidtype);
        dest.writeInt(alarmChannel);
        dest.writeString(openflag);
        dest.writeString(openkey);
        dest.writeString(openDelay);
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<DeviceInfoRoom> CREATOR = new Creator<DeviceInfoRoom>() {
        @Override
        public DeviceInfoRoom createFromParcel(Parcel in) {
            return new DeviceInfoRoom(in);
        }

        @Override
        public DeviceInfoRoom[] newArray(int size) {
            return new DeviceInfoRoom[size];
        }
    };

    // Getters and setters
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }

    public String getDevno() { return devno; }
    public void setDevno(String devno) { this.devno = devno; }

    public String getDevname() { return devname; }
    public void setDevname(String devname) { this.devname = devname; }

    public String getDevuser() { return devuser; }
    public void setDevuser(String devuser) { this.devuser = devuser; }

    public String getDevpwd() { return devpwd; }
    public void setDevpwd(String devpwd) { this.devpwd = devpwd; }

    public String getChanums() { return chanums; }
    public void setChanums(String chanums) { this.chanums = chanums; }

    /**
     * Room or a setter can leave pushflag null. This getter replaces null with "0" and stores it,
     * so callers never get null from here.
     */
    public String getPushflag() {
        if (pushflag == null) {
            pushflag = "0";
        }
        return pushflag;
    }
    public void setPushflag(String pushflag) { this.pushflag = pushflag; }

    public String getShareflag() { return shareflag; }
    public void setShareflag(String shareflag) { this.shareflag = shareflag; }

    public String getTalkflag() { return talkflag; }
    public void setTalkflag(String talkflag) { this.talkflag = talkflag; }

    public String getVoiceflag() { return voiceflag; }
    public void setVoiceflag(String voiceflag) { this.voiceflag = voiceflag; }

    public String getPubflag() { return pubflag; }
    public void setPubflag(String pubflag) { this.pubflag = pubflag; }

    public String getRecflag() { return recflag; }
    public void setRecflag(String recflag) { this.recflag = recflag; }

    public String getComid() { return comid; }
    public void setComid(String comid) { this.comid = comid; }

    public String getGwflag() { return gwflag; }
    public void setGwflag(String gwflag) { this.gwflag = gwflag; }

    public String getStoragerid() { return storagerid; }
    public void setStoragerid(String storagerid) { }

    public String getOwnerflag() { return ownerflag; }
    public void setOwnerflag(String ownerflag) { this.ownerflag = ownerflag; }

    public String getGidtype() { return gidtype; }
    public void setGidtype(String gidtype) { this.gidtype = gidtype; }

    public String getOpenflag() { return openflag; }
    public void setOpenflag(String openflag) { this.openflag = openflag; }

    public String getOpenkey() { return openkey; }
    public void setOpenkey(String openkey) { this.openkey = openkey; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getChaname() { return chaname; }
    public void setChaname(String chaname) { this.chaname = chaname; }

    public int getTemporaryShare() { return this.temporaryShare; }
    public void setTemporaryShare(int temporaryShare) { this.temporaryShare = temporaryShare; }

    public String getOpenDelay() { return openDelay; }
    public void setOpenDelay(String openDelay) { this.openDelay = openDelay; }

    public int getAlarmChannel() { return alarmChannel; }
    public void setAlarmChannel(int alarmChannel) { this.alarmChannel = alarmChannel; }

    public String getChanum() { return chanum; }
    public void setChanum(String chanum) { this.chanum = chanum; }

    /**
     * Object.clone() already makes a shallow field-by-field copy, and the assignments after it set
     * the same references. Because all fields are Strings or ints, the copy shares no mutable
     * state with the original.
     */
    @Override
    public DeviceInfoRoom clone() {
        try {
            DeviceInfoRoom cloned = (DeviceInfoRoom) super.clone();
            cloned.did = this.did;
            cloned.devno = this.devno;
            cloned.devname = this.devname;
            cloned.devuser = this.devuser;
            cloned.devpwd = this.devpwd;
            cloned.chanums = this.chanums;
            cloned.pushflag = this.pushflag;
            cloned.shareflag = this.shareflag;
            cloned.talkflag = this.talkflag;
            cloned.voiceflag = this.voiceflag;
            cloned.pubflag = this.pubflag;
            cloned.recflag = this.recflag;
            cloned.comid = this.comid;
            cloned.gwflag = this.gwflag;
            cloned.storagerid = this.storagerid;
            cloned.ownerflag = this.ownerflag;
            cloned.gidtype = this.gidtype;
            cloned.openflag = this.openflag;
            cloned.openkey = this.openkey;
            cloned.status = this.status;
            cloned.chaname = this.chaname;
            cloned.temporaryShare = this.temporaryShare;
            cloned.openDelay = this.openDelay;
            cloned.alarmChannel = this.alarmChannel;
            cloned.chanum = this.chanum;

            return cloned;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() should not throw. If it does, a new
            // object is filled through replace(), which gives the same field values.
            e.printStackTrace();
            DeviceInfoRoom fallback = new DeviceInfoRoom();
            fallback.replace(this);
            return fallback;
        }
    }

    /**
     * 直接复制属性（无需clone()方法）
     */
    public void replace(DeviceInfoRoom source) {
        // A null source leaves this object unchanged instead of throwing.
        if (source == null) return;

        // Copies all 25 fields, including those the Parcel code skips. A field added to the class
        // must also be added here, or the fallback path in clone() will not carry it.
        this.did = source.did;
        this.devno = source.devno;
        this.devname = source.devname;
        this.devuser = source.devuser;
        this.devpwd = source.devpwd;
        this.chanums = source.chanums;
        this.pushflag = source.pushflag;
        this.shareflag = source.shareflag;
        this.talkflag = source.talkflag;
        this.voiceflag = source.voiceflag;
        this.pubflag = source.pubflag;
        this.recflag = source.recflag;
        this.comid = source.comid;
        this.gwflag = source.gwflag;
        this.storagerid = source.storagerid;
        this.ownerflag = source.ownerflag;
        this.gidtype = source.gidtype;
        this.openflag = source.openflag;
        this.openkey = source.openkey;
        this.status = source.status;
        this.chaname = source.chaname;
        this.temporaryShare = source.temporaryShare;
        this.openDelay = source.openDelay;
        this.alarmChannel = source.alarmChannel;
        this.chanum = source.chanum;
    }

    @Override
    public String toString() {
        // The text covers only the fields from did through gidtype. The open, status,
        // channel-name, share and alarm fields are left out.
        return "DeviceInfoRoom [did=" + did + ", devno=" + devno + ", devname=" + devname +
                ", devuser=" + devuser + ", devpwd=" + devpwd + ", chanums=" + chanums +
                ", pushflag=" + pushflag + ", shareflag=" + shareflag + ", talkflag=" + talkflag +
                ", voiceflag=" + voiceflag + ", pubflag=" + pubflag + ", recflag=" + recflag +
                ", comid=" + comid + ", gwflag=" + gwflag + ", storagerid=" + storagerid +
                ", ownerflag=" + ownerflag + ", gidtype=" + gidtype + "]";
    }
}
