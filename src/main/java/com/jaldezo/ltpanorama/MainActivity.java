/*
 * Android activity that loads four native libraries when the class is initialized and then runs
 * two native image-processing calls on every resume. It builds a panorama input describing two
 * circles in one frame and prints the percent field of the result. It reads a raw resource into a
 * byte array, extracts single-fisheye 360 parameters and, on success, prints the processed output.
 * It also inflates an options menu and consumes one menu item id.
 */
package com.jaldezo.ltpanorama;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dtr.zbar.build.R;
import com.jaldezo.fisheye.FishEyeProc;
import com.jaldezo.fisheye.OneFisheye360Param;
import com.jaldezo.fisheye.OneFisheyeOut;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {
	static {
		// These run once, before any native method in onResume can be called; a missing library
		// makes class initialization fail.
		System.loadLibrary("panorama");
		System.loadLibrary("LTPanoramaProc");
		System.loadLibrary("one_fisheye");
		System.loadLibrary("LTFishEyeProc");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.string.app_name);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each of the two circles gets a center and horizontal and vertical radii within the 3040
		// by 1520 frame.
		PanoramaIn in = new PanoramaIn();
		in.width = 3040;
		in.height = 1520;
		in.circleCenter1X = 760f;
		in.circleCenter1Y = 750f;
		in.horizontalRadius1 = 750f;
		in.verticalRadius1 = 750f;
		in.circleCenter2X = 2276f;
		in.circleCenter2Y = 754f;
		in.horizontalRadius2 = 750f;
		in.verticalRadius2 = 750f;
		in.percent = 0.044f;
		PanoramaOut panoramaSphere = PanoramaProc.panoramaSphere(0, 200, in);
		System.out.println(panoramaSphere.percent);

		InputStream openRawResource = null;
		try {
			openRawResource = getResources().openRawResource(R.style.AppBaseTheme);
			byte[] buffer = new byte[openRawResource.available()];
			openRawResource.read(buffer);
			OneFisheye360Param outparam = new OneFisheye360Param();
			// A return value of 0 is the only case in which outparam is passed on to
			// oneFisheye360Func.
			if (FishEyeProc.getOneFisheye360Param(buffer, 1280, 1024, outparam) == 0) {
				OneFisheyeOut oneFisheye360Func = FishEyeProc.oneFisheye360Func(100, outparam);
				System.out.println(oneFisheye360Func);
			}
		} catch (Exception e) {
			// Any exception is only printed, so onResume still returns normally.
			e.printStackTrace();
		} finally {
			// The stream is opened inside the try block, so it can still be null here; errors from
			// close are ignored.
			if (openRawResource != null) {
				try {
					openRawResource.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(com.pritevo.anycam.neye3ctwo.R.drawable.$avd_hide_password__0, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// This item is consumed; all other items go to the superclass.
		if (id == com.pritevo.anycam.neye3ctwo.R.id.ALT) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
