/*
 * Runs the login screen. It offers password login, a password-reset flow, a register screen,
 * WeChat login and a "remember" toggle; the Chinese layout also links to account and SMS login
 * screens. Both login paths report through one LoginReceiver, which turns each progress callback
 * into a message for MyHandler. MyHandler shows or hides the loading dialog, shows a toast on
 * failure, and on success passes the saved account to GlnkClient and opens MainActivity. Login
 * state is shared through static Constants fields (HasLogin, listServer, userInfo, isApConnect,
 * isLoginUp), which each attempt resets before it starts.
 */
package com.pritevo.anycam.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.wechat.friends.Wechat;

import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.getui.gs.sdk.IGtcIdCallback;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.dlg.AliPushSelectDialog;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.LocalApModelShowActivity;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.registered.GetVerifyCodeActivity;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol.login.LoginApi;
import com.pritevo.anycam.protocol.login.OnLoginListener;
import com.pritevo.anycam.protocol.login.UserInfo;
import com.pritevo.anycam.utils.LanguageEnv;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import glnk.client.GlnkClient;
import glnk.cloud.CloudAuthMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends AppActivity implements View.OnClickListener {

    private static String TAG = "LoginActivity";

    /**
     * Message codes 101–105 are posted only by LoginReceiver; MyHandler also handles codes 0, 1
     * and 3, which these constants do not cover.
     */
    private static final int LOGIN_END = 101;

    private static final int LOGIN_SUCCESS = 102;

    private static final int LOGIN_ERR_PASSWORD = 103;

    private static final int LOGIN_START = 104;

    private static final int LOGIN_ERR_NO_REQUEST = 105;

    /**
     * Intent extra keys that init() reads to prefill the username and password fields.
     */
    public static final String USER = "username";

    public static final String PSW = "password";

    /**
     * Request code for ForgotPasswordActivity; onActivityResult clears both fields only when this
     * code returns with RESULT_OK.
     */
    public static final int REQUEST_GET_USER_PSW = 100;

    EditText username, pswd;
    /**
     * Starts true and is flipped by the checktoremember button; init() forces it back to true when
     * a username arrives in the intent.
     */
    boolean remember = true;
    private Button check2remember;
    private LoginReceiver receiver;
    /**
     * Built when the field is initialised, so it is bound to the creating thread's Looper and
     * exists before any callback; login(String) also hands it to LoginApi.
     */
    private MyHandler handler = new MyHandler(this);

    TitleBarView titleBar;


    @Override
    protected void onResume() {
        super.onResume();

        ULog.d(TAG, " onResume initGlnkSDK = ");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ULog.d(TAG, " onNewIntent initGlnkSDK = ");
    }

    /**
     * The two layouts carry different controls, so initListener() must use the same
     * LanguageEnv.isZh test to decide which view ids it binds.
     */
    @Override
    protected int getLayoutId() {
        if (LanguageEnv.isZh(this)) {
            return R.layout.layout_login_cn;
        } else {
            return R.layout.layout_login;
        }
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(getResources().getString(R.string.login));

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

        // init() has already run, including any logout dialog or alarm-triggered login, before the
        // screen moves on to local AP mode.
        if (getIntent().getBooleanExtra("toAP", false)) {

            Constants.isApConnect = true;
            nextActivity(LocalApModelShowActivity.class);
        }
    }

    @Override
    protected void initData() {
        // The single receiver shared by Login() and login(String), so both report into the same
        // handler messages.
        receiver = new LoginReceiver();

        // The GeTui SDK gets its client-id callback and install channel set before init() is
        // called, so the id arrives at a listener that is already in place.
        Constants.setNotificationOpen(this, 1);

        //获取个推客户端唯一ID
        GsManager.getInstance().setGtcIdCallback(new IGtcIdCallback() {
            @Override
            public void onGetGtcId(String gtcId) {
                Log.d(TAG, "onGetGtcId: " + gtcId);
            }
        });
        //设置渠道标识
        GsConfig.setInstallChannel("1");
        GsManager.getInstance().init(this);
    }

    protected void initListener() {
        // Forgot, sign-up, login and remember buttons exist only in the non-Chinese layout; the
        // account and SMS icons exist only in the Chinese one; WeChat is bound for both.
        if (!LanguageEnv.isZh(this)) {
            findViewById(R.id.forgot).setOnClickListener(this);
            findViewById(R.id.sign).setOnClickListener(this);
            findViewById(R.id.userlogin).setOnClickListener(this);
            findViewById(R.id.checktoremember).setOnClickListener(this);
        }

        if (LanguageEnv.isZh(this)) {
            findViewById(R.id.iv_login_account).setOnClickListener(this);
            findViewById(R.id.iv_login_duanxin).setOnClickListener(this);
        }

        findViewById(R.id.iv_login_wechat).setOnClickListener(this);

    }

    public void init() {

        Constants.isLoginUp = true;

        // The logout flag is cleared before the dialog is built, so the "repeated login" notice
        // appears once per logout, not on every later visit.
        if (getIntent().getBooleanExtra("islogout", false) || Constants.isLoginOut(this)) {
            Constants.setLoginOut(this, false);

            DialogAllCueUtils dialog = new DialogAllCueUtils(LoginActivity.this,
                    getString(R.string.dialog_system_tip), getString(R.string.repeated_login),
                    new DialogAllCueUtils.onSureListener() {

                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
            dialog.showDialog();
            dialog.setCancelable(false);
        }

        username = (EditText) findViewById(R.id.username);
        pswd = (EditText) findViewById(R.id.password);

        String name = getIntent().getStringExtra(USER);
        String psw = getIntent().getStringExtra(PSW);
        check2remember = (Button) findViewById(R.id.checktoremember);
        if (name != null) {
            username.setText(name);
        }
        if (psw != null) {
            pswd.setText(psw);
        }

        // A prefilled name (for example, one passed back from another screen) turns remember on
        // and shows the checked image; an empty or missing name leaves the current state.
        if (!TextUtils.isEmpty(name)) {
            remember = true;
            check2remember.setBackgroundResource(R.drawable.check_button_checked);
        }

        int alarmFlag = getIntent().getIntExtra("alarmFlag", 0);
        ULog.v(TAG, "alarmFlag=" + alarmFlag);
        // alarmFlag == 1 starts a password login at once with whatever init() just put into the
        // fields.
        if (alarmFlag == 1) {
            Login();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void Login() {
        // The globals are reset before the inputs are checked, so even an attempt rejected for a
        // blank field leaves HasLogin false, listServer empty and userInfo null.
        Constants.HasLogin = false;
        Constants.listServer = new ArrayList<>(); // 用以保存所有服务器

        Constants.userInfo = null;
        String email = username.getText().toString().trim();
        String password = pswd.getText().toString().trim();
        // Both inputs are trimmed, so an email of only spaces counts as blank and shows the
        // email_blank toast.
        if (email == null || email.trim().length() < 1) {
            ToastUtils.show(R.string.email_blank);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(R.string.pswd_blank);
            return;
        }

        SharedPreferences pref = getSharedPreferences("share_file", MODE_PRIVATE);
        // The language sent with the request comes from the "share_file" preferences and is "2"
        // when never set; the result arrives later through receiver, not as a return value.
        String lang = pref.getString("language", "2");
        // 常规登录

        returnCodeResolve.login(email, password, JsonGenerator.LoginFlag.LOGIN, lang, receiver);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // 跳转到注册页面
        if (id == R.id.sign) {
            Intent intentSign = new Intent(LoginActivity.this,
                    GetVerifyCodeActivity.class);
            startActivity(intentSign);
        // 跳转到忘记密码页面
        } else if (id == R.id.forgot) {
            startActivityForResult(new Intent(this, ForgotPasswordActivity.class), REQUEST_GET_USER_PSW);
        // 普通点击登录，跳转到主界面
        } else if (id == R.id.userlogin) {
            Constants.isApConnect = false;
            // Nothing happens without a network; with one, a notification value of -1 shows the
            // push dialog, and login runs only if the user confirms it.
            if (NetWorkUtils.isNetworkAvailableCue(this)) {
                //检测通知是否打开，没有打开进行提示
                if (Constants.getNotificationOpen(LoginActivity.this) == -1) {
                    new AliPushSelectDialog.Builder(LoginActivity.this)
                            .setListener(new AliPushSelectDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    Login();
                                }
                            })
                            .show();
                } else {
                    Login();
                }
            }
        // 记住或忘记密码
        } else if (id == R.id.checktoremember) {
            // Unchecking writes isFirstIn = true with commit(), which writes to disk before
            // returning; checking again does not undo that flag.
            if (remember) {
                remember = false;
                check2remember.setBackgroundResource(R.drawable.check_button_unchecked);
                getSharedPreferences("first_pref", MODE_PRIVATE)
                        .edit().putBoolean("isFirstIn", true).commit();
            } else {
                remember = true;
                check2remember.setBackgroundResource(R.drawable.check_button_checked);
            }
        } else if (id == R.id.iv_login_account) {
            nextActivity(LoginAccountActivity.class);
        } else if (id == R.id.iv_login_wechat) {
            // WeChat login skips the network check used by password login, but it follows the same
            // notification-prompt rule.
            Constants.isApConnect = false;
            //检测通知是否打开，没有打开进行提示
            if (Constants.getNotificationOpen(LoginActivity.this) == -1) {
                new AliPushSelectDialog.Builder(LoginActivity.this)
                        .setListener(new AliPushSelectDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                login(Wechat.NAME);
                            }
                        })
                        .show();
            } else {
                login(Wechat.NAME);
            }
        } else if (id == R.id.iv_login_duanxin) {
            nextActivity(PhoneLoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the fields untouched.
        if (requestCode == REQUEST_GET_USER_PSW && resultCode == RESULT_OK) {
            username.setText("");
            pswd.setText("");
        }
    }

    // 登录流程的接收器
    private class LoginReceiver implements returnCodeResolve.LoginProgressReceiver {

        /**
         * Every callback only posts a message, so the UI work runs in MyHandler on the handler's
         * Looper thread and not on the thread that calls back.
         */
        public LoginReceiver() {
        }

        @Override
        public void startLogin() {
            LoginActivity.this.handler.sendEmptyMessage(LOGIN_START);
        }

        @Override
        public void loginFail(int errorCode) {
            // Codes 1 and 2 share the generic failure toast and code 3 means a wrong password; any
            // other code posts nothing, so the loading dialog stays until endLogin.
            switch (errorCode) {
                case 1:
                case 2:
                    LoginActivity.this.handler.sendEmptyMessage(LOGIN_ERR_NO_REQUEST);
                    break;
                case 3:
                    LoginActivity.this.handler.sendEmptyMessage(LOGIN_ERR_PASSWORD);
                    break;

            }
        }

        @Override
        public void loginSuccess(User user) {
            // The User travels as msg.obj and is later cast to Parcelable for the MainActivity
            // intent.
            LoginActivity.this.handler.obtainMessage(LOGIN_SUCCESS, user)
                    .sendToTarget();

        }

        @Override
        public void endLogin() {
            LoginActivity.this.handler.sendEmptyMessage(LOGIN_END);
        }
    }

    /**
     * Holds the activity weakly and drops every message once it has been collected.
     */
    private class MyHandler extends Handler {

        WeakReference<LoginActivity> mActivity = null;

        public MyHandler(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = mActivity.get();
            if (activity == null) return;

            ArrayList<String> list;
            String email, password;
            switch (msg.what) {

                // 登录成功
                case LOGIN_SUCCESS:
                    boolean isFastLogin = false;

                    // The stored last user is read as a list with the email at index 0 and the
                    // password at index 1; an empty email skips the GlnkClient account setup but
                    // still opens MainActivity.
                    list = com.pritevo.anycam.utils.UserInfo.getLastUser(activity);

                    email = list.get(0);
                    password = list.get(1);

                    if (!TextUtils.isEmpty(email)) {
                        GlnkClient.getInstance().setAccountInfo("YOUR_GLNK_APP_ID", email, password, CloudAuthMgr.CLOUD_CLIENT_HC);
                    }

                    // 跳转到主页面
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("isFastLogin", isFastLogin);
                    intent.putExtra("User", (Parcelable) msg.obj);
                    // isEmptyList is true when no server was added to listServer after Login()
                    // reset it, for example 0 entries → true and 2 entries → false.
                    intent.putExtra("isEmptyList", Constants.listServer.size() != 0 ? false : true);
                    startActivity(intent);
                    finish();
                    break;
                case LOGIN_END:
                    DialogUtil.dismissDialog();
                    break;
                case LOGIN_ERR_PASSWORD:
                    ToastUtils.show(R.string.login_fail_psw_fail);
                    break;
                // Code 0 shows the same loading dialog as LOGIN_START.
                case 0:
                case LOGIN_START:
                    DialogUtil.instance().showLoadingDialog(activity, R.string.commiting);
                    DialogUtil.instance().showDialog();
                    break;
                case LOGIN_ERR_NO_REQUEST:
                    ToastUtils.show(R.string.login_fail);
                    break;
                case 1:
                    DialogUtil.dismissDialog();
                    break;
                // Code 3 marks the result OK, clears isLoginUp and sets up the GlnkClient account
                // from the stored user, but it opens no screen and does not finish.
                case 3:
                    activity.setResult(RESULT_OK);
                    Constants.isLoginUp = false;
                    list = com.pritevo.anycam.utils.UserInfo.getLastUser(activity);

                    email = list.get(0);
                    password = list.get(1);

                    if (!TextUtils.isEmpty(email)) {
                        GlnkClient.getInstance().setAccountInfo("YOUR_GLNK_APP_ID", email, password, CloudAuthMgr.CLOUD_CLIENT_HC);
                    }
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * Third-party login stores the device IMEI and clears HasLogin first. Unlike Login(), it does
     * not reset listServer or userInfo.
     */
    private void login(String platformName) {
        Constants.IMEI = GlnkApplication.getApp().getPhoneimei();
        Constants.HasLogin = false;

        LoginApi mLoginapi = new LoginApi();
        mLoginapi.setPlatform(platformName);
        mLoginapi.setLoginhandler(handler);
        // Both callbacks return true without using their arguments; progress still reaches the UI
        // only through receiver and handler.
        mLoginapi.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                return true;
            }

            @Override
            public boolean onRegister(final UserInfo info) {
                return true;
            }
        });
        mLoginapi.login(this, receiver);
    }
}
