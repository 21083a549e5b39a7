/*
 * Shows a menu of ways to add a device and opens the matching setup screen when an entry is
 * tapped. initView wires the title bar's back action, initData attaches the click handlers and
 * sets the shared type to "1", and onClick routes each tap by view id.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.content.Intent;
import android.view.View;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.handle.TitleBarHandler;

public class ChoosetoAddActivity extends AppActivity implements View.OnClickListener,
		PresnenterCallBack {

	/**
	 * Static and public, so the value is shared by every instance and readable from other classes;
	 * initData sets it to "1" each time this screen loads its data.
	 */
	public static String type;// 类型
	TitleBarView titlebar;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_addadvice;
	}

	@Override
	protected void initView() {
		titlebar = (TitleBarView) findViewById(R.id.titlebar);
		titlebar.setTitle(R.string.title_adddevice);
		titlebar.setTitleColor(getResources().getColor(R.color.BLACK));
		
		titlebar.setTitleBarClickListener(new TitleBarHandler() {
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
		initListener();
		type = "1";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * All five entries use this activity as their listener, so onClick tells them apart by id.
	 * When the launching intent carries except4G=true, the QR-code entry is hidden and cannot be
	 * tapped; a missing extra defaults to false and leaves it visible.
	 */
	protected void initListener() {
		findViewById(R.id.toAp).setOnClickListener(this);
		findViewById(R.id.toSound).setOnClickListener(this);
		findViewById(R.id.adddevice).setOnClickListener(this);
		findViewById(R.id.add_qrcode).setOnClickListener(this);
		findViewById(R.id.add_bluetooth).setOnClickListener(this);
		if (getIntent().getBooleanExtra("except4G", false)) {
			findViewById(R.id.add_qrcode).setVisibility(View.GONE);
		}
	}

	@Override
	public void onAcivityResult(Object[] object) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.add_bluetooth) {// 蓝牙配网
			startActivity(new Intent(this, DeviceBlueSearchActivity.class));
		} else if (id == R.id.toAp) {// ap配网
			startActivity(new Intent(this, DeviceAddApActivity.class));
		} else if (id == R.id.toSound) {// 声波配网
			startActivity(
					new Intent(this, DeviceAddSoundWaveActivity.class));
		} else if (id == R.id.adddevice) {// 局域网搜索添加
			// LAN search goes through the inherited nextActivity helper rather than building an
			// Intent here as the other entries do.
			nextActivity(ChoosetoAdd2Activity.class);
		} else if (id == R.id.add_qrcode) {// 扫码添加
			Intent intent = new Intent(this, DeviceAddActivity.class);
			// DeviceAddActivity receives toView=100 as an int extra.
			intent.putExtra("toView", 100);
			startActivity(intent);
		}
	}

}
