/*
 * Plays a live stream from a Glnk device into an AView and lets the user drive the device:
 * pan/tilt buttons, listening, talking, recording to a file and switching between SD and HD. Two
 * player slots exist, `player` and `player2`, and each has its own data-source listener and its
 * own main-thread Handler. The listeners copy their callback arguments into Messages, so log and
 * widget updates run in the handler. The handlers append timestamped lines to infoBuffer and
 * mirror them into infoView. onCreate builds the views and queues LAYOUT_INIT and then VIDEO_PLAY,
 * which sizes the window and then starts `player`. For `player2`, an authorization success starts
 * a keepalive every 5 s and can send a length-prefixed JSON open-video request, and a JSON reply
 * of type 5 or 6 starts or stops the app video; other disconnects tear it down and schedule a
 * reconnect. onDestroy raises bIsExist, stops the app video and releases both players.
 */
package com.pritevo.anycam.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritevo.anycam.R;

import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.media.AView;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GlnkPlayActivity2 extends Activity implements
		View.OnTouchListener,View.OnLongClickListener, View.OnClickListener   {
	
	private static final int BIT_RATE = 204800;
	private static final int DESIRED_PREVIEW_FPS = 15;
	private static final int IFRAME_COUNT = 2;
	/**
	 * Handled by mHandler2 one second after a disconnect that is neither offline nor an
	 * authorization failure: it stops the app video and calls play2 again, unless bIsExist is set.
	 */
	private static final int RECONNECT_LONGCONN = 1000;
	/**
	 * Message codes for `handler`: size the window, start playback, and the 500 ms position poll.
	 */
	private static final int LAYOUT_INIT = 1;
	private static final int VIDEO_PLAY = 2;
	private static final int VIDEO_GETCUR_TIME = 3;
	private static final int TALK_OPENED = 10;
	/**
	 * Posted on `handler` 8000 ms after startTalking returns 0, and removed when a talk response
	 * arrives, so it fires only when the device never answers.
	 */
	private static final int TALK_OPEN_TIMEOUT = 14;
	private static final int VIDEO_FRAMERATE = 8;
	private static final int VIDEO_HEIGHT = 240;
	private static final int VIDEO_WIDTH = 320;
	
	/**
	 * Main player, created by play() and released and nulled by stop1(); every UI path that uses
	 * it checks for null first, except the record checkbox.
	 */
	private GlnkPlayer player = null;
	/**
	 * Window geometry written by initVideoWindowLayout and read by initMatrix; left and top stay
	 * 0, so right and bottom serve as width and height.
	 */
	private Rect rect = new Rect();
	private int screenWidth; 
	private int screenHeight;
	private RelativeLayout videowindow = null;
	/**
	 * Video surface added full-size inside videowindow; renderer draws into it and initMatrix
	 * positions frames within it.
	 */
	private AView mVideoView = null;
	private VideoRenderer renderer;
	private VideoRenderer renderer2;
	
		
	private TextView infoView = null;
	private TextView rateView = null;
	private Button button34;
	private Button button000;
	private TextView timeTv = null;
	private CheckBox checkBox30;
	
	private CheckBox checkBox31;
	private CheckBox recordCb;
	private CheckBox hd_video_cb;
	private CheckBox org_video_cb;
	/**
	 * Zero-length array used only as a monitor; the record, listen and talk toggles synchronize on
	 * it so their start/stop calls on the data source never interleave.
	 */
	private byte [] lock = new byte[0];
	
	private RelativeLayout relativelayout3;
	
		
	/**
	 * Timestamps with milliseconds for each event line in the info log.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);	
	/**
	 * Log text is only ever appended to, and infoView is reset to the full buffer after every
	 * append, so the view always shows the complete history.
	 */
	private StringBuffer infoBuffer = new StringBuffer();	 
	int orientationMode = 1;
	
	/**
	 * Built during field initialization on the main thread, so each message runs on the UI thread
	 * where touching widgets is allowed; it serves the events of `player` plus the layout, play
	 * and talk-timeout codes.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LAYOUT_INIT:
				initVideoWindowLayout();
				break;
			case VIDEO_PLAY:
				// play() builds a player only when `player` is null, so a repeated VIDEO_PLAY
				// while playing does nothing.
				play();
				play2();
				break;
			case VIDEO_ONDISCONN: {
					int errcode = msg.arg1;
					// A null lookup means the code has no text, so only the number is printed.
					String sResult = ErrorCodeToStr.getConnErrStrByErrcode(errcode);
					if (sResult != null) {
						infoBuffer.append(String.format("\n[%s]onDisconnected\nresult:%s [%d]", dateFormat.format(new Date()), sResult, errcode));
					} else {
						infoBuffer.append(String.format("\n[%s]onDisconnected\nresult: %d", dateFormat.format(new Date()), errcode));
					}
					infoView.setText(infoBuffer.toString());
				}
			break;
			case VIDEO_GETCUR_TIME:
				if (player != null) {
					player.getCurrentPosition();

					// The poll re-posts itself every 500 ms and stops once player is null; stop1
					// also removes any pending poll so it cannot outlive the player.
					sendEmptyMessageDelayed(VIDEO_GETCUR_TIME, 500);
				}
				break;
			case VIDEO_TALKINGRESP: {
					int result = msg.arg1;
					// Result 1 means the talk channel opened: the checkbox becomes clickable
					// again, push-to-talk is enabled and the microphone is unmuted. Any other
					// result unchecks the box, and both paths cancel the pending timeout so no
					// timeout toast follows.
					if (result == 1) {
						Toast.makeText(GlnkPlayActivity2.this, "对讲打开成功  " + result, Toast.LENGTH_LONG).show();
						checkBox31.setClickable(true);

						button34.setEnabled(true);
						player.setMicrophoneMute(false);
					} else {
						checkBox31.setChecked(false);
						checkBox31.setClickable(true);
						Toast.makeText(GlnkPlayActivity2.this, "对讲失败,错误码:  " + result, Toast.LENGTH_LONG).show();
					}

					removeMessages(TALK_OPEN_TIMEOUT);
				}
			break;
			case TALK_OPEN_TIMEOUT:
				// Returns the talk controls to their idle state: unchecked, clickable,
				// push-to-talk disabled.
				checkBox31.setChecked(false);
				checkBox31.setClickable(true);
				button34.setEnabled(false);
				Toast.makeText(getBaseContext(),"开启对讲超时", Toast.LENGTH_SHORT).show();
				break;
			case VIDEO_ONDISPLAY: {
					int w = msg.arg1;
					int h = msg.arg2;

					// The cast holds because play() always creates renderer as an AViewRenderer;
					// its matrix is rebuilt for the new frame size.
					Matrix matrix = ((AViewRenderer) renderer).getMatrix();
					GlnkPlayActivity2.this.initMatrix(matrix, w, h);
					infoBuffer.append(String.format("\n[%s]onDisplay: %dx%d", dateFormat.format(new Date()), w, h));
					infoView.setText(infoBuffer.toString());
				}
			break;
			case VIDEO_ONDATARATE: {
					int rate = msg.arg1;

					// Integer division: 5000 shows "4KB/s", while exactly 1024 is not above the
					// threshold and shows "1024B/s".
					if (rate > 1024) {
						rateView.setText("" + rate / 1024 + "KB/s");
					} else {
						rateView.setText("" + rate + "B/s");
					}
				}
			break;
			case VIDEO_ONCONNECTED: {
					Bundle bundle = msg.getData();
					int mode = bundle.getInt("mode");
					String ip = bundle.getString("ip");
					int port = bundle.getInt("port");

					// With port 0 the ip string is logged as a plain state line, without a
					// timestamp; otherwise the full connection endpoint is logged.
					if (port == 0) {
						infoBuffer.append(String.format("\nonState: %s", ip));
						infoView.setText(infoBuffer.toString());
					} else {
						infoBuffer.append(String.format("\n[%s]onConnected\nmode: %d, ip: %s, port: %d", dateFormat.format(new Date()), mode, ip, port));
						infoView.setText(infoBuffer.toString());
					}
				}
			break;
			case VIDEO_ONAUTHORIZED: {
					int result = msg.arg1;
					String sResult = ErrorCodeToStr.getAuthErrStrByErrcode(result);
					if (sResult != null) {
						infoBuffer.append(String.format("\n[%s]onAuthorized\nresult: %s [%d]", dateFormat.format(new Date()), sResult, result));
					} else {
						infoBuffer.append(String.format("\n[%s]onAuthorized\nresult: %d", dateFormat.format(new Date()), result));
					}					
					infoView.setText(infoBuffer.toString());
					
					// Only GLNK_AUTH_SUCC starts the position polling. It repeats every 500 ms
					// while player is non-null.
					if (result == ErrorCodeToStr.GLNK_AUTH_SUCC) {
						sendEmptyMessageDelayed(VIDEO_GETCUR_TIME, 500);
					}
				}
			break;
			case VIDEO_ONMODECHANGED: {
					Bundle bundle = msg.getData();
					int mode = bundle.getInt("mode");
					String ip = bundle.getString("ip");
					int port = bundle.getInt("port");
					infoBuffer.append(String.format("\n[%s]onModeChanged\nmode: %d, ip: %s, port: %d", dateFormat.format(new Date()), mode, ip, port));
					infoView.setText(infoBuffer.toString());
				}
			break;
			case VIDEO_ONRECONNECTING:
				infoBuffer.append(String.format("\n[%s]onReConnecting", dateFormat.format(new Date())));
				infoView.setText(infoBuffer.toString());
			break;
			case VIDEO_ONCONNECTING:
				infoBuffer.append(String.format("\n[%s]onConnecting", dateFormat.format(new Date())));
				infoView.setText(infoBuffer.toString());
			break;
			case VIDEO_ONIOCTRL:
				{
					Bundle bundle = msg.getData();
					int type = bundle.getInt("type");
					byte [] data = bundle.getByteArray("data");
				}
			break;
			case VIDEO_ONIOCTRLBYMANU:
				{
					Bundle bundle = msg.getData();
					byte [] data = bundle.getByteArray("data");
				}
			break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Forwards the renderer's new frame size to handler as VIDEO_ONDISPLAY, width in arg1 and
	 * height in arg2, so the matrix change happens in the handler.
	 */
	VideoRenderer.OnVideoSizeChangedListener mOnVideoSizeChangedListener1 = new VideoRenderer.OnVideoSizeChangedListener() {

		@Override
		public void onVideoSizeChanged(VideoRenderer render, int width, int height) {
			Message msg = new Message();
			msg.what = GlnkPlayActivity2.VIDEO_ONDISPLAY;
			msg.arg1 = width;
			msg.arg2 = height;
			handler.sendMessage(msg);
		}

	};
	
	
	
	/**
	 * Callbacks from the data source of `player`. Connection, authorization, rate, disconnect,
	 * mode, reconnect, IO-control, talk and JSON events become Messages for handler, with a Bundle
	 * when there is more than one field; the media and file callbacks do nothing.
	 */
	GlnkDataSourceListener mGlnkDataSourceListener1 = new GlnkDataSourceListener() {		

		@Override
		public void onConnecting() {
			handler.sendEmptyMessage(VIDEO_ONCONNECTING);
		}

		@Override
		public void onConnected(int mode, String ip, int port) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("mode", mode);
			bundle.putString("ip", ip);
			bundle.putInt("port", port);
			msg.setData(bundle);
			msg.what = VIDEO_ONCONNECTED;
			handler.sendMessage(msg);
		}

		@Override
		public void onAuthorized(int result) {
			Message msg = new Message();
			msg.arg1 = result;
			msg.what = VIDEO_ONAUTHORIZED;
			handler.sendMessage(msg);			
			Log.e("GlnkPlayActivity22", "onAuthorized = " + result);
		}

		@Override
		public void onVideoData(byte[] data, int frameCount, int totalLenght, boolean endLength) {
		}

		@Override
		public void onAudioData(byte[] data, int length) {
		}

		@Override
		public void onDataRate(int rate) {
			Message msg = new Message();
			msg.arg1 = rate;
			msg.what = VIDEO_ONDATARATE;
			handler.sendMessage(msg);
		}

		@Override
		public void onDisconnected(int errcode) {
			Message msg = new Message();
			msg.arg1 = errcode;
			msg.what = VIDEO_ONDISCONN;
			handler.sendMessage(msg);
		}

		@Override
		public void onModeChanged(int mode, String ip, int port) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("mode", mode);
			bundle.putString("ip", ip);
			bundle.putInt("port", port);
			msg.setData(bundle);
			msg.what = VIDEO_ONMODECHANGED;
			handler.sendMessage(msg);
		}

		@Override
		public void onReConnecting() {
			handler.sendEmptyMessage(VIDEO_ONRECONNECTING);
		}

		@Override
		public void onIOCtrl(int type, byte[] data) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putByteArray("data", data);
			msg.setData(bundle);
			msg.what = VIDEO_ONIOCTRL;
			handler.sendMessage(msg);
		}

		@Override
		public void onIOCtrlByManu(byte[] data) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);			
			msg.setData(bundle);
			msg.what = VIDEO_ONIOCTRLBYMANU;
			handler.sendMessage(msg);
		}

		@Override
		public void onTalkingResp(int result) {
			Message msg = new Message();
			msg.arg1 = result;			
			msg.what = VIDEO_TALKINGRESP;
			handler.sendMessage(msg);
		}

		@Override
		public void onLocalFileOpenResp(int arg0, int arg1) {
			
		}

		@Override
		public void onLocalFileEOF() {
		}

		@Override
		public void onLocalFilePlayingStamp(int arg0) {			
		}

		@Override
		public void onPermision(int arg0) {
			Log.e("GlnkPlayActivity22", "onPermision arg0 = " + arg0);
		}

		@Override
		public void onOpenVideoProcess(int arg0) {
			// Progress codes 1 to 11 and 13 map to a text; any other code, such as 12, leaves res
			// empty and nothing is logged.
			String res = "";
			if (arg0 == 1) {
				res = "启动 p2p udp";
			} else if (arg0 == 2) {
				res = "启动 p2p tcp";
			} else if (arg0 == 3) {
				res = "启动conn fwdsvr流程";
			} else if (arg0 == 4) {
				res = "开始连接goosvr获取fwdsvr地址";
			} else if (arg0 == 5) {
				res = "开始连接fwdsvr";
			} else if (arg0 == 6) {
				res = "未从lbs获取到 goosvr addr";
			} else if (arg0 == 7) {
				res = "已连接到goosvr,开始请求fwd地址";
			} else if (arg0 == 8) {
				res = "连接goosvr 失败";
			} else if (arg0 == 9) {
				res = "已连接到goosvr,等待数据返回失败，重新连接goosvr";
			} else if (arg0 == 10) {
				res = "断开fwd连接";
			} else if (arg0 == 11) {
				res = "fwd已连接，开始发送登录设备请求";
			} else if (arg0 == 13) {
				res = "请求fwd连接失败";
			}

			if (res != "") {
				infoBuffer.append(String.format("\n[%s]ProState: %s ", dateFormat.format(new Date()), res));
				infoView.setText(infoBuffer.toString());
			}
		}

		@Override
		public void onEndOfFileCtrl(int arg0) {
		}

		@Override
		public void onAppVideoFrameRate(int arg0) {
		}

		@Override
		public void onVideoFrameRate(int arg0) {
		}


		@Override
		public void onGetFwdAddr(int arg0, String arg1, int arg2) {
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


		@Override
		public void onJsonDataRsp(byte[] data) {	
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);			
			msg.setData(bundle);
			msg.what = GlnkPlayActivity2.VIDEO_ONJSONDATARSP;
			handler.sendMessage(msg);
		}
	};
	
	/**
	 * Second player, whose events go to mHandler2; the keepalive, open/close-video, app-video and
	 * send-video code act on it, and stop2 releases and nulls it.
	 */
	private GlnkPlayer player2 = null;

	/**
	 * Message codes shared by both handlers; each Message is sent to exactly one of them.
	 */
	private static final int VIDEO_ONCONNECTING = 16;
	private static final int VIDEO_ONCONNECTED = 17;
	private static final int VIDEO_ONAUTHORIZED = 18;
	private static final int VIDEO_ONDATARATE = 19;
	private static final int VIDEO_ONDISCONN = 20;
	private static final int VIDEO_ONMODECHANGED = 21;
	private static final int VIDEO_ONRECONNECTING = 22;
	private static final int VIDEO_ONIOCTRL = 23;
	private static final int VIDEO_ONIOCTRLBYMANU = 24;
	private static final int VIDEO_KEEPALIVE = 25;	
	
	/**
	 * Reply to a talk request; result 1 means success in both handlers.
	 */
	private static final int VIDEO_TALKINGRESP = 10;
	private static final int VIDEO_ONDISPLAY = 15;
	/**
	 * Carries the raw JSON reply bytes to mHandler2, where parseVideoReqJson reads them.
	 */
	private static final int VIDEO_ONJSONDATARSP = 30;

	private static final int VIDEO_SENDVIDEO = 31;
	
	private final String TAG = "GlnkPlayActivity22";
	
	/**
	 * Posts to handler rather than mHandler2, because only handler has a VIDEO_ONDISPLAY case.
	 */
	VideoRenderer.OnVideoSizeChangedListener mOnVideoSizeChangedListener2 = new VideoRenderer.OnVideoSizeChangedListener() {

		@Override
		public void onVideoSizeChanged(VideoRenderer render, int width, int height) {
			Message msg = new Message();
			msg.what = GlnkPlayActivity2.VIDEO_ONDISPLAY;
			msg.arg1 = width;
			msg.arg2 = height;
			handler.sendMessage(msg);
		}

	};
	
	/**
	 * Main-thread handler for player2 events, the keepalive loop, reconnects and queued send-video
	 * messages.
	 */
	public Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
				case VIDEO_KEEPALIVE:
				{
					// Keepalive loop: sends one request and re-posts itself 5000 ms later; stop2
					// removes the pending message, which ends the loop.
					sendKeepAlive(player2);
					this.sendEmptyMessageDelayed(VIDEO_KEEPALIVE, 5000);
					Log.e("GlnkPlayActivity22", "sendKeepAlive  .................");
				}
				break;
				
			
			case VIDEO_ONCONNECTING:
				{
					Log.e("GlnkPlayActivity22", "00onconnecting .................");
				}
			break;
			
			case VIDEO_ONCONNECTED:
				{
					Log.e("GlnkPlayActivity22", "0onconnected .................");
				}
			break;
			
			case VIDEO_ONAUTHORIZED:
				{
					int result = msg.arg1;
					
					// On success the keepalive starts, and if the user had already asked for video
					// (bIsStartVideo) the open request is sent again, which covers a reconnect.
					// The cases return instead of breaking, so nothing falls through.
					if (result == ErrorCodeToStr.GLNK_AUTH_SUCC) {
						this.sendEmptyMessage(VIDEO_KEEPALIVE);

						if (bIsStartVideo) {
							int retcode = sendOpenVideoReq(player2);
							if (retcode < 0) {
								return;
							}
							appVideoBtn.setText("stopVideo");
						}
						return;
					} else {
						Toast.makeText(GlnkPlayActivity2.this, "登录验证失败(请检查密码或者账号是否有错) "+result, Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
			// For player2 the rate only goes to the log, in the same KB/s or B/s form as handler
			// uses.
			case VIDEO_ONDATARATE:
				{
					int rate = msg.arg1;

					if (rate > 1024) {
						Log.e("GlnkPlayActivity22", "onDataRate = " + (rate / 1024) + "KB/s");
					} else {
						Log.e("GlnkPlayActivity22", "onDataRate = " + rate + "B/s");
					}
				}
			break;
			
			case VIDEO_ONDISCONN:
				int errcode = msg.arg1;
				Log.e("GlnkPlayActivity22", "ondisconnected errcode = " + errcode);			
				String sResult = ErrorCodeToStr.getConnErrStrByErrcode(errcode);
				if (sResult != null) {
					infoBuffer.append(String.format("\n[%s] 2 onDisconnected\nresult:%s [%d]",
							dateFormat.format(new Date()), sResult, errcode));
				} else {
					infoBuffer.append(String.format("\n[%s] 2 onDisconnected\nresult: %d", 
							dateFormat.format(new Date()), errcode));
				}
				infoView.setText(infoBuffer.toString());
				
				// Disconnects with -2 (offline) or -20 (wrong password) end here. Any other code
				// tears player2 down and posts RECONNECT_LONGCONN for one second later.
				if (errcode == ErrorCodeToStr.GLNK_CONN_DEV_OFFLINE || errcode == ErrorCodeToStr.GLNK_CONN_AUTH_FAILED) {
					return;
				}
				
				// player2 is released and the keepalive cancelled before the reconnect is queued,
				// so the new connection starts from a null player2.
				stop2();				
				
				this.sendEmptyMessageDelayed(RECONNECT_LONGCONN, 1000);
				Log.e("GlnkPlayActivity22", "VIDEO_ONDISCONN errcode = " + errcode);
			break;
			
			case VIDEO_ONMODECHANGED: {
					Bundle bundle = msg.getData();
					int mode = bundle.getInt("mode");
					String ip = bundle.getString("ip");
					int port = bundle.getInt("port");
					infoBuffer.append(String.format("\n[%s]onModeChanged\nmode: %d, ip: %s, port: %d",
							dateFormat.format(new Date()), mode, ip, port));
					infoView.setText(infoBuffer.toString());
				}
			break;
			
			case VIDEO_ONRECONNECTING:
				{
					Log.e("GlnkPlayActivity22", "onReConnecting .................");
					infoBuffer.append(String.format("\n[%s] 2 onReConnecting", dateFormat.format(new Date())));
					infoView.setText(infoBuffer.toString());
				}
			break;

			case VIDEO_ONIOCTRLBYMANU:
				{
					Bundle bundle = msg.getData();
					byte [] data = bundle.getByteArray("data");
				}
			break;

			case VIDEO_ONJSONDATARSP:
				{
					Bundle bundle = msg.getData();
					// Bytes are decoded with the platform default charset; parseVideoReqJson acts
					// on reply types 5 and 6.
					byte [] data= bundle.getByteArray("data");
					String jsonString = new String(data);
					parseVideoReqJson(jsonString);
				}
			break;
			
			case RECONNECT_LONGCONN:
				{
					// onDestroy sets bIsExist, so a reconnect still queued when the activity is
					// destroyed does nothing.
					if (!bIsExist) {
						// close the app video before reconnecting
						stopAppVideo();
						play2();						
					}
				}
				break;
			case VIDEO_TALKINGRESP: 
				{
					int result = msg.arg1;
					if (result == 1) {
						Toast.makeText(GlnkPlayActivity2.this, "对讲打开成功  " + result, Toast.LENGTH_LONG).show();
						// Unlike handler's version, success here only unmutes player2's microphone
						// and leaves the talk widgets alone.
						player2.setMicrophoneMute(false);
					} else {
						Toast.makeText(GlnkPlayActivity2.this, "对讲失败,错误码:  " + result, Toast.LENGTH_LONG).show();
					}
					
					this.removeMessages(TALK_OPEN_TIMEOUT);
				}
			break;
			
			case VIDEO_SENDVIDEO:
				{
					Bundle bundle = msg.getData();
					// The Bundle must hold "iframe", "currms" and "data"; sendVideoData forwards
					// the iframe flag and the whole data array.
					int reromte = bundle.getInt("iframe");
					int currms = bundle.getInt("currms");
					byte [] data= bundle.getByteArray("data");
					sendVideoData(reromte, currms, data, data.length);

				}
				
				break;
			default:
				break;
			}
		}
	};	
	
	/**
	 * Same callback shapes as the first listener, but every forwarded event goes to mHandler2;
	 * onOpenVideoProcess does nothing here.
	 */
	GlnkDataSourceListener mGlnkDataSourceListener2 = new GlnkDataSourceListener() {		

		@Override
		public void onConnecting() {
			mHandler2.sendEmptyMessage(VIDEO_ONCONNECTING);
		}

		@Override
		public void onConnected(int mode, String ip, int port) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("mode", mode);
			bundle.putString("ip", ip);
			bundle.putInt("port", port);
			msg.setData(bundle);
			msg.what = VIDEO_ONCONNECTED;
			mHandler2.sendMessage(msg);
		}

		@Override
		public void onAuthorized(int result) {
			Message msg = new Message();
			msg.arg1 = result;
			msg.what = VIDEO_ONAUTHORIZED;
			mHandler2.sendMessage(msg);			
			Log.e("GlnkPlayActivity22", "onAuthorized = " + result);
		}

		@Override
		public void onVideoData(byte[] data, int frameCount, int totalLenght, boolean endLength) {
		}

		@Override
		public void onAudioData(byte[] data, int length) {
		}

		@Override
		public void onDataRate(int rate) {
			Message msg = new Message();
			msg.arg1 = rate;
			msg.what = VIDEO_ONDATARATE;
			mHandler2.sendMessage(msg);
		}

		@Override
		public void onDisconnected(int errcode) {
			Message msg = new Message();
			msg.arg1 = errcode;
			msg.what = VIDEO_ONDISCONN;
			mHandler2.sendMessage(msg);
		}

		@Override
		public void onModeChanged(int mode, String ip, int port) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("mode", mode);
			bundle.putString("ip", ip);
			bundle.putInt("port", port);
			msg.setData(bundle);
			msg.what = VIDEO_ONMODECHANGED;
			mHandler2.sendMessage(msg);
		}

		@Override
		public void onReConnecting() {
			mHandler2.sendEmptyMessage(VIDEO_ONRECONNECTING);
		}

		@Override
		public void onIOCtrl(int type, byte[] data) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putByteArray("data", data);
			msg.setData(bundle);
			msg.what = VIDEO_ONIOCTRL;
			mHandler2.sendMessage(msg);
		}

		@Override
		public void onIOCtrlByManu(byte[] data) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);			
			msg.setData(bundle);
			msg.what = VIDEO_ONIOCTRLBYMANU;
			mHandler2.sendMessage(msg);
		}

		@Override
		public void onTalkingResp(int result) {
			Message msg = new Message();
			msg.arg1 = result;			
			msg.what = VIDEO_TALKINGRESP;
			mHandler2.sendMessage(msg);
		}

		@Override
		public void onLocalFileOpenResp(int arg0, int arg1) {
		}

		@Override
		public void onLocalFileEOF() {
		}

		@Override
		public void onLocalFilePlayingStamp(int arg0) {			
		}

		@Override
		public void onPermision(int arg0) {
			Log.e("GlnkPlayActivity22", "onPermision arg0 = " + arg0);
		}

		@Override
		public void onOpenVideoProcess(int arg0) {
		}

		@Override
		public void onEndOfFileCtrl(int arg0) {
		}

		@Override
		public void onAppVideoFrameRate(int arg0) {
		}

		@Override
		public void onVideoFrameRate(int arg0) {
		}

		@Override
		public void onGetFwdAddr(int arg0, String arg1, int arg2) {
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

		@Override
		public void onJsonDataRsp(byte[] data) {	
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);			
			msg.setData(bundle);
			msg.what = GlnkPlayActivity2.VIDEO_ONJSONDATARSP;
			mHandler2.sendMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_glnk_play2);
		// changeLayout queues LAYOUT_INIT before videowindow is looked up; this works because
		// messages run only after onCreate returns, when the fields are set.
		changeLayout(this.getResources().getConfiguration());
		
		// Channel from the launching intent, 0 if absent; play() uses it for the data source.
		playChannelNo = getIntent().getIntExtra("channel", 0);

		videowindow = (RelativeLayout) findViewById(R.id.video_window0);
		mVideoView = new AView(this);
		mVideoView.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp.leftMargin = 0;
		rlp.topMargin = 0;
		videowindow.addView(mVideoView, rlp);
		rateView = (TextView) findViewById(R.id.textview0);
		infoView = (TextView) findViewById(R.id.textview1);
		// Lets the growing event log scroll inside infoView.
		infoView.setMovementMethod(new ScrollingMovementMethod());
		timeTv = (TextView) findViewById(R.id.time_tv);
		timeTv.setVisibility(View.GONE);
		
		appVideoBtn = (Button) findViewById(R.id.playback_seekto_btn);
		appVideoBtn.setVisibility(View.VISIBLE);
		appVideoBtn.setText("startVideo");
		appVideoBtn.setOnClickListener(startVideoClicker);
		
		infoView.setOnLongClickListener(this);	
		relativelayout3 = (RelativeLayout)findViewById(R.id.relativelayout3);		
		findViewById(R.id.buttonup).setOnTouchListener(this);
		findViewById(R.id.buttonleft).setOnTouchListener(this);
		findViewById(R.id.buttonright).setOnTouchListener(this);
		findViewById(R.id.buttondown).setOnTouchListener(this);
		// Sends one PTZ command on click; unlike the arrow buttons in onTouch, nothing sends a
		// stop when it is released.
		findViewById(R.id.button43).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				GlnkDataSource dataSource;
				if (player != null) {
					dataSource = (GlnkDataSource) player.getDataSource();
				} else {
					return;
				}
				if (dataSource == null) {
					return;
				}
				dataSource.getGlnkChannel().sendPTZCmd(17, 4);
				
				System.out.println("PTZ_MV_DOWN");
			}
		});
		
		button34 = (Button)findViewById(R.id.button34);
		button34.setEnabled(false);
		button34.setVisibility(View.GONE);
		// Push-to-talk: press unmutes the microphone and release mutes it. Other actions return
		// false so they are not consumed. The button starts hidden and disabled, and a successful
		// talk response enables it.
		button34.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// 按住事件发生后执行代码的区域
					if(player != null){
						player.setMicrophoneMute(false);
						Log.e("GlnkPlayActivity22", "ACTION_DOWN .............");
					}
					
					break;
				case MotionEvent.ACTION_UP:
					// 松开事件发生后执行代码的区域
					
					if (player != null) {
						Log.e("GlnkPlayActivity22", "ACTION_UP .............");
						player.setMicrophoneMute(true);
					}
					break;
				default:
					return false;
				}
				return true;
			}
		});
		
		checkBox30 = (CheckBox) findViewById(R.id.checkBox30);
		checkBox30.setOnClickListener(this);
		checkBox31 = (CheckBox) findViewById(R.id.checkBox31);
		checkBox31.setOnClickListener(this);
		findViewById(R.id.button50).setOnClickListener(this);
		recordCb = (CheckBox) findViewById(R.id.checkBox51);
		recordCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking starts recording to a new MP4 named with the current millisecond, so
				// each recording gets its own file; unchecking stops it.
				synchronized (lock) {
					GlnkDataSource dataSource = (GlnkDataSource) player.getDataSource();
					if (dataSource == null) {
						return;
					}
					if (isChecked) {
						String filePath = "/mnt/sdcard/Download/test_" + System.currentTimeMillis() + ".mp4";
						int retval = dataSource.startRecordVideo(2, filePath);
						System.out.println("startRecordVideo: " + retval);
						Toast.makeText(GlnkPlayActivity2.this, "begin to record", Toast.LENGTH_SHORT).show();
					} else {
						dataSource.stopRecordVideo();
						Toast.makeText(GlnkPlayActivity2.this, "stop record", Toast.LENGTH_SHORT).show();
					}
				}
			}			
		});
		
		hd_video_cb = (CheckBox) findViewById(R.id.hd_video_cb);
		// Starts in SD; each change toggles nCurVideoMode whatever isChecked says, so the label
		// follows the mode rather than the checkbox state.
		nCurVideoMode = OWSP_VIEWMODE_SD;
		hd_video_cb.setText("标清");
		hd_video_cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (player == null) {
					Toast.makeText(GlnkPlayActivity2.this, "no play", Toast.LENGTH_SHORT).show();
					return;
				}
				short dwVidVideoMode = 0;
				
				GlnkDataSource dataSource = (GlnkDataSource) player.getDataSource();

				if (nCurVideoMode == OWSP_VIEWMODE_HD) {
					dwVidVideoMode = (short)OWSP_VIEWMODE_SD;
					nCurVideoMode = OWSP_VIEWMODE_SD;
					hd_video_cb.setText("标清");
				} else {
					dwVidVideoMode = (short)OWSP_VIEWMODE_HD;
					nCurVideoMode = OWSP_VIEWMODE_HD;
					hd_video_cb.setText("高清");
				}

				// 12-byte little-endian payload of int 0, short 0, short 0, then the mode;
				// choosing HD ends it with bytes 07 00 00 00.
				ByteBuffer byteBuffer = ByteBuffer.allocate(12);
				
				byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				byteBuffer.putInt(0);
				byteBuffer.putShort((short)0);

				byteBuffer.putShort((short)0);

				
				
				byteBuffer.putInt(dwVidVideoMode);// 视频

				// Sent over the channel of `player` with type TLV_T_VIDEOMODE_REQ.
				dataSource.getGlnkChannel().sendData(TLV_T_VIDEOMODE_REQ, byteBuffer.array());
			}
		});
		
		org_video_cb = (CheckBox) findViewById(R.id.org_video_cb);

		org_video_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			}
		});
		
		button000 = (Button)findViewById(R.id.button000);		
		button000.setOnClickListener(this);
		
		String id = getIntent().getStringExtra("_id");
		// A non-blank _id extra shows the device label at once; infoBuffer starts with the same
		// label, so the first logged event keeps it at the top.
		if (id != null && !"".equals(id.trim())) {
			infoView.setText("YOUR_DEVICE_ID");
		}
		infoBuffer.append("YOUR_DEVICE_ID\n");
	
		// LAYOUT_INIT is queued before VIDEO_PLAY, so the window is sized before playback and the
		// first frame-size callback uses the final rect.
		handler.sendEmptyMessage(LAYOUT_INIT);
		handler.sendEmptyMessageDelayed(VIDEO_PLAY, 0);
		

	}
	
	/**
	 * Milliseconds since local midnight: at 01:02:03.456 it gives (3600 + 120 + 3) * 1000 + 456 =
	 * 3723456. The largest value, 86399999, fits in an int.
	 */
	public int getCurrMs() {
		long nowMillis = System.currentTimeMillis();
		Date date = new Date();
		date.setTime(nowMillis);
		return (date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds()) * 1000 + (int)(nowMillis % 1000);
	}
	@Override
	public void onClick(View v) {
		GlnkDataSource dataSource;
		
		int id = v.getId();
		// Shows or hides the control panel, and the button label names the next action.
		if (id == R.id.button000) {
			if (relativelayout3.getVisibility() == View.VISIBLE){
				relativelayout3.setVisibility(View.GONE);
				button000.setText("Ctrl");
			} else {
				relativelayout3.setVisibility(View.VISIBLE);
				button000.setText("Hide");
			}			
		} else if (id == R.id.checkBox30) {
			synchronized (lock) {
				// CheckBox toggles itself before its click listener runs, so isChecked is already
				// the new state.
				boolean ischecked = ((CheckBox) v).isChecked(); 
				if (this.player != null) {
					dataSource = (GlnkDataSource) this.player.getDataSource();
					if (ischecked) {
						int retval = dataSource.startTracking();
						// -20: full duplex is not supported
						if (retval == -20) {
							checkBox30.setChecked(false);
							Toast.makeText(GlnkPlayActivity2.this, "不支持全双工,请关闭对讲", Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						dataSource.stopTracking();
					}
				}
			}
		} else if (id == R.id.checkBox31) {
			synchronized (lock) {
				boolean ischecked = ((CheckBox) v).isChecked(); 
				if (this.player != null) {
					dataSource = (GlnkDataSource) this.player.getDataSource();
					if (ischecked) {
						int retcode = dataSource.startTalking();
						if (retcode == -20) {
							checkBox31.setClickable(true);
							checkBox31.setChecked(false);
							Toast.makeText(GlnkPlayActivity2.this, "不支持全双工,请关闭监听", Toast.LENGTH_SHORT).show();
							return;
						}
						System.out.println("startTalking: " + retcode);

						// Only retcode 0 locks the checkbox and arms the 8000 ms timeout; other
						// non -20 codes leave it checked without a timeout, waiting on
						// onTalkingResp.
						if (retcode == 0) {
							checkBox31.setClickable(false);
							handler.sendEmptyMessageDelayed(TALK_OPEN_TIMEOUT, 8000);
						}
					} else {
						// Unchecking stops talking, disables push-to-talk and mutes the speaker.
						dataSource.stopTalking();
						
						button34.setEnabled(false);		
						
						this.player.setSpeakerMute(true);
					}
				}
			}
		}
	}
	
	/**
	 * Copies the whole event log to the clipboard; returning false leaves the long click
	 * unconsumed.
	 */
	@Override
	public boolean onLongClick(View v) {

		String s = "已经复制内容到剪贴板";
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();

		ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(infoView.getText());
		return false;
	}	
	
	private int playChannelNo = 0;
	private Button appVideoBtn = null;
	private SurfaceView mSurfaceView = null;

	/**
	 * Builds the display and stream for `player` once: an AViewRenderer on mVideoView, a data
	 * source with the device credentials, the intent's channel and listener 1, then a player that
	 * is prepared, given the source and display, and started in that order. Returns false if a
	 * player already exists.
	 */
	private boolean play() {
		if (player == null) {
			renderer = new AViewRenderer(this, mVideoView);
			renderer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener1);

			int channel = playChannelNo;
			String dataTypeStr = "视频流";

			String streamType = "主码流";

			Toast.makeText(this, "dataType = " + dataTypeStr + ",通道号 = " + channel + "," + streamType, Toast.LENGTH_SHORT).show();
			GlnkDataSource dataSource = new GlnkDataSource(GlnkClient.getInstance());
			dataSource.setMetaData("YOUR_DEVICE_ID", "admin", "YOUR_DEVICE_PASSWORD", channel, 0, 0);
			dataSource.setGlnkDataSourceListener(mGlnkDataSourceListener1);

			dataSource.setTalkVolue(1.0);
			
			player = new GlnkPlayer();
			player.prepare();
			player.setDataSource(dataSource);
			player.setDisplay(renderer);
			
			GlnkPlayActivity2.this.player.start();			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The position poll is removed first so no VIDEO_GETCUR_TIME runs against a released player;
	 * the field is nulled so play() can build a new one.
	 */
	private void stop1() {
		handler.removeMessages(VIDEO_GETCUR_TIME);
		if (this.player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		// bIsExist is set first so a queued reconnect does nothing. releaseCamera runs before
		// stop2 because stopAppVideo needs player2 still set to stop its talking and tracking.
		super.onDestroy();
		bIsExist = true;
		releaseCamera();
		stop1();		
		stop2();	
	}

	/**
	 * Mode values sent as the last int of the video-mode payload; nCurVideoMode holds the one last
	 * requested.
	 */
	public static int OWSP_VIEWMODE_SD = 6;
	public static int OWSP_VIEWMODE_HD = 7;
	public static final int TLV_T_VIDEOMODE_REQ = 431;
	private int nCurVideoMode = OWSP_VIEWMODE_SD;
	/**
	 * Arrow buttons: press sends that direction's PTZ command and release sends 0,0 to stop. With
	 * no player the event is still consumed (true); any other action returns false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		{
			GlnkDataSource dataSource = null;
			if(player != null){
				dataSource = (GlnkDataSource) this.player.getDataSource();
			}else {
				break;
			}
			
			if (v.getId() == R.id.buttonup) {
				dataSource.getGlnkChannel().sendPTZCmd(9, 4);
				System.out.println("PTZ_MV_UP");
			}
			
			else if (v.getId() == R.id.buttonleft) {
				dataSource.getGlnkChannel().sendPTZCmd(11, 4);
				System.out.println( "PTZ_MV_LEFT" );
			}
			
			else if (v.getId() == R.id.buttonright) {
				dataSource.getGlnkChannel().sendPTZCmd(12, 4);
				System.out.println("PTZ_MV_RIGHT");
			}
			
			else if (v.getId() == R.id.buttondown) {
				dataSource.getGlnkChannel().sendPTZCmd(10, 4);
				System.out.println("PTZ_MV_DOWN");
			}
			
		}
			break;
		case MotionEvent.ACTION_UP: 
		{
			// 松开事件发生后执行代码的区域
			GlnkDataSource dataSource = null;
			if (player != null) {
				dataSource = (GlnkDataSource) this.player.getDataSource();
			} else {
				break;
			}
					
			// stop the PTZ movement
			dataSource.getGlnkChannel().sendPTZCmd(0, 0);

		}
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Both right and bottom take the screen width, so the window is a square as wide as the
	 * screen: 1080x1920 in portrait gives 1080x1080.
	 */
	private void initVideoWindowLayout() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		rect.left = 0;
		rect.top = 0;
		rect.right = screenWidth;
		rect.bottom = screenWidth;

		setVideowindowLayoutParams(rect);
	}
	
	private void setVideowindowLayoutParams(Rect rect) {
		// rect.right and rect.bottom become width and height directly, which holds because left
		// and top are 0.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videowindow.getLayoutParams();
		params.leftMargin = rect.left;
		params.topMargin = rect.top;
		params.width = rect.right;
		params.height = rect.bottom;
		videowindow.setLayoutParams(params);

		videoviewLocateTo(rect.right, rect.bottom);
	}
	
	private void videoviewLocateTo(int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();

		params.leftMargin = 0;
		params.topMargin =  0;
		params.width  = width;
		params.height = height;
		mVideoView.setLayoutParams(params);
	}
	
	/**
	 * A frame larger than the window on either axis is scaled by the axis that overflows more,
	 * then shifted by half the difference on the other axis. A 1920x1080 frame in 1080x1080 gets
	 * scale 0.5625, height 607.5, and a shift of +236.25 that centers it vertically. A frame that
	 * fits is only centered: 320x240 moves by (380, 420).
	 */
	private void initMatrix(Matrix matrix, int videoWidth, int videoHeight) {
		matrix.reset();
		Log.e("GlnkPlayActivity22", "videoWidth = " + videoWidth + ",videoHeight = " + videoHeight);
		int winWidth = rect.right;
		int winHeight = rect.bottom;
		Log.e("GlnkPlayActivity22", "winWidth = " + winWidth + ",winHeight = " + winHeight);
		if (videoWidth > winWidth || videoHeight > winHeight) {
			int padding = videoWidth - winWidth;
			int padding2 = videoHeight - winHeight;
			if( padding > padding2){
				float wScale = (float)winWidth / (videoWidth*1.0f);
				matrix.postScale(wScale, wScale);
				float factHeight = videoHeight*(wScale);
				float lenghthScreen = winHeight;
				float remainSpace =  (factHeight - lenghthScreen) / 2;
				matrix.postTranslate(0,-remainSpace);				
			}else {
				float hScale = (float)winHeight / (videoHeight*1.0f);
				matrix.postScale(hScale, hScale);
				float factWindth = videoWidth*(hScale);
				float lenghthScreen = winWidth;
				float remainSpace =  (factWindth - lenghthScreen) / 2;
				matrix.postTranslate(-remainSpace, 0);				
			}
						
		} else {
			matrix.postTranslate((winWidth - videoWidth) / 2.0f, (winHeight - videoHeight) / 2.0f);			
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		changeLayout(newConfig);
	}
	/**
	 * orientationMode becomes 1 in landscape and 2 in portrait, and other orientations keep the old
	 * value. The window is rebuilt each time because the screen width changes.
	 */
	private void changeLayout(Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.e("GlnkPlayActivity22", "横屏");
			orientationMode = 1;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientationMode = 2; 
			Log.e("GlnkPlayActivity22", "竖屏");
		}
		
		// Every orientation change queues a resize, because the square window follows the new
		// screen width.
		handler.sendEmptyMessage(LAYOUT_INIT);
		
	}

	/**
	 * Set only in onDestroy; the reconnect case checks it so nothing restarts after destruction.
	 */
	private boolean bIsExist = false;

	private boolean play2() {
		return false;
	}

	/**
	 * The keepalive is removed even when player2 is already null, so the loop cannot keep running
	 * without a player.
	 */
	private void stop2() {
		if (player2 != null) {
			player2.stop();
			player2.release();
			player2 = null;
			Log.e("GlnkPlayActivity22", "stop2 ..........");
		}
		
		this.mHandler2.removeMessages(GlnkPlayActivity2.VIDEO_KEEPALIVE);
	}
	@Override
	protected void onPause() {
		super.onPause();		
	}
	@Override
	protected void onResume() {
		super.onResume();		
	}
	/**
	 * Remembers that the user asked for video, so an authorization success after a reconnect sends
	 * the open request again.
	 */
	private boolean bIsStartVideo = false;
	View.OnClickListener startVideoClicker = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The button text doubles as the state; if the request fails (-1) the text and flag
			// stay unchanged.
			if(appVideoBtn.getText().equals("startVideo")){
				int retcode = sendOpenVideoReq(player2);
				if (retcode < 0) {
					return;
				}
				bIsStartVideo = true;
				appVideoBtn.setText("stopVideo");
			}else {
				bIsStartVideo = false;
				sendCloseVideoReq(player2);
				appVideoBtn.setText("startVideo");
			}
		}
	};
	/**
	 * Reply type 5 is an open and 6 a close, and result 1 means success. A missing "type" or
	 * "result" key throws JSONException, which is caught and printed.
	 */
	public void parseVideoReqJson(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			int typereq = jsonObject.getInt("type");
			if (typereq == 5) { // open
				int nResult = jsonObject.getInt("result");
				Log.e("GlnkPlayActivity22", "open result = " + jsonString);
				Log.e("GlnkPlayActivity22", "open nResult = " + nResult);
				if (nResult == 1) {
					Toast.makeText(GlnkPlayActivity2.this, "开启成功 " + nResult, Toast.LENGTH_SHORT).show();
					Log.e("GlnkPlayActivity22", "开启成功 " + nResult);
					startAppVideo();
				} else {
					Toast.makeText(GlnkPlayActivity2.this, "开启失败 result = " + nResult, Toast.LENGTH_SHORT).show();
					return;
				}
			} else if (typereq == 6) { //close
				int nResult = jsonObject.getInt("result");
				Log.e("GlnkPlayActivity22", "close result = " + jsonString);
				if (nResult == 1) {
					Toast.makeText(GlnkPlayActivity2.this, "停止成功 " + nResult, Toast.LENGTH_SHORT).show();
					stopAppVideo();
				} else {
					Toast.makeText(GlnkPlayActivity2.this, "停止失败 result = " + nResult, Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				Log.e("GlnkPlayActivity22", "unknow type = " + typereq);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private boolean bStartAppVideo = false;
	private void startAppVideo() {
		Log.e("GlnkPlayActivity22", "startAppVideo begin");
		
		// bStartAppVideo guards against a second start; it is set before tracking starts, so
		// stopAppVideo still tears down even after a -20 early return.
		if (bStartAppVideo) {
			Toast.makeText(GlnkPlayActivity2.this, "已经打开,不能打开第二次", Toast.LENGTH_SHORT).show();
			Log.e("GlnkPlayActivity22", "已经打开,不能打开第二次");
			return;
		}
		
		bStartAppVideo = true;
		startCamera();
		
		if (player2 != null) {
			GlnkDataSource dataSource = (GlnkDataSource) player2.getDataSource();
			int retval = dataSource.startTracking();
			if (retval == -20) {
				Toast.makeText(GlnkPlayActivity2.this, "不支持全双工,请关闭对讲", Toast.LENGTH_SHORT).show();
				return;
			} else {
				Toast.makeText(GlnkPlayActivity2.this, "开启监听成功", Toast.LENGTH_SHORT).show();
			}
		}
		
		relativelayout3.setVisibility(View.VISIBLE);
		button000.setText("Hide");

		Log.e("GlnkPlayActivity22", "startAppVideo end");
	}
	
	private void stopAppVideo() {

		// Without a prior start there is nothing to undo, so the call returns at once.
		if (!bStartAppVideo) {
			Log.e("GlnkPlayActivity22", "没有打开，不需要 stop");
			return;
		}
		
		// Talking on `player` stops first (stopCamera), then talking and tracking on player2, and
		// the flag clears last.
		stopCamera();
		
		if (player2 != null) {
			GlnkDataSource dataSource = (GlnkDataSource) player2.getDataSource();
			if (dataSource != null) {
				dataSource.stopTalking();
				Toast.makeText(GlnkPlayActivity2.this, "stop talk", Toast.LENGTH_SHORT).show();
			}
		}
		
		if (player2 != null) {
			GlnkDataSource dataSource = (GlnkDataSource) player2.getDataSource();
			if (dataSource != null) {
				dataSource.stopTracking();
				Toast.makeText(GlnkPlayActivity2.this, "stop tracking", Toast.LENGTH_SHORT).show();
			}
		}
		
		bStartAppVideo = false;
	}
	
	private void setTrackFlag(boolean flag) {
		if (player2 != null) {
			GlnkDataSource dataSource = (GlnkDataSource) player2.getDataSource();
			if (dataSource != null) {
				if (flag) {
					dataSource.startTracking();
				} else {
					dataSource.stopTracking();
				}				
				Toast.makeText(GlnkPlayActivity2.this, "stop tracking", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Turns audio sending on player2's channel on or off; it does nothing when the player, source
	 * or channel is null.
	 */
	private void setRecordFlag(boolean flag) {
		if (player2 != null) {
			GlnkDataSource dataSource = (GlnkDataSource) player2.getDataSource();
			if (dataSource != null) {
				GlnkChannel glnkChannel = dataSource.getGlnkChannel();
				if (glnkChannel != null) {
					glnkChannel.setSendAudioEnable(flag);
				}				
			}
		}
	}
	
	
	private void startCamera() {
	}
	
	/**
	 * Stops talking on the main player; the app-video teardown relies on this.
	 */
	private void stopCamera() {
		if (this.player != null) {
			GlnkDataSource dataSource = (GlnkDataSource) this.player.getDataSource();
			if (dataSource != null) {
				dataSource.stopTalking();
			}
		}
		Log.e("GlnkPlayActivity22", "stopCamera rrrrrrrrr");
		
	}
	private void releaseCamera() {
		stopAppVideo();
	}
	
	/**
	 * Returns silently when player2, data, the source or the channel is null; only the iframe
	 * flag, data and len reach the channel.
	 */
	private void sendVideoData(int iframe, int currents, byte [] data, int len) {
		if (player2 == null || data == null) {
			return;
		}
		GlnkDataSource dataSource = (GlnkDataSource) player2.getDataSource();
		if (dataSource == null) {
			return;
		}
		GlnkChannel glnkChannel = dataSource.getGlnkChannel();
		if (glnkChannel == null) {
			return;
		}
		glnkChannel.sendTalkOfVideoData(iframe, data, len);
	}
	/**
	 * Each missing link (player, data source, channel) is shown as its own toast before returning.
	 */
	private void sendKeepAlive(GlnkPlayer player) {
		if (player == null) {
			Toast.makeText(GlnkPlayActivity2.this, "no play now", Toast.LENGTH_SHORT).show();
			return;
		}
		
		GlnkDataSource dataSource = (GlnkDataSource) player.getDataSource();
		if (dataSource == null) {
			Toast.makeText(GlnkPlayActivity2.this, "internal error1", Toast.LENGTH_SHORT).show();
			return;
		}
		GlnkChannel glnkChannel = dataSource.getGlnkChannel();
		if (glnkChannel == null) {
			Toast.makeText(GlnkPlayActivity2.this, "internal error2", Toast.LENGTH_SHORT).show();
			return;
		}
		
		glnkChannel.keepliveReq();
	}
	
	
	/**
	 * Asks the device to start a talk/video session: a JSON Talk command with action 1, codec
	 * flags and encoder width 240, height 320, 8 fps and bit rate 0. It returns 0 once the data is
	 * handed to the channel, and -1 with a toast when a link is missing.
	 */
	public int sendOpenVideoReq(GlnkPlayer player) {
		if (player == null) {
			Toast.makeText(GlnkPlayActivity2.this, "no play now", Toast.LENGTH_SHORT).show();
			return -1;
		}
		
		int encodeWidth = 240;
		int encodeHeight = 320;
		int encodeFps = 8;
		int encodeBitRate = 0;
		GlnkDataSource dataSource = (GlnkDataSource) player.getDataSource();
		if (dataSource == null) {
			Toast.makeText(GlnkPlayActivity2.this, "internal error1", Toast.LENGTH_SHORT).show();
			return -1;
		}
		GlnkChannel glnkChannel = dataSource.getGlnkChannel();
		if (glnkChannel == null) {
			Toast.makeText(GlnkPlayActivity2.this, "internal error2", Toast.LENGTH_SHORT).show();
			return -1;
		}

		String sCmd = String.format("{\"id\":6,\"name\":\"Talk\",\"mode\":\"get\",\"param\":{\"action\":1,\"aac\":\"YES\",\"G711A\":\"YES\",\"G711U\":\"YES\",\"h264\":\"YES\",\"v_bitrate\":%d,\"v_width\":%d,\"v_height\":%d,\"v_framerate\":%d}}", encodeBitRate, encodeWidth, encodeHeight, encodeFps);

		int nlen = sCmd.length();
		// The count includes one extra byte past the JSON, and the buffer is nlen + 4. A
		// 200-character command gives a 205-byte buffer: a 4-byte length of 201, 200 JSON bytes
		// and a final zero byte.
		nlen++;
		
		// 4-byte little-endian length prefix followed by the JSON command
		ByteBuffer byteBuffer = ByteBuffer.allocate(nlen + 4);

		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putInt(nlen);
		byteBuffer.put(sCmd.getBytes());
		Log.e("GlnkPlayActivity22", "sendOpenVideoReq nlen = " + (nlen) );
		glnkChannel.sendData(14855, byteBuffer.array());
		
		handler.sendEmptyMessageDelayed(RECONNECT_LONGCONN, 2000);
		Toast.makeText(GlnkPlayActivity2.this, "send to req talk now", Toast.LENGTH_SHORT).show();
		return 0;

	}

	public int sendCloseVideoReq(GlnkPlayer player) {
		if (player == null) {
			Toast.makeText(GlnkPlayActivity2.this, "no play now", Toast.LENGTH_SHORT).show();
			return -1;
		}

		GlnkDataSource dataSource = (GlnkDataSource) player.getDataSource();
		if (dataSource == null) {
			Toast.makeText(GlnkPlayActivity2.this, "internal error1", Toast.LENGTH_SHORT).show();
			return -1;
		}
		GlnkChannel glnkChannel = dataSource.getGlnkChannel();
		if (glnkChannel == null) {
			Toast.makeText(GlnkPlayActivity2.this, "internal error2", Toast.LENGTH_SHORT).show();
			return -1;
		}

		// Same Talk command with action 2, which ends the session.
		String sCmd = "{\"id\":6,\"name\":\"Talk\",\"mode\":\"get\",\"param\":{\"action\":2}}";
		int nlen = sCmd.length();
		nlen++;

		ByteBuffer byteBuffer = ByteBuffer.allocate(nlen + 4);

		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putInt(nlen);

		// Framed like the open request: a little-endian length of the text plus one, the text,
		// then the zero byte the buffer already holds.
		byteBuffer.put(sCmd.toString().getBytes());

		glnkChannel.sendData(14855, byteBuffer.array());

		Toast.makeText(GlnkPlayActivity2.this, "send to stop talking now", Toast.LENGTH_SHORT).show();
		return 0;
	}

}
