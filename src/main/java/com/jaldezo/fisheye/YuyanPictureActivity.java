/*
 * Shows a local picture from a fisheye or panoramic camera on an OpenGL surface and lets the user
 * switch views and drag, fling, pinch or double-tap it. initView reads the "localpath" and "mode"
 * intent extras. When mode is "v7" it takes the 720 path; otherwise it uses the 360 or 180 type
 * stored per gid in the "status" preferences. initGlView then builds a GLSurfaceView driven by
 * either JaldeZo720RenderMgr or JaldeZo360RenderMgr, held in ltRenderer. Button clicks call
 * ltRenderer directly, while the inner touch listener posts its calls through queueEvent so they
 * run on the GL thread.
 */
package com.jaldezo.fisheye;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.jaldezo.ltpanorama.LTRenderManager;
import com.jaldezo.ltpanorama.JaldeZo360RenderMgr;
import com.jaldezo.ltpanorama.JaldeZo720RenderMgr;

import java.io.ByteArrayOutputStream;

public class YuyanPictureActivity extends AppActivity implements View.OnClickListener {

	/**
	 * Selected view. initView sets it to 720, 360 or 180, the 360 buttons later change it to 360,
	 * 490, 1440 or 240, and initGlView reads it to pick the first render mode.
	 */
	private int mode = 0;

