/*
 * Signs a user in with an account name and password, or through a third-party platform, and opens
 * the main screen on success. initView sets up the title bar and click listeners, then runs init.
 * init fills the fields from intent extras, may show a repeated-login notice and may start a login
 * at once. Progress comes back through LoginReceiver, which turns each callback into a message for
 * MyHandler. MyHandler shows or hides the loading dialog, shows failure toasts, or registers the
 * saved account with GlnkClient and the GsManager profile before starting MainActivity. Several
 * steps read or reset static fields on Constants.
 */
package com.pritevo.anycam.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import cn.sharesdk.wechat.friends.Wechat;

import com.getui.gs.sdk.GsManager;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.registered.GetVerifyCodeActivity;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol.login.LoginApi;
import com.pritevo.anycam.protocol.login.OnLoginListener;
import com.pritevo.anycam.protocol.login.UserInfo;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import glnk.client.GlnkClient;
import glnk.cloud.CloudAuthMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountActivity extends AppActivity implements View.OnClickListener {

	/**
	 * These message codes pass from LoginReceiver to MyHandler; they differ from the what values
	 * 0, 1 and 3 that MyHandler also handles.
	 */
	private static final int LOGIN_ERR_NO_REQUEST = 105;

	private static final int LOGIN_START = 104;

	private static final int LOGIN_END = 101;

	private static final int LOGIN_SUCCESS = 102;

	private static final int LOGIN_ERR_PASSWORD = 103;

	/**
	 * This is the request code for ForgotPasswordActivity; onActivityResult clears both fields
	 * when that screen returns RESULT_OK.
	 */
	public static final int REQUEST_GET_USER_PSW = 100;
	/**
	 * These extra keys are read in init to fill in the name and password fields.
	 */
	public static final String USER = "username";
	public static final String PSW = "password";
	MaterialEditText username;
	MaterialEditText pswd;

	/**
	 * The checkbox flips this value; only switching it off writes a preference.
	 */
	boolean remember = true;
	private static String TAG = "LoginActivity";
	private LoginReceiver receiver;
	TitleBarView titleBar;
	private Button lookBtn;

	private Button check2remember;

	/**
	 * The handler is built during field setup, so it already exists when initData gives it to
	 * LoginReceiver.
	 */
	private MyHandler handler = new MyHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_login_account;
	}

	@Override
	protected void initView() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle(getResources().getString(
				R.string.login));
		titleBar.setTitleBarClickListener(new TitleBarHandler() {
			@Override
			public void ClickRight() {

			}

			@Override
			public void ClickLeft() {
				finish();
			}
		});
		initListener();
		init();
		// A true toAP extra marks an AP connection in Constants; the userlogin and WeChat branches
		// set it back to false.
		boolean toAP = getIntent().getBooleanExtra("toAP", false);
		if (toAP) {
			Constants.isApConnect = true;
		}

	}

	@Override
	protected void initData() {
		// Login and login(platform) both pass this receiver on, so it must be set before either
		// runs.
		receiver = new LoginReceiver(handler);
	}

	protected void initListener() {
		this.findViewById(R.id.forgot).setOnClickListener(this);
		this.findViewById(R.id.sign).setOnClickListener(this);
		this.findViewById(R.id.userlogin).setOnClickListener(this);
		this.findViewById(R.id.checktoremember).setOnClickListener(this);
	}

	public void init() {
		// This flag is set on every entry here; message what 3 in MyHandler clears it.
		Constants.isLoginUp = true;
		// Either the extra or the stored logout flag shows the notice; the stored flag is cleared
		// first, so the notice appears once per logout.
		if (getIntent().getBooleanExtra("islogout",
				false)
				|| Constants.isLoginOut(this)) {
			Constants.setLoginOut(this, false);
			DialogAllCueUtils cueUtils = new DialogAllCueUtils(this, getString(R.string.dialog_system_tip),
					getString(R.string.repeated_login),
					new DialogAllCueUtils.onSureListener() {

						@Override
						public void showDialogSure(Dialog dialog) {
							dialog.dismiss();
						}
					});
			cueUtils.showDialog();
			// The dialog cannot be cancelled, so only its confirm button closes it.
			cueUtils.setCancelable(false);
		}
		username = (MaterialEditText) findViewById(R.id.username);
		pswd = (MaterialEditText) findViewById(R.id.password);
		String user_up = getIntent().getStringExtra(USER);
		String pswd_up = getIntent().getStringExtra(PSW);

		check2remember = (Button) findViewById(R.id.checktoremember);
		if (user_up != null) {
			username.setText(user_up);
		}
		if (pswd_up != null) {
			pswd.setText(pswd_up);
		}
		// Only a non-empty name from the extras forces remember on and draws the checked box; a
		// null or "" name leaves the layout's default look.
		if(!TextUtils.isEmpty(user_up)){
			remember = true;
			check2remember
					.setBackgroundResource(R.drawable.check_button_checked);
		}

		lookBtn = (Button) findViewById(R.id.lookBtn);
		lookBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tag of "1" turns into "0" and shows the password as plain text; a tag of "0"
				// turns into "1" and masks it again. The layout must supply a tag, because
				// getTag().toString() is called on it.
				boolean isVis = lookBtn.getTag().toString().equalsIgnoreCase("1");
				lookBtn.setTag(isVis ? "0" : "1");
				Drawable visibleDrawable = ContextCompat.getDrawable(LoginAccountActivity.this, R.drawable.ic_kejian);
				Drawable invisibleDrawable = ContextCompat.getDrawable(LoginAccountActivity.this, R.drawable.ic_bukejian);
				lookBtn.setBackground(isVis ? invisibleDrawable : visibleDrawable);
				pswd.setInputType(isVis ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		});
		int alarmFlag = getIntent().getIntExtra("alarmFlag", 0);
		ULog.v(TAG, "alarmFlag=" + alarmFlag);
		// With alarmFlag 1 the login starts at once using the filled-in fields; any other value
		// waits for a tap.
		if (alarmFlag == 1) {
			this.Login();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and consumes the key event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void Login() {
		// These shared fields are reset before the inputs are checked, so a rejected attempt still
		// leaves HasLogin false, listServer empty and userInfo null.
		Constants.IMEI = GlnkApplication.getApp().getPhoneimei();

		Constants.HasLogin = false;
		Constants.listServer = new ArrayList<>();


		Constants.userInfo = null;
		String user = username.getText().toString().trim();
		String password = pswd.getText().toString().trim();
		// The name is already trimmed, so "   " becomes "" and shows the blank-name toast.
		if (user == null || user.trim().length() < 1) {
			ToastUtils.show(R.string.email_blank);
			return;
		} else {
			if (TextUtils.isEmpty(password)) {
				ToastUtils.show(R.string.pswd_blank);
				return;
			} else {
				SharedPreferences setting = getSharedPreferences(
						"share_file", 0);
				// If no language was saved, "2" is sent.
				String language = setting.getString("language", "2");

				// The result comes back later through receiver callbacks, not as a return value.
				returnCodeResolve.login(user,
						password, JsonGenerator.LoginFlag.RELOGIN, language, receiver);
			}

		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sign) {
			//注册用户
			startActivity(new Intent(this, GetVerifyCodeActivity.class));

		} else if (id == R.id.forgot) {
			//忘记密码
			Intent intent1 = new Intent(this, ForgotPasswordActivity.class);
			startActivityForResult(intent1, REQUEST_GET_USER_PSW);

		} else if (id == R.id.userlogin) { // 用户登录
			// AP state and function info are cleared before the network check, so they are reset
			// even when the check fails and no login starts.
			Constants.isApConnect = false;
			Constants.clearFuntionInfo();
			if (NetWorkUtils.isNetworkAvailableCue(this)) {
				Login();
			}

		} else if (id == R.id.checktoremember) { //记住密码
			if (remember) {
				remember = false;
				check2remember
						.setBackgroundResource(R.drawable.check_button_unchecked);
				// Unchecking writes isFirstIn true with commit, which blocks until the write is
				// done; checking again writes nothing.
				getSharedPreferences("first_pref",
						MODE_PRIVATE).edit()
						.putBoolean("isFirstIn", true)
						.commit();
			} else {
				remember = true;
				check2remember
						.setBackgroundResource(R.drawable.check_button_checked);

			}

		} else if (id == R.id.iv_login_wechat) {
			Constants.isApConnect = false;
			Constants.clearFuntionInfo();
			// This path uses the WeChat platform name and also resets AP state and function info
			// first.
			login(Wechat.NAME);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ForgotPasswordActivity returns RESULT_OK after it opens the reset screen, so the old
		// name and password are cleared here.
		if (requestCode == REQUEST_GET_USER_PSW) {
			if (resultCode == RESULT_OK) {
				username.setText("");
				pswd.setText("");
			}
		}
	}

	/**
	 * 第三方登录
	 *
	 * @param platform
	 */
	private void login(String platform) {
		Constants.HasLogin = false;
		LoginApi api = new LoginApi();
		api.setPlatform(platform);
		// LoginApi gets the same handler, so messages it posts itself reach MyHandler next to the
		// receiver's codes.
		api.setLoginhandler(handler);
		// Both listener callbacks return true and take no other action.
		api.setOnLoginListener(new OnLoginListener() {

			@Override
			public boolean onRegister(UserInfo user) {
				return true;
			}

			@Override
			public boolean onLogin(String account, HashMap<String, Object> res) {
				return true;
			}
		});

		api.login(this, receiver);
	}

	/**
	 * This class keeps only the handler, not the activity. It turns each progress callback into a
	 * message, so MyHandler does the UI work on the looper of the thread that built the activity.
	 */
	private static class LoginReceiver implements returnCodeResolve.LoginProgressReceiver {
		private final Handler handler;

		LoginReceiver(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void startLogin() {
			handler.sendEmptyMessage(LOGIN_START);
		}

		@Override
		public void loginFail(int failNo) {
			// Codes 1 and 2 both mean a failed request and 3 a wrong password; other codes post
			// nothing, so no toast appears.
			switch (failNo) {
				case 1:
				case 2:
					handler.sendEmptyMessage(LOGIN_ERR_NO_REQUEST);
					break;
				case 3://psw wrong
					handler.sendEmptyMessage(LOGIN_ERR_PASSWORD);
					break;
				default:
					break;
			}
		}

		@Override
		public void loginSuccess(User user) {
			// The User object rides along as msg.obj and is later cast to Parcelable for
			// MainActivity.
			handler.obtainMessage(LOGIN_SUCCESS, user).sendToTarget();
		}

		@Override
		public void endLogin() {
			handler.sendEmptyMessage(LOGIN_END);
		}
	}

	/**
	 * The activity is held through a weak reference; once the activity is collected, incoming
	 * messages are dropped without effect.
	 */
	private static class MyHandler extends Handler {
		WeakReference<LoginAccountActivity> mActivity = null;

		public MyHandler(LoginAccountActivity a) {
			mActivity = new WeakReference<LoginAccountActivity>(a);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginAccountActivity activity = mActivity.get();
			if (activity != null) {
				switch (msg.what) {
					// what 0 and 1 are handled the same as LOGIN_START and LOGIN_END.
					case 0:
					case LOGIN_START://Start
						// The loading dialog is skipped once the activity is finishing, so it is
						// never shown over a closing screen.
						if (!activity.isFinishing()) {
							DialogUtil.instance().showLoadingDialog(activity, R.string.commiting);
							DialogUtil.instance().showDialog();
						}
						break;
					case 1:
					case LOGIN_END://End
						DialogUtil.dismissDialog();
						break;
					case LOGIN_SUCCESS:
						{
							// The credentials come from the last saved user, not from the fields;
							// index 0 is the name and index 1 the password. An empty name skips
							// the account setup but still opens MainActivity.
							ArrayList<String> pair = com.pritevo.anycam.utils.UserInfo.getLastUser(activity);
							String user = pair.get(0);
							String pswd = pair.get(1);
							if (!TextUtils.isEmpty(user)) {
								GlnkClient.getInstance().setAccountInfo("GLNK_APP_ID_PLACEHOLDER", user, pswd, CloudAuthMgr.CLOUD_CLIENT_HC);
								JSONObject jsonObject = new JSONObject();
								try {
									jsonObject.put("账户", user);
									jsonObject.put("登录方式", "账号密码");
									GsManager.getInstance().setProfile(jsonObject);
								} catch (JSONException e) {
									// A JSON failure is rethrown unchecked instead of being
									// ignored.
									throw new RuntimeException(e);
								}
							}
							Intent intent = new Intent(activity, MainActivity.class);
							intent.putExtra("isFastLogin", false);
							// If listServer still holds zero servers, for example right after
							// Login reset it, isEmptyList is true.
							intent.putExtra("isEmptyList", 0 == Constants.listServer.size());
							intent.putExtra("User", (Parcelable) msg.obj);
							activity.startActivity(intent);
							activity.finish();
						}
						break;
					case LOGIN_ERR_PASSWORD:
						{
							// This reads the same language preference and "2" default that Login
							// sends, so the toast shows the values that were used.
							String plang = activity.getSharedPreferences(
									"share_file", 0).getString(
									"language", "2");

							String user1 = activity.username.getText().toString().trim();
							ToastUtils.show(activity.getString(R.string.login_fail_psw_fail) +
									"\nuser is " + user1 + "\nplang is " + plang);
						}
						break;
					case LOGIN_ERR_NO_REQUEST:
						ToastUtils.show(R.string.login_fail);
						break;
					// what 3 marks the result OK, clears isLoginUp and registers the saved
					// account, but it neither opens MainActivity nor finishes the screen.
					case 3:
						activity.setResult(RESULT_OK);
						Constants.isLoginUp = false;
						ArrayList<String> pair1 = com.pritevo.anycam.utils.UserInfo.getLastUser(activity);
						String user1 = pair1.get(0);
						String pswd1 = pair1.get(1);
						if (!TextUtils.isEmpty(user1)) {
							GlnkClient.getInstance().setAccountInfo("GLNK_APP_ID_PLACEHOLDER", user1, pswd1, CloudAuthMgr.CLOUD_CLIENT_HC);
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("账户", user1);
								jsonObject.put("登录方式", "账号密码");
								GsManager.getInstance().setProfile(jsonObject);
							} catch (JSONException e) {
								throw new RuntimeException(e);
							}
						}
						break;
				}
			}
		}
	}
}
