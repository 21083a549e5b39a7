/*
 * Keeps one DeviceStatusObject per device gid in a single shared map, made on the first report for
 * that device and updated in place afterwards. onChanged stores the online status and
 * onPushSvrInfo the push server address and port, and each then broadcasts through send. Only
 * onChanged also posts the EventBus event. Readers get the live map itself from getStatusMap.
 */
package com.pritevo.anycam.utils.LTUtils;

import android.content.Intent;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.activity.main.DeviceStatusEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ConcurrentHashMap;

import glnk.io.OnDeviceStatusChangedListener;

/**
 * Online state of every device the camera SDK tracks (SDKinitUtil registers it with GlnkClient).
 * Each change is kept in the status map, broadcast to the app's screens as
 * "com.jaldezo.DeviceStatusManager.OnChanged.CALL" / "...onPushSvrInfo.CALL" with extra "devId",
 * and posted as a DeviceStatusEvent.
 */
public class DeviceStatusManager implements OnDeviceStatusChangedListener {
    private static final DeviceStatusManager instance = new DeviceStatusManager();
    /**
     * Keyed by gid and handed out as is by getStatusMap, not copied.
     */
    private final ConcurrentHashMap<String, DeviceStatusObject> statusMap = new ConcurrentHashMap<String, DeviceStatusObject>();

    public static class DeviceStatusObject {
        private int devStatus;
        private String devPushSvrIp;
        private int devPushSvrPort;

        public int getDevStatus() {
            return devStatus;
        }

        public String getDevPushSvrIp() {
            return devPushSvrIp;
        }

        public int getDevPushSvrPort() {
            return devPushSvrPort;
        }
    }

    private DeviceStatusManager() {
    }

    public static DeviceStatusManager getInstance() {
        return instance;
    }

    public ConcurrentHashMap<String, DeviceStatusObject> getStatusMap() {
        return statusMap;
    }

    /**
     * Returns the entry for gid, adding an empty one first; when two threads add at once,
     * putIfAbsent keeps the first and both use it.
     */
    private DeviceStatusObject objectOf(String gid) {
        DeviceStatusObject object = statusMap.get(gid);
        if (object == null) {
            object = new DeviceStatusObject();
            DeviceStatusObject prior = statusMap.putIfAbsent(gid, object);
            if (prior != null) object = prior;
        }
        return object;
    }

    @Override
    public void onChanged(String gid, int status) {
        // The map is updated before the broadcast, so a receiver that looks up the devId it gets
        // finds the new status.
        objectOf(gid).devStatus = status;
        send("com.jaldezo.DeviceStatusManager.OnChanged.CALL", gid);
        EventBus.getDefault().post(new DeviceStatusEvent(gid, status));
    }

    @Override
    public void onPushSvrInfo(String gid, String ip, int port) {
        DeviceStatusObject object = objectOf(gid);
        object.devPushSvrIp = ip;
        object.devPushSvrPort = port;
        send("com.jaldezo.DeviceStatusManager.onPushSvrInfo.CALL", gid);
    }

    private void send(String action, String gid) {
        GlnkApplication app = GlnkApplication.getApp();
        Intent intent = new Intent(action);
        // Limits the broadcast to this app's own receivers.
        intent.setPackage(app.getPackageName());
        intent.putExtra("devId", gid);
        app.sendBroadcast(intent);
    }
}
