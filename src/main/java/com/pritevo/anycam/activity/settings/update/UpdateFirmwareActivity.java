/*
 * Walks one device through a firmware update in a fixed order, and most steps hand off to the next
 * by posting a message to one main-thread Handler. The device is first found on the local network,
 * and its current version is read over a channel. A server then says whether a newer build exists,
 * and that build is downloaded and checked against an MD5. The file is posted to the device over
 * HTTP, a fixed wait follows, and the device is searched for and version-checked again. Worker
 * threads and timers share progress counters and several one-shot flags with the Handler. Those
 * flags let the second search and version check end the flow instead of repeating its prompts.
 */
package com.pritevo.anycam.activity.settings.update;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.FileManager;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.other.myutil;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.LanSearcher;
import glnk.client.OnLanSearchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the LAN search listener, so onSearched and onSearchFinish feed the search results
 * back into the same message flow.
 */
public class UpdateFirmwareActivity extends Activity implements OnLanSearchListener{

	
	private static final String TAG = "UpdateFirmwareActivity";

	private static final String UPGRADE_CGI = "/web/cgi-bin/hi3510/upgrade.cgi";

	
	/**
	 * Milliseconds to wait for the device's version reply before the timeout dialog is shown.
	 */
	private static final int GET_VER_TIME = 10000;

	private TextView mTextCurVer;
	private TextView mTextNewVer;
	
	/**
	 * Kept so the anonymous dialog callbacks and timer tasks can reach the activity.
	 */
	private final Context mContext = this;
	
	/**
	 * Stays null when no list entry matches the "gid" extra, and then no step of the flow is
	 * started.
	 */
	DeviceInfo mDevice = null;

	/**
	 * Used by MyHttp both to encrypt the version fields sent to the server and to decrypt the
	 * fields of its reply.
	 */
	private final String RC4_KEY = "Goolink2014";
	
	/**
	 * mURL, mNewVersion and mMD5 are filled from the server reply; DownFile reads them on a worker
	 * thread.
	 */
	private String mURL = null;
	private InputStream mInputStream = null;
	private URLConnection mConnection = null;
	private OutputStream mOutputStream = null;
	private String mNewVersion = null;
 	private String mMD5 = null;
 	/**
 	 * Set by DownFile; sendFileByHttp reuses both the name (in the multipart header) and the path.
 	 */
 	private String mFileName = null;
 	private String mFilePath = null;
	/**
	 * Written by worker threads and read when the progress messages are handled, so a bar shows
	 * the count at handling time rather than at posting time.
	 */
	private int mFileLength = 0;
	private int mDownedFileLength = 0;
	private int mSendedFileLength = 0;
    private boolean DEBUG = false; 
    /**
     * False after the first server reply. A later "new version" reply then downloads without
     * asking, and a later "already newest" reply ends the update with the finish dialog.
     */
    private boolean isFirstTimeCheckVersion = true;
    private String mDeviceIp;
    /**
     * Set once the wanted device has been seen, so onSearchFinish stays silent for a search that
     * found it.
     */
    private boolean hasSearchedDevice = false;
    
    /**
     * Message codes for mHandler; each case below runs one step on the main thread and often posts
     * the next.
     */
    private final int WLAN_SEARCH = 90;
	private final int WLAN_SEARCH_STATUS = 91;
	private final int GET_DEV_VERSION_ERR = 93;
	private final int GET_SERVER_VERSION = 94;
	private final int ASK_DOWNLOAD_UPDATE = 95;
	private final int POST_DOWNLOAD = 100;
	private final int DOWNLOAD_START = 101;
	private final int DOWNLOAD_ING = 102;
	private final int DOWNLOAD_FINISH = 103;
	private final int DOWNLOAD_ERROR = 104;
	private final int UPDATE_REQ = 109;
	private final int SEND_START = 110;
	private final int SEND_ING = 111;
	private final int UPDATE_WAIT = 112;
	private final int UPDATE_WAIT_REFRESH = 113;
	private final int UPDATE_FINISH = 114;
	private final int UPDATE_ERROR = 115;
	private final int UPDATE_SUC = 116;
	
	private RelativeLayout mDownLayout;
	private ProgressBar mDownProgBar;
	private RelativeLayout mSendLayout;
	private ProgressBar mSendProgBar;
	
