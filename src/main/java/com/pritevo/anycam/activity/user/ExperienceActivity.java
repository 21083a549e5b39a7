/*
 * Shows a fixed screen whose title bar reads the experience string; the left title button closes
 * the activity, the right one does nothing, and initData loads no data.
 */
package com.pritevo.anycam.activity.user;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.handle.TitleBarHandler;

public class ExperienceActivity extends AppActivity {
	TitleBarView titleBar;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_experience;
	}

	@Override
	protected void initView() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle(R.string.experience);
		titleBar.setTitleBarClickListener(new TitleBarHandler() {

			@Override
			public void ClickRight() {
			}

			@Override
			public void ClickLeft() {
				finish();
			}
		});
	}

	@Override
	protected void initData() {

	}

}
