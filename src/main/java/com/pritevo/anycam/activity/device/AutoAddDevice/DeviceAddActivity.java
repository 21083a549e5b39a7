/*
 * Lets the user enter, scan or pick a device GID with its password and name, then registers that
 * device. At startup the "toView" bundle value decides whether the QR scan screen, the LAN search
 * list or the launching intent fills the fields. toAdd validates the fields and hands them to
 * AutoAddDevice.addNewDevice. postServer checks the server device list for duplicates, then runs
 * returnCodeResolve.deviceadd on a pool thread and passes it the handler. The fields gid, user,
 * pwd, type and deviceInfo carry state from toAdd through postServer, the handler and the channel
 * callbacks, so toAdd must set them first.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TestSplit;
import com.pritevo.anycam.activity.device.DeviceListActivity;
import com.pritevo.anycam.activity.device.manager.DeviceManager;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRecordDevice;
import com.pritevo.anycam.activity.scanqr.HwScanQRCodeActivity;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.DeviceInfo2;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.WifiAdmin;
import com.pritevo.anycam.utils.helper.DeviceCheckHelper;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.jaldezo.fisheye.YuyanNewActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.OnLanSearchListener;
import glnk.client.indep.LanSearchIndep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the LAN search listener so that found GIDs collect in list1 and onSearchFinish acts
 * on them.
 */
public class DeviceAddActivity extends AppActivity  implements OnLanSearchListener {
	/**
	 * Bundle key read in initView. Its value is matched against INTENT_TO_SQ (open the scanner),
	 * INTENT_TO_SEARCH (open the search list) and INSERT_DIRECT (fill the fields from the
	 * launching intent).
	 */
	public final static String BUNDLE_TO_VIEW = "toView";
	public final static int INTENT_TO_SQ = 100;
	public final static int INTENT_TO_SEARCH = 101;
	public final static int INSERT_DIRECT = 103;
	/**
	 * Static, so it outlives this instance; onDestroy resets it to an empty string.
	 */
	public static String voiceResult;

	/**
	 * Created in startConnect and released and nulled in stopConnect, which keeps at most one
	 * channel open per activity.
	 */
	private GlnkChannel mChannel;


	/**
	 * Request type sent once the channel connects; the device answers with
	 * TLV_T_GETDEVICEINFO_RSP, whose payload onIOCtrl parses.
	 */
	private final static int TLV_T_GETDEVICEINFO_REQ = 1237;
	private final static int TLV_T_GETDEVICEINFO_RSP = 1238;
	/**
	 * Filled from the device's JSON reply in onIOCtrl; toPlayView reads it to choose the player
	 * screen.
	 */
	private DevFunInfo devFunInfo;

	private boolean isVoiceAdd;
	private boolean isApAdd;
	/** 局域网设备搜索 */
	private LanSearchIndep lanSearcher = null;
	/**
	 * list1 is a set, so a GID reported twice by the LAN search is kept once; list holds only the
	 * GIDs that pass isLegalGid and is sent to the list screen.
	 */
	Set<String> list1 = new HashSet<String>();
	ArrayList<String> list = new ArrayList<String>();
	/**
	 * Trimmed and lower-cased in toAdd, then reused by postServer, addDeivce and onIOCtrl.
	 */
	private String gid;
	EditText devicename;
	private DeviceInfo deviceInfo;
	private EditText device_gid;
	private EditText device_passwd;
	private boolean isSanGid;
	private TitleBarView titleBar;

	private String connectSSid;
	private static final int MSG_VOICE_STATE = 4;
	/**
	 * Starts at NO_INTENT (102), so nothing is opened automatically unless the bundle names
	 * another target.
	 */
	private int intent_to_view = 102;
	private String TAG = "DeviceAddActivity";
	/**
	 * Request codes used to tell the scan result from the search result in onActivityResult.
	 */
	public final int SCANQR_REQUEST = 99;
	public final int SEARCH_REQUEST = 98;
	public final int NO_INTENT = 102;
	private HashMap<String,Object> dev = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_add;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// Voice and AP flows hide the lingid view; both flags also steer toPlayView and
		// startConnect.
		isVoiceAdd = intent.getBooleanExtra("isVoiceAdd", false);
		isApAdd = intent.getBooleanExtra("isApAdd", false);
		titleBar = findViewById(R.id.titlebar);
		titleBar.setTitle(R.string.title_adddevice);
		titleBar.setRightFlickerText(getString(R.string.save_));

