/*
 * Offers a firmware-update entry and two device actions, reboot and factory reset, each confirmed
 * in a custom dialog. On confirm, a background thread registers PreLink disconnect and IO
 * callbacks, sends the request for the chosen action and queues a delayed timeout message while a
 * loading dialog shows. A matching IO reply sets isRestart, shows a toast, removes that timeout
 * and posts STOP. A disconnect before that opens an error dialog whose button closes the activity,
 * and a timeout alone shows operatetimeout. isReboot, set by the tapped option, decides both the
 * request sent and which timeout message is queued.
 */
package com.pritevo.anycam.activity.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.settings.update.UpdateFirmwareActivity2;
import com.pritevo.anycam.api.network.JsonGenerator_setting;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;

/**
 * 设备初始化设置
 */
public class DeviceInitSetActivity extends AppActivity implements View.OnClickListener {
	private TitleBarView titleBar;
	private String gid,user,password;
	Dialog mCustomDialog;
	private boolean isRestart;
	private boolean isReboot = true;//判断是恢复出厂设置还是设备重启
	private TextView reFactoryTV,rebootTV;
	final int REFACTORY = 1;
	final int REBOOT = 2;
	final int STOP = 3;

	/**
	 * 16000 ms after the request, a timeout message still in the queue makes showDelay report a
	 * timeout.
	 */
	private int delayMillis = 16000;
	/**
	 * Created as a field on the main thread, so messages posted from the worker thread and from
	 * PreLink callbacks are handled there.
	 */
	private Handler hander = new Handler(){
		@Override
		public void handleMessage (Message oMessage) {
			switch(oMessage.what){
				case REFACTORY:
					showDelay();
					break;

				case REBOOT:
					showDelay();
					break;

				case STOP:
					stop();
					break;
				// Both error cases first cancel the pending timeouts so no timeout toast follows
				// the dialog. Back and outside touches cannot dismiss the dialog, and its button
				// closes the activity.
				case 20:
					hander.removeMessages(REBOOT);
					hander.removeMessages(REFACTORY);
					DialogUtil.dismissDialog();
					DialogAllCueUtils mDailogCue2 = new DialogAllCueUtils(DeviceInitSetActivity.this, getString(R.string.user_pswd_wrong), new DialogAllCueUtils.onSureListener() {
						@Override
						public void showDialogSure(Dialog oDialog) {
							DeviceInitSetActivity.this.finish();
							oDialog.dismiss();
						}
					});
					mDailogCue2.setContentTextCenter();
					mDailogCue2.setCancelable(false);
					mDailogCue2.setCanceledOnTouchOutside(false);
					mDailogCue2.showDialog();
					break;

				case 21:
					hander.removeMessages(REBOOT);
					hander.removeMessages(REFACTORY);
					DialogUtil.dismissDialog();
					DialogAllCueUtils mDailogCue = new DialogAllCueUtils(DeviceInitSetActivity.this, getString(R.string.status_zero), new DialogAllCueUtils.onSureListener() {
						@Override
						public void showDialogSure(Dialog oDialog) {
							DeviceInitSetActivity.this.finish();
							oDialog.dismiss();
						}
					});
					mDailogCue.setContentTextCenter();
					mDailogCue.setCancelable(false);
					mDailogCue.setCanceledOnTouchOutside(false);
					mDailogCue.showDialog();
					break;
			}
		}
	};

	@Override
	protected int getLayoutId(){
		return R.layout.activity_device_initset;
	}

	@Override
	protected void initView() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle(getResources().getString(R.string.updateanddeviceinit));

