/*
 * Shows an incoming camera alarm as a full-screen message over the lock screen, plays an alarm
 * sound or vibrates, and keeps the most recent alarms in a shared newest-first list. Startup runs
 * onCreate, then MiUIinit, init, initMessage and addMessage. Alarm strings from push notices are
 * parsed in showNotification, saved to the database, and either handed to the running instance
 * through mInstance or used to set up this one. The "see" button takes the newest queued alarm,
 * finds its device in Constants.listServer and opens the live or fisheye player. Static fields
 * showMessage, alarList and mInstance are shared across instances.
 */
package com.pritevo.anycam.activity.message;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.activity.welcome.SplashActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.notification.NotifiyUtils;
import com.pritevo.anycam.notification.SoundNotify;
import com.pritevo.anycam.utils.ULog;
import com.hjq.base.BaseActivity;
import com.jaldezo.fisheye.YuyanNewActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import glnk.client.GlnkClient;

import java.util.Iterator;
import java.util.LinkedList;

public class MessageActivity extends BaseActivity{
    private final String TAG = "MessageActivity";
	/**
	 * Static so that stopNotify can cancel the vibration started by addMessage.
	 */
	private static Vibrator vibrator;

	/**
	 * Set to true in init and false in onDestroy; showNotification reads it to decide whether a
	 * live instance can take the new alarm.
	 */
	public static boolean showMessage;

	/**
	 * Newest alarm sits at index 0; addMessage caps the list at eight entries.
	 */
	public static LinkedList<AlarmMessage> alarList = new LinkedList<>();
	private static GlnkApplication mMyApplication;

	/**
	 * Assigned in MiUIinit; showNotification calls initMessage on it while showMessage is true.
	 */
	public static MessageActivity mInstance;

	// 报警过来的设备的gid
	private String gid;
	private AlarmMessage alarmMessage;
	private NotifiyUtils notifiyUtils;
	
	private ImageView img;
	private ImageView img2;
	private PowerManager.WakeLock wl;
	private ScreenOffReceiver mScreenOffReceiver;

