/*
 * Splash screen that gates startup on stored privacy consent and then routes to the
 * basic-function, login or main screen, optionally showing a splash ad first. initView initializes
 * the glnk SDK and either shows the privacy dialog or posts a message. Every later step (gotoMain,
 * checkAd, initAd, jump) runs as a message through MyHandler, which ignores messages once the
 * activity is destroyed. checkAd either goes straight to the main screen or waits for ad SDK init
 * via local broadcasts, with a delayed fallback message. finish clears the handler queue, so
 * pending delayed messages cannot start a second screen.
 */
package com.pritevo.anycam.activity.welcome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.dlg.PrivacyPolicyDialog;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.user.BaseFunctionActivity;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.activity.welcome.ad.AdUtils;
import com.pritevo.anycam.handle.CrashHandler;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.SDKinitUtil;
import com.pritevo.anycam.utils.SharePrefsUtils;
import com.pritevo.anycam.utils.UserInfo;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

import glnk.client.GlnkClient;

import xyz.calretra.amps.ad.splash.AMPSSplashAd;

/**
 * 启动页
 */
public class SplashActivity extends AppActivity {
    private static final String TAG = "SplashActivity";

    /**
     * Created in initView before any branch that can call finish, which uses it to clear queued
     * messages.
     */
    private Handler mHandler;
    /**
     * Both receivers are kept only so onDestroy can unregister them from LocalBroadcastManager.
     */
    private BroadcastReceiver mAdInitReceiver;
    private BroadcastReceiver mAdInitErrorReceiver;
    private View content;
    //开屏AD
    private RelativeLayout containerFl;

    /**
     * Delay after which NoVersonResult fires and init sends the messagefinsh broadcast.
     */
    private static final long NoVersonResult_DELAY_MILLIS = 2 * 1000;

    /**
     * Message codes dispatched by MyHandler.handle; each must stay distinct.
     */
    public static final int CHECK_PRIVACY_RESULT_GO_SPLASH = 1004;
    public static final int CHECK_PRIVACY_RESULT_INIT_SDK = 1005;
    public static final int NoVersonResult = 1003;
    private static final int GO_HOME = 1000;
    private static final int GO_LOGIN = 1001;
    //CHECK ad
    private static final int CHECK_AD = 1002;
    //Init AD
    public static final int INIT_AD = 1006;
    //Main
    private static final int GO_MAIN_NO_AD = 1007;

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume; defaults to true when the preference was never written.
        Constants.isShowAdDialog = getSharedPreferences("share_file", Context.MODE_PRIVATE).getBoolean("show.ad", true);

        // Ad lifecycle calls are forwarded so AdUtils can track resume, pause and destroy.
        AdUtils.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdUtils.shared().onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override
    public ImmersionBar getStatusBarConfig() {
        return super.getStatusBarConfig().
                hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
    }

    @Override
    protected void initView() {
        content = findViewById(R.id.content);
        containerFl = findViewById(R.id.adsFl);
        //初始化glnk sdk
        SDKinitUtil.initGlnkSDK(GlnkApplication.getApp());
        mHandler = new MyHandler(this);
        // "1" means consent was given earlier: continue by posting a message rather than calling
        // gotoMain directly.
        if("1".equals(SharePrefsUtils.getStringData(SplashActivity.this, "PrivacyHasAgree"))){
            mHandler.sendEmptyMessage(CHECK_PRIVACY_RESULT_GO_SPLASH);
            MobSDK.submitPolicyGrantResult(true, null);
        }else if("2".equals(SharePrefsUtils.getStringData(SplashActivity.this, "PrivacyHasAgree"))){
            startActivity(new Intent(SplashActivity.this, BaseFunctionActivity.class));
            finish();
        }else{
            // No stored answer: the dialog stores "1" or "2". Agreeing posts
            // CHECK_PRIVACY_RESULT_INIT_SDK, which also runs initAppPrivacy before gotoMain.
            PrivacyPolicyDialog.Builder build = new PrivacyPolicyDialog.Builder(SplashActivity.this)
                    .setOnListener(new PrivacyPolicyDialog.OnListener() {
                        @Override
                        public void onAgree() {
                            SharePrefsUtils.saveStringData(SplashActivity.this, "PrivacyHasAgree", "1");
                            MobSDK.submitPolicyGrantResult(true, null);
                            mHandler.sendEmptyMessage(CHECK_PRIVACY_RESULT_INIT_SDK);
                        }

                        @Override
                        public void onRefuse() {
                            SharePrefsUtils.saveStringData(SplashActivity.this, "PrivacyHasAgree", "2");
                            Intent mIntent =  new Intent(SplashActivity.this, BaseFunctionActivity.class);
                            startActivity(mIntent);
                            finish();
                        }
                    });
            build.create().show();
        }
    }

