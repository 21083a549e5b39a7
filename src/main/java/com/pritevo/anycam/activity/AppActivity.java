/*
 * Base activity for the app's screens. In onCreate it registers itself with ActivityStack and
 * ReturnMainPage, and in onDestroy it removes itself from both. While started, it listens for
 * local broadcasts with the "com.neye3c.push" action. When one carries a "push_body" string, it
 * unwinds to MainActivity and opens MyPushActivity with that body. During initLayout it builds and
 * initialises an ImmersionBar status bar config once, and subclasses shape it by overriding
 * isStatusBarEnabled, isStatusBarDarkFont or createStatusBarConfig.
 */
package com.pritevo.anycam.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.message.MyPushActivity;
import com.pritevo.anycam.activity.welcome.ActivityStack;
import com.pritevo.anycam.utils.ReturnMainPage;
import com.pritevo.anycam.utils.ULog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.greenrobot.eventbus.EventBus;

public abstract class AppActivity extends BaseActivity {

    protected SystemBarTintManager tintManager;
    Handler UIHandler;

    private ImmersionBar mImmersionBar;
    /**
     * Non-null only while a push receiver is registered; unregisterPushEvent clears it, which is
     * what lets it be called more than once.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // Each started instance registers its own receiver, so a push is handled by whichever
        // AppActivity screens are currently between onStart and onStop.
        registerPushEvent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also called from finish; the null check in unregisterPushEvent turns the second call
        // into a no-op.
        unregisterPushEvent();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            // Skipped entirely when a subclass returns false from isStatusBarEnabled, in which
            // case no ImmersionBar is created here.
            getStatusBarConfig().init();
        }

    }

    /**
     * Creates the config on first call and caches it, so overrides of createStatusBarConfig run at
     * most once per activity instance.
     */
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    @Override
    public void finish() {
        super.finish();
        unregisterPushEvent();
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected ImmersionBar createStatusBarConfig() {
        // Status and navigation bars both take R.color.background, and the font darkness comes
        // from isStatusBarDarkFont, so subclasses can flip it without rebuilding the chain.
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont()).statusBarColor(R.color.background).navigationBarColor(R.color.background).autoDarkModeEnable(true, 0.2f).supportActionBar(true); // 自动状态栏字体和导航栏图标变色
    }


    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }


    /**
     * 设置是否开启透明状态栏
     */
    protected void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit by OR or AND-NOT, leaving the other
        // window flags as they were; the change takes effect only once the attributes are written
        // back.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * next activity
     *
     * @param targetActivity
     */
    protected void nextActivity(Class targetActivity) {
        // A null class throws here at toString, before any activity is started.
        ULog.d("nextActivity", "startActivity " + targetActivity.toString());
        startActivity(new Intent(this, targetActivity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the pop and remove in onDestroy, so an instance is registered for its whole
        // lifetime.
        ActivityStack.push(this);
        ReturnMainPage.getInstance().addActivity(this);
    }

    public void showToast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showToast(int resid) {
        ToastUtils.show(resid);
    }

    public void showToastLong(int resid) {
        ToastUtils.show(resid);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dp2px(int dp) {
        // Converts using the device's display density and truncates toward zero: 10dp at density
        // 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.pop(this);
        ReturnMainPage.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    private void registerPushEvent() {
        IntentFilter intentFilter = new IntentFilter("com.neye3c.push");
        // A fresh receiver is built on every onStart, which is why the previous one must be
        // unregistered and cleared first.
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                Bundle extras = intent.getExtras();
                // Broadcasts without extras, or without a "push_body" string, are ignored.
                if (extras != null) {
                    String stringExtra = extras.getString("push_body");
                    if (stringExtra != null) {
                        // Returns to the main page first so that the push screen opens on top of
                        // MainActivity; the body is passed on as the "data" extra.
                        ReturnMainPage.getInstance().returnToActivity(MainActivity.class);
                        Intent intentMS = new Intent(AppActivity.this, MyPushActivity.class);
                        intentMS.putExtra("data", stringExtra);
                        startActivity(intentMS);
                    }
                }
            }
        };

        // Local registration means only broadcasts sent through LocalBroadcastManager in this
        // process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        Log.d("AppActivity", "注册订阅 " + getLocalClassName());
    }

    private void unregisterPushEvent() {
        if (broadcastReceiver != null) {

            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
            Log.d("AppActivity", "取消订阅" + getLocalClassName());
        }
    }
}
