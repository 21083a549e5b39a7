/*
 * Builds a read-only diagnostic screen that lists app, SDK, device, system, network,
 * privacy-setting and permission values in a vertical RecyclerView. On creation the activity
 * stores itself in mAct, fills the shared list once through initData, and only then hands that
 * list to a BasicInfoAdapter in initAdapter. initData gets each value from a helper.
 * getSDKPrivacyConfig and getPermissionGranted turn boolean checks into 1 or 0 by looking up a
 * string key. getNetworkType and getIpAddress query the connectivity service and the network
 * interfaces. Nothing rebuilds the list after creation, so the values show the state at the moment
 * the screen opened.
 */
package xyz.calretra.amps.debuggertool.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.debuggertool.R;
import xyz.calretra.amps.debuggertool.bean.BasicInfoBean;
import xyz.calretra.amps.debuggertool.view.adapter.BasicInfoAdapter;
import xyz.calretra.amps.tool.migration.DeviceInfoProxy;

public class BasicInfoActivity extends BaseActivity {
    private RecyclerView rvBasicInfo;
    /**
     * Rows in display order. initData fills it before initAdapter passes it to the adapter, and
     * nothing in this class changes it afterwards.
     */
    private List<BasicInfoBean> list = new ArrayList<>();
    private BasicInfoAdapter expandableAdapter;

