package com.pritevo.anycam.api.network;

import androidx.lifecycle.LifecycleOwner;

import com.jaldezo.ltpushtwo.main.LTAliPushServices;
import com.jaldezo.ltpushtwo.main.LTCallbackAliPushServicesDelegate;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.PushDeviceInfo;
import com.pritevo.anycam.utils.ULog;

import java.util.ArrayList;
import java.util.List;

/**
 * Which devices' alarms this phone shows. loginIn writes, for every device of the account, whether
 * its alarms are wanted (the user's push switch) into the push table and Constants.pushList, which
 * the push receivers read; loginOut clears them and cancels the push service for the account.
 */
public class RegisterDeviceNotifcation {
	private static final String TAG = "RegisterDeviceNotifcation";
	private static final RegisterDeviceNotifcation instance = new RegisterDeviceNotifcation();

	private LifecycleOwner owner;
	private Recevier recevier;

	public interface Recevier {
		void loadFinish();
	}

	private RegisterDeviceNotifcation() {
	}

	public static RegisterDeviceNotifcation getInstance() {
		return instance;
	}

	/** The screen the registration belongs to; it is dropped when that screen is destroyed. */
	public void setLifecycleOwner(LifecycleOwner owner) {
		if (owner != null && owner != this.owner) {
			NotificationLifeManager.bind(owner);
		}
		this.owner = owner;
	}

	public void setRecevier(Recevier recevier) {
		this.recevier = recevier;
	}

	public void loginIn() {
		List<PushDeviceInfo> list = new ArrayList<PushDeviceInfo>();
		for (DeviceInfo device : Constants.listServer) {
			PushDeviceInfo info = new PushDeviceInfo();
			info.setDid(device.getDid());
			info.setDevno(device.getDevno());
			info.setDevname(device.getDevname());
			info.setComid(device.getComid());
			info.setGwflag(device.getGwflag());
			info.setFlag(Constants.getLocalPushChecked(device.getDevno()) ? "1" : "0");
			list.add(info);
		}
		savePushList(list);
		if (recevier != null) {
			recevier.loadFinish();
		}
	}

	public void loginOut() {
		loginOut(Constants.userName);
	}

	public void loginOut(String userName) {
		ULog.i(TAG, "loginOut " + userName);
		savePushList(new ArrayList<PushDeviceInfo>());
		LTAliPushServices.getSingleton().cancelDevicesPushService(new LTCallbackAliPushServicesDelegate() {
			@Override
			public void callbackExcute_succeed(String errorCode, String msg) {
				ULog.i(TAG, "cancel push " + errorCode + " " + msg);
			}

			@Override
			public void callbackExcute_failed(String errorCode, String msg) {
				ULog.w(TAG, "cancel push failed " + errorCode + " " + msg);
			}
		});
	}

	private void savePushList(List<PushDeviceInfo> list) {
		Constants.pushList = list;
		DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
		try {
			db.deleteAll(PushDeviceInfo.class);
			if (!list.isEmpty()) {
				db.saveAll(list);
			}
		} catch (DbException e) {
			ULog.w(TAG, "savePushList " + e);
		} finally {
			db.close();
		}
	}
}
