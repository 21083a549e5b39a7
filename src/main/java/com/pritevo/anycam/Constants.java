package com.pritevo.anycam;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pritevo.anycam.activity.message.AlarmMessage;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.DeviceInfo2;
import com.pritevo.anycam.api.bean.LocalDevicePushStatus;
import com.pritevo.anycam.api.bean.PushDeviceInfo;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.protocol.login.UserInfo;
import com.pritevo.anycam.utils.ULog;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's shared state: server addresses and the paths of its calls, the logged-in account,
 * the device list and each device's functions, app settings, and small helpers around them.
 */
public class Constants {
    private static final String TAG = "Constants";
    private static final String SHARE_FILE = "share_file";

    // ---- Servers. Host names are pointed at the stand-in server by the JVM's hosts file. ----
    private static final String DEFAULT_SERVER = "https://app.login.example";
    private static final String OTHER_SERVER = "https://app.login.vendor.example";
    /** Account API base: no trailing "/", the paths in addrMap start with one. */
    public static String ServerURL = DEFAULT_SERVER;
    /** 4G SIM service base. */
    public static String ServerURLTle = "http://4g.payhost.example";
    /** Alarm-message server base. */
    public static String AlarmUrl = "http://alarm.example";

    /** Keys of addrMap. */
    public static final int USER_LOGIN = 1, USER_REGISTER = 2, USER_INFO = 3, USER_INFO_POST = 4,
            USER_LOGOUT = 5, UPLOAD_HEAD = 6, DEVICE_ADD = 7, DEVICE_DEL = 8, DEVICE_EDIT = 9,
            QUERY_STORAGE = 10, CLOUD_PAY = 11, STO_WX_PAY = 12, QUERY_WXPAY_RESULT = 13,
            GET_SECURITYQU = 14, GET_SECURITYAN = 15, GET_VERIFY_CODE = 16, SHAREDEVICE = 17,
            DELSHARE = 18, GETSHAREACCOUTS = 19, UPLOADTOKEN = 20, GET_VLIST = 21, AUTH_REG = 22,
            GET_VERSON = 23, TLE_QUERY = 24, TLE_QUERY_CARD_STATUS = 25, DELALARMBYGID = 26,
            DELALARMBYID = 27;

    /** Path of each call, appended to ServerURL (TLE_* to ServerURLTle, DELALARM* to AlarmUrl); GET_VERSON is a whole URL. */
    public static final Map<Integer, String> addrMap = new HashMap<Integer, String>();

    static {
        addrMap.put(USER_LOGIN, "/sign.php");
        addrMap.put(USER_REGISTER, "/reg.php");
        addrMap.put(USER_INFO, "/uinfo.php");
        addrMap.put(USER_INFO_POST, "/uinfoedit.php");
        addrMap.put(USER_LOGOUT, "/signout.php");
        addrMap.put(UPLOAD_HEAD, "/uploadhead.php");
        addrMap.put(DEVICE_ADD, "/devadd.php");
        addrMap.put(DEVICE_DEL, "/devdel.php");
        addrMap.put(DEVICE_EDIT, "/devedit.php");
        addrMap.put(QUERY_STORAGE, "/querystorage.php");
        addrMap.put(CLOUD_PAY, "/cloudpay.php");
        addrMap.put(STO_WX_PAY, "/sto_wxpay.php");
        addrMap.put(QUERY_WXPAY_RESULT, "/query_wxpay.php");
        addrMap.put(GET_SECURITYQU, "/securityqu.php");
        addrMap.put(GET_SECURITYAN, "/securityan.php");
        addrMap.put(GET_VERIFY_CODE, "/verifycode.php");
        addrMap.put(SHAREDEVICE, "/sharedev.php");
        addrMap.put(DELSHARE, "/delshare.php");
        addrMap.put(GETSHAREACCOUTS, "/shareaccounts.php");
        addrMap.put(UPLOADTOKEN, "/uploadtoken.php");
        addrMap.put(GET_VLIST, "/vlist.php");
        addrMap.put(AUTH_REG, "/authreg.php");
        addrMap.put(GET_VERSON, DEFAULT_SERVER + "/version.php");
        addrMap.put(TLE_QUERY, "/4g_query.php");
        addrMap.put(TLE_QUERY_CARD_STATUS, "/4g_cardstatus.php");
        addrMap.put(DELALARMBYGID, "/delalarmbygid.php");
        addrMap.put(DELALARMBYID, "/delalarmbyid.php");
    }

    /** true: the main account server; false: the other one. */
    public static void setBaseUrl(boolean isDefault) {
        ServerURL = isDefault ? DEFAULT_SERVER : OTHER_SERVER;
    }

