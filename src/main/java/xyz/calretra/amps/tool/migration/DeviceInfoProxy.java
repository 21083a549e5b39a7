/*
 * Provides device, screen, network and identifier readings through one set of static getters. Each
 * call chooses between the v1 DeviceInfo singleton and DeviceInfoUtil, or the v2 utilities
 * DeviceUtil, ScreenUtil, NetworkUtil, OAIDHelper and DeviceObtainManager. Every method checks the
 * migration plan first and then delegates, adapting v2 return types to the v1 signatures with
 * String.valueOf or Integer.parseInt. No state is held here, and the v1 branch calls
 * DeviceInfo.getInstance(context) anew on each read. initOaid is the initialisation counterpart of
 * getOaid and covers the same two OAID sources in v2 mode.
 */
package xyz.calretra.amps.tool.migration;

import android.content.Context;

import xyz.calretra.amps.plan.TestPlanMediation;
import xyz.calretra.common.info.DeviceInfo;
import xyz.calretra.common.info.deviceinfo.DeviceInfoUtil;
import xyz.calretra.common.v2.dev.DeviceObtainManager;
import xyz.calretra.common.v2.dev.IDeviceInterface;
import xyz.calretra.common.v2.dev.info.DeviceUtil;
import xyz.calretra.common.v2.dev.info.NetworkUtil;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.dev.oaid.OAIDHelper;

/**
 * 设备信息代理
 * 根据测试计划动态切换v1 DeviceInfo单例 / v2各工具类
 */
public class DeviceInfoProxy {

    private DeviceInfoProxy() {

    }

    /**
     * The plan is evaluated on every call, so each getter can take a different branch if the plan
     * result changes at runtime.
     */
    private static boolean isUseV2() {
        return TestPlanMediation.getInstance().isExecuteBetaPlan(TestPlanMediation.PlanIdEnum.COMMON_SDK_V2_MIGRATION_PLAN_ID);
    }

    public static long getTimeStamp(Context context) {
        if(isUseV2()) {
            // The v2 branch reads the wall clock directly, in milliseconds since the epoch, so the
            // context is not used.
            return System.currentTimeMillis();
        } else {
            // v1 goes through the DeviceInfo singleton obtained with this context.
            return DeviceInfo.getInstance(context).getTimeStamp();
        }
    }

    /**
     * 无需Context的时间戳接口
     */
    public static long getTimeStamp() {
        // Same choice as the Context overload, but the v1 side uses the static DeviceInfoUtil
        // call, so no DeviceInfo instance is touched.
        if(isUseV2()) {
            return System.currentTimeMillis();
        } else {
            return DeviceInfoUtil.getTimeStamp();
        }
    }

    public static void initOaid(Context context) {
        if(isUseV2()) {
            // Both the generic and the Honor OAID sources are initialised. This matches getOaid,
            // which reads the Honor value first and falls back to the generic one.
            OAIDHelper.getInstance().initOAID(context, true);
            OAIDHelper.getInstance().initHonorOAID(context, true);
        } else {
            DeviceInfoUtil.initOaid(context);
        }
    }

    public static int px2dip(Context context, float pxValue){
        if(isUseV2()) {
            // Returns 0 when the density dpi reads as zero. Otherwise px / density is rounded half
            // up by adding 0.5 before the int cast. For example, 101 px at density 2.0 gives 50.5
            // + 0.5 = 51.0, so the result is 51.
            if (ScreenUtil.getDensityDpi(context) != 0) {
                final float scale = ScreenUtil.getDensity(context);
                return (int) (pxValue / scale + 0.5f);
            } else {
                return 0;
            }
        } else {
            return DeviceInfoUtil.px2dip(context, pxValue);
        }
    }

    public static int dip2px(Context context, float dpValue){
        if(isUseV2()) {
            // Unlike px2dip, there is no density check, but a zero density still yields 0 because
            // 0.5 truncates to 0. For example, 7 dp at density 1.5 gives 10.5 + 0.5 = 11.0, so the
            // result is 11.
            final float scale = ScreenUtil.getDensity(context);
            return (int) (dpValue * scale + 0.5f);
        } else {
            return DeviceInfoUtil.dip2px(context, dpValue);
        }
    }

    public static int getDeviceType(Context context){
        if(isUseV2()) {
            return DeviceUtil.getDeviceType(context);
        } else {
            return DeviceInfo.getInstance(context).getDeviceType();
        }
    }

    public static String getDeviceName(Context context){
        if(isUseV2()) {
            return DeviceUtil.getDeviceName(context);
        } else {
            return DeviceInfo.getInstance(context).getDeviceName();
        }
    }

    public static String getSdkId(Context context){
        if(isUseV2()) {
            // The developer tag is turned into text with String.valueOf. When no global device
            // instance is available, an empty string is returned instead of null.
            IDeviceInterface deviceInterface = DeviceObtainManager.getInstance().getGlobalInstance(context);
            return deviceInterface != null ? String.valueOf(deviceInterface.getDeveloperTag()) : "";
        } else {
            return DeviceInfo.getInstance(context).getSdkid();
        }
    }

    public static String getOs(Context context){
        if(isUseV2()) {
            // getOS is converted to its String form to fit the v1 return type.
            return String.valueOf(DeviceUtil.getOS());
        } else {
            return DeviceInfo.getInstance(context).getOs();
        }
    }