		reFactoryTV = (TextView) findViewById(R.id.refactory_tv);
		rebootTV = (TextView) findViewById(R.id.reboot_tv);
		findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(DeviceInitSetActivity.this, UpdateFirmwareActivity2.class);
				intent.putExtra("gid",gid);
				startActivity(intent);
			}
		});
		// Without login, the firmware-update row and its divider line are hidden.
		if(!Constants.HasLogin)
		{
			findViewById(R.id.layout1).setVisibility(View.GONE);
			findViewById(R.id.line1).setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		// The gid, user and pswd extras are kept for the connection made when an action is
		// confirmed.
		Intent intent = getIntent();
		gid = intent.getStringExtra("gid");
		user = intent.getStringExtra("user");
		password = intent.getStringExtra("pswd");
		listener();
	}
	private void listener() {
		reFactoryTV.setOnClickListener(this);
		rebootTV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.reboot_tv) {
			isReboot = true;
			showCustomDialog(getString(R.string.dialog_system_tip),getResources().getString(R.string.cue_reboot),this);
		} else if (id == R.id.refactory_tv) {
			ULog.v("boshu","refactory");
			isReboot = false;
			showCustomDialog(getString(R.string.dialog_system_tip),getResources().getString(R.string.cue_refactory),this);
		}
	}

	/**
	 * The layout becomes the content of a Dialog with the custom2dialog style that ignores outside
	 * touches. The title is shown only when it is non-null.
	 */
	public void showCustomDialog(String title, String message, Activity activity) {
		final View layout = View.inflate(activity, R.layout.dialog_delete_device, null);
		((TextView) layout.findViewById(R.id.textview)).setText(message);
		if (title!=null) {
			((TextView) layout.findViewById(R.id.title)).setText(title);
			layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
		}
		new AlertDialog.Builder(activity).setView(layout);

		mCustomDialog = new Dialog(activity, R.style.custom2dialog);
		mCustomDialog.setContentView(layout);
		mCustomDialog.setCanceledOnTouchOutside(false);
		mCustomDialog.show();
		// The confirm dialog closes first. connectTo and the timeout queuing run on a new thread,
		// while the loading dialog is shown on the UI thread at once.
		layout.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
				new Thread(new Runnable() {
					@Override
					public void run() {
						connectTo(gid,user,password);
						if(isReboot){
							hander.sendEmptyMessageDelayed(REBOOT, delayMillis);
						}else{
							hander.sendEmptyMessageDelayed(REFACTORY, delayMillis);
						}
					}
				}).start();
				showDialog();
			}
		});
		layout.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
			}
		});
	}

	private void connectTo(String oGid,String ouser,String opassword) {
		// Disconnect reasons -20 and 2 post message 20 (the user_pswd_wrong dialog), and any other
		// reason posts 21 (the status_zero dialog). Once isRestart is set, disconnects are
		// ignored, so a drop after a reply shows no error.
		PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {//连接断开
			@Override
			public void onDisconnected(int reason) {
				Log.i("TAG", "onDisconnected");
				if(isRestart){
					return;
				}
				if (reason == -20||reason == 2) {
					hander.sendEmptyMessage(20);
				} else {
					hander.sendEmptyMessage(21);
				}
			}
		});
		// Callbacks are registered before SendData, so they are already in place when a reply
		// arrives. Type 1047 ends the reboot wait and 1049 the factory-reset wait, and each
		// removes only its own timeout message.
		PreLink.getInstance().SetCallBack(new PreLink.CallBack() {

			@Override
			public void onIOCtrl(int type, byte[] data) {
				Log.i("TAG", "onIOCtrl");
				super.onIOCtrl(type, data);
				if(type == 1047){
					isRestart = true;
					// The toast and dialog dismissal go through runOnMainThread, which posts them
					// with runOnUiThread.
					runOnMainThread(R.string.restarting);
					hander.removeMessages(REBOOT);
					hander.sendEmptyMessage(STOP);
				}else if(type == 1049){
					isRestart = true;
					runOnMainThread(R.string.re_factory_ing);
					hander.removeMessages(REFACTORY);
					hander.sendEmptyMessage(STOP);
				}
			}
		});
		// The request type follows isReboot: 1046 when isReboot is true, 1048 when it is false. The
		// same number, as a string, is passed to the JSON builder.
		if (isReboot) {
			PreLink.getInstance().SendData(1046, JsonGenerator_setting.getInstance().getVideoPhotoJson(oGid,"1046").getBytes());
		} else {
			PreLink.getInstance().SendData(1048, JsonGenerator_setting.getInstance().getVideoPhotoJson(oGid,"1048").getBytes());
		}
	}

	private void stop() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stop();
	}

	public void runOnMainThread(final int oId){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The toast is shown only when DialogUtil.instance() is non-null, together with
				// dismissing the loading dialog.
				if (DialogUtil.instance()!=null) {
					DialogUtil.dismissDialog();
					ToastUtils.show(getResources().getString(oId));
				}
			}
		});
	}

	public void showDialog(){
		DialogUtil.instance().showLoadingDialog(this, R.string.configing);
		DialogUtil.instance().showDialog();
	}

	/**
	 * Reached from the REBOOT and REFACTORY timeout messages. It closes the loading dialog and
	 * tells the user the operation timed out.
	 */
	public void showDelay(){
		if (DialogUtil.instance()!=null) {
			DialogUtil.dismissDialog();
		}
		stop();
		ToastUtils.show(getResources().getString(R.string.operatetimeout));
	}
}