    // ---- Keys of outside services (placeholders, as elsewhere in the code). ----
    public static final String GETUI_APPID = "YOUR_GETUI_APP_ID";
    public static final String GETUI_APPKEY = "YOUR_GETUI_APP_KEY";
    public static final String GETUI_MASTER_SECRET = "YOUR_GETUI_MASTER_SECRET";
    public static String publicKey = "YOUR_STRIPE_PUBLISHABLE_KEY";
    /** Push token of this phone, sent at login. */
    public static String AliTOKEN = "";

    // ---- Account and app state. ----
    public static boolean HasLogin = false;
    public static boolean isLoginUp = false;
    public static boolean MainisStart = false;
    public static boolean isApConnect = false;
    public static boolean isAppInForeground = false;
    public static boolean appWillupdate = false;
    public static String userName = "";
    public static String passWord = "";
    public static String IMEI = "";
    /** Third-party (WeChat) profile of the logged-in user, null for account login. */
    public static UserInfo userInfo;
    public static User langtaouserInfo;

    // ---- Devices. ----
    public static List<DeviceInfo> listServer = new ArrayList<DeviceInfo>();
    public static List<DevFunInfo> listFuntions = new ArrayList<DevFunInfo>();
    /** Push settings of the devices, loaded from the database on first use. */
    public static List<PushDeviceInfo> pushList;
    public static List<AlarmMessage> alarmMessages = new ArrayList<AlarmMessage>();
    public static Map<String, String> gidipmap = new HashMap<String, String>();
    public static Map<String, Boolean> defaultPSWIsShow = new HashMap<String, Boolean>();
    public static String list433s;
    public static boolean gidIsLink = false;
    public static boolean updatepic = false;
    /** Folder (under the files folder) of each device's last picture. */
    public static final String JALDEZO_LASTPICTURE = "/jaldezo/lastpicture/";
    /** Id of the next alarm notification. */
    public static int channel_id = 1000;