	/**
	 * Returning false lets Handler also call its own handleMessage, which for a plain Handler does
	 * nothing.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			
			// Only reached on the first version check; button 1 starts the download and button 2
			// closes the activity.
			case ASK_DOWNLOAD_UPDATE:
				mTextNewVer.setText(mNewVersion);
				
				MyDialog.OnMyDialogCallBack onMyDialogCallBack = new MyDialog.OnMyDialogCallBack() {
					@Override
	    	        public void OnButtonClick(int which) {
	    				if (which == 1) {
	    					Message updateMessage = new Message();
	    					updateMessage.what = POST_DOWNLOAD;
	    					mHandler.sendMessage(updateMessage);
	    				} else if (which == 2) {
	    					finish();
	    				}
	    	        }
				};
				
				MyDialog.initMyDialogBy2Buttoon(mContext, 
						getResources().getString(R.string.server_newest_version), 
						mNewVersion + "\n" + getResources().getString(R.string.update_sure), false,
						getResources().getString(R.string.ok), 
						getResources().getString(R.string.fanhui), 
						onMyDialogCallBack);
				
				break;
				
			// The download runs off the main thread because DownFile blocks on network and file
			// I/O.
			case POST_DOWNLOAD:
				new Thread("DownFireware") {
					@Override
					public void run() {
						DownFile(mURL);
					}
				}.start();
				break;
			
			// mFileLength was set by DownFile before this message was posted, so the bar's maximum
			// matches the expected size.
			case DOWNLOAD_START:
				mDownLayout.setVisibility(View.VISIBLE);
				mDownProgBar.setMax(mFileLength);
				ULog.i("File length", mDownProgBar.getMax()+"");
				break;

			case DOWNLOAD_ING:
				mDownProgBar.setProgress(mDownedFileLength);
				break;
				
			// Also reached without downloading when an existing file already matches the MD5.
			// Setting the maximum again covers that path, because DOWNLOAD_START is never posted
			// on it.
			case DOWNLOAD_FINISH:
				mDownLayout.setVisibility(View.VISIBLE);
				mDownProgBar.setMax(mFileLength);
				mDownProgBar.setProgress(mFileLength);
				
				ToastUtils.show(getResources().getString(R.string.download_finish) + "\n" + getResources().getString(R.string.update_start));
				
				Message sendMessage = new Message();
				sendMessage.what = UPDATE_REQ;
				mHandler.sendMessage(sendMessage);
				break;
				
			case DOWNLOAD_ERROR:
				ToastUtils.show((String) msg.obj);
				break;
				
			// Also posted by the retry button of the error dialog, so a retry resends the file
			// already on disk without downloading it again.
			case UPDATE_REQ:
				//发起更新请求
				Message updateMessage = new Message();
				updateMessage.what = SEND_START;
				mHandler.sendMessage(updateMessage);
				break;
				
			case SEND_START:
				mSendLayout.setVisibility(View.VISIBLE);
				mSendProgBar.setMax(mFileLength);
				
				if (DEBUG) {
					new Thread("SendFile") {
						@Override
						public void run() {
							sendFileByHttp();
						}
					}.start();
				} else {
					new Thread("SendFile") {
						@Override
						public void run() {
							sendFileByHttp();
						}
					}.start();
				}
				break;
				
			// Reads mSendedFileLength when handled; sendFileByHttp adds each chunk right after
			// posting this message.
			case SEND_ING:
				mSendProgBar.setProgress(mSendedFileLength);
				break;
				
			// Reached only after every byte was sent and the device answered HTTP 200.
			case UPDATE_WAIT:
				MyProgressDialog.dismiss();
				
				updateWaitDialog();
					
				break;
				
			// Posted by mGetVerTimer when no version reply arrives within GET_VER_TIME.
			case GET_DEV_VERSION_ERR:
				GetVerFromDevErrDialog();
				break;
				
			case UPDATE_WAIT_REFRESH:
				MyProgressDialog.setMessage((String) msg.obj);
				
				break;
				
			// Gives the device a further 12 seconds after the 180-second countdown before
			// searching for it again.
			case UPDATE_FINISH:
				mHandler.sendEmptyMessageDelayed(WLAN_SEARCH, 12000);
				break;
			
			case UPDATE_ERROR:
				MyProgressDialog.dismiss();
				updateErrorDialog();
				
				ToastUtils.show((String) msg.obj);
				break;
				
			// Carries the version string the device returned; from here the server comparison
			// begins.
			case GET_SERVER_VERSION:
				MyProgressDialog.dismiss();
				
				getNewVersion((String) (msg.obj));
				break;
				
			case WLAN_SEARCH:
				MyProgressDialog.dismiss();
				MyProgressDialog.initMyProgressDialog(mContext, getResources().getString(R.string.wait), 
						getResources().getString(R.string.lan_search_dev), false, true, null, true);
				startLanSearch();
				break;
				
			// "1" means the device was found and the version request begins; any other value means
			// the first search missed it, and the only button closes the activity.
			case WLAN_SEARCH_STATUS:
				MyProgressDialog.dismiss();
				String result = (String) msg.obj;
				if (result != null && result.equals("1")) {
					GetVerFromDevDialog();
				} else {
					MyDialog.OnMyDialogCallBack callBack = new MyDialog.OnMyDialogCallBack() {
						
						@Override
						public void OnButtonClick(int which) {
							finish();
						}
					};
					MyDialog.initMyDialogBy1Buttoon(mContext, getResources().getString(R.string.lan_search_dev), 
							getResources().getString(R.string.device_not_here),
		    				false, getResources().getString(R.string.ok),callBack);
				}
				break;
				
			// Posted when a search after the update does not find the device; the update is then
			// reported as finished.
			case UPDATE_SUC:
				MyProgressDialog.dismiss();
				updateFinishDialog();
				break;
				
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * mWaitTimer drives the post-upload countdown: mTimeNo counts ticks up to TimeTotal, one tick
	 * per second, and mMsgTxt is the base text the count is added to.
	 */
	private Timer mGetVerTimer = null; 
	private Timer mWaitTimer;
	private int mTimeNo = 0;
	private final int TimeTotal = 180;
	private String mMsgTxt = null;
	/**
	 * Cleared by stopLanSearch, so only the first search can end in the "device not here" dialog.
	 */
	private boolean isFirstTimeSearch = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.activity_update_firmware);
		
		//保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initView();
		
		//开始获取设备信息
		String did = getIntent().getStringExtra("gid");
		// Scans every entry of Constants.listServer with a case-insensitive serial match; if
		// several entries match, the last one wins.
		int len = Constants.listServer.size();

		for (int i = 0; i < len; i++) {
			if (did.equalsIgnoreCase(Constants.listServer.get(i).getDevno())) {
				mDevice = Constants.listServer.get(i);
			}
		}
			
		// Without a matching device, the activity stays on screen with its layout only and starts
		// no search.
		if (mDevice != null) {
			Message message = new Message();
			// With DEBUG set, the search and download are skipped and a fixed local file of the
			// given length is sent straight away.
			if (DEBUG) {
				message.what = SEND_START;
				mFileLength = 11927820;
				mFilePath = "/sdcard/com/flyinglife/flyinglife/Update/LangTong5450575a460b0.ov";
			} else {
				message.what = WLAN_SEARCH;
			}
			
			mHandler.sendMessage(message);
		}

	}
	

	@Override
	protected void onResume() {
		super.onResume();
		
		ULog.d(TAG, " onResume  = ");
	}


	private void initView() {
		TitleBarView mTitleBarView = (TitleBarView) findViewById(R.id.titlebar);
		mTitleBarView.setTitle(R.string.title_adddevice);
		
		mDownLayout = (RelativeLayout) findViewById(R.id.download_layout);
		mDownLayout.setVisibility(View.GONE);
		mSendLayout = (RelativeLayout) findViewById(R.id.send_layout);
		mSendLayout.setVisibility(View.GONE);
		
		mTextCurVer = (TextView) findViewById(R.id.current_version_detail);
		mTextNewVer = (TextView) findViewById(R.id.newest_version_detail);
		
		mDownProgBar = (ProgressBar) findViewById(R.id.download_progressbar);
		mSendProgBar = (ProgressBar) findViewById(R.id.send_progressbar);

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		stopConnect();
		stopLanSearch();
		
		if (mGetVerTimer != null) {
			mGetVerTimer.cancel();
		}
		if (mWaitTimer != null) {
			mWaitTimer.cancel();
		}
		// Drops queued and delayed messages, such as the 12-second WLAN_SEARCH, so no step runs
		// after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		
		MyProgressDialog.dismiss();
		
		ULog.d(TAG, "onDestroy");
	}
	
	
	/**
	 * 检查服务器是否有新的固件版本
	 * 
	 * 服务器返回 re：1：服务器上有最新版本，需要更新; 2：服务器上已经是最新版本，不需要更新; 3：当前版本比服务器上的版本新;4：解析版本号错误
	 */
	private void getNewVersion(String version){
		//解析设备当前的固件版本号
		final String [] keys={"AppCom", "SolCom", "ReleaseTime", "HDVersion"};
		// values holds AppCom, SolCom, ReleaseTime and HDVersion in that order, as parsed from the
		// device's reply.
		String [] values=MyHttp.parseJSON(version, keys);
		
		// A first field shorter than 4 characters ends the check without any request to the
		// server.
		if (values[0] != null && values[0].length() < 4) {
			ULog.i(TAG, "getNewVersion firmware_version parse err");
			return;
		}
		
		ULog.d(TAG, "getNewVersion " + values[0] + " " + values[1] + " " + 
               values[2] + " " + values[3] + " ");
		
		if (mTextCurVer != null) {
			// Displayed as AppCom.SolCom.HDVersion.ReleaseTime, which differs from the order the
			// fields are sent in.
			mTextCurVer.setText(values[0] + "." + values[1] 
					+ "." + values[3] + "." + values[2]);
		}
		
		/* 使用RC4对参数加密 */
		values[0] = MyHttp.encryption(values[0], RC4_KEY);
		values[1] = MyHttp.encryption(values[1], RC4_KEY);
		values[2] = MyHttp.encryption(values[2], RC4_KEY);
		values[3] = MyHttp.encryption(values[3], RC4_KEY);
		
		//将设备当前的固件版本发送到服务器
		String data = String.format("{\"AppCom\":\"%s\",\"SolCom\":\"%s\",\"ReleaseTime\":\"%s\",\"HDVersion\":\"%s\"}", 
				values[0], values[1], values[2], values[3]);
	
		// The callback reads re, downurl, version and md5; only re "1" stores a download and
		// continues the flow.
		MyHttp myHttp = new MyHttp(
				new MyHttp.MyHttpCallBack() {
					
					@Override
					public void onGetHttpResult(String resultString) {
						
						final String [] keys={"re", "downurl", "version", "md5"};
						String [] values=MyHttp.parseJSONDecryption(RC4_KEY, resultString, keys);
						
						MyProgressDialog.dismiss();
						// On a later check, re "1" downloads again without a prompt. The same
						// happens after an update that did not take, because the server still
						// reports a newer build.
						if (values[0] != null && values[0].equals("1")) {
							//服务器上有新版本

							mURL = values[1];
							mNewVersion = values[2];
							mMD5 = values[3];
							Message message = new Message();
							if (!isFirstTimeCheckVersion) {
								message.what = POST_DOWNLOAD;
							} else {
								message.what = ASK_DOWNLOAD_UPDATE;
							}
							
							mHandler.sendMessage(message);
						} else {
							String mTxt = "";
							 
		                    // re values other than null, -1, 2, 3 and 4 fall through with an empty
		                    // message in the dialog.
		                    if (values[0] == null) { 
		                       mTxt = getResources().getString(R.string.fail_get_resolve);
		                    } else if(values[0].equals("-1")) { 
		                       mTxt = getResources().getString(R.string.err_result_communication);
		                    } else if(values[0].equals("2")) {
		                    	// A second check that reports the newest version means the update
		                    	// took effect, so the finish dialog replaces the plain notice.
		                    	if (!isFirstTimeCheckVersion) {
		                    		updateFinishDialog();
		                    		return;
		                    	}
		                       mTxt = getResources().getString(R.string.newest_version);
		                    } else if(values[0].equals("3")) {
		                       mTxt = getResources().getString(R.string.dev_ver_newer);
		                    } else if(values[0].equals("4")) {  
		                       mTxt = getResources().getString(R.string.dev_ver_err); 
		                    } 
		                    
	    					/**
	    					 * 显示对话框
	    					 */
	    					MyDialog.initMyDialogBy1Buttoon(mContext, "", mTxt,
	                				false, getResources().getString(R.string.ok));
						}
						
					    // Runs after the first reply of any kind, so every later reply follows the
					    // automatic path.
					    if (isFirstTimeCheckVersion) {
							isFirstTimeCheckVersion = false;
						}
					}
				}, "/g_version_match.php", data);

		myHttp.setIsUpdateRelateRequst(true);
		// The progress dialog is shown before the POST starts; the reply callback dismisses it.
		MyProgressDialog.initMyProgressDialog(this, getResources().getString(R.string.wait), 
				getResources().getString(R.string.check_new_version), false, true, null, true);
		myHttp.startPost();
	}
	
	/**
	 * Runs on the "DownFireware" thread and talks to the UI only through mHandler. Each path that
	 * completes sends one of DOWNLOAD_FINISH or DOWNLOAD_ERROR at its end.
	 */
	private void DownFile(String url) {

		try {
			// The file name is the part after the last slash; a URL ending in "/" gives an empty
			// name, which is later replaced by "firmware".
			mFileName = url.substring(url.lastIndexOf("/") + 1);
			URL myURL = new URL(url);
			mConnection = myURL.openConnection();
			mConnection.setConnectTimeout(10 * 1000);
			mConnection.setReadTimeout(10 * 1000);
			
			if (mConnection.getReadTimeout() == 5) {
				ULog.i(TAG, "network has problem");
				Message message = mHandler.obtainMessage(DOWNLOAD_ERROR, getResources().getString(R.string.IDS_Time_Out));
				mHandler.sendMessage(message);
				return;
			}

			mInputStream = mConnection.getInputStream();
			// getContentLength returns -1 when the server sends no length, and then the final
			// length comparison reports the file as broken.
			mFileLength = mConnection.getContentLength();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Message message = mHandler.obtainMessage(DOWNLOAD_ERROR, getResources().getString(R.string.IDS_Time_Out));
			mHandler.sendMessage(message);
			return;
		}

		ULog.d(TAG, "DownFile FileLength " + mFileLength);
		
		// The free space asked for is in whole megabytes rounded up by one; for example, 11927820
		// bytes gives 11927820/1000000 + 1 = 12.
		int checkSDCard = FileManager.CheckSDCardAvailable(mFileLength/1000000 + 1);//单位M
		
		if (checkSDCard == -2) {
			// 存储空间不足
			ULog.w(TAG, "DownFile SDCARD_NO_SPACE ");
			Message message = mHandler.obtainMessage(DOWNLOAD_ERROR, getResources().getString(R.string.sdcard_no_space));
			mHandler.sendMessage(message);
			return;
		} else if (checkSDCard == -1) {
			// 没有SD卡
			ULog.w(TAG, "DownFile NO_SDCARD ");
			Message message = mHandler.obtainMessage(DOWNLOAD_ERROR, getResources().getString(R.string.sdcard_no_space));
			mHandler.sendMessage(message);
			return;
		} else if (checkSDCard == 1) {
			ULog.i(TAG, "DownFile SDCARD_IS_OK ");
		}
		

		File fileDir = null;
		String strDir = null;
		
		
		strDir = FileManager.getProjectPath() + "/Update";
		fileDir = new File(strDir);
		if (!fileDir.exists()) {
			fileDir.mkdir();
		}

		File updateFile = null;
		mFilePath = null;
		if (mFileName == null || mFileName.length() <= 0) {
			mFileName = "firmware";
		}

		mFilePath = strDir + "/" + mFileName;

		updateFile = new File(mFilePath);

		// A file left from an earlier run is reused when its MD5 matches the server's value,
		// skipping the transfer.
		if (!updateFile.exists()) {
			try {
				updateFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			String tMD5 = myutil.md5sum(mFilePath);
			ULog.i(TAG, " mMD5 " + mMD5 +" tMD5 "+ tMD5);
			if (mMD5.equalsIgnoreCase(tMD5)) {
				Message message = new Message();
				message.what = DOWNLOAD_FINISH;
				mHandler.sendMessage(message);
				return;
			}
		}

		try {
			mOutputStream = new FileOutputStream(updateFile);
			// Each 4096-byte chunk that is read posts one DOWNLOAD_ING message, so a 12 MB file
			// posts about 2900 progress updates.
			byte buffer[] = new byte[4096];
			mDownedFileLength = 0;
			int readsize = 0;
			Message message=null;
			
			message = new Message();
			message.what = DOWNLOAD_START;
			mHandler.sendMessage(message);
			
			while (mInputStream != null && (readsize = mInputStream.read(buffer)) != -1) {
				mDownedFileLength += readsize;
				mOutputStream.write(buffer, 0, readsize);
				
				ULog.i(TAG, "" + mDownedFileLength);
				
				message = new Message();
				message.what = DOWNLOAD_ING;
				mHandler.sendMessage(message);
			}
			
			// The file must have exactly the advertised length and a matching MD5; either mismatch
			// reports the download as broken.
			if (mDownedFileLength == mFileLength) {
				mOutputStream.close();
				String tMD5 = myutil.md5sum(mFilePath);
				ULog.i(TAG, " mMD5 " + mMD5 +" tMD5 "+ tMD5);
				if (mMD5 != null && mMD5.equalsIgnoreCase(tMD5)) {
					message = new Message();
					message.what = DOWNLOAD_FINISH;
				} else {
					message = mHandler.obtainMessage(DOWNLOAD_ERROR, getResources().getString(R.string.down_file_broken));
				}
			} else {
				message = mHandler.obtainMessage(DOWNLOAD_ERROR, getResources().getString(R.string.down_file_broken));
			}
			mHandler.sendMessage(message);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing here covers the early returns and exceptions; the stream may already have
			// been closed once after a complete read.
			if (mOutputStream != null) {
				try {
					mOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (mInputStream != null) {
				try {
					mInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	
	/**
	 * Runs on the "SendFile" thread. It posts the downloaded file to the device as one multipart
	 * form field, then sends UPDATE_WAIT on success or UPDATE_ERROR on any failure or exception.
	 */
	private void sendFileByHttp() {
		HttpURLConnection conn = null;
		FileInputStream fis = null;
		OutputStream os = null;

		try {
			File file = new File(mFilePath);
			fis = new FileInputStream(file);

			// For a local file this gives the remaining bytes, taken here as the full upload size.
			int uploadFileLength = fis.available();
			byte[] buffer = new byte[4096];
			mSendedFileLength = 0;
			
			ULog.i(TAG, "sendFile FileLen all " + uploadFileLength);

			String urlAddr = "http://" + mDeviceIp + UPGRADE_CGI;
			String boundary = "---------------------------7d4a6d158c9"; 
			// Part header naming the form field "setting_file" and the downloaded file name, ended
			// by a blank line before the raw bytes.
			byte[] bstart = new StringBuffer(boundary)
					.append("\r\n")
					.append("Content-Disposition: form-data; name=\"setting_file\"; filename=\""
					+ mFileName + "\"").append("\r\n")
					.append("Content-Type: application/octet-stream")
					.append("\r\n").append("\r\n").toString().getBytes();

			byte[] bend = ("\r\n" + boundary + "--" + "\r\n").getBytes();

			URL url = new URL(urlAddr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + boundary);
			// The declared length is the header bytes plus the file bytes plus the closing
			// boundary bytes. It must equal what is written, so the loop below stops at exactly
			// uploadFileLength.
			conn.setRequestProperty(
					"Content-Length",
					String.valueOf(bstart.length + uploadFileLength
							+ bend.length));
			conn.connect();

			os = conn.getOutputStream();

			os.write(bstart);
			os.flush();

			int read = 0;

			// Flushing after each chunk pushes the data out as it is read, and the message after
			// the write updates the send progress bar.
			while ((read = fis.read(buffer)) != -1) {
				ULog.d(TAG, "write " + read);
				
				os.write(buffer, 0, read);
				os.flush();

				Message message = new Message();
				message.what = SEND_ING;
				mHandler.sendMessage(message);
				
				mSendedFileLength += read;
				if (uploadFileLength == mSendedFileLength) {
					ULog.d(TAG, "All Send Finish!!!");
					break;
				}
			}

			os.write(bend);
			os.flush();

			os.close();
			fis.close();

			// Reading the response code waits for the device to answer the completed request.
			int rspCode = conn.getResponseCode();
			// Success needs both a complete send and HTTP 200; anything else shows the error
			// dialog with its retry option.
			if (uploadFileLength == mSendedFileLength && rspCode == HttpURLConnection.HTTP_OK) {
				Message message = new Message();
				message.what = UPDATE_WAIT;
				mHandler.sendMessage(message);
			} else {
				Message message = mHandler.obtainMessage(UPDATE_ERROR, getResources().getString(R.string.send_file_error));
				mHandler.sendMessage(message);
			}

			if (rspCode != HttpURLConnection.HTTP_OK) {
				ULog.i(TAG, "getResponseCode " + rspCode);
				return;
			} else {
				ULog.d(TAG, "getResponseCode " + rspCode);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Message message = mHandler.obtainMessage(UPDATE_ERROR, getResources().getString(R.string.send_file_error));
			mHandler.sendMessage(message);
		}finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Disconnecting in finally releases the connection on both the success and error
			// paths.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Shown when the version timer fires; the only button closes the activity.
	 */
	private void GetVerFromDevErrDialog() {
    	MyDialog.OnMyDialogCallBack onMyDialogCallBack = new MyDialog.OnMyDialogCallBack() {
			@Override
	        public void OnButtonClick(int which) {
				((Activity) mContext).finish();
				
	         }
	     };
	     
	     MyDialog.initMyDialogBy1Buttoon(mContext, 
	    		  getResources().getString(R.string.get_cur_version), 
	    		  getResources().getString(R.string.time_out), 
	    		  false, 
	    		  getResources().getString(R.string.ok), 
	    		  onMyDialogCallBack);
	}
	
	/**
	 * Waits for the version reply that onIOCtrl delivers; if it does not arrive within
	 * GET_VER_TIME, the timer posts GET_DEV_VERSION_ERR.
	 */
	private void GetVerFromDevDialog() {
     
     MyProgressDialog.initMyProgressDialog(mContext, getResources().getString(R.string.wait), 
		  getResources().getString(R.string.get_cur_version), false, true, null, true);
      
     // 超时未收到设备版本则提示错误
     mGetVerTimer = new Timer();
     // onIOCtrl cancels this timer once a reply deserializes; if authorization fails, the timer
     // still fires and shows the timeout dialog.
     mGetVerTimer.schedule(new TimerTask() {
		@Override
		public void run() {
			Message msg =mHandler.obtainMessage(GET_DEV_VERSION_ERR);
		    mHandler.sendMessage(msg);
		}
	}, GET_VER_TIME);
	}
	
	/**
	 * Counts off TimeTotal seconds while the device applies the firmware. This dialog is built
	 * with different flags from the other progress dialogs here.
	 */
	private void updateWaitDialog() {

		mMsgTxt = getResources().getString(R.string.update_ing);
		MyProgressDialog.initMyProgressDialog(mContext,  getResources().getString(R.string.wait), 
				mMsgTxt, false, false, null, true);

		// Reset so that a retry after UPDATE_ERROR counts from zero again.
		mTimeNo = 0;
		mWaitTimer = new Timer();
		// The first tick runs at once, so the text starts at (1/180), and the 180th tick comes
		// about 179 seconds later.
		mWaitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mTimeNo++;

				String newStr = mMsgTxt + "(" + mTimeNo + "/" + TimeTotal + ")";
				Message message = mHandler.obtainMessage(UPDATE_WAIT_REFRESH, newStr);
				mHandler.sendMessage(message); 
   
				// The timer cancels itself after the last tick, and UPDATE_FINISH then schedules
				// the search for the device.
				if (mTimeNo == TimeTotal) {
					mWaitTimer.cancel();
					
					Message msg =new Message();
					msg.what = UPDATE_FINISH;
					mHandler.sendMessage(msg);
				}
			}
		}, 0, 1000);

	}
	

	/**
	 * Ends the flow; its only button closes the activity.
	 */
	private void updateFinishDialog() {

		MyDialog.OnMyDialogCallBack onMyDialogCallBack = new MyDialog.OnMyDialogCallBack() {

			@Override
			public void OnButtonClick(int which) {
				((Activity) mContext).finish();
			}
		};

		MyDialog.initMyDialogBy1Buttoon(mContext,   
				getResources().getString(R.string.update_finish),
				getResources().getString(R.string.update_finish_detail),
				false, getResources().getString(R.string.ok), onMyDialogCallBack);
	}
	
	private void updateErrorDialog() {

		MyDialog.OnMyDialogCallBack onMyDialogCallBack = new MyDialog.OnMyDialogCallBack() {
			@Override
			public void OnButtonClick(int which) {
				// Button 1 resends the file already downloaded, starting again at UPDATE_REQ;
				// button 2 closes the activity.
				if (which == 1) {
					Message updateMessage = new Message();
					updateMessage.what = UPDATE_REQ;
					mHandler.sendMessage(updateMessage);
				} else if (which == 2) {
					finish();
				}
			}
		};

		MyDialog.initMyDialogBy2Buttoon(mContext, 
				getResources().getString(R.string.update_error),
				getResources().getString(R.string.send_file_error),
				false,
				getResources().getString(R.string.update_restart), 
				getResources().getString(R.string.fanhui), 
				onMyDialogCallBack);
	}

	@Override
	public void onSearched2(String guid, String ifno) {
		
	}


	/**
	 * Only a search that never matched the device reports here. The first such search reports the
	 * device as missing, and a later one reports success, because a device rebooted after an
	 * upgrade may not answer the search.
	 */
	@Override
	public void onSearchFinish() {
		if (!hasSearchedDevice) {
			Message message;
			if (isFirstTimeSearch) {
				message = mHandler.obtainMessage(WLAN_SEARCH_STATUS, "0");
			} else {
				message = mHandler.obtainMessage(UPDATE_SUC);
			}
			mHandler.sendMessage(message);
		}
		// Always stopped here, which also clears isFirstTimeSearch after the first search.
		stopLanSearch();
		
	}

	@Override
	public void onSearched(String guid, String ipAddr) {
		
		// The serial is compared case-insensitively, as in onCreate; devices with other serials
		// are ignored.
		if (guid.equalsIgnoreCase(mDevice.getDevno())) {
			mDeviceIp = ipAddr;
			Message message = mHandler.obtainMessage(WLAN_SEARCH_STATUS, "1");
			mHandler.sendMessage(message);
			
			hasSearchedDevice = true;
			
			// The version request goes over the channel, so it is opened as soon as the device is
			// seen; onAuthorized then sends the request.
			startConnect();
		}
		
	}
	
	LanSearcher lanSearcher = null;
	private void startLanSearch() {
		
		// Any earlier searcher is stopped and released first, so only one is active at a time.
		if(lanSearcher != null) {
			stopLanSearch();
		}
		
		// Creating the searcher starts the search, with results arriving through this activity's
		// listener methods.
		lanSearcher = new LanSearcher(GlnkClient.getInstance(), this);
		hasSearchedDevice = false;
	}
	
	private void stopLanSearch() {
		if(lanSearcher != null) {
			lanSearcher.stop();
			lanSearcher.release();
			lanSearcher = null;
			
			if (isFirstTimeSearch) {
				isFirstTimeSearch = false;
			}
		}
		
	}
	
	
	/**
	 * Holds at most one open channel to the device; startConnect replaces any earlier one and
	 * stopConnect releases it.
	 */
	GlnkChannel mChannel  = null;
	private void startConnect() {
		if(mChannel != null) {
			stopConnect();
		}
		
		mChannel = new GlnkChannel(new MyGlnkDataSource());
		mChannel.setMetaData(mDevice.getDevno(), mDevice.getDevuser(), mDevice.getDevpwd(), 0, 3, 0);
		mChannel.start();
	}
	
	
	private void stopConnect() {
		if(mChannel != null) {
			mChannel.stop();
			mChannel.release();
			mChannel = null;
		}
	}
	
	/**
	 * Message type codes for the version exchange; onAuthorized sends the request type and
	 * onIOCtrl acts only on the response type.
	 */
	private final int TLV_T_VERSION_FIRMWARE_REQ = 469;
	private final int TLV_T_VERSION_FIRMWARE_RSP = 470;
	
	/**
	 * Receives the channel's callbacks. It sends the version request once authorized and turns the
	 * response into a GET_SERVER_VERSION message.
	 */
	class MyGlnkDataSource extends DataSourceListener2{

		@Override
		public void onAuthorized(int status) {
			// Only status 1 sends the request; other statuses just close the progress dialog and
			// leave the version timer to report the timeout.
			if (status == 1) {
				_TLV_V_VERSIONRequest request = new _TLV_V_VERSIONRequest();
				request.reverse = 0;
				try {
					mChannel.sendData(TLV_T_VERSION_FIRMWARE_REQ, request.serialize());
				} catch (IOException e) {
					e.printStackTrace();
					MyProgressDialog.dismiss();
				}
			} else {
				MyProgressDialog.dismiss();
			}
		}

		@Override
		public void onIOCtrl(int iotype, byte[] data) {
			if (iotype == TLV_T_VERSION_FIRMWARE_RSP) {
				_TLV_V_VERSIONSTR versionResponse;
				try {
					versionResponse = _TLV_V_VERSIONSTR.deserialize(data,0);
					// Cancelling only after a reply deserializes means a reply that cannot be read
					// still ends in the timeout dialog.
					if (mGetVerTimer != null) {
						mGetVerTimer.cancel();
					}
					
					ULog.i(TAG, "onFirmwareInfo " + new String(versionResponse.Versionbuf));
					// The version bytes become a String in the default charset, and getNewVersion
					// parses that string as JSON.
					Message msg =mHandler.obtainMessage(GET_SERVER_VERSION, new String(versionResponse.Versionbuf));
					mHandler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}

		@Override
		public void onPermision(int i) {
		}

		public void onRecvDevRecVersion(int i, int i1) {
		}
	}

}
