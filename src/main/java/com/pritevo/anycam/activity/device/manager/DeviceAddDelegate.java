/*
 * Adds a camera device identified by a gid. addDeviceToNet stores its inputs in fields and
 * registers the gid with GlnkClient. postServer then checks login, network and the cached server
 * list before posting the add request on a pool thread, while startConnect opens a GlnkChannel
 * whose data source asks the device for its function info once connected and saves the reply to
 * the local database. addDeviceToDb takes a MessageInfo whose bean1 and bean2 become the did and
 * comid, records the device in Constants.listServer and the database, and then queries cloud
 * storage status. postServer and the channel callbacks share the fields set by addDeviceToNet, so
 * a second add overwrites them.
 */
package com.pritevo.anycam.activity.device.manager;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TestSplit;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRecordDevice;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.DeviceInfo2;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAddDelegate {
    private static String TAG = "DeviceAddDelegate";

    /**
     * Request and response type codes for the device-info exchange: onConnected sends the request
     * type, and onIOCtrl parses only data that arrives with the response type.
     */
    private final static int TLV_T_GETDEVICEINFO_REQ = 0x4D5;
    private final static int TLV_T_GETDEVICEINFO_RSP = 0x4D6;

    /**
     * Inputs of the latest addDeviceToNet call; postServer reads deviceName and gidType and
     * startConnect reads gid, so they must be set before either one runs.
     */
    private String gid;
    private String user;
    private String deviceName;
    private String pwd;
    private String gidType;
    private AppActivity mContext;
    private Handler handler;
    private DeviceManager.DeviceManagerListener mCallbackListener;
    /**
     * Only one channel is held at a time: startConnect stops any earlier one before replacing it,
     * and stopConnect sets it to null so that onConnected skips sending after a stop.
     */
    private GlnkChannel mChannel;

    public DeviceAddDelegate(AppActivity context) {
        mContext = context;
    }

    /**
     * The gid is registered, postServer checks the input and sends the add request, and
     * startConnect opens a channel to fetch device functions. The channel starts even when
     * postServer returns early, so callers may need stopConnect. Example: a user who is not logged
     * in gets please_login through listenter and handler message 4, and the channel still starts.
     */
    public void addDeviceToNet(final String gid, final String user, final String deviceName, final String pwd, final String gidType, Handler handler, final DeviceManager.DeviceManagerListener listenter) {
        this.gid = gid;
        this.user = user;
        this.deviceName = deviceName;
        this.pwd = pwd;
        this.gidType = gidType;
        this.handler = handler;
        this.mCallbackListener = listenter;

        // Only the number, user and password are filled in, and startConnect reads just the device
        // number.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDevno(gid);
        deviceInfo.setDevuser(user);
        deviceInfo.setDevpwd(pwd);

        GlnkClient.getInstance().addGID(gid);
        postServer(gid, user, pwd, listenter);
        startConnect(deviceInfo);
    }

    private void startConnect(DeviceInfo deviceInfo) {
        if (mChannel != null) {
            stopConnect();
        }
        // The data source keeps its own copy of gid, so replies are filed under the gid that was
        // current when this channel was made.
        mChannel = new GlnkChannel(new MyGlnkDataSource(gid));
        mChannel.setMetaData(deviceInfo.getDevno(), "", "", 0, 3, 0);
        mChannel.setAuthMode(0);
        mChannel.start();
    }

    /**
     * The channel is stopped before it is released; with no channel held, the call does nothing,
     * so repeated calls are harmless.
     */
    public void stopConnect() {
        if (mChannel != null) {
            mChannel.stop();
            mChannel.release();
            mChannel = null;
        }
    }

    /**
     * Each failure (not logged in, no network, gid already in Constants.listServer, name already
     * used there) ends with handler message 4 and an onError message. Otherwise the request runs
     * on the thread pool.
     */
    private void postServer(final String gid, String user, String pwd, DeviceManager.DeviceManagerListener listener) {
        if (!Constants.HasLogin) {
            handler.sendEmptyMessage(4);
            listener.onError(mContext.getResources().getString(R.string.please_login));
            return;
        }
        // The name comes from the field that addDeviceToNet set, not from a parameter.
        final String name = deviceName;
        DbUtils db = DbUtils.create(mContext.getApplicationContext(), GlnkApplication.upgradeListener);
        if (!Constants.HasLogin) {
            DeviceInfo dr = null;
            try {
                dr = db.findFirst(Selector.from(DeviceInfo2.class).where(
                        "devname", "=", name));
                if (dr != null) {
                    handler.sendEmptyMessage(4);
                    listener.onError(mContext.getResources()
                            .getString(R.string.device_name_same));
                    return;
                }
                dr = db.findFirst(Selector.from(DeviceInfo2.class).where(
                        "devno", "=", gid));
                if (dr != null) {
                    handler.sendEmptyMessage(4);
                    listener.onError(mContext.getResources().getString(R.string.already_add));
                    return;
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            DeviceInfo info = new DeviceInfo2();
            info.setDevno(gid);
            info.setDevname(name);
            info.setDevuser(user);
            info.setDevpwd(pwd);
            if (gid.toLowerCase().contains("gw")) {
                info.setGwflag("1");
            } else {
                info.setGwflag("0");
            }
            info.setOwnerflag("0");
            info.setChanums("1");
            info.setPushflag("0");
            info.setOpenflag("0");
            info.setGidtype(gidType);
            GlnkClient.getInstance().addGID(gid);
            DialogUtil.dismissDialog();
            try {
                db.save(info);
                Constants.getListInInfo2(mContext);

                if (Constants.MainisStart) {
                    Intent intentv = new Intent("com.pritevo.anycam.addvice");
                    intentv.putExtra("gid", gid);
                    mContext.sendBroadcast(intentv);
                }

            } catch (DbException e) {
                try {
                    db.save(info);
                    Constants.getListInInfo2(mContext);
                    GlnkClient.getInstance().addGID(gid);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
            } finally {
                db.close();
            }
        } else {
            // On this path the database handle opened above is closed straight away, before any
            // other check.
            db.close();
            if (!NetWorkUtils.isNetwordConnected(mContext)) {
                handler.sendEmptyMessage(4);
                listener.onError(mContext.getResources()
                        .getString(R.string.err_not_network));
                return;
            }

            // The loop checks every cached device without stopping early, and a gid match wins
            // over a name match. Example: the list holds devname "Door" with devno "A1", and
            // adding gid "A1" named "Door" reports already_add.
            boolean isGidAdded = false;
            boolean isNameUsed = false;
            if (Constants.listServer != null) {
                for (DeviceInfo val : Constants.listServer) {
                    if (val.getDevname().equals(name)) {
                        isNameUsed = true;
                    }
                    if (val.getDevno().equals(gid)) {
                        isGidAdded = true;
                    }
                }
            }
            if (isGidAdded) {
                handler.sendEmptyMessage(4);
                listener.onError(mContext.getResources().getString(R.string.already_add));

                //已经添加过该设备
                DeviceInfo devInfo = new DeviceInfo();
                devInfo.setDevno(gid);
                devInfo.setDevname(name);
                devInfo.setDevuser(user);
                devInfo.setDevpwd(pwd);
                devInfo.setGidtype(gidType);

                // Instead of only failing, the known device is opened with the entered
                // credentials; showDevice swaps in the cached entry that has the same devno.
                DeviceManager.getInstance(mContext).showDevice(mContext, devInfo);
                return;
            } else if (isNameUsed) {
                handler.sendEmptyMessage(4);
                listener.onError(mContext.getResources().getString(R.string.device_name_same));
                return;
            }
        }
        if (!Constants.HasLogin) {
            handler.sendEmptyMessage(4);
            listener.onError(mContext.getResources().getString(R.string.please_login));
            return;
        }
        GlnkClient.getInstance().addGID(gid);
        ULog.d(TAG, " postServer 100 = ");
        // The request is sent off the calling thread, and returnCodeResolve reports its outcome
        // through the handler, not through this method.
        MyThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ULog.d(TAG, " run deviceadd  = ");
                // The account sent with the request is Constants.userName, not the device user.
                returnCodeResolve.deviceadd(mContext, Constants.userName, gid, name, user, pwd, gidType, handler);
            }
        });
    }

    /**
     * Records a device the server accepted. A blank user or password falls back to admin and
     * 123456. The entry is appended to Constants.listServer, which is created if null, and is
     * saved with saveOrUpdate.
     */
    public void addDeviceToDb(MessageInfo mi, String gid, String deviceName, String user, String pwd, String gidType) {
        ULog.d(TAG, " addDeivce  = ");

        DbUtils db = DbUtils.create(mContext, GlnkApplication.upgradeListener);
        DeviceInfo info = new DeviceInfo();
        pwd = TextUtils.isEmpty(pwd) ? "123456" : pwd;
        user = TextUtils.isEmpty(user) ? "admin" : user;
        info.setDevno(gid);
        info.setDevname(deviceName);
        info.setDevuser(user);
        info.setDevpwd(pwd);
        // Example: gid "GW12" lowercases to "gw12", which contains "gw", so gwflag becomes "1".
        if (gid.toLowerCase().contains("gw")) {
            info.setGwflag("1");
        } else {
            info.setGwflag("0");
        }
        info.setOwnerflag("0");
        info.setChanums("1");
        info.setPushflag("0");
        info.setOpenflag("0");
        info.setGidtype(gidType);
        ULog.d(TAG, " addDeivce  = " + mi.getBean1());
        // bean1 and bean2 must hold strings, or the cast throws ClassCastException.
        info.setDid((String) mi.getBean1());
        info.setComid((String) mi.getBean2());
        try {
            GlnkClient.getInstance().addGID(gid);
            if (null == Constants.listServer) {
                Constants.listServer = new ArrayList<>();
            }
            Constants.listServer.add(info);
            db.saveOrUpdate(info);

            // The broadcast carries the gid and is sent only while the main screen is marked as
            // started.
            if (Constants.MainisStart) {
                Intent intentv = new Intent("com.pritevo.anycam.addvice");
                intentv.putExtra("gid", gid);
                mContext.sendBroadcast(intentv);
            }
        } catch (DbException e) {
            try {
                db.saveOrUpdate(info);
            } catch (DbException e1) {
            }
        } finally {
            db.close();
        }

        // Runs after the database is closed, whether or not the save worked.
        freshDeviceCloudStatus(info);

    }


    /**
     * Posts a cloud-storage query built from ua, devno and wtoken, encrypted with RC4 and then
     * Base64-encoded; the reply is decoded in the reverse order. When re is "1" and the returned
     * list has an entry whose devno matches ignoring case with status 1, every cached device with
     * that exact devno gets status "1".
     */
    public void freshDeviceCloudStatus(final DeviceInfo dinfo) {

        JSONObject json = JsonGenerator.getInstance().create(
                new String[]{"ua", "devno", "wtoken"},
                new String[]{Constants.userName, dinfo.getDevno(),
                        TestSplit.getTimeinchina()});
        HttpUtil httpUtil = new HttpUtil();
        String surl = Constants.ServerURL
                + Constants.addrMap
                .get(Constants.QUERY_STORAGE);
        httpUtil.post(surl,
                new String(Base64.encode(RC4Test.RC4(
                        json.toString().getBytes(),
                        "RC4_KEY_PLACEHOLDER"))),
                new HttpUtil.IGetHttpResult() {

                    @Override
                    public void onGetHttpResult(String result) {
                        getResult(result);
                    }

                    // Returns true when the reply has nothing to apply (empty or non-"1" re, null
                    // or empty list) and false after a scan or a JSON error; onGetHttpResult does
                    // not use the value.
                    private boolean getResult(String result) {


                        String news = new String(RC4Test.RC4(
                                Base64.decode(result.getBytes()),
                                "RC4_KEY_PLACEHOLDER"));
                        JSONObject json;
                        try {
                            json = new JSONObject(news);
                            // optString yields "" rather than null for a missing key, so a reply
                            // without re takes the early return.
                            String re = json.optString("re");
                            if (re != null) {
                                if (re.equals("")) {
                                    return true;
                                }
                                if (re.equals("1")) {
                                    ArrayList<CloudRecordDevice> devlist = JsonGenerator
                                            .getInstance().getCloudRecordDeviceInfoList(
                                                    json);
                                    if (devlist == null) {
                                        return true;
                                    }
                                    if (devlist.size() < 1) {
                                        return true;
                                    }
                                    // Only entries that match the added device's number, ignoring
                                    // case, are considered.
                                    for (int k = 0; k < devlist.size(); k++) {
                                        CloudRecordDevice dev = devlist.get(k);
                                        if (dev.getDevno().equalsIgnoreCase(
                                                dinfo.getDevno())) {
                                            ULog.d(TAG, "cloud status = " + dev.getStatus());
                                            if (Integer
                                                    .valueOf(dev.getStatus()) == 1) {
                                                for (DeviceInfo info : Constants.listServer) {
                                                    if (info.getDevno().equals(dinfo.getDevno())) {
                                                        info.setStatus("1");
                                                    }
                                                }
                                                if (dev.getDays() != null
                                                        && !dev.getDays()
                                                        .equals("-1")) {
                                                    if (dev.getDays().trim()
                                                            .length() > 0) {

                                                        if (dev.getMsgId()
                                                                .equals("7")) {

                                                        } else if (dev
                                                                .getMsgId()
                                                                .equals("8")) {

                                                        } else if (dev
                                                                .getMsgId()
                                                                .equals("9")) {

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    return true;
                                }
                            } else {
                                return true;
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        return false;
                    }
                });

    }

    /**
     * Channel callbacks for one add attempt: onConnected and onIOCtrl act on the channel and the
     * database, and the other callbacks only log or do nothing.
     */
    class MyGlnkDataSource extends DataSourceListener2 {
        private String gid;

        public MyGlnkDataSource(String gid) {
            this.gid = gid;
        }

        @Override
        public void onDisconnected(int reason) {
            ULog.d(TAG, " onDisconnected  = " + reason);
        }

        @Override
        public void onPermision(int permission) {
            ULog.d(TAG, " onPermision  = " + permission);
        }

        @Override
        public void onConnected(int mode, String ip, int port) {
            ULog.d(TAG, " onConnected  = " + ip + ";" + port);
            // stopConnect may clear the channel before this callback arrives, so the request goes
            // out only while a channel is held; its payload is a single zero byte.
            if (mChannel != null) {
                byte[] buf = { 0 };
                mChannel.sendData(TLV_T_GETDEVICEINFO_REQ, buf);
            }
        }

        @Override
        public void onIOCtrl(int type, byte[] data) {
            ULog.d(TAG, " onIOCtrl  = " + type);
            // The reply is JSON text parsed into DevFunInfo. Its devno is set to this source's gid
            // and the info is added to the in-memory function list. It then replaces a stored row
            // with that devno or is saved as a new row. Any error is only logged, and the database
            // is closed in every case.
            if (type == TLV_T_GETDEVICEINFO_RSP) {
                String str = new String(data);
                Gson gson = new Gson();
                DbUtils db = DbUtils.create(mContext.getApplicationContext(),
                        GlnkApplication.upgradeListener);
                try {
                    DevFunInfo fInfo = gson.fromJson(str, DevFunInfo.class);
                    if (gid != null) {
                        fInfo.setDevno(gid);
                        Constants.addFuntions(fInfo);
                        DevFunInfo storedInfo = db.findFirst(Selector.from(DevFunInfo.class).where("devno", "=", fInfo.getDevno()));
                        if (storedInfo != null) {
                            db.replace(fInfo);
                        } else {
                            db.save(fInfo);
                        }
                    }
                } catch (Exception e) {
                    ULog.i(TAG, e.toString());
                } finally {
                    db.close();
                }
            }
        }

        @Override
        public void onAuthorized(int result) {
            ULog.d(TAG, " onAuthorized  = " + result);

        }

        public void onRecvDevRecVersion(int version, int reserve) {

        }
    }

}
