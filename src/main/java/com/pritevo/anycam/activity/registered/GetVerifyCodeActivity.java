/*
 * A sign-up screen that checks a username, two password fields and a security question and answer
 * on the device, then passes the check to RegisteredPresenter. The Next button stays disabled
 * until all five fields hold non-blank text. On click, the username is checked first, then that
 * the passwords match, then password strength, and only then is the presenter created. The
 * presenter reads the passwords and the security question and answer back through the
 * IRegisteredView getters. It reports results through showRegisteredResult or go2NextPage. A
 * Handler bound to this activity runs a per-second countdown on a code button.
 */
package com.pritevo.anycam.activity.registered;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.api.presenter.IRegisteredPresenter;
import com.pritevo.anycam.api.presenter.IView.IRegisteredView;
import com.pritevo.anycam.api.presenter.impl.RegisteredPresenter;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetVerifyCodeActivity extends AppActivity implements Handler.Callback, IRegisteredView {

    private EditText mEdtUserName;
    private Handler handler;
    private Button mBtnGetCode;
    private Button mBtnNext;
    private EditText mEdtComfirmPwd;
    private EditText mEdtPwd;
    private EditText mEditQu;
    private EditText mEditAn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_verifycode;
    }

    @Override
    protected void initView() {
        mEdtUserName = findViewById(R.id.edt_username);
        mEdtComfirmPwd = findViewById(R.id.edt_confirm_pwd);
        mEdtPwd = findViewById(R.id.edt_pwd);
        mEditQu = findViewById(R.id.custom_the_question);
        mEditAn = findViewById(R.id.custom_the_answer);

        mBtnNext = findViewById(R.id.btn_next);
        // One shared watcher listens on all five fields, so editing any one of them re-checks
        // every field.
        addTextWatcher(mEdtUserName, mEdtComfirmPwd, mEdtPwd, mEditQu, mEditAn);
        // The button starts disabled because the fields are empty until the watcher sees all five
        // filled.
        mBtnNext.setEnabled(false);
        mBtnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isLetter needs 3 to 20 ASCII letters or digits with at least one letter. "abc12"
                // passes, "12345" fails for lack of a letter, and "ab" fails on length.
                if (!isLetter(mEdtUserName.getText().toString())) {

                    showToast(getString(R.string.user_show));
                } else {
                    boolean isPassWord = isPassword(mEdtPwd.getText().toString().trim());
                    String pswdFirst = mEdtPwd.getText().toString().trim();
                    String pswdSecond = mEdtComfirmPwd.getText().toString().trim();

                    //todo  判断两个密码相同
                    if (!pswdFirst.equals(pswdSecond)) {
                        ToastUtils.show(getString(R.string.pswd_notsame));
                    } else if (!isContainAll(pswdFirst) || !isContainAll(pswdSecond)) {
                        ToastUtils.show(getString(R.string.psw_show));
                    } else { // 判断用户 是否已注册
                        String userName = mEdtUserName.getText().toString().trim();


                        // A new presenter is built on each click, with this activity as both the
                        // context and the view.
                        IRegisteredPresenter presenter = new RegisteredPresenter(GetVerifyCodeActivity.this, GetVerifyCodeActivity.this, userName);

                        presenter.checkNRegistered();
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Passing this as the callback routes every message to handleMessage below. onDestroy uses
        // this handler, so it relies on initData having run.
        handler = new Handler(this);
    }

    // todo :检测用户名
    private boolean isUser(String user) {
        if (TextUtils.isEmpty(user))
            return false;
        else {
            // This accepts 3 to 20 ASCII letters or digits, but rejects all-digit and all-letter
            // names. "abc" fails and "ab1" passes.
            return user.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{3,20}$");
        }
    }

    // todo :检测密码
    private boolean isPassword(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return false;
        else {
            // This accepts 8 to 20 letters or digits, but not all digits, all lowercase or all
            // uppercase. "abcdEFGH" passes here without a digit.
            boolean matcher = pwd.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)[0-9A-Za-z]{8,20}$");
            ULog.d("-- customLog --", " GetVerifyCodeActivity  isPassword  = " + matcher);
            return matcher;
        }

    }

    // todo : 必须要包含大小写和数字
    public static boolean isContainAll(String pwd) {
        boolean isValid = false;
        // A null argument throws NullPointerException here. Only lengths 8 to 20 reach the scan.
        if (pwd.length() < 8 || pwd.length() > 20) {//如果不在指定的范围内
            return isValid;
        }
        boolean isDigit = false; //定义一个boolean值，用来表示是否包含数字
        boolean isLowercase = false; //定义一个boolean值，用来表示是否包含小写字母
        boolean isUppercase = false; //定义一个boolean值，用来表示是否包含大写字母
        // The character classes here include non-ASCII digits and letters. The final regex is what
        // limits the string to ASCII. "Abcdefg1" gives true, while "abcdefg1" gives false for lack
        // of an uppercase letter.
        for (int i = 0; i < pwd.length(); i++) { //循环遍历字符串
            if (Character.isDigit(pwd.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLowerCase(pwd.charAt(i))) { //用char包装类中的判断小写字母的方法判断每一个字符
                isLowercase = true;
            } else if (Character.isUpperCase(pwd.charAt(i))) { //用char包装类中的判断大写字母的方法判断每一个字符
                isUppercase = true;
            }
        }
        //必须同时包含大小写字母和数字，且只含字母和数字
        if (isDigit && isLowercase && isUppercase && pwd.matches("^[a-zA-Z0-9]+$")) {
            isValid = true;
        }
        ULog.d("-- customLog --", " GetVerifyCodeActivity  isContainAll isDigit = " + isValid);
        return isValid;
    }

    // todo : 必须要包含字母
    public static boolean isLetter(String userName) {
        boolean isLetter = false;
        // Usernames shorter than 3 or longer than 20 characters fail before the scan.
        if (userName.length() < 3 || userName.length() > 20) {//如果不在指定的范围内
            return isLetter;
        }

        boolean hasLetter = false; //定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < userName.length(); i++) { //循环遍历字符串
            if (Character.isLetter(userName.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
                hasLetter = true;
            }
        }
        //必须是包含字母，没有其他字符
        if (hasLetter && userName.matches("^[a-zA-Z0-9]+$")) {
            isLetter = true;
        }
        ULog.d("-- customLog --", " GetVerifyCodeActivity  isLetter  = " + isLetter);
        return isLetter;
    }


    public static boolean isMatches(String passWord) {
        // Length is tested on the trimmed text, but the patterns run on the untrimmed string.
        // "\\w+" also admits underscores, so "Abcdefg_1" returns true.
        if (passWord.trim().length() < 8) {
            return false;
        }
        boolean flag = passWord.matches("\\w+");
        if (flag) {//是否都是数字字母的组合
            Pattern a = Pattern.compile("[a-z]+");
            Pattern b = Pattern.compile("[A-Z]+");
            Pattern c = Pattern.compile("[0-9]+");
            // One Matcher is reused: reset() rewinds it and usePattern swaps the pattern, so each
            // find scans from the start.
            Matcher matcher = a.matcher(passWord);
            flag = matcher.find();
            if (flag) {//小写、大写、数字必须各有一个
                flag = matcher.reset().usePattern(b).find();
                if (flag) {
                    flag = matcher.reset().usePattern(c).find();
                }
            }
        }
        return flag;
    }

    /**
     * 监听文本框变化
     */
    private void addTextWatcher(EditText... edtext) {//可以传多个EditText
        // Every field gets the same watcher instance. Its field initializer has already run when
        // the activity object was constructed.
        for (EditText text : edtext) {
            text.addTextChangedListener(watcher);
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button state is recomputed from all fields, not just the one that changed.
            boolean hasEmptyField = checkTextisEmpty(mEdtUserName, mEdtComfirmPwd, mEdtPwd, mEditQu, mEditAn);
            if (hasEmptyField) {//文本框中有空白
                mBtnNext.setEnabled(false);
            } else {//文本框中各个输入框都不为空
                mBtnNext.setEnabled(true);
            }

        }
    };


    /**
     * Text is trimmed first, so whitespace-only input counts as empty. The loop returns true at
     * the first empty field and false when none are empty or none are passed.
     */
    private boolean checkTextisEmpty(EditText... edtext) {
        for (EditText text : edtext) {
            String content = text.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops the countdown from firing after the activity is gone.
        handler.removeCallbacksAndMessages(null);   //定时器处理
    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 holds the seconds left. With arg1 = 3 the button shows 3, then 2 one second later,
        // then 1, then 0. After that it shows the get-code label and is enabled again.
        if (msg.what == 1) {
            mBtnGetCode.setText(getString(R.string.label_count_getcode, msg.arg1));
            if (msg.arg1 > 0) {
                msg.arg1--;
                // A fresh Message is needed because the one being handled is recycled after
                // dispatch.
                Message message = Message.obtain();
                message.arg1 = msg.arg1;
                message.what = msg.what;
                handler.sendMessageDelayed(message, 1000);
            } else {
                mBtnGetCode.setText(R.string.label_get_verifycode);
                mBtnGetCode.setEnabled(true);
            }
        }
        // Under the Handler.Callback contract, false also lets the Handler's own handleMessage
        // run.
        return false;
    }

    @Override
    public String getFirstEdtPwd() {
        // The passwords returned here are trimmed, matching what the click handler compared.
        return mEdtPwd.getText().toString().trim();
    }

    @Override
    public String getConfirmEdtPwd() {
        return mEdtComfirmPwd.getText().toString().trim();
    }

    @Override
    public String getSecurityQu() {
        // The security question and answer are returned untrimmed.
        return mEditQu.getText().toString();
    }

    @Override
    public String getSecurityAn() {
        return mEditAn.getText().toString();
    }

    @Override
    public void showRegisteredResult(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showRegisteredResult(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The dialog text is item 5 of the registered-result string array. Confirming opens
     * LoginActivity and closes this screen.
     */
    @Override
    public void go2NextPage() {
        //todo  注册成功，弹提示框跳转到登录页面
        DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(
                this, getResources().getStringArray(R.array.result_registered_code)[5]
                , new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                Intent intent = new Intent(GetVerifyCodeActivity.this, LoginActivity.class);
                intent.putExtra("username", mEdtUserName.getText().toString());
                // The extras carry the untrimmed field text, while validation and the presenter
                // used trimmed values.
                intent.putExtra("password", mEdtPwd.getText().toString());

                startActivity(intent);
                finish();
            }
        }, null);
        dialogAllCueUtils.showDialog();
    }

}
