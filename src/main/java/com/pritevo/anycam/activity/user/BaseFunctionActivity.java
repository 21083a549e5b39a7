/*
 * Shows a reduced start screen, reusing the login layout, that offers only the privacy policy and
 * a button that opens the about screen. The three login icons are hidden. Refusing the policy
 * leaves the user here. Agreeing stores the consent, reports it, runs the app's privacy-gated
 * setup and then calls initPri. initPri resets the login state, installs crash reporting, picks
 * the server base address and replaces this screen with LoginActivity.
 */
package com.pritevo.anycam.activity.user;

import android.content.Intent;
import android.view.View;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.SoftAboutActivity;
import com.pritevo.anycam.activity.customview.dlg.PrivacyPolicyDialog;
import com.pritevo.anycam.handle.CrashHandler;
import com.pritevo.anycam.utils.SharePrefsUtils;
import com.pritevo.anycam.utils.UserInfo;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseFunctionActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_login_cn;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_login_wechat).setVisibility(View.GONE);
        findViewById(R.id.iv_login_duanxin).setVisibility(View.GONE);
        findViewById(R.id.iv_login_account).setVisibility(View.GONE);
        findViewById(R.id.iv_login_privacy).setVisibility(View.VISIBLE);
        findViewById(R.id.recharge).setVisibility(View.VISIBLE);
        // setOnClickListener(this) routes the click to onClick below, which the base class also
        // receives first.
        findViewById(R.id.recharge).setOnClickListener(this);

        findViewById(R.id.iv_login_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PrivacyPolicyDialog.Builder(BaseFunctionActivity.this)
                        .setOnListener(new PrivacyPolicyDialog.OnListener() {
                            @Override
                            public void onAgree() {
                                // Consent is stored as "1" under PrivacyHasAgree before any
                                // privacy-gated setup runs.
                                SharePrefsUtils.saveStringData(BaseFunctionActivity.this, "PrivacyHasAgree", "1");
                                MobSDK.submitPolicyGrantResult(true, null);
                                        GlnkApplication.initAppPrivacy(GlnkApplication.getApp());
                                        initPri();
                            }

                            @Override
                            public void onRefuse() {
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    protected void initData() {

    }
    private void initPri() {
        // Login always starts logged out, both in memory and in the stored state.
        Constants.HasLogin = false;
        UserInfo.saveLoginState(false, BaseFunctionActivity.this);


        // 获取CrashHandler实例
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        // The CrashHandler becomes the process-wide handler for exceptions that no thread catches.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        // 判断接口
        if (SharePrefsUtils.isDefaultUrl(BaseFunctionActivity.this)) {
            Constants.setBaseUrl(true);
        } else {
            Constants.setBaseUrl(false);
        }


        startActivity(new Intent(BaseFunctionActivity.this, LoginActivity.class));
        // Finishing removes this screen, so back from LoginActivity does not return to it.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.recharge) {
            nextActivity(SoftAboutActivity.class);
        }
    }
}