	private com.jaldezo.ltpushtwo.utils.AlarmMessage meaasge;
	/**
	 * When true, init skips reading the "alarmMessage" intent extra, because alarmMessage was
	 * already built from the push payload.
	 */
	private boolean isMiUiInit;
	private boolean isrelease;

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

	}

	/**
	 * Records the payload in meaasge before parsing, because showNotification reads the type code
	 * from this field rather than from its parameter.
	 */
	protected void onLTSysNoticeOpened(Context context, com.jaldezo.ltpushtwo.utils.AlarmMessage meaasge){
		isMiUiInit = true;
		this.meaasge = meaasge;
		showNotification(meaasge.getOrgAlarmInfo(), meaasge);
	}
	/**
	 * Does anything only while Constants.isLoginUp is false. Parsing splits on "]" and strips
	 * everything up to the first "[" in each piece, so "[a][b][c][t][e][g]" yields a,b,c,t,e,g.
	 * These map to from, channel, alarm info, time, extra line and gid. A payload with too few
	 * groups throws ArrayIndexOutOfBoundsException, which the outer catch swallows, so nothing is
	 * saved or shown.
	 */
	private void showNotification(String orgAlarmInfo, com.jaldezo.ltpushtwo.utils.AlarmMessage meaasge) throws ArrayIndexOutOfBoundsException {
		Log.i(TAG, "Notification: "+orgAlarmInfo);
		if (!Constants.isLoginUp){
			//推送为空 则直接退出程序 防止推送异常
			if(meaasge == null) {
				Log.d("MessageActivity", "exit -1");
				System.exit(-1);
			}
			try {
				String channelName = "";
				channelName = ""+this.meaasge.getTypeCode();
				StringBuilder detail = new StringBuilder();
				String from;
				String time;
				String alarminfo;
				String gid = "";
				String[] strTemp = orgAlarmInfo.split("]");
				if (strTemp != null && strTemp.length > 0) {
					for (int i = 0; i < strTemp.length; i++) {
						String s = strTemp[i];
						s = s.substring(s.indexOf("[") + 1);
						strTemp[i] = s;
					}
				}
				if(orgAlarmInfo.startsWith("[")){
					from =strTemp[0];
					channelName = strTemp[1];
					time = strTemp[3];
					gid = strTemp[5];
					alarminfo = strTemp[2];
					// The first 14 characters of the time field are split 4,2,2,2,2,2 and rejoined
					// as "yyyy-MM-dd  HH:mm:ss" with two spaces. A shorter field leaves the raw
					// value in place.
					try {

						String year = time.substring(0, 4);
						String mon = strTemp[3].substring(4, 6);
						String day = strTemp[3].substring(6, 8);
						String hour = strTemp[3].substring(8, 10);
						String min = strTemp[3].substring(10, 12);
						String sec = strTemp[3].substring(12, 14);
						time = year + "-" + mon + "-" + day + "  " + hour + ":" + min + ":" + sec;
					}catch (Exception e1){
						e1.printStackTrace();
					}

					detail.append(strTemp[4]).append("\n\n").append(alarminfo).append("\n\n").append(time)
							.append("\n\n").append("from  "+from);

				}else {
					from = strTemp[0];
					channelName = strTemp[1];
					time = strTemp[3];
					alarminfo = strTemp[2];
					String deviceNo = orgAlarmInfo.substring(0, orgAlarmInfo.indexOf("["));
					String[] deviceNoInfo = deviceNo.split("\\|");
					String userId = "";
					if (deviceNoInfo != null && deviceNoInfo.length >= 6) {
						userId = deviceNoInfo[5];
					}
					if (deviceNoInfo != null && deviceNoInfo.length >= 2) {
						gid = deviceNoInfo[1];
					}

					try {
						String year = strTemp[3].substring(0, 4);
						String mon = strTemp[3].substring(4, 6);
						String day = strTemp[3].substring(6, 8);
						String hour = strTemp[3].substring(8, 10);
						String min = strTemp[3].substring(10, 12);
						String sec = strTemp[3].substring(12, 14);
						time = year + "-" + mon + "-" + day + "  " + hour + ":" + min + ":" + sec;
					}catch (Exception e1){
						e1.printStackTrace();
					}

					detail.append(alarminfo).append("\n\n").append(time)
							.append("\n\n").append("from  "+from);
				}

				String message = detail.toString();

				DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
				// Logged-in users always get the alarm saved and shown. Otherwise the device table
				// is reloaded, and the alarm is kept only if some stored device's devno equals the
				// parsed gid; if none matches, the screen closes.
				if (Constants.HasLogin) {
					this.alarmMessage = new AlarmMessage(message, from, channelName, time, gid, alarminfo, meaasge.getTypeCode());
					try {
						db.save(alarmMessage);
					} catch (DbException e) {
						e.printStackTrace();
					}
					// A live instance receives the alarm; otherwise this instance sets itself up.
					if (showMessage) {
						mInstance.initMessage(alarmMessage,true);
					} else {
						MiUIinit();
					}
				} else {
					// 全局设备列表
					try {
						Constants.listServer = db.findAll(DeviceInfo.class);
					} catch (DbException e) {
						e.printStackTrace();
					}
					boolean isDefine = false;
					for (DeviceInfo info : Constants.listServer) {
						if (info.getDevno().equals(gid)) {
							isDefine = true;
						}
					}
					if (!isDefine) {
						finish();
					} else {
						this.alarmMessage = new AlarmMessage(message, from, channelName, time, gid, alarminfo,meaasge.getTypeCode());
						try {
							db.save(alarmMessage);
						} catch (DbException e) {
							e.printStackTrace();
						}
						if (showMessage) {
							mInstance.initMessage(alarmMessage,true);
						} else {
							MiUIinit();
						}
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ULog.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// Both window flags must be added before the content is shown, so the alarm turns the
		// screen on and appears above the keyguard.
		getWindow().addFlags(LayoutParams.FLAG_TURN_SCREEN_ON);
		getWindow().addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.layout_message2);
		MiUIinit();
	}

	/**
	 * Runs from onCreate and again from showNotification when no instance is showing. Any earlier
	 * finish receiver is unregistered first, so a repeat call never registers it twice.
	 */
	private void MiUIinit() {
		initSDK();
		// Software rendering applies to the whole message layout.
		findViewById(R.id.id_layout_msg).setLayerType(View.LAYER_TYPE_SOFTWARE, null);//设置软件渲染

		mInstance = this;
		mMyApplication = (GlnkApplication) getApplication();
		if (mMyApplication.getAlarmMessageList() == null) {
			mMyApplication.setAlarmMessageList(new LinkedList<AlarmMessage>());
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new MessageFinishReceiver();
		IntentFilter intent = new IntentFilter();
		intent.addAction("com.pritevo.anycam.messagefinsh");

		//向系统注册MessageFinishReceiver
		//适配Android 13
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, intent, Context.RECEIVER_NOT_EXPORTED);
		}else {
			registerReceiver(receiver, intent);
		}
		wakeUpAndUnlock(this);
		init();
		registerScreenOffReceiver();
	}

	/**
	 * Without a serialized alarm in the intent, both buttons only lead to SplashActivity and
	 * nothing else is set up.
	 */
	private void init() {
		showMessage = true;
		AlarmMessage tmpAlarmMessage=null;

		if(!isMiUiInit){
			//不是miui
			tmpAlarmMessage = (AlarmMessage) getIntent().getSerializableExtra("alarmMessage");
			if (tmpAlarmMessage == null) {
				findViewById(R.id.seeJB).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoSplash();
					}
				});
				findViewById(R.id.caneJB).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoSplash();
					}
				});
				return;
			}

			this.alarmMessage = tmpAlarmMessage;
		}

		boolean needSound = getIntent().getBooleanExtra("needSound", false);
		/*取消通知*/
		int channel_id = getIntent().getIntExtra("channel_id",999);
		if(channel_id != 999){
			ULog.d(TAG," onCreate 取消通知 = "+channel_id);
			NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			systemService.cancel(channel_id);
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// When the main screen has not loaded the device and function tables, they are read here
		// so the "see" button can find the device. The database is closed in finally even on
		// failure.
		if (!Constants.MainisStart) {
			DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
			try {
				Constants.listServer = db.findAll(DeviceInfo.class);
				Constants.listFuntions = db.findAll(DevFunInfo.class);
			} catch (DbException e) {
				e.printStackTrace();
			} finally {
				db.close();
			}
			GlnkClient m = GlnkClient.getInstance();
			if (alarmMessage != null) {
				m.addGID(alarmMessage.gid());
			}
		}
		initMessage(alarmMessage,needSound);
	}

	/**
	 * Updates only the shown text and gid; the queue and the sound are untouched.
	 */
	public void changeText(AlarmMessage msg){
		String info = msg.alarminfo();
		((TextView) findViewById(R.id.JBInfo2)).setText(info);
		gid = msg.gid();
	}
	Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
			// Drops late messages, so no sound starts after the activity is gone.
			if (isDestroyed()) return;
			switch (msg.what) {
				case PLAY:
					// Removing pending PLAY messages keeps a delayed request from firing a second
					// time.
					removeMessages(PLAY);
					playSound();
					break;
				case 0:
					isrelease = true;
					break;
			}
        }
    };
	private static final int PLAY = 100;
    /**
     * addMessage runs before the null check, so sound or vibration starts even when there is no
     * message to show.
     */
    private void initMessage(AlarmMessage msg,boolean needSound) {
		alarmMessage = msg;
    	addMessage(msg,needSound);
		if (msg == null){
			return;
		}
    	String info = msg.alarminfo();
    	
    	final TextView textView = ((TextView) findViewById(R.id.JBInfo2));
    	textView.setText(info);
		View view = findViewById(R.id.seeJB);

		gid = msg.gid();

		view.setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
				AlarmMessage msg;
				try {
					// The list is newest-first, so this takes the latest alarm. An empty list
					// throws, and the user goes to SplashActivity instead.
					msg = alarList.removeFirst();
				} catch (Exception e) {
					gotoSplash();
					return;
				}
    			boolean mInfrared = false;
    			boolean mPanorama = false;
    			boolean mFishEye = false;
    			DeviceInfo device = null;
    			// The device is looked up by the removed message's gid, which _gid also
    			// carries.
    			Iterator<DeviceInfo> iterator = Constants.listServer.iterator();
    			while (iterator.hasNext()) {
					DeviceInfo di = iterator.next();
					if (di.getDevno().equals(msg.gid())) {
						device = di;
						break;
					}
				}
				// Flags come from the first DevFunInfo whose devno matches; a value of 1 turns the
				// feature on.
				if (device != null && Constants.listFuntions != null) {
					for (DevFunInfo info : Constants.listFuntions) {
						if (device.getDevno().equals(info.getDevno())) {
							mPanorama = info.getPanorama() == 1;
							mFishEye = info.getFishEye() == 1;
							mInfrared = info.getBulb() == 1;
							break;
						}
					}
				}
    			Intent in;
    			// Panorama or fisheye devices open YuyanNewActivity, and only panorama adds
    			// "isV7". All other devices open GlnkPlayActivity.
    			if (mPanorama || mFishEye) {
    				in = new Intent(MessageActivity.this, YuyanNewActivity.class);
					if (mPanorama) {
						in.putExtra("isV7", true);
					}
				}else {
    				in = new Intent(MessageActivity.this, GlnkPlayActivity.class);
    			}
    			in.putExtra("_com_from", "alarm");
    			in.putExtra("_gid", msg.gid());
    			in.putExtra("isBulb", mInfrared);
    			if (isTakeTalk(msg)){
    				in.putExtra("isOpenTalkFromNotifaction", true);
				}
    			if (device != null) {
					in.putExtra("gid", device.getDevno());
					in.putExtra("user", device.getDevuser());
					in.putExtra("pswd", device.getDevpwd());
					in.putExtra("gidtype", device.getGidtype());
					// channelId must parse as an integer, because Integer.valueOf throws before
					// the player is started.
					device.setAlarmChannel(Integer.valueOf(msg.channelId()));
					in.putExtra("device", device);
				}
				// 启动live
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(in);

    			stopNotify();
				// 报警列表清空 结束本activity
				if(alarList == null || alarList.size() == 0){
					finish();
				}else {
					try {
						alarmMessage = alarList.getFirst();
						textView.setText(alarList.getFirst().alarminfo());
					} catch (Exception e) {
						e.printStackTrace();
						finish();
					}
				}
			}
		});

		findViewById(R.id.caneJB).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stopNotify();
    			finish();
    			
			}
		});
    }
    
    private void gotoSplash(){
    	Intent in = new Intent(this, SplashActivity.class);
    	startActivity(in);
    	finish();
    }

	/**
	 * True when the type code equals "46" or "25", ignoring case; the caller then asks the player
	 * to open talk.
	 */
	private boolean isTakeTalk(AlarmMessage msg){
		if(msg.getTypeCode().equalsIgnoreCase("46")){
			return true;
    	}
    	return msg.getTypeCode().equalsIgnoreCase("25");
	}
	
    private void stopNotify(){
    	if(notifiyUtils != null)
    		notifiyUtils.stop(); 
    	if(vibrator != null){
    		vibrator.cancel();
    	}
    }
    
    /**
     * The vibration pattern alternates off and on in milliseconds (500 off, 110 on, and so on).
     * Repeat index 0 loops it until cancel(). Without vibration, sound starts now or after 3000 ms
     * through the handler. mMyApplication must already be set by MiUIinit.
     */
    public void addMessage(AlarmMessage msg,boolean needSound) {
		wakeUpAndUnlock(MessageActivity.this);
		if(Constants.isVirator){
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			long[] pattern = {500,110,500,110,500};
			vibrator.vibrate(pattern, 0);
		}else {
			if (needSound){
				playSound();
			}else {
				handler.sendEmptyMessageDelayed(PLAY,3000);
			}
		}
		
		if (msg != null){
			if (alarList == null) 
				alarList = new LinkedList<AlarmMessage>();
			// Dropping the last entry when more than seven are held, then inserting at index 0,
			// keeps at most eight. With eight queued, the oldest goes and the count stays eight.
			if (alarList.size() > 7) 
				alarList.remove(alarList.size() - 1);
			alarList.add(0, msg);

			if (mMyApplication.getAlarmMessageList().size() > 7)
				mMyApplication.getAlarmMessageList().remove(mMyApplication.getAlarmMessageList().size()-1);
			mMyApplication.getAlarmMessageList().add(0, msg);
		}
    }

	/**
	 * An existing NotifiyUtils is stopped and reused, so only one alarm sound plays at a time.
	 */
	private void playSound(){
		SoundNotify sn = SoundNotify.getInstance(getApplication(),R.raw.alarm);
		if(notifiyUtils != null)
			stopNotify();
		else
			notifiyUtils = new NotifiyUtils();
		notifiyUtils.setNotifyType(sn);
		notifiyUtils.startNotify();
	}
	private MessageFinishReceiver receiver;
	class MessageFinishReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The "com.pritevo.anycam.messagefinsh" broadcast closes this screen.
			finish();
		}
		
	}
	/**
	 * Back silences the alarm before closing; other keys keep their default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	stopNotify();
			finish();
        	return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopNotify();
		ULog.d(TAG, "onDestroy");
		// After this, showNotification builds a new screen instead of calling initMessage on this
		// destroyed instance.
		showMessage = false;
		unregisterReceiver(receiver);
		receiver = null;
		unregisterScreenOffReceiver();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Only vibration stops on pause; a playing sound continues until stopNotify.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (vibrator != null) {
			vibrator.cancel();
		}
	}
	
	public void wakeUpAndUnlock(Context context) {
    }
	/**
	 * Unregisters any previous instance first, so at most one screen-off receiver is active.
	 */
	private void registerScreenOffReceiver() {
		unregisterScreenOffReceiver();
		mScreenOffReceiver = new ScreenOffReceiver();
		IntentFilter intent = new IntentFilter(Intent.ACTION_SCREEN_OFF);

		//适配Android 13
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mScreenOffReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
		}else {
			registerReceiver(mScreenOffReceiver, intent);
		}

	}
	private void unregisterScreenOffReceiver() {
		if (mScreenOffReceiver != null) {
			unregisterReceiver(mScreenOffReceiver);
			mScreenOffReceiver = null;
		}
	}
	/**
	 * Turning the screen off silences sound and vibration but leaves the alarm screen open.
	 */
	public class ScreenOffReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				stopNotify();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	private void initSDK() {
	}
}
