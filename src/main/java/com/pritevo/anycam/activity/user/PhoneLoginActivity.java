/*
 * Drives phone-number login, by password or by SMS code, and can create an account when the phone
 * has none. Clicks and network callbacks post message codes to one PhoneHandler, which does the
 * toasts, dialogs, the resend countdown and the jump to MainActivity, and skips all of it once the
 * activity is destroyed. A send-code failure reported as "407" leads to registerAccount, then
 * showInputPasswordDialog, then switchPassword, and ends in login(phone, vCode). isVisable is
 * shared state: it picks the login call, the error text and whether the password is saved.
 */
package com.pritevo.anycam.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.getui.gs.sdk.GsManager;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.dlg.AliPushSelectDialog;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.PhoneCheck;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.UserInfo;
import com.pritevo.anycam.utils.timecomp.TimeSolid;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends AppActivity implements View.OnClickListener {

    private final  static String TAG = "PhoneLoginActivity";

    private static final int SHOW_MESSAGE = 1;
    private static final int LOGIN_SUCCESS = 2;
    private static final int LOGIN_END = 3;
    private static final int LOGIN_ERR_PASSWORD = 4;
    private static final int LOGIN_ERR_NO_REQUEST = 5;
    private static final int LOGIN_START = 6;
    private static final int SECOND_RESEND_TIMER = 7;
    private static final int SHOW_INPUT_PASSWORD_DIALOG = 8;
    private static final int LOGIN_ERR_VCODE = 10;
    private static final int SEND_VCODE = 11;
    private static final int REGISTER_ACCOUNT = 12;
    /**
     * Countdown value shown on the send-code button; the timer only recomputes it while it lies in
     * (0, timeMaxDur], and resetSendVcodeBtn puts it back to timeMaxDur (120).
     */
    private long timeClick = 20 * 6;
    private final  int timeMaxDur = 20 *6;
    private Button btnSendVcode;
    private Button btnChangeVodeSend;
    private MaterialEditText phoneText;
    private MaterialEditText vCodeText;
    private MaterialEditText passwordText;
    /**
     * Starts as a random 6-character string so the dialog's code check has a value before
     * checkSuccess stores the code the server returned.
     */
    private String needCheckVCode = "";
    private String phoneUser = "";
    private String phonePassword = "";
    /**
     * False at start; each tap on vcode_login_btn flips it, and when true the code field is shown
     * and the password field hidden, so login() takes the SMS-code path.
     */
    private boolean isVisable = false;

    /**
     * Receives every message code posted by this activity and its callbacks, so UI work is done in
     * handle() rather than inside the network listeners.
     */
    private static class PhoneHandler extends StaticHandler<PhoneLoginActivity> {

        private static final String TAG = "PhoneLogin";
        public PhoneHandler(PhoneLoginActivity activity) {
            super(activity);
        }

        @Override
        public void handle(PhoneLoginActivity activity, Message msg) {
            // Any queued timer ticks are dropped before this one is handled, so the separate
            // holdSendVcodeBtn calls cannot stack into several ticks per second.
            if (msg.what == SECOND_RESEND_TIMER) activity.handler.removeMessages(SECOND_RESEND_TIMER);
            if (activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case SHOW_MESSAGE:
                    ToastUtils.show((String) msg.obj);
                    break;
                case LOGIN_SUCCESS:
                    // Read after LoginReceiver.loginSuccess has called saveLastUser, so element 0
                    // is the account used to fill the profile below.
                    ArrayList<String> list = UserInfo.getLastUser(activity);
                    Intent mainIntent = new Intent(activity, MainActivity.class);
                    mainIntent.putExtra("isFastLogin", false);
                    mainIntent.putExtra("User", (Parcelable) msg.obj);
                    mainIntent.putExtra("isEmptyList", Constants.listServer.isEmpty());
                    activity.startActivity(mainIntent);
                    activity.finish();
                    JSONObject params = new JSONObject();
                    try {
                        params.put("账户", list.get(0));
                        params.put("登录方式", "手机验证码登录");
                        GsManager.getInstance().setProfile(params);
                    } catch (JSONException e) {
                        // A JSON error from put is rethrown unchecked, which ends this message
                        // with an exception after MainActivity has already been started.
                        throw new RuntimeException(e);
                    }
                    break;
                case LOGIN_START:
                    DialogUtil.instance().showLoadingDialog(activity, R.string.commiting);
                    DialogUtil.instance().showDialog();
                    break;
                case LOGIN_END:
                    DialogUtil.dismissDialog();
                    break;
                case LOGIN_ERR_PASSWORD:
                    // Picks the text by mode: false means the password path failed, true means the
                    // SMS-code path failed.
                    if (!activity.isVisable) {
                        ToastUtils.show("登录校验失败，请重试，或采用短信验证登录");
                    } else {
                        ToastUtils.show("验证码校验失败，请重试");
                    }
                    break;
                case LOGIN_ERR_NO_REQUEST:
                    ToastUtils.show(R.string.login_fail);
                    break;
                case SECOND_RESEND_TIMER:

                    // Example: a tick arrives with timeClick 120, so it is recomputed from
                    // TimeSolid and the button is held again, which queues the next tick after
                    // 1000 ms. Once the value leaves the range (for example 0), the next tick
                    // falls to the else branch and the button is reset.
                    if (activity.timeClick > 0 && activity.timeClick <= activity.timeMaxDur) {
                        activity.timeClick = TimeSolid.getInstance().timeInterval(new Date(),
                                activity.timeMaxDur, true);
                        Log.i(TAG, "time is " + activity.timeClick);
                        activity.holdSendVcodeBtn();
                    } else {
                        activity.resetSendVcodeBtn();
                    }
                    break;
                case LOGIN_ERR_VCODE:
                    ToastUtils.show("验证码错误");
                    break;
                case SEND_VCODE:
                    activity.sendVcode();
                    break;
                case REGISTER_ACCOUNT:
                    activity.registerAccount((String) msg.obj);
                    break;
                case SHOW_INPUT_PASSWORD_DIALOG:
                    activity.showInputPasswordDialog((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    private PhoneHandler handler;

    private  boolean isShowPassword = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView() {
        // The handler is created here, so no message can be posted before initView runs.
        needCheckVCode = Constants.getRandomStringWithLen(6);
        handler = new PhoneHandler(this);
        TitleBarView titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("手机登录");

        findViewById(R.id.btn_send_vcode).setOnClickListener(this);
        btnSendVcode = findViewById(R.id.btn_send_vcode);
        findViewById((R.id.btn_login)).setOnClickListener(this);
        findViewById(R.id.forgot_password_btn).setOnClickListener(this);
        btnChangeVodeSend = findViewById(R.id.vcode_login_btn);
        btnChangeVodeSend.setOnClickListener(this);

        btnShowVisible = findViewById(R.id.btn_show_visible);
        btnShowVisible.setOnClickListener(this);

        phoneText = findViewById(R.id.edit_text_phone);
        vCodeText = findViewById(R.id.edit_text_vcode);
        passwordText = findViewById(R.id.edit_text_password);

        String phone = PhoneCheck.getLocalPhoneNumber(this);
        phoneText.setText(phone);
        // Asks TimeSolid, with its flag set to false, whether less than timeMaxDur has passed. If
        // so, the countdown resumes on reopen instead of letting a new code be requested.
        boolean isSend = TimeSolid.getInstance().timeInterval(new Date(), timeMaxDur, false) < timeMaxDur;
        holdSendVcodeBtn(isSend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second tick chain so it does not keep posting to a finished activity.
        handler.removeMessages(SECOND_RESEND_TIMER);
    }

    private Button btnShowVisible;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_show_visible) {
            isShowPassword = !isShowPassword;
            Drawable visibleDrawable = ContextCompat.getDrawable(PhoneLoginActivity.this,
                    R.drawable.ic_kejian);
            Drawable invisibleDrawable = ContextCompat.getDrawable(PhoneLoginActivity.this,
                    R.drawable.ic_bukejian);
            btnShowVisible.setBackground(isShowPassword ? invisibleDrawable
                    : visibleDrawable);
            // Toggles between a visible text type and a masked password type; the icon set just
            // above is swapped to match.
            passwordText.setInputType(isShowPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (viewId == R.id.btn_send_vcode) {
            sendVcode();
        } else if (viewId == R.id.btn_login) {
            // Only the value -1 shows AliPushSelectDialog first, and login then runs from its
            // confirm callback; any other value logs in right away.
            int isOpen = Constants.getNotificationOpen(this);
            if (isOpen == -1) {
                new AliPushSelectDialog.Builder(this).setListener(new AliPushSelectDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        login();
                    }
                }).show();
            } else {
                login();
            }

        } else if (viewId == R.id.forgot_password_btn) {
            startActivity(new Intent(this, PhoneResetPasswordActivity.class));
        } else if (viewId == R.id.vcode_login_btn) {
            vCodeText.setVisibility(isVisable ? View.GONE : View.VISIBLE);
            btnSendVcode.setVisibility(isVisable ? View.GONE : View.VISIBLE);
            passwordText.setVisibility(isVisable ? View.VISIBLE : View.GONE);
            // The label names the mode the next tap will switch to, which is read from isVisable
            // before it is flipped below.
            btnChangeVodeSend.setText(isVisable ? "短信验证登录" : "密码登录");
            btnShowVisible.setVisibility(isVisable ? View.VISIBLE : View.GONE);
            isVisable = !isVisable;
        }
    }

    /**
     * With false it does nothing; with true it greys out and disables the button, shows timeClick
     * through the phone_login_time format, and starts the one-second timer.
     */
    private void holdSendVcodeBtn(boolean isHold) {
        if (isHold) {
            String text = String.format(getString(R.string.phone_login_time), timeClick);
            btnSendVcode.setClickable(false);
            btnSendVcode.setBackgroundColor(getColor(R.color.line_gray));
            btnSendVcode.setText(text);
            handler.sendEmptyMessageDelayed(SECOND_RESEND_TIMER, 1000);
        }
    }

    private void holdSendVcodeBtn() {
        holdSendVcodeBtn(true);
    }

    /**
     * Restores the clickable state and puts the counter back to timeMaxDur so the next hold starts
     * from 120.
     */
    private void resetSendVcodeBtn() {
        btnSendVcode.setClickable(true);
        btnSendVcode.setBackgroundColor(getColor(R.color.color_light_blue));
        btnSendVcode.setText("获得验证码");
        timeClick = timeMaxDur;
    }

    /**
     * Checks the number, locks the button, then asks PhoneCheck to send a code; registerAccount
     * and the delayed SEND_VCODE message call it again after an account is created.
     */
    private void sendVcode() {
        try {
            String phone = (Objects.requireNonNull(phoneText.getText())).toString();
            if (!PhoneCheck.isPhoneValide(phone)) {
                ToastUtils.show("请输入有效手机号");
                return;
            }
            holdSendVcodeBtn();
            PhoneCheck.LoginCheck(phone, new PhoneCheck.LoginCheckListener() {
                @Override
                public void checkSuccess(String userID, String vcode) {
                    // Replaces the random placeholder, so from here on the password dialog
                    // compares against this code.
                    needCheckVCode = vcode;
                    phoneUser = userID;
                    Log.i("PhoneLoginActivity", "验证码发送成功");
                }

                @Override
                public void checkFail(String userID, String msg) {
                    Message message;
                    // The userID argument is compared with "407" ignoring case; a match posts
                    // REGISTER_ACCOUNT with the phone, and any other failure only shows msg.
                    if (userID.equalsIgnoreCase("407")) {
                        message = handler.obtainMessage(REGISTER_ACCOUNT);
                        message.obj = phone;
                    } else {
                        message = handler.obtainMessage(SHOW_MESSAGE);
                        message.obj = msg;
                    }
                    message.sendToTarget();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: "Abcdefg1" passes; "abcdefg1" fails for lack of an upper-case letter. A string of 8
     * to 20 characters with all three kinds but also a "!" or a non-ASCII letter fails the regex,
     * since Character.isLowerCase and isUpperCase also accept non-ASCII letters.
     */
    public static boolean isContainAll(String str) { //判断是否同时包含数字、小写字母和大写字母，且只由字母和数字组成
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLowerCase = false;//定义一个boolean值，用来表示是否包含小写字母
        boolean isUpperCase = false;//定义一个boolean值，用来表示是否包含大写字母
        if (str.length() < 8 || str.length() > 20) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {//用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLowerCase(str.charAt(i))) {
                isLowerCase = true;
            } else if (Character.isUpperCase(str.charAt(i))) {
                isUpperCase = true;
            }
        }

        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLowerCase && isUpperCase;
        isRight = isRight && (str.matches(regex));
        ULog.d("-- customLog --", " GetVerifyCodeActivity  isContainAll isDigit = " + isRight);
        return isRight;
    }


    /**
     * Hold the random credentials from a successful register so the password dialog can switch
     * them to the user's own password.
     */
    private String tempPassword = "";
    private String tempAccount = "";
    /**
     * Builds a throwaway account as the phone plus 6 random characters, with a 6-character
     * password and 10-character guid and sn, and registers it under this phone.
     */
    public void registerAccount(String phone) {
        if (isDestroyed())
            return;
        String account = phone + Constants.getRandomStringWithLen(6);
        String password = Constants.getRandomStringWithLen(6);
        String guid = Constants.getRandomStringWithLen(10);
        String sn = Constants.getRandomStringWithLen(10);
         returnCodeResolve.register(account, password, guid, sn, phone, this, new returnCodeResolve.RegisterCallBack() {
                    @Override
                    public void registerSuccess() {
                        // The code is requested again 2 seconds later so the user receives a code
                        // to type into the dialog.
                        handler.sendEmptyMessageDelayed(SEND_VCODE, 2000);
                        // Stored before SHOW_INPUT_PASSWORD_DIALOG is posted, so the dialog's
                        // confirm button sees these values when it calls switchPassword.
                        tempPassword = password;
                        tempAccount = account;
                        Message message =  handler.obtainMessage(SHOW_INPUT_PASSWORD_DIALOG);
                        message.obj = phone;
                        message.sendToTarget();

                    }

                    @Override
                    public void registerFail(int error_code) {
                        if (error_code == 4) { // 账户重复就发送验证码
                            handler.sendEmptyMessageDelayed(SEND_VCODE, 2000);
                        } else {
                            Message message =  handler.obtainMessage(SHOW_MESSAGE);
                            message.obj = getString(R.string.string_error_http_404);
                            message.sendToTarget();
                        }
                    }
                });
    }

    private Dialog passwordInputDialog;
    /**
     * Collects a new password twice plus the SMS code, then swaps the temporary password for it
     * and logs in with the code.
     */
    public void showInputPasswordDialog(String phone) {
        if (isDestroyed()) {
            return;
        }
        passwordInputDialog = new Dialog(this, R.style.custom2dialog);
        View dialogView = View.inflate(this,R.layout.layout_password_input_dailog,null);
        passwordInputDialog.setContentView(dialogView);
        EditText fristPasswordText =  dialogView.findViewById(R.id.frist_password);
        EditText nextPasswordText =  dialogView.findViewById(R.id.next_password);
        EditText vCodeText =  dialogView.findViewById(R.id.vcode_edit);
        Button btSure = (Button) dialogView.findViewById(R.id.bt_yes);
        Button btNo = (Button) dialogView.findViewById(R.id.bt_no);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = fristPasswordText.getText().toString();
                // Checks run in order: match, EasyPasswordFilter, length of at least 6, non-empty
                // code, then a case-insensitive compare with needCheckVCode. The first failure
                // shows a toast and leaves the dialog open.
                if (!password.equals(nextPasswordText.getText().toString())) {
                    ToastUtils.show(getString(R.string.pswd_notsame));
                    return;
                }
                if (EasyPasswordFilter.isEasyPassword(password)) {
                    ToastUtils.show("您输入的密码过于简单,请换一个密码试试");
                    return;
                }
                if (password.length() < 6) {
                    ToastUtils.show("您输入的密码太短，请换一个密码试试");
                    return;
                }

                String vCode = vCodeText.getText().toString();
                if (vCode.length() == 0) {
                    ToastUtils.show("请输入验证码");
                    return;
                }

                if (!vCode.equalsIgnoreCase(needCheckVCode)) {
                    ToastUtils.show("验证码有误");
                    return;
                }
                // Runs from tempAccount and tempPassword, so it depends on registerSuccess having
                // stored them; on success it logs in by phone and code, not by the new password.
                PhoneCheck.switchPassword(tempAccount, tempPassword, password, new PhoneCheck.SwitchCallBack() {
                            @Override
                            public void switchSuccess() {
                                login(phone, vCode);
                            }

                            @Override
                            public void error(String msg) {
                                handler.obtainMessage(SHOW_MESSAGE, TextUtils.isEmpty(msg)
                                        ? getString(R.string.string_error_http_404) : msg).sendToTarget();
                            }
                        });
                // The dialog closes as soon as the request is sent, so a switch failure is
                // reported only by the SHOW_MESSAGE toast.
                passwordInputDialog.dismiss();
            }
        });
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordInputDialog.dismiss();
            }
        });
        // Outside taps are ignored; only the two buttons close the dialog.
        passwordInputDialog.setCanceledOnTouchOutside(false);
        passwordInputDialog.show();
    }


    /**
     * Code login used after switchPassword. Unlike login(), it does not save the phone or reset
     * the Constants flags first.
     */
    public void login(String phone, String vCode) {
        // Reads the language from "share_file" and falls back to "2" when none is stored.
        String language = getSharedPreferences("share_file", MODE_PRIVATE).getString("language", "2");
        returnCodeResolve.login(phone,language,vCode,new LoginReceiver());
    }

    public void login() {
        try {
            String phone = (Objects.requireNonNull(phoneText
                    .getText())).toString();
            if (!PhoneCheck.isPhoneValide(phone)) {
                ToastUtils.show("请输入有效手机号");
                return;
            }
            String vCode = (Objects.requireNonNull(vCodeText.getText())).toString();
            // The number is saved once it passes validation, before the password check, so
            // initView pre-fills it next time even if this attempt stops here.
            PhoneCheck.saveLocalPhoneNumber(PhoneLoginActivity.this, phone);
            String password = (Objects.requireNonNull(passwordText.getText())).toString();
            // An empty password is rejected only in password mode; in code mode an empty code
            // field is still sent to the server.
            if (TextUtils.isEmpty(password)) {
                if (!isVisable) {
                    ToastUtils.show("输入密码格式有误");
                    return;
                }
            }
            Constants.isApConnect = false;
            Constants.clearFuntionInfo();
            String language = getSharedPreferences("share_file", MODE_PRIVATE).getString("language", "2");
            if (isVisable) {
                returnCodeResolve.login(phone, language, vCode, new LoginReceiver());
            } else {
                // Kept so loginSuccess can save it as the last user's password; code logins save
                // an empty string instead.
                phonePassword = password;
                returnCodeResolve.login_phone_password(phone, language, password, new LoginReceiver());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }


     /**
      * Turns login progress callbacks into handler messages. Each method returns early once the
      * activity is destroyed, so nothing is posted for a closed screen.
      */
     private class LoginReceiver implements returnCodeResolve.LoginProgressReceiver {

        @Override
        public void startLogin() {
            if (PhoneLoginActivity.this.isDestroyed()) {
                return;
            }
            handler.sendEmptyMessage(LOGIN_START);
        }

        @Override
        public void loginFail(int httpLoginErrorType) {
            if (PhoneLoginActivity.this.isDestroyed()) {
                return;
            }
            // Types 1 and 2 show the generic failure, and types 3 and 6 show the mode-specific
            // text. Any other type posts nothing, so the user sees no toast.
            if (httpLoginErrorType == 1 || httpLoginErrorType == 2) {
                handler.sendEmptyMessage(LOGIN_ERR_NO_REQUEST);
            } else if (httpLoginErrorType == 3 || httpLoginErrorType == 6) {
                handler.sendEmptyMessage(LOGIN_ERR_PASSWORD);
            }
        }

        @Override
        public void loginSuccess(User user) {
            if (PhoneLoginActivity.this.isDestroyed()) {
                return;
            }
            // Saves the user before LOGIN_SUCCESS is posted, because the handler reads the
            // last-user list to fill the profile.
            UserInfo.saveLastUser(user.getUserId(), PhoneLoginActivity.this.isVisable ? "" :
                    phonePassword, GlnkApplication.getApp());
            handler.obtainMessage(LOGIN_SUCCESS, user).sendToTarget();
        }

        @Override
        public void endLogin() {
            if (PhoneLoginActivity.this.isDestroyed())
                return;
            handler.sendEmptyMessage(LOGIN_END);
        }
    }

}
