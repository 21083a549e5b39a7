/*
 * Changes the user's password from one of two entry paths. From settings the user types the
 * current password; on the forgot-password path the old password arrives in the "old_psw" intent
 * extra and its field is hidden. Submitting validates the fields, then checkPsd fetches the user
 * record and, if it has a user id, sends the reset; each network result becomes a message code
 * handled by the Handler built in initData. After success on the settings path a logout request
 * follows, then stored login state is cleared, the login screen opens and a finish broadcast goes
 * out; the forgot path just closes.
 */
package com.pritevo.anycam.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.RE;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.UserInfo;
import com.hjq.toast.ToastUtils;
import com.jaldezo.ltpushtwo.net.BeanCollections;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPswdActivity extends AppActivity implements View.OnClickListener {
    EditText             cur_pswd;//   原始密码
    EditText             new_pswd;//更新密
    EditText             confirm_pswd;//确认更新密码
    Button               done;
    TitleBarView         titleBar;
    /**
     * Set by checkPsd's user-info callback and passed to the reset request. It becomes an
     * all-empty User when the fetch gives no usable record.
     */
    User                 user     = null;
    private Handler      handler;//请求更改结果处理
    /**
     * Message codes for the handler. 999 is also posted, by checkPsd, for responses without an
     * error code.
     */
    public static final int EDIT_PSWD_SUC  = 2;
    public static final int EDIT_PSWD_FAIL = 3;
    private static final int RESET_FAIL     = 1;
    private static final int LOGOUT_SUC     = 4;

    /**
     * Set in initView when the "old_psw" extra is non-empty. It chooses the title, whether the
     * current-password field is shown, how back behaves, and what follows a successful change.
     */
    private boolean isForgotIn = false; //是否是忘记密码入口
    private String  oldpsw;

    private JsonGenerator generator = JsonGenerator.getInstance();

    @Override
    protected void onStop() {
        super.onStop();
        // Removes only the messages already queued, so results queued before the screen stopped
        // are not acted on; results posted later are still delivered.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_resetpswd;
    }

    @Override
    protected void initView() {
        oldpsw = getIntent().getStringExtra("old_psw");
        if (!TextUtils.isEmpty(oldpsw))
            isForgotIn = true;

        titleBar = (TitleBarView) findViewById(R.id.titlebar);

        if (isForgotIn)
            titleBar.setTitle(getResources().getString(R.string.forgotpassword));
        else
            titleBar.setTitle(R.string.title_reset_pswd);

        // The left title button behaves like the back key in onKeyDown: the forgot path asks for
        // confirmation and the settings path closes.
        titleBar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                if(isForgotIn){
                    showDialog();      //忘记密码时需要提示更新密码
                }else{
                    finish();
                }
            }

            @Override
            public void ClickRight() {

            }
        });

       // init must run first because it assigns cur_pswd. On the forgot path the hidden field
       // still holds the old password, which onClick reads from it.
       init();
        cur_pswd.setText( isForgotIn ? oldpsw : "");
        initListener();
    }

    /**
     * Builds a DeviceBean for each device in Constants.listServer, copying its number, company id
     * and name and setting alarm type and switch state to "0". A null device list gives an empty
     * list.
     */
    public void logout(){
        List<BeanCollections.DeviceBean> list = new ArrayList<>();
        if (null != Constants.listServer) {
            for (DeviceInfo device : Constants.listServer) {
                BeanCollections.DeviceBean bean = new BeanCollections.DeviceBean();
                bean.gid = device.getDevno();
                bean.company_id = device.getComid();
                bean.gid_name = device.getDevname();
                bean.alarm_type = "0";
                bean.switch_state = "0";
                list.add(bean);
            }
        }
    }


    @Override
    protected void initData() {
        /**注册处理接收消息*/
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                DialogUtil.dismissDialog();
                switch (msg.what) {
                    // On the forgot path the screen closes with a toast. On the settings path
                    // isLoginUp is set and a logout request is posted, with its response coming
                    // back as LOGOUT_SUC. Both paths set the first-run flag through setGuide_yes.
                    case EDIT_PSWD_SUC:
                        if(isForgotIn){
                            finish();
                            ToastUtils.show(R.string.edit_pswd_success);
                        }else{
                            Constants.isLoginUp = true;
                            //重置密码后执行注销操作
                            DialogUtil.instance().showLoadingDialog(ResetPswdActivity.this, R.string.logout);
                            String param = JsonGenerator.getInstance().login_out_system(Constants.userName);
                            new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.USER_LOGOUT), param, new HttpUtil.IGetHttpResult() {
                                @Override
                                public void onGetHttpResult(String result) {
                                	Message msg = handler.obtainMessage(LOGOUT_SUC);
                                	msg.obj = result;
                                	msg.sendToTarget();
                                }
                            });
                        }
                        setGuide_yes(ResetPswdActivity.this);
                        break;
                    // Clears the saved credentials and login state in Constants and UserInfo, sets
                    // isFirstIn, and opens LoginActivity. It then returns RESULT_OK, finishes, and
                    // broadcasts the "com.pritevo.anycam.finsh" action.
                    case LOGOUT_SUC:
                    	String response = (String)msg.obj;
                    	DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.edit_pswd_success);
                        JsonGenerator.getInstance().login_out_response(response);
                        SharedPreferences sharedPreferences = getSharedPreferences("first_pref",MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        editor.putBoolean("isFirstIn",true);
                        editor.apply();
                        logout();
                        ToastUtils.show(R.string.edit_pswd_success);
                        Constants.userName = null;
                        Constants.passWord = null;
                        UserInfo.saveLastUser("",  "", ResetPswdActivity.this);
                        Constants.HasLogin = false;
                        UserInfo.saveLoginState( false, ResetPswdActivity.this);

                        Intent gotoLogin = new Intent();
                        gotoLogin.setClass(ResetPswdActivity.this, LoginActivity.class);
                        startActivity(gotoLogin);

                       	Constants.userName = "";
                        setResult(RESULT_OK);
                        finish();
                        Intent finishIntent = new Intent("com.pritevo.anycam.finsh");
                        sendBroadcast(finishIntent);
                        break;
                    case EDIT_PSWD_FAIL:
                        ToastUtils.show(R.string.edit_pswd_fail);
                        break;
                    case RESET_FAIL:
                        ToastUtils.show(R.string.resetpswd_fail);
                        break;
                    // Posted by checkPsd when either response lacks an error code.
                    case 999:
                        //网络错误
                        ToastUtils.show(R.string.network_fail);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 弹出是否更新密码对话框
     */
    private void showDialog() {
        // The first listener dismisses the dialog and closes the screen; the second only dismisses
        // it, so the user stays here.
        new DialogAllCueUtils(this, getString(R.string.pswisforgot),
                new DialogAllCueUtils.onPositiveListener() {
                    @Override
                    public void showDialogPositive(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogAllCueUtils.onNegativeListener() {
            @Override
            public void showDialogNegative(Dialog dialog) {
                dialog.dismiss();
            }
        }, getString(R.string.exit), getString(R.string.iknow)).showDialog();
    }


    /**
     * On the forgot path the current-password field is hidden because its value comes from the
     * intent extra. All three fields get the watcher that enables or disables the done button.
     */
    public void init() {
        /**
         * 初始化界面
         */
        cur_pswd = (EditText) findViewById(R.id.cur_pswd);
        if(isForgotIn)
            findViewById(R.id.cur_pswd).setVisibility(View.GONE);

        new_pswd = (EditText) findViewById(R.id.new_pswd);
        confirm_pswd = (EditText) findViewById(R.id.confirm_pswd);
        addTextWatcher(cur_pswd, new_pswd, confirm_pswd);

        done = (Button) findViewById(R.id.done);
    }

    /**
     * 初始化控件监事
     */
    protected void initListener() {
        findViewById(R.id.done).setOnClickListener(this);
    }

    /**
     * Back is consumed in both cases: the forgot path asks through showDialog, and the settings
     * path finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isForgotIn){
                showDialog();      //忘记密码时需要提示更新密码
            }else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Needs at least 8 characters after trimming and only word characters (letters, digits,
     * underscore), plus at least one lowercase letter, one uppercase letter and one digit. One
     * Matcher is reused for each pattern. "Abcdefg1" passes, "abcdefg1" fails, and "Abc-defg1"
     * fails the \w check.
     */
    public static boolean isMatches(String str)
    {
        if(str.trim().length()<8)
            return false;
            //判断是否全部为数字，字母的组合

            if(str.matches("\\w+"))
            {
                //判断是否包含小写字母
                Pattern p=Pattern.compile("[a-z]+");
                Pattern p2=Pattern.compile("[A-Z]+");
                //判断是否包含数字
                Pattern p3=Pattern.compile("[0-9]+");
                Matcher m=p.matcher(str);
                if(!m.find())
                    return false;

                // reset() makes each search start again from the beginning of the string.
                m.reset().usePattern(p2);

                if(!m.find()){
                    return false;
                }

                m.reset().usePattern(p3);

                if(!m.find()){
                    return false;
                }else{
                    return true;
                }

            }else
                return false;
        }
    /**
     * Accepts 8 to 20 ASCII letters and digits that include a digit, a lowercase letter and an
     * uppercase letter. "Passw0rd" passes, "Passw0rd!" fails the regex, and any 21-character input
     * fails the length check.
     */
    public static boolean isContainAll(String password) {
		/*1.密码要求是8-20位。
        2.密码要求必须包含大写字母,小写字母和数字*/
        if(password.length()< 8||password.length()>20){
            return false;
        }
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLowerCase = false;//定义一个boolean值，用来表示是否包含小写字母
        boolean isUpperCase = false;//定义一个boolean值，用来表示是否包含大写字母
        for (int i = 0; i < password.length(); i++) {//循环遍历字符串
            if (Character.isDigit(password.charAt(i))) {//用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLowerCase(password.charAt(i))) {//用char包装类中的判断小写字母的方法判断每一个字符
                isLowerCase = true;
            } else if (Character.isUpperCase(password.charAt(i))) {//用char包装类中的判断大写字母的方法判断每一个字符
                isUpperCase = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLowerCase && isUpperCase && password.matches(regex);
        ULog.d("-- customLog --", " GetVerifyCodeActivity  isContainAll isDigit = " + isRight);
        return isRight;
    }

    /**
     * Sets the "isFirstIn" flag in the "first_pref" preferences, the same write that LOGOUT_SUC
     * does inline.
     */
    protected static void setGuide_yes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_pref",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstIn", true);
        editor.apply();
    }

    /**
     * The commit dialog opens first, and every failed check closes it before returning. All values
     * are trimmed, so surrounding spaces are ignored. Order of checks: RE.isProperPswd on the old
     * password, equality of the new entries, isContainAll, then RE.isProperPswd on both new
     * entries. Both branches send the same arguments to checkPsd.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done) {

            DialogUtil.instance().showLoadingDialog(this,R.string.commiting);
            String oldpassword = cur_pswd.getText().toString().trim();
            if (!RE.isProperPswd(oldpassword,getApplicationContext())) {
                DialogUtil.dismissDialog();
                return;
            }
            String new_password = new_pswd.getText().toString().trim();
            String confirm_password = confirm_pswd.getText().toString().trim();
            if (!new_password.equals(confirm_password)) {
                ToastUtils.show(getString(R.string.pswd_notsame));
                DialogUtil.dismissDialog();
                return;
            }

            // The two entries are already known to be equal here, so checking the confirmation as
            // well gives the same result.
            if (!isContainAll(new_password) ||
                    !isContainAll(confirm_password)) {
                ToastUtils.show(getString(R.string.psw_show));

                DialogUtil.dismissDialog();
                return;
            }

            if (!RE.isProperPswd(new_password,getApplicationContext())) {
                DialogUtil.dismissDialog();
                return;
            }
            if (!RE.isProperPswd(confirm_password,getApplicationContext())) {
                DialogUtil.dismissDialog();
                return;
            }
            if (isForgotIn) {
                checkPsd(oldpassword, new_password);      //更新密码
            } else {
                checkPsd(oldpassword, new_password);

            }

        }
    }

    /**
     * 对输入框添加TextWatcher监听
     *
     * @param texts
     */
    private void addTextWatcher(EditText... texts) {
        // Every field shares one watcher, so any change re-checks all three.
        for (EditText et : texts) {
            et.addTextChangedListener(watcher);
        }
    }


    /**
     * 任一输入框为空时禁用提交按钮
     */
    TextWatcher watcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Done is disabled whenever any of the three fields is empty. On the forgot path the
        // hidden field holds the old password, so only the two new fields decide.
        @Override
        public void afterTextChanged(Editable s) {
            if (checkTextisEmpty(cur_pswd, new_pswd, confirm_pswd)) {
                done.setEnabled(false);
            } else {
                done.setEnabled(true);
            }
        }
    };

    /**
     * 请求更新密码
     *
     * @param oldpsw
     * @param newpswd
     */
    private void checkPsd(final String oldpsw, final String newpswd) {

        // Chains two requests. The user-info reply posts 999 when it has no error code, gives the
        // returned User for "1", and an empty User otherwise. An empty or null user id posts
        // RESET_FAIL without a reset. The reset reply maps "1" to EDIT_PSWD_SUC, no code to 999
        // and anything else to EDIT_PSWD_FAIL, all through the handler.
        returnCodeResolve.getuserInfo(Constants.userName, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                MessageInfo messageinfo = generator.get_userInfo_response(result);
                if(messageinfo.getErrCode()==null){
                    handler.obtainMessage(999).sendToTarget();
                    user = new User("","","","","","","","","","");
                    return;
                } else if("1".equals(messageinfo.getErrCode())){
                    user=(User)messageinfo.getBean1();
                }else {
                    user = new User("","","","","","","","","","");
                }

                if (user.getUserId() == null || user.getUserId().equals("")) {
                    handler.obtainMessage(RESET_FAIL).sendToTarget();
                    return;
                }

                returnCodeResolve.resetPassword(oldpsw, newpswd,user, Constants.userName, new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String result) {
                        MessageInfo messageinfo = generator.edit_userinfo_response(result);
                        if(messageinfo.getErrCode()==null){
                            handler.obtainMessage(999).sendToTarget();
                        }else if("1".equals(messageinfo.getErrCode())){
                            handler.obtainMessage(EDIT_PSWD_SUC).sendToTarget();
                        }else {
                            handler.obtainMessage(EDIT_PSWD_FAIL).sendToTarget();
                        }
                    }
                });//重置密码

            }
        });//查询用户信息

    }


    /**
     * 检查EditText是否有值为空
     *
     * @param texts
     * @return
     */
    private boolean checkTextisEmpty(EditText... texts) {
        // Returns true at the first empty field; called with no fields it returns false.
        for (EditText et : texts) {
            if (TextUtils.isEmpty(et.getText().toString())) {
                return true;
            }
        }
        return false;
    }

}
