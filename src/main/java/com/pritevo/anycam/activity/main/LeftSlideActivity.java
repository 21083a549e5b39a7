package com.pritevo.anycam.activity.main;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.main.ui.my.MyUserFragment;

/**
 * The old home screen's left menu: the same entries as the "My" tab (account, settings, about,
 * app update, permission list, logout), shown by MyUserFragment.
 */
public class LeftSlideActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.beans_left_slide;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.beans_left_slide_container, MyUserFragment.newInstance()).commit();
    }

    @Override
    protected void initData() {

    }
}
