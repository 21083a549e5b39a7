/*
 * Builds the request bodies the app sends to its account, device, media and cloud-storage
 * services, and parses their replies. Each builder fills an org.json JSONObject and passes its
 * text through the shared static RC4_Base64_encode_decode, usually with encode and, for a few
 * calls, with encode3 and a fixed key. Each parser first runs decode, then reads the JSON and
 * returns a MessageInfo holding the "re" code and any payload in bean1 or bean2. Login and
 * user-info parsing also overwrite the static Constants fields for the current user, and login
 * rewrites the cloud-record database table. The getsonTarget, getArrayTarget and get_JsonObject
 * helpers turn missing keys into empty values so that parsing can go on.
 */
package com.pritevo.anycam.api.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRecordDevice;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRentInfo;
import com.pritevo.anycam.api.bean.AroundDeviceInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.model.IRegistCodeModel;
import com.pritevo.anycam.api.model.IRegisteredModle;
import com.pritevo.anycam.protocol.login.UserInfo;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state, so one instance can build any number of requests; all encoding goes
 * through the static encode_decode field, which every instance shares.
 */
public class JsonGenerator {
	/**
	 * Set lazily by getInstance on its first call.
	 */
	private static JsonGenerator instance;
	private static final String TAG = "JsonGenerator";
	/**
	 * Sent as the "ptype" field by the login and registration builders; the same value is used for
	 * every request.
	 */
	private String phoneType = "3";
	public static enum ShareDeciveType{
		WechatShare,
		Allshare
	};
	/**
	 * user_login and user_login_third turn this into the "flag" field: LOGIN gives "1", GETINFO
	 * gives "2" and RELOGIN gives "3".
	 */
	public static enum LoginFlag {
		LOGIN, GETINFO, RELOGIN
	};

	private JsonGenerator() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call;
	 * there is no locking, so the check and the assignment are not atomic.
	 */
	public static JsonGenerator getInstance() {
		if (instance == null)
			instance = new JsonGenerator();
		return instance;
	}

	/**
	 * Used by every builder to encode request text and by every parser to decode reply text, so a
	 * change to it affects all requests and replies at once.
	 */
	public static RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();

