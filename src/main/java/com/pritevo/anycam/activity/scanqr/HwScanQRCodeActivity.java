/*
 * initData opens the HMS Scan Kit camera scanner as soon as the screen starts, and the image
 * button opens the system picture picker. Both return through onActivityResult, which tells them
 * apart by request code and turns either result into one HmsScan. On success that result goes back
 * to the caller and the screen closes; otherwise the screen stays open with its back and album
 * buttons.
 */
package com.pritevo.anycam.activity.scanqr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;
import java.io.InputStream;

/**
 * Scans a QR code with the camera, or reads one from a picture of the album, and hands it back:
 * RESULT_OK with the code under "scanResult" (an HmsScan) and the caller's "isFirst" flag.
 */
public class HwScanQRCodeActivity extends AppActivity {
	private static final int REQUEST_CODE_SCAN = 0x01;
	private static final int REQUEST_CODE_PHOTO = 0x02;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hw_scan_q_r_code;
	}

	@Override
	protected void initView() {
		findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.img_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK);
				pick.setType("image/*");
				startActivityForResult(pick, REQUEST_CODE_PHOTO);
			}
		});
	}

	@Override
	protected void initData() {
		// The scan starts as soon as the screen opens; cancelling the scanner returns to this
		// screen, where the album button is still available.
		ScanUtil.startScan(this, REQUEST_CODE_SCAN, options());
	}

	private static HmsScanAnalyzerOptions options() {
		// Both the camera scan and the picture decode look only for QR codes.
		return new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result is ignored and the screen stays open.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		HmsScan scan = null;
		if (requestCode == REQUEST_CODE_SCAN) {
			scan = data.getParcelableExtra(ScanUtil.RESULT);
		} else if (requestCode == REQUEST_CODE_PHOTO && data.getData() != null) {
			// try-with-resources closes the stream whether or not decoding succeeds.
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				HmsScan[] found = ScanUtil.decodeWithBitmap(this, bitmap, options());
				// When a picture holds several codes, only the first is used.
				scan = found.length > 0 ? found[0] : null;
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (scan == null) {
				// The error toast is shown only for the album path; a camera scan that returns
				// nothing is ignored without a message.
				ToastUtils.show(R.string.qrcode_json_err);
			}
		}
		if (scan != null) {
			Intent result = new Intent();
			result.putExtra("scanResult", scan);
			// The caller's isFirst flag comes back unchanged, defaulting to false when the caller
			// did not set it.
			result.putExtra("isFirst", getIntent().getBooleanExtra("isFirst", false));
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
