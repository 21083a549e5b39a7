package com.pritevo.anycam.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.CalendarRemindar.CalendarMem;

/**
 * About the app: its version and the way to the privacy settings. cleanAllCalendar removes, on
 * logout, the calendar reminders kept for the user's cameras (CalendarMem events whose location is
 * a camera's number).
 */
public class SoftAboutActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_software_about;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.res_about);
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {
            }
        });
        findViewById(R.id.privacy).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_appversion)).setText(getString(R.string.beans_app_version, versionName));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.privacy) {
            startActivity(PrivacySettingActivity.class);
        }
    }

    /**
     * Deletes the calendar reminders of every camera in Constants.listServer. With checkPermission
     * the calendar is left alone unless the app may write it.
     */
    public static void cleanAllCalendar(Context context, boolean checkPermission) {
        if (checkPermission && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        for (DeviceInfo info : Constants.listServer) {
            CalendarMem.deleteCalendarEvent(context, info.getDevno());
        }
    }
}
