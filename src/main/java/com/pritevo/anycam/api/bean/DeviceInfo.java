/*
 * Holds one device record that the xUtils ORM stores in the deviceinfo table, where a unique index
 * on did allows at most one row per did. The same record can also be parceled across Android
 * components or shallow-copied with clone. Most values are strings, including flags and counts,
 * and most start as "0"; status starts at "-1", while openDelay and chanum start null. Stored
 * column names come from the @Column annotations, not the field names; for example, openDelay
 * lives in the lockdelay column. The parcel layout is a separate ordered list that writeToParcel
 * and the Parcel constructor must keep in step.
 */
package com.pritevo.anycam.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "deviceinfo", execAfterTableCreated = "CREATE UNIQUE INDEX index_name ON deviceinfo(did)")
public class DeviceInfo extends EntryBase implements Parcelable, Cloneable {

    /**
     * Column names exposed for building queries; the GID constant names the devno column, so a
     * query on it matches devno values.
     */
    public static final String DEV_COLUMN_GID = "devno";
    public static final String DEV_COLUMN_NAME = "devname";

    @Column(column = "did")
    protected String did = "0";
    @Column(column = "devno")
    protected String devno = "0";
    @Column(column = "devname")
    protected String devname = "0";
    /**
     * The user and password fields start with fixed non-empty values rather than null, so an
     * unsaved object already has both set.
     */
    @Column(column = "devuser")
    private String devuser = "admin";
    @Column(column = "devpwd")
    private String devpwd = "123456";
    @Column(column = "chanums")
    private String chanums = "0";
    @Column(column = "pushflag")
    private String pushflag = "0";         //是否开启推送
    @Column(column = "shareflag")
    private String shareflag = "0"; 		//是否有分享权限
    @Column(column = "talkflag")
    private String talkflag = "0";
    @Column(column = "voiceflag")
    private String voiceflag = "0";
    @Column(column = "pubflag")
    private String pubflag = "0";
    @Column(column = "recflag")
    private String recflag = "0";
    @Column(column = "comid")
    private String comid = "0";
    @Column(column = "gwflag")
    private String gwflag = "0";
    @Column(column = "storagerid")
    private String storagerid = "0";
    @Column(column = "ownerflag")
    private String ownerflag = "0";
    @Column(column = "gidtype")
    private String gidtype = "0";
    private String chanum;

    @Column(column = "openflag")
    private String openflag = "0";


    @Column(column = "openkey")
    private String openkey = "0";

    /**
     * Starts at "-1" where the other string fields start at "0"; it is not written to the parcel,
     * so an unparceled copy also reads "-1".
     */
    @Column(column = "status")
    private String status = "-1";

    @Column(column = "chaname")
    private String chaname = "0";
    /**
     * Stored as an int column; like status and chaname it is not parceled, so a parceled copy
     * comes back as 0.
     */
    @Column(column = "temporaryShare")
    private int temporaryShare = 0;

    /**
     * Not annotated as a column, yet it is the only int in the parcel, written between gidtype and
     * openflag.
     */
    private int alarmChannel = 0;


    /**
     * 开锁等待时间
     */
    @Column(column = "lockdelay")
    private String openDelay;


    /**
     * The field initializers run after super(), so a new object carries the defaults declared
     * above.
     */
    public DeviceInfo() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with alarmChannel as the
     * single int between gidtype and openflag. Changing one method without the other shifts every
     * later field. Fields the parcel omits (chanum, status, chaname, temporaryShare) keep their
     * declared initial values, since the initializers run in this constructor too.
     */
    public DeviceInfo(Parcel source) {
        this.did = source.readString();
        this.devno = source.readString();
        this.devname = source.readString();
        this.devuser = source.readString();
        this.devpwd = source.readString();
        this.chanums = source.readString();
        this.pushflag = source.readString();
        this.shareflag = source.readString();
        this.talkflag = source.readString();
        this.voiceflag = source.readString();
        this.pubflag = source.readString();
        this.recflag = source.readString();
        this.comid = source.readString();
        this.gwflag = source.readString();
        this.storagerid = source.readString();
        this.ownerflag = source.readString();
        this.gidtype = source.readString();
        this.alarmChannel = source.readInt();
        this.openflag = source.readString();
        this.openkey = source.readString();
        this.openDelay = source.readString();
    }


