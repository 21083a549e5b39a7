/*
 * Exposes one client object whose methods hand each call to the GlnkService singleton, adding only
 * a few input guards and the parsing of two server replies. A static initializer loads the native
 * libraries when the class is first used; if a load fails, getInstance returns null, so the
 * service can't be reached through this class. The client and the service are created together.
 * release tears down the service before clearing the client, so the next getInstance builds a new
 * one. Both request methods follow one sequence: encode through the service, send through
 * Presenter, decode, then read the "re" field of the JSON reply.
 */
package glnk.client;

import android.app.Application;
import android.util.Log;

import glnk.io.GlnkService;
import glnk.io.OnDeviceStatusChangedListener;
import glnk.utils.Presenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * GlnkClient
 * 功能:作为GlnkService 的接口类
 * 所有的接口都直接转到GlnkService.getInstance().....
 * */
public class GlnkClient
{

	public static final int CLI_JALDEZO_TEST          = 1;
	public static final int CLI_PLANEX_JAPAN          = 2;
	public static final int CLI_TIANDI_FAGUO          = 3;
	public static final int CLI_HUACHUANG_LBS         = 4;
	public static final int CLI_COMELIT_LBS           = 5;
	public static final int CLI_JALDEZO_4_CONTINENTS  = 6;

	public static final int ENC_PWD_TYPE_NON	      = 0;//  不需要使用加密密码
	public static final int ENC_PWD_TYPE_BY_FUN       = 1;//  加密密码通过函数转换

	private static final String TAG = "GlnkClient";
	private static final String cVersion = "b110214";

	/**
	 * Starts true and is cleared only by the static initializer when a native library fails to
	 * load; getInstance and supported both read it.
	 */
	private static boolean bSpported = true;

	/**
	 * Copies the load result into GlnkService's own flag each time it is called, then returns it.
	 */
	public static boolean supported( )
	{
		GlnkService.bSpported = bSpported;
		return bSpported;
	}

	/**
	 * Libraries load in the listed order inside one try block, so the first UnsatisfiedLinkError
	 * skips all later loads and marks the class unsupported instead of letting the error escape
	 * class initialization.
	 */
	static
	{
		try
		{
			System.loadLibrary("avcodec");
			System.loadLibrary("avfilter");
			System.loadLibrary("avformat");
			System.loadLibrary("avutil");
			System.loadLibrary("swresample");
			System.loadLibrary("swscale");
			System.loadLibrary("avdevice");
			System.loadLibrary("postproc");
			System.loadLibrary("asp");
			System.loadLibrary("faad");
			System.loadLibrary("faac");
			System.loadLibrary("audioecho");
			System.loadLibrary("mp4Record");
			System.loadLibrary("glnkav");
		} catch (UnsatisfiedLinkError e )
		{
			e.printStackTrace( );
			Log.e("GlnkClient-Java", "UnsatisfiedLinkError");
			bSpported = false;
		}
	}

	/**
	 * Zero-length array used only as the monitor that guards instance.
	 */
	private static byte[] slock = new byte[0];
	private static GlnkClient instance = null;
	public static GlnkClient getInstance( )
	{

		// Checked outside the lock: after a failed native load no client is ever built and callers
		// get null.
		if ( bSpported == false )
			return null;

		// Creation is locked so concurrent first calls share one client.
		synchronized (slock )
		{
			if (instance == null )
				instance = new GlnkClient( );
		}
		return instance;
	}

	public GlnkService getGlnkService( )
	{
		return GlnkService.getInstance();
	}

	/**
	 * Touching GlnkService here makes its singleton exist as soon as the client does.
	 */
	private GlnkClient( )
	{
		GlnkService.getInstance();
	}

	public int init(Application app, String adminName, String appkey_ext, String userName, int userNameType, int nDataPort ) //初始化链接信息
	{
		// Only the application context is handed on, and the result is always 0 whatever the
		// service call does.
		GlnkService.getInstance().init(app.getApplicationContext(), adminName, appkey_ext, userName, userNameType, nDataPort);
		return 0;
	}

