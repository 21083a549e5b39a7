/*
 * A menu screen with four rows. In initView the activity makes itself the click listener for each
 * row, and onClick sends each click to its target by view id. Two of the rows open the same system
 * app-details page.
 */
package com.pritevo.anycam.activity;

import android.view.View;

import com.allen.android.lib.rom.RomUtils;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.handle.TitleBarHandler;

/**
 * The "My" tab's permission list: the app's system permission page and self-start page (both the
 * system's app details), the personalised-recommendation and the privacy settings.
 */
public class PermissionListActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    protected void initView() {
        TitleBarView titleBarView = findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.beans_permission_list);
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {
            }
        });
        // These four ids match the branches in onClick; a row that is not registered here never
        // reaches it.
        findViewById(R.id.permission_layout).setOnClickListener(this);
        findViewById(R.id.selftrigger_layout).setOnClickListener(this);
        findViewById(R.id.person_layout).setOnClickListener(this);
        findViewById(R.id.private_layout).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first, before the id dispatch below.
        super.onClick(v);
        int id = v.getId();
        // Both ids make the same call. An id that matches none of the branches does nothing.
        if (id == R.id.permission_layout || id == R.id.selftrigger_layout) {
            RomUtils.getAppDetailSettingIntent(this);
        } else if (id == R.id.person_layout) {
            startActivity(PersonalizedActivity.class);
        } else if (id == R.id.private_layout) {
            startActivity(PrivacySettingActivity.class);
        }
    }
}
