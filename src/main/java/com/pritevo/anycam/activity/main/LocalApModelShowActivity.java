package com.pritevo.anycam.activity.main;

import android.view.View;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.handle.TitleBarHandler;

/**
 * Start of AP (direct Wi-Fi) mode, opened from the login screen: asks to join the camera's hotspot,
 * then "next" opens LocalApModelActivity, which finds and plays the camera.
 */
public class LocalApModelShowActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_ap_model_show;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.ap_settings);
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {
            }
        });
        findViewById(R.id.bt_local_ap_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_local_ap_next) {
            nextActivity(LocalApModelActivity.class);
        }
    }
}
