/*
 * Privacy settings screen. One toggle stores the inverse of its checked state as "show.ad" in the
 * "share_file" preferences. The same value is mirrored into Constants.isShowAdDialog and, on
 * change, into AdUtils.isShowNativeADView. A row on the screen opens PersonalizedActivity.
 */
package com.pritevo.anycam.activity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.ui.home.HomeViewEvent;
import com.pritevo.anycam.activity.welcome.ad.AdUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PrivacySettingActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView= findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.Privacy_Setting);

        ToggleButton btnRefuseDialog = (ToggleButton) findViewById(R.id.tgbtn_dialog);
        // Reloaded from preferences every time the view is built, overwriting any in-memory value;
        // a missing key means the dialog is shown.
        Constants.isShowAdDialog = this.getSharedPreferences("share_file", Context.MODE_PRIVATE).getBoolean("show.ad", true);
        // Checked means the ad dialog is refused, hence the inversion.
        btnRefuseDialog.setChecked(!Constants.isShowAdDialog);
        btnRefuseDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // AdUtils.isShowNativeADView is set only here on a user change, not from the value
                // loaded above.
                Constants.isShowAdDialog = !isChecked;
                PrivacySettingActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("show.ad", Constants.isShowAdDialog).commit();
                //是否显示原生广告
                AdUtils.isShowNativeADView = Constants.isShowAdDialog;
            }
        });

        findViewById(R.id.personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same personalized-ads toggle screen.
                startActivity(PersonalizedActivity.class);
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void sendHomeEvent(){
        HomeViewEvent event= new HomeViewEvent();
        event.devices=new ArrayList<>(Constants.listServer) ;
        EventBus.getDefault().post(event);
    }



}
