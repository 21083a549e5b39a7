/*
 * Classifies the device as Smartisan, Hisense or Sony by checking, in that order, the brand with
 * its system version, a package's service, and a vendor service action, then caches the first
 * match. getDeviceType is the entry point, and both private helpers return false on any error. It
 * reads PushConfig.appContext, so that context must be set before the first call.
 */
package com.quaberel.sdk.vendor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quaberel.sdk.core.CoreConsts;
import com.quaberel.sdk.core.PushConfig;

import java.lang.reflect.Method;

public final class DeviceVendor {
	public static final String smartisanBrand = "Smartisan".toLowerCase();

	/**
	 * This stays at the NONE code when no vendor matches, so each later call probes again.
	 */
	private static int cachedDeviceType = CoreConsts.Device.NONE.code;

	public static int getDeviceType(){
		if(cachedDeviceType == CoreConsts.Device.NONE.code){
			if(isSmartisanVersionSupported()){ //Smartisan设备
				cachedDeviceType = CoreConsts.Device.SMARTISAN.code;
			}
			else if(isHmctPushInstalled()){ //海信设备
				cachedDeviceType = CoreConsts.Device.HISENSE.code;
			}
			else{
				String brand = Build.BRAND.toLowerCase();
				if(!TextUtils.isEmpty(brand) && brand.contains("sony")){
					Intent intent = new Intent("com.sonymobile.action.service.DEVICE_SDK_INFO");
					// A Sony brand alone leaves the type unset; a service for the vendor action
					// must also resolve.
					ResolveInfo sdkInfo = PushConfig.appContext.getPackageManager().resolveService(intent, 64);
					if(sdkInfo != null && sdkInfo.serviceInfo != null){
						cachedDeviceType = CoreConsts.Device.SONY.code;
					}
				}
			}
		}
		return cachedDeviceType;
	}

	/**
	 * 获取Smartisan设备版本号，判断是否不低于最低支持版本
	 */
	private static boolean isSmartisanVersionSupported(){
		final int ERROR_NONE = 0;
		final int SMARTISAN_OS_TOO_LOW = -1;
		final int SMARTISAN_VER_UNRECOGNIZED = -2;
		final String minSmartisanOSVersion = "7.2.0";

		int errorStatus = ERROR_NONE;
		try {
			String brand = Build.BRAND;
			if (!TextUtils.equals(smartisanBrand, brand.toLowerCase())) {
				return false;
			}
			String versionTag = "ro.smartisan.version";
			Class<?> classType = Class.forName("android.os.SystemProperties");
			Method method = classType.getMethod("get", new Class[]{String.class, String.class});
			method.setAccessible(true); //Supress Access Control Check
			String versionNumber = (String) method.invoke(null, new Object[]{versionTag, "unknown"});

			//版本号裁剪，去除其他信息
			versionNumber = versionNumber.split("-")[0];
			String version1 = versionNumber.trim();
			String version2 = minSmartisanOSVersion.trim();

			// "unknown", the default when the property is absent, fails this pattern and yields
			// the unrecognized status, so the method returns false.
			if(version1.matches("([0-9]+)?((\\.[0-9]+)*)?")
					&& version2.matches("([0-9]+)?((\\.[0-9]+)*)?")) {
				String[] tt1 = version1.split("\\.");
				String[] tt2 = version2.split("\\.");
				int length1 = tt1.length;
				int length2 = tt2.length;
				int maxLength = length1 > length2 ? length1 : length2;
				// Components are compared left to right: 7.1.5 against 7.2.0 stops at 1 < 2 and
				// returns false, while an equal string ends the loop with status 0 and returns
				// true.
				for(int idx=0; idx < maxLength; ++idx) {
					if(idx < length1 && idx < length2) {
						int num1 = Integer.parseInt(tt1[idx]);
						int num2 = Integer.parseInt(tt2[idx]);
						if(num1 > num2)
							return (errorStatus >= 0);
						if(num1 < num2) {
							errorStatus = SMARTISAN_OS_TOO_LOW;
							return (errorStatus >= 0);
						}
						continue;
					} else if(length1 > length2) {
						errorStatus = 0;
						for(; idx < length1; ++idx)
							if(Integer.parseInt(tt1[idx]) > 0)
								errorStatus = 1;
						return (errorStatus >= 0);
					} else {
						errorStatus = 0;
						for(; idx < length2; ++idx)
							if( Integer.parseInt(tt2[idx]) > 0)
								errorStatus = -1;
						return (errorStatus >= 0);
					}
				}
			} else {
				errorStatus = SMARTISAN_VER_UNRECOGNIZED;
			}
		}
		catch(Throwable e){
			e.getMessage();
			return false;
		}
		return (errorStatus >= 0);
	}

	/**
	 * 判断设备上是否有海信push服务(com.hmct.push)
	 */
	private static boolean isHmctPushInstalled(){
		try{
			PackageManager pm = PushConfig.appContext.getPackageManager();
			Intent intent = new Intent();
			intent.setPackage("com.hmct.push");
			ResolveInfo ret = pm.resolveService(intent, 64);
			return (ret != null);
		}catch(Throwable e){
			e.getMessage();
		}
		return false;
	}
}
