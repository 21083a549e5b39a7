/*
 * A password-only registration screen for a username received in the "user" intent extra. The
 * presenter is created once in initView and runs its check when the register button is tapped. The
 * security question and answer are always empty strings, and the passwords are returned untrimmed.
 * On success it opens LoginActivity with the same username and finishes.
 */
package com.pritevo.anycam.activity.registered;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.api.presenter.IRegisteredPresenter;
import com.pritevo.anycam.api.presenter.IView.IRegisteredView;
import com.pritevo.anycam.api.presenter.impl.RegisteredPresenter;
import com.hjq.toast.ToastUtils;

public class RegisteredView extends AppActivity implements IRegisteredView {
    private EditText mEdtComfirmPwd;
    private EditText mEdtPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered_pwd;
    }

    @Override
    protected void initView() {
        mEdtComfirmPwd = findViewById(R.id.edt_confirm_pwd);
        mEdtPwd = findViewById(R.id.edt_pwd);
        // This presenter gets the application context rather than the activity, with the username
        // taken from the launching intent.
        IRegisteredPresenter registeredPresenter = new RegisteredPresenter(getApplicationContext(), this, getIntent().getStringExtra("user"));
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registeredPresenter.checkNRegistered();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getSecurityQu() {
        // This screen has no security fields, so both getters return an empty string.
        return "";
    }

    @Override
    public String getSecurityAn() {
        return "";
    }

    @Override
    public String getFirstEdtPwd() {
        return mEdtPwd.getText().toString();
    }

    @Override
    public String getConfirmEdtPwd() {
        return mEdtComfirmPwd.getText().toString();
    }

    @Override
    public void showRegisteredResult(int result) {
        ToastUtils.show(result);
    }

    @Override
    public void showRegisteredResult(String result) {
        ToastUtils.show(result);
    }

    @Override
    public void go2NextPage() {
        Intent intent = new Intent(RegisteredView.this, LoginActivity.class);
        // The username is read again from the launching intent and passed on under the same "user"
        // key.
        intent.putExtra("user", getIntent().getStringExtra("user"));
        startActivity(intent);
        finish();
    }
}
