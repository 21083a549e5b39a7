/*
 * Wraps the app's account, device, login and cloud-storage server calls. Each network method
 * builds a request body through JsonGenerator or a RegisteredModel, posts it through HttpUtil or a
 * fresh OkHttpClient, and maps the server's "re" or error code onto callback methods, Handler
 * messages or string resource ids. The login paths share anaylsLoginResult: on success it sorts
 * the returned device list by name, replaces the local DeviceInfo table and writes login state
 * into Constants and preferences. Several methods write the static fields info and returnString,
 * so these hold whichever response was parsed last. Cloud-storage queries RC4-encrypt and then
 * Base64-encode their request with RC4KEY, and the blocking variants reverse both steps on the
 * reply.
 */
package com.pritevo.anycam.api.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRecordDevice;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRentInfo;
import com.pritevo.anycam.activity.payItem.tle.TleInfoBean;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.model.impl.RegisteredModel;
import com.pritevo.anycam.protocol.login.UserInfo;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.PhoneInfoUtils;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要维护程序中返回码的解析和使用
 */
public class returnCodeResolve {
	private static final String JSON_UA = "ua";
	private static final String JSON_WTOKEN = "wtoken";

	/**
	 * Used both to encrypt the cloud-storage request and to decrypt its reply; RC4 decryption is
	 * the same keystream operation as encryption, so both directions must use this one value.
	 */
	private static final String RC4KEY = "RC4_KEY_PLACEHOLDER";

	public static boolean isNetError = false;

	static JsonGenerator generator = JsonGenerator.getInstance();// 代码中的第一个生成JSON对象，下面所有的生成JSON对象都简写为：generator.***
	/**
	 * Raw reply of the blocking deviceadd overload; being static, each call overwrites it.
	 */
	static String returnString;
	/**
	 * Last parsed MessageInfo, assigned by the device and login callbacks and by the blocking add;
	 * read it only right after the assignment in the same callback, since any later call replaces
	 * it.
	 */
	static MessageInfo info;
	JSONObject stripObject;
	static String TAG = "returnCodeResolve";
	/**
	 * 使用登陆账号上传头像。
	 * 
	 * @param phone
	 * @param head
	 * @param fileExt
	 * @param httpResult
	 * 
	 */
	public static void uploadHead(String phone, String head, String fileExt, HttpUtil.IGetHttpResult httpResult) {
		String json = generator.upload_head(phone, head, fileExt);
		// The endpoint path is looked up in Constants.addrMap by key and appended to ServerURL;
		// the reply goes to httpResult without being examined here.
		new HttpUtil().postBody(Constants.ServerURL + Constants.addrMap.get(Constants.UPLOAD_HEAD), json, httpResult);
	}

