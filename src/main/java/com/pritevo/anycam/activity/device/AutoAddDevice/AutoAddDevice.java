package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.device.manager.DeviceManager;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.activity.video.aiLight.GlnkAiLightActivity;
import com.pritevo.anycam.activity.video.dual.DualChannelActivity;
import com.pritevo.anycam.activity.welcome.ActivityStack;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;
import com.hjq.toast.ToastUtils;
import com.jaldezo.fisheye.YuyanNewActivity;

/**
 * Adds a camera to the signed-in account (the server first, then the device list and the local
 * database, with the default user and, when none is given, the default password) and then opens
 * the player that fits the camera's functions.
 */
public class AutoAddDevice {

    public void addNewDevice(final String gid, final String pwd, Context context) {
        // A screen that is closing (e.g. DeviceBlueAddActivity after returning to the main page)
        // cannot show the progress dialog: the screen on top is used instead.
        AppActivity activity = context instanceof AppActivity && !((AppActivity) context).isFinishing()
                ? (AppActivity) context : ActivityStack.getTopActivityNoRemove();
        if (activity == null) {
            return;
        }
        final Context appContext = activity.getApplicationContext();
        final DeviceManager manager = DeviceManager.getInstance(activity);
        DialogUtil.instance().showLoadingDialog(activity, R.string.commiting);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3: // the server added it
                        manager.addDefaultDeviceToDb((MessageInfo) msg.obj, gid, pwd);
                        playWhenKnown(manager, appContext, gid, 20);
                        break;
                    case 4: // refused; the message has been shown
                        DialogUtil.dismissDialog();
                        break;
                    case 999: // no answer
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.network_fail_try);
                        break;
                }
            }
        };
        manager.addDefaultDeviceToNet(gid, pwd, handler, new DeviceManager.DeviceManagerListener() {
            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * The add connection asks the camera for its functions, which pick the player and the settings
     * rows: it is kept until they came (or 5 s passed, for a camera that doesn't answer).
     */
    private void playWhenKnown(DeviceManager manager, Context appContext, String gid, int tries) {
        if (Constants.getFuntionforDeviceno(gid) == null && tries > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> playWhenKnown(manager, appContext, gid, tries - 1), 250);
            return;
        }
        manager.stopAddConnect();
        DialogUtil.dismissDialog();
        AppActivity top = ActivityStack.getTopActivityNoRemove();
        playDevice(top != null ? top : appContext, gid);
    }

    /** Opens the camera's player: panorama or fisheye, light without video, dual lens, or the plain one. */
    public void playDevice(Context context, String gid) {
        DeviceInfo info = null;
        for (DeviceInfo item : Constants.listServer) {
            if (item.getDevno().equalsIgnoreCase(gid)) {
                info = item;
                break;
            }
        }
        if (info == null) {
            return;
        }
        DevFunInfo fun = Constants.getFuntionforDeviceno(info.getDevno());
        boolean isPanorama = fun != null && fun.getPanorama() == 1;
        boolean isFish = fun != null && fun.getFishEye() == 1
                || info.getDevno().length() > 3 && info.getDevno().startsWith("v3");
        boolean isBulb = fun != null && fun.getBulb() == 1;
        DeviceStatusManager.DeviceStatusObject status = DeviceStatusManager.getInstance().getStatusMap().get(info.getDevno());

        Intent intent = new Intent();
        if (isPanorama || isFish) {
            intent.setClass(context, YuyanNewActivity.class);
            intent.putExtra("device", info);
            intent.putExtra("isV7", isPanorama);
        } else if (fun != null && fun.getNoVideo() == 1) {
            intent.setClass(context, GlnkAiLightActivity.class);
            intent.putExtra("device", info);
        } else if (fun != null && fun.getDualChanPTZ() == 1) {
            intent.setClass(context, DualChannelActivity.class);
            intent.putExtra("isSingleView", true);
        } else {
            intent.setClass(context, GlnkPlayActivity.class);
            intent.putExtra("isSingleView", true);
        }
        intent.putExtra("gid", info.getDevno());
        intent.putExtra("user", info.getDevuser());
        intent.putExtra("pswd", info.getDevpwd());
        intent.putExtra("gidtype", "1");
        intent.putExtra("isBulb", isBulb);
        intent.putExtra("deviceStatus", status == null ? 0 : status.getDevStatus());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
