/*
 * Works as a menu for one device's alarm settings. It finds the DeviceInfo from the "device"
 * extra, or failing that by matching gid in Constants.listServer. Each tapped entry opens the
 * sensitivity, time-section, record-sound or lamp-interval screen, passing gid and device. The
 * device's function info decides whether the lamp-interval entry is shown, and whether the
 * emergency-lamp flag is forwarded as isHaveEme. When the caller sets isMustClose, this screen
 * connects PreLink on open and stops it on destroy. None of the child screens receives a
 * "password" extra, so they use this existing connection instead of opening their own.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import android.content.Intent;
import android.view.View;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.SetRecordSoundActivity;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;

public class AlarmActionSelectActivity extends AppActivity implements View.OnClickListener {


    private DeviceInfo dinfo;
    private boolean isMustClose = false;

    private boolean isHaveEme = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_action_select;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        Intent intent = getIntent();
        String gid = intent.getStringExtra("gid");
        titleBarView.setTitle(gid);
        dinfo = intent.getParcelableExtra("device");
        isMustClose = intent.getBooleanExtra("isMustClose", false);
        // If listServer is null, initView returns here. That skips the connection and the function
        // flags, leaving the interval entry hidden and isHaveEme false.
        if (dinfo == null) {
            if (Constants.listServer == null)
                return;
            for (int i = 0, len = Constants.listServer.size(); i < len; i++)
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
        }
        // Connects with the device's stored number and password, but only when the caller asked
        // for it; onDestroy stops the link under the same flag.
        if (isMustClose && dinfo != null) {
            PreLink.getInstance().connect(dinfo.getDevno(), dinfo.getDevpwd());
        }
        // Without function info for this gid, the interval entry stays hidden and isHaveEme stays
        // false.
        DevFunInfo dfunction = Constants.getFuntionforDeviceno(gid);
        if (dfunction != null)
            if (dfunction.getWarningLamp() == 1) {
                View view = findViewById(R.id.interval);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(this);
            }
        if (dfunction != null)
            if (dfunction.getEmergencyLamp() == 1) {
                isHaveEme = true;
            }
    }

    @Override
    protected void initData() {
        initListener();
    }

    protected void initListener() {
        View view1 = findViewById(R.id.Sensitivity);
        View view2 = findViewById(R.id.times);
        View view3 = findViewById(R.id.sound);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isMustClose) {
            PreLink.getInstance().stop();
        }
    }

    @Override
    public void onClick(View v) {
        // When no device could be found, every tap is ignored.
        if (dinfo == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.Sensitivity) {
            Intent intent = new Intent(this, AlarmSensitivityActivity.class);
            intent.putExtra("gid", dinfo.getDevno());
            intent.putExtra("device", dinfo);
            startActivity(intent);
        } else if (id == R.id.times) {
            Intent intent = new Intent(this, AlarmActionSectionSetActivity.class);
            intent.putExtra("gid", dinfo.getDevno());
            intent.putExtra("device", dinfo);
            // AlarmActionSectionSetActivity reads this as its emergency-light flag and passes it
            // on to ActionTimeManager.managerJson.
            intent.putExtra("isHaveEme", isHaveEme);
            startActivity(intent);
        } else if (id == R.id.sound) {
            Intent intent = new Intent(this, SetRecordSoundActivity.class);
            intent.putExtra("gid", dinfo.getDevno());
            intent.putExtra("device", dinfo);
            startActivity(intent);
        } else if (id == R.id.interval) {
            Intent intent = new Intent(this, AlarmLampIntervalActivity.class);
            intent.putExtra("gid", dinfo.getDevno());
            intent.putExtra("device", dinfo);
            startActivity(intent);
        }
    }
}
