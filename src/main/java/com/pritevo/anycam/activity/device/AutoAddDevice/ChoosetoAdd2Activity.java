package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.content.Intent;
import android.view.View;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.handle.TitleBarHandler;

/**
 * Second choice of ChoosetoAddActivity: a camera already on the network is added by scanning its
 * label, by typing its ID, from a shared camera's text, or by searching the local network.
 */
public class ChoosetoAdd2Activity extends AppActivity implements View.OnClickListener {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_to_add;
	}

	@Override
	protected void initView() {
		TitleBarView titlebar = (TitleBarView) findViewById(R.id.titlebar);
		titlebar.setTitle(R.string.title_adddevice);
		titlebar.setTitleBarClickListener(new TitleBarHandler() {
			@Override
			public void ClickRight() {
			}

			@Override
			public void ClickLeft() {
				finish();
			}
		});
		findViewById(R.id.QRcode).setOnClickListener(this);
		findViewById(R.id.device_add).setOnClickListener(this);
		findViewById(R.id.get_share).setOnClickListener(this);
		findViewById(R.id.wifi_search).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.get_share) {// 分享的设备
			nextActivity(AddDeviceQRCodeActivity.class);
			return;
		}
		Intent intent = new Intent(this, DeviceAddActivity.class);
		if (id == R.id.QRcode) {// 扫码添加
			intent.putExtra(DeviceAddActivity.BUNDLE_TO_VIEW, DeviceAddActivity.INTENT_TO_SQ);
		} else if (id == R.id.wifi_search) {// 局域网搜索
			intent.putExtra(DeviceAddActivity.BUNDLE_TO_VIEW, DeviceAddActivity.INTENT_TO_SEARCH);
		}
		startActivity(intent);
	}
}