    /**
     * Launches the screen from any activity. The intent carries no extras, because the screen
     * looks up everything it shows itself.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BasicInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAct must be set before initData, because the helpers pass it as the Context for
        // permission checks and for the OAID and Android ID lookups.
        mAct = BasicInfoActivity.this;
        setTitle("基本信息");
        rvBasicInfo = (RecyclerView) findViewById(R.id.rvBasicInfo);

        // The data goes in first, so the adapter is built over an already complete list and no
        // change notification is needed.
        initData();

        initAdapter();
    }

    private void initData() {
        // One try wraps every row. If any lookup throws, for example getPackageInfo or
        // getInitConfig, the rows added so far stay, the rest are skipped, and the screen still
        // shows the partial list.
        try {
            // Entries built with the boolean argument start each group. The rows after such an
            // entry, up to the next one, belong to that group.
            list.add(new BasicInfoBean("基本信息", true));
            list.add(new BasicInfoBean("应用包名", getPackageName()));
            // versionName and versionCode each call getPackageInfo separately with flags 0, which
            // asks only for the basic package fields.
            list.add(new BasicInfoBean("应用版本名", getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
            list.add(new BasicInfoBean("应用版本号", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + ""));
            list.add(new BasicInfoBean("AppID", AMPSSDK.getInitConfig().getAppId()));
            list.add(new BasicInfoBean("SDK版本", AMPSSDK.getSdkVersion()));
            list.add(new BasicInfoBean("Debugger UI版本", "1.0.4"));
            list.add(new BasicInfoBean("是否初始化", AMPSSDK.isInit() ? "是" : "否"));
            list.add(new BasicInfoBean("设备信息", true));
            list.add(new BasicInfoBean("品牌", Build.BRAND));
            list.add(new BasicInfoBean("型号", Build.MODEL));
            String oaid = DeviceInfoProxy.getOaid(mAct);
            // A null or empty OAID is shown as a dash rather than a blank cell.
            list.add(new BasicInfoBean("OAID", TextUtils.isEmpty(oaid) ? "-" : oaid));
            list.add(new BasicInfoBean("Android ID", getAndroidId(mAct)));
            list.add(new BasicInfoBean("系统信息", true));
            list.add(new BasicInfoBean("系统版本名", Build.VERSION.RELEASE));
            list.add(new BasicInfoBean("系统版本号", Build.VERSION.SDK_INT + ""));
            list.add(new BasicInfoBean("系统语言", Locale.getDefault().getLanguage()));
            // Language and time zone come from the JVM defaults, for example "zh" and
            // "Asia/Shanghai".
            list.add(new BasicInfoBean("系统时区", TimeZone.getDefault().getID()));
            list.add(new BasicInfoBean("网络信息", true));
            list.add(new BasicInfoBean("网络类型", getNetworkType(mAct)));
            list.add(new BasicInfoBean("IP地址", getIpAddress()));
            list.add(new BasicInfoBean("SDK隐私配置", true));
            // Privacy and permission rows pass an int, 1 or 0, rather than text. The key string
            // must match a case in the helper exactly, or the row quietly shows 0.
            list.add(new BasicInfoBean("isCanUsePhoneState", getSDKPrivacyConfig("isCanUsePhoneState")));
            list.add(new BasicInfoBean("isSupportPersonalized", getSDKPrivacyConfig("isSupportPersonalized")));
            list.add(new BasicInfoBean("isCanUseLocation", getSDKPrivacyConfig("isCanUseLocation")));
            list.add(new BasicInfoBean("isCanUseWifiState", getSDKPrivacyConfig("isCanUseWifiState")));
            list.add(new BasicInfoBean("isCanUseOaid", getSDKPrivacyConfig("isCanUseOaid")));
            list.add(new BasicInfoBean("isCanUseAppList", getSDKPrivacyConfig("isCanUseAppList")));
            list.add(new BasicInfoBean("isCanUseAndroidId", getSDKPrivacyConfig("isCanUseAndroidId")));
            list.add(new BasicInfoBean("isCanUseMacAddress", getSDKPrivacyConfig("isCanUseMacAddress")));
            list.add(new BasicInfoBean("isCanUseWriteExternal", getSDKPrivacyConfig("isCanUseWriteExternal")));
            list.add(new BasicInfoBean("isCanUseShakeAd", getSDKPrivacyConfig("isCanUseShakeAd")));
            list.add(new BasicInfoBean("isCanUseRecordAudio", getSDKPrivacyConfig("isCanUseRecordAudio")));
            list.add(new BasicInfoBean("isCanUseIP", getSDKPrivacyConfig("isCanUseIP")));
            list.add(new BasicInfoBean("isCanUseSimOperator", getSDKPrivacyConfig("isCanUseSimOperator")));
            list.add(new BasicInfoBean("权限设置", true));
            // These labels are also the switch keys in getPermissionGranted, so renaming one here
            // needs the same change there.
            list.add(new BasicInfoBean("网络", getPermissionGranted("网络")));
            list.add(new BasicInfoBean("读取手机状态", getPermissionGranted("读取手机状态")));
            list.add(new BasicInfoBean("获取网络状态", getPermissionGranted("获取网络状态")));
            list.add(new BasicInfoBean("写入外部储存", getPermissionGranted("写入外部储存")));
            list.add(new BasicInfoBean("获取wifi状态", getPermissionGranted("获取wifi状态")));
            list.add(new BasicInfoBean("获取大致位置", getPermissionGranted("获取大致位置")));
            list.add(new BasicInfoBean("获取安装信息", getPermissionGranted("获取安装信息")));
            list.add(new BasicInfoBean("get tasks", getPermissionGranted("get tasks")));
            list.add(new BasicInfoBean("获取精确位置", getPermissionGranted("获取精确位置")));
            list.add(new BasicInfoBean("wake lock", getPermissionGranted("wake lock")));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the privacy config from the SDK's init config and reports one flag as 1 when it is
     * true, else 0. When no config was supplied, an anonymous AMPSPrivacyConfig subclass is used
     * instead. Its only override delegates to super, so every flag comes from the base class's own
     * return values. A key that matches no case also yields 0, which looks the same as a disabled
     * flag.
     */
    private int getSDKPrivacyConfig(String key) {
        AMPSPrivacyConfig privacyConfig = AMPSSDK.getInitConfig().getPrivacyConfig();
        if (privacyConfig == null) {
            privacyConfig = new AMPSPrivacyConfig() {
                @Override
                public boolean isCanUsePhoneState() {
                    return super.isCanUsePhoneState();
                }
            };
        }
        switch (key) {
            case "isCanUsePhoneState":
                return privacyConfig.isCanUsePhoneState() ? 1 : 0;
            case "isSupportPersonalized":
                return privacyConfig.isSupportPersonalized() ? 1 : 0;
            case "isCanUseLocation":
                return privacyConfig.isCanUseLocation() ? 1 : 0;
            case "isCanUseWifiState":
                return privacyConfig.isCanUseWifiState() ? 1 : 0;
            case "isCanUseOaid":
                return privacyConfig.isCanUseOaid() ? 1 : 0;
            case "isCanUseAppList":
                return privacyConfig.isCanUseAppList() ? 1 : 0;
            case "isCanUseAndroidId":
                return privacyConfig.isCanUseAndroidId() ? 1 : 0;
            case "isCanUseMacAddress":
                return privacyConfig.isCanUseMacAddress() ? 1 : 0;
            case "isCanUseWriteExternal":
                return privacyConfig.isCanUseWriteExternal() ? 1 : 0;
            case "isCanUseShakeAd":
                return privacyConfig.isCanUseShakeAd() ? 1 : 0;
            case "isCanUseRecordAudio":
                return privacyConfig.isCanUseRecordAudio() ? 1 : 0;
            case "isCanUseIP":
                return privacyConfig.isCanUseIP() ? 1 : 0;
            case "isCanUseSimOperator":
                return privacyConfig.isCanUseSimOperator() ? 1 : 0;
        }
        return 0;
    }

