/*
 * Wraps a native connection library behind one process-wide instance, created by getInstance under
 * slock; the constructor gives native_setup a WeakReference so native code can call back without
 * keeping the object alive. Callers run init before start, which otherwise returns -1. Release
 * stops the cloud manager, frees native state, clears the instance and resets init, so a later
 * getInstance builds a fresh one. Native events enter through postEventFromNative, are queued on
 * EventHandler's looper, then split and passed to the device-status listener. Account setters
 * lazily create a CloudAuthMgr that start and release also drive.
 */
package glnk.io;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import glnk.cloud.CloudAuthMgr;
import glnk.utils.HttpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GlnkService{
	
	private static final String TAG = "GlnkService-Java";
	// get device info msg type  	
	private static final int DEV_STATE_CHG   						 = 1;
	private static final int DEV_PUSHSERVER_INFO     				 = 2;
	private static final int NATIVE_CRASH_REPORT = 4;
	private static final int DEV_FUN_LIST_INFO					     = 5;
	private static final int DEV_FUN_CALL_AB    					 = 6;
	private static final int DEV_OF_LBS_NEWOROLD    				 = 7;   //设备使用新shadow or old shadow
	private static final int DEV_OF_VERSION							 = 8;   //设备属性版本号
	private static final int DEV_OF_LBS_SVR_TIME					 = 9;   //查询设备Lbs的时间戳
	private static final int DEV_OF_ST_VER					         = 10;  //Sdk官网查询设备的版本号
	private static final int DEV_OF_WEB_DOAMIN					     = 11;  //web域名变化
	
	private static final int AUTH_SDK_MSG							 = 103;

	
    public static boolean bSpported = true;
	/**
	 * Zero-length array used only as a monitor, guarding both the instance field and listener
	 * replacement.
	 */
	private static byte[]  slock = new byte[0];
	
	private boolean bRegWifi = false;


	private CloudAuthMgr cloudAuthMgr = null;
	private EventHandler mEventHandler = null;
	private Context mContext = null;
	/**
	 * 0 before init and after release, 1 after init; start and the A/B, version and LBS-time
	 * events check it.
	 */
	private int init = 0;
	/**
	 * Only read from Java; EventHandler discards queued events while it holds 0.
	 */
	private long			mNativeContext;		// long type for 64bits surport
	
	private boolean bIsDoubleAudio = true;
	
	/**
	 * Built during field initialization, so it binds to the constructing thread's looper, or the
	 * main looper if that thread has none; startAB's worker thread posts its HTTP results here.
	 */
	private Handler stSdkAuthHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case AUTH_SDK_MSG:
			{
				// Tests the static instance rather than this, so a result arriving after release
				// is logged instead of reaching native code.
				if( instance != null )
					GlnkService.this.native_setPackageName(msg.obj.toString());
				else
					Log.e(TAG,"instance is nul ...");
				
				break;
			}
			
			default:
				break;
			}
		}
	};
	
	public void setPackName() {
	}

	private OnDeviceStatusChangedListener mOnDeviceStatusChangedListener = null;
	
	static private GlnkService instance = null;

	/**
	 * EventHandler is created before native_setup because native events are posted to it; if no
	 * looper exists it stays null and postEventFromNative drops every event.
	 */
	private GlnkService() {
		Looper looper;
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			mEventHandler = null;
		}
		
		native_setup(new WeakReference<GlnkService>(this));
	}

	// get instance of glink-sdk
	public static GlnkService getInstance() {
		// Checking and creating under slock keeps two threads from building two instances; the
		// return reads the field after the lock is released.
		synchronized (slock) {
			if (instance == null) {
				instance = new GlnkService();
			}
		}
		return instance;
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public GlnkNetStateReceiver getGlnkNetState() {
		return null;
	}	

	public String getLocalIP() {
		return null;
	}

	public int getNetType() {
		return -1;
	}

	public int getNetworkClass() {
		return 0;
	}

	private void setNetworkType(int type, int netClass) {
	}
	
	public static final String getGlnkIOVersion() {
		return native_getGlnkIOVersion();
	}

	public final String getGlnkBuildDate() {
		return native_getGlnkBuildDate();
	};

	public static int setNameserver(String host) {
		return native_setNameserver(host);
	}
	
	public static String getNameserver() {
		return native_getNameserver();
	}
	
	public static String getLBSAddr() {
		return native_getLBSAddr();
	}
	
	public int init(Context context, String companyId, String userName, String passwd, int debug, int localCache) {
		// Only the first call after construction or release reaches native_init; any later call
		// returns 1 and keeps the earlier context.
		if(init > 0)
			return 1;
		
		this.mContext = context;
		setPackName();
		init = 1;
		
		return native_init(context, companyId, userName, passwd, debug, localCache);
	}

	public int start() {
		if( init <= 0 )
			return -1;
		
		// bRegWifi is only a flag in this class; release clears it again.
		if( mContext != null && !bRegWifi )
			bRegWifi = true;
		
		int ret = native_start();
		// The cloud manager exists only if an account setter ran beforehand; otherwise only the
		// native side starts.
		if(cloudAuthMgr != null)
			cloudAuthMgr.start();
		return ret;
	}
	
	// 添加gid，新接口
	public int addGID(String gid, String info, short linkUserType, short loginMode) {
		return native_addGID(gid, info, linkUserType, loginMode);
	}

	public void release() {
		if(bRegWifi) {
			bRegWifi = false;
		}
		
		// Order matters: cloud manager, then native state, then the instance under slock, then the
		// init flag, after which queued A/B, version and LBS-time events are ignored.
		if(cloudAuthMgr != null)
			cloudAuthMgr.stop();
		
		_release();
		
		synchronized (slock) {
			instance = null;
		}
		
		init = 0;
	}

	private void _release() {
		// Clearing the listener before native_release means events handled from here on reach no
		// callback.
		mOnDeviceStatusChangedListener = null;
		native_release();
	}
	// 设置是否主动上报设备状态,update 表示设备状态有变化时是否通知上层
	public int setStatusAutoUpdate(boolean bAutoUpdate, int update) {
		return native_setStatusAutoUpdate(bAutoUpdate, update);
	}

	public int setNeedKeepHole(boolean bKeep) {
		return native_setNeedKeepHole(bKeep);
	}
	

	/**
	 * Package-level access to the native context value.
	 */
	final long getGlnkServiceL() {
		return mNativeContext;
	}

	@Override
	protected void finalize() throws Throwable {
		// Releases native state when the object is collected without an explicit release.
		_release();
		super.finalize();
	}

	public void networkChange() {
		native_networkChange();
	}
	
	public void networkChangeTo(GlnkNetStateReceiver nowNetState, int nLastNetType, int nLastWifiNetworkId) {
	}
	
	public void setAppKey(String appKey) {
		native_setAppKey(appKey);
	}
	
	/****** A/B Device Begin ******/
	
	public void setDoubleAudio(boolean val) {
		this.bIsDoubleAudio = val;
	}
	
	public boolean getDoubleAudio() {
		return bIsDoubleAudio;
	}	

	public void addVasId(int id) {
		native_addVasId(id);
	}

	public void setSdkLan(boolean lan) {
		// Maps false to 0 and true to 1; setSdkLan2 passes any int through unchanged.
		if (lan==false)
			native_setSdkLan(0);
		else
			native_setSdkLan(1);
	}
	
	public void setSdkLan2(int lan) {
		native_setSdkLan(lan);
	}
	
	// request device function list
	public int reqDevFunInfo(String devId)
	{
		// Null or empty ids return -1 without a native call.
		if((devId == null || devId.isEmpty()))
			return -1;
		
		return native_reqDevFunInfo(devId);
	}
	
	// enc auth device info 
	// enctype: 0-sha1 1-md5
	// flags: 0-没加密 1-数据加密
	public String encStAuthInfoStr(String devId, String user, String passwd, String appKey,
			                       int enctype, int flags, int cloudtype) {
		return native_encStAuthInfoStr(devId, user, passwd, appKey, enctype, flags, cloudtype);
	}
	
	public String encStAuthPwdInfoStr(String devId, String user, String passwd, String appKey)
    {
		return native_encStAuthPwdInfoStr(devId, user, passwd, appKey);
    }
	
	public String encStAuthSdkInfoStr(String devId, String user, String passwd) {
		return native_encStAuthSdkInfoStr(devId, user, passwd);
	}
	
	public String decStAuthInfoStr(String encStr, int enctype) {
		return native_decStAuthInfoStr(encStr, enctype);
	}

	// 设置设备校验时,账号密码的算法  0--sha1算法 1--MD5算法
	public void setEncPaswdType(int paswdEnc) {
		native_setEncPaswdType(paswdEnc);
	}
	
	// 设置设备的加密方式
	public void setDevEncType(String devId, int enctype) {
		native_setDevEncType(devId, enctype);
	}

	// get goosvr ip by devid
	public String getGoosvrIp(String devId) {
		// Null or empty ids return null without a native call.
		if ( (devId == null || devId.isEmpty()) )
			return null;
			
		return native_getDevGoosvr(devId);
	}

	// flag = 0 not print 
	public void setPrintFlag(int flag) {
		native_setPrintFlag(flag);
	}
	
	// set account info
	public void setAccountInfo(String account, String user, String passwd, int cloudtype) {
		// CLOUD_CLIENT_VISTO selects sVistoCouldComId and any other cloudtype selects
		// sJaldezoCouldComId. The native layer encodes id, user and password, and CloudAuthMgr
		// receives both the plain values and that encoded string.
		if (cloudAuthMgr == null)
			cloudAuthMgr = new CloudAuthMgr();
		
		String compayId = "";
		if (cloudtype == CloudAuthMgr.CLOUD_CLIENT_VISTO)
			compayId = CloudAuthMgr.sVistoCouldComId;
		else
		    compayId = CloudAuthMgr.sJaldezoCouldComId;				
		
		String encAuthStr = encStAuthSdkInfoStr(compayId, user, passwd);
		cloudAuthMgr.setAccountInfo(compayId, user, passwd, encAuthStr, cloudtype);
	}
	
	public ArrayList<String> getAccountGidList() {
		// Null means no account setter has created a CloudAuthMgr yet.
		if (cloudAuthMgr == null)
			return null;
		else
			return cloudAuthMgr.getAccountGidList();
	}
	
	public int getAuthResult() {
		// -1000 likewise signals that no CloudAuthMgr exists yet.
		if (cloudAuthMgr == null)
			return -1000;
		else
			return cloudAuthMgr.getAuthResult();
	}
	
	/**
	 * Same work as the four-argument setAccountInfo, reusing any existing CloudAuthMgr.
	 */
	public void setAInfoAgain(String account, String user, String passwd, int cloudtype) {
		if (cloudAuthMgr == null)
			cloudAuthMgr = new CloudAuthMgr();
		
		String compayId = "";
		if (cloudtype == CloudAuthMgr.CLOUD_CLIENT_VISTO)
			compayId = CloudAuthMgr.sVistoCouldComId;
		else
		    compayId = CloudAuthMgr.sJaldezoCouldComId;				
		
		String encAuthStr = encStAuthSdkInfoStr(compayId, user, passwd);
		cloudAuthMgr.setAccountInfo(compayId, user, passwd, encAuthStr, cloudtype);
	}
	
	/**
	 * Always uses sJaldezoCouldComId and the CloudAuthMgr overload that takes no cloud type.
	 */
	public void setAccountInfo(String account, String user, String passwd) {
		if (cloudAuthMgr == null)
			cloudAuthMgr = new CloudAuthMgr();
		
		String compayId = CloudAuthMgr.sJaldezoCouldComId;			
		String encAuthStr = encStAuthSdkInfoStr(compayId, user, passwd);
		
		cloudAuthMgr.setAccountInfo(compayId, user, passwd, encAuthStr);
	}
	
	// parse alarm msg by special format
	public String parseAlarmInfo(String strInfo) {
		if ( (strInfo == null || strInfo.isEmpty()) )
			return null;
		return native_parseAlarmInfo(strInfo);
	}
	
	// set Lan connect type  connType=1 use glinkc  connType=0 use LanClient class
	public void setLanConnType(int connType) {
		native_setLanConnType(connType);
	}
	
	public int getDevLbsSvrTime(String devId) {
		// Null or empty ids return -2, distinct from reqDevFunInfo's -1.
		if ( (devId == null || devId.isEmpty()) )
			return -2;
		
		return native_getDevLbsSvrTime(devId);
	}
	
	// set sdk Lbs type
	public int setCliLbsType(int lbstype) {
		return native_setLbsType(lbstype);
	}
	
	// 0  hc 
	// 1  ft
	public void setFwdFlag(int fwdFlag) {
		native_setFwdFlag(fwdFlag);
	}	
	
	//  0  hc单播
	//  1 - n 多播 
	//  99  广播
	public void setFwdType(int fwdType) {
		native_setFwdType(fwdType);
	}
	
	public void setHCFwdPreGid(String gid) {
		native_setHCFwdPreGid(gid);
	}
	public void startAB(String strA,String strB) {
		android.util.Log.e(TAG, "strA = " + strA + ",strB = " + strB);
		// Each call starts a new thread for the HTTP post. A null or empty reply ends the thread.
		// Otherwise the reply is posted as AUTH_SDK_MSG, so native_setPackageName runs on
		// stSdkAuthHandler's looper.
		new Thread(new Runnable() {
			@Override
			public void run(){
					String result = "";
					result = HttpUtil.getInstance().post(strA, strB);
					Log.e(TAG, "000startAB result= " + result);
					if(result == null || result.isEmpty())
						return;
					Message msgB = new Message();
					msgB.what = AUTH_SDK_MSG;
					msgB.obj = result;
					stSdkAuthHandler.sendMessage(msgB);
					Log.e(TAG, "startAB result= " + result);
			}
		}).start();
	}
		
	/****** A/B Device End ******/
	
	// for device online change event
	public void setOnDeviceStatusChangedListener(OnDeviceStatusChangedListener lis) {
		// The native lookup runs only when a listener replaces none: setting A after null triggers
		// it, replacing A with B does not, and null followed by A triggers it again.
		synchronized (slock) {
			boolean firstset = false;
			if (mOnDeviceStatusChangedListener == null) {
				firstset = true;
			}
							
			mOnDeviceStatusChangedListener = lis;
			if (firstset && lis != null) {
				native_lookUpState();
			}
		}
	}

	private static class EventHandler extends Handler {
		private GlnkService service;

		public EventHandler(GlnkService s, Looper l) {
			super(l);
			service = s;
		}

		@Override
		public void handleMessage(Message msg) {
			
			// A zero native context means the native side is gone, so the queued event is
			// discarded.
			if (service.mNativeContext == 0) {
				Log.w("GlnkService-Java", "GlnkService went away with unhandled events");
				return;
			}
			
			switch (msg.what) {
			case DEV_STATE_CHG:
				// obj carries the device id and arg1 its state; a null obj is skipped.
				if (service.mOnDeviceStatusChangedListener != null && msg.obj != null) {
					service.mOnDeviceStatusChangedListener.onChanged("" + msg.obj, msg.arg1);
				}
				break;
			case DEV_PUSHSERVER_INFO: 
			{
				String[] resStr = msg.obj.toString().split(":");
				if (resStr.length == 3) {
					String strGid = resStr[0];
					String strIP = resStr[1];
					int nIpstat = Integer.parseInt(resStr[2]);
					
					if (service.mOnDeviceStatusChangedListener != null) {
						service.mOnDeviceStatusChangedListener.onPushSvrInfo(strGid, strIP, nIpstat);
					}
				}				
			}
				break;
			case NATIVE_CRASH_REPORT:
			{
				// Only logged; no listener is called.
				Log.e(TAG, "++++++++++++++++ callback native crash report -----------------");
				
			}
			break;
			case DEV_FUN_LIST_INFO:
			{
				// Expects devId--funList splitting into exactly two parts; any other shape is
				// ignored.
				String[] resStr = msg.obj.toString().split("--");
				
				if(resStr != null && resStr.length == 2) {
					String devId = resStr[0];
					String funList = resStr[1];
					if(service.mOnDeviceStatusChangedListener != null) {
						service.mOnDeviceStatusChangedListener.onDevFunInfo(devId, funList);
					}
				}
			}
				break;
			case DEV_FUN_CALL_AB:
			{
				// A/B requests are ignored until init; the two parts separated by "---" become
				// startAB's two arguments.
				if(service.init == 0)
					break;
				
				String[] resStrAB = msg.obj.toString().split("---");
				
				if(resStrAB != null && resStrAB.length == 2) {
					String strA = resStrAB[0];
					String strB = resStrAB[1];
					service.startAB(strA, strB);
				}
			}
				break;
			case DEV_OF_LBS_NEWOROLD:
			{
				// arg1 carries the type and obj the device id.
				int type = msg.arg1;
				String devId = msg.obj.toString();
				if(service.mOnDeviceStatusChangedListener != null) {
					service.mOnDeviceStatusChangedListener.onDevNewLbs(devId, type);
				}				
			}
			break;
			case DEV_OF_VERSION:
			{
		    	if(service.init == 0)
					break;
				// Payload is gid---version in exactly two parts.
				String[] resStr = msg.obj.toString().split("---");
				
				if(resStr != null && resStr.length == 2) {
					String strGid = resStr[0];
					String strVer = resStr[1];
					if(service.mOnDeviceStatusChangedListener != null) {
						service.mOnDeviceStatusChangedListener.onDevVersion(strGid, strVer);
					}
				}
			}
		    break;
            case DEV_OF_LBS_SVR_TIME:
            {
		    	if(service.init == 0)
					break;
				// Payload is gid---time; the time part must parse as an int, or
				// NumberFormatException escapes the handler.
				String[] resStr = msg.obj.toString().split("---");
				
				if(resStr != null && resStr.length == 2) {
					String strGid = resStr[0];
					String strTime = resStr[1];
					if(service.mOnDeviceStatusChangedListener != null) {
						service.mOnDeviceStatusChangedListener.onDevLbsSvrTimeStamp(strGid, Integer.parseInt(strTime));
					}
				}

            }
            break;
            case DEV_OF_ST_VER:
			{
				if(service.mOnDeviceStatusChangedListener != null) {
					// obj and arg1 are passed to the listener unchanged.
					service.mOnDeviceStatusChangedListener.onDevStVersion(msg.obj.toString(), msg.arg1);
				}
			}
		    break;
		    
            case DEV_OF_WEB_DOAMIN:  // doorbell webdomain change
			{
				// arg1 carries the type; the payload is gid---domain in exactly two parts.
				int type = msg.arg1;
				String[] resStr = msg.obj.toString().split("---");
				if(resStr != null && resStr.length == 2) {
					String strGid = resStr[0];
					String strDomain = resStr[1];
					if(service.mOnDeviceStatusChangedListener != null) {
						service.mOnDeviceStatusChangedListener.onDevDoorDellWebDomain(strGid, strDomain, type);
					}
				}
				
			}
		    break;
			default:
				break;
			}
		}
	}


	/**** native methods *****/	

	private final native int native_init(Context context, String companyId, String userName, String passwd, 
			int debug, int localCache);

	/**
	 * Receives the WeakReference that native code later hands back to postEventFromNative.
	 */
	private final native void native_setup(Object service_this);

	private final native int native_start();
	
	private final native int native_setStatusAutoUpdate(boolean bAutoUpdate, int update);
	
	private final native int native_addGID(String gid, String info, short linkUserType, short loginMode);
	
	private final native void native_release();
	
	private final native int native_setNeedKeepHole(boolean bKeep);
	
	private final native void native_networkChange();
	
	private final native void native_setAppKey(String appKey);
	
	private final native String native_getDevPushServerInfo(String devId);
	
	private final native void native_addVasId(int id);

	private final native void native_setSdkLan(int lan);

	// get device function list
	private final native int native_reqDevFunInfo(String gid);
	
	// get encrypt auth device info  type
	private final native String native_encStAuthInfoStr(String buddyId, String user, String password, String appkey, int enctype, int nflag, int nCloudtype);
	private final native String native_encStAuthPwdInfoStr(String devId, String user, String password, String appKey);
	private final native String native_encStAuthSdkInfoStr(String companyid, String user, String passwd);
	
	// decode encrypt auth device info 
	private final native String native_decStAuthInfoStr(String encStr, int type);

	// set encrpty paswd type for glinkc decpt auth info 
	// type: 0 sha1   1 --- md5
	private final native void native_setEncPaswdType(int type);
	
	// set devId encrypt Type
	// type: GlinkEncryptClear = 2    // NO
	//   	 GlinkEncryptMaskSHA1 = 3 // SHA1
	//   	 GlinkEncryptMaskMD5  = 4  // MD5	 
	private final native void native_setDevEncType(String gid, int type);
	
	// 返回设备的goosrip	
	private final native String native_getDevGoosvr(String gid);

	private final native int native_setLocalIP(String localip);
	
	private final native void native_setNetworkType(int type, boolean connect);
	
	private final native void native_networkChangeTo(int type, boolean bConnected);
	
	private final native String native_parseAlarmInfo(String decData);
	
	// flag = 0 not print 
 	private final native void native_setPrintFlag(int flag);

 	private final native void native_setPackageName(String packageName);
	
	private final native void native_setAccountInfo(String account, String passwd);
 	private final native void native_setLanConnType(int flag); 
 	
 	private final native int native_getDevLbsSvrTime(String devId);
 	
	// set sdk Lbs type
 	private final native int native_setLbsType(int lbstype);
 	
	// 0  hc 
	// 1  ft
	private final native void native_setFwdFlag(int devForward);
	
	private final native void native_setHCFwdPreGid(String hcpreGid);
	
	// 0  hc单播
  	// 1-n 多播
	private final native void native_setFwdType(int type);
	
	private final native int native_lookUpState();
		
	private final native static int native_setNameserver(String nameserver);
	private final native static String native_getNameserver();
	
	private final native static String native_getGlnkIOVersion();
	private final native String native_getGlnkBuildDate();
	
	static private final native String native_getLBSAddr();

	/******* post event from native to java **********/
	@SuppressWarnings("unused")
	private static void postEventFromNative(Object service_ref, int what,
			int arg1, int arg2, Object obj) {
		
		// Native code passes back the WeakReference from native_setup; once the service has been
		// collected, get returns null and the event is dropped.
		GlnkService service = (GlnkService) ((WeakReference<?>) service_ref).get();
		if (service == null) {
			return;
		}

		if (service.mEventHandler != null) {
			// Copies what, arg1, arg2 and obj into a Message, so handling runs on EventHandler's
			// looper rather than the caller's thread.
			Message m = service.mEventHandler.obtainMessage(what, arg1, arg2, obj);
			service.mEventHandler.sendMessage(m);
		}
	}
};