	/**
	 * Registers an account that includes a phone number. registerFail reasons: 0 for a network
	 * failure, 2 for a reply that cannot be decoded or parsed, the HTTP status for a non-200
	 * response, and otherwise the server's own "re" value.
	 */
	public static void register(String account, String password, String securityAn, String securityQu, String phoneNumber, Context context, final RegisterCallBack callBack) {
		OkHttpClient client = new OkHttpClient()
				.newBuilder()
				.build();
		RegisteredModel registeredModel = new RegisteredModel(account, password, PhoneInfoUtils.getPhoneToken(context), "3", PhoneInfoUtils.getLanguageType(context), securityQu, securityAn, phoneNumber);
		String json = JsonGenerator.getInstance().getRegisteredPhoneJson(registeredModel);
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
		Request request = new Request.Builder()
				.url(Constants.ServerURL + "/reg.php")
				.method("POST", body)
				.addHeader("Content-Type", "text/plain")
				.build();
		// enqueue runs both callbacks on OkHttp's background thread, so RegisterCallBack
		// implementations must switch to the UI thread themselves before touching views.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callBack == null) {
					return;
				}
				callBack.registerFail(0);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (callBack != null) {
					if (response.code() == 200) {
						try {
							// body().string() reads the whole body and closes it, so it may be
							// called only once per response.
							String result = response.body().string();
							RC4_Base64_encode_decode de = new RC4_Base64_encode_decode();
							// The reply arrives RC4/Base64 encoded and decodes to JSON text; a
							// malformed reply makes the JSONObject constructor or getInt throw,
							// and the catch reports that as reason 2.
							String json = de.decode(result);
							JSONObject object = new JSONObject(json);
							int re = object.getInt("re");
							// Both 1 and 5 are accepted as a successful registration; any other
							// value, e.g. 3, reaches registerFail(3).
							if (re == 1 || re == 5) {
								callBack.registerSuccess();
							} else {
								callBack.registerFail(re);
							}

						} catch (Exception e) {
							callBack.registerFail(2);
						}
					} else {
						// A non-200 body is never read, so the response is closed explicitly
						// before its status code is reported as the reason.
						response.close();
						callBack.registerFail(response.code());
					}
				}

			}
		});
	}

	/**
	 * 注册账号。
	 *
	 * @param account  注册的账号
	 * @param password 注册的密码
	 * @param securityAn
	 * @param securityQu
	 * @param context
	 * @param callBack 回调
	 */
	public static void register(String account, String password, String securityAn, String securityQu, Context context, final RegisterCallBack callBack) {
		// Same flow and failure reasons as the phone-number overload, but the model is built
		// without a phone number and serialized with getRegisteredJson.
		OkHttpClient client = new OkHttpClient()
				.newBuilder()
				.build();
		RegisteredModel registeredModel = new RegisteredModel(account, password, PhoneInfoUtils.getPhoneToken(context), "3", PhoneInfoUtils.getLanguageType(context), securityQu, securityAn);
		String json = JsonGenerator.getInstance().getRegisteredJson(registeredModel);
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
		Request request = new Request.Builder()
				.url(Constants.ServerURL + "reg.php")
				.method("POST", body)
				.addHeader("Content-Type", "text/plain")
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callBack == null) {
					return;
				}
				callBack.registerFail(0);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (callBack != null) {
					if (response.code() == 200) {
						try {
							String result = response.body().string();
							RC4_Base64_encode_decode de = new RC4_Base64_encode_decode();
							String json = de.decode(result);
							JSONObject object = new JSONObject(json);
							int re = object.getInt("re");
							if (re == 1 || re == 5) {
								callBack.registerSuccess();
							} else {
								callBack.registerFail(re);
							}
						} catch (Exception e) {
							callBack.registerFail(2);
						}
					} else {
						response.close();
						callBack.registerFail(response.code());
					}
				}

			}
		});
	}
	/**
	 * 修改账号密码。
	 * 
	 * @param oldPassword
	 * @param newPassword
	 * @param userInfo
	 * @param ua
	 * @param httpresult
	 */
	public static void resetPassword(String oldPassword, String newPassword, User userInfo, String ua, HttpUtil.IGetHttpResult httpresult) {
		// modify_userinfo sends the whole profile along with both passwords, so every profile
		// field is copied from userInfo; null fields become empty strings, except sex, which
		// becomes "0" through ifNull2.
		String json = generator.modify_userinfo(ua, oldPassword, newPassword, ifNull(userInfo.getOpenid()), ifNull(userInfo.getNickname()), ifNull2(userInfo.getSex()), ifNull(userInfo.getProvince()), ifNull(userInfo.getCity()), ifNull(userInfo.getCountry()), ifNull(userInfo.getHeadimgurl()));

		new HttpUtil().postBody(Constants.ServerURL + Constants.addrMap.get(Constants.USER_INFO_POST), json, httpresult);
	}

	/**
	 * Turns null into an empty string so the JSON builder never receives null; non-null values,
	 * including empty ones, pass through unchanged.
	 */
	public static String ifNull(String str) {
		if (str == null) {
			return "";
		}
		return str;

	}
	
	/**
	 * Like ifNull but substitutes "0"; it is used for the sex field.
	 */
	public static String ifNull2(String str) {
		if (str == null) {
			return "0";
		}
		return str;

	}

	/**
	 * 通过账号获取账号信息。
	 * 
	 * @param ua
	 * @param httpResult
	 */
	public static void getuserInfo(String ua, HttpUtil.IGetHttpResult httpResult) {
		String json = generator.user_info(ua);
		new HttpUtil().postBody(Constants.ServerURL + Constants.addrMap.get(Constants.USER_INFO), json, httpResult);
	}

	/**
	 * 删除设备。
	 * 
	 * @param ua
	 * @param devno
	 * @param dtype
	 * @param callBack
	 */
	public static void devicedelete(String ua, String devno, String dtype, final DeviceOptionsCallBack callBack) {

		String json = generator.device_del(ua, devno, dtype);

		new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_DEL), json, new HttpUtil.IGetHttpResult() {

			@Override
			public void onGetHttpResult(String result) {
				// Only error code "1" counts as success. The null check runs before
				// Integer.valueOf, so a reply without a code goes to OptionFailed.
				info = generator.device_del_response(result);
				if (info.getErrCode() != null && Integer.valueOf(info.getErrCode()) == 1) {
					callBack.OptionSuccess();
				} else {
					callBack.OptionFailed();
				}
			}
		});

	}

	/**
	 * 删除设备。
	 * 
	 * @param ua
	 * @param devno
	 * @param dtype
	 * @param result
	 */
	public static void devicedelete(String ua, String devno, String dtype, HttpUtil.IGetHttpResult result) {

		String json = generator.device_del(ua, devno, dtype);

		// This overload does no parsing: the caller receives the raw reply and must interpret the
		// error code itself.
		new HttpUtil().postBody(Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_DEL), json, result);

	}

	/**
	 * 添加设备。
	 * 
	 * @param ua
	 * @param devno
	 * @param devname
	 * @param devpwd
	 * @param gidType
	 * @param request
	 */
	public static void deviceadd(
			String ua, String devno, String devname, String devpwd, String gidType,
			final RequestStringCodeCallBack<MessageInfo> request) {
		// gwFlag becomes "1" when the device number contains "gw" in any letter case, e.g.
		// "GW1234" gives "1" and "AB1234" gives "0".
		String gwFlag = "0";
		if (devno.toLowerCase().contains("gw")) {
			gwFlag = "1";
		}
		// This overload always sends "admin" as the device user; the other literal fields are sent
		// unchanged.
		String json = generator.device_add(ua, devno, devname, "admin", devpwd, "1", gwFlag, "0", gidType);

		new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_ADD), json, new HttpUtil.IGetHttpResult() {
			@Override
			public void onGetHttpResult(String result) {
				info = generator.device_add_response(result);
				Log.i("deviceadd", info.toString());
				int resId = R.string.add_device_fail_other;// 设备添加失败
				// A reply with no error code reports the generic failure string kept in resId.
				if (info.getErrCode() == null) {
					request.onHttpResultError(resId);
					return;
				}
				// Only "1" reaches onHttpResultCallback, together with the parsed info. Every
				// other code picks a message resource for onHttpResultError: "6" gives
				// already_add, "7" and "8" both give no_permission_toadd, and any unlisted code
				// gives device_add_fail.
				switch (info.getErrCode()) {
					case "1":
						resId = R.string.add_device_success;
						request.onHttpResultCallback(info, resId);
						break;
					case "2":
						resId = R.string.add_device_fail;
						request.onHttpResultError(resId);
						break;
					case "4":
						resId = R.string.device_not_exist;
						request.onHttpResultError(resId);
						break;
					case "6":
						resId = R.string.already_add;
						request.onHttpResultError(resId);
						break;
					case "7":
					case "8":
						resId = R.string.no_permission_toadd;
						request.onHttpResultError(resId);
						break;
					default:
						resId = R.string.device_add_fail;
						request.onHttpResultError(resId);
						break;
				}
			}
		});
	}

	/**
	 * Blocking overload: HttpUtil.post returns the reply string, so this must run off the main
	 * thread. It reports through handler: what 999 when the reply has no code, what 3 with info on
	 * success, and what 4 with the localized failure text otherwise; when a code is present it
	 * then toasts the chosen message on the UI thread.
	 */
	public static void deviceadd(final AppActivity activity, String ua, String devno, String devname, String user,
			String devpwd, String gidType, Handler handler) {
		String gwFlag = "0";
		if (devno.toLowerCase().contains("gw")) {
			gwFlag = "1";
		}
		String json = generator.device_add(ua, devno, devname, user, devpwd, "1", gwFlag, "0", gidType);

		returnString = new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.DEVICE_ADD), json);
		info = generator.device_add_response(returnString);
		Log.i("deviceadd", info.toString());
		if (info.getErrCode() == null) {
			// No toast and no dialog dismissal happen on this path; the handler must deal with
			// what 999 by itself.
			handler.obtainMessage(999).sendToTarget();
			return;
		}
		int resId = R.string.add_device_fail_other;// 设备添加失败
		switch (info.getErrCode()) {
			case "1":
				ULog.d(TAG, " deviceadd 111 = ");
				resId = R.string.add_device_success;
				Message message = handler.obtainMessage();
				message.what = 3;
				message.obj = info;
				handler.sendMessage(message);
				break;
			case "2":
				resId = R.string.add_device_fail;
				break;
			case "4":
				resId = R.string.device_not_exist;
				break;
			case "6":
				resId = R.string.already_add;
				break;
			case "7":
			case "8":
				resId = R.string.no_permission_toadd;
				break;
			default:
				resId = R.string.device_add_fail;
				break;
		}
		// Every non-success code posts what 4 carrying the resolved string, so the handler
		// receives text rather than a resource id.
		if (!info.getErrCode().equals("1")){
			Message message = handler.obtainMessage();
			message.what = 4;
			message.obj = GlnkApplication.getApp().getString(resId);
			handler.sendMessage(message);
		}
		// Copied into finals so the Runnable uses this call's values even if another call replaces
		// the static info before the Runnable runs.
		final int resIdtmp = resId;
		final String errCodeTmp = info.getErrCode();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.show(resIdtmp);
				// On success the toast is the only UI effect; the progress dialog is dismissed
				// only on failure.
				if ("1".equals(errCodeTmp)) {
					return;
				}
				DialogUtil.dismissDialog();
			}
		});
	}

	/**
	 * 登录成功后保存login不再开启引导界面
	 * 
	 * @param context
	 */
	protected static void setGuide_no(Context context) {
		// 不是第一次打开应用程序
		SharedPreferences preferences = context.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		// Writes isFirstIn=false to the private first_pref file; apply saves to disk in the
		// background, so this returns without waiting for the write.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		editor.apply();
	}

	/**
	 * Codes 101–105 are local; any other value passed to LoginFailed is the server's own error
	 * code, parsed as an integer from its reply.
	 */
	public static interface LoginIsSameTokenRequestCallBack {
		void LoginFailed(int reason);  // 101:网络异常;102:后台返回null;103:数据异常;104:数据问题;105:其他错误;

		void LoginSuccess(User loginResultInfo);

		void LoginWithTwoToken(String token, String token2);
	}

	/**
	 * Fetches the account's user info and decides whether this phone already owns the stored
	 * token. A mismatch is not an error: LoginWithTwoToken gets both this phone's token and the
	 * stored one so the caller can choose.
	 */
	public static void login_isSameToken(String ua, final LoginIsSameTokenRequestCallBack callBack) {
		String json = JsonGenerator.getInstance().user_info(ua);

		OkHttpClient client = new OkHttpClient()
				.newBuilder()
				.build();
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
		Request request = new Request.Builder()
				.url(Constants.ServerURL + Constants.addrMap.get(Constants.USER_INFO))
				.method("POST", body)
				.addHeader("Content-Type", "text/plain")
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callBack.LoginFailed(101);  // 101:网络异常
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.code() == 200) {// 解析数据，成功跳转主页面
					String result = response.body().string();
					// An empty body is reported as 102 before any parsing is tried.
					if (result == null || TextUtils.isEmpty(result)) {
						callBack.LoginFailed(102); // 102:后台返回null;
						return;
					}
					MessageInfo infoServer = JsonGenerator.getInstance().get_userInfo_response(result);
					if (infoServer.getErrCode() == null) {
						callBack.LoginFailed(103); // 103:数据异常;
						return;
					}
					// Any code other than "1" is parsed and forwarded as is, e.g. "3" leads to
					// LoginFailed(3).
					switch (infoServer.getErrCode()) {
						case "1":
							User loginResultInfo = (User) infoServer.getBean1();
							if (loginResultInfo != null) {
								String token = loginResultInfo.getStoken(); // 数据库存的token
								String phoneToken = GlnkApplication.getApp().getPhoneimei();
								// Both sides pass through Constants.cleanErrStr and are compared
								// ignoring case; a stored token that equals ua also counts as a
								// match.
								if (Constants.cleanErrStr(token).equalsIgnoreCase(Constants.cleanErrStr(phoneToken)) ||
										Constants.cleanErrStr(token).equalsIgnoreCase(ua)) {
									callBack.LoginSuccess(loginResultInfo);
								} else {
									callBack.LoginWithTwoToken(GlnkApplication.getApp().getPhoneimei(), loginResultInfo.getStoken());
								}
							} else {
								callBack.LoginFailed(104); // 104:数据问题;
							}
							break;
						default:
							int errorCode = Integer.parseInt(infoServer.getErrCode());
							callBack.LoginFailed(errorCode);
							break;
					}
				} else {
					response.close();
					callBack.LoginFailed(105); // 105:其他错误;
				}
			}
		});
	}

	/**
	 * 微信自动登录调用的接口
	 *
	 * @param language
	 * @param weChatUserInfo
	 * @param username
	 * @param receiver
	 */
	public static void loginfast(String language, UserInfo weChatUserInfo, String username, final LoginProgressReceiver receiver) {
		// startLogin runs before the request and endLogin after every outcome. loginFail(2) covers
		// an empty or unparsable reply and any thrown exception; loginFail(1) covers any server
		// code other than 1, 4 or 5.
		receiver.startLogin();
		String json = generator.user_login_third(username, weChatUserInfo, JsonGenerator.LoginFlag.RELOGIN, language,
				GlnkApplication.getApp(), GlnkApplication.getApp().getString(R.string.ali_app_key));
		new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.USER_LOGIN), json, new HttpUtil.IGetHttpResult() {

			@Override
			public void onGetHttpResult(String result) {
				if (result == null || TextUtils.isEmpty(result)) {
					receiver.loginFail(2);
					receiver.endLogin();
					return;
				}

				info = generator.user_login_response(result);

				if (null == info) {
					receiver.loginFail(2);
					receiver.endLogin();
					return;
				}
				try {
					// A null error code makes the string switch throw a NullPointerException,
					// which the outer catch reports as loginFail(2).
					switch (info.getErrCode()) {
						case "1":
						case "4":
						case "5":
							ArrayList<DeviceInfo> listDevice = (ArrayList<DeviceInfo>) info.getBean1();

							if (listDevice != null) {
								// Sorts by devname with String.compareTo, which is case-sensitive,
								// so "Cam" sorts before "cam" because 'C' (67) is less than 'c'
								// (99).
								Collections.sort(listDevice, new Comparator<DeviceInfo>() {

									@Override
									public int compare(DeviceInfo j1, DeviceInfo j2) {
										return j1.getDevname().compareTo(j2.getDevname());
									}
								});

								Constants.listServer = listDevice;
							}

							DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);

							// The local DeviceInfo table is emptied and then refilled with the
							// server list, so afterwards it holds only the devices from this
							// reply.
							db.deleteAll(DeviceInfo.class);
							db.saveAll(listDevice);

							Constants.listServer = listDevice;
							// This path stores signflag "1" and saves the username with an empty
							// password; anaylsLoginResult stores "0" instead.
							com.pritevo.anycam.utils.UserInfo.saveLastSignflag("1", GlnkApplication.getApp());
							com.pritevo.anycam.utils.UserInfo.saveLastUser(username, "", GlnkApplication.getApp());
							setGuide_no(GlnkApplication.getApp());// 登录成功后保存login不再开启引导界面
							Constants.userName = username;
							Constants.HasLogin = true;
							com.pritevo.anycam.utils.UserInfo.saveLoginState(true, GlnkApplication.getApp());
							
							// loginSuccess receives the User from bean2 and runs before endLogin,
							// so receivers see the success before the end of the login.
							receiver.loginSuccess((User) info.getBean2()); // 登陆成功

							JSONObject keyObject = new JSONObject();
							
							try {
								keyObject.put("账户", username);
								keyObject.put("登录方式", "微信登录");
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							receiver.endLogin();
							break;
						default:
							receiver.loginFail(1);
							receiver.endLogin();
							break;

					}
				} catch (Exception e) {
					receiver.loginFail(2);
					receiver.endLogin();
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * The login methods here call startLogin first, then loginSuccess or loginFail, then endLogin;
	 * the OkHttp-based ones call them on a background thread.
	 */
	public static interface LoginProgressReceiver {

		void startLogin();

		void endLogin();

		void loginSuccess(User netUserInfo);

		void loginFail(int errCode);
	}

	/**
	 * 手机号码+密码登陆请求
	 * @param phoneNum 手机号码
	 * @param language 语言
	 * @param password 密码
	 */
	public static void login_phone_password(final String phoneNum, String language, String password, final LoginProgressReceiver receiver) {
		// receiver may be null here; every callback on it is guarded, so the call can run without
		// feedback.
		if (receiver != null) {
			receiver.startLogin();
		}
		String json = generator.user_phone_password_login(phoneNum, password, language, GlnkApplication.getApp().getString(R.string.ali_app_key));
		OkHttpClient client = new OkHttpClient()
				.newBuilder()
				.build();
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
		Request request = new Request.Builder()
				.url("https://app.login.example/sign.php")
				.method("POST", body)
				.addHeader("Content-Type", "text/plain")
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (receiver != null) {
					// A transport failure is reported as code 3, the same code anaylsLoginResult
					// uses for an unlisted server code.
					receiver.loginFail(3);
					receiver.endLogin();
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read before the status is checked because anaylsLoginResult needs
				// both the code and the text.
				String result = response.body().string();
				anaylsLoginResult(response.code(), result, receiver);
			}
		});
	}

	/**
	 * 手机号码+验证码 登陆请求
	 * @param phoneNum 手机号码
	 * @param language 语言
	 * @param vcode    验证码
	 */
	public static void login(String phoneNum, String language, String vcode, final LoginProgressReceiver receiver) {
		// Same flow as login_phone_password; only the request JSON differs, carrying the
		// verification code instead of a password.
		if (receiver != null) {
			receiver.startLogin();
		}
		String json = generator.user_login_phone_vcode(phoneNum, vcode, language, GlnkApplication.getApp().getString(R.string.ali_app_key));
		OkHttpClient client = new OkHttpClient()
				.newBuilder()
				.build();
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
		Request request = new Request.Builder()
				.url("https://app.login.example/sign.php")
				.method("POST", body)
				.addHeader("Content-Type", "text/plain")
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (receiver != null) {
					receiver.loginFail(3);
					receiver.endLogin();
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				anaylsLoginResult(response.code(), result, receiver);

			}
		});
	}

	/**
	 * Maps a login reply onto receiver codes: 2 for a non-200 status, an empty or unparsable
	 * reply, server code "-7" or any thrown exception; 6 for code "6"; 3 for any other unlisted
	 * code; and codes "1", "4" and "5" are treated as success.
	 */
	private static void anaylsLoginResult(int code, String result, final LoginProgressReceiver receiver) {
		if (code == 200) {
			if (result == null || TextUtils.isEmpty(result)) {
				if (receiver != null) {
					receiver.loginFail(2);
					receiver.endLogin();
				}
				return;
			}
			info = generator.user_login_response(result);
			if (null == info) {
				if (receiver != null) {
					receiver.loginFail(2);
					receiver.endLogin();
				}
				return;
			}
			try {
				switch (info.getErrCode()) {
					case "-7":
						if (receiver != null) {
							receiver.loginFail(2);
							receiver.endLogin();
						}
						break;
					case "6":
						if (receiver != null) {
							receiver.loginFail(6);
							receiver.endLogin();
						}
						break;
					case "1":
					case "4":
					case "5":
						ArrayList<DeviceInfo> listDevice = (ArrayList<DeviceInfo>) info.getBean1();

						if (listDevice != null) {
							Collections.sort(listDevice, new Comparator<DeviceInfo>() {

								@Override
								public int compare(DeviceInfo j1, DeviceInfo j2) {
									return j1.getDevname().compareTo(j2.getDevname());
								}
							});

							Constants.listServer = listDevice;
						}

						DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);

						// Replaces all stored DeviceInfo rows with the server list, the same as
						// the loginfast path.
						db.deleteAll(DeviceInfo.class);
						db.saveAll(listDevice);

						com.pritevo.anycam.utils.UserInfo.saveLastSignflag("0", GlnkApplication.getApp());
						setGuide_no(GlnkApplication.getApp());// 登录成功后保存login不再开启引导界面
						// userName is taken from Constants.langtaouserInfo rather than from the
						// login input, so that object must already be set before a successful
						// reply arrives.
						Constants.userName = Constants.langtaouserInfo.getUserId();
						Constants.HasLogin = true;
						com.pritevo.anycam.utils.UserInfo.saveLoginState(true, GlnkApplication.getApp());
						if (receiver != null) {
							receiver.loginSuccess((User) info.getBean2());
							receiver.endLogin();
						}
						break;
					default:
						if (receiver != null) {
							receiver.loginFail(3);
							receiver.endLogin();
						}
						break;

				}
			} catch (Exception e) {
				if (receiver != null) {
					receiver.loginFail(2);
					receiver.endLogin();
				}
				e.printStackTrace();
			}
		} else {
			if (receiver != null) {
				receiver.loginFail(2);
				receiver.endLogin();
			}
		}
	}

	/**
	 * 登录
	 * 
	 * @param user     :用户名
	 * @param password :登录密码
	 * @param flag     :登陆标志
	 * @param language
	 * @param receiver
	 */
	public static void login(String user, String password, JsonGenerator.LoginFlag flag, String language, final LoginProgressReceiver receiver) {
		if (receiver != null) {
			receiver.startLogin();
		}
		String json = generator.user_login(user, password, flag, language, GlnkApplication.getApp().getString(R.string.ali_app_key));
		OkHttpClient client = new OkHttpClient()
				.newBuilder()
				.build();
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);
		Request request = new Request.Builder()
				.url("https://app.login.example/sign.php")
				.method("POST", body)
				.addHeader("Content-Type", "text/plain")
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (receiver != null) {
					receiver.loginFail(3);
					receiver.endLogin();
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				anaylsLoginResult(response.code(), result, receiver);
				// Runs for every response, including failed logins, after anaylsLoginResult has
				// already called the receiver.
				com.pritevo.anycam.utils.UserInfo.saveLastUser(user, password, GlnkApplication.getApp());// 保存最后一次登录的账号和密码
			}
		});
    }


	/**
	 * 保存相机云录相设备的信息
	 * @param jsonObject
	 */
	private static void saveCloudRecordDeviceInfo(JSONObject jsonObject) {
		// Unlike saveCloudRentInfos, this keeps existing rows and inserts or updates the parsed
		// ones; the db is closed in finally even after a DbException.
		DbUtils db = DbUtils.create(GlnkApplication.getApp().getApplicationContext(), GlnkApplication.upgradeListener);
		try {
			ArrayList<CloudRecordDevice> infos = generator
					.getCloudRecordDeviceInfoList(jsonObject);
			if (infos != null && !infos.isEmpty()) {
				db.saveOrUpdateAll(infos);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 保存购买云录相服务信息到本地
	 * @param jsonObject
	 */
	public static void saveCloudRentInfos(JSONObject jsonObject) {
		DbUtils db = DbUtils.create(GlnkApplication.getApp().getApplicationContext(), GlnkApplication.upgradeListener);
		try {
			// The stored rent rows are deleted only when the server list is non-empty, so an empty
			// or unparsable reply keeps the previous records.
			ArrayList<CloudRentInfo> rentInfos = generator.getCloudRentInfos(jsonObject);
			if (rentInfos != null && !rentInfos.isEmpty()) {
				int size = rentInfos.size();
				if (size > 0) {
					db.deleteAll(CloudRentInfo.class);
				}
				for (int i = 0; i < size; i++) {
					db.saveOrUpdate(rentInfos.get(i));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 通过HttpResult查询相机云录相存储信息
	 * @param devno 设备号
	 * @param httpResult 回调
	 */
	public static void queryDeviceCloudStorageInfo(String devno,final HttpUtil.IGetHttpResult httpResult){
		// The request is the JSON {ua, devno}, RC4-encrypted with RC4KEY and then Base64-encoded.
		// The callback parses result as JSON and calls httpResult only when re is "1"; any other
		// code or a JSONException produces no callback.
		JSONObject json = JsonGenerator.getInstance().create(new String[]{"ua", "devno"}, new String[]{Constants.userName, devno});
		new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.QUERY_STORAGE), new String(Base64.encode(RC4Test.RC4(json.toString().getBytes(), RC4KEY))),
				new HttpUtil.IGetHttpResult() {
					@Override
					public void onGetHttpResult(String result) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(result);
							String re = jsonObject.optString("re");
							if (null != re && !re.equals("")) {
								if (re.equals("1")) {
									saveCloudRecordDeviceInfo(jsonObject);
									httpResult.onGetHttpResult(result);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 通过handler查询相机云录存储信息
	 * @param devno 设备号
	 * @param handler 主线程回调
	 */
	public static void queryDeviceCloudStorageInfo(String devno, final Handler handler) {
		// Blocking overload: it sends the empty message what 1 only when re is "1". An empty
		// reply, another code or bad JSON sends nothing, so the handler must not assume a message
		// will arrive.
		JSONObject json = JsonGenerator.getInstance().create(new String[]{"ua", "devno"}, new String[]{Constants.userName, devno});
		String result = new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.QUERY_STORAGE), new String(Base64.encode(RC4Test.RC4(json.toString().getBytes(), RC4KEY))));
		JSONObject jsonObject;
		if (!result.equals("")) {
			// Reverses the request encoding: Base64-decode the reply, then run RC4 with the same
			// key to get the JSON text.
			String ret = new String(RC4Test.RC4(Base64.decode(result.getBytes()), RC4KEY));
			try {
				jsonObject = new JSONObject(ret);
				String re = jsonObject.optString("re");
				if (null != re && !re.equals("")) {
					if (re.equals("1")) {
						saveCloudRecordDeviceInfo(jsonObject);
						handler.sendEmptyMessage(1);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询相机云录存储信息
	 * @param devno 设备号
	 */
	public static void queryDeviceCloudStorageInfo(String devno) {
		// Same blocking flow as the Handler overload, but it only saves the device records and
		// signals nothing.
		JSONObject json = JsonGenerator.getInstance().create(new String[]{"ua", "devno"}, new String[]{Constants.userName, devno});
		String result = new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.QUERY_STORAGE), new String(Base64.encode(RC4Test.RC4(json.toString().getBytes(), RC4KEY))));
		JSONObject jsonObject;
		if (!result.equals("")) {
			String ret = new String(RC4Test.RC4(Base64.decode(result.getBytes()), RC4KEY));
			try {
				jsonObject = new JSONObject(ret);
				String re = jsonObject.optString("re");
				if (null != re && !re.equals("")) {
					if (re.equals("1")) {
						saveCloudRecordDeviceInfo(jsonObject);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询4G卡实时信息
	 * @param cardNo
	 * @param callback
	 */
	public static void query4GCardStatus(String cardNo, final RequestCallback<TleInfoBean> callback) {
		// Posts to the separate ServerURLTle host. A reply with re "-7" reports the server's msg;
		// any other reply is mapped whole onto TleInfoBean by Gson; any exception, including a
		// Gson parse error, reports its message through onHttpResultError.
		String jsonUrl = generator.queryTleInfo(cardNo);
		new HttpUtil().post(Constants.ServerURLTle + Constants.addrMap.get(Constants.TLE_QUERY_CARD_STATUS),
				jsonUrl, new HttpUtil.IGetHttpResult() {
					@Override
					public void onGetHttpResult(String result) {
						try {
							Log.i(TAG, "result is " + result);
							String errCode = JsonGenerator.getInstance().getString(result, "re");
							if (!TextUtils.isEmpty(errCode) && "-7".equals(errCode)) {
								callback.onHttpResultError(JsonGenerator.getInstance().getString(result, "msg"));
							} else {
								TleInfoBean tleInfoBean = new Gson().fromJson(result, TleInfoBean.class);
								callback.onHttpResultCallback(tleInfoBean);
							}
						} catch (Exception e) {
							callback.onHttpResultError(e.getMessage());
						}
					}
				});
	}

	/**
	 * Callers receive the reason scheme used by both register overloads: 0 for network, 2 for a
	 * decode or parse error, the HTTP status, or the server's re value.
	 */
	public static interface RegisterCallBack {
		public void registerSuccess();

		public void registerFail(int reason);
	}

	/**
	 * Used by the devicedelete overload that reports only success or failure, where success means
	 * error code "1".
	 */
	public static interface DeviceOptionsCallBack {

		public void OptionSuccess();

		public void OptionFailed();
	}
}