    /**
     * Maps a row label to one Android permission and returns 1 when ContextCompat reports it
     * granted to this app, else 0. An unknown label returns 0. Runtime permissions such as
     * location or phone state report their current state, so revoking one in system settings shows
     * 0 the next time the screen opens.
     */
    private int getPermissionGranted(String s) {
        switch (s) {
            case "网络":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "读取手机状态":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "获取网络状态":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "写入外部储存":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "获取wifi状态":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "获取大致位置":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "获取安装信息":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "get tasks":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.GET_TASKS) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "获取精确位置":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            case "wake lock":
                return ContextCompat.checkSelfPermission(mAct, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        }
        return 0;
    }

    private void initAdapter() {
        expandableAdapter = new BasicInfoAdapter(mAct, list);
        // Vertical, non-reversed layout, with divider lines between rows. The adapter receives
        // mAct and the list, which is already filled.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false);
        rvBasicInfo.setLayoutManager(layoutManager);
        rvBasicInfo.addItemDecoration(new DividerItemDecoration(mAct, DividerItemDecoration.VERTICAL));
        rvBasicInfo.setAdapter(expandableAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amps_activity_basic_info;
    }

    /**
     * Returns the Settings.Secure ANDROID_ID value unchanged. Unlike OAID, no dash is substituted,
     * so an absent value reaches the row as it is.
     */
    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the active network's type name, such as WIFI or MOBILE. That happens only when
     * ACCESS_NETWORK_STATE is granted and an active network exists and is connected. In every
     * other case the initial no-network label is returned.
     */
    public String getNetworkType(Context context) {
        String netWorkType = "无网络";
        int permission = context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                netWorkType = info.getTypeName();
            }
        }

        return netWorkType;
    }

    public String getIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // Every address is pushed to the front, so the list ends up in the full reverse of the
            // enumeration order. Addresses of later interfaces are therefore tried first.
            LinkedList<InetAddress> addrs = new LinkedList<>();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                if (nif.isUp() && !nif.isLoopback()) { // 排除loopback类型
                    Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        // 逆序收集地址
                        addrs.addFirst(inetAddresses.nextElement());
                    }
                }
            }
            for (InetAddress addr : addrs) {
                if (!addr.isLoopbackAddress()) { // 排除loopback地址
                    String hostAddress = addr.getHostAddress();
                    // 排除IPV6地址
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (isIPv4) {
                        return hostAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // An empty string is returned when no IPv4 address exists or the enumeration throws
        // SocketException, so the row shows blank.
        return "";
    }
}
