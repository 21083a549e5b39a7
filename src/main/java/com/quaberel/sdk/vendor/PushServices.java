/*
 * Looks up a vendor push service and the app's display label through the package manager; a
 * successful push lookup stores the service's package and class names in shared PushConfig fields.
 */
package com.quaberel.sdk.vendor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quaberel.sdk.core.PushConfig;

public final class PushServices {
	//查找推送服务并记录其包名和服务名
	public static boolean hasGetuiPushService(Context context) {
		PackageManager pm = context.getPackageManager();
		ResolveInfo gesinfo = null;
		Intent intent = new Intent("com.getui.vendor.action.push");

		try {
			gesinfo = pm.resolveService(intent, 64);
			if(gesinfo != null){
				PushConfig.packageName = gesinfo.serviceInfo.packageName;
				PushConfig.serviceName = gesinfo.serviceInfo.name;
				return true;
			}
		} catch (Throwable t){
		}
		return false;
	}

	/**
	 * Returns an empty string on any failure, for example when the app has no label resource and
	 * the lookup of id 0 throws.
	 */
	public static String getAppLabel(Context context) {
		try {
			int label = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
					.applicationInfo.labelRes;
			return context.getResources().getString(label);
		} catch (Throwable t) {
			return "";
		}
	}
}