    public static String getCountry(Context context){
        if(isUseV2()) {
            return DeviceUtil.getCountryCode(context);
        } else {
            return DeviceInfo.getInstance(context).getCountry();
        }
    }

    public static int getCountryCN(Context context){
        if(isUseV2()) {
            // The v2 country code is parsed into an int to match v1's getCountry_CN. parseInt
            // throws NumberFormatException for a null or non-numeric code, and nothing here
            // catches it.
            return Integer.parseInt(DeviceUtil.getCountryCode(context));
        } else {
            return DeviceInfo.getInstance(context).getCountry_CN();
        }
    }

    public static String getTimeZone(Context context){
        if(isUseV2()) {
            return DeviceUtil.getTimeZone();
        } else {
            return DeviceInfo.getInstance(context).getTimeZone();
        }
    }

    public static String getLanguage(Context context){
        if(isUseV2()) {
            return DeviceUtil.getLanguage();
        } else {
            return DeviceInfo.getInstance(context).getLanguage();
        }
    }

    public static int getConnectType(Context context){
        if(isUseV2()) {
            return NetworkUtil.getConnectType(context);
        } else {
            // v1 keeps the connect type as a String. A null value maps to 0; otherwise the text is
            // parsed to an int, and parseInt throws if it is not numeric. The singleton is fetched
            // twice, once for the check and once for the parse.
            if(DeviceInfo.getInstance(context).getConnectType() != null) {
                return Integer.parseInt(DeviceInfo.getInstance(context).getConnectType());
            }
            return 0;
        }
    }

    public static String getCarrier(Context context){
        if(isUseV2()) {
            return DeviceUtil.getCarrier(context);
        } else {
            return DeviceInfo.getInstance(context).getCarrier();
        }
    }

    public static String getOsVersion(Context context){
        if(isUseV2()) {
            return DeviceUtil.getAndroidRelease();
        } else {
            return DeviceInfo.getInstance(context).getOsVersion();
        }
    }

    public static int getResolutionWidth(Context context){
        if(isUseV2()) {
            return ScreenUtil.getScreenWidth(context);
        } else {
            return DeviceInfo.getInstance(context).getResolutionWidth();
        }
    }

    public static int getResolutionHeight(Context context){
        if(isUseV2()) {
            return ScreenUtil.getScreenHeight(context);
        } else {
            return DeviceInfo.getInstance(context).getResolutionHeight();
        }
    }

    public static String getManufacturer(Context context){
        if(isUseV2()) {
            return DeviceUtil.getManufacturer();
        } else {
            return DeviceInfo.getInstance(context).getManufacturer();
        }
    }

    public static String getBrand(Context context){
        if(isUseV2()) {
            return DeviceUtil.getBrand();
        } else {
            return DeviceInfo.getInstance(context).getBrand();
        }
    }

    public static String getModel(Context context){
        if(isUseV2()) {
            return DeviceUtil.getModel();
        } else {
            return DeviceInfo.getInstance(context).getModel();
        }
    }

    public static String getBootMark(Context context){
        if(isUseV2()) {
            return DeviceUtil.getDeviceUpdateMark();
        } else {
            return DeviceInfo.getInstance(context).getBootMark();
        }
    }

    public static String getUpdateMark(Context context){
        if(isUseV2()) {
            return DeviceUtil.getDeviceUpdateMark();
        } else {
            return DeviceInfo.getInstance(context).getUpdateMark();
        }
    }

    public static String getFileMark(Context context){
        if(isUseV2()) {
            // getFileMark is wrapped in String.valueOf to match the v1 String return.
            return String.valueOf(DeviceUtil.getFileMark());
        } else {
            return DeviceInfo.getInstance(context).getFileMark();
        }
    }

    public static String getHardDiskSize(Context context){
        if(isUseV2()) {
            return DeviceUtil.getHardDisk();
        } else {
            return DeviceInfo.getInstance(context).getHardDiskSize();
        }
    }

    public static String getPhysicalMemory(Context context){
        if(isUseV2()) {
            return DeviceUtil.getPhysicalMemory(context);
        } else {
            return DeviceInfo.getInstance(context).getPhysicalMemory();
        }
    }

    public static String getOaid(Context context){
        if(isUseV2()) {
            // The Honor OAID is preferred, and the generic OAID is read only when it is null or
            // empty. The result can still be null or empty if both sources are.
            String oaid = OAIDHelper.getInstance().getHonorOAID(context);
            if (oaid == null || oaid.isEmpty()) {
                oaid = OAIDHelper.getInstance().getOAID(context);
            }
            return oaid;
        } else {
            return DeviceInfo.getInstance(context).getOaid();
        }
    }

    public static String getGaid(Context context){
        if(isUseV2()) {
            IDeviceInterface deviceInterface = DeviceObtainManager.getInstance().getGlobalInstance(context);
            // Returns an empty string, not null, when no global device instance exists.
            return deviceInterface != null ? deviceInterface.getGAID() : "";
        } else {
            return DeviceInfo.getInstance(context).getGaid();
        }
    }

    public static int getIsDevelop(Context context){
        if(isUseV2()) {
            IDeviceInterface deviceInterface = DeviceObtainManager.getInstance().getGlobalInstance(context);
            // Falls back to 0 when no global device instance exists.
            return deviceInterface != null ? deviceInterface.getDeveloperState() : 0;
        } else {
            return DeviceInfo.getInstance(context).getIsDevelop();
        }
    }
}
