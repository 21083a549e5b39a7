/*
 * Shows a three-window video screen for one device identified by the gid extra, and keeps the
 * screen on while the screen is open. initView finds the three play views, their backgrounds and
 * the title bar. initData then reads gid and pswd from the launching intent and wires up the title
 * bar, so titleBarView must already be set by initView. The right title-bar button opens
 * DeviceSettingsActivity for the same device, attaching its DeviceInfo when one is found in
 * Constants.listServer. The left button closes the screen.
 */
package com.pritevo.anycam.activity.video.three;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.DeviceSettingsActivity;
import com.pritevo.anycam.activity.video.dual.SinglePlayView;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.hjq.widget.layout.RatioFrameLayout;

public class ThreeChannelActivity extends AppActivity {
    /**
     * Request code used when opening DeviceSettingsActivity; onActivityResult here only forwards
     * to the superclass.
     */
    public static final int REQUEST_CODE_EDIT = 203;
    public static final int RESULT_FINSH = 2584;
    /**
     * Released in onDestroy when it is non-null.
     */
    private PowerManager.WakeLock wl;
    private SinglePlayView mVideoView1;
    private SinglePlayView mVideoView2;
    private SinglePlayView mVideoView3;
    private RatioFrameLayout mVideoBackground1;
    private RatioFrameLayout mVideoBackground2;
    private RatioFrameLayout mVideoBackground3;
    private TitleBarView titleBarView;
    private String gid;
    private String pswd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_channel;
    }

    @Override
    protected void initView() {
        mVideoView1 = findViewById(R.id.videoWindow1);
        mVideoView2 = findViewById(R.id.videoWindow2);
        mVideoView3 = findViewById(R.id.videoWindow3);
        mVideoBackground1 = findViewById(R.id.videoBackground1);
        mVideoBackground2 = findViewById(R.id.videoBackground2);
        mVideoBackground3 = findViewById(R.id.videoBackground3);
        titleBarView = findViewById(R.id.titlebar);
        // The gear icon marks the right button, which opens device settings.
        titleBarView.setRightIncon(R.drawable.gear);
    }

    @Override
    protected void initData() {


        Intent in = getIntent();

        // gid is null if the extra is missing. In that case getDeviceInfoByGid falls back to the
        // _gid extra.
        gid = in.getStringExtra("gid");
        pswd = in.getStringExtra("pswd");


        // 禁止关闭屏幕
        wakeUpAndUnlock(this);

        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                Intent in = new Intent();
                in.setClass(getContext(), DeviceSettingsActivity.class);
                in.putExtra("gid", gid);
                // device is added only when a match is found, so the intent can carry gid without
                // device.
                DeviceInfo info = getDeviceInfoByGid(gid);
                if (info != null) {
                    in.putExtra("device", info);
                }
                startActivityForResult(in, REQUEST_CODE_EDIT);
            }

            @Override
            public void ClickLeft() {
                finish();
            }

        });

    }


    /**
     * Looks up the device whose devno equals the given id, or the intent's _gid extra when the
     * argument is null. Returns null if neither id exists, the server list is null or nothing
     * matches. With duplicates, the first match wins.
     */
    private DeviceInfo getDeviceInfoByGid(String _gid){
        String  gid;
        if (_gid==null){
            gid = getIntent().getStringExtra("_gid");
            if(null==gid){
                return null;
            }
        }else {
            gid=_gid;
        }
        if (Constants.listServer == null){
            return null;
        }
        for (int i = 0; i < Constants.listServer.size(); i++) {
            if (gid.equals(Constants.listServer.get(i).getDevno())){
                return Constants.listServer.get(i);
            }
        }
        return null;
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);




    }

    public void wakeUpAndUnlock(Context context) {
        // FLAG_KEEP_SCREEN_ON keeps the screen on only while this window is visible, and needs
        // nothing released afterwards.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The null check covers the case where no wake lock was acquired.
        if (wl != null) {
            wl.release();
        }
    }
}