	/**
	 * 用户头像上传
	 * 
	 * @param upload_head
	 * @return
	 */
	public MessageInfo response_upload_head(String upload_head) {
		// Decodes the reply and copies its "re" field into the error code. If decoding or parsing
		// fails, or "re" is missing, the exception is printed and a MessageInfo with no error code
		// set is returned.
		String result = encode_decode.decode(upload_head);
		MessageInfo msg = new MessageInfo();
		try {
			JSONObject json = new JSONObject(result);
			String re = json.getString("re");
			msg.setErrCode(re);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * 
	 * 删除用户及其对应下面的设备
	 * 
	 * @param strUser
	 * @param strPwd
	 */
	public String deleteUser(String strUser, String strPwd, int dtype) {
		// Built by string concatenation rather than through JSONObject, so dtype goes in as a bare
		// number: dtype 2 gives "user_type":2, while account and passwd are quoted strings. The
		// text is then encoded with encode3 and its own fixed key instead of with encode.
		String jsonStr = "{\"account\":\"" + strUser + "\",\"passwd\":\""
				+ strPwd + "\",\"user_type\":" + dtype + "}";
		return encode_decode.encode3(jsonStr, "DELETE_USER_KEY_PLACEHOLDER");
	}

	/**
	 * 用户头像上传
	 * 
	 * @param username
	 * @param imgage
	 * @return
	 */
	public String upload_head(String username, String imgage, String type) {
		// The file extension sent is always "jpg", whatever value is passed as type. A null image
		// string leaves "filedata" out, because JSONObject.put with a null value removes the key.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", username);
			jsonObj.put("filedata", imgage);
			jsonObj.put("fileext", "jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String jsonStr = encode_decode.encode(jsonObj.toString());
		ULog.v("test", jsonStr);
		return jsonStr;
	}

	/**
	 * 新用户注册
	 * 
	 * @param username
	 * @param password
	 * @return
	 */
	public String user_register(String username, String password) {
		// Sends Constants.IMEI as "token" exactly as it stands; unlike the login builders, this
		// method does not fill it in when it is empty.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", username);
			jsonObj.put("up", password);
			jsonObj.put("token", Constants.IMEI);
			jsonObj.put("plang", "1");
			jsonObj.put("ptype", phoneType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 通过手机密码登录
	 * 
	 * @param phone
	 * @param password
	 * @param language
	 * @param appKey
	 * @return
	 */
	public String user_phone_password_login(String phone, String password,
			String language, String appKey) {
		// Fills Constants.IMEI from the application the first time it is needed, so that "stoken"
		// is not sent empty. The value stays in that static field for later requests.
		if (TextUtils.isEmpty(Constants.IMEI)) {
			Constants.IMEI = GlnkApplication.getApp().getPhoneimei();
		}
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("phone", phone);
			jsonObj.put("up", password);
			// "token" carries Constants.AliTOKEN and "stoken" carries the IMEI. The vcode and
			// third-party builders use these same two fields.
			jsonObj.put("token", Constants.AliTOKEN);
			jsonObj.put("plang", language);
			jsonObj.put("ptype", phoneType);
			jsonObj.put("stoken", Constants.IMEI);
			jsonObj.put("ugps", "");
			// Each login builder sends its own fixed signflag: "0" for account login, "1" for
			// third-party login, "2" for a phone code and "3" for a phone password. Here "flag" is
			// always "3", no matter which LoginFlag applies.
			jsonObj.put("signflag", "3");
			jsonObj.put("app_key", appKey);
			jsonObj.put("flag", "3");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * Same body as user_phone_password_login, except that "v_code" replaces "up" and signflag is
	 * "2".
	 */
	public String user_login_phone_vcode(String phone, String v_code, String language, String appKey) {
		if (TextUtils.isEmpty(Constants.IMEI)) {
			Constants.IMEI = GlnkApplication.getApp().getPhoneimei();
		}
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("phone", phone);
			jsonObj.put("v_code", v_code);
			jsonObj.put("token", Constants.AliTOKEN);
			jsonObj.put("plang", language);
			jsonObj.put("ptype", phoneType);
			jsonObj.put("stoken", Constants.IMEI);
			jsonObj.put("ugps", "");
			jsonObj.put("signflag", "2");
			jsonObj.put("app_key", appKey);
			jsonObj.put("flag", "3");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());

	}

	/**
	 * 用户登录
	 *
	 * @param username
	 * @param password
	 * @return
	 */
	public String user_login(String username, String password,
			LoginFlag loginFlag, String language,String appkey) {

		// Account and password login. Apart from "ua" and signflag "0", it sends the same device
		// fields as the phone variants, and the caller's LoginFlag chooses "flag".
		if (TextUtils.isEmpty(Constants.IMEI)) {
			Constants.IMEI = GlnkApplication.getApp().getPhoneimei();
		}
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", username);
			jsonObj.put("up", password);
			jsonObj.put("token", Constants.AliTOKEN);
			jsonObj.put("plang", language);
			jsonObj.put("ptype", phoneType);
			jsonObj.put("stoken", Constants.IMEI);
			jsonObj.put("ugps", "");
			jsonObj.put("signflag", "0");
			jsonObj.put("app_key", appkey);
			// Starts at "1" for LOGIN. For example, RELOGIN takes the second case and sends
			// "flag":"3".
			String flag = "1";
			switch (loginFlag) {
			case GETINFO:
				flag = "2";
				break;
			case RELOGIN:
				flag = "3";
				break;
			default:
				break;
			}
			jsonObj.put("flag", flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encode_decode.encode(jsonObj.toString());
	}
	/*
	 * 分享设备到 主账号
	 */
	public String sharedevice(String shareuser,String mainuser,DeviceInfo info) {
		// shareflag is always sent as "1". Any getter on info that returns null leaves its key out
		// of the body; a null info throws on the first getter, and the exception is caught,
		// leaving a body that holds only ua and ownerUA.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua",shareuser );
			jsonObj.put("ownerUA", mainuser);
			jsonObj.put("dev", info.getDevno());
			jsonObj.put("duser", info.getDevuser());
			jsonObj.put("dname", info.getDevname());
			jsonObj.put("dpwd", info.getDevpwd());
			
			jsonObj.put("dchanums", info.getChanums());
			jsonObj.put("gwflag", info.getGwflag());
			jsonObj.put("pushflag", info.getPushflag());
			jsonObj.put("gidtype", info.getGidtype());
			jsonObj.put("shareflag", "1");
			jsonObj.put("chaname", info.getChaname());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * Unlike sharedevice, this identifies the device by "devno" rather than "dev", and it logs the
	 * plain body before encoding it.
	 */
	public String delsharedevice(String shareuser,String accout,String devno) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua",shareuser );
			jsonObj.put("ownerUA", accout);
			jsonObj.put("devno",devno);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "--------->" + jsonObj.toString());
		return encode_decode.encode(jsonObj.toString());
	}
	/*
	 * 得到设备当前分享账号
	 */
	
	public String getshareaccout(String shareuser, String devno) {
		// Sends only the sharing user and the device number.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", shareuser);
			jsonObj.put("devno", devno);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "--------->" + jsonObj.toString());
		return encode_decode.encode(jsonObj.toString());
	}
	/**
	 * 微信登录
	 *
	 * @param openid
	 * @param userinfo
	 * @return
	 */
	public String user_login_third(String openid, UserInfo userinfo,
			LoginFlag loginFlag, String language, Context context,String appKey) {

		// Third-party login. The profile goes in "userinfo" as a JSON string nested inside the
		// body, and signflag is "1".
		if (TextUtils.isEmpty(Constants.IMEI)) {
			Constants.IMEI = GlnkApplication.getApp().getPhoneimei();
		}
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("token", Constants.AliTOKEN);
			jsonObj.put("plang", language);
			jsonObj.put("ptype", phoneType);
			jsonObj.put("stoken", Constants.IMEI);
			jsonObj.put("app_key", appKey);
			User user = new User();
			String userinfoStr = null;
			// With no fresh profile, it resends the profile string saved by an earlier call, and
			// openid is not used. If nothing was saved, the key is left out.
			if (userinfo == null) {
				userinfoStr = com.pritevo.anycam.utils.UserInfo
						.getLastUserinfo(context);
			} else {
				user.setOpenid(openid);
				// An icon of exactly "/0" counts as having no picture. The null that results is
				// then left out of the JSON that Gson builds, since Gson omits null fields by
				// default.
				user.setHeadimgurl(userinfo.getUserIcon().equals("/0") ? null
						: userinfo.getUserIcon());
				user.setNickname(userinfo.getUserName());
				// Any gender other than MALE, including an unknown one, is sent as "2".
				user.setSex(userinfo.getUserGender().equals(UserInfo.Gender.MALE) ? "1"
						: "2");
				Gson gson = new Gson();
				userinfoStr = gson.toJson(user);
				// Saves the profile string and the nickname so that a later call with a null
				// userinfo can reuse them. A new profile therefore replaces the saved one before
				// it is sent.
				com.pritevo.anycam.utils.UserInfo.saveLastUserinfo(
						userinfoStr, context);

				com.pritevo.anycam.utils.UserInfo.saveLastNickName(
						userinfo.getUserName(), context);

			}

			jsonObj.put("userinfo", userinfoStr);
			jsonObj.put("signflag", "1");
			// The initial "2" is always replaced, since the switch assigns a value in every case.
			// LOGIN reaches the default and sends "1", the same mapping as user_login.
			String flag = "2";
			switch (loginFlag) {
			case GETINFO:
				flag = "2";
				break;
			case RELOGIN:
				flag = "3";
				break;
			default:
				flag = "1";
				break;
			}
			jsonObj.put("flag", flag);
			jsonObj.put("ugps", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 设备添加
	 *
	 * @param username
	 * @param deviceId
	 * @param deviceName
	 * @param devUsr
	 * @param devPwd
	 * @param channel
	 * @param gwFlag
	 * @param pushFlag
	 * @param devType
	 * @return
	 */
	public String device_add(String username, String deviceId,
			String deviceName, String devUsr, String devPwd, String channel,
			String gwFlag, String pushFlag, String devType) {
		// New devices are sent under "dev"; the edit builders identify a device by "did" instead.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", username);
			jsonObj.put("dev", deviceId);
			jsonObj.put("dname", deviceName);// 名称
			jsonObj.put("duser", devUsr);// 摄像头账号
			jsonObj.put("dpwd", devPwd);// 密码
			jsonObj.put("dchanums", channel);
			jsonObj.put("gwflag", gwFlag);
			jsonObj.put("pushflag", pushFlag);
			jsonObj.put("gidtype", devType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 修改设备属性
	 *
	 * @param username
	 */
	public String device_edit(String username, String deviceId,
			String deviceName, String devUsr, String devPwd, String channel,
			String pushFlag, String shareFlag, String talkFlag,
			String voiceFlag, String recFlag, String gwFlag) {
		// Identifies the device by its "did"; every flag comes from the caller as a string. The
		// username and did are logged before the body is built.
		JSONObject jsonObj = new JSONObject();
		try {
			ULog.d("JsonGenerator", " device_edit username = " + username
					+ "\n did = " + deviceId);
			jsonObj.put("ua", username);
			jsonObj.put("did", deviceId);
			jsonObj.put("dname", deviceName);
			jsonObj.put("duser", devUsr);
			jsonObj.put("dpwd", devPwd);
			jsonObj.put("dchanums", channel);
			jsonObj.put("pushflag", pushFlag);
			jsonObj.put("shareflag", shareFlag);
			jsonObj.put("talkflag", talkFlag);
			jsonObj.put("voiceflag", voiceFlag);
			jsonObj.put("recflag", recFlag);
			jsonObj.put("gwflag", gwFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}
	
	/**
	 * 修改设备属性
	 *
	 * @param username
	 */
	public String device_edit(String username, DeviceInfo info) {
		// Takes the same fields from a DeviceInfo and also sends the openflag, openkey and
		// opendelay values, which the string overload does not have.
		JSONObject jsonObj = new JSONObject();
		try {
			ULog.v("bb", username);
			jsonObj.put("ua", username);
			jsonObj.put("did", info.getDid());
			jsonObj.put("dname", info.getDevname());
			jsonObj.put("duser", info.getDevuser());
			jsonObj.put("dpwd", info.getDevpwd());
			jsonObj.put("dchanums", info.getChanums());
			jsonObj.put("pushflag", info.getPushflag());
			jsonObj.put("shareflag", info.getShareflag());
			jsonObj.put("talkflag", info.getTalkflag());
			jsonObj.put("voiceflag", info.getVoiceflag());
			jsonObj.put("recflag", info.getRecflag());
			jsonObj.put("gwflag", info.getGwflag());
			jsonObj.put("openflag", info.getOpenflag());
			jsonObj.put("openkey", info.getOpenkey());
			jsonObj.put("opendelay", info.getOpenDelay());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 删除用户下的设备
	 *
	 * @param UA
	 * @param devno
	 * @return
	 */
	public String device_del(String UA, String devno, String gwtype) {
		// The gwtype argument is sent under the key "dtype".
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", UA);
			jsonObj.put("devno", devno);
			jsonObj.put("dtype", gwtype);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 退出系统
	 *
	 * @param UA
	 * @return
	 */
	public String login_out_system(String UA) {
		// Logs the plain body, then encodes it like the other single-field builders.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", UA);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "logoutStr:----------->" + jsonObj.toString());

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 忘记密码发送邮箱
	 *
	 * @param UA
	 * @return
	 */
	public String forgot_password_email(String UA) {
		// Produces the same body as forgot_password_securityQu and forgot_password_phone: only
		// "ua".
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", UA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 问题
	 * 
	 * @param UA
	 * @return
	 */
	public String forgot_password_securityQu(String UA) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", UA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 问题回答
	 *
	 * @param UA
	 * @param securityAn
	 * @return
	 */
	public String forgot_password_securityAn(String UA, String securityAn) {
		// Sends the account together with the answer text, which the caller passes in as it
		// stands.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", UA);
			jsonObj.put("securityAn", securityAn);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 忘记密码发送手机号
	 *
	 * @param UA
	 * @return
	 */
	public String forgot_password_phone(String UA) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", UA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 删除摄像头时先检查是否有分享
	 *
	 * @param devno
	 * @param acc
	 * @param UA
	 * @return
	 */
	public String boolean_deviceshare_canceled(String devno, String acc,
			String UA) {
		// The third argument, called UA here, is sent under "dtype", and acc is sent under
		// "duser".
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("devno", devno);
			jsonObj.put("duser", acc);
			jsonObj.put("dtype", UA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 获取分类接口
	 *
	 * @param UA
	 * @return
	 */
	public String media_type(String UA) {
		// The argument is sent under the key "flag", not "ua".
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("flag", UA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 获取媒体列表
	 *
	 * @param tid
	 * @return 加密的json数据
	 */
	public String media_list(String tid) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("tid", tid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 获取广告列表
	 *
	 * @param flag
	 * @return 加密的json数据
	 */
	public String adList(String flag) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("flag", flag);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 获取互动咨询列表
	 *
	 * @return 加密的json数据
	 */
	public String infoList() {
		// Encodes an empty object, "{}", since this request has no parameters.
		JSONObject jsonObj = new JSONObject();
		return encode_decode.encode(jsonObj.toString());
	}

	public String getLanguageType(Context context) {
		// Reads the "language" entry saved in the "share_file" preferences and returns "2" when
		// none has been stored; cloud_ai_query reads the same entry.
		SharedPreferences m1 = context.getSharedPreferences("share_file",
				Context.MODE_PRIVATE);
		return m1.getString("language", "2");
	}

	/**
	 * 获取用户信息
	 *
	 * @param ua
	 * @return
	 */
	public String user_info(String ua) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", ua);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * Pairs keys[i] with values[i]. Null arrays or unequal lengths throw IllegalArgumentException
	 * before anything is built. A repeated key keeps its last value: keys {"a","a"} with values
	 * {"1","2"} give {"a":"2"}.
	 */
	public String gen_jsonobject_bykeys(String[] keys, String[] values) {
		if (keys == null || values == null) {
			throw new IllegalArgumentException();
		}

		if (keys.length != values.length) {
			throw new IllegalArgumentException();
		}

		int num = keys.length;
		JSONObject jsonObj = new JSONObject();
		try {
			// A null key makes put throw a JSONException, which ends the loop. The pairs set
			// before it are kept and the rest are dropped, and the partial object is still
			// encoded.
			for (int i = 0; i < num; ++i) {
				jsonObj.put(keys[i], values[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		ULog.v("contant", jsonObj.toString());
		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 用户资料修改
	 *
	 * @param username
	 * @param openid
	 * @param nickname
	 */
	public String modify_userinfo(String username, String userpwd0,
			String userpwd, String openid, String nickname, String sex,
			String province, String city, String country, String headimgurl) {
		// Sends the old password as "userpwd0" next to the new "userpwd" and the profile fields.
		// Any null argument leaves its key out.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", username);
			jsonObj.put("userpwd0", userpwd0);
			jsonObj.put("userpwd", userpwd);
			jsonObj.put("openid", openid);
			jsonObj.put("nickname", nickname);
			jsonObj.put("sex", sex);
			jsonObj.put("province", province);
			jsonObj.put("city", city);
			jsonObj.put("country", country);
			jsonObj.put("headimgurl", headimgurl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 版本更新
	 *
	 * @param appname
	 * @param appos
	 */
	public String checkVerson(String appname, String appos, String buildTime) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("appname", appname);
			jsonObj.put("appos", appos);
			jsonObj.put("buildtime", buildTime);

		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "--------->" + jsonObj.toString());
		// Uses a fresh encoder and encode3 with its own fixed key, instead of the shared encoder's
		// encode.
		RC4_Base64_encode_decode b = new RC4_Base64_encode_decode();
		return b.encode3(jsonObj.toString(), "VERSION_CHECK_KEY_PLACEHOLDER");
	}

	/**
	 * 授权码
	 *
	 * @param mark
	 * @param code
	 * @return
	 */
	public String authReg(String mark, String language, String code) {
		JSONObject jsonObj = new JSONObject();
		try {
			// The parameters map to "token", "plang" and "ptype" in that order: mark becomes the
			// token and code becomes ptype.
			jsonObj.put("token", mark);
			jsonObj.put("plang", language);
			jsonObj.put("ptype", code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "--------->" + jsonObj.toString());
		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 安全问题资料修改
	 *
	 * @param username
	 */
	public String modify_userinfo(String username, String userpwd0,
			String securityQu, String securityAn) {
		// Overload for changing the security question and answer; it also sends the current
		// password as "userpwd0".
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ua", username);
			jsonObj.put("userpwd0", userpwd0);
			jsonObj.put("securityQu", securityQu);
			jsonObj.put("securityAn", securityAn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encode_decode.encode(jsonObj.toString());
	}
	public String WeChatShareUrl(String url){
		// Wraps the URL in a single-field body and encodes it.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("url", url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encode_decode.encode(jsonObj.toString());	
	}

	/**
	 * 通过手机号登录后的解析
	 *
	 * @param response
	 * @return
	 */
	public MessageInfo user_login_response(String response) {

		// Returns null if the reply cannot be decoded or parsed, or if any device entry lacks a
		// required field. Otherwise the MessageInfo carries the device list in bean1 and the user
		// in bean2.
		String result = encode_decode.decode(response);
		MessageInfo msg = new MessageInfo();
		DbUtils db = null;
		try {
			JSONObject json = new JSONObject(result);
			msg.setErrCode(json.getString("re"));
			msg.setOldClientToken(json.optString("oldtoken"));
			try {
				// The database work has its own try, so a storage failure is only printed and does
				// not stop the login reply from being parsed.
				db = DbUtils.create(GlnkApplication.getApp()
						.getApplicationContext(),
						GlnkApplication.upgradeListener);

				ArrayList<CloudRecordDevice> cloudRecordDeviceList = getCloudRecordDeviceInfoList(json);
				// The table is dropped and refilled only when the reply lists at least one cloud
				// record; an empty or missing "stodevlist" leaves the stored rows as they are.
				if (cloudRecordDeviceList != null
						&& cloudRecordDeviceList.isEmpty() == false) {
					db.dropTable(CloudRecordDevice.class);
					db.saveAll(cloudRecordDeviceList);
				}

			} catch (DbException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the handle whether the save succeeded or failed.
				if (db != null)
					db.close();
			}

			// Stored as raw text: if "slist" is an array, Constants.list433s receives its JSON
			// text, and a missing key gives "".
			Constants.list433s = this.getsonTarget(json, "slist");
			// A missing "dlist" yields an empty array, so the loop does not run and the device
			// list stays empty.
			JSONArray arraydevs = this.getArrayTarget(json, "dlist");
			// get_JsonObject returns an empty object when "stodevlist" is absent. Then
			// optJSONArray finds no entry, and every device gets the status "-1".
			JSONObject stoDevStatusObj = get_JsonObject(json,"stodevlist");
			List<DeviceInfo> dlist = new ArrayList<DeviceInfo>();
			// Every getString below throws if its key is missing, and that exception makes the
			// whole method return null. The open* fields use optString and become "" when absent.
			for (int i = 0; i < arraydevs.length(); i++) {
				DeviceInfo info = new DeviceInfo();
				info.setDid(arraydevs.getJSONObject(i).getString("did"));
				String devno = arraydevs.getJSONObject(i).getString("devno");
				info.setDevno(devno);
				
				if (stoDevStatusObj != null) {
					JSONArray stoDevStatusJsonArray = stoDevStatusObj.optJSONArray(devno);
					String devState = "-1";
					if (stoDevStatusJsonArray == null) {
						info.setStatus(devState);
					} else {
						JSONObject devInfoJsonObject = stoDevStatusJsonArray
								.optJSONObject(0);
						// Reads only the first record for this device number. A record with no
						// "status" gives "", not null, so "" is stored.
						devState = devInfoJsonObject.optString("status");
						if (devState != null) {
							info.setStatus(devState);
						} else {
							info.setStatus("-1");
						}
					}
				}

				info.setDevname(arraydevs.getJSONObject(i).getString("devname"));
				info.setDevuser(arraydevs.getJSONObject(i).getString("devuser"));
				info.setDevpwd(arraydevs.getJSONObject(i).getString("devpwd"));
				info.setChanums(arraydevs.getJSONObject(i).getString("chanums"));
				info.setPushflag(arraydevs.getJSONObject(i).getString("pushflag"));
				info.setShareflag(arraydevs.getJSONObject(i).getString("shareflag"));
				info.setTalkflag(arraydevs.getJSONObject(i).getString("talkflag"));
				info.setVoiceflag(arraydevs.getJSONObject(i).getString("voiceflag"));
				info.setPubflag(arraydevs.getJSONObject(i).getString("pubflag"));
				info.setRecflag(arraydevs.getJSONObject(i).getString("recflag"));
				info.setComid(arraydevs.getJSONObject(i).getString("comid"));
				info.setGwflag(arraydevs.getJSONObject(i).getString("gwflag"));
				info.setOwnerflag(arraydevs.getJSONObject(i).getString("ownerflag"));
				info.setGidtype(arraydevs.getJSONObject(i).getString("gidtype"));
				info.setOpenflag(arraydevs.getJSONObject(i).optString("openflag"));
				info.setOpenkey(arraydevs.getJSONObject(i).optString("openkey"));
				info.setOpenDelay(arraydevs.getJSONObject(i).optString("opendelay"));
				// 这个参数只有被分享的设备怎会有该参数，0是自己的设备 1是临时分享设备
				info.setTemporaryShare(0);
				dlist.add(info);
			}

			// The device list is handed on only when "re" is "1" or "5". Any other code gives
			// bean1 null, although the list was still parsed.
			if (msg.getErrCode().equals("1") || msg.getErrCode().equals("5")) {
				msg.setBean1(dlist);
			} else {
				msg.setBean1(null);
			}

			// 用户信息
			JSONObject uinfoObj = get_JsonObject(json, "uinfo");
			// A missing "uinfo" gives an empty object, so every field below is set to "".
			User userinfo = new User();
			userinfo.setRid(getsonTarget(uinfoObj, "rid"));
			userinfo.setUserId(getsonTarget(uinfoObj, "userid"));
			userinfo.setUserpwd(getsonTarget(uinfoObj, "userpwd"));
			userinfo.setOpenid(getsonTarget(uinfoObj, "openid"));
			userinfo.setNickname(getsonTarget(uinfoObj, "nickname"));
			userinfo.setSex(getsonTarget(uinfoObj, "sex"));
			userinfo.setProvince(getsonTarget(uinfoObj, "province"));
			userinfo.setCity(getsonTarget(uinfoObj, "city"));
			userinfo.setCountry(getsonTarget(uinfoObj, "country"));
			userinfo.setHeadimgurl(getsonTarget(uinfoObj, "headimgurl"));
			userinfo.setJaldezoID(getsonTarget(uinfoObj, "jaldezoID"));
			// Replaces the static current-user record that other code reads.
			Constants.langtaouserInfo = userinfo;
			msg.setBean2(userinfo);

		} catch (Exception e) {
			// Nothing is printed here; the null return is the only sign of failure.
			return null;
		}

		return msg;
	}

	/**
	 * Flattens "stodevlist", an object that maps each key to an array of records, into one list.
	 * For example, two keys holding 2 and 1 records give three devices. Returns an empty list when
	 * the key is absent.
	 */
	public ArrayList<CloudRecordDevice> getCloudRecordDeviceInfoList(
			JSONObject result) {
		ArrayList<CloudRecordDevice> list = new ArrayList<CloudRecordDevice>();
		JSONObject dev_stomap = result.optJSONObject("stodevlist");
		if (dev_stomap == null) {
			return list;
		}

		Iterator<String> keys = dev_stomap.keys();
		while (keys.hasNext()) {
			try {
				// A key whose value is not an array, or an entry that is not an object, is printed
				// and skipped. The records already added are kept, and the loop goes on with the
				// next key.
				JSONArray dev_list = dev_stomap.getJSONArray(keys.next());
				int n = dev_list.length();
				for (int i = 0; i < n; ++i) {
					JSONObject item = dev_list.getJSONObject(i);
					CloudRecordDevice device = new CloudRecordDevice();
					device.setRid(item.optString("rid"));
					device.setDevno(item.optString("devno"));
					device.setStoragerid(item.optString("storagerid"));
					device.setRentrid(item.optString("rentrid"));
					device.setRegtime(item.optString("regtime"));
					device.setExptimeString(item.optString("exptime"));
					device.setDsize(item.optString("dsize"));
					device.setStatus(item.optString("status"));
					device.setOptype(item.optString("optype"));
					device.setTargettype(item.optString("targettype"));
					device.setStorageName(item.optString("storagename"));
					device.setDays(item.optString("days"));
					device.setMsgId(item.optString("msgid"));
					list.add(device);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Reads the "storents" array. If it is missing, an empty list is returned; if an entry is not
	 * an object, the entries read before it are returned.
	 */
	public ArrayList<CloudRentInfo> getCloudRentInfos(JSONObject result) {
		ArrayList<CloudRentInfo> list = new ArrayList<CloudRentInfo>();

		try {
			JSONArray storents = result.getJSONArray("storents");
			int length = storents.length();
			list.ensureCapacity(length);
			for (int i = 0; i < length; ++i) {
				JSONObject json = storents.getJSONObject(i);
				CloudRentInfo item = new CloudRentInfo();
				item.setRid(json.optString("rid"));
				item.setName(json.optString("name"));
				item.setStoragerid(json.optString("storagerid"));
				item.setRent(json.optString("rent"));
				item.setRenttype(json.optString("renttype"));
				item.setDescription(json.optString("description"));
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 设备添加后的解析
	 *
	 * @param response
	 * @return
	 */
	public MessageInfo device_add_response(String response) {
		// Returns the new device id in bean1 and the comid in bean2. Each is "" when the reply
		// lacks it, and the error code is "" when "re" is missing.
		String result = encode_decode.decode(response);
		ULog.d("JsonGenerator", " device_add_response jsonStr = " + result);
		MessageInfo msg = new MessageInfo();
		try {
			JSONObject json = new JSONObject(result);
			String re = getsonTarget(json, "re");
			msg.setErrCode(re);
			String devid = getsonTarget(json, "devid");
			msg.setBean1(devid);
			String comid = getsonTarget(json, "comid");
			msg.setBean2(comid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * json数组解析错误消息
	 *
	 * @param response
	 * @return
	 */
	public JSONObject AnalysisJsonStr(String response) {
		// Returns null when the decoded text is not a JSON object, so callers must check for null.
		String result = encode_decode.decode(response);
		JSONObject obj = null;
		try {
			obj = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 设备属性修改
	 *
	 * @param response
	 * @return
	 */
	public MessageInfo device_edit_response(String response) {
		// Reads only "re". A reply without it is printed and returns a MessageInfo with no error
		// code set.
		String result = encode_decode.decode(response);
		ULog.v("JsonGenerator", "result=" + result);
		MessageInfo msg = new MessageInfo();
		try {
			JSONObject json = new JSONObject(result);
			String re = json.getString("re");
			msg.setErrCode(re);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * Works the same way as device_edit_response.
	 */
	public MessageInfo parse_query_response(String response) {
		String result = encode_decode.decode(response);
		ULog.v("JsonGenerator", "result=" + result);
		MessageInfo msg = new MessageInfo();
		try {
			JSONObject json = new JSONObject(result);
			String re = json.getString("re");
			msg.setErrCode(re);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * 设备删除
	 *
	 * @param response
	 * @return
	 */
	public MessageInfo device_del_response(String response) {

		// Deletion replies carry only "re", so the edit parser is reused.
		return device_edit_response(response);
	}

	/**
	 * 退出系统
	 *
	 * @param response
	 * @return
	 */
	public MessageInfo login_out_response(String response) {

		// Reuses the edit parser because the logout reply also carries only "re".
		return device_edit_response(response);
	}

	/**
	 * 删除警报数据
	 *
	 * @param devId
	 * @return
	 */
	public String delAlrmMsgByGid(String devId) {
		// Sends the device id under the key "devId".
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("devId", devId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "--------->" + jsonObj.toString());
		return encode_decode.encode(jsonObj.toString());
	}

	/**
	 * 删除警报
	 *
	 * @param alarmId
	 * @return
	 */
	public String delAlrmMsgById(long alarmId) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("alarmId", alarmId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "--------->" + jsonObj.toString());

		// Unlike the other builders, this returns the plain JSON text without encoding it, and
		// alarmId goes in as a number.
		return jsonObj.toString();
	}

	/**
	 * 获取用户信息
	 *
	 * @param response
	 * @return
	 */
	public MessageInfo get_userInfo_response(String response) {
		// Unlike user_login_response, this does not return null on failure. A bad reply is printed
		// and the MessageInfo is returned with whatever was set before the failure.
		String result = encode_decode.decode(response);
		MessageInfo msg = new MessageInfo();
		try {
			JSONObject json = new JSONObject(result);
			// optString gives "" when "re" is missing, so the error code is always set once the
			// JSON parses.
			String errCode = json.optString("re");
			msg.setErrCode(errCode);
			JSONObject uinfoObj = get_JsonObject(json, "uinfo");
			User userinfo = new User();
			userinfo.setRid(uinfoObj.optString("rid"));
			userinfo.setUserId(uinfoObj.optString("userid"));
			userinfo.setUserpwd(uinfoObj.optString("userpwd"));
			userinfo.setOpenid(getsonTarget(uinfoObj, "openid"));
			userinfo.setNickname(getsonTarget(uinfoObj, "nickname"));
			userinfo.setSex(getsonTarget(uinfoObj, "sex"));
			userinfo.setProvince(getsonTarget(uinfoObj, "province"));
			userinfo.setCity(getsonTarget(uinfoObj, "city"));
			userinfo.setCountry(getsonTarget(uinfoObj, "country"));
			userinfo.setHeadimgurl(getsonTarget(uinfoObj, "headimgurl"));
			// This parser also records the stoken, which user_login_response does not read.
			userinfo.setStoken(getsonTarget(uinfoObj, "stoken"));
			userinfo.setJaldezoID(getsonTarget(uinfoObj, "jaldezoID"));
			// Overwrites the same static current-user record as the login parser.
			Constants.langtaouserInfo = userinfo;
			msg.setBean1(userinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * 修改用户信息
	 *
	 * @param response
	 * @return
	 */
	public MessageInfo edit_userinfo_response(String response) {

		return device_edit_response(response);
	}

	/**
	 * 获取JSONObject中key的value值
	 *
	 * @param json
	 * @param key
	 * @return
	 */
	public String getsonTarget(JSONObject json, String key) {
		// Returns "" both for a missing key and for a null json, since the NullPointerException
		// that a null object raises is caught.
		String value = "";
		try {
			value = json.optString(key);
		} catch (Exception e) {

			return "";
		}
		return value;
	}

	/**
	 * 获取JSONObject中key的JSONArray值
	 *
	 * @param json
	 * @param key
	 * @return
	 */
	public JSONArray getArrayTarget(JSONObject json, String key) {
		// Returns an empty array when the key is missing or is not an array, so callers can loop
		// over the result without a null check.
		JSONArray arrs = new JSONArray();
		try {
			arrs = json.getJSONArray(key);
		} catch (Exception e) {
			return arrs;
		}
		return arrs;
	}

	/**
	 * 获取JSONObject中key的JSONObject值
	 *
	 * @param json
	 * @param key
	 * @return
	 */
	public JSONObject get_JsonObject(JSONObject json, String key) {
		// Returns an empty object instead of null on failure, so the getsonTarget calls that
		// follow yield "".
		JSONObject json_obj = new JSONObject();
		try {
			json_obj = json.getJSONObject(key);
		} catch (Exception e) {
			return json_obj;
		}
		return json_obj;
	}

	/**
	 * Unlike gen_jsonobject_bykeys, this returns null for null arrays and returns the unencoded
	 * JSONObject. Unequal lengths still throw, and a null key stops the loop, keeping the pairs
	 * added before it.
	 */
	public JSONObject create(String[] keys, String[] values) {
		if (keys == null || values == null) {
			return null;
		}

		if (keys.length != values.length) {
			throw new IllegalArgumentException("check keys and values length !");
		}

		JSONObject json = new JSONObject();
		try {
			int size = keys.length;
			for (int i = 0; i < size; ++i) {
				json.put(keys[i], values[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Parses text that is already plain, with no decoding, and returns null when it is not a JSON
	 * object.
	 */
	public static JSONObject castStringToJson(String response) {
		JSONObject json;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * 
	 * @param s
	 * @param key
	 * @return
	 */
	public String getString(String s, String key) {
		// Decodes, then reads one key. The result is null when the text does not parse and "" when
		// the key is missing.
		String result = encode_decode.decode(s);
		String value = null;
		JSONObject json;
		try {
			json = new JSONObject(result);
			value = json.optString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * Exposes the shared decoder for replies that callers parse on their own.
	 */
	public String getDecodeString(String s) {
		return encode_decode.decode(s);
	}

	/**
	 * The verify code is turned into its string form before it goes into "flag". The method
	 * returns null if building the body throws.
	 */
	public String getVerifyCodeJson(IRegistCodeModel model) {
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("ua", model.getUserName());
			jsonObj.put("plang", model.getLanguageType());
			jsonObj.put("flag", String.valueOf(model.getVerifyCode()));
			return encode_decode.encode(jsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 注册
	 *
	 * @param modle
	 * @return
	 */
	public String getRegisteredJson(IRegisteredModle modle) {
		// Returns null if any put throws a JSONException; null values simply leave their keys out.
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("ua", modle.getUser());
			jsonObj.put("up", modle.getPwd());
			jsonObj.put("token", modle.getToken());
			jsonObj.put("ptype", modle.getPhoneType());
			jsonObj.put("plang", modle.getlanguageType());
			jsonObj.put("securityQu", modle.getSecurityQu());// 0，1，2，编号的顺序就是问题的顺序
			jsonObj.put("securityAn", modle.getSecurityAn());
			return encode_decode.encode(jsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 注册
	 *
	 * @param modle
	 * @return
	 */
	public String getRegisteredPhoneJson(IRegisteredModle modle) {
		// Same body as getRegisteredJson, plus the phone number.
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("ua", modle.getUser());
			jsonObj.put("up", modle.getPwd());
			jsonObj.put("token", modle.getToken());
			jsonObj.put("ptype", modle.getPhoneType());
			jsonObj.put("plang", modle.getlanguageType());
			jsonObj.put("securityQu", modle.getSecurityQu());
			jsonObj.put("securityAn", modle.getSecurityAn());
			jsonObj.put("phone", modle.getPhoneNumber());
			return encode_decode.encode(jsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取发现页面的json
	 *
	 * @return
	 */
	public String getAroundJSONData() {
		// Always sends the same fixed "tid" value.
		try {
			JSONObject object = new JSONObject();
			object.put("tid", "9999");
			return encode_decode.encode(object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析发现页面设备
	 *
	 * @param jsonStr
	 * @return
	 */
	public ArrayList<AroundDeviceInfo> decodeArroundDevices(String jsonStr) {

		// on a parse error the devices read so far are returned
		ArrayList<AroundDeviceInfo> aroundDeviceInfos = null;
		// The input is parsed as plain JSON, with no decode step, so callers must pass text that
		// is already decoded.
		try {
			JSONObject result = new JSONObject(jsonStr);
			JSONArray array = result.optJSONArray("vlist");
			// A missing or empty "vlist" returns null rather than an empty list, and so does text
			// that does not parse.
			if (array != null && array.length() > 0) {
				aroundDeviceInfos = new ArrayList<AroundDeviceInfo>();
				aroundDeviceInfos.ensureCapacity(array.length());
				int N = array.length();
				for (int i = 0; i < N; i++) {
					AroundDeviceInfo deviceInfo = new AroundDeviceInfo();
					JSONObject object = array.getJSONObject(i);
					deviceInfo.setTypeId(object.optString("typeid"));
					deviceInfo.setRid(object.optString("rid"));
					deviceInfo.setDevno(object.optString("devno"));
					deviceInfo.setDevname(object.optString("devname"));
					deviceInfo.setDevuser(object.optString("devuser"));
					deviceInfo.setDevpwd(object.optString("devpwd"));
					deviceInfo.setChanums(object.optString("chanums"));
					deviceInfo.setDevgps(object.optString("devgps"));
					deviceInfo.setDevPlace(object.optString("devplace"));
					deviceInfo.setActivities(object.optString("activities"));
					deviceInfo.setShowFlag(object.optString("showflag"));
					deviceInfo.setImgUrl(object.optString("imgurl"));
					deviceInfo.setContentid(object.optString("contentid"));
					aroundDeviceInfos.add(deviceInfo);
				}

				return aroundDeviceInfos;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return aroundDeviceInfos;
	}

	/**
	 * Encoded with encode3 and a fixed key instead of with encode; the two-argument overload uses
	 * the same key.
	 */
	public String queryTleInfo(String iccid) {
		JSONObject json = new JSONObject();
		try {
			json.put("iccid", iccid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "queryTleInfo:----------->" + json.toString());

		return encode_decode.encode3(json.toString(), "IOT_QUERY_KEY_PLACEHOLDER");
	}

	/**
	 * Adds the device's gid next to the iccid.
	 */
	public String queryTleInfo(String iccid, String gid) {
		JSONObject json = new JSONObject();
		try {
			json.put("iccid", iccid);
			json.put("gid", gid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.v("test", "queryTleInfo:----------->" + json.toString());

		return encode_decode.encode3(json.toString(), "IOT_QUERY_KEY_PLACEHOLDER");
	}

	/**
	 * 查询云智能相关信息
	 * @param gid
	 * @param company
	 * @param type
	 * @return
	 */
	public String cloud_ai_query(String gid, ArrayList<String> company, ArrayList<String> type){
		// The company and type lists are sent as JSON arrays in their list order. The account
		// comes from the static Constants.userName, so that field must be set before this call.
		JSONObject json = new JSONObject();
		try {
			// Reads the same "language" setting as getLanguageType, with the same default, but
			// through the application context, so the caller needs no Context.
			String lang = GlnkApplication.getApp().getSharedPreferences("share_file",
					Context.MODE_PRIVATE).getString("language", "2");
			json.put("lang", lang);
			json.put("devno", gid);
			json.put("account", Constants.userName);
			JSONArray jcompany = new JSONArray(company);
			json.put("company", jcompany);
			JSONArray jtype = new JSONArray(type);
			json.put("type", jtype);
		}catch (Exception e){
			e.printStackTrace();
		}

		Log.i(TAG, "cloud ai query is " + json.toString());
		return encode_decode.encode(json.toString());
	}
}