		ULog.d(TAG, " onCreate  = ");
		titleBar.setTitleBarClickListener(new TitleBarHandler(){
			@Override
			public void ClickRight() {
				toAdd();
			}

			@Override
			public void ClickLeft() {
				// Asks for confirmation only when a GID has been typed; with an empty GID field
				// the screen closes at once.
				if(!TextUtils.isEmpty(device_gid.getText())){
					new DialogAllCueUtils(DeviceAddActivity.this, getString(R.string.suretoaddfinsh), new DialogAllCueUtils.onPositiveListener() {

						@Override
						public void showDialogPositive(Dialog dialog) {
							finish();
							dialog.dismiss();
						}

					}, new DialogAllCueUtils.onNegativeListener() {

						@Override
						public void showDialogNegative(Dialog dialog) {
							dialog.dismiss();
						}
					}).showDialog();
				}else{
					finish();
				}
			}

		});

		findViewById(R.id.btn_save_device).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toAdd();
			}
		});
		device_gid = findViewById(R.id.device_gid);
		// Copies every GID edit into the name field, so the name defaults to the GID. Programmatic
		// setText on device_gid also overwrites any name typed earlier.
		device_gid.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (TextUtils.isEmpty(s)){
					devicename.setText("");
				}else{
					devicename.setText(s);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		device_passwd = findViewById(R.id.device_passwd);
		//初始化名称控件
		devicename = findViewById(R.id.device_name);


		// A search result fills GID, password and name. Otherwise the "gidadd" extra fills the GID
		// and the password gets a fixed default.
		String serchGid = intent.getStringExtra("gid");
		String psw = intent.getStringExtra("device_psw");
		String qr_gid =  intent.getStringExtra("qr_share");
		String gidadd = intent.getStringExtra("gidadd");
		// A shared-QR launch masks the password field.
		if(!TextUtils.isEmpty(qr_gid) && qr_gid.equals("qr_share")){
			device_passwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		if(!TextUtils.isEmpty(serchGid)){
			device_gid.setText(serchGid);
			device_passwd.setText(""+psw);
			devicename.setText(serchGid);
		}else{
			device_gid.setText(gidadd);
			device_passwd.setText("123456");
		}

		// The type chosen on ChoosetoAddActivity overrides the default "1" when it was set.
		if(ChoosetoAddActivity.type != null){
			type = ChoosetoAddActivity.type;
		}
		lanSearcher = new LanSearchIndep(this, this);
		if (isVoiceAdd || isApAdd) {
			findViewById(R.id.lingid).setVisibility(View.GONE);
		}

		// Without extras intent_to_view stays at NO_INTENT and no child screen is launched.
		if(bundle != null)
			intent_to_view = bundle.getInt(BUNDLE_TO_VIEW, NO_INTENT);
		// Launches the chosen child screen for a result; onActivityResult fills the fields, or
		// closes this screen on cancel.
		if(intent_to_view == INTENT_TO_SQ){
			Intent intent1 = new Intent();
			intent1.setClass(getApplicationContext(), HwScanQRCodeActivity.class);
			startActivityForResult(intent1,SCANQR_REQUEST);
		}else if (intent_to_view == INTENT_TO_SEARCH) {
			Intent intent1 = new Intent();
			intent1.setClass(getApplicationContext(), DeviceListActivity.class);
			intent1.putExtra("whichfrom",false);
			startActivityForResult(intent1,SEARCH_REQUEST);
		}else if(intent_to_view == INSERT_DIRECT){
			toAddConfirmView(getIntent());
		}
	}
	/**
	 * Decodes the scanned text with RC4_Base64_encode_decode.decode3 and a fixed key, then parses
	 * it as JSON. It returns the JSON text only when it has a non-empty "gid". It returns null
	 * when "gid" is missing or empty, or when decoding or parsing throws. A plain GID that is not
	 * an encoded share string therefore yields null, and the caller uses the raw text.
	 */
	private String getJson(String data){
		String json = null;
		try {
			String	 result;
			RC4_Base64_encode_decode rc4_base64 = new RC4_Base64_encode_decode();
			result =  rc4_base64.decode3(data, "RyAnaylzeShareString");
			JSONObject jsonObject = new JSONObject(result);
			String gid_id = jsonObject.optString("gid");
			if(TextUtils.isEmpty(gid_id)){
				return null;
			}else{
				json = jsonObject.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Fills the form from the "scanresult" and "device_psw" extras. A null scan result becomes ""
	 * before the regex runs.
	 */
	private void toAddConfirmView(Intent data){
		String scanresult = data.getStringExtra("scanresult");

		if(TextUtils.isEmpty(scanresult)){
			scanresult = "";
		}
		// Keeps only ASCII letters and digits, e.g. "ab-12 3x" becomes "ab123x".
		scanresult = scanresult.replaceAll("[^A-Za-z0-9]+", "");

		String devicePsw = data.getStringExtra("device_psw");
		device_gid.setText(""+scanresult);
		devicename.setText(scanresult);
		// Masks the password and falls back to the fixed default when no password came with the
		// data.
		device_passwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		if(!TextUtils.isEmpty(devicePsw)){
			device_passwd.setText(devicePsw);
		}else{
			device_passwd.setText("123456");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The scan screen returns the scan object under "scanResult". Its original text is either
		// an encoded share string holding gid and pwd, or a bare GID.
		if (requestCode == SCANQR_REQUEST && resultCode == RESULT_OK) {
			HmsScan obj = data.getParcelableExtra("scanResult");
			final String scanResult = obj.getOriginalValue();
			if (!TextUtils.isEmpty(scanResult)) {
				String tag = getJson(scanResult);

				Intent intent = new Intent();
				// A decoded share string supplies both GID and password. A raw scan supplies only
				// the GID, so toAddConfirmView applies the default password.
				if (tag != null) {
					JSONObject json = null;
					try {
						json = new JSONObject(tag);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String gid = json.optString("gid");
					String pwd = json.optString("pwd");
					intent.putExtra("scanresult", gid);
					intent.putExtra("device_psw", pwd);
				}else{
					intent.putExtra("scanresult", scanResult);
				}

				toAddConfirmView(intent);
			}
		}
		// The search list screen returns the chosen GID under "lansearchresult"; the name follows
		// it.
		if(requestCode == SEARCH_REQUEST && resultCode == RESULT_OK){
			String lansearchresult = data.getStringExtra("lansearchresult");
			device_gid.setText(""+lansearchresult);
			devicename.setText(lansearchresult);
		}
		// Checked for any request code: when this screen was opened only to launch the scanner or
		// search list, backing out of that child also closes this screen.
		if(resultCode == RESULT_CANCELED){
			if(intent_to_view == INTENT_TO_SQ || intent_to_view == INTENT_TO_SEARCH)
				finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Stops LAN searching while the screen is not visible; onDestroy releases the searcher
		// afterwards.
		lanSearcher.stop();
		super.onStop();
	}

	/**
	 * Clearing the handler queue drops a pending delayed message 8, so postServer cannot run after
	 * destruction. stopConnect then frees any open channel.
	 */
	@Override
	protected void onDestroy() {
		lanSearcher.release();
		lanSearcher = null;
		voiceResult = "";
		handler.removeCallbacksAndMessages(null);
		stopConnect();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first down event of the back key (repeat count 0). It shows the same
		// leave confirmation as the title bar's left button and consumes the key.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0){
			if(!TextUtils.isEmpty(device_gid.getText())){
				new DialogAllCueUtils(DeviceAddActivity.this, getString(R.string.suretoaddfinsh), new DialogAllCueUtils.onPositiveListener() {

					@Override
					public void showDialogPositive(Dialog dialog) {
						finish();
						dialog.dismiss();
					}

				}, new DialogAllCueUtils.onNegativeListener() {

					@Override
					public void showDialogNegative(Dialog dialog) {
						dialog.dismiss();
					}
				}).showDialog();
			}else{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Checks run in this order: name present, name under 20 characters (a 20-character name is
	 * rejected), GID non-empty, GID longer than two characters, and GID type supported. Each
	 * failure shows a toast and returns. The user is always "admin", and the password may be
	 * empty.
	 */
	public void toAdd() {
		gid = device_gid.getText().toString().trim().toLowerCase();
		user = "admin";
		pwd = device_passwd.getText().toString().trim();
		String name = devicename.getText().toString();
		if(name == null || name.equals("")){
			ToastUtils.show(R.string.name_null_toast);
			return;
		}
		if(name.length() >= 20){
			ToastUtils.show(R.string.name_limt_toast);
			return;
		}
		if (gid == null || "".equals(gid.trim())) {
			ToastUtils.show(R.string.gid_blank);
			return;
		}

		if (user == null || pwd == null) {
			ToastUtils.show(R.string.ac_pswd_blank);
			return;
		}

		if(gid.length() <= 2){
			ToastUtils.show(R.string.gidIllegal);
			return;
		}
		//判断是不是支持的设备类型
		if(!DeviceCheckHelper.isSupportDevice(gid)){
			ToastUtils.show(R.string.gidIllegal);
			return;
		}

		// Registration continues in AutoAddDevice.addNewDevice with the lower-cased GID and the
		// trimmed password.
		new AutoAddDevice().addNewDevice(gid,pwd,DeviceAddActivity.this);
	}


	private void showDevice(DeviceInfo data){
		DeviceManager dm = null;
		try{
			dm=DeviceManager.getInstance(this);
			dm.showDevice(this, data);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 提交到服务器
	public void postServer(String gid, String user, String pwd) {

		// Server registration needs a logged-in user; otherwise it dismisses the progress dialog
		// and stops here.
		if (!Constants.HasLogin) {
			showToastLong(R.string.please_login);
			DialogUtil.dismissDialog();
			return;
		}
		// The name is read from the field at call time, not from the value checked in toAdd.
		String devicename = this.devicename.getText().toString();
		DbUtils dbUtils = DbUtils.create(getApplicationContext(),GlnkApplication.upgradeListener);

		if(!Constants.HasLogin)//如果没有登录则将此设备存储到本地
		{
			try {
				DeviceInfo2 info2 = dbUtils.findFirst(Selector.from(DeviceInfo2.class).where("devname","=",devicename));
				if(info2 != null && !Constants.HasLogin) {
					ToastUtils.show(R.string.device_name_same);
					DialogUtil.dismissDialog();
					return;
				}
				if((info2=dbUtils.findFirst(Selector.from(DeviceInfo2.class).where("devno","=",gid))) != null)
				{
					ToastUtils.show(R.string.already_add);
					DialogUtil.dismissDialog();
					return;
				}
			}catch (DbException e) {
				e.printStackTrace();
			}
			DeviceInfo2 info = new DeviceInfo2();
			info.setDevno(gid);
			info.setDevname(devicename);
			info.setDevuser(user);
			info.setDevpwd(pwd);
			info.setGwflag(gid.toLowerCase().contains("gw")?"1":"0");

			info.setOwnerflag("0");
			info.setChanums("1");
			info.setPushflag("0");
			info.setOpenflag("0");

			info.setGidtype(this.type);
			GlnkClient.getInstance().addGID(gid);
			DialogUtil.dismissDialog();

			try {
				dbUtils.save(info);
				com.pritevo.anycam.Constants.getListInInfo2(this);
				if (com.pritevo.anycam.Constants.MainisStart) {//添加设备成功，动态更新主页面的设备列表
					Intent in = new Intent("com.pritevo.anycam.addvice");
					in.putExtra("gid", gid);
					sendBroadcast(in);
				}
			} catch (DbException e) {
				try {
					dbUtils.save(info);
					com.pritevo.anycam.Constants.getListInInfo2(this);
					GlnkClient.getInstance().addGID(gid);

				} catch (DbException e1) {
					e1.printStackTrace();
				}

			}finally{
				dbUtils.close();
			}
			DeviceAddActivity.this.finish();

		}else{
			// The server path does not use the local database, so it closes it right away.
			dbUtils.close();
			if(!NetWorkUtils.isNetwordConnected(this)) {
				showToast(R.string.err_not_network);
				DialogUtil.dismissDialog();
				return;
			}else{
				// Scans every cached server device. A matching GID wins over a matching name: for
				// an existing GID the stored device is shown through DeviceManager with the
				// current credentials, and nothing is sent to the server.
				boolean isExistName = false;
				boolean isExistGid = false;
				if(Constants.listServer != null)
					for (DeviceInfo device : Constants.listServer) {
						if (device.getDevname().equals(devicename)) {
							isExistName = true;
						}
						if (device.getDevno().equals(gid)) {
							isExistGid = true;
						}
					}
				if(isExistGid){
					ToastUtils.show(R.string.already_add);
					DialogUtil.dismissDialog();
					DeviceInfo info = new DeviceInfo();
					info.setDevno(gid);
					info.setDevname(devicename);
					info.setDevuser(DeviceAddActivity.this.user);
					info.setDevpwd(DeviceAddActivity.this.pwd);
					info.setGidtype(type);
					DeviceManager.getInstance(this).showDevice(this, info);
					return;

				}else if(isExistName){
					ToastUtils.show(R.string.device_name_same);
					DialogUtil.dismissDialog();
					return;
				}
			}
		}
		if(!Constants.HasLogin)
		{
			DialogUtil.dismissDialog();
			return;
		}
		// Builds deviceInfo, shows the "committing" dialog through message 0 and registers the GID
		// with GlnkClient. The add request then runs off the main thread with the handler passed
		// along for its reply.
		deviceInfo = new DeviceInfo();
		deviceInfo.setDevno(gid);
		deviceInfo.setDevname(devicename);
		deviceInfo.setDevuser(user);
		deviceInfo.setDevpwd(pwd);
		handler.sendEmptyMessage(0);
		GlnkClient.getInstance().addGID(gid);
		ULog.d(TAG," postServer 100 = ");
		MyThreadPool.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				ULog.d(TAG," run deviceadd  = ");
				returnCodeResolve.deviceadd(DeviceAddActivity.this, Constants.userName, gid, devicename, user, pwd, type, handler);

			}
		});
	}

	/**
	 * Rebuilds deviceInfo from the current fields, adding the did and comid returned by the server
	 * in bean1 and bean2. The gateway flag is "1" when the GID contains "gw", e.g. "gw01ab" gives
	 * "1" and "ab01" gives "0". Channel count is fixed at 1 and the owner, push and open flags at
	 * "0".
	 */
	private void addDeivce(MessageInfo obj1) {
		ULog.d(TAG," addDeivce  = ");
		DbUtils dbUtils = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
		deviceInfo = new DeviceInfo();
		deviceInfo.setDevno(gid);
		String devicename = DeviceAddActivity.this.devicename.getText().toString();
		deviceInfo.setDevname(devicename);
		deviceInfo.setDevuser(user);
		deviceInfo.setDevpwd(pwd);
		String gwflag = gid.toLowerCase().contains("gw")?"1":"0";
		deviceInfo.setGwflag(gwflag);
		deviceInfo.setOwnerflag("0");
		deviceInfo.setChanums("1");
		deviceInfo.setPushflag("0");
		deviceInfo.setOpenflag("0");

		deviceInfo.setGidtype(type);
		ULog.d(TAG," addDeivce  = "+obj1.getBean1());
		deviceInfo.setDid((String)obj1.getBean1());
		deviceInfo.setComid((String)obj1.getBean2());

		try {
			GlnkClient.getInstance().addGID(gid);
			// Creates the shared server list when needed, then adds the device and saves or
			// updates it locally. If the main screen is running, a broadcast with the GID
			// refreshes its list.
			if(Constants.listServer == null)
				Constants.listServer = new ArrayList<>();
			Constants.listServer.add(deviceInfo);
			dbUtils.saveOrUpdate(deviceInfo);
			if (com.pritevo.anycam.Constants.MainisStart) {// 添加设备成功，动态更新主页面的设备列表
				Intent in = new Intent(
						"com.pritevo.anycam.addvice");
				in.putExtra("gid", gid);
				sendBroadcast(in);
			}

		} catch (DbException e) {
			// A failed database write is retried once with saveOrUpdate; a second failure is
			// ignored.
			try {
				dbUtils.saveOrUpdate(deviceInfo);
			} catch (DbException e1) {
			}

			e.printStackTrace();
		}finally{
			dbUtils.close();
		}

		// Queries the device's cloud storage state after the local save; the reply arrives
		// asynchronously.
		freshDeviceCloudStatus(deviceInfo);
	}

	/*
	 * 提醒设备的gid是否合法
	 */
	private boolean isLegalGid(String gid) {
		if(gid.length() <= 2){
			ToastUtils.show(R.string.gidIllegal);
			return false;
		}
		return DeviceCheckHelper.isSupportDevice(gid);
	}

	// 搜索设备结束后执行的函数
	@Override
	public void onSearchFinish() {
		// In normal search mode it filters the found GIDs into list and opens the device list
		// screen for the user to pick one.
		if (!isSanGid) {
			handler.removeMessages(1);
			lanSearcher.stop();
			DialogUtil.dismissDialog();
			for(String item:list1){
				if(!isLegalGid(item)){
					continue;
				}
				list.add(item);
			}
			Intent intent_search = new Intent();
			intent_search.setClass(getApplicationContext(), DeviceListActivity.class);
			intent_search.putExtra("devicelist",list);
			intent_search.putExtra("whichfrom",false);
			startActivityForResult(intent_search,SEARCH_REQUEST);
		} else {
			// In the other mode it looks for the added device among the found GIDs and plays it
			// when present.
			if (wifiAdmin.getSSID().equals(connectSSid)) {
				lanSearcher.stop();
				boolean isAdd = false;
				for (String device : list1) {
					if (device.equals(deviceInfo.getDevno())) {
						isAdd = true;
						break;
					}
				}
				if (isAdd) {
				    // A zero delay posts the dialog dismissal and screen change to the handler's
				    // looper instead of running them inside the search callback.
				    handler.postDelayed(new Runnable(){

                        @Override
                        public void run() {
                            DialogUtil.dismissDialog();
                            toPlayView();
                        }
                    }, 0);
				} else {
					// searchCount is already incremented by lanSearcher(). After the first failed
					// round the user is asked whether to search again (message 5). At 20 or more
					// rounds a timeout notice is shown (message 7). In between another round
					// starts (message 6).
					if (searchCount == 1) {
						handler.sendEmptyMessage(5);
					} else if (searchCount >= 20) {
						handler.sendEmptyMessage(7);
					} else {
						handler.sendEmptyMessage(6);
					}
				}
			} else {
				finish();
			}
		}
	}
	private int searchCount;

	@Override
	public void onSearched(String gid, String channels) {
	}

	@Override
	public void onSearched2(String gid, String channels) {
		list1.add(gid);
	}

	// 异步处理消息的handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					DialogUtil.instance().showLoadingDialog(DeviceAddActivity.this,
							R.string.commiting);
					break;
				case 1:
					DialogUtil.dismissDialog();
					break;
				case 3:
					MessageInfo obj1 = (MessageInfo) msg.obj;
					// addDeivce saves the device before the dialog closes. The new device is then
					// shown and this screen finishes.
					addDeivce(obj1);
					DialogUtil.dismissDialog();

					if(deviceInfo != null){
						DeviceManager.getInstance(DeviceAddActivity.this).showDevice(DeviceAddActivity.this, deviceInfo);
					}
					DeviceAddActivity.this.finish();
					break;
				case 5:
					DialogUtil.dismissDialog();
					new DialogAllCueUtils(
							DeviceAddActivity.this,
							getResources().getString(R.string.seachgidsure),
							new DialogAllCueUtils.onPositiveListener() {

								@Override
								public void showDialogPositive(Dialog dialog) {
									// Restarts searching and shows the searching dialog that
									// onSearchFinish later dismisses.
									lanSearcher();
									dialog.dismiss();
									DialogUtil
											.instance()
											.showLoadingDialog(
													DeviceAddActivity.this,
													getString(R.string.seachgid));
								}
							}, new DialogAllCueUtils.onNegativeListener() {

						@Override
						public void showDialogNegative(Dialog dialog) {
							dialog.dismiss();
						}
					}, getResources().getString(R.string.sure),
							getResources().getString(R.string.dialog_cancel))
							.showDialog();
					break;
				case 6:
					lanSearcher();
					break;
				case 7:
					DialogUtil.dismissDialog();
					new DialogAllCueUtils(DeviceAddActivity.this,
							getString(R.string.seachgidovertime),
							new DialogAllCueUtils.onSureListener() {

								@Override
								public void showDialogSure(Dialog dialog) {
									dialog.dismiss();
								}
							}).showDialog();
					break;
				case 999:
					ToastUtils.show(R.string.network_fail_try);
					break;
				case 8:
					// Sent by startConnect, either at once in AP mode or 30 s after the channel
					// starts. It submits the fields that toAdd set.
					postServer(gid, user, pwd);
					break;
				case MSG_VOICE_STATE:
					String state = (String)msg.obj;
					ToastUtils.show(state);
					break;
			}
		}
	};

	/**
	 * Default device type, replaced in initView when ChoosetoAddActivity has a type.
	 */
	String type = "1";

	private String user;
	private String pwd;
	private WifiAdmin wifiAdmin;

	/**
	 * Clears both GID collections before each round, so results never mix across rounds, and
	 * counts rounds for onSearchFinish.
	 */
	private void lanSearcher() {
		list1.clear();
		list.clear();
		lanSearcher.start();
		searchCount++;
	}
	/**
	 * Acts only in voice-add mode and once deviceInfo exists. A panorama flag opens
	 * YuyanNewActivity with isV7, a fisheye flag opens YuyanNewActivity, and any other case,
	 * including missing device info, opens GlnkPlayActivity. A bulb flag adds "isBulb".
	 */
	private void toPlayView() {
		if(deviceInfo != null){
			if (isVoiceAdd) {
				Intent intent = new Intent();
				intent.putExtra("gid", deviceInfo.getDevno());
				intent.putExtra("user", deviceInfo.getDevuser());
				intent.putExtra("pswd", deviceInfo.getDevpwd());
				intent.putExtra("gidtype", type);
				if(devFunInfo != null){
					if(devFunInfo.getBulb() == 1){
						intent.putExtra("isBulb",true);
					}
					//全景产品
					if(devFunInfo.getPanorama() == 1){
						intent.setClass(this, YuyanNewActivity.class);
						intent.putExtra("isV7",true);
					}else if(devFunInfo.getFishEye() == 1){
						intent.setClass(this, YuyanNewActivity.class);
					}else{
						intent.setClass(this, GlnkPlayActivity.class);
					}
				}else{
					intent.setClass(this, GlnkPlayActivity.class);
				}
				intent.putExtra("device",deviceInfo);
				intent.putExtra("deviceStatus",1);
				startActivity(intent);
			}
		}
	}

	public void onPushSvrInfo(String svrPath, String devName, int channels){}


	/**
	 * Stores the status under the GID as key in the "status" preferences; commit writes
	 * synchronously.
	 */
	public void onChanged(String gid, int status) {
		SharedPreferences sharedPreferences = this
				.getSharedPreferences("status", MODE_APPEND);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(gid, status);
		editor.commit();
	}

	/**
	 * Sends {ua, devno, wtoken}, with the current time as wtoken, to the storage query address.
	 * The JSON is RC4-encrypted with a fixed key and Base64-encoded; the reply is decoded the same
	 * way in reverse. Only re "1" is acted on: when the matching device reports status 1, every
	 * cached server entry with the current GID gets status "1". Other codes change nothing, and
	 * the boolean from getResult is ignored.
	 */
	public void freshDeviceCloudStatus(final DeviceInfo dinfo){

		JsonGenerator jsonGen = JsonGenerator.getInstance();
		String[] name = new String[] { "ua", "devno",
				"wtoken", };
		String[] value = new String[] { Constants.userName,
				dinfo.getDevno(), TestSplit.getTimeinchina() };

		final JSONObject obj = jsonGen.create(name, value);
		HttpUtil httpUtil = new HttpUtil();
		String url = Constants.ServerURL
				+ Constants.addrMap.get(Constants.QUERY_STORAGE);
		String plainData = obj.toString();
		String sendData = new String(Base64.encode(RC4Test.RC4(plainData.getBytes(), "YOUR_RC4_SERVER_KEY")));
		httpUtil.post(url, sendData, new HttpUtil.IGetHttpResult() {
			@Override
			public void onGetHttpResult(String webResult) {
				getResult(webResult);
			}
			private boolean getResult(String webResult) {
				boolean ret = true;
				String result = new String(RC4Test.RC4(Base64.decode(webResult.getBytes()), "YOUR_RC4_SERVER_KEY"));
				try {
					JSONObject o1 = new JSONObject(result);
					String re = o1.optString("re");
					if (re == null)
						return ret;
					if (re.equals("")) {
						return ret;
					} else if (re.equals("1")) {
						ArrayList<CloudRecordDevice> list = JsonGenerator.getInstance().getCloudRecordDeviceInfoList(o1);
						if (list == null) {
							return ret;
						}
						if (list.size() < 1)
							return ret;
						for (int i = 0; i < list.size(); i++) {
							CloudRecordDevice device = list.get(i);
							if (device.getDevno().equalsIgnoreCase(dinfo.getDevno())) {
								ULog.d(TAG, "cloud status = "+device.getStatus());
								if (Integer.valueOf(device.getStatus()) == 1) {//该设备开启云存储管理功能
									for(DeviceInfo item:com.pritevo.anycam.Constants.listServer){
										if(item.getDevno().equals(gid)){
											item.setStatus("1");
										}
									}
									if (device.getDays() != null
											&& !device.getDays()
											.equals("-1")
											&& device.getDays().trim()
											.length() > 0
											&& !device.getMsgId()
											.equals("7")
											&& !device.getMsgId()
											.equals("8")
											&& device.getMsgId().equals(
											"9")) {

									}
								}
							}
						}

						return ret;
					} else if (re.equals("2") || re.equals("9")) {
						return ret;
					} else if (re.equals("6")) {
						return ret;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ret = false;
				}
				return ret;
			}
		});
	}

	/**
	 * In AP mode the channel is skipped and submission starts at once. Otherwise any old channel
	 * is stopped, a new one opens to the GID with auth mode 0, and submission is scheduled 30 s
	 * later whether or not the device answers.
	 */
	private void startConnect(DeviceInfo data) {
		ULog.d(TAG," startConnect  = "+isApAdd);
		if(isApAdd){
			handler.sendEmptyMessage(8);
			return;
		}
		if(mChannel != null){
			stopConnect();
		}
		mChannel = new GlnkChannel(new MyGlnkDataSource());
		mChannel.setMetaData(data.getDevno(), "", "", 0,3,0);//第一个参数：设备gid
		mChannel.setAuthMode(0);//0：明文模式，1：暗文模式
		mChannel.start();
		handler.sendEmptyMessageDelayed(8, 30000);
	}

	/**
	 * Stops before releasing and nulls the field, so a second call does nothing.
	 */
	private void stopConnect(){
		if(mChannel != null){
			mChannel.stop();
			mChannel.release();
			mChannel = null;
		}
	}

	/**
	 * Inner class, so its callbacks read and write the activity's gid, mChannel and devFunInfo
	 * directly.
	 */
	class MyGlnkDataSource extends DataSourceListener2 {
		public void onDisconnected(int error) {
			ULog.d(TAG," onDisconnected  = "+error);
		}

		public void onPermision(int mode) {
			ULog.d(TAG," onPermision  = "+mode);
		}

		@Override
		public void onConnected(int channels, String host, int port) {
			ULog.d(TAG," onConnected  = "+host+";"+port);
			// Requests device info as soon as the connection is up, with a single NUL byte as
			// payload.
			if(mChannel != null)
				mChannel.sendData(TLV_T_GETDEVICEINFO_REQ, "\0".getBytes());
		}

		@Override
		public void onAuthorized(int mode) {
			ULog.d(TAG," onAuthorized  = "+mode);
		}

		@Override
		public void onIOCtrl(int iocmd, byte[] data) {
			ULog.d(TAG," onIOCtrl  = "+iocmd);
			// Parses the reply as DevFunInfo JSON, keeps it for toPlayView, tags it with the
			// current GID and registers it through Constants.addFuntions. It then replaces the
			// stored row for that GID, or saves a new one when none exists. Errors are only
			// logged, and the finally block closes the database even on the early return when gid
			// is null.
			if(iocmd == TLV_T_GETDEVICEINFO_RSP){
				String sDevFunInfo = new String(data);
				ULog.d(TAG, "sDevFunInfo=========" + sDevFunInfo
						+"connectGid"+gid);
				Gson gson = new Gson();
				DbUtils  dbUtils = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
				try {
					DevFunInfo devFunInfo = gson.fromJson(sDevFunInfo, DevFunInfo.class);
					DeviceAddActivity.this.devFunInfo = devFunInfo;
					if(gid == null){
						return;
					}
					devFunInfo.setDevno(gid);

					Constants.addFuntions(devFunInfo);
					DevFunInfo funcion = dbUtils.findFirst(Selector.from(DevFunInfo.class).where("devno","=",devFunInfo.getDevno()));
					if(funcion != null){
						dbUtils.replace(devFunInfo);
					}else{
						dbUtils.save(devFunInfo);
					}
				} catch (Exception e1) {
					ULog.i(TAG, e1.toString());
				} finally {
					dbUtils.close();
				}
			}
		}

		public void onRecvDevRecVersion(int result, int version) {}
	}

}
