/*
 * Carries the cloud-mode state for one device connection and flattens it into an Android Parcel so
 * it can be passed between components. It holds three flags, a trigger type, a gid, account and
 * password strings, a record-enable flag and an optional DeviceInfo. writeToParcel and the Parcel
 * constructor must list the fields in the same order and with the same types. CREATOR is what
 * Android calls to rebuild an instance from that stream.
 */
package com.pritevo.anycam.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudConditonBean implements Parcelable {

    /**
     * Android finds this public static field by name when unparceling; createFromParcel hands the
     * Parcel to the protected constructor, which reads the stream in write order.
     */
    public static final Creator<CloudConditonBean> CREATOR = new Creator<CloudConditonBean>() {
        @Override
        public CloudConditonBean createFromParcel(Parcel in) {
            return new CloudConditonBean(in);
        }

        @Override
        public CloudConditonBean[] newArray(int size) {
            return new CloudConditonBean[size];
        }
    };
    /**
     * 是否在使用云模式
     */
    private boolean isUseing;
    /**
     * 是否需要刷新
     */
    private boolean isFreshCloud;
    /**
     * 推流后是否不需要连接
     */
    private boolean noConintue;
    /**
     * 触发类型
     */
    private String triggertype;
    /**
     * Gid号
     */
    private String gid;
    /**
     * 访问账号
     */
    private String deviceaccount;
    /**
     * 访问密码
     */
    private String devicepswd;
    /**
     * 是否允许视频回放
     */
    private boolean isCloudRecordEnable;

    /**
     * Nested Parcelable written last; it may stay null, since writeParcelable and readParcelable
     * carry a null marker for it.
     */
    private DeviceInfo deviceInfo;

    public boolean isCloudRecordEnable() {
        return isCloudRecordEnable;
    }

    public void setCloudRecordEnable(boolean cloudRecordEnable) {
        isCloudRecordEnable = cloudRecordEnable;
    }

    public boolean isUseing() {
        return isUseing;
    }

    public void setUseing(boolean useing) {
        isUseing = useing;
    }

    public boolean isFreshCloud() {
        return isFreshCloud;
    }

    public void setFreshCloud(boolean freshCloud) {
        isFreshCloud = freshCloud;
    }

    public boolean isNoConintue() {
        return noConintue;
    }

    public void setNoConintue(boolean noConintue) {
        this.noConintue = noConintue;
    }

    public String getTriggertype() {
        return triggertype;
    }

    public void setTriggertype(String triggertype) {
        this.triggertype = triggertype;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getDeviceaccount() {
        return deviceaccount;
    }

    public void setDeviceaccount(String deviceaccount) {
        this.deviceaccount = deviceaccount;
    }

    public String getDevicepswd() {
        return devicepswd;
    }

    public void setDevicepswd(String devicepswd) {
        this.devicepswd = devicepswd;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Leaves every flag false and every reference null; callers fill the bean through the setters.
     */
    public CloudConditonBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte each, 1 or 0, which is the form read back below; the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.isUseing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFreshCloud ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noConintue ? (byte) 1 : (byte) 0);
        dest.writeString(this.triggertype);
        dest.writeString(this.gid);
        dest.writeString(this.deviceaccount);
        dest.writeString(this.devicepswd);
        dest.writeByte(this.isCloudRecordEnable ? (byte) 1 : (byte) 0);
        // Passing flags on lets DeviceInfo.writeToParcel see the same write flags as this call.
        dest.writeParcelable(this.deviceInfo, flags);
    }

    protected CloudConditonBean(Parcel in) {
        this.isUseing = in.readByte() != 0;
        this.isFreshCloud = in.readByte() != 0;
        this.noConintue = in.readByte() != 0;
        this.triggertype = in.readString();
        this.gid = in.readString();
        this.deviceaccount = in.readString();
        this.devicepswd = in.readString();
        this.isCloudRecordEnable = in.readByte() != 0;
        // DeviceInfo's class loader is passed so the nested object's class can be resolved when
        // the parcel is read, including in another process.
        this.deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
    }
}
