/*
 * Plays live video from one networked fisheye camera and lets the user change how it is projected,
 * capture stills, record, listen, talk, control the bulb and open cloud or history playback. On
 * resume a VIDEO_PLAY message reaches connect(), which builds a GlnkDataSource and a GlnkPlayer.
 * The AViewRenderer's YUV callback pushes every frame into the LTRenderManager that draws on a
 * GLSurfaceView built by initGLSurfaceView. Touches, snapshots and mode changes are queued onto
 * that view's GL thread. A weakly referenced MyHandler runs the timed steps on the thread that
 * created it. For isV7 devices, a separate GlnkChannel first downloads a panorama template file,
 * and VIDEO_PLAY keeps waiting until that file is present and current.
 */
package com.jaldezo.fisheye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TestSplit;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRecordDevice;
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.activity.settings.DeviceSettingsActivity;
import com.pritevo.anycam.activity.settings.LockPasswordUpActivity;
import com.pritevo.anycam.activity.video.GlnkCloudRecordPlayNewActivity;
import com.pritevo.anycam.activity.video.GlnkVodSearchActivity2;
import com.pritevo.anycam.activity.video.ResetDevicePasswordActivity;
import com.pritevo.anycam.api.bean.CloudConditonBean;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol.OWSP_StreamType;
import com.pritevo.anycam.protocol.TLV_V_FormatStorage_Rsp;
import com.pritevo.anycam.protocol._TLV_T_BULBMODE_RSP;
import com.pritevo.anycam.protocol._TLV_T_REMOTE_CONTROL_SWITCH_RSP;
import com.pritevo.anycam.protocol._TLV_V_RCSwitchRequest;
import com.pritevo.anycam.protocol._TLV_V_VideoModeRequest;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;
import com.pritevo.anycam.utils.LanguageEnv;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.ReturnMainPage;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.animutils.AnimationsContainer;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.pritevo.anycam.utils.utilforSize;
import com.hjq.toast.ToastUtils;
import com.jaldezo.ltpanorama.LTRenderManager;
import com.jaldezo.ltpanorama.JaldeZo360RenderMgr;
import com.jaldezo.ltpanorama.JaldeZo720RenderMgr;
import com.jaldezo.ltpanorama.shape.PanoTemplateRectangleFBO;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YuyanNewActivity extends AppActivity implements OnClickListener, GlnkDataSourceListener {

	/**
	 * Result code a child started with REQUEST_CODE_EDIT can return; onActivityResult finishes
	 * this activity when it sees it.
	 */
	public static final int RESULT_FINSH = 2584;

	public static final String TAG = "YuyanNewActivity";

	public static final int REQUEST_CODE_EDIT = 203;
	/**
	 * Command id sent by sendSwitchReq; the matching RSP id is checked in onIOCtrl, which shows
	 * the result and cancels the SWITCH_TIME_OUT message.
	 */
	static final int TLV_T_REMOTE_CONTROL_SWITCH_REQ = 1063;
	static final int TLV_T_REMOTE_CONTROL_SWITCH_RSP = 1064;
	/**
	 * Firmware version request, sent from onAuthorized over vodChannel; the RSP id is matched in
	 * onIOCtrl and the version text is only logged.
	 */
	private final int TLV_T_VERSION_FIRMWARE_REQ = 469;
	private final int TLV_T_VERSION_FIRMWARE_RSP = 470;

	private TextView tvStaus;
	private ImageView iv_cloud, ivaudio, ivaudio2, ivland, ivland2, ivstaam, ivstaam2, ivcapture, ivrecord, ivcapture2, ivrecord2, ivfish, ivfish2, ivshow, ivshow2;
	private AnimationsContainer.FramesSequenceAnimation animation;
	private GLSurfaceView glSurfaceView;
	private LTRenderManager mRenderer;
	private AViewRenderer renderer;
	private RelativeLayout video_window;
	private View mFrameParent;
	private TextView tvTime;
	private TextView mSafeProgress;
	private CountDownTimer mSafeProgressTimer;

	private SharedPreferences preferences;
	private ImageView progressBar;
	private DeviceInfo deviceInfo;
	private DevFunInfo funtionforDeviceno;
	private GlnkPlayer player;
	private String deviceaccount;
	private String gid;

	/**
	 * Flipped by the record button; manualPause and a stream switch reset it to false together
	 * with the record icons and the REC label.
	 */
	private boolean recording;
	/**
	 * True while listening to device audio is on; openAudio toggles it, and stoptalking and
	 * manualPause clear it.
	 */
	private boolean volume;
	/**
	 * Press-to-talk state; openTalk flips it, talk_open sets it once the device accepts, and
	 * stoptalking clears it.
	 */
	private boolean speaking;
	private GlnkDataSource source;
	/**
	 * isStop is set in onStop and cleared in onResume; GET_DATA checks it so the elapsed-time loop
	 * stops while the activity is not visible.
	 */
	private boolean isResume, isStop;
	// 1: landscape, 2: portrait
	private int orientationMode;

	private String devicepswd;
	/**
	 * Channel index taken from the "channel" extra (default 0) and passed to both the playback
	 * source and the download channel.
	 */
	private int channelint;

	private ImageView iv360, iv180, ivCruise, ivPanorama, ivCylinde, ivRectangle, ivCruise2, ivBall, ivAsteroid, ivWide, ivFishEye, ivVr;
	private View ViewChange, ViewChange2, ViewChange3,ViewChange4;
	/**
	 * Set when the launching intent's "_com_from" extra is "alarm"; connect() then treats the
	 * device as online (status 2), and initGLSurfaceView turns listening on after one second.
	 */
	private boolean isAlarm;
	DialogAllCueUtils dialogAllCueUtils;

	/**
	 * Set when onChanged reports this device offline; the next online report then posts VIDEO_PLAY
	 * without the usual player checks.
	 */
	private boolean isOut;

	private TitleBarView titleBar;
	/**
	 * Per-device value read from the "status" preferences, keyed by gid; onResume reads it again
	 * and shows the spinner when it is positive.
	 */
	private int status;
	private String dname;
	private int deviceStatus;

	/**
	 * Guards the default-password dialog; it is also mirrored in Constants.defaultPSWIsShow so
	 * that a new instance of this screen does not ask again for the same gid.
	 */
	private boolean hassShowPswDefault;

	private PowerManager.WakeLock wl;
	/**
	 * MyHandler is static and holds the activity weakly, so messages still in the queue do not
	 * keep a finished activity reachable; messages that arrive after destruction are dropped.
	 */
	private MyHandler handler = new MyHandler(this);
	/**
	 * Set and cleared only by the template-download channel callbacks and the disconnectDevice
	 * methods.
	 */
	boolean isConnectedDevice = false;

	/**
	 * 展示未修改默认密码的提示框
	 */
	private void showPswIsDefault() {

		// A true entry for this gid in the shared map means the prompt was already shown, possibly
		// by an earlier instance of this screen.
		if ( Constants.defaultPSWIsShow.get(gid) != null  && Constants.defaultPSWIsShow.get(gid) )
			hassShowPswDefault = true;

		// No prompt after destruction, over an access-point connection, or when the prompt was
		// already shown.
		if (isDestroyed() || Constants.isApConnect ||  hassShowPswDefault)
			return;

		// Marked before the dialog opens, so a second onAuthorized success cannot stack another
		// prompt.
		hassShowPswDefault = true;
		Constants.defaultPSWIsShow.put(gid, hassShowPswDefault);

		handler.removeMessages(SHOW_SENOR);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// mDialog holds at most the dialog created here; any earlier one is dismissed before it is
		// replaced.
		if (mDialog != null && mDialog.isShowing())
			mDialog.dissDialog();
		mDialog = new DialogAllCueUtils(YuyanNewActivity.this, getString(R.string.psw_is_default), new DialogAllCueUtils.onPositiveListener() {

			@Override
			public void showDialogPositive(Dialog dialog) {
				Intent intent = new Intent();
				intent.setClass(YuyanNewActivity.this, LockPasswordUpActivity.class);
				intent.putExtra("gid", gid);
				intent.putExtra("passwordWeak", true);
				// The password page returns through onActivityResult with REQUEST_CODE_EDIT, which
				// reloads the device credentials from Constants.listServer and saves them.
				startActivityForResult(intent, REQUEST_CODE_EDIT);
				handler.sendEmptyMessageDelayed(SHOW_SENOR, 5000);
				if (mDialog != null && mDialog.isShowing())
					mDialog.dissDialog();
			}
		}, new DialogAllCueUtils.onNegativeListener() {

			@Override
			public void showDialogNegative(Dialog dialog) {
				dialog.dismiss();
			}
		});
		mDialog.showDialog();
	}

	private TextView tvFullColor, tvIntelligent, tvManual, tvNight, tvIsOpen, tvDown;
	/**
	 * Bulb mode 0 to 3, matching the night, full-colour, intelligent and manual rows of the bulb
	 * dialog; filled from the device in getBulbModeResult and sent back by sendBulbChange.
	 */
	private int bulbEnum;

	/**
	 * Last projection chosen on a non-V7 device, stored under the preference key "fish" + gid and
	 * defaulting to "360".
	 */
	private String fishType;
	private boolean isBulb;

	private int screenWidth, screenHeight;
	private Rect rect = new Rect();
	/**
	 * isHD only drives the stream icon, while streamType is the value sent to the device; both
	 * start at HD and each stream click flips both, so they stay in step.
	 */
	private boolean isHD = true;
	private int streamType = OWSP_StreamType.OWSP_VIEWMODE_HD;
	/**
	 * When true, HandlePanoramaScreenshot pauses the GL view instead of saving the image; the
	 * capture button sets it to false before asking for a panorama screenshot.
	 */
	private boolean isShare;
	/**
	 * True from connectToDevice until a template download ends with a matching size; while it is
	 * true, VIDEO_PLAY on a V7 device retries every 3 s instead of connecting.
	 */
	private boolean isUpdate;

	private boolean isCloudRecordEnable;
	private View bulb;

	private GlnkChannel vodChannel;
	/**
	 * Taken from the "isV7" intent extra; it selects the 720 render manager, the template download
	 * and the V7-only branches in onClick.
	 */
	private boolean isV7;
	/**
	 * When true, the cloud-record button shows a "device in use" toast instead of opening
	 * playback; set from the cloud status response.
	 */
	private boolean isUseing;
	/**
	 * Read from the first entry of the response's stodevlist for this gid, and forwarded as an int
	 * extra to cloud playback when it is not empty.
	 */
	private String triggertype;
	/**
	 * Set the first time GET_DATA reads a position under 2000 ms; from then on the YUV callback
	 * stops posting GET_DATA.
	 */
	private boolean NoShow;
	private String panoModelVesion;
	/**
	 * One of "capPic", "record" or "lastPic"; YUYAN_GET_PIC reads it when the frame arrives, to
	 * decide whether caches are cleared before saving.
	 */
	private String CapMode;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys are handled here so the music and DTMF streams move together, instead of the
		// default stream.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager.getRingerMode();
		NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// In a silent or vibrate ringer mode without notification-policy access, volume changes
		// could be refused, so the settings page for that access is opened and the key is
		// consumed.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				&& !notification.isNotificationPolicyAccessGranted() && ringerMode != AudioManager.RINGER_MODE_NORMAL) {
			try {
				startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
			} catch (Exception e){
				Log.i("crash fatal exception", e.getMessage());
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// FLAG_SHOW_UI shows the system volume panel for the music stream only; the DTMF
			// stream changes without any UI.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			audioManager.adjustStreamVolume(AudioManager.STREAM_DTMF, AudioManager.ADJUST_RAISE, 0);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			audioManager.adjustStreamVolume(AudioManager.STREAM_DTMF, AudioManager.ADJUST_LOWER, 0);
		}
		// back key in landscape returns to portrait
		if (keyCode == KeyEvent.KEYCODE_BACK && orientationMode == 1) {
			handler.removeMessages(SHOW_SENOR);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			handler.sendEmptyMessageDelayed(SHOW_SENOR, 5000);
			return true;
		}

		// Volume keys also reach the superclass after the manual adjustment; only the back key in
		// landscape and the policy case are consumed above.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Turns touches on the GL view into renderer calls. Every call is posted with queueEvent, so
	 * renderer state is changed only on the GL thread. mode 0 means no touch, 1 a one-finger drag
	 * and 2 a two-finger pinch. Double taps change shape, and short taps in landscape show or hide
	 * the controls.
	 */
	private class GLViewTouchListener implements OnTouchListener {
		/**
		 * Finger spacing at the last pinch step that was sent; moves smaller than the thresholds
		 * below add up against it.
		 */
		private float oldDist;
		private int mode = 0;
		/**
		 * Time of the last DOWN not counted as a double tap; 0 after a double tap, so a third
		 * quick tap starts a new pair.
		 */
		private long lastClickTime;
		/**
		 * Time of the latest DOWN, used on UP to tell a short tap under 100 ms from a drag.
		 */
		private long currentMS;
		private VelocityTracker mVelocityTracker = null;

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any touch cancels a pending automatic CHANGEMODE shape change.
			handler.removeMessages(CHANGEMODE);
			// The masked action is used so second-finger down and up events are recognised; the
			// branches below compare the raw action, which for DOWN, MOVE and UP of the first
			// finger has no pointer-index bits.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mode = 1;
				break;
			case MotionEvent.ACTION_UP:
				mode = 0;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mode = 0;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				mode = 2;
				break;
			}

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (mode == 1) {
					if (mRenderer instanceof JaldeZo360RenderMgr) {
						// Coordinates are copied into final locals because the runnable runs later
						// on the GL thread, after the MotionEvent may have been recycled.
						final float x = event.getX();
						final float y = event.getY();

						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								mRenderer.handleTouchDown(x, y);
							}
						});
					} else {
						final float x = event.getX();
						final float y = event.getY();
						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								mRenderer.handleTouchDown(x, y);
							}
						});
					}
					// One VelocityTracker is obtained per listener and cleared at each new gesture
					// instead of being obtained again.
					if (mVelocityTracker == null) {
						// Retrieve a new VelocityTracker object to watch the
						// velocity of a motion.
						mVelocityTracker = VelocityTracker.obtain();
					} else {
						mVelocityTracker.clear();
					}
					mVelocityTracker.addMovement(event);
				}
				// A DOWN within 250 ms of the previous one is a double tap; for example DOWNs at
				// 1000 ms and 1180 ms differ by 180 ms and count, while 1000 ms and 1300 ms do
				// not.
				if ((System.currentTimeMillis() - lastClickTime) < 250) {
					ULog.w(TAG, "SurfaceView-GL double click in thread." + Thread.currentThread().getName());
					lastClickTime = 0;

					// Double tap in the normal 720 shape moves to the next shape, in the fisheye
					// shape it returns to the crystal shape, and in any other mode nothing changes
					// here.
					if (YuyanNewActivity.this.mode == FISHEYE_MODE_NOMAL) {
						NextMode();
					} else if (YuyanNewActivity.this.mode == FISHEYE_MODE_FISHEYE) {
						fishEyeReturnToCrystal();
					}

					// Only the 360 render manager gets the double-click call on the GL thread.
					if (mRenderer instanceof JaldeZo360RenderMgr) {
						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								mRenderer.handleDoubleClick();
							}
						});
					}

				} else {
					lastClickTime = System.currentTimeMillis();
				}
				currentMS = System.currentTimeMillis();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				if (mode == 1) {
					if (mRenderer instanceof JaldeZo360RenderMgr) {
						final float x = event.getX();
						final float y = event.getY();
						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								mRenderer.handleTouchMove(x, y);
							}
						});
					} else {
						final float x = event.getX();
						final float y = event.getY();
						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								mRenderer.handleTouchMove(x, y);
							}
						});
					}
					// Velocity is computed in pixels per second (unit 1000 ms), and UP reads it
					// for the fling.
					mVelocityTracker.addMovement(event);
					mVelocityTracker.computeCurrentVelocity(1000);
				}
				if (mode == 2) {
					float newDist = spacing(event);
					// A pinch step is sent only when spacing grows by more than 10 px or shrinks
					// by more than 15 px; with oldDist 200, newDist 212 sends +12 and stores 212,
					// while 190 (a drop of 10) sends nothing and keeps 200.
					if (newDist > oldDist + 10f || newDist < oldDist - 15f) {
						final float distance = newDist - oldDist;
						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								mRenderer.handleMultiTouch(distance);
							}
						});
						oldDist = newDist;
					}
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mRenderer instanceof JaldeZo360RenderMgr) {
					final float x = event.getX();
					final float y = event.getY();
					// Velocities are the values from the last MOVE; a tap with no MOVE uses
					// whatever the cleared tracker reports.
					final float xVelocity = mVelocityTracker.getXVelocity();
					final float yVelocity = mVelocityTracker.getYVelocity();
					glSurfaceView.queueEvent(new Runnable() {
						@Override
						public void run() {
							mRenderer.handleTouchUp(x, y, xVelocity, yVelocity);
						}
					});
				} else {
					final float x = event.getX();
					final float y = event.getY();
					final float xVelocity = mVelocityTracker.getXVelocity();
					final float yVelocity = mVelocityTracker.getYVelocity();
					glSurfaceView.queueEvent(new Runnable() {
						@Override
						public void run() {
							mRenderer.handleTouchUp(x, y, xVelocity, yVelocity);
						}
					});
				}

				// An UP less than 100 ms after its DOWN in landscape toggles the control overlay
				// and, for V7, the 720 mode panel with it.
				if (System.currentTimeMillis() - currentMS < 100
						&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					int visible = mFrameParent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
					mFrameParent.setVisibility(visible);
					setYuyanVisible(visible == View.VISIBLE);
				}
			}

			// Every event is consumed, so the GL view never passes touches on to its parent.
			return true;
		}

	}

	private String filename;
	private int mode;
	private int mOldMode;

	/**
	 * Message codes handled by MyHandler; the values only need to differ from each other inside
	 * this handler.
	 */
	private static final int GET_LASTPICTREU = 3;
	private static final int CHANGEMODE = 4;
	private static final int TALK_TIMEOUT = 8;
	private static final int DELAY_INIT_GL = 6;
	private static final int VIDEO_PLAY = 2;
	private static final int STATUS_ZERO = 0;
	private static final int TALK_OPEN = 11;
	private static final int CLOSE_CONNECT = 10;
	private static final int SHOW_BULB = 12;
	private static final int OPEN_MICRO = 14;
	private static final int TALK_FAIL = 27;
	private static final int TALK_STOP = 28;
	private static final int SHOW_SENOR = 23;
	private static final int YUYAN_GET_PIC = 31;
	private static final int GET_DATA = 32;
	private static final int GET_DATE = 33;
	private static final int DOWN_PROGRESS = 34;
	private static final int SWITCH_TIME_OUT = 17;
	/**
	 * mDensity stays 1, so the REC label gets a top margin of 2 × 1 × 5 = 10 px and a right margin
	 * of 10 px.
	 */
	private float mDensity = 1;
	private int LEFT_MARGIN = 10;
	private int BOTTOM_MARGIN = 2;
	private TextView mTxtRec;
	/**
	 * Checked by TALK_FAIL to decide whether to show the busy dialog, then cleared there.
	 */
	private boolean TouchDowning;
	private ImageView ivbulb;

	/**
	 * Carries the timed and cross-thread steps of the screen; it uses the looper of the thread
	 * that creates the activity, so each case runs there in posting order.
	 */
	private static class MyHandler extends Handler {

		WeakReference<Activity> mActivity = null;

		public MyHandler(Activity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity may already have been collected or destroyed while a message waited in
			// the queue; in that case it is ignored.
			final YuyanNewActivity activity = (YuyanNewActivity) mActivity.get();
			if (activity == null || activity.isDestroyed())
				return;

			switch (msg.what) {
			case STATUS_ZERO:
				ToastUtils.show(R.string.status_zero);
				break;
			case DELAY_INIT_GL:
				activity.initGLSurfaceView(true);
				break;

			case VIDEO_PLAY:
				// Duplicates are removed so only one VIDEO_PLAY retry chain is pending at a time.
				removeMessages(VIDEO_PLAY);

				// A V7 device connects only when the template file is valid and no download is
				// running; otherwise the check repeats every 3000 ms.
				if (activity.isV7) {
					if (activity.PanoramaConfigFilePathExists() && !activity.isUpdate) {

						activity.connect();
					} else {
						sendEmptyMessageDelayed(VIDEO_PLAY, 3000);
					}
				} else {
					activity.connect();
				}
				break;

			case CLOSE_CONNECT:
				ULog.d(TAG, "close vod show connect");
				// CLOSE_CONNECT stops the player on a pool thread through stop().
				activity.stop();
				break;
			case SHOW_BULB:
				activity.bulb.setVisibility(View.VISIBLE);
				break;
			case OPEN_MICRO:
				activity.setPressTalk(false);
				break;
			case TALK_TIMEOUT:
				if (activity.source != null) {
					activity.stoptalking();
					ToastUtils.show("talk failed");
				}
				break;
			case TALK_OPEN:
				activity.talk_open();
				break;
			case GET_LASTPICTREU:
				// The GL-surface capture here only clears the Fresco disk and memory caches; the
				// bitmap it gets is not stored.
				activity.CapMode = "lastPic";
				activity.captureBitmap(new BitmapReadyCallbacks() {
					@Override
					public void onBitmapReady(final Bitmap bitmap) {
							ImagePipeline imagePipeline = Fresco.getImagePipeline();
							imagePipeline.clearDiskCaches();//清除SD卡上图片缓存
							imagePipeline.clearCaches();//清除内存的的图片缓存
					}
				});
				break;
			case CHANGEMODE:
				activity.NextMode();
				break;
			case YUYAN_GET_PIC:
				// Asks the AViewRenderer for one RGB frame; the callback builds an RGB_565 bitmap,
				// so data must hold at least width × height × 2 bytes or copyPixelsFromBuffer
				// throws.
				activity.renderer.setYuvRequestRGBFrame(new AViewRenderer.ValidateRGBCallback() {
					@Override
					public void rgb_Callback(byte[] data, int formate, int width, int height) {
						final Bitmap bitmaps = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
						bitmaps.copyPixelsFromBuffer(ByteBuffer.wrap(data));
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									String s = activity.CapMode;
									// The save runs on the UI thread; for "lastPic" the Fresco
									// caches are cleared first, and an unknown CapMode saves
									// nothing.
									switch (s) {
										case "capPic":
										case "record":
											StoragePathManager.save(GlnkApplication.getApp(),bitmaps, activity.gid, 0);
											break;
										case "lastPic":
											ImagePipeline imagePipeline = Fresco.getImagePipeline();
											imagePipeline.clearDiskCaches();
											imagePipeline.clearCaches();
											StoragePathManager.save(GlnkApplication.getApp(), bitmaps, activity.gid, 0);
											break;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				});
				break;
			// Writes the player position as HH:mm:ss into tvTime; isGetData is cleared on the
			// early exits, or 500 ms later through GET_DATE, so at most one update is in flight.
			case GET_DATA:

				if (activity.player == null){
					activity.isGetData = false;
					return;
				}

				if (activity.isStop){
					activity.isGetData = false;
					return;
				}

				try {

					long hour = 0;
					long minute;
					long second;
					long currentPosition = 0;
					// A zero or negative position from the player is treated as 0.
					if (activity.player.getCurrentPosition() > 0) {
						currentPosition = activity.player.getCurrentPosition();
					}else{
						currentPosition = 0;
					}

					// For currentPosition 3,725,000 ms: hour 1, minute 62 % 60 = 2, second 3725 %
					// 60 = 5, shown as 01:02:05.
					hour = currentPosition / (1000 * 60 * 60);
					minute = currentPosition / (1000 * 60) % 60;
					second = (currentPosition) / 1000 % 60;

					// Under 2000 ms the method returns without clearing isGetData and sets NoShow,
					// which also stops the YUV callback from posting GET_DATA again.
					if (currentPosition < 2000) {
						activity.NoShow = true;
						ULog.i(TAG, "NoShow=====" + activity.NoShow + "currentPosition====" + currentPosition);
						return;
					}

					// The Calendar only carries the time for formatting; since it is lenient, 24
					// hours or more roll into the next day and display modulo 24.
					Calendar mCalendar = Calendar.getInstance();
					mCalendar.set(Calendar.HOUR_OF_DAY, (int) hour);
					mCalendar.set(Calendar.MINUTE, (int) minute);
					mCalendar.set(Calendar.SECOND, (int) second);

					String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
							.format(mCalendar.getTime());

					activity.tvTime.setText(currentTime);

					// GET_DATE clears isGetData after 500 ms, and the next YUV frame then posts
					// GET_DATA again, giving about two updates a second.
					sendEmptyMessageDelayed(GET_DATE, 500);

				} catch (NullPointerException e) {
				}

				break;
			case GET_DATE:

				activity.isGetData = false;

				break;
			case DOWN_PROGRESS:
				// arg1 is the total size and arg2 the bytes written; 30,000 of 120,000 gives 25%.
				// A total of 0 with 0 bytes gives NaN, which the int cast turns into 0%.
				int percent = (int) (((double) msg.arg2 / msg.arg1) * 100);
				if (percent <= 100)
					activity.tvDown.setText(String.valueOf(percent) + "%");
				break;
			case SWITCH_TIME_OUT:
				activity.showToast(activity.getString(R.string.time_out));
				break;
			case SHOW_SENOR:

				break;
			case TALK_FAIL:

				// The busy dialog is shown only if a talk press was active; talking is then
				// stopped whenever a source exists.
				if (activity.TouchDowning) {

					activity.showTalkBusy();
				}

				activity.TouchDowning = false;

				if (activity.source != null) {
					activity.stoptalking();
				}

				break;
			case TALK_STOP:
				ULog.i(TAG, "stop talk dealy");

				// Stops only the talk direction; listening and the icons are left as they are.
				if (activity.source != null) {
					activity.source.stopTalking();
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Decodes a cloud-storage reply: Base64-decoded, RC4-decrypted with key, then parsed as JSON.
	 * Sets the cloud icon, isCloudRecordEnable, isUseing, noConintue and triggertype, and caches
	 * the matching record. An empty reply changes nothing.
	 */
	private void getResult(String result, String key) {

		if (!result.equals("")) {

			// Decoding happens in this order: Base64, then RC4 with the key passed by
			// freshDeviceCloudStatus.
			String json = new String(RC4Test.RC4(Base64.decode(result.getBytes()), key));
			JSONObject jsonObject;

			int cloud_record_disable = R.drawable.cloud_record_disable;
			int cloud_record_nm = R.drawable.cloud_record_nm;
			ImageView iv = findViewById(R.id.id_img_cloud_record);

			try {
				jsonObject = new JSONObject(json);

				String re = jsonObject.optString("re");
				String watch = jsonObject.optString("watch");
				String order = jsonObject.optString("order");

				JSONArray jsonArray2;

				// triggertype comes from the first object in stodevlist[gid]; it is skipped when
				// either level is missing.
				if (jsonObject.optJSONObject("stodevlist") != null
						&& jsonObject.optJSONObject("stodevlist").optJSONArray(gid) != null) {
					JSONObject stodevlist2 = jsonObject.optJSONObject("stodevlist");
					jsonArray2 = stodevlist2.optJSONArray(gid);

					JSONObject jsonObject2 = jsonArray2.optJSONObject(0);

					triggertype = jsonObject2.optString("triggertype");
				}

				if (watch.equals("0")) {
					isUseing = true;
				}

				// isUseing finally equals order == "0"; later branches (msgId "9", re "6") can
				// still clear it.
				isUseing = order.equals("0");

				if (re == null) {
					iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
					return;
				}

				// optString gives "" for a missing "re", so a reply without it lands here and
				// shows the disabled icon.
				if (re.equals("")) {
					iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
					return;
				}

				// "1" means the account has records: the list is parsed and only entries whose
				// devno equals gid, ignoring case, are looked at.
				if (re.equals("1")) {
					iv.setImageDrawable(getResources().getDrawable(cloud_record_nm));
					ArrayList<CloudRecordDevice> list = JsonGenerator.getInstance().getCloudRecordDeviceInfoList(jsonObject);
					if (list == null) {
						iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
						return;
					}
					if (list.size() < 1) {
						iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
						return;
					}

					// The loop does not stop at the first match, so a later matching entry
					// overrides the icon and flags set by an earlier one.
					for (int i = 0; i < list.size(); i++) {
						CloudRecordDevice info = list.get(i);
						if (info.getDevno().equalsIgnoreCase(gid)) {
							ULog.d(TAG, "cloud status = " + info.getStatus());
							if (Integer.valueOf(info.getStatus()) != 1) {
								iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
							} else {
								isCloudRecordEnable = true;
								iv.setImageDrawable(getResources().getDrawable(cloud_record_nm));
								// Days of "-1" or blank skip the expiry handling; msgId "7" warns
								// at 7 days or fewer, "8" shows expired and sets noConintue for
								// cloud playback, "9" clears isUseing.
								if (info.getDays() != null && !info.getDays().equals("-1") && info.getDays().trim().length() > 0) {
									if (info.getMsgId().equals("7")) {
										try {
											int dayLeft = Integer.valueOf(info.getDays());
											if (dayLeft <= 7) {
												ToastUtils.show(getString(R.string.cloud_storage_near_exp, info.getDays()));
											}
										} catch (Exception e) {
											ULog.i(TAG, e.toString());

										}
									} else if (info.getMsgId().equals("8")) {
										ToastUtils.show(getString(R.string.cloud_storage_already_exp, info.getDays()));
										noConintue = true;
									} else if (info.getMsgId().equals("9")) {

										isUseing = false;
									}
								}
								// The cached row for this devno is deleted before the new one is
								// saved, so this path leaves one row per devno; the database is
								// closed even when the delete or save fails.
								DbUtils db = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
								try {
									db.delete(CloudRecordDevice.class, WhereBuilder.b("devno", "=", gid));
									db.save(info);
								} catch (DbException e) {
									e.printStackTrace();
								} finally {
									db.close();

								}
							}
						}
					}
				} else {
					// Any other "re" disables the icon; "2" and "9" show their toasts, and "6"
					// clears isUseing.
					iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
					if (re.equals("2")) {

						ToastUtils.show(R.string.cloud_storage_exp);
					} else if (re.equals("9")) {
						ToastUtils.show(getString(R.string.cloud_storage_invalid));
						return;
					} else if (re.equals("6")) {
						isUseing = false;
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean checkGLEnvironment() {
        ActivityManager am = (ActivityManager)GlnkApplication.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is 2.0; emulator
        // fingerprints and models pass even when they report less.
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // check Open GL ES 2.0 supported
        return info.reqGlEsVersion >= 0x20000
        		|| Build.FINGERPRINT.startsWith("generic")
        		|| Build.FINGERPRINT.startsWith("unknown")
        		|| Build.MODEL.contains("google_sdk")
        		|| Build.MODEL.contains("Emulator")
        		|| Build.MODEL.contains("Android SDK built for x86");
	}

	/**
	 * Builds a new GLSurfaceView for the current mRenderer each time and puts it in video_window
	 * in place of the previous one. The view is remembered in video_window's tag. Nothing happens
	 * after a password error, and an unsupported GL version stops with a toast before any view is
	 * added.
	 */
	public void initGLSurfaceView(boolean isBackGround) {

		ULog.d(TAG, "initGLSurfaceView");

		if(pswIsError)
			return;

		// SHOW_SENOR is posted 2 s out, and the stream buttons become usable once a GL view
		// exists.
		handler.sendEmptyMessageDelayed(SHOW_SENOR, 2000);
		ivstaam.setEnabled(true);
		ivstaam2.setEnabled(true);

		// The tag holds the previous GL view, so it can be removed before a replacement is added.
		final GLSurfaceView mGlSurfaceView = (GLSurfaceView) video_window.getTag();
		if (mGlSurfaceView != null) {
			video_window.removeView(mGlSurfaceView);
		}
		if (!checkGLEnvironment()) {
			com.hjq.toast.ToastUtils.show( "this device does not support OpenGL ES 2.0");
			return;
		}

		// A fresh view is needed because GLSurfaceView allows setRenderer only once per instance.
		glSurfaceView = new GLSurfaceView(this);

		// The client version has to be set before setRenderer, or GLSurfaceView throws.
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setRenderer(mRenderer);
		glSurfaceView.setClickable(true);
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		glSurfaceView.setOnTouchListener(new GLViewTouchListener());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		glSurfaceView.setLayoutParams(layoutParams);
		// Starts the render thread at once; onResume later resumes it again after a pause.
		glSurfaceView.onResume();
		video_window.addView(glSurfaceView);
		
		video_window.setTag(glSurfaceView);
		video_window.setVisibility(View.VISIBLE);
		// addView puts the GL view on top, so the four mode panels are raised again to stay
		// usable.
		ViewChange.bringToFront();
		ViewChange2.bringToFront();
		ViewChange3.bringToFront();
		ViewChange4.bringToFront();
		// noInit means no frame has arrived yet: the spinner shows again and, when called from the
		// handler, a snapshot is planned 5 s later.
		if (noInit){
		progressBar.setVisibility(View.VISIBLE);
		mSafeProgress.setVisibility(TextView.VISIBLE);
		if (animation != null)
			animation.start();
		progressBar.bringToFront();

		if (isBackGround) {
			handler.sendEmptyMessageDelayed(GET_LASTPICTREU, 5000);
		}
		}

		// Launches from an alarm turn listening on one second after the view is built, unless it
		// is already on.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isAlarm) {
					if (!volume){
						openAudio();
					}
				}
			}
		}, 1000);
	}

	/**
	 * Channel callbacks call this off the UI thread, so the text is set through runOnUiThread;
	 * after destruction it does nothing.
	 */
	private void updateStatus(final int resourceId) {
		if (isDestroyed())
			return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tvStaus.setText(resourceId);
			}
		});
	}
	
	private void updateStatus(final String text) {
		if (isDestroyed())
			return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tvStaus.setText(text);
			}
		});
	}

		/**
		 * Starts live playback once: it returns when a player already exists or no device info is
		 * known. It shows the spinner, decides online or offline from the shared status map, then
		 * wires renderer, source and player in that order.
		 */
		private void connect() {
			if (player != null || deviceInfo == null) {
				return;
			}
			noInit = true;
			progressBar.setVisibility(View.VISIBLE);
			mSafeProgress.setVisibility(TextView.VISIBLE);
			if (animation != null)
				animation.start();
			progressBar.bringToFront();
			tvDown.setVisibility(View.GONE);

			ULog.d(TAG, "connect show video");
			// A gid missing from the status map keeps devStatus 0 and is treated as offline.
			ConcurrentHashMap<String, DeviceStatusManager.DeviceStatusObject> statusMap = DeviceStatusManager.getInstance().getStatusMap();
			int devStatus = 0;
			if (statusMap.containsKey(gid)) {
				devStatus = statusMap.get(gid).getDevStatus();
			}

			ULog.d(TAG, " connect status = " + devStatus);
			if (isAlarm) {
				devStatus = 2;
				deviceStatus = 2;
			}
			// Offline shows the code in brackets, for example the offline text followed by "(0)",
			// and hides the spinner.
			if (devStatus <= 0) {
				tvStaus.setText(getText(R.string.offine) + "(" + devStatus + ")");
				progressBar.setVisibility(View.GONE);
				mSafeProgress.setVisibility(TextView.GONE);
				if (animation != null)
					animation.stop();
				return;
			} else {
				tvStaus.setText("");

				// The previous AViewRenderer is released before a new one is made, so two
				// renderers never take frames at once.
				if (renderer != null) {
					renderer.release();
					renderer = null;
				}
				// The 720 manager gets the template path (with no delete) and the gid as its
				// template key before frames start.
				if (isV7 && mRenderer != null) {
					((JaldeZo720RenderMgr)mRenderer).setPanoTemConfigFile(getPanoramaConfigFilePath(false));
					((JaldeZo720RenderMgr)mRenderer).setPanoTemSecretKey(gid);
				}

				renderer = new AViewRenderer(this, null);
				// YUV callback data
				renderer.setCallBackDataType(1);
				// Each decoded YUV frame goes straight to mRenderer; view changes inside are
				// posted with runOnUiThread.
				renderer.setValidateYUVCallback(new AViewRenderer.ValidateYUVCallback() {
					@Override
					public void yuv_Callback(int width, int height, byte[] y, int i, byte[] u, int i1, byte[] v, int i2) {

						try {
							if (mRenderer != null) {
								mRenderer.addBuffer(width, height, y, u, v);
								// isGetData keeps at most one GET_DATA pending; NoShow turns the
								// timer off completely.
								if (!isGetData && !NoShow) {
									isGetData = true;
									handler.sendEmptyMessage(GET_DATA);
								}
							}
							// First frame only: noInit is cleared, the bulb mode is asked for, the
							// spinner is hidden and a snapshot is planned 5 s later.
							if (noInit){
								noInit = false;

								if (isDestroyed())
									return;

								getBulbMode();

								if (progressBar.getVisibility() == View.VISIBLE) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressBar.setVisibility(View.GONE);
											mSafeProgress.setVisibility(TextView.GONE);
											if (animation != null) {
												animation.stop();
											}
										}
									});
								}
								handler.sendEmptyMessageDelayed(GET_LASTPICTREU, 5000);
							}
						} catch (OutOfMemoryError e) {
							if (mRenderer != null) {
								mRenderer.clearBuffer();
							}
						}
					}
				});
				if (source != null) {
					source.stop();
					source.release();
					source = null;
				}

				// The source listener is this activity, so connection, auth and IO-control
				// callbacks arrive in the on* methods below.
				source = new GlnkDataSource(GlnkClient.getInstance());
				source.setGlnkDataSourceListener(this);
				source.setMetaData(gid, deviceInfo.getDevuser(), deviceInfo.getDevpwd(), channelint, 0, 2);
				Log.d(TAG, "gid: " + gid);

				if (player != null) {
					player.stop();
					player.release();
					player = null;
				}

				// The order is prepare, source, display, start; the display is the AViewRenderer
				// whose callback feeds the GL renderer.
				player = new GlnkPlayer();
				player.prepare();
				player.setDataSource(source);
				player.setDisplay(renderer);

				player.start();
				// When no GL view exists yet, DELAY_INIT_GL builds it 2 s after playback starts.
				if (glSurfaceView == null)
					handler.sendEmptyMessageDelayed(DELAY_INIT_GL, 2000);
			}
	}
	/**
	 * Distance between pointers 0 and 1, so it needs at least two pointers; (0,0) and (30,40) give
	 * 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	/**
	 * Shape codes returned by the 720 render manager; NextMode and fishEyeReturnToCrystal turn
	 * them into mode and icons.
	 */
	private static final int FISHEYE_MODE_FISHEYE = 722;
	private static final int FISHEYE_MODE_NOMAL = 720;
	private static final int FISHEYE_MODE_PLANT = 723;

	/**
	 * Each Click*Mode sets mode, hides every 720 shape button through clearEt720, then shows only
	 * the button and preview icon for that shape.
	 */
	private void ClickFinshEyeMode() {
		mode = FISHEYE_MODE_FISHEYE;
		clearEt720();
		ivFishEye.setVisibility(View.VISIBLE);
		ivshow.setImageResource(R.drawable.fisheye);
		ivshow2.setImageResource(R.drawable.fisheye);
	}

	/**
	 * Resets the 720 shape buttons to their plain icons and hides all of them, including the wide
	 * button no mode shows again.
	 */
	private void clearEt720() {
		ivBall.setImageResource(R.drawable.cruise);
		ivWide.setImageResource(R.drawable.wide);
		ivVr.setImageResource(R.drawable.vrmode);
		ivAsteroid.setImageResource(R.drawable.asteroid);
		ivWide.setVisibility(View.GONE);
		ivBall.setVisibility(View.GONE);
		ivAsteroid.setVisibility(View.GONE);
		ivFishEye.setVisibility(View.GONE);
	}

	private void ClickNormalMode() {
		mode = FISHEYE_MODE_NOMAL;
		clearEt720();
		ivBall.setVisibility(View.VISIBLE);
		ivshow.setImageResource(R.drawable.cruise);
		ivshow2.setImageResource(R.drawable.cruise);
	}

	private void ClickPlantMode() {
		mode = FISHEYE_MODE_PLANT;
		clearEt720();
		ivAsteroid.setVisibility(View.VISIBLE);
		ivshow.setImageResource(R.drawable.asteroid);
		ivshow2.setImageResource(R.drawable.asteroid);
	}

	/**
	 * Moves the 720 render manager to its next shape and updates icons to match. mRenderer must be
	 * the 720 manager, because the cast fails for the 360 one. A pending CHANGEMODE is cancelled.
	 */
	private void NextMode() {
		if (mRenderer == null)
			return;

		// Cruise icons are set first, so an unknown shape code leaves the ball button showing.
		ivBall.setVisibility(View.VISIBLE);
		ivshow.setImageResource(R.drawable.cruise);
		ivshow2.setImageResource(R.drawable.cruise);
		handler.removeMessages(CHANGEMODE);
		int modelShape = ((JaldeZo720RenderMgr) mRenderer).nextModelShape();
		if (modelShape == FISHEYE_MODE_NOMAL) {
			ClickNormalMode();
		} else if (modelShape == FISHEYE_MODE_FISHEYE) {
			ClickFinshEyeMode();
		} else if (modelShape == FISHEYE_MODE_PLANT) {
			ClickPlantMode();
		}

		ivVr.setImageResource(R.drawable.vrmode);
	}

	/**
	 * Like NextMode, but asks the 720 manager for the shape it returns to from fisheye, then
	 * updates the same icons.
	 */
	private void fishEyeReturnToCrystal() {
		if (mRenderer == null)
			return;
		ivBall.setVisibility(View.VISIBLE);
		ivshow.setImageResource(R.drawable.cruise);
		ivshow2.setImageResource(R.drawable.cruise);
		handler.removeMessages(CHANGEMODE);
		int modelShape = ((JaldeZo720RenderMgr) mRenderer).fishEyeReturnToCrystal();
		if (modelShape == FISHEYE_MODE_NOMAL) {
			ClickNormalMode();
		} else if (modelShape == FISHEYE_MODE_FISHEYE) {
			ClickFinshEyeMode();
		} else if (modelShape == FISHEYE_MODE_PLANT) {
			ClickPlantMode();
		}

		ivVr.setImageResource(R.drawable.vrmode);
	}

	/**
	 * Set when the cloud reply marks storage as expired; sent to cloud playback and to settings.
	 */
	private boolean noConintue;

	@Override
	public void onClick(View v) {
		// Before a source exists, or before the first frame (noInit), only the cloud-record button
		// reacts.
		if (source == null && v.getId() != R.id.id_img_cloud_record) {
			return;
		}

		if (noInit && v.getId() != R.id.id_img_cloud_record) {
			return;
		}

		if (v.getId() == R.id.img_show || v.getId() == R.id.img_show2) {

			if (ViewChange3.getVisibility() == View.VISIBLE) {
				ViewChange3.setVisibility(View.INVISIBLE);
			}

			// Modes 360, 1440, 240 and 490 belong to the 360 panel and 180 to the 180 panel; any
			// other mode is a 720 shape, which on V7 moves to the next shape.
			if (mode == 360 || mode == 1440 || mode == 240 || mode == 490) {
				ViewChange.setVisibility(ViewChange.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
				ViewChange.bringToFront();
			} else if (mode == 180) {

				ViewChange2.setVisibility(ViewChange2.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
				ViewChange2.bringToFront();
			} else {
				if (isV7) {
					NextMode();
				}
			}
		} else if (v.getId() == R.id.ima_fish || v.getId() == R.id.ima_fish2) {

			if (ViewChange.getVisibility() == View.VISIBLE) {
				ViewChange.setVisibility(View.INVISIBLE);
			}

			if (ViewChange2.getVisibility() == View.VISIBLE) {
				ViewChange2.setVisibility(View.INVISIBLE);
			}

			// The projection-type panel opens only after the other two panels are hidden, so one
			// panel shows at a time.
			ViewChange3.setVisibility(ViewChange3.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);

		} else if (v.getId() == R.id.img_360) {

			if (mode == 360 || mode == 1440 || mode == 240 || mode == 490) {
				return;
			}

			ivshow.setImageResource(R.drawable.cruise);
			ivshow2.setImageResource(R.drawable.cruise);

			ViewChange3.setVisibility(View.INVISIBLE);
			ViewChange2.setVisibility(View.INVISIBLE);
			ViewChange2.setVisibility(View.INVISIBLE);
			// The choice is stored per gid and read by initViews the next time this screen opens.
			preferences.edit().putString("fish"+gid, "360").apply();
			setFish360();
			clear360();
			ivCruise.setImageResource(R.drawable.cruise_preese);

		} else if (v.getId() == R.id.img_180) {

			if (mode == 180) {
				return;
			}

			ivshow.setImageResource(R.drawable.cruise);
			ivshow2.setImageResource(R.drawable.cruise);

			ViewChange3.setVisibility(View.INVISIBLE);
			ViewChange.setVisibility(View.INVISIBLE);
			ViewChange2.setVisibility(View.INVISIBLE);
			setFish180();
			preferences.edit().putString("fish"+gid, "180").apply();
		} else if (v.getId() == R.id.img_cruise) {

			if (mode == 360) {
				return;
			}

			// Each 360-panel button returns early when its mode is already active, otherwise it
			// stores the mode, highlights only its own icon and passes the same number to the
			// renderer.
			mode = 360;
			clear360();
			ivCruise.setImageResource(R.drawable.cruise_preese);
			ViewChange.setVisibility(View.INVISIBLE);
			ivshow.setImageResource(R.drawable.cruise);
			ivshow2.setImageResource(R.drawable.cruise);
			mRenderer.setRenderMode(360);

		} else if (v.getId() == R.id.img_rectangle) {
			if (mode == 490) {
				return;
			}

			mode = 490;
			clear360();
			ivRectangle.setImageResource(R.drawable.rectangle_presse);
			ViewChange.setVisibility(View.INVISIBLE);
			ivshow.setImageResource(R.drawable.rectangle);
			ivshow2.setImageResource(R.drawable.rectangle);
			mRenderer.setRenderMode(490);
		} else if (v.getId() == R.id.img_panorama) {

			if (mode == 1440) {
				return;
			}

			mode = 1440;
			clear360();
			ivPanorama.setImageResource(R.drawable.panorama_preese);
			ivshow.setImageResource(R.drawable.panorama);
			ivshow2.setImageResource(R.drawable.panorama);
			
			ViewChange.setVisibility(View.INVISIBLE);
			mRenderer.setRenderMode(1440);
		} else if (v.getId() == R.id.img_cylinde) {

			if (mode == 240) {
				return;
			}

			mode = 240;
			clear360();
			ivCylinde.setImageResource(R.drawable.pillar_preese);
			ivshow.setImageResource(R.drawable.pillar);
			ivshow2.setImageResource(R.drawable.pillar);

			ViewChange.setVisibility(View.INVISIBLE);
			mRenderer.setRenderMode(240);
		} else if (v.getId() == R.id.img_cruise2) {
			ViewChange2.setVisibility(View.INVISIBLE);
		} else if (v.getId() == R.id.img_finsheye || v.getId() == R.id.img_ball || v.getId() == R.id.img_asteroid) {
			NextMode();
		} else if (v.getId() == R.id.img_vr) {
			ivVr.setImageResource(R.drawable.vrmode_preese);
			// VR mode uses 725 both in the field and in the renderer.
			mode = 725;
			mRenderer.setRenderMode(725);
		} else if (v.getId() == R.id.img_capture || v.getId() == R.id.ima_capture2) {

			// V7 uses the 720 manager's panorama screenshot; otherwise the AViewRenderer RGB frame
			// is used when present, and GL readback is the last choice.
			CapMode = "capPic";
			if (isV7){
			isShare = false;
			((JaldeZo720RenderMgr) mRenderer).getPanoramaPicture(new PanoTemplateRectangleFBO.ScreenShotReadyCallback() {

				@Override
				public void onScreenShotReady(int renderMode, int shape, int width, int height, int viewportW, int viewportH,
						IntBuffer imageBuffer) {
					// An empty or zero-sized screenshot is ignored; mirroring runs on a new
					// thread, because it touches each pixel.
					if (width != 0 && height != 0 && imageBuffer != null)
						new HandlePanoramaScreenshot(width, height, imageBuffer).start();
				}
			});
			}else if (renderer != null){
				handler.sendEmptyMessage(YUYAN_GET_PIC);
			}else{
			captureBitmap(new BitmapReadyCallbacks() {
				@Override
				public void onBitmapReady(final Bitmap bitmap) {
					StoragePathManager.save(YuyanNewActivity.this, bitmap, gid, 0);
				}
			});
			}
		} else if (v.getId() == R.id.img_record || v.getId() == R.id.ima_record2) {
			// Recording needs a playing player; each press flips the state and updates icons
			// before the source is told.
			if (!isPlaying())
				return;

			CapMode = "record";
			recording = !recording;
			updateRecordStatus(recording);

			if (recording) {
				filename = StoragePathManager.getRecordPath(GlnkApplication.getApp(), gid);
				String recordfilename = filename + ".BareStream";
				// The source records into the path from StoragePathManager plus ".BareStream"; its
				// return value is not checked here.
				startRecordVideo(recordfilename);
			} else {
				if (source != null) {
					source.stopRecordVideo();
				}
			}

		} else if (v.getId() == R.id.tv_ima_straam || v.getId() == R.id.ima_straam2) {
			if (isPlaying() && source != null) {
				// A pending shape change and snapshot are cancelled, and the record state is reset
				// in the UI before the new stream mode is sent.
				handler.removeMessages(CHANGEMODE);
				handler.removeMessages(GET_LASTPICTREU);
				isHD = !isHD;
				updateStreamType(isHD);
				recording = false;
				updateRecordStatus(false);
				actionSwitchStream();
			}

		} else if (v.getId() == R.id.ima_switch_land || v.getId() == R.id.ima_switch_land2) {

			handler.removeMessages(SHOW_SENOR);
			// Portrait or sensor orientation switches to landscape, anything else to portrait.
			boolean flag = (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
					| (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			if (flag) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			handler.sendEmptyMessageDelayed(SHOW_SENOR, 5000);

		} else if (v.getId() == R.id.ima_audio|| v.getId() == R.id.ima_audio2) {
			if(!isPlaying()){
				return;
			}
			openAudio();

		} else if (v.getId() == R.id.ima_talk) {
			openTalk();

		} else if (v.getId() == R.id.history) {
			Intent intent = new Intent();
			intent.setClass(YuyanNewActivity.this, GlnkVodSearchActivity2.class);
			intent.putExtra("gid", gid);
			intent.putExtra("user", deviceaccount);
			intent.putExtra("pswd", devicepswd);
			intent.putExtra("IsYuyan", true);
			intent.putExtra("isV7", isV7);
			intent.putExtra("deviceInfo", deviceInfo);
			startActivity(intent);
		} else if (v.getId() == R.id.id_img_cloud_record) {
			// Cloud playback requires login, and is refused while isUseing is set.
			if (!Constants.HasLogin) {
				showToastLong(R.string.please_login);
				return;
			}
			if (isUseing) {
				showToast(getString(R.string.device_cloud_isuseing));
				return;
			}

			if (isCloudRecordEnable) {
				Intent mIntent = new Intent();
				mIntent.setClass(YuyanNewActivity.this, GlnkCloudRecordPlayNewActivity.class);
				if (noConintue){
					mIntent.putExtra("noConintue", noConintue);
				}
				if (!TextUtils.isEmpty(triggertype)) {
					// triggertype goes to cloud playback as an int; a non-numeric value throws
					// NumberFormatException here.
					mIntent.putExtra("triggertype", Integer.valueOf(triggertype));
				}
				mIntent.putExtra("gid", gid);
				mIntent.putExtra("user", deviceaccount);
				mIntent.putExtra("pswd", devicepswd);
				mIntent.putExtra("IsYuyan", true);
				mIntent.putExtra("isV7", isV7);
				startActivity(mIntent);
			} else {
				// 跳到网页跳转购买云存储界面。
				Intent intent = new Intent(this, WebPayActivity.class);
				// Without an enabled cloud service the user goes to the purchase page with only
				// the gid.
				intent.putExtra("gid", gid);
				startActivity(intent);
			}

		} else if (v.getId() == R.id.img_bulb) {

			showDialogBulb();
		}
	}

	@Override
	public void onAppVideoFrameRate(int arg0) {

	}

	private void actionSwitchStream() {
		_TLV_V_VideoModeRequest streamRQ = new _TLV_V_VideoModeRequest();
		// Flips between the HD and SD view modes, starting from HD, then sends that mode on the
		// channel.
		streamType = (streamType == OWSP_StreamType.OWSP_VIEWMODE_HD ? OWSP_StreamType.OWSP_VIEWMODE_SD : OWSP_StreamType.OWSP_VIEWMODE_HD);
		streamRQ.mode = streamType;

		// view mode request
		source.getGlnkChannel().sendData(431, streamRQ.serialize());

	}

	/**
	 * 只做了更改图标的操作 具体操作在setPressTalk（）中
	 * 
	 * @param isOpen
	 */
	private void freshTalkIconState(boolean isOpen) {
		ImageView talk = (ImageView) findViewById(R.id.ima_talk);
		// isOpen true shows the "microphone off" icon; a Chinese locale uses its own pair of
		// icons.
		int id_push = isOpen ? R.drawable.selector_microphone_off : R.drawable.selector_microphone_on;
			talk.setImageResource(LanguageEnv.isZh(this) ? (isOpen ? R.drawable.microphone_small_grey_off_cn : R.drawable.microphone_small_grey_cn) : id_push);
	}

	@Override
	public void onAudioData(byte[] data, int arg1) {

	}

	@Override
	public void onConnected(int errcode, String s, int port) {
		ULog.d(TAG, " onConnected  = " + errcode+ "\n s = " + s);
	}

	@Override
	public void onAuthorized(int e) {
		ULog.d(TAG, " onAuthorized result = " + e + "\n (deviceInfo != null) = " + (deviceInfo != null));

		// 1 means authorised; only then the default-password check runs and the firmware version
		// is requested.
		if (e == 1 && deviceInfo != null) {

			// The password is compared with a hard-coded default value.
			if (deviceInfo.getDevpwd().equals("123456")) {
				showPswIsDefault();
			}

			// The request goes over vodChannel, which exists only while a template download runs;
			// sending errors are ignored.
			_TLV_V_VERSIONRequest versionSet = new _TLV_V_VERSIONRequest();
			versionSet.reverse = 0;
			try {

				if (vodChannel != null)
					vodChannel.sendData(TLV_T_VERSION_FIRMWARE_REQ, versionSet.serialize());
			} catch (IOException e1) {

			}
		}
	}

	@Override
	public void onConnecting() {

	}

	@Override
	public void onDataRate(int arg0) {
	}

	@Override
	public void onDisconnected(int errcode) {

			ULog.d(TAG, " onDisconnected errcode = " + errcode);

			// Codes 2 and -20 are treated as wrong credentials: pswIsError stops later GL setup,
			// and outside access-point mode the password dialog opens.
			if (errcode == 2 || (errcode==-20)){
				pswIsError = true;
				if (Constants.isApConnect){
					updateStatus(R.string.device_access_point_yet);
				}else{
					updateStatus(R.string.user_pswd_wrong);
					devicePasswordError();
				}

			}else if (errcode == -5402 || errcode == -10){
				// -5402 and -10 show a "retry" message, and any other code the weak-network
				// message.
				updateStatus(getString(R.string.connect_fail_retry));
			}
			else{
				updateStatus(getResources().getString(R.string.bad_network_signal_please_reconnect));
			}
		// The spinner and security-progress text are hidden for every code.
		progressBar.setVisibility(View.GONE);
		mSafeProgress.setVisibility(TextView.GONE);
	}

	@Override
	public void onOpenVideoProcess(int process) {
		Log.i(TAG, "onOpenVideoProcess= " + process);
	}

	@Override
	public void onTalkingResp(int bSuc) {
		onVideoTalkResponse(bSuc);
	}

	private boolean pswIsError;

	private DialogAllCueUtils mDialog;

	@Override
	public void onEndOfFileCtrl(int arg0) {
	}

	@Override
	public void onGetFwdAddr(int arg0, String arg1, int arg2) {

	}

	@Override
	public void onIOCtrl(int cmd, byte[] data) {
		// Dispatches device replies by command id: firmware text, remote-switch result, bulb mode
		// (1248) and bulb change (1250).
		if (cmd == TLV_T_VERSION_FIRMWARE_RSP) {

			try {
				_TLV_V_VERSIONSTR versionResponse = _TLV_V_VERSIONSTR.deserialize(data, 0);

				Log.i(TAG, "onFirmwareInfo " + new String(versionResponse.Versionbuf));

			} catch (IOException e2) {

				e2.printStackTrace();
			}
		} else if (cmd == TLV_T_REMOTE_CONTROL_SWITCH_RSP) {
			try {
				_TLV_T_REMOTE_CONTROL_SWITCH_RSP rsp = _TLV_T_REMOTE_CONTROL_SWITCH_RSP.deserialize(data, 0);

				// A result of 1 means success; in both cases the 5 s SWITCH_TIME_OUT toast is
				// cancelled.
				if (rsp.result == 1) {
					showToast(R.string.actionsuc);
				} else {
					ULog.i("", "----");
					showToast(R.string.actionfail);
				}
				handler.removeMessages(SWITCH_TIME_OUT);
			} catch (IOException e1) {

				e1.printStackTrace();
			}

		} else if (cmd == 1248) {
			// bulb mode response
			getBulbModeResult(data);
			// SHOW_BULB shows the bulb button once the mode reply has filled bulbEnum and
			// brightness.
			if (!isDestroyed()) {

				handler.sendEmptyMessage(SHOW_BULB);
			}
		} else if (cmd == 1250) {
			// bulb mode change response
			final TLV_V_FormatStorage_Rsp rsp = parseBulbChangeResult(data);
			// The toast is posted to the UI thread, because this callback may arrive on another
			// thread.
			if (isDestroyed())
				return;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (rsp.resuslt == 1) {
						showToast(R.string.actionsuc);
					} else {
						showToast(R.string.actionfail);
					}
				}
			});
		}

	}

	@Override
	public void onIOCtrlByManu(byte[] arg0) {
	}

	@Override
	public void onJsonDataRsp(byte[] data) {
	}

	@Override
	public void onLocalFileEOF() {
	}

	@Override
	public void onLocalFileOpenResp(int arg0, int arg1) {

	}

	@Override
	public void onLocalFilePlayingStamp(int arg0) {
	}

	@Override
	public void onModeChanged(int arg0, String arg1, int arg2) {

	}

	@Override
	public void onPermision(int e) {

		ULog.d(TAG, " onPermision  = " + e);
	}

	@Override
	public void onReConnecting() {

	}

	@Override
	public void onRemoteFileCtrlResp2(int arg0, int arg1) {

	}

	@Override
	public void onRemoteFileEOF() {

	}

	@Override
	public void onRemoteFileResp(int arg0, int arg1, int arg2) {
	}

	private int brightness = 0;
	private DeviceStatusListener deviceStatusListener = new DeviceStatusListener();

	public class DeviceStatusListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both actions carry "devId"; the shared status map provides the push-server or status
			// data, and ids missing from the map are ignored.
			if (action.equalsIgnoreCase("com.jaldezo.DeviceStatusManager.onPushSvrInfo.CALL")) {
				String devId = (String) intent.getExtras().get("devId");

				ConcurrentHashMap<String, DeviceStatusManager.DeviceStatusObject> statusMap = DeviceStatusManager.getInstance().getStatusMap();
				if (statusMap.containsKey(devId)) {
					DeviceStatusManager.DeviceStatusObject aDeviceStatusObject = statusMap.get(devId);
					onPushSvrInfo(devId, aDeviceStatusObject.getDevPushSvrIp(), aDeviceStatusObject.getDevPushSvrPort());
				}
			} else if (action.equalsIgnoreCase("com.jaldezo.DeviceStatusManager.OnChanged.CALL")) {
				String devId = (String) intent.getExtras().get("devId");

				ConcurrentHashMap<String, DeviceStatusManager.DeviceStatusObject> statusMap = DeviceStatusManager.getInstance().getStatusMap();
				if (statusMap.containsKey(devId)) {
					DeviceStatusManager.DeviceStatusObject aDeviceStatusObject = statusMap.get(devId);
					onChanged(devId, aDeviceStatusObject.getDevStatus());
				}

			}
		}
	}

	public void onChanged(String sdevid, int eDevSatus) {
		// The gid is taken again from the intent, and reports for other devices are ignored.
		String devid = getIntent().getStringExtra("gid");
		ULog.d(TAG, " onChanged  = " + devid);
		ULog.d(TAG, " onChanged  = " + sdevid + "\n status = " + eDevSatus);
		if (devid != null && sdevid.equalsIgnoreCase(devid)) {
			// Any positive status counts as online: in access-point mode, or after an offline
			// report, VIDEO_PLAY is posted at once.
			if (eDevSatus > 0) {
				if (Constants.isApConnect){
					handler.sendEmptyMessage(VIDEO_PLAY);
					return;
				}

				if (this.isOut) {
					this.isOut = false;
					handler.sendEmptyMessage(VIDEO_PLAY);
					return;
				}

				// Otherwise VIDEO_PLAY is posted only when a GL view and a player exist but the
				// player is not playing.
				if (glSurfaceView == null || player == null || player.isPlaying())
					return;

				handler.sendEmptyMessage(VIDEO_PLAY);
				return;
			}

			// Offline stops the player on a worker thread and sets isOut, so the next online
			// report reconnects.
			handler.sendEmptyMessage(CLOSE_CONNECT);

			this.isOut = true;
		}
	}

	public void onPushSvrInfo(String devId, String pushIp, int pushPort) {

	}

	@Override
	public void onVideoData(byte[] arg0, int arg1, int time, boolean iKey) {

	}

	@Override
	public void onVideoFrameRate(int arg0) {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_yuyan_new_play;
	}

	@Override
	protected void initView() {
		// initViews must run first: it reads the intent extras and finds the views that the
		// listeners and layout calls below use.
		initViews();
		initViewPager();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jaldezo.DeviceStatusManager.OnChanged.CALL");
		filter.addAction("com.jaldezo.DeviceStatusManager.onPushSvrInfo.CALL");
		// From Android 13, receivers are registered with RECEIVER_NOT_EXPORTED, so they only get
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(deviceStatusListener, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(deviceStatusListener, filter);
		}
		receiver = new showDiaglogReceiver();
		IntentFilter dialogFilter = new IntentFilter("com.pritevo.anycam.showdialog");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, dialogFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, dialogFilter);
		}
		// changeLayout sets orientationMode, which initVideoWindowLayout then reads, so this order
		// matters.
		changeLayout(getResources().getConfiguration());
		initVideoWindowLayout();
		freshDeviceCloudStatus();
		initListener();
		// noInit stays true until connect() sees its first frame, and keeps most buttons inactive
		// until then.
		noInit = true;
		wakeUpAndUnlock(this);
		// V7 devices check for their template file at start and download it when it is missing or
		// out of date.
		if (isV7) {
			checkConfigExist();
		}
		startSafeProgressTask();
	}

	// 全景模型文件不存在时连接设备下载
	private void checkConfigExist() {
		// A download starts when the file is missing, empty or older than the device's template
		// version.
		if (!PanoramaConfigFilePathExists()) {
			connectToDevice();
		}
	}

	protected void initListener() {
		ivcapture.setOnClickListener(this);
		ivrecord.setOnClickListener(this);
		ivcapture2.setOnClickListener(this);
		ivrecord2.setOnClickListener(this);
		ivstaam.setOnClickListener(this);
		ivstaam2.setOnClickListener(this);
		ivaudio.setOnClickListener(this);
		ivaudio2.setOnClickListener(this);
		ivland.setOnClickListener(this);
		ivland2.setOnClickListener(this);
		ivfish.setOnClickListener(this);
		ivfish2.setOnClickListener(this);
		ivland2.setOnClickListener(this);
		iv360.setOnClickListener(this);
		iv180.setOnClickListener(this);
		ivCruise.setOnClickListener(this);
		ivPanorama.setOnClickListener(this);
		ivCylinde.setOnClickListener(this);
		ivRectangle.setOnClickListener(this);
		ivCruise2.setOnClickListener(this);
		ivBall.setOnClickListener(this);
		ivAsteroid.setOnClickListener(this);
		ivFishEye.setOnClickListener(this);
		ivVr.setOnClickListener(this);
		ivshow.setOnClickListener(this);
		ivshow2.setOnClickListener(this);
		findViewById(R.id.ima_talk).setOnClickListener(this);
	}

	private DeviceInfo getDeviceInfoByGid(String devno) {
		// A null id falls back to the "_gid" extra; with neither, nothing is found.
		if (devno == null) {
			devno = getIntent().getStringExtra("_gid");
			if (devno == null) {
				return null;
			}
		}
		// Without a server list, dname is reset and null is returned.
		if (Constants.listServer == null) {
			dname = "";
			return null;
		}
		// Linear search by exact devno; the first match wins.
		for (int i = 0; i < Constants.listServer.size(); i++) {
			if (devno.equals(Constants.listServer.get(i).getDevno())) {
				return Constants.listServer.get(i);
			}
		}
		return null;
	}

	private void clear360() {
		ivCruise.setImageResource(R.drawable.cruise);
		ivPanorama.setImageResource(R.drawable.panorama);
		ivCylinde.setImageResource(R.drawable.pillar);
		ivRectangle.setImageResource(R.drawable.rectangle);
	}

	// 安全传输进度：9秒内由85%增加到99%
	private void startSafeProgressTask() {
		// The percentage starts at 85 and rises each second over 9 s.
		mSafeProgress.setText(getString(R.string.secure_encrypted_transmission, 85));
		mSafeProgressTimer = new CountDownTimer(9000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer arithmetic: with 4500 ms left, (9000 − 4500) × 14 / 9000 = 7, shown as
				// 92.
				int progress = (int) ((9000 - millisUntilFinished) * 14 / 9000) + 85;
				mSafeProgress.setText(getString(R.string.secure_encrypted_transmission, progress));
			}

			@Override
			public void onFinish() {
			}
		};
		mSafeProgressTimer.start();
	}

	private void showDialogBulb() {

		final Dialog dialog;
		// The dialog view is inflated on each open, and its rows are stored in fields so
		// clearTvColor and the listeners can reach them.
		View view = View.inflate(this, R.layout.dialog_device_bulb, null);

		tvNight = (TextView) view.findViewById(R.id.tv_night);
		tvFullColor = (TextView) view.findViewById(R.id.tv_full_color);
		tvIntelligent = (TextView) view.findViewById(R.id.tv_intelligent);
		tvManual = (TextView) view.findViewById(R.id.tv_manual);
		tvIsOpen = (TextView) view.findViewById(R.id.tv_is_open);
		// brightness 0 reads as closed and any other value as open; the open/closed row shows only
		// in manual mode (3).
		tvIsOpen.setText(brightness == 0 ? R.string.close : R.string.open);
		tvIsOpen.setVisibility(View.GONE);

		ivbulb.setImageResource(R.drawable.bulb_on);
		// The row for the current bulbEnum is highlighted; values outside 0 to 3 highlight
		// nothing.
		switch (bulbEnum) {
		case 0:
			tvNight.setTextColor(getResources().getColor(R.color.indicator1));
			break;
		case 1:
			tvFullColor.setTextColor(getResources().getColor(R.color.indicator1));
			break;
		case 2:
			tvIntelligent.setTextColor(getResources().getColor(R.color.indicator1));
			break;
		case 3:
			tvManual.setTextColor(getResources().getColor(R.color.indicator1));
			tvIsOpen.setTextColor(getResources().getColor(R.color.indicator1));
			tvIsOpen.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		tvNight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearTvColor();
				tvNight.setTextColor(getResources().getColor(R.color.indicator1));
				bulbEnum = 0;
			}
		});
		tvFullColor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearTvColor();
				tvFullColor.setTextColor(getResources().getColor(R.color.indicator1));
				bulbEnum = 1;
			}
		});
		tvIntelligent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearTvColor();
				tvIntelligent.setTextColor(getResources().getColor(R.color.indicator1));
				bulbEnum = 2;
			}
		});
		tvManual.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearTvColor();

				tvManual.setTextColor(getResources().getColor(R.color.indicator1));
				tvIsOpen.setTextColor(getResources().getColor(R.color.indicator1));
				tvIsOpen.setVisibility(View.VISIBLE);
				bulbEnum = 3;
			}
		});

		tvIsOpen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// In manual mode the open/closed row toggles brightness between 0 and 100.
				if (bulbEnum == 3) {
					brightness = brightness == 0 ? 100 : 0;
					tvIsOpen.setText(brightness == 0 ? R.string.close : R.string.open);
				}
			}
		});
		Button button = (Button) view.findViewById(R.id.sure_bt);
		dialog = new Dialog(this, R.style.custom2dialog);
		dialog.setContentView(view);

		// Confirm sends bulbEnum and brightness to the device, then closes the dialog.
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBulbChange();
				dialog.dismiss();
				ivbulb.setImageResource(R.drawable.bulb_off);
			}
		});
		dialog.show();

		// Cancelling only restores the bulb icon; nothing is sent.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				ivbulb.setImageResource(R.drawable.bulb_off);
			}
		});

	}

	private void clearTvColor() {
		// Every row goes back to white and the open/closed row is hidden before one row is
		// highlighted again.
		tvIsOpen.setVisibility(View.GONE);
		tvNight.setTextColor(getResources().getColor(R.color.WHITE));
		tvFullColor.setTextColor(getResources().getColor(R.color.WHITE));
		tvIntelligent.setTextColor(getResources().getColor(R.color.WHITE));
		tvManual.setTextColor(getResources().getColor(R.color.WHITE));
		tvIsOpen.setTextColor(getResources().getColor(R.color.WHITE));
	}

	private void getBulbMode() {
		// Only bulb devices with a source send the request, whose payload is one NUL byte.
		if (!isBulb || source == null) {
			return;
		}
		// bulb mode request
		source.getGlnkChannel().sendData(1247, "\0".getBytes());
	}

	private _TLV_T_BULBMODE_RSP getBulbModeResult(byte[] data) {
		// The reply also updates bulbEnum and brightness, which the next dialog shows.
		_TLV_T_BULBMODE_RSP rsp = new _TLV_T_BULBMODE_RSP();
		rsp.deserilize(data);
		bulbEnum = rsp.mode;
		brightness = rsp.key;
		return rsp;
	}

	private void sendBulbChange() {
		// The third constructor value is fixed at 0; the message is dropped when no source exists.
		_TLV_T_BULBMODE_RSP changeToDev = new _TLV_T_BULBMODE_RSP(bulbEnum, brightness, 0);
		if (source != null) {
			// bulb mode change request
			source.getGlnkChannel().sendData(1249, changeToDev.seriealize());
		}
	}

	private TLV_V_FormatStorage_Rsp parseBulbChangeResult(byte[] data) {
		// The change reply is parsed into a TLV_V_FormatStorage_Rsp, whose resuslt field onIOCtrl
		// checks.
		TLV_V_FormatStorage_Rsp result = new TLV_V_FormatStorage_Rsp();
		result.deserialize(data);
		return result;
	}

	private void setFish360() {

		// The 360 render manager is created only when none exists, so switching between 360 and
		// 180 reuses it.
		mode =360;

		ivfish.setImageResource(R.drawable.fish360);
		ivfish2.setImageResource(R.drawable.fish360);
		iv360.setImageResource(R.drawable.fish360_preese);
		iv180.setImageResource(R.drawable.fish180);
		ivshow.setImageResource(R.drawable.cruise);
		ivshow2.setVisibility(View.VISIBLE);

		// Each fisheye setter passes its own mode number to the renderer and turns off
		// auto-cruise.
		if (mRenderer == null) {
			mRenderer = new JaldeZo360RenderMgr();
		}
		mRenderer.setRenderMode(360);
		
		mRenderer.setAutoCruise(false);
	}

	private void setFish180() {
		mode =180;
		if (mRenderer == null) {
			mRenderer = new JaldeZo360RenderMgr();
		}
		mRenderer.setRenderMode(180);
		mRenderer.setAutoCruise(false);

		ivfish.setImageResource(R.drawable.fish180);
		ivfish2.setImageResource(R.drawable.fish180);
		iv180.setImageResource(R.drawable.fish180_preese);
		iv360.setImageResource(R.drawable.fish360);
		ivshow.setImageResource(R.drawable.cruise);
		ivshow2.setVisibility(View.VISIBLE);
	}
	
	private void setFish720() {
		// V7 devices hide the fisheye and VR buttons after VR is shown; other devices keep VR
		// visible.
		mode =720;
		ivVr.setVisibility(View.VISIBLE);

		if (isV7){
			ivFishEye.setVisibility(View.GONE);
			ivVr.setVisibility(View.GONE);
		}

		// A new 720 manager replaces any existing renderer, and is given its render type and
		// animation mode before the GL view is built.
		mRenderer = new JaldeZo720RenderMgr();
		((JaldeZo720RenderMgr) mRenderer).setPanoRenderType("LT_PANORAMA_VIDEO");
		((JaldeZo720RenderMgr) mRenderer).setPanoramaMode("LT_PANORAMA_ANIMATION_3_");

		ivAsteroid.setVisibility(View.GONE);
		ivWide.setVisibility(View.GONE);
		ivfish.setVisibility(View.GONE);
		ivfish2.setVisibility(View.GONE);
		ivshow.setImageResource(R.drawable.cruise);
		ivshow2.setImageResource(R.drawable.cruise);
	}
	
	/**
	 * 语音对讲按钮触摸的相应
	 */
	View.OnTouchListener talkTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The raw action is compared, so only the first finger's down, up and cancel count;
			// other actions return false.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
                // Pressing cancels a pending OPEN_MICRO, so a quick re-press keeps the microphone
                // open.
                handler.removeMessages(OPEN_MICRO);
				if (player != null) {
					setPressTalk(true);
				}
				ULog.i(TAG, "setPressTalk  true");
				v.setBackgroundResource(R.drawable.ic_talk_press);
				((TextView)findViewById(R.id.isTalking)).setText(R.string.press_talking);

				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Release mutes the microphone 500 ms later through OPEN_MICRO, but only while the
				// player is playing.
				if (player != null) {
					if(player.isPlaying())
                    handler.sendEmptyMessageDelayed(OPEN_MICRO, 500);
					ULog.i(TAG, "setPressTalk  false");
				}
				((TextView)findViewById(R.id.isTalking)).setText(R.string.press_to_talk);
				v.setBackgroundResource(R.drawable.ic_talk_nm);
				break;
			default:
				return false;
			}
			return true;
		}
	};

	public void setPressTalk(boolean status) {

		// true mutes the speaker and opens the microphone, false does the opposite; without a
		// player nothing changes.
		if (player != null) {
			player.setSpeakerMute(status);
			player.setMicrophoneMute(!status);
		}
	}

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The layout is rebuilt in place when orientation changes reach this activity.
		super.onConfigurationChanged(newConfig);
		changeLayout(newConfig);
		initVideoWindowLayout();
	}

	/**
	 * Switches the controls between the landscape and the portrait layout.
	 * 
	 * @param config
	 */
	private void changeLayout(Configuration config) {
		// Landscape shows the landscape controls, hides the portrait bar and title, goes
		// fullscreen and sets orientationMode to 1.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ivland.setImageResource(R.drawable.screenport);
			ivland2.setImageResource(R.drawable.screenport);
			if (LanguageEnv.isZh(this)){
				ivland.setImageResource(R.drawable.icon_full_screen);
				ivland2.setImageResource(R.drawable.icon_full_screen);
			}
			this.findViewById(R.id.landview).setVisibility(View.VISIBLE);
			this.findViewById(R.id.portview).setVisibility(View.GONE);
			this.findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
			titleBar.setVisibility(View.GONE);
			// onKeyDown uses this value to turn the back key into a return to portrait.
			orientationMode = 1;
			setYuyanVisible(true);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (isV7) {
				ViewChange4.setVisibility(View.VISIBLE);
			}
			// With a source, the talk panel is shown only while talking and left unchanged
			// otherwise; without a source it is hidden.
			if (source != null) {
				if (source.isTalking()) {
					updateTalkView(View.VISIBLE);
				}
			} else {
				updateTalkView(View.GONE);
			}
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			ivland.setImageResource(R.drawable.screenfull);
			ivland2.setImageResource(R.drawable.screenfull);
			if (LanguageEnv.isZh(this)) {
				ivland.setImageResource(R.drawable.icon_full_screen_off);
				ivland2.setImageResource(R.drawable.icon_full_screen_off);
			}
			this.findViewById(R.id.landview).setVisibility(View.GONE);
			this.findViewById(R.id.portview).setVisibility(View.VISIBLE);
			this.findViewById(R.id.LinearLayout1).setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
			orientationMode = 2;
			setYuyanVisible(false);
			if (isV7) {
                ViewChange4.setVisibility(View.INVISIBLE);
			}
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (source != null) {
                if (source.isTalking()) {
                    updateTalkView(View.VISIBLE);
                }
            } else {
                updateTalkView(View.GONE);
            }
        }

		// The PTZ frame moves in both cases, overlaid in landscape and below the video in
		// portrait.
		resetChannelAndPTZlayout(config.orientation);
	}

	private void updateTalkView(int visibility) {
		// Showing the talk panel hides the three-button row and the channel layout; hiding it
		// brings back the row only.
		findViewById(R.id.ll_img_audio_online).setVisibility(visibility);
        if (visibility == View.VISIBLE) {
			findViewById(R.id.linear_three).setVisibility(View.GONE);
			findViewById(R.id.llayout_channel).setVisibility(View.GONE);
		} else {
            findViewById(R.id.linear_three).setVisibility(View.VISIBLE);
        }

		// The press-to-talk touch listener is set again on each call.
		findViewById(R.id.img_audio_online).setOnTouchListener(talkTouchListener);
	}

	private void initVideoWindowLayout() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Size is read again after each orientation change, so width and height belong to the
		// current orientation.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		rect.left = 0;
		rect.top = 0;
		rect.right = screenWidth;
		// Portrait gives the video 60% of the screen height; a 1080 × 2340 screen gets 2340 × 6 /
		// 10 = 1404 px.
		int RH = screenHeight * 6 / 10;
		if (orientationMode == 2)
			rect.bottom = RH;
		else
			rect.bottom = screenHeight;

		setVideowindowLayoutParams(rect);
	}

	/**
	 * Sets the layout parameters of the video window and the mode panels.
	 */
	@SuppressLint("SourceLockedOrientationActivity")
	private void setVideowindowLayoutParams(Rect rect) {
		// rect.left is 0, so rect.right is used directly as the width.
		RelativeLayout.LayoutParams relativeParams = (android.widget.RelativeLayout.LayoutParams) video_window.getLayoutParams();
		relativeParams.leftMargin = rect.left;
		relativeParams.topMargin = rect.top;
		relativeParams.width = rect.right;
		relativeParams.height = rect.bottom;
		video_window.setLayoutParams(relativeParams);

		LayoutParams layoutParams = (LayoutParams) ViewChange.getLayoutParams();
		LayoutParams layoutParams2 = (LayoutParams) ViewChange2.getLayoutParams();
		LayoutParams layoutParams3 = (LayoutParams) ViewChange3.getLayoutParams();
		LayoutParams layoutParams4 = (LayoutParams) ViewChange4.getLayoutParams();
		// Portrait puts the mode panels at the bottom of the video; landscape centres them
		// horizontally.
		if (orientationMode == 2) {
			SetParamsEnd(layoutParams, ViewChange );
			SetParamsEnd(layoutParams2, ViewChange2);
			SetParamsEnd(layoutParams3, ViewChange3);
			SetParamsEnd(layoutParams4, ViewChange4);
		} else {

			SetParamseHorzontal(layoutParams, ViewChange);
			SetParamseHorzontal(layoutParams2, ViewChange2);
			SetParamseHorzontal(layoutParams3, ViewChange3);
			SetParamseHorzontal(layoutParams4, ViewChange4);
		}
	}

	private void SetParamseHorzontal(LayoutParams layoutParams, View View) {
		// Both rules are changed on the same params object each time, because RelativeLayout rules
		// stay set until removed.
		layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		View.setLayoutParams(layoutParams);// made the LayoutParams effective.
	}

	private void SetParamsEnd(LayoutParams layoutParams, View View) {
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
		View.setLayoutParams(layoutParams);// made the LayoutParams effective.
	}

	private void resetChannelAndPTZlayout(int newOrientation) {
		// Landscape overlays the PTZ frame on the bottom edge of the video; portrait puts it below
		// and makes it visible again after a landscape tap may have hidden it.
		if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) mFrameParent.getLayoutParams();
			layoutParams.removeRule(RelativeLayout.BELOW);
			layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, video_window.getId());
			mFrameParent.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) mFrameParent.getLayoutParams();
			layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
			layoutParams.addRule(RelativeLayout.BELOW, video_window.getId());
			mFrameParent.setLayoutParams(layoutParams);
			mFrameParent.setVisibility(View.VISIBLE);
		}
	}

	/***
	 * 初始化布局
	 */
	private void initViews() {

		// Reads the intent into fields, binds the views, picks the render manager and sets up the
		// title bar. It must run before listeners and layout code touch these views.
		video_window = (RelativeLayout) findViewById(R.id.video_window0);
		Intent intent = getIntent();
		gid = intent.getStringExtra("gid");
		funtionforDeviceno = Constants.getFuntionforDeviceno(gid);
		ULog.i(TAG, "funtionforDeviceno=======" + funtionforDeviceno);
		channelint = intent.getIntExtra("channel", 0);
		// The preference default here is -1; onResume reads the same key again with a default of
		// 0.
		preferences = getApplicationContext().getSharedPreferences("status", Context.MODE_APPEND);
		status = preferences.getInt(gid, -1);
		ULog.d(TAG, " initViews status = " + status);
		deviceaccount = intent.getStringExtra("user");
		devicepswd = intent.getStringExtra("pswd");
		isV7 = intent.getBooleanExtra("isV7",false);
		isBulb = intent.getBooleanExtra("isBulb", false);
		// The parcelable "device" extra comes first; without it the device is searched in the
		// server list.
		deviceInfo = (DeviceInfo) intent.getParcelableExtra("device");
		if (deviceInfo == null) {
			deviceInfo = getDeviceInfoByGid(gid);
		}

		String from = intent.getStringExtra("_com_from");
		if (from != null) {
			if (from.equals("alarm")) {
				isAlarm = true;
			}
		}

		String dname = (deviceInfo == null ? "" : deviceInfo.getDevname());
		this.dname = dname;

		tvStaus = (TextView) findViewById(R.id.tv_status);
		tvDown = (TextView) findViewById(R.id.tv_is_down);
		tvTime = (TextView) findViewById(R.id.tv_time);

		ivaudio = (ImageView) findViewById(R.id.ima_audio);
		ivaudio2 = (ImageView) findViewById(R.id.ima_audio2);
		ivland = (ImageView) findViewById(R.id.ima_switch_land);
		ivland2 = (ImageView) findViewById(R.id.ima_switch_land2);

		ivstaam = (ImageView) findViewById(R.id.tv_ima_straam);
		ivstaam2 = (ImageView) findViewById(R.id.ima_straam2);
		ivstaam.setEnabled(false);
		ivstaam2.setEnabled(false);

		ivcapture = (ImageView) findViewById(R.id.img_capture);
		ivcapture2 = (ImageView) findViewById(R.id.ima_capture2);

		ivrecord = (ImageView) findViewById(R.id.img_record);
		ivrecord2 = (ImageView) findViewById(R.id.ima_record2);

		ivfish = (ImageView) findViewById(R.id.ima_fish);
		ivfish2 = (ImageView) findViewById(R.id.ima_fish2);
            ivfish2.setVisibility(View.VISIBLE);

		ivshow = (ImageView) findViewById(R.id.img_show);
		ivshow2 = (ImageView) findViewById(R.id.img_show2);

		ImageView ivaudio_On_Line = (ImageView) findViewById(R.id.ima_talk);// 按住说话

		if (LanguageEnv.isZh(this)) {
			ivcapture.setImageResource(R.drawable.camera_small_grey_cn);
			ivcapture2.setImageResource(R.drawable.camera_small_grey_cn);
			ivrecord.setImageResource(R.drawable.video_small_grey_off_cn);
			ivrecord2.setImageResource(R.drawable.video_small_grey_off_cn);
			ivaudio.setImageResource(R.drawable.volume_small_grey_off_cn);
			ivaudio2.setImageResource(R.drawable.volume_small_grey_off_cn);
			ivaudio_On_Line.setImageResource(R.drawable.microphone_small_grey_off_cn);
			ivstaam.setImageResource(R.drawable.video_hd_click_cn);
			ivstaam2.setImageResource(R.drawable.video_hd_click_cn);
			ivland.setImageResource(R.drawable.icon_full_screen_off);
			ivland2.setImageResource(R.drawable.icon_full_screen);
		}

		iv360 = (ImageView) findViewById(R.id.img_360);
		iv180 = (ImageView) findViewById(R.id.img_180);

		ViewChange = findViewById(R.id.view_change);
		ViewChange2 = findViewById(R.id.view_change2);
		ViewChange3 = findViewById(R.id.view_change3);
		ViewChange4=findViewById(R.id.view_change4);

		ivCruise = (ImageView) findViewById(R.id.img_cruise);
		ivRectangle = (ImageView) findViewById(R.id.img_rectangle);
		ivPanorama = (ImageView) findViewById(R.id.img_panorama);
		ivCylinde = (ImageView) findViewById(R.id.img_cylinde);

		ivCruise2 = (ImageView) findViewById(R.id.img_cruise2);

		ivBall = (ImageView) findViewById(R.id.img_ball);
		ivAsteroid = (ImageView) findViewById(R.id.img_asteroid);
		ivWide = (ImageView) findViewById(R.id.img_wide);
		ivFishEye = (ImageView) findViewById(R.id.img_finsheye);
		ivVr = (ImageView) findViewById(R.id.img_vr);

		// The stored projection applies only to non-V7 devices; a V7 device always gets the 720
		// manager.
		fishType = preferences.getString("fish"+gid,"360");

		if (isV7) {

			setFish720();

		}else if (fishType.equals("360")) {

			setFish360();

		} else if (fishType.equals("180")) {

			setFish180();
		}

		// 初始化TitleBar控件
		this.titleBar = (TitleBarView) findViewById(R.id.titlebar);
		if (deviceInfo == null) {
			deviceInfo = getDeviceInfoByGid(gid);
		}
		titleBar.setRightIncon(R.drawable.gear);
		titleBar.setLeftIconSize(dp2px(20));
		titleBar.setRightIconSize(dp2px(20));
		titleBar.setTitleBackgroundColor(R.drawable.jianbian);
		// 初始化菊花
		progressBar = (ImageView) findViewById(R.id.progressBar1);
		// The spinner is a frame animation at 100 ms per frame, started here and stopped when the
		// first frame arrives or the connection fails.
		this.animation = AnimationsContainer.getInstance(R.array.frame, 100).createProgressDialogAnim(progressBar);
		animation.start();

		mFrameParent = findViewById(R.id.test_ptz_p);

		deviceStatus = intent.getIntExtra("deviceStatus", 0);

		titleBar.setTitleBarClickListener(new TitleBarHandler() {

			@Override
			public void ClickRight() {
				// Settings opens only with known device info, and gets the current cloud state in
				// one CloudConditonBean.
				if (deviceInfo != null) {// 跳到设备设置页面
					Intent intent = new Intent();
					intent.setClass(YuyanNewActivity.this, DeviceSettingsActivity.class);
					intent.putExtra("gid", gid);
					intent.putExtra("device", deviceInfo);
					intent.putExtra("deviceStatus", deviceStatus);
					CloudConditonBean cloudConditonBean = new CloudConditonBean();
					cloudConditonBean.setCloudRecordEnable(isCloudRecordEnable);
					cloudConditonBean.setDeviceaccount(deviceaccount);
					cloudConditonBean.setDeviceInfo(deviceInfo);
					cloudConditonBean.setDevicepswd(devicepswd);
					cloudConditonBean.setFreshCloud(true);
					cloudConditonBean.setGid(gid);
					cloudConditonBean.setNoConintue(noConintue);
					cloudConditonBean.setTriggertype(triggertype);
					cloudConditonBean.setUseing(isUseing);
					intent.putExtra("cloudConditonBean", cloudConditonBean);
					startActivityForResult(intent, REQUEST_CODE_EDIT);
				}

			}

			@Override
			public void ClickLeft() {
				// Leaving through the title bar pauses, stops the player and finishes; onPause
				// then runs the same pause steps again.
				manualPause();
				stop();
				YuyanNewActivity.this.finish();
			}
		});

		addRecordStatus();

		mSafeProgress = (TextView) findViewById(R.id.tv_safe_progress);

	}

	private void addRecordStatus() {
		// The REC label is added over the video at the top right and starts hidden.
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.topMargin = (int) (BOTTOM_MARGIN * mDensity * 5);
		layoutParams.rightMargin = (int) (LEFT_MARGIN * mDensity);
		mTxtRec = new TextView(this);
		mTxtRec.setTextSize(14);
		mTxtRec.setTextColor(getResources().getColor(R.color.RED));
		mTxtRec.setText("REC");
		video_window.addView(mTxtRec, layoutParams);
		updateRecStatus(false);
	}

	public void updateRecStatus(boolean visibility) {
		mTxtRec.setVisibility(visibility ? View.VISIBLE : View.GONE);// 录像标识
		if (visibility) {
			mTxtRec.bringToFront();
		}
	}

	public void sendSwitchReq(int Switch_Type, int Switch_Value, int Offset  ) {

		_TLV_V_RCSwitchRequest request = new _TLV_V_RCSwitchRequest();
		request.Switch_Type = Switch_Type;
		request.Switch_Value = Switch_Value;

		// The request is sent only when a source exists, but the 5 s timeout is posted either way,
		// so the time-out toast shows unless an RSP in onIOCtrl cancels it.
		if (source != null && source instanceof GlnkDataSource) {
			source.getGlnkChannel().sendData(TLV_T_REMOTE_CONTROL_SWITCH_REQ, request.getRawByte());
		}

		handler.sendEmptyMessageDelayed(SWITCH_TIME_OUT, 5000);
	}

	// 设置屏幕常亮
	public void wakeUpAndUnlock(Context context) {

		// Keeps the screen on while this window is visible, with no wake lock.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void initViewPager() {

		new ArrayList<>();

		// The bulb row starts hidden by the layout until SHOW_BULB makes it visible after a
		// bulb-mode reply.
		bulb = findViewById(R.id.rela_bulb);

		ivbulb = (ImageView) findViewById(R.id.img_bulb);
		ivbulb.setImageResource(R.drawable.bulb_off);
		ivbulb.setOnClickListener(this);

		findViewById(R.id.history).setOnClickListener(this);
		// 登录成功且为设备拥有者时展示云录像按钮
		if (!Constants.HasLogin) {
			findViewById(R.id.id_cloud_record).setVisibility(View.GONE);
		} else {
			// The cloud entry shows only for a logged-in owner, whose owner flag is "1".
			if (deviceInfo != null && TextUtils.equals(deviceInfo.getOwnerflag(), "1"))
				findViewById(R.id.id_cloud_record).setVisibility(View.VISIBLE);
		}

		iv_cloud = (ImageView) findViewById(R.id.id_img_cloud_record);
		iv_cloud.setOnClickListener(this);
	}

	public boolean isPlaying() {

		// Without a player it reports not playing, which blocks recording and audio.
		if (player == null) {
			return false;

		} else {
			return player.isPlaying();
		}
	}

	public boolean startRecordVideo(String filename) {
		// Returns false without a source, throws on a null or blank name, and returns true only
		// when the source returns 0.
		if (source == null) {
			return false;
		}
		if (filename == null) {
			throw new IllegalArgumentException("filename must be not null");
		} else if (filename.trim().length() < 1) {
			throw new IllegalArgumentException("filename length must > 1");
		}
		// 音视频录像
		int result = source.startRecordVideo(GlnkDataSource.REC_Original, filename);
		return result == 0;
	}

	public void stoptalking() {
		// 关闭对讲，并且更新控件的显示
		freshTalkIconState(true);
		// Needs a non-null source; every caller checks for one first.
		freshAudioIconState(true);
		speaking = false;
		volume = false;
		source.stopTalking();
		source.stopTracking();
		updateTalkView(View.GONE);
	}

	/**
	 * Toggles audio listening and refreshes the related icons.
	 */
	private void openAudio() {
		// Toggles listening, and stops talking first if a talk session is open.
		if (source == null) {
			return;
		}
		// The icon uses the value before the toggle: volume false shows the "on" icon, then
		// becomes true.
		freshAudioIconState(volume);

			if (source.isTalking()) {
				source.stopTalking();
				speaking = false;
				freshTalkIconState(true);
				updateTalkView(View.GONE);
			}

		// When the source already reports tracking, volume turns on without a second start call.
		if (!volume) {
			volume = true;
			if (source.isTracking()) {
				System.out.println("tracking or talking");
				return;
			}
			int result = source.startTracking();
			ULog.i(TAG, "startTracking res = " + result);
		} else {
			volume = false;
			source.stopTracking();
			ULog.i(TAG, "auddio stop ");
		}
	}

	/**
	 * Function description: update the view of the icon about the button of the audio
	 * 
	 * @param ismute
	 */
	private void freshAudioIconState(boolean ismute) {

		// true gives the muted icon; a Chinese locale uses its own pair.
		int id_audio = ismute ? R.drawable.selector_volume_off : R.drawable.volume_small_grey_on_preesed;

		ImageView audio1 = (ImageView) findViewById(R.id.ima_audio);
		ImageView audio2 = (ImageView) findViewById(R.id.ima_audio2);
		if (LanguageEnv.isZh(this)) {
			id_audio = ismute ? R.drawable.volume_small_grey_off_cn : R.drawable.volume_small_grey_on_preesed_cn;
		}

		audio1.setImageResource(id_audio);
		audio2.setImageResource(id_audio);
	}

	@Override
	protected void onResume() {
		super.onResume();

		isResume = true;
		isStop = false;
		// The status is read again and the spinner shown again when it is positive and no download
		// progress is showing.
		status = preferences.getInt(gid, 0);
		if (tvDown.getVisibility() == View.GONE) {
			if (status > 0) {
				progressBar.bringToFront();
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		// Credentials are taken again from the server list, since the settings or password pages
		// may have changed them.
		deviceInfo = getDeviceInfoByGid(gid);
		for (DeviceInfo deviceInfo : Constants.listServer) {
			if (deviceInfo.getDevno().equals(gid)) {
				this.deviceInfo = deviceInfo;
				this.devicepswd = deviceInfo.getDevpwd();
				this.deviceaccount = deviceInfo.getDevuser();
			}
		}
		DialogUtil.dismissDialog();

		ULog.w(TAG, TAG + " onResume");
		// A CLOSE_CONNECT from onPause that is still queued is dropped, so a quick return keeps
		// the player.
		handler.removeMessages(CLOSE_CONNECT);
		// An existing GL view resumes 2 s later, and the spinner is hidden at the same time.
		if (glSurfaceView != null)
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					progressBar.setVisibility(View.GONE);
					if (animation != null)
						animation.stop();
					if (glSurfaceView != null)
						glSurfaceView.onResume();
				}
			}, 2000);

		// VIDEO_PLAY goes through the V7 template check before connect().
		handler.sendEmptyMessage(VIDEO_PLAY);

		// The status bar is drawn in black behind a layout that runs under it.
		Window window = this.getWindow();
		window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.BLACK));
	}

	@SuppressLint("SimpleDateFormat")
	private void updateRecordStatus(boolean record) {
		// record true shows the recording icons and the REC label; false restores the idle icons.
		if ((ivrecord != null) && (ivrecord2 != null)) {
			if (record) {
				ivrecord.setImageResource(R.drawable.video_small_off);
				ivrecord2.setImageResource(R.drawable.video_small_off);
				if (LanguageEnv.isZh(this)) {
					ivrecord.setImageResource(R.drawable.video_small_grey_cn);
					ivrecord2.setImageResource(R.drawable.video_small_grey_cn);
				}
			} else {
				ivrecord.setImageResource(R.drawable.video_small_on);
				ivrecord2.setImageResource(R.drawable.video_small_on);
				if (LanguageEnv.isZh(this)) {
					ivrecord.setImageResource(R.drawable.video_small_grey_off_cn);
					ivrecord2.setImageResource(R.drawable.video_small_grey_off_cn);
				}
			}
			updateRecStatus(record);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The GET_DATA timer checks this flag and stops once the activity is stopped.
		isStop = true;

	}

	protected void manualPause() {
		// Shared pause steps: flag the preview update, cancel the snapshot, pause GL, stop talking
		// and listening, clear the time, stop the player and reset recording.
		isResume = false;
		ULog.w(TAG, TAG + " onPause");
		Constants.updatepic = true;
		handler.removeMessages(GET_LASTPICTREU);
		if (glSurfaceView != null)
			glSurfaceView.onPause();
		// stoptalking needs a source, so this block is skipped when none exists.
		if (source != null) {
			stoptalking();
			if (volume) {
				source.stopTracking();
				volume = false;
				freshAudioIconState(true);

			}
		}
		tvTime.setText("");

		// The player is stopped through the handler, so onResume can cancel it if it is still
		// queued.
		handler.sendEmptyMessage(CLOSE_CONNECT);
		recording = false;
		updateRecordStatus(recording);
	}

	@Override
	protected void onPause() {
		super.onPause();
		manualPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers registered in initView are unregistered here, and the progress timer is
		// cancelled so it stops updating the view.
		if (wl != null) {
			wl.release();
		}
		if (animation != null) {
			animation.stop();
		}
		unregisterReceiver(deviceStatusListener);
		unregisterReceiver(receiver);

		if (mSafeProgressTimer != null) {
			mSafeProgressTimer.cancel();
			mSafeProgressTimer = null;
		}
		// Logged-in users are returned to the main screen after this one is destroyed.
		if (Constants.HasLogin) {//仅在已经登陆的情况下
			ReturnMainPage.getInstance().returnToActivity(MainActivity.class);
		}
	}

	private void stop() {


		// Stopping runs on a pool thread, so connect() may still see a player until this task sets
		// it to null.
		MyThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					if (mRenderer != null) {
						mRenderer.clearBuffer();
					}
					// Exceptions from clearing or stopping are only logged, so a failing stop does
					// not crash the pool thread.
					if (player != null) {
						player.stop();
						player.release();
						player = null;
					}
				} catch (Exception e) {
					ULog.e(TAG, e.toString());
				}
			}
		});

	}

	class showDiaglogReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows the text from the "showdialogcontent" extra.
			String content = intent.getStringExtra("showdialogcontent");
			haveMessgeCalling(content);
		}

	}

	private showDiaglogReceiver receiver;

	public void haveMessgeCalling(String content) {
		// Any dialog already open is closed, so only the latest message shows.
		if (dialogAllCueUtils != null) {

			dialogAllCueUtils.dissDialog();
		}

		dialogAllCueUtils = new DialogAllCueUtils(YuyanNewActivity.this, getString(R.string.cue_dialog), content, new DialogAllCueUtils.onSureListener() {

			@Override
			public void showDialogSure(Dialog dialog) {
				dialogAllCueUtils.dissDialog();
				dialogAllCueUtils = null;

			}

		});
		dialogAllCueUtils.showDialog();
	}

	public void onVideoTalkResponse(int bSuc) {
		// 1 opens the talk UI and cancels the timeout; any other value fires TALK_TIMEOUT at once,
		// which stops talking with a failure toast.
		if (bSuc == 1) {
			handler.sendEmptyMessage(TALK_OPEN);
			handler.removeMessages(TALK_TIMEOUT);
		} else {

			handler.removeMessages(TALK_TIMEOUT);
			handler.sendEmptyMessage(TALK_TIMEOUT);
		}
	}

	private void talk_open() {
		// speaking becomes true only here, once the device accepts; the 8 s timeout from openTalk
		// is cancelled.
		speaking = true;
		updateTalkView(View.VISIBLE);
		setTouchPressEnable(true);
		freshAudioIconState(false);
		freshTalkIconState(false);
		handler.removeMessages(TALK_TIMEOUT);
	}

	private void openTalk() {
		// 只做了更改图标的操作 具体操作在setPressTalk（）中
		freshTalkIconState(speaking);
		// The icon was set from the value before this toggle.
		speaking = !speaking;
		if (speaking) {
			// When listening is active, stopTalking is called before the new talk session.
			if (source.isTracking()) {
				source.stopTalking();
			}
			// An open talk session is not restarted.
			if (source.isTalking()) {
				// 正在对讲中，不开启新的对讲
				System.out.println("tracking or talking");
				return;
			}
			int result = source.startTalking();
			// 0 means the request was sent: the microphone stays muted until pressed, speaking
			// waits for onTalkingResp, an 8 s timeout starts and listening starts.
			if (result == 0) {
				if (player != null) {
					setPressTalk(false);
				}
				speaking = false;
				handler.sendEmptyMessageDelayed(TALK_TIMEOUT, 8000);
				this.setTouchPressEnable(false);
				this.volume = true;
				result = source.startTracking();
			} else {
				// A failed start keeps speaking true, hides the talk panel and leaves the press
				// button enabled.
				speaking = true;
				updateTalkView(View.GONE);
				this.setTouchPressEnable(true);
			}

			ULog.i(TAG, "start talk res = " + result);
		} else {
			stoptalking();
		}
	}

	private boolean isGetData;

	public void captureBitmap(final BitmapReadyCallbacks bitmapReadyCallbacks) {
		// Without a GL view nothing is captured and the callback never runs.
		if (glSurfaceView == null) {
			return;
		}
		// Readback runs on the GL thread, because glReadPixels needs the view's current EGL
		// context.
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				EGL10 egl = (EGL10) EGLContext.getEGL();
				GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();

				// A view not yet laid out is skipped; a null bitmap means the frame was blank and
				// the callback is not called.
				if (glSurfaceView.getWidth() > 0 && glSurfaceView.getHeight() > 0) {
					final Bitmap snapshotBitmap = createBitmapFromGLSurface(0, 0, glSurfaceView.getWidth(), glSurfaceView.getHeight(),
							gl);
					YuyanNewActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (snapshotBitmap != null) {
								bitmapReadyCallbacks.onBitmapReady(snapshotBitmap);
							}
						}
					});
				}

			}
		});
	}

	public interface BitmapReadyCallbacks {
		void onBitmapReady(Bitmap bitmap);
	}

	private void setYuyanVisible(boolean isYuyan) {
		if (isV7&&ViewChange4!=null) {
			ViewChange4.setVisibility(isYuyan ? View.VISIBLE : View.GONE);
		}
	}

	private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {

		try {
			// Two full-size int buffers are used: the raw GL pixels and the flipped,
			// channel-swapped result.
			int bitmapBuffer[] = new int[w * h];
			int bitmapSource[] = new int[w * h];
			IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
			intBuffer.position(0);

			// GL returns rows from the bottom up, with R, G, B, A bytes in that order.
			gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);

			int offset1, offset2;
			// The frame is kept only if some pixel in the middle column differs from pixel 0; a
			// frame of one colour returns null.
			int isBlackIndex = bitmapBuffer[0];
			// only build a bitmap if the middle column is not a single color
			for (int i = 0; i < h; i++) {

				int isBlackIndexCur = bitmapBuffer[w * i + w / 2];
				if (isBlackIndexCur != isBlackIndex) {

					// The outer counter is reused, but the method returns after this conversion,
					// so the outer loop does not continue.
					for (i = 0; i < h; i++) {
						offset1 = i * w;
						offset2 = (h - i - 1) * w;
						for (int j = 0; j < w; j++) {
							int texturePixel = bitmapBuffer[offset1 + j];
							// On little-endian memory an RGBA pixel reads as 0xAABBGGRR; swapping
							// the low and third bytes gives Android's 0xAARRGGBB. Pure red
							// 0xFF0000FF becomes 0xFFFF0000.
							int blue = (texturePixel >> 16) & 0xff;
							int red = (texturePixel << 16) & 0x00ff0000;
							int pixel = (texturePixel & 0xff00ff00) | red | blue;
							bitmapSource[offset2 + j] = pixel;
						}
					}

					// RGB_565 drops alpha and lowers colour depth.
					return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.RGB_565);
				}
			}
		} catch (Exception e) {

			ULog.i(TAG, "createBitmapFromGLSurface: " + e.getMessage() + e);
		}
		return null;
	}

	/**
	 * Decodes a cloud-status reply like getResult, and also sets the server-list entry for this
	 * gid to "1" or "-1". It also checks that the stodevlist array is not empty before reading it.
	 */
	private class GetHttpResult implements HttpUtil.IGetHttpResult {
		// 返回数据回调
		@Override
		public void onGetHttpResult(String resultString) {
			if (!resultString.equals("")) {

				String json = new String(RC4Test.RC4(Base64.decode(resultString.getBytes()), "YOUR_RC4_KEY"));

				int cloud_record_disable = R.drawable.cloud_record_disable;
				int cloud_record_nm = R.drawable.cloud_record_nm;
				ImageView iv = iv_cloud;

				try {
					JSONObject jsonObject = new JSONObject(json);

					String re = jsonObject.optString("re");
					String watch = jsonObject.optString("watch");
					String order = jsonObject.optString("order");

					if (jsonObject.optJSONObject("stodevlist") != null) {
						JSONArray jsonArray2 = jsonObject.optJSONObject("stodevlist").optJSONArray(gid);
						if (jsonArray2 != null && jsonArray2.length() > 0) {
							JSONObject jsonObject2 = jsonArray2.optJSONObject(0);
							triggertype = jsonObject2.optString("triggertype");
						}
					}

					if (watch.equals("0")) {
						isUseing = true;
					}

					isUseing = order.equals("0");

					if (re == null) {
						iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
						return;
					}

					if (re.equals("")) {
						iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
						return;
					}

					if (re.equals("1")) {
						iv.setImageDrawable(getResources().getDrawable(cloud_record_nm));
						ArrayList<CloudRecordDevice> list = JsonGenerator.getInstance().getCloudRecordDeviceInfoList(jsonObject);
						if (list == null) {
							iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
							return;
						}
						if (list.size() < 1) {
							iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
							return;
						}

						// Stays true when no list entry matches the gid, so only a matching entry
						// with a status other than 1 marks the device "-1".
						boolean cloudAvailable = true;
						for (int i = 0; i < list.size(); i++) {
							CloudRecordDevice info = list.get(i);
							if (info.getDevno().equalsIgnoreCase(gid)) {
								ULog.d(TAG, "cloud status = " + info.getStatus());
								if (Integer.valueOf(info.getStatus()) != 1) {
									iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
									cloudAvailable = false;
								} else {
									isCloudRecordEnable = true;
									iv.setImageDrawable(getResources().getDrawable(cloud_record_nm));
									if (info.getDays() != null && !info.getDays().equals("-1") && info.getDays().trim().length() > 0) {
										if (info.getMsgId().equals("7")) {
											try {
												int dayLeft = Integer.valueOf(info.getDays());
												if (dayLeft <= 7) {
													ToastUtils.show(getString(R.string.cloud_storage_near_exp, info.getDays()));
												}
											} catch (Exception e) {
												ULog.i(TAG, e.toString());
											}
										} else if (info.getMsgId().equals("8")) {
											ToastUtils.show(getString(R.string.cloud_storage_already_exp, info.getDays()));
											noConintue = true;
										} else if (info.getMsgId().equals("9")) {
											isUseing = false;
										}
									}
									DbUtils db = DbUtils.create(YuyanNewActivity.this, GlnkApplication.upgradeListener);
									try {
										db.delete(CloudRecordDevice.class, WhereBuilder.b("devno", "=", gid));
										db.save(info);
									} catch (DbException e) {
										e.printStackTrace();
									} finally {
										db.close();
									}
									cloudAvailable = true;
								}
							}
						}
						// Only the first server-list entry with this devno is updated.
						for (DeviceInfo deviceInfo : Constants.listServer) {
							if (deviceInfo.getDevno().equals(gid)) {
								deviceInfo.setStatus(cloudAvailable ? "1" : "-1");
								break;
							}
						}
						return;
					}

					iv.setImageDrawable(getResources().getDrawable(cloud_record_disable));
					if (re.equals("2")) {
						ToastUtils.show(R.string.cloud_storage_exp);
					} else if (re.equals("9")) {
						ToastUtils.show(getString(R.string.cloud_storage_invalid));
					} else if (re.equals("6")) {
						isUseing = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void updateStreamType(boolean is720) {

		final ImageView iv = (ImageView) findViewById(R.id.tv_ima_straam);
		final ImageView iv2 = (ImageView) findViewById(R.id.ima_straam2);
		// true shows the pressed HD icon; a Chinese locale uses its own pair.
		iv.setImageResource(is720 ? R.drawable.ic_stream_hd_pressed : R.drawable.ic_stream_hd);
		iv2.setImageResource(is720 ? R.drawable.ic_stream_hd_pressed : R.drawable.ic_stream_hd);

		if (LanguageEnv.isZh(this)) {
			iv.setImageResource(is720 ? R.drawable.video_hd_click_cn : R.drawable.video_hd_cn);
			iv2.setImageResource(is720 ? R.drawable.video_hd_click_cn : R.drawable.video_hd_cn);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_EDIT) {

			// The settings and password pages can ask this screen to close.
			if (resultCode == RESULT_FINSH) {
				finish();
				return;
			}

			// Otherwise the device record and credentials are reloaded from the server list and
			// saved; database errors are only printed.
			for (DeviceInfo d : Constants.listServer) {
				if (d.getDevno().equals(gid)) {

					deviceInfo = d;
					devicepswd = d.getDevpwd();
					deviceaccount = d.getDevuser();
					try {
						DbUtils db = DbUtils.create(this, GlnkApplication.upgradeListener);
						db.saveOrUpdate(d);
						db.close();
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			}

		}
	}

	private void freshDeviceCloudStatus() {
		// Without a gid no query is made; logged-out users just get the cloud entry hidden.
		if (gid == null) {
			return;
		}

		if (!Constants.HasLogin) {
			findViewById(R.id.id_cloud_record).setVisibility(View.GONE);
			return;
		}

		// The request JSON carries the user name, the devno and a time token, then is
		// RC4-encrypted and Base64-encoded in that order.
		JSONObject jsonObject = JsonGenerator.getInstance().create(new String[] { "ua", "devno", "wtoken" },
				new String[] { Constants.userName, gid, TestSplit.getTimeinchina() });
		String jsonData = new String(Base64.encode(RC4Test.RC4(jsonObject.toString().getBytes(), "YOUR_RC4_KEY")));
		// The address comes from the server URL plus the QUERY_STORAGE entry of the address map;
		// the reply is decoded by getResult with the same key.
		new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Integer.valueOf(Constants.QUERY_STORAGE)), jsonData,
				new HttpUtil.IGetHttpResult() {
			@Override
			public void onGetHttpResult(String resultString) {
				getResult(resultString, "YOUR_RC4_KEY");
			}
		});
	}

	/**
	 * Turns a panorama screenshot into a bitmap on its own thread and saves it on the UI thread,
	 * unless isShare asks to pause the GL view instead.
	 */
	private class HandlePanoramaScreenshot extends Thread {
		int width;
		int height;

		IntBuffer imageBuffer;

		public HandlePanoramaScreenshot(int width, int height, IntBuffer imageBuffer) {
			this.width = width;
			this.height = height;
			this.imageBuffer = imageBuffer;
		}

		@Override
		public void run() {
			long startTime = System.nanoTime();
			try {
				int mirroredPixels[] = new int[width * height];
				// array() needs an array-backed buffer; any exception in this thread is swallowed
				// and nothing is saved.
				int originArray[] = imageBuffer.array();
				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						// Pixel (i, j) moves to row height − 1 − i and column width − 1 − j, a
						// 180° turn; with width 4 and height 2, (0,0) goes to index 7 and (1,3) to
						// 0.
						mirroredPixels[(height - i) * width - j - 1] = originArray[i * width + j];
					}
				}
				long elapsedNanos = System.nanoTime() - startTime;
				ULog.w(TAG, "currentTime : mirror-reversed data " + elapsedNanos);
				startTime = System.nanoTime();
				final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				if (bitmap != null) {
					bitmap.copyPixelsFromBuffer(IntBuffer.wrap(mirroredPixels));
					elapsedNanos = System.nanoTime() - startTime;
					ULog.w(TAG, "currentTime : copyPixelsFromBuffer " + elapsedNanos);
					startTime = System.nanoTime();
					// A share request pauses the GL view and cancels the pending snapshot instead
					// of saving.
					if (isShare) {
						Constants.updatepic = true;
						if (glSurfaceView != null) {
							glSurfaceView.onPause();
						}
						handler.removeMessages(GET_LASTPICTREU);
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								StoragePathManager.save(GlnkApplication.getApp(), bitmap, gid, 0);
							}
						});
					}
				}
			} catch (Exception e) {
			}

		}
	}

	private void showTalkBusy() {

		// Tells the user that a talk session is already active; the button only closes the dialog.
		DialogAllCueUtils cueUtils = new DialogAllCueUtils(YuyanNewActivity.this, getString(R.string.dialog_system_tip), getString(R.string.already_communication), new DialogAllCueUtils.onSureListener() {

			@Override
			public void showDialogSure(Dialog dialog) {
				dialog.dismiss();

			}
		});

		cueUtils.showDialog();
	}

	/**
	 * True from initView and from each connect() until the first YUV frame arrives; onClick
	 * ignores most buttons while it is set.
	 */
	private boolean noInit;

	private void setTouchPressEnable(boolean isPressEnable) {
		// Turns the press-to-talk button on or off while waiting for the device's talk reply.
		findViewById(R.id.img_audio_online).setEnabled(isPressEnable);
	}

	private void devicePasswordError() {
		DialogAllCueUtils dialogCue = new DialogAllCueUtils(YuyanNewActivity.this, getString(R.string.device_password_error), new DialogAllCueUtils.onPositiveListener() {

			@Override
			public void showDialogPositive(Dialog dialog) {

				// The reset page opens only when device info is known; the negative button closes
				// this screen.
				if (deviceInfo != null) {
					Intent intent = new Intent(YuyanNewActivity.this, ResetDevicePasswordActivity.class);
					intent.putExtra("deviceInfo", deviceInfo);
					startActivityForResult(intent, REQUEST_CODE_EDIT);
				}
				dialog.dismiss();
			}
		}, new DialogAllCueUtils.onNegativeListener() {

			@Override
			public void showDialogNegative(Dialog dialog) {
				YuyanNewActivity.this.finish();
				dialog.dismiss();
			}
		});
		dialogCue.showDialog();
	}

	private void connectToDevice() {
		// Shows download progress and the spinner, then stops any previous download channel before
		// starting a new one.
		tvDown.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		mSafeProgress.setVisibility(TextView.VISIBLE);
		if (animation != null)
			animation.start();

		if (vodChannel != null) {
			vodChannel.stop();
			vodChannel.release();
		}
		boolean canDownload = false;
		// Only the first function entry for this gid is used; without one, canDownload stays
		// false.
		for (DevFunInfo info : Constants.listFuntions) {
			if (!info.getDevno().equals(gid))
				continue;

			panoModelVesion = info.getPanoModelVersion();

			// An empty version still downloads, with version "0"; for example "" becomes "0" and
			// "5" stays "5", and both download.
			canDownload = !TextUtils.isEmpty(panoModelVesion);
			if (TextUtils.isEmpty(panoModelVesion)){
				panoModelVesion = "0";
				canDownload = true;
			}

			break;

		}
		// Set before the download is known to start, so VIDEO_PLAY waits from this point.
		isUpdate = true;
		if (deviceInfo != null	&& canDownload) {
			ULog.i(TAG, "file is download");
			// Each download gets a new listener, so its byte counters start from zero.
			vodChannel = new GlnkChannel(new MyGlnkDataSource());

			vodChannel.setMetaData(deviceInfo.getDevno(), deviceInfo.getDevuser(), deviceInfo.getDevpwd(), channelint, 3, 0);

			vodChannel.start();

		}

	}

	public String getPanoramaConfigFilePath(boolean isDelete) {

		// The folder for this gid's template is created under the app's files directory when
		// missing.
		File file =  GlnkApplication.getApp().getFilesDir();

		String path = file.toString() + "/jaldezo/file/PanoramaConfigFile" + "/" + gid;
		File file2 = new File(path);
		if (!file2.exists()) {
			//noinspection ResultOfMethodCallIgnored
			file2.mkdirs();
		}

		path = file.toString() + "/jaldezo/file/PanoramaConfigFile" + "/" + gid + "/pano.tem";
		File configFile = new File(path);
		// With isDelete, an existing template file is removed first, and null is returned when
		// that fails.
		if (isDelete){
			if (configFile.exists()) {
				if (!configFile.delete())
					return null;
			}
		}
		return path;
	}
	//判断当前设备，对应的全景模型文件是否成功下载
	public boolean PanoramaConfigFilePathExists() {

		// Valid only when the file exists, the folder is not empty, a version was stored, and the
		// device's latest version is not newer.
		File file =  GlnkApplication.getApp().getFilesDir();
		String path = file.toString() + "/jaldezo/file/PanoramaConfigFile" + "/" + gid + "/pano.tem";
		String folderPath = file.toString() + "/jaldezo/file/PanoramaConfigFile" + "/" +gid;
		File configFile = new File(path);
		File configFile2 = new File(folderPath);
		boolean isPanoramaConfigFilePathExists = configFile.exists();

		String panoModelVersion = Constants.getPanoModelVesion(this,gid);

		// A zero-size folder counts as missing even when the file entry exists.
		if (utilforSize.getFolderSize(configFile2) == 0)
			isPanoramaConfigFilePathExists = false;

		if (TextUtils.isEmpty(panoModelVersion))
			return false;

		if (Constants.listFuntions == null || Constants.listFuntions.size() == 0)
			return false;

		for (DevFunInfo info : Constants.listFuntions) {
			if (!info.getDevno().equals(gid))
				continue;
			final String lastestVesion = info.getPanoModelVersion();

			try {
				int newVesion = Integer.valueOf(lastestVesion);
				int oldVesion =   Integer.valueOf(panoModelVersion);
				// A newer device version clears the stored one, so this check fails until a new
				// download stores a version again; stored "3" against latest "4" returns false.
				if (newVesion>oldVesion){
					Constants.setPanoModelVesion(this, "", gid);
					return false;
				}
			} catch (Exception e){
                //版本号异常时直接返回
				break;
			}

			break;
		}

		return isPanoramaConfigFilePathExists;
	}




	/**
	 * Listens to the template-download channel. It requests "pano.tem" after authorisation. Part 1
	 * opens the file, part 2 appends data chunks and part 3 compares the total with the bytes
	 * written. Any result other than 0 deletes the partial file.
	 */
	class MyGlnkDataSource extends DataSourceListener2 {
		/**
		 * Open while a download writes; closed on completion, failure or disconnect.
		 */
		DataOutputStream out;
		/**
		 * Bytes written so far; each connectToDevice makes a new listener, so it starts at 0 per
		 * download.
		 */
		private int length;
		private int totalsize;

		@Override
		public void onConnected(int arg0, String ip, int port) {
			isConnectedDevice = true;
			ULog.d(TAG, " onConnected  = " + arg0+ "\n ip = " + ip);
		}

		@Override
		public void onConnecting() {

			super.onConnecting();
			ULog.d(TAG, " onConnecting  = ");
		}

		@Override
		public void onPermision(int e) {

			ULog.d(TAG, " onPermision  = " + e);

		}

		@Override
		public void onAuthorized(int arg0) {

			ULog.d(TAG, " onAuthorized result = " + arg0);

			// 1 means authorised and starts the file request; anything else drops the channel.
			if (arg0 == 1) {

				ULog.i(TAG,"file is download -onAuthorized");
				PanoFileDownload("pano.tem");
			} else {
				disconnectDevice();
			}

		}


		@Override
		public void onDisconnected(final int errcode) {
			ULog.d(TAG, " onDisconnected errcode = " + errcode);
			// The file is closed before the channel is released, so a partial file does not stay
			// open.
			try {
				if (out != null) {
					out.close();
					out = null;
				}
			} catch (IOException e) {
				ULog.i(TAG, e.toString());
			}
			disconnectDevice();
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (!isDestroyed()) {
						// Codes -20 and 2 show the wrong-password text and dialog; other codes
						// show offline.
						if (errcode != -20 && errcode != 2) {
							tvStaus.setText(R.string.offine);
						} else {
							tvStaus.setText(R.string.user_pswd_wrong);
							devicePasswordError();
						}
						tvDown.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						mSafeProgress.setVisibility(TextView.GONE);
						if (animation != null)
							animation.stop();
					}
				}
			});
		}
		/**
		 * Skipped when the channel was already released.
		 */
		public void PanoFileDownload(String fileName) {
			if (vodChannel != null) {
				vodChannel.PanoFileDownload(fileName);
			}
		}
		@Override
		protected void onPanoFileDownload(int fileno, final int result, byte[] fname, byte[] data, int totalSize) {

			// Any result other than 0 deletes the partial file, shows the error with its code and
			// releases the channel.
			if (result != 0){

				ULog.i(TAG,"file is download -end fail -type==="+fileno);
				try {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							getPanoramaConfigFilePath(true);
							disconnectDevice(result);
						}
					});
					if (out != null) {
						out.close();
						out = null;
					}


				}catch (Exception e){

				}

				return;
			}

			if (fileno == 1) {

				totalsize = totalSize;

				// A start after the download was finished is ignored and no file is opened, so
				// later chunks are dropped.
				if (!isUpdate)
					return;

				ULog.i(TAG,"file is download -start");

				// The old file is deleted first; a null path means the delete failed and the
				// download is skipped.
				String path = getPanoramaConfigFilePath(true);

				if (TextUtils.isEmpty(path))
					return;

				try {
					// When the file cannot be opened, out stays null and data chunks are skipped.
					out = new DataOutputStream(new BufferedOutputStream( new FileOutputStream(path)));
				} catch (FileNotFoundException e) {

					ULog.i(TAG,e.toString());
				}

				// The first progress message reports 0 of the total.
				Message message = new Message();
				message.what = DOWN_PROGRESS;
				message.arg1 = totalsize;
				message.arg2 = length;
				handler.sendMessage(message);

			} else if (fileno == 2) {
				if (out != null) {
					try {
						out.write(data);
						// length counts only chunks written without error, and is compared with
						// the total at the end.
						length += data.length;
					} catch (Exception e) {
						ULog.i(TAG,e.toString());
					}

					Message message = new Message();
					message.what = DOWN_PROGRESS;
					message.arg1 = totalsize;
					message.arg2 = length;
					handler.sendMessage(message);
				}
			} else if (fileno == 3) {

				// The end part repeats the total size, which replaces the one from the start part.
				totalsize = totalSize;
				if (out != null) {
					try {


						ULog.i(TAG,"file is download -endtotalsize==="+totalsize+"length====="+length);
						// Matching sizes store the version and clear isUpdate, so VIDEO_PLAY can
						// connect; for example 120,000 of 120,000 bytes is kept.
						if (totalsize == length) {
							Constants.setPanoModelVesion(YuyanNewActivity.this,panoModelVesion,gid);
							isUpdate = false;

							out.close();
							out = null;
							disconnectDevice();
						}else{
							out.close();
							out = null;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									getPanoramaConfigFilePath(true);
									disconnectDevice();
								}
							});

						}
						// The final progress is posted after either outcome.
						Message message = new Message();
						message.what = DOWN_PROGRESS;
						message.arg1 = totalsize;
						message.arg2 = length;
						handler.sendMessage(message);
					} catch (Exception e) {

					}
				}
			}

		}


	}

	/**
	 * Releases the download channel on the UI thread; it has no effect on live playback.
	 */
	public void disconnectDevice() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				isConnectedDevice = false;
				if (vodChannel != null) {
					vodChannel.stop();
					vodChannel.release();
					vodChannel = null;
				}

				if (isDestroyed())
					return;

			}
		});
	}

	/**
	 * Also shows the failure with its code in a toast and in the download text, and hides the
	 * spinner unless the activity is already destroyed.
	 */
	public void disconnectDevice(final int result) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showToast(getString(R.string.init_file_error) + "("+result+")");
				tvDown.setText(getString(R.string.init_file_error) + "("+result+")");
				isConnectedDevice = false;
				if (vodChannel != null) {
					vodChannel.stop();
					vodChannel.release();
					vodChannel = null;
				}

				if (isDestroyed())
					return;

				progressBar.setVisibility(View.GONE);
				mSafeProgress.setVisibility(TextView.GONE);
				if (animation != null) {
					animation.stop();
				}
			}
		});
	}
}