    // ---- Settings (saved in "share_file" by the settings screens). ----
    public static boolean isFullView = false;
    public static boolean isHideFingers = false;
    public static boolean isHaveFingersGesture = true;
    public static boolean isHalfDuplexInScreen = true;
    public static boolean isShowAdDialog = true;
    public static boolean isShowGuanggao = true;
    public static boolean isVirator = false;
    public static boolean isRefuseNotification = false;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SHARE_FILE, Context.MODE_PRIVATE);
    }

    /** Ads only while the user has not turned off personalised ads. */
    public static boolean isCanShowAD(Context context) {
        return prefs(context).getBoolean("show.guanggao1", true);
    }

    public static void setVirator(Context context, boolean virator) {
        prefs(context).edit().putBoolean("virator", virator).commit();
    }

    /** -1 until the user has answered the notification prompt. */
    public static int getNotificationOpen(Context context) {
        return prefs(context).getInt("notification.open", -1);
    }

    public static void setNotificationOpen(Context context, int open) {
        prefs(context).edit().putInt("notification.open", open).commit();
    }

    /** Set when this account was logged out because it logged in on another phone. */
    public static boolean isLoginOut(Context context) {
        return prefs(context).getBoolean("login.out", false);
    }

    public static void setLoginOut(Context context, boolean out) {
        prefs(context).edit().putBoolean("login.out", out).commit();
    }

    /** Version of the panorama template file downloaded for a device, "" when none. */
    public static String getPanoModelVesion(Context context, String gid) {
        return context.getSharedPreferences("pano_model", Context.MODE_PRIVATE).getString(gid, "");
    }

    public static void setPanoModelVesion(Context context, String version, String gid) {
        context.getSharedPreferences("pano_model", Context.MODE_PRIVATE).edit().putString(gid, version).commit();
    }

    /** Whether the user wants this device's alarms on this phone. */
    public static boolean getLocalPushChecked(String gid) {
        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        try {
            LocalDevicePushStatus status = db.findFirst(Selector.from(LocalDevicePushStatus.class).where("devno", "=", gid));
            if (status != null) {
                return status.getIsChecked() == 1;
            }
            // Not switched on this phone yet: the device's push setting on the account.
            for (DeviceInfo info : listServer) {
                if (info.getDevno().equals(gid)) {
                    return "1".equals(info.getPushflag());
                }
            }
            return false;
        } catch (DbException e) {
            ULog.w(TAG, "getLocalPushChecked " + e);
            return false;
        } finally {
            db.close();
        }
    }

    public static void setLocalPushChecked(String gid, int checked) {
        LocalDevicePushStatus status = new LocalDevicePushStatus();
        status.setDevno(gid);
        status.setIsChecked(checked);
        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        try {
            db.saveOrUpdate(status);
        } catch (DbException e) {
            ULog.w(TAG, "setLocalPushChecked " + e);
        } finally {
            db.close();
        }
    }

    // ---- Device list and functions. ----

    /** The account's devices and their functions as stored at the last login. */
    public static void getListInInfo(Context context) {
        loadList(context, DeviceInfo.class);
    }

    /** The devices added without an account (local mode) and their functions. */
    public static void getListInInfo2(Context context) {
        loadList(context, DeviceInfo2.class);
    }

    private static void loadList(Context context, Class<? extends DeviceInfo> type) {
        DbUtils db = DbUtils.create(context.getApplicationContext(), GlnkApplication.upgradeListener);
        try {
            List<? extends DeviceInfo> devices = db.findAll(type);
            listServer = devices == null ? new ArrayList<DeviceInfo>() : new ArrayList<DeviceInfo>(devices);
            List<DevFunInfo> funs = db.findAll(DevFunInfo.class);
            listFuntions = funs == null ? new ArrayList<DevFunInfo>() : funs;
        } catch (DbException e) {
            ULog.w(TAG, "loadList " + e);
        } finally {
            db.close();
        }
    }

    public static DeviceInfo queryDevice(boolean fromList, String devno) {
        if (fromList) {
            for (DeviceInfo info : listServer) {
                if (info.getDevno().equals(devno)) {
                    return info;
                }
            }
            return null;
        }
        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        try {
            return db.findFirst(Selector.from(DeviceInfo2.class).where("devno", "=", devno));
        } catch (DbException e) {
            return null;
        } finally {
            db.close();
        }
    }

    /** Keeps one function record per device: a new one replaces the old. */
    public static void addFuntions(DevFunInfo info) {
        deleteFuntionForDeviceno(info.getDevno());
        listFuntions.add(info);
    }

    public static void deleteFuntionForDeviceno(String devno) {
        for (int i = listFuntions.size() - 1; i >= 0; i--) {
            if (devno.equals(listFuntions.get(i).getDevno())) {
                listFuntions.remove(i);
            }
        }
    }

    public static void clearFuntionInfo() {
        listFuntions.clear();
    }

    /** The device's functions, from memory or else from the database; null when unknown. */
    public static DevFunInfo getFuntionforDeviceno(String devno) {
        if (devno == null) {
            return null;
        }
        for (DevFunInfo info : listFuntions) {
            if (devno.equals(info.getDevno())) {
                return info;
            }
        }
        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        try {
            DevFunInfo info = db.findFirst(Selector.from(DevFunInfo.class).where("devno", "=", devno));
            if (info != null) {
                listFuntions.add(info);
            }
            return info;
        } catch (DbException e) {
            return null;
        } finally {
            db.close();
        }
    }

    /** A 4G camera is one whose function record says so. */
    public static boolean is4Gdevice(String gid) {
        return is4Gdevice(getFuntionforDeviceno(gid), gid);
    }

    public static boolean is4Gdevice(DevFunInfo info, String gid) {
        return info != null && info.getTLE4G() == 1;
    }

    /** A camera set up over Bluetooth is one whose function record says so. */
    public static boolean isBlueToothGid(String gid) {
        DevFunInfo info = getFuntionforDeviceno(gid);
        return info != null && info.getBluetooth() == 1;
    }

    public static boolean isHaveCloudAI(DevFunInfo info) {
        return info != null && info.getCloudAI() > 0;
    }

    // ---- Helpers. ----

    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px, Context context) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A token without the blanks, line breaks and quotes a reply may wrap it in. */
    public static String cleanErrStr(String str) {
        return str == null ? "" : str.replaceAll("[\\s\"]", "");
    }

    /** Whole part of a decimal number written as text, e.g. "12.7" gives "12". */
    public static String getIntStringFromStr(String str) {
        return String.valueOf((long) Double.parseDouble(str.trim()));
    }

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String getRandomStringWithLen(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** Where the account's avatar is kept: the file the account screen shows (files/jaldezo/head/<user>.jpg). */
    public static String getHeadJpgPath() {
        File dir = new File(GlnkApplication.getApp().getFilesDir(), "jaldezo/head");
        dir.mkdirs();
        return dir + "/" + userName + ".jpg";
    }

    /** Epoch seconds at the start of the local day (month 1-12). */
    public static String getDayStartTimeInGMT(int year, int month, int day) {
        return String.valueOf(dayStart(year, month, day));
    }

    /** Epoch seconds at the last second of the local day (month 1-12). */
    public static String getDayEndTimeInGMT(int year, int month, int day) {
        return String.valueOf(dayStart(year, month, day) + 24 * 3600 - 1);
    }

    private static long dayStart(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis() / 1000;
    }

    // ---- Usage events (no analytics service here: they go to the log). ----

    public static void postClickAdSetting(String event) {
        ULog.i("Analytics", "ad: " + event);
    }

    public static void postClickIntoCloud(String event) {
        ULog.i("Analytics", "cloud: " + event);
    }

    public static void postClickIntoPay(String event) {
        ULog.i("Analytics", "pay: " + event);
    }

    public static void postClickIntoRemote(String event) {
        ULog.i("Analytics", "remote: " + event);
    }

    public static void postClickIntoSetting(String event) {
        ULog.i("Analytics", "setting: " + event);
    }
}