	public void setAppKey( String appKey_Ext )
	{
		GlnkService.getInstance().setAppKey(appKey_Ext);
	}

	public void setDoubleAudio( boolean bDoubleAudio )
	{
		GlnkService.getInstance().setDoubleAudio( bDoubleAudio );
	}

	public int getDevLbsSvrTime( String did )
	{
		return GlnkService.getInstance().getDevLbsSvrTime(did);
	}

	public void setAccountInfo( String adminName, String userName, String passward, int userNameType )
	{
		GlnkService.getInstance().setAccountInfo( adminName, userName, passward, userNameType );
	}

	public ArrayList<String> getAccountGidList( )
	{
		return GlnkService.getInstance().getAccountGidList ();
	}

	public int getAuthResult( )
	{
		return GlnkService.getInstance().getAuthResult ();
	}

	public void setAInfoAgain(String adminName, String userName, String passward, int userNameType )
	{
		GlnkService.getInstance().setAInfoAgain ( adminName, userName, passward, userNameType );
	}

	public void setAccountInfo(String userAdminName, String userName, String passward )
	{
		GlnkService.getInstance().setAccountInfo ( userAdminName, userName, passward );
	}

	public void setLanConnType( int nType )
	{
		GlnkService.getInstance().setLanConnType ( nType );
	}

	public void setHCFwdPreGid( String gidPre )
	{
		GlnkService.getInstance().setHCFwdPreGid(gidPre);
	}

	public int start( )
	{
		return GlnkService.getInstance().start();
	}

	/**
	 * 添加 gid 到 glnk 内核
	 *
	 * @param gid	设备 gid
	 */
	public int addGID( String gid )
	{
		// Shorthand for the full overload with empty info and zero for both linkUserType and
		// loginmode.
		return addGID( gid, "", (short)(0), (short)(0));
	}

	public int addGID( String gid, String info, short linkUserType, short loginmode)
	{
		// A null info becomes an empty string before reaching the service.
		if (info == null )
		{
			info = "";
		}
		return GlnkService.getInstance().addGID ( gid, info, linkUserType, loginmode );
	}

	public void removeGid(String gids )
	{
		;
	}

	public String openStAuthReq( String strConf, String version, String appid, String reserve, int unitype, int lanType, int vap )
	{
		// The parameters are first turned by the service's encStAuthInfoStr into the request body,
		// which replaces strConf.
		strConf = GlnkService.getInstance().encStAuthInfoStr ( strConf, version, appid, reserve, unitype, lanType, vap );
		String strResult;
		strResult = Presenter.requestStAuthReg ( strConf );
		// An empty reply returns "" here, whereas stAuthPwdChangeReq maps the same case to "-2".
		if ( strResult.equals( "" ) )
			return "";

		// Length 0 is passed for the reply; a null result, which includes the case where no client
		// instance exists, returns "-2".
		strResult = decStAuthInfoStr( strResult, 0 );
		if ( strResult == null )
			return "-2";
		JSONTokener jsonParser;
		jsonParser = new JSONTokener(strResult );
		JSONObject response;

		try {
			// Example: a decoded reply {"re":"0"} returns "0"; text that is not valid JSON or
			// lacks "re" raises JSONException and returns "-2".
			response = (JSONObject) jsonParser.nextValue( );
			return response.getString("re");
		} catch (JSONException e )
		{
			e.printStackTrace();
			return "-2";
		}
	}

	public String decStAuthInfoStr( String strResp, int strLen )
	{
		// instance is null after release(), so a reference kept past that point gets null here,
		// which both request methods turn into "-2".
		if ( instance == null )
			return null;
		return GlnkService.getInstance().decStAuthInfoStr( strResp, strLen );
	}

