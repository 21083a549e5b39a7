/*
 * Keeps one shared manager bound to an activity and sends add requests to a DeviceAddDelegate
 * built with that activity. The add methods fill in defaults: user admin, password 123456 when
 * blank, the gid as the name and gid type "1". showDevice picks the player screen for a device
 * from its cached function info and status, then starts it from the given activity.
 */
package com.pritevo.anycam.activity.device.manager;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.activity.welcome.ActivityStack;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;
import com.jaldezo.fisheye.YuyanNewActivity;

public class DeviceManager {
    private static String TAG = "DeviceManager";
    /**
     * Each new instance brings its own delegate, so stopAddConnect reaches only the channel opened
     * through the current instance.
     */
    private static DeviceManager sInstance;
    private AppActivity mContext;
    private final DeviceAddDelegate mAddDelegate;

    private DeviceManager(AppActivity context) {
        mContext = context;
        mAddDelegate = new DeviceAddDelegate(context);
    }

    public static DeviceManager getInstance(AppActivity context) {
        // Double-checked creation: an instance bound to another activity that is neither finishing
        // nor destroyed is kept. Example: while activity A is alive, a call from B returns A's
        // manager.
        if (sInstance == null || (sInstance.mContext != context && (sInstance.mContext.isFinishing() || sInstance.mContext.isDestroyed()))) {
            synchronized (DeviceManager.class) {
                if (sInstance == null || (sInstance.mContext != context && (sInstance.mContext.isFinishing() || sInstance.mContext.isDestroyed()))) {
                    sInstance = new DeviceManager(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * 添加默认用户和密码的设备到Server
     *
     * @param gid
     * @param pwd
     * @param handler
     * @param listener
     */
    public void addDefaultDeviceToNet(String gid, String pwd, Handler handler, final DeviceManagerListener listener) {
        // Example: pwd "" becomes "123456", and gid "A1" is sent as both the device number and the
        // name, with user admin and gid type "1".
        pwd = TextUtils.isEmpty(pwd) ? "123456" : pwd;
        mAddDelegate.addDeviceToNet(gid, "admin", gid, pwd, "1", handler, listener);
    }

    /**
     * Returns a new DeviceInfo with the same defaults rather than the object stored in the list,
     * so it carries no did or comid.
     */
    public DeviceInfo addDefaultDeviceToDb(MessageInfo mi, String gid, String pwd) {
        pwd = TextUtils.isEmpty(pwd) ? "123456" : pwd;
        mAddDelegate.addDeviceToDb(mi, gid, gid, "admin", pwd, "1");

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDevno(gid);
        deviceInfo.setDevuser("admin");
        deviceInfo.setDevname(gid);
        deviceInfo.setDevpwd(pwd);
        deviceInfo.setGidtype("1");
        return deviceInfo;
    }

    public void stopAddConnect() {
        mAddDelegate.stopConnect();
    }

    /**
     * Looks for an exact devno match in Constants.listServer; a null list yields false.
     */
    public boolean checkDeviceIsAdded(String gid) {
        boolean isGidAdded = false;
        if (Constants.listServer != null) {
            for (DeviceInfo val : Constants.listServer) {

                if (val.getDevno().equals(gid)) {
                    isGidAdded = true;
                }
            }
        }
        return isGidAdded;
    }

    /**
     * Uses the cached entry with the same devno when there is one, so the stored fields go into
     * the intent. The order of choice is panorama, fish-eye, bulb, then the plain player.
     */
    public void showDevice(AppActivity mContext, DeviceInfo devInfo) throws NullPointerException{
        // With no status entry for this devno, statusObject is null and the call below throws; the
        // catch keeps deviceStatus at 0.
        DeviceStatusManager.DeviceStatusObject statusObject = DeviceStatusManager.getInstance().getStatusMap().get(devInfo.getDevno());
        int deviceStatus = 0;
        try{
            deviceStatus = statusObject.getDevStatus();
        }catch(Exception e){
            e.printStackTrace();
        }

        // Constants.listServer must not be null here.
        for(DeviceInfo info : Constants.listServer){
            if(devInfo.getDevno().equals(info.getDevno())){
                devInfo = info;
                break;
            }
        }

        if(Constants.listFuntions != null){
            boolean isPanoramic = false;
            boolean isFishEye = false;
            boolean isBulb = false;
            // Only the first function entry with this devno is read.
            for(DevFunInfo funInfo : Constants.listFuntions){
                if(devInfo.getDevno().equals(funInfo.getDevno())){
                    int panorama = funInfo.getPanorama();//是否是全景
                    int fisheye = funInfo.getFishEye();//是否是鱼眼
                    int bulb = funInfo.getBulb();//是否是灯泡
                    if(bulb == 1){
                        isBulb = true;
                    }
                    if(panorama == 1){
                        isPanoramic = true;
                    }
                    if(fisheye == 1){
                        isFishEye = true;
                    }
                    break;
                }
            }
            // A devno longer than three characters that starts with "v3" opens as fish-eye even
            // without function flags. Example: "v3AB12" opens YuyanNewActivity.
            if(devInfo.getDevno().length() > 3 && devInfo.getDevno().substring(0, 2).equals("v3")){
                isFishEye = true;
            }
            // Panoramic and fish-eye devices both open YuyanNewActivity; panoramic adds isV7 true,
            // and fish-eye adds isBulb instead.
            if(isPanoramic){
                Intent intent = new Intent(ActivityStack.getTopActivityNoRemove(), YuyanNewActivity.class);
                intent.putExtra("device", devInfo);
                intent.putExtra("gid", devInfo.getDevno());
                intent.putExtra("user", devInfo.getDevuser());
                intent.putExtra("pswd", devInfo.getDevpwd());
                intent.putExtra("gidtype", "1");
                intent.putExtra("isV7", true);
                intent.putExtra("deviceStatus", deviceStatus);
                mContext.startActivity(intent);
                return;
            }else if(isFishEye){//鱼眼
                Intent intent = new Intent(ActivityStack.getTopActivityNoRemove(), YuyanNewActivity.class);
                intent.putExtra("device", devInfo);
                intent.putExtra("gid", devInfo.getDevno());
                intent.putExtra("user", devInfo.getDevuser());
                intent.putExtra("pswd", devInfo.getDevpwd());
                intent.putExtra("gidtype", "1");
                intent.putExtra("isBulb", isBulb);
                intent.putExtra("deviceStatus", deviceStatus);
                mContext.startActivity(intent);
                return;
            }else if(isBulb){
                // Only this branch checks for a missing top activity, and it returns without
                // starting anything.
                AppActivity  topActivity = ActivityStack.getTopActivityNoRemove();
                if(topActivity == null){
                    return;
                }
                Intent intent = new Intent(topActivity,GlnkPlayActivity.class);
                intent.putExtra("device", devInfo);
                intent.putExtra("gid", devInfo.getDevno());
                intent.putExtra("user", devInfo.getDevuser());
                intent.putExtra("pswd", devInfo.getDevpwd());
                intent.putExtra("gidtype", "1");
                intent.putExtra("isBulb", isBulb);
                intent.putExtra("isSingleView",true);
                intent.putExtra("deviceStatus", deviceStatus);
                mContext.startActivity(intent);
                return;
            }
        }
        // Reached when no function list is loaded or no flag is set; this intent carries no device
        // extra.
        Intent intent = new Intent(ActivityStack.getTopActivityNoRemove(), GlnkPlayActivity.class);
        intent.putExtra("gid", devInfo.getDevno());
        intent.putExtra("user", devInfo.getDevuser());
        intent.putExtra("pswd", devInfo.getDevpwd());
        intent.putExtra("gidtype", "1");
        intent.putExtra("isSingleView",true);
        intent.putExtra("deviceStatus", deviceStatus);
        mContext.startActivity(intent);
    }


    /**
     * Receives the error text for each failed check in postServer.
     */
    public interface DeviceManagerListener {
        public void onError(String message);
    }
}