    @Override
    protected void initData() {
        // Called for its side effect of storing the language code in share_file.
        getLanguageType();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    private void gotoMain(){
        //Check if support P2P
        if (GlnkClient.supported() == false) {
            ToastUtils.show(R.string.unsupported_phone);
            return;
        }

        //Set url
        Constants.setBaseUrl(SharePrefsUtils.isDefaultUrl(SplashActivity.this));
        //Show differnet lording
        String language = getLanguageType();
        if (language.equals("1") || language.equals("3")) {
            // Codes "1" and "3" (Chinese locales per getLanguageType) get the Chinese loading
            // background; all others get the default.
            content.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.lording_cn, this.getTheme()));
        } else
            content.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.lording, this.getTheme()));

        //Check if a user has logged in before
        String checkAuth = UserInfo.getLastUser(SplashActivity.this).get(0);
        if (TextUtils.isEmpty(checkAuth)) {
            mHandler.sendEmptyMessage(GO_LOGIN);
        } else {
            // CHECK_AD runs at once, and NoVersonResult follows 2 seconds later unless finish has
            // cleared the queue by then.
            mHandler.sendEmptyMessage(CHECK_AD);
            mHandler.sendEmptyMessageDelayed(NoVersonResult, NoVersonResult_DELAY_MILLIS);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receivers are unregistered and cleared here so a late ad-SDK broadcast cannot post into
        // a finished activity.
        AdUtils.shared().onDestroy();
        if (mAdInitReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdInitReceiver);
            mAdInitReceiver = null;
        }
        if (mAdInitErrorReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdInitErrorReceiver);
            mAdInitErrorReceiver = null;
        }
        Log.e("amps_log_tag", "SplashActivity OnDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        // Dropping every pending message stops the delayed GO_MAIN_NO_AD or NoVersonResult from
        // running after this screen has navigated away.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches substrings of the upper-cased full locale, language and country, and the first hit
     * wins, except that TW is taken before CN and ZH. For example, "zh_TW" gives "3" and "zh_CN"
     * gives "1"; Hebrew matches as HE or IW. Unmatched locales give "2". The code is committed synchronously to
     * share_file on every call.
     */
    public String getLanguageType() {
        String language = "2";
        Locale locale = getResources().getConfiguration().locale;
        String lang = locale.toString().toUpperCase();
        if ((lang.contains("CN") || lang.contains("ZH")) && !lang.contains("TW")) {
            language = "1";
        } else if (lang.contains("TW")) {
            language = "3";
        } else if (lang.contains("RU")) {
            language = "4";
        } else if (lang.contains("PL")) {
            language = "5";
        } else if (lang.contains("IT")) {
            language = "6";
        } else if (lang.contains("NL")) {
            language = "7";
        } else if (lang.contains("HR")) {
            language = "8";
        } else if (lang.contains("PT")) {
            language = "9";
        } else if (lang.contains("JA")) {
            language = "10";
        } else if (lang.contains("FA")) {
            language = "11";
        } else if (lang.contains("HE") || lang.contains("IW")) {
            language = "12";
        } else if (lang.contains("VI")) {
            language = "13";
        } else if (lang.contains("KO")) {
            language = "14";
        } else if (lang.contains("ES")) {
            language = "15";
        } else if (lang.contains("DE")) {
            language = "16";
        } else if (lang.contains("FR")) {
            language = "17";
        } else if (lang.contains("TR")) {
            language = "18";
        }
        getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putString("language", language).commit();
        return language;
    }

    public static class MyHandler extends StaticHandler<SplashActivity> {
        public MyHandler(SplashActivity obj) {
            super(obj);
        }

        @Override
        public void handle(SplashActivity obj, Message msg) {
            // Messages that arrive after destruction are discarded, so no navigation starts from a
            // dead activity.
            if (obj.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case CHECK_PRIVACY_RESULT_GO_SPLASH:
                    obj.gotoMain();
                    break;
                case CHECK_PRIVACY_RESULT_INIT_SDK:
                    // Reached only right after consent in the dialog, so initAppPrivacy runs once,
                    // on the first agreement.
                    GlnkApplication.initAppPrivacy(GlnkApplication.getApp());
                    obj.gotoMain();
                    break;
                case NoVersonResult:
                    obj.init();
                    break;
                case GO_LOGIN:
                    obj.goLogin();
                    break;
                case INIT_AD:
                    obj.initAd();
                    break;
                case CHECK_AD:
                    obj.checkAd();
                    break;
                case GO_MAIN_NO_AD:
                    obj.jump();
                    break;
                default:
                    break;
            }
        }
    }

    private void init() {
        // Besides the broadcast, removes any NoVersonResult still queued.
        sendBroadcast(new Intent("com.pritevo.anycam.messagefinsh"));
        mHandler.removeMessages(NoVersonResult);
    }

    private void goLogin() {
        // Sends the same broadcast as init before opening the login screen.
        sendBroadcast(new Intent("com.pritevo.anycam.messagefinsh"));
        nextActivity(LoginActivity.class);
        finish();
    }

    private void checkAd() {
        // The login flag is reset in memory and in storage before the ad decision.
        Constants.HasLogin = false;
        UserInfo.saveLoginState(false,SplashActivity.this);

        //崩溃日志收集bugly
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        // The crash handler is installed as the process-wide default before Bugly is initialized.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //check ad or not
        if (Constants.isCanShowAD(this)) {
            Log.e("amps_log_tag", "start wait 10 sec");
            // 2*10000 ms is 20 seconds; this fallback opens the main screen if neither a broadcast
            // nor the ad's jump callback arrives first.
            mHandler.sendEmptyMessageDelayed(GO_MAIN_NO_AD, 2*10000);

            // isCanShowAD is already true here, so only isInitAppSDK decides: if the ad SDK is not
            // ready yet, wait for its init or error broadcast.
            if (!(Constants.isCanShowAD(this) && AdUtils.shared().isInitAppSDK)) {
                BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        mHandler.sendEmptyMessage(INIT_AD);
                    }
                };

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("ACTION_AD_SDK_INIT");
                LocalBroadcastManager.getInstance(SplashActivity.this).registerReceiver(broadcastReceiver, intentFilter);
                mAdInitReceiver = broadcastReceiver;

                BroadcastReceiver errorBroadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // An init error skips the ad at once; the 20-second fallback is still
                        // queued but is cleared when jump calls finish.
                        mHandler.sendEmptyMessage(GO_MAIN_NO_AD);
                    }
                };

                IntentFilter errorIntentFilter = new IntentFilter();
                errorIntentFilter.addAction("ACTION_AD_SDK_INIT_ERROR");
                LocalBroadcastManager.getInstance(SplashActivity.this).registerReceiver(errorBroadcastReceiver, errorIntentFilter);
                mAdInitErrorReceiver = errorBroadcastReceiver;
            } else {
                mHandler.sendEmptyMessage(INIT_AD);
            }
        } else {
            mHandler.sendEmptyMessage(GO_MAIN_NO_AD);
        }
    }

    private void initAd() {
        AdUtils.shared().onCreate(this, new AdUtils.OnListener() {
            @Override
            public void jump() {
                android.util.Log.e("amps_log_tag", "jump");
                // Removing the fallback first leaves a single GO_MAIN_NO_AD in the queue.
                mHandler.removeMessages(GO_MAIN_NO_AD);
                //直接跳主界面
                mHandler.sendEmptyMessage(GO_MAIN_NO_AD);
            }

            @Override
            public void loadSplash(AMPSSplashAd splashAd) {
                Constants.postClickAdSetting("加载了开屏广告");
                // The splash ad is drawn into the adsFl container taken in initView.
                splashAd.show(containerFl);
            }
        });
    }

    private void jump() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // isFastLogin is set to true on every entry into MainActivity from this screen.
        mainIntent.putExtra("isFastLogin", true);
        startActivity(mainIntent);
        finish();
    }
}
