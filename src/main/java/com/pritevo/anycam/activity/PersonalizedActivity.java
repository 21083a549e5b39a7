/*
 * Screen with one toggle for personalized ads, backed by the "show.guanggao1" flag in the
 * "share_file" preferences and mirrored into Constants.isShowGuanggao.
 */
package com.pritevo.anycam.activity;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public class PersonalizedActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalized;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView= findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.Personalized_recommendation_settings);

        ToggleButton btnShowAD = (ToggleButton) findViewById(R.id.tgbtn_refuse_ad);
        // A missing key counts as true. The button shows the inverse, so checked means ads are
        // turned off.
        boolean seting = this.getSharedPreferences("share_file", Context.MODE_PRIVATE).getBoolean("show.guanggao1", true);
        Constants.isShowGuanggao = seting;
        btnShowAD.setChecked(!seting);
        btnShowAD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change updates the shared flag, reports it with a label through
                // Constants.postClickAdSetting, and commits it synchronously.
                Constants.isShowGuanggao = !isChecked;
                String msg = isChecked ? "关闭广告" : "打开广告";
                Constants.postClickAdSetting(msg);
                PersonalizedActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("show.guanggao1", Constants.isShowGuanggao).commit();
            }
        });



    }

    @Override
    protected void initData() {

    }


}