	private RelativeLayout layout_2;
	private TitleBarView titlebar;
	/**
	 * Button panels for the 360, 180 and 720 layouts; only the panel matching mode is made
	 * visible, and initGlView raises all three above the GL surface.
	 */
	private View ViewChange2 ;
	private View ViewChange3 ;
	private View ViewChange4;
	private String gid;
	private String filepath;
	private String fishType;
	private String platformName;
	private SharedPreferences preferences;
	/**
	 * Shared by the click handler and the touch listener; it stays null until initGlView runs.
	 */
	private LTRenderManager ltRenderer;
	private GLSurfaceView glSurfaceView;
	private int renderMode;
	private String fishmode;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_yuyan_picture;
	}

	protected  void onResume(){
		super.onResume();
		DialogUtil.dismissDialog();
		if (glSurfaceView != null) {
			glSurfaceView.onResume();
		}
	}

	@Override
	protected void onPause(){
		if (glSurfaceView != null) {
			glSurfaceView.onPause();
		}
		super.onPause();
	}

	private ImageView  ivCruise,ivRectangle,ivPanorama,ivCylinde,ivCruise2,ivBall,ivFishEye,ivWide,ivVr,ivAsteroid;
	@Override
	protected void initData() {

	}

	private void  setFish720(){
		mode = 720;
		ViewChange4.setVisibility(View.VISIBLE);
	}
	private void setFish360(){
		mode = 360;
		ViewChange2.setVisibility(View.VISIBLE);
	}

	private void setFish180(){
		mode = 180;
		ViewChange3.setVisibility(View.VISIBLE);
	}
	@Override
	protected void initView() {
		Intent intent = getIntent();
		filepath = intent.getStringExtra("localpath");
		// Both initView and initGlView call equals on fishmode, so the intent must carry a "mode"
		// extra.
		fishmode = intent.getStringExtra("mode");
		try{
			// The path is split on "/", so a leading slash yields an empty first element;
			// "/storage/emulated/0/x/y/z/123/p.jpg" gives gid "123". A null or shorter path leaves
			// gid null, making the preference key "fishnull".
			gid = filepath.split("/")[7];
		}catch(Exception e){

		}
		preferences = getApplicationContext().getSharedPreferences("status", MODE_APPEND);
		layout_2=(RelativeLayout)findViewById(R.id.video_window1);
		ViewChange2 = findViewById(R.id.view_change);
		ViewChange3 = findViewById(R.id.view_change2);
		ViewChange4 = findViewById(R.id.view_change4);
		ivCruise 	= (ImageView)findViewById(R.id.img_cruise);
		ivRectangle = (ImageView)findViewById(R.id.img_rectangle);
		ivPanorama	= (ImageView)findViewById(R.id.img_panorama);
		ivCylinde 	= (ImageView)findViewById(R.id.img_cylinde);
		ivCruise2 	= (ImageView)findViewById(R.id.img_cruise2);
		ivBall 		= (ImageView)findViewById(R.id.img_ball);
		ivFishEye 	= (ImageView)findViewById(R.id.img_finsheye);
		ivAsteroid  = (ImageView)findViewById(R.id.img_asteroid);
		ivWide 		= (ImageView)findViewById(R.id.img_wide);
		ivVr = (ImageView)findViewById(R.id.img_vr);
		ivVr.setVisibility(View.GONE);
		titlebar = (TitleBarView)findViewById(R.id.titlebar);
		titlebar.setTitleBackgroundColor(R.drawable.jianbian);
		titlebar.setTitleBarClickListener(new TitleBarHandler() {

			@Override
			public void ClickRight() {

			}

			@Override
			public void ClickLeft() {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				finish();
			}
		});
		// Defaults to "360". Any stored value other than "360" or "180" leaves mode at 0 and shows
		// no panel.
		fishType = preferences.getString("fish"+gid, "360");
		if(fishmode.equals("v7")){
			setFish720();
		}else{
			if (fishType.equals("360")) {
				setFish360();
			} else if (fishType.equals("180")) {
				setFish180();
			}
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initListener();

		// Runs last because it reads mode and the layout views set up above.
		initGlView();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles back the same way as the title bar's left button: it forces portrait before
		// finishing.
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public byte[] SetImageToByteArray(Bitmap mBitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes as JPEG at quality 90 into memory; the bitmap must not be null.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		return baos.toByteArray();
	}

	private void ClickFinshEyeMode() {
		clearEt720();
		ivFishEye.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets the 720 icons to their unpressed images and hides the four shape icons, so each
	 * Click*Mode method can then show only the icon for the active shape.
	 */
	private void clearEt720(){
		ivBall.setImageResource(R.drawable.cruise);
		ivWide.setImageResource(R.drawable.wide);
		ivVr.setImageResource(R.drawable.vrmode);
		ivAsteroid.setImageResource(R.drawable.asteroid);

		ivWide.setVisibility(View.GONE);
		ivBall.setVisibility(View.GONE);
		ivAsteroid.setVisibility(View.GONE);
		ivFishEye.setVisibility(View.GONE);
	}
	private void ClickNormalMode() {
		clearEt720();
		ivBall.setVisibility(View.VISIBLE);
	}
	private void ClickPlantMode() {
		clearEt720();
		ivAsteroid.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the 720 renderer reacts. nextModelShape advances the shape and returns its code: 720
	 * shows the ball icon, 722 the fisheye icon and 723 the asteroid icon. Any other code leaves
	 * the icons as they are.
	 */
	void nextMode(){
		int curMode = 0;
		if (ltRenderer != null) {
			if (ltRenderer instanceof JaldeZo720RenderMgr) {
				curMode = ((JaldeZo720RenderMgr) ltRenderer).nextModelShape();
				if (curMode == 720) {
					ClickNormalMode();
				} else if (curMode == 722) {
					ClickFinshEyeMode();
				} else if (curMode == 723) {
					ClickPlantMode();
				}
			}
		}
	}

	private void initGlView(){
		// The layout's tag holds the surface added by an earlier call, so calling again replaces
		// that surface instead of stacking a second one.
		GLSurfaceView mGLSView = (GLSurfaceView)layout_2.getTag();
		if(mGLSView != null) {
			layout_2.removeView(mGLSView);
		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		glSurfaceView = new GLSurfaceView(this);
		// Requests an OpenGL ES 2 context; GLSurfaceView requires this before setRenderer.
		glSurfaceView.setEGLContextClientVersion(2);
		if(!fishmode.equals("v7")) {
			JaldeZo360RenderMgr renderMgr =new JaldeZo360RenderMgr();
			ltRenderer = renderMgr;
			renderMgr.setPreviewFishEyePicture(filepath);
			// Only modes 360 and 180 are passed on; with mode 0 the renderer keeps its own
			// default.
			if(mode == 360){
				ltRenderer.setRenderMode(360);
			}else if(mode == 180){
				ltRenderer.setRenderMode(180);
			}
			ltRenderer.setAutoCruise(false);
		}else{
			JaldeZo720RenderMgr renderMgr = new JaldeZo720RenderMgr();
			ltRenderer = renderMgr;
			renderMgr.setPreviewPanoramaPicture(filepath);
			renderMgr.setPanoRenderType("LT_PANORAMA_PIC");
		}
		glSurfaceView.setRenderer(ltRenderer);
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		RelativeLayout.LayoutParams mPlayViewLayParas = new RelativeLayout.LayoutParams(width, height);
		glSurfaceView.setLayoutParams(mPlayViewLayParas);
		glSurfaceView.setVisibility(View.VISIBLE);
		glSurfaceView.setClickable(true);
		glSurfaceView.setOnTouchListener(new GLViewTouchListener());
		glSurfaceView.onResume();
		layout_2.addView(glSurfaceView);
		layout_2.setTag(glSurfaceView);
		// The surface was added after the panels, so the panels must be raised to stay on top of
		// it.
		ViewChange2.bringToFront();
		ViewChange3.bringToFront();
		ViewChange4.bringToFront();
	}


	/**
	 * The three 720 icons share one action that advances the shape, and the four 360 icons each
	 * choose a render mode.
	 */
	protected void initListener() {
		ivBall.setOnClickListener(this);
		ivAsteroid.setOnClickListener(this);
		ivFishEye.setOnClickListener(this);
		ivVr.setOnClickListener(this);
		ivCruise.setOnClickListener(this);
		ivPanorama.setOnClickListener(this);
		ivCylinde.setOnClickListener(this);
		ivRectangle.setOnClickListener(this);
		ivCruise2.setOnClickListener(this);

	}

	/**
	 * Returns the four 360 icons to their unpressed images before the chosen one is highlighted.
	 */
	private void clear360(){
		ivCruise.setImageResource(R.drawable.cruise);
		ivPanorama.setImageResource(R.drawable.panorama);
		ivCylinde.setImageResource(R.drawable.pillar);
		ivRectangle.setImageResource(R.drawable.rectangle);
	}
	@Override
	public void onClick(View v) {
		// The mode check skips taps on the view already active. img_cruise2 has no case, so its
		// clicks do nothing here.
		switch(v.getId()) {

			case R.id.img_finsheye:
			case R.id.img_ball:
			case R.id.img_asteroid:
				nextMode();
				break;
			case R.id.img_cruise:
				if(mode != 360) {
					mode = 360;
					clear360();
					ivCruise.setImageResource(R.drawable.cruise_preese);
					ltRenderer.setRenderMode(360);
				}
				break;
			case R.id.img_rectangle:
				if(mode != 490) {
					mode = 490;
					clear360();
					ivRectangle.setImageResource(R.drawable.rectangle_presse);
					ltRenderer.setRenderMode(490);
				}
				break;
			case R.id.img_panorama:
				if(mode != 1440) {
					mode = 1440;
					clear360();
					ivPanorama.setImageResource(R.drawable.panorama_preese);
					ltRenderer.setRenderMode(1440);
				}
				break;
			case R.id.img_cylinde:
				if(mode != 240) {
					mode = 240;
					clear360();
					ivCylinde.setImageResource(R.drawable.pillar_preese);
					ltRenderer.setRenderMode(240);
				}
				break;
		}
	}

	// Double click detection
	private boolean checkDoubleClick(MotionEvent preTouch, MotionEvent curTouch){
		int x,y;
		long tm;
		curTouch.getEventTime();
		preTouch.getEventTime();
		tm = curTouch.getEventTime() - preTouch.getEventTime();
		if(tm > 250) {			//250ms
			return false;
		}
		// The downs count as a double tap only when they are at most 250 ms apart and their
		// squared distance is under 5000, which is about 70 px. For example, dx 50 and dy 40 give
		// 4100, which counts as a double tap.
		x = (int)curTouch.getX() - (int)preTouch.getX();
		y = (int)curTouch.getY() - (int)preTouch.getY();
		if(x * x + y * y < 5000) {
			return true;
		}else {
			return false;
		}
	}
	private float spacing(MotionEvent event) {
		// Reads pointers 0 and 1, so callers use it only once a second finger is down
		// (POINTER_DOWN, gesture mode 2).
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * Its own mode field hides the activity's: 1 means one finger dragging, 2 means pinching, 0
	 * means no gesture.
	 */
	private  class GLViewTouchListener implements View.OnTouchListener{
		private int mode = 0;
		private MotionEvent mPreviousDownEvent;
		private MotionEvent mCurrentDownEvent;
		private VelocityTracker mVelocityTracker = null;
		private float oldDist;

		public boolean onTouch(View v, MotionEvent event) {
			// Masks the action so that pointer events, which carry a pointer index, still match
			// their cases.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					mode = 1;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					mode = 2;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					mode = 0;
					break;
				case MotionEvent.ACTION_UP:
					mode = 0;
					break;
			}

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				// Down events are paired. The first is stored, and the second completes the pair.
				// After a double tap both are cleared; otherwise the second becomes the new first.
				if (mPreviousDownEvent != null) {
					mCurrentDownEvent = MotionEvent.obtain(event);
				} else {
					mPreviousDownEvent = MotionEvent.obtain(event);
				}

				// Check for potential double tap
				if (mPreviousDownEvent != null && mCurrentDownEvent != null) {
					// A double tap posts only handleDoubleClick; the down is still sent as a
					// touch-down below.
					if (checkDoubleClick(mPreviousDownEvent, mCurrentDownEvent)) {
						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								ltRenderer.handleDoubleClick();
							}
						});
						mPreviousDownEvent.recycle();
						mCurrentDownEvent.recycle();
						mPreviousDownEvent = null;
						mCurrentDownEvent = null;
					} else {
						mPreviousDownEvent.recycle();
						mPreviousDownEvent = mCurrentDownEvent;
						mCurrentDownEvent = null;
					}
				}

				// Always true here, because the switch above set gesture mode 1 for this DOWN.
				if (mode == 1) {
					final float x = event.getX();
					final float y = event.getY();
					glSurfaceView.queueEvent(new Runnable() {
						public void run() {
							ltRenderer.handleTouchDown(x, y);
						}
					});
					// The tracker is obtained on a new down when none is held, else cleared.
					if (mVelocityTracker == null) {
						mVelocityTracker = VelocityTracker.obtain();
					} else {
						mVelocityTracker.clear();
					}
					mVelocityTracker.addMovement(event);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				final float x = event.getX();
				final float y = event.getY();
				// Uses the velocity last computed in the MOVE branch. The tracker is then recycled
				// and nulled so the next DOWN obtains a new one.
				final float vx = mVelocityTracker.getXVelocity();
				final float vy = mVelocityTracker.getYVelocity();
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				glSurfaceView.queueEvent(new Runnable() {
					public void run() {
						ltRenderer.handleTouchUp(x, y, vx, vy);
					}
				});
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (mode == 1) {
					final float x = event.getX();
					final float y = event.getY();
					glSurfaceView.queueEvent(new Runnable() {
						public void run() {
							ltRenderer.handleTouchMove(x, y);
						}
					});
					mVelocityTracker.addMovement(event);
					// A unit of 1000 makes the velocities pixels per second.
					mVelocityTracker.computeCurrentVelocity(1000);
				}
				if (mode == 2) {
					float newDist = spacing(event);
					// Only react to pinch changes beyond a small threshold
					if (newDist > oldDist + 10f || newDist < oldDist - 15f) {
						// Spreading must grow past 10 px and pinching shrink past 15 px. With
						// oldDist 200, a newDist of 190 is ignored, while 180 sends scale -20 and
						// resets oldDist to 180.
						float scale = (newDist - oldDist);
						oldDist = newDist;
						glSurfaceView.queueEvent(new Runnable() {
							public void run() {
								ltRenderer.handleMultiTouch(scale);
							}
						});
					}
				}
			}

			// Consumes every event so the view keeps receiving the rest of the gesture.
			return true;
		}
	}
}
