// Stand-in for the ad SDK's device information, v1 (vendor SDK, not served): every getter reads
// the platform (Build, Locale, TimeZone, display, connectivity, file system, memory).
package xyz.calretra.common.info;

import android.content.Context;

import xyz.calretra.common.v2.dev.DeviceObtainManager;
import xyz.calretra.common.v2.dev.info.DeviceUtil;
import xyz.calretra.common.v2.dev.info.NetworkUtil;
import xyz.calretra.common.v2.dev.info.ScreenUtil;

public class DeviceInfo {
    private static DeviceInfo sInstance;
    private final Context mContext;

    private DeviceInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (sInstance == null) sInstance = new DeviceInfo(context);
        return sInstance;
    }

    public long getTimeStamp() { return System.currentTimeMillis(); }
    public int getDeviceType() { return DeviceUtil.getDeviceType(mContext); }
    public String getDeviceName() { return DeviceUtil.getDeviceName(mContext); }
    public String getSdkid() { return String.valueOf(DeviceObtainManager.getInstance().getGlobalInstance(mContext).getDeveloperTag()); }
    public String getOs() { return String.valueOf(DeviceUtil.getOS()); }
    public String getCountry() { return DeviceUtil.getCountryCode(mContext); }
    public int getCountry_CN() { return Integer.parseInt(DeviceUtil.getCountryCode(mContext)); }
    public String getTimeZone() { return DeviceUtil.getTimeZone(); }
    public String getLanguage() { return DeviceUtil.getLanguage(); }
    public String getConnectType() { return String.valueOf(NetworkUtil.getConnectType(mContext)); }
    public String getCarrier() { return DeviceUtil.getCarrier(mContext); }
    public String getOsVersion() { return DeviceUtil.getAndroidRelease(); }
    public int getResolutionWidth() { return ScreenUtil.getScreenWidth(mContext); }
    public int getResolutionHeight() { return ScreenUtil.getScreenHeight(mContext); }
    public String getManufacturer() { return DeviceUtil.getManufacturer(); }
    public String getBrand() { return DeviceUtil.getBrand(); }
    public String getModel() { return DeviceUtil.getModel(); }
    public String getBootMark() { return DeviceUtil.getDeviceUpdateMark(); }
    public String getUpdateMark() { return DeviceUtil.getDeviceUpdateMark(); }
    public String getFileMark() { return String.valueOf(DeviceUtil.getFileMark()); }
    public String getHardDiskSize() { return DeviceUtil.getHardDisk(); }
    public String getPhysicalMemory() { return DeviceUtil.getPhysicalMemory(mContext); }
    public String getOaid() { return ""; }
    public String getGaid() { return DeviceObtainManager.getInstance().getGlobalInstance(mContext).getGAID(); }
    public int getIsDevelop() { return DeviceObtainManager.getInstance().getGlobalInstance(mContext).getDeveloperState(); }
}
