/*
 * Lets the user rename one device: the name is checked locally, an edited copy is posted to the
 * device-edit server endpoint, and the reply comes back through the handler on the main thread.
 * initView picks the device from the "device" parcelable extra or, failing that, by matching the
 * "gid" extra against Constants.listServer, and fills the name field. editToSerer builds a clone
 * with the new name and keeps it in editedDevice. Only when the handler sees error code "1" does
 * it update the matching entries in Constants.listServer, replace the database row, set RESULT_OK,
 * broadcast the change and finish.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.DeviceInfo2;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/*
* 编辑设备
*/
public class DeviceEditActivity extends AppActivity {
	private String TAG = "DeviceEditActivity";
	EditText et_name;
	String name;
	String passwd;
	String user;
	TextView deviceNameTipsView;
	public static final int REQUEST_CODE_CHANGE_PASS = 203;
	public static final int REQUEST_CODE_SETTING = 204;
	/**
	 * Device number from the "gid" extra. It is used to find the device in Constants.listServer
	 * and to leave the device itself out of the duplicate-name check.
	 */
	String gid = "";
	/**
	 * Starts as an empty DeviceInfo and is replaced in initView by the extra or by the matching
	 * list entry; if neither is found it stays empty.
	 */
	DeviceInfo dinfo = new DeviceInfo();
	String devicepswd;
	String deviceuser;
	TitleBarView titlebar;
	/**
	 * Clone set in editToSerer when logged in. It is written with db.replace only after a success
	 * reply, so a failed reply leaves the stored row untouched.
	 */
	private DeviceInfo editedDevice;
	/**
	 * The HTTP callback does not touch views itself; it posts message 3 here and the parsing and
	 * toasts happen in this callback.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

				case 0:
					DialogUtil.instance().showLoadingDialog(DeviceEditActivity.this, R.string.commiting);
					break;
				case 1:
					DialogUtil.dismissDialog();
					break;
				case 2:
					showToast(R.string.operatetimeout);
					break;
				case 3: // 解析返回值
					String info = (String) msg.obj;
					DialogUtil.dismissDialog();
					// The error-code string of the parsed reply picks the branch below, and any
					// unlisted code falls to the network_fail toast.
					MessageInfo returnMessage = JsonGenerator.getInstance().device_edit_response(info);
					handler.sendEmptyMessage(1);
					switch (returnMessage.getErrCode()) {
						case "1": // 修改成功
							ToastUtils.show(R.string.edit_device_success);
							// Every entry whose devno equals gid gets the new name, user, password
							// and open fields, so other readers of the shared list see the edit.
							for (DeviceInfo dd : Constants.listServer) {
								if (dd.getDevno().equals(gid)) {
									String openflag = dinfo.getOpenflag();
									String openDelay = dinfo.getOpenDelay();
									String openkey = dinfo.getOpenkey();
									dd.setDevname(name);
									dd.setDevuser(deviceuser);
									dd.setDevpwd(devicepswd);
									dd.setOpenflag(openflag);
									dd.setOpenkey(openkey);
									dd.setOpenDelay(openDelay);
								}
							}
							// The database connection is closed in finally even when replace
							// throws.
							if (editedDevice != null) {
								DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
								try {
									db.replace(editedDevice);
								} catch (DbException e) {
									e.printStackTrace();
								} finally {
									db.close();// 关闭数据库
								}
							}
							setResult(RESULT_OK);
							// Announces the change with the extra "isedit" set to true before the
							// activity finishes.
							Intent intent = new Intent("com.pritevo.anycam.addvice");
							intent.putExtra("isedit", true);
							sendBroadcast(intent);
							finish();
							break;
						case "2": // 修改失败
							ToastUtils.show(R.string.edit_device_fail);
							break;
						case "4": // 设备不存在
							ToastUtils.show(R.string.device_not_exist);
							break;
						default: // 传输错误
							ToastUtils.show(R.string.network_fail);
							break;
					}
					break;
				case 999:
					ToastUtils.show(R.string.network_fail);
					break;
			}
			// Returning false leaves the message unmarked as handled, so the Handler's own
			// handleMessage is also called.
			return false;
		}
	});
	int status = -1;

	/**
	 * Checks run in order: login, empty name, a name already used by a device with a different
	 * devno, then length. Each rejection shows a toast and returns before any request is sent.
	 * Keeping the current name passes because the device's own devno is skipped. Example: a
	 * 19-character name passes, while a 20-character one is rejected by the >= 20 test.
	 */
	public void editToSerer() {
		if (!Constants.HasLogin) {
			showToastLong(R.string.please_login);
			return;
		}
		ULog.v(TAG, "url=" + Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_EDIT));
		// Trimming means "  Cam  " is compared and saved as "Cam", and a name of only spaces
		// counts as empty.
		name = et_name.getText().toString().trim();
		devicepswd = dinfo.getDevpwd();
		deviceuser = dinfo.getDevuser();
		ULog.v(TAG, dinfo.getPushflag());
		if (TextUtils.isEmpty(name)) {
			ToastUtils.show(R.string.name_null_toast);
			setEnable(true);
			return;
		}
		for (DeviceInfo info : Constants.listServer) {
			if (info.getDevname().equals(name) && !info.getDevno().equals(gid)) {
				showToast(R.string.device_name_same);
				setEnable(true);
				return;
			}
		}
		if (name.length() >= 20) {
			ToastUtils.show(R.string.name_limt_toast);
			setEnable(true);
			return;
		}
		String openflag = dinfo.getOpenflag();
		String openDelay = dinfo.getOpenDelay();
		String openkey = dinfo.getOpenkey();
		// Changes go onto a clone because dinfo may be the shared list entry itself; that entry
		// stays unchanged until the server confirms.
		DeviceInfo device = dinfo.clone();
		device.setDevname(name);
		device.setDevpwd(devicepswd);
		device.setDevuser(deviceuser);
		device.setOpenflag(openflag);
		device.setOpenDelay(openDelay);
		device.setOpenkey(openkey);

		DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
		try {
			if (!Constants.HasLogin) {
				DeviceInfo2 deviceinfo2 = db.findFirst(Selector.from(DeviceInfo2.class).where("devno", "=", dinfo.getDevno()));
				if (deviceinfo2 != null) {
					db.delete(deviceinfo2);
					deviceinfo2.setDevname(name);
					deviceinfo2.setDevpwd(devicepswd);
					deviceinfo2.setDevuser(deviceuser);
					deviceinfo2.setOpenflag(openflag);
					deviceinfo2.setOpenDelay(openDelay);
					deviceinfo2.setOpenkey(openkey);
					db.save(deviceinfo2);

					Constants.getListInInfo2(this);
				}

			} else {
				// The row is written only after the server confirms the edit, in the reply handler.
				editedDevice = device;
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			db.close();// 关闭数据库
		}
		if (!Constants.HasLogin) {
			ToastUtils.show(R.string.edit_device_success);
			finish();
			return;
		}
		// The body is built from the logged-in user name and the clone. The callback only forwards
		// the raw body as message 3.
		String str = JsonGenerator.getInstance().device_edit(Constants.userName, device);
		new HttpUtil().postBody(Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_EDIT), str,
				new HttpUtil.IGetHttpResult() {

					@Override
					public void onGetHttpResult(String body) {
						Message msg = handler.obtainMessage(3);
						msg.obj = body;
						msg.sendToTarget();
					}
				});

	}



	/**
	 * Only toggles the name field. It is called with true on each validation failure and in
	 * initView.
	 */
	private void setEnable(boolean b) {
		et_name.setEnabled(b);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clears messages already queued, such as a pending reply, once the activity stops.
		handler.removeCallbacksAndMessages(null);

	}

	@Override
	protected void initView() {

		et_name = (EditText) findViewById(R.id.et_name);
		deviceNameTipsView = ((TextView) findViewById(R.id.DeviceNameTips));
		titlebar = (TitleBarView) findViewById(R.id.titlebar);

		// Both the button and the title bar's right text call editToSerer, while the left item
		// closes without saving.
		findViewById(R.id.button_change).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editToSerer();
			}
		});

		titlebar.setRightFlickerText(getString(R.string.save_));
		titlebar.setTitleBarClickListener(new TitleBarHandler() {
			@Override
			public void ClickRight() {
				editToSerer();
			}

			@Override
			public void ClickLeft() {
				finish();
			}
		});

		Intent intent = getIntent();
		gid = intent.getStringExtra("gid");
		DeviceInfo extraDevice = intent.getParcelableExtra("device");
		titlebar.setTitle(getString(R.string.modify_device_name));
		// The "device" extra takes precedence. The list lookup runs only without it, and a null
		// list returns early, so dinfo stays empty and the field is left unfilled.
		if (extraDevice == null) {
			if (Constants.listServer == null) {
				return;
			}
			for (int i = 0; i < Constants.listServer.size(); i++) {
				if (gid.equals(Constants.listServer.get(i).getDevno())) {
					dinfo = Constants.listServer.get(i);
					break;
				}
			}
		} else {
			dinfo = extraDevice;
		}
		setEnable(true);
		SharedPreferences sp = getApplicationContext().getSharedPreferences("status",
				MODE_PRIVATE);
		// gidtype "6" gets status 1 directly. Other types read it from the "status" preferences
		// keyed by gid, with -1 when absent.
		if(dinfo.getGidtype().equals("6")){
			status =1;
		}
		else{
			status = sp.getInt(gid,-1);
		}
		passwd = dinfo.getDevpwd();
		user = dinfo.getDevuser();
		// Shows the device number next to the label so the user can see which device is being
		// renamed.
		deviceNameTipsView.setText(getString(R.string.devname) + " (" + gid + ")");
		et_name.setText(dinfo.getDevname());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_editdevice;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