    /**
     * Lists did through gidtype; chanum, openflag, openkey, status, chaname, temporaryShare,
     * alarmChannel and openDelay do not appear in the output.
     */
    @Override
    public String toString() {
        return "DeviceInfo [did=" + did + ", devno=" + devno + ", devname=" + devname + ", devuser=" + devuser + ", devpwd=" + devpwd
                + ", chanums=" + chanums + ", pushflag=" + pushflag + ", shareflag=" + shareflag + ", talkflag=" + talkflag + ", voiceflag=" + voiceflag
                + ", pubflag=" + pubflag + ", recflag=" + recflag + ", comid=" + comid + ", gwflag=" + gwflag + ", storagerid=" + storagerid + ", ownerflag="
                + ownerflag + ", gidtype=" + gidtype + "]";
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDevno() {
        return devno;
    }

    public void setDevno(String devno) {
        this.devno = devno;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getDevuser() {
        return devuser;
    }

    public void setDevuser(String devuser) {
        this.devuser = devuser;
    }

    public String getDevpwd() {
        return devpwd;
    }

    public void setDevpwd(String devpwd) {
        this.devpwd = devpwd;
    }

    public String getChanums() {
        return chanums;
    }

    public void setChanums(String chanums) {
        this.chanums = chanums;
    }

    /**
     * Replaces a null pushflag with "0" and stores it, so a null passed to the setter or read from
     * a parcel reads back as "0" from then on.
     */
    public String getPushflag() {
        if (pushflag == null) {
            pushflag = "0";
        }
        return pushflag;
    }

    public void setPushflag(String pushflag) {
        this.pushflag = pushflag;
    }

    public String getShareflag() {
        return shareflag;
    }

    public void setShareflag(String shareflag) {
        this.shareflag = shareflag;
    }

    public String getTalkflag() {
        return talkflag;
    }

    public void setTalkflag(String talkflag) {
        this.talkflag = talkflag;
    }

    public String getVoiceflag() {
        return voiceflag;
    }

    public void setVoiceflag(String voiceflag) {
        this.voiceflag = voiceflag;
    }

    public String getPubflag() {
        return pubflag;
    }

    public void setPubflag(String pubflag) {
        this.pubflag = pubflag;
    }

    public String getRecflag() {
        return recflag;
    }

    public void setRecflag(String recflag) {
        this.recflag = recflag;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getGwflag() {
        return gwflag;
    }

    public void setGwflag(String gwflag) {
        this.gwflag = gwflag;
    }

    public String getStoragerid() {
        return storagerid;
    }

    public void setStoragerid(String storagerid) {
    }

    public String getOwnerflag() {
        return ownerflag;
    }

    public void setOwnerflag(String ownerflag) {
        this.ownerflag = ownerflag;
    }

    public String getGidtype() {
        return gidtype;
    }

    public void setGidtype(String gidtype) {
        this.gidtype = gidtype;
    }

    public String getChanum() {
        return chanum;
    }

    public void setChanum(String chanum) {
        this.chanum = chanum;
    }

    public String getChaname() {
        return chaname;
    }

    public void setChaname(String chaname) {
        this.chaname = chaname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpenkey() {
        return openkey;
    }

    public void setOpenkey(String openkey) {
        this.openkey = openkey;
    }

    public String getOpenflag() {
        return openflag;
    }

    public void setOpenflag(String openflag) {
        this.openflag = openflag;
    }

    public String getOpenDelay() {
        return openDelay;
    }

    public void setOpenDelay(String openDelay) {
        this.openDelay = openDelay;
    }

    /**
     * Static accessor that returns the same CREATOR instance Android uses for unparceling.
     */
    public static Creator<DeviceInfo> getCREATOR() {
        return CREATOR;
    }

    public int getAlarmChannel() {
        return alarmChannel;
    }

    public void setAlarmChannel(int alarmChannel) {
        this.alarmChannel = alarmChannel;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values: 20 strings and one int. A new field must be added here and in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.did);
        dest.writeString(this.devno);
        dest.writeString(this.devname);
        dest.writeString(this.devuser);
        dest.writeString(this.devpwd);
        dest.writeString(this.chanums);
        dest.writeString(this.pushflag);
        dest.writeString(this.shareflag);
        dest.writeString(this.talkflag);
        dest.writeString(this.voiceflag);
        dest.writeString(this.pubflag);
        dest.writeString(this.recflag);
        dest.writeString(this.comid);
        dest.writeString(this.gwflag);
        dest.writeString(this.storagerid);
        dest.writeString(this.ownerflag);
        dest.writeString(this.gidtype);
        dest.writeInt(this.alarmChannel);
        dest.writeString(this.openflag);
        dest.writeString(this.openkey);
        dest.writeString(this.openDelay);
    }

    /**
     * createFromParcel always builds a plain DeviceInfo through the Parcel constructor, whatever
     * subclass wrote the data.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * super.clone() makes a shallow field-by-field copy; the fields declared here are strings and
     * ints, so the copy shares no mutable state through them. If cloning throws, the method
     * returns this, so in that case the result is not a distinct object.
     */
    @Override
    public DeviceInfo clone() {
        try {
            return (DeviceInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public int getTemporaryShare() {
        return temporaryShare;
    }

    public void setTemporaryShare(int temporaryShare) {
        this.temporaryShare = temporaryShare;
    }
}