	public String stAuthPwdChangeReq( String oldPwd, String newPwd, String reserve, String appid )
	{
		// oldPwd is reused to hold the encoded request built from all four arguments.
		oldPwd = GlnkService.getInstance().encStAuthPwdInfoStr ( oldPwd, newPwd, reserve, appid );
		String result = Presenter.requestStAuthPwdChange ( oldPwd );
		if ( result.equals( "" ) )
			return "-2";
		// Decoding goes through the singleton rather than this object, so it yields null once
		// release() has run.
		result = getInstance( ).decStAuthInfoStr(result, 0);
		if ( result == null )
			return "-2";
		JSONTokener jsonParser;
		jsonParser = new JSONTokener(result);
		JSONObject jsonObject;
		try {
			jsonObject = (JSONObject) jsonParser.nextValue();
			return jsonObject.getString("re");
		} catch (JSONException e )
		{
			e.printStackTrace();
			return "-2";
		}
	}

	public void addVasId( int vasid )
	{
		GlnkService.getInstance().addVasId( vasid );
	}

	public void setSdkLan(boolean bEn )
	{
		GlnkService.getInstance().setSdkLan( bEn );
	}

	public void setSdkLan2( int lan )
	{
		GlnkService.getInstance().setSdkLan2( lan );
	}

	public void setEncPaswdType( int enc )
	{
		GlnkService.getInstance().setEncPaswdType( enc );
	}

	public void setDevEncType( String gid, int encType )
	{
		GlnkService.getInstance().setDevEncType( gid, encType );
	}

	public String getGoosvrIp( String gid )
	{
		// Null or empty input returns null without calling the service.
		if (gid == null || gid.isEmpty() )
			return null;
		return GlnkService.getInstance().getGoosvrIp ( gid );
	}

	public String parseAlarmInfo( String alarmInfo )
	{
		// Same null-or-empty guard as getGoosvrIp.
		if ( alarmInfo == null || alarmInfo.isEmpty() )
			return null;
		return GlnkService.getInstance().parseAlarmInfo( alarmInfo );
	}

	public void setPrintFlag( int flag )
	{
		GlnkService.getInstance().setPrintFlag(flag);
	}

	public void setFwdFlag( int flag )
	{
		GlnkService.getInstance().setFwdFlag( flag );
	}

	public void setFwdType( int flag )
	{
		GlnkService.getInstance().setFwdType( flag );
	}

	public int setCliLbsType( int flag )
	{
		return GlnkService.getInstance().setCliLbsType( flag );
	}

	public void setOnDeviceStatusChangedListener( OnDeviceStatusChangedListener listener )
	{
		GlnkService.getInstance().setOnDeviceStatusChangedListener( listener );
	}

	public int setNeedKeepHole( boolean bNeedKH )
	{
		return GlnkService.getInstance().setNeedKeepHole( bNeedKH );
	}

	public void networkChange( )
	{
		GlnkService.getInstance().networkChange();
	}

	public void release( )
	{
		// The service is released first, whether or not this client is still the registered
		// instance.
		GlnkService.getInstance().release();

		synchronized (slock )
		{
			// A repeated release returns here; otherwise clearing instance lets the next
			// getInstance build a fresh client, while bSpported keeps its value.
			if (instance == null )
			{
				return ;
			}
			instance = null;
		}
	}

	public int setStatusAutoUpdate( boolean bUpdate )
	{
		// Passes a fixed 60000 as the service's second argument.
		return GlnkService.getInstance().setStatusAutoUpdate( bUpdate, 60000 );
	}

	public static final String getGlnkCVersion( )
	{
		// Joins the service's IO version and cVersion with a hyphen, e.g. an IO version "X" yields
		// "X-b110214".
		return String.format("%s-%s", GlnkService.getGlnkIOVersion(), cVersion );
	}

	public static final String getGlnkBuildDate( )
	{
		// Though static, this goes through the service singleton instance rather than a static
		// service method.
		return GlnkService.getInstance().getGlnkBuildDate( );
	}
}
