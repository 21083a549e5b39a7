/*
 * An Android compound view that inflates a panel of pan, tilt, zoom, focus, preset and sensor
 * buttons. It shows or hides groups of those buttons from a device capability object, and turns
 * touches on them into calls on one OnListener. The constructor inflates the layout and caches
 * every view it later touches. setDevfunInfo switches the visibility of the Flow groups, and when
 * PTZ is not 1 it hides the direction pad and re-anchors the number group to the root. Buttons
 * react only after setOnListener has run, because that is the only place their touch and click
 * handlers are attached.
 */
package com.pritevo.anycam.activity.video.videocontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.hjq.widget.layout.SimpleLayout;

public class PtzControlView extends SimpleLayout {

    private Button btnPtzUp;
    private Button btnPtzDown;
    private Button btnPtzLeft;
    private Button btnPtzRight;
    private Button btnPtzInc;
    private Button btnPtzDec;
    private Button btnNumInc;
    private Button btnNumDec;
    private Button btnSensorInc;
    private Button btnSensorDec;
    private Button btnPtzFar;
    private Button btnPtzNear;
    private Button btnStartCurise;
    private Button btnAddPoint;
    private Button btnSwitchSensor;

    /**
     * Flow helpers that group related buttons; setDevfunInfo toggles whole groups by changing
     * these helpers' visibility.
     */
    private Flow mFlowNum;
    private Flow mFlowFocus;
    private Flow mFlowPoint;
    private Flow mFlowVideo;
    private Flow mFlowSensor;

    /**
     * Caption views under the button groups; onSizeChanged hides them when the view is short.
     */
    private TextView textFocus;
    private TextView textNum;
    private TextView textVideo;
    private TextView textPoint;

    private ConstraintLayout mPtzLayout;
    private ConstraintLayout mRootLayout;

    /**
     * Read at event time by every handler, so replacing or clearing it changes which object
     * receives callbacks without reinstalling the handlers.
     */
    private OnListener onListener;
    /**
     * Gates the repeated MOVE callbacks of the two sensor buttons. Each ACTION_DOWN on a sensor
     * button resets it to true, so setCanZoom(false) suppresses move calls only until the next
     * press.
     */
    private boolean isCanZoom =true;
    /**
     * Holds the value copied from getPTZMode in setDevfunInfo.
     */
    private int ptzMode =0;

    /**
     * Callback target for the panel. clickPtzStop ends the press-and-hold actions of the
     * direction, PTZ inc/dec and focus near/far buttons; the sensor and number buttons send no
     * stop.
     */
    public interface OnListener {
        void clickPtzUp();
        void clickPtzDown();
        void clickPtzLeft();
        void clickPtzRight();
        void clickPtzStop();
        void clickPtzInc();
        void clickPtzDec();
        void clickAddPoint();
        void clickStartCurise();
        void clickPtzNear();
        void clickPtzFar();
        void clickNumInc();
        void clickNumDec();
        void clickSensorIncStart();
        void clickSensorIncMov();
        void clickSensorDecStart();
        void clickSensorDecMov();
        void clickSwitchSensor();
    }

    /**
     * Delegates to the two-argument constructor with no attributes, and from there to the
     * four-argument one with zero style values.
     */
    public PtzControlView(Context context) {
        this(context, null);
    }

    public PtzControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtzControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PtzControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them. Each id must exist in that layout; a missing one
        // leaves its field null and fails when first used.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_ptz_control, this, true);
        btnPtzUp = findViewById(R.id.ptz_control_up);
        btnPtzDown = findViewById(R.id.ptz_control_down);
        btnPtzLeft = findViewById(R.id.ptz_control_left);
        btnPtzRight = findViewById(R.id.ptz_control_right);
        btnPtzInc = findViewById(R.id.ptz_inc);
        btnPtzDec = findViewById(R.id.ptz_dec);
        btnNumInc = findViewById(R.id.ptz_number_inc);
        btnNumDec = findViewById(R.id.ptz_number_dec);
        btnSensorInc = findViewById(R.id.sensor_inc);
        btnSensorDec = findViewById(R.id.sensor_dec);
        btnPtzFar = findViewById(R.id.ptz_far);
        btnPtzNear = findViewById(R.id.ptz_near);
        btnStartCurise = findViewById(R.id.curise_start);
        btnAddPoint = findViewById(R.id.curise_add_point);
        btnSwitchSensor = findViewById(R.id.switch_sensor);
        mPtzLayout = findViewById(R.id.ptz_background);
        mRootLayout = findViewById(R.id.cl_root);
        mFlowNum = findViewById(R.id.flow_num);
        mFlowFocus = findViewById(R.id.flow_ptz_focus);
        mFlowPoint = findViewById(R.id.flow_add_point);
        mFlowVideo = findViewById(R.id.flow_video);
        mFlowSensor = findViewById(R.id.flow_sensor);
        textFocus = findViewById(R.id.text_video_ptz_focus_far_near);
        textNum = findViewById(R.id.text_video_number_inc_dec);
        textVideo = findViewById(R.id.text_video_inc_dec);
        textPoint = findViewById(R.id.text_video_curise_add_point);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getHeight is in pixels, not dp, so the threshold depends on screen density. Captions are
        // only hidden here and never shown again by this method, even if the view later grows.
        if(getHeight()<180){
            textFocus.setVisibility(GONE);
            textPoint.setVisibility(GONE);
            textNum.setVisibility(GONE);
            textVideo.setVisibility(GONE);
        }

    }

    /**
     * Converts i from dp to pixels with Constants.dp2px and applies the same value to width and
     * height, giving a square view. getLayoutParams returns null for a view that has no layout
     * params yet, so the view must already have them.
     */
    public  void setSize(View view,int i){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = Constants.dp2px(i,getContext());
        layoutParams.height = Constants.dp2px(i,getContext());
        view.setLayoutParams(layoutParams);
    }

    /**
     * Later checks override earlier ones, so the order matters. For example, with AF and
     * SensorZoom both not -1, the focus group first becomes visible and is then hidden again,
     * leaving only the video group. With SensorSwitch equal to 1, the last block hides the number,
     * video and focus groups whatever the earlier checks set. A null argument returns early and
     * leaves the current visibility untouched.
     */
    public void setDevfunInfo(DevFunInfo devfunInfo) {
        if (devfunInfo ==null){
            return;
        }
        ptzMode = devfunInfo.getPTZMode();
        // Any AF value other than -1 shows the focus and video groups and hides the number group.
        if (devfunInfo.getAF() !=-1){
            mFlowFocus.setVisibility(VISIBLE);
            mFlowVideo.setVisibility(VISIBLE);
            mFlowNum.setVisibility(GONE);
        }
        if (devfunInfo.getSensorZoom() !=-1){
            mFlowNum.setVisibility(GONE);
            mFlowVideo.setVisibility(VISIBLE);
            mFlowFocus.setVisibility(GONE);
        }
        // Only an exact value of 1 shows the preset group; it is never hidden here, so its default
        // comes from the layout.
        if (devfunInfo.getHCPtzPreset() == 1){
            mFlowPoint.setVisibility(VISIBLE);
        }
        // Without the direction pad, the number group is pinned to all four sides of the root. A
        // constraint pinned on opposite sides centers the view between them, so the group takes
        // over the space the pad leaves.
        if (devfunInfo.getPTZ()!=1){
            mPtzLayout.setVisibility(GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            // The ConstraintSet is cloned from the current root so that applyTo changes only the
            // four connections made below and keeps every other constraint.
            constraintSet.clone(mRootLayout);
            constraintSet.connect(mFlowNum.getId(),ConstraintSet.LEFT,mRootLayout.getId(),ConstraintSet.LEFT);
            constraintSet.connect(mFlowNum.getId(),ConstraintSet.TOP,mRootLayout.getId(),ConstraintSet.TOP);
            constraintSet.connect(mFlowNum.getId(),ConstraintSet.RIGHT,mRootLayout.getId(),ConstraintSet.RIGHT);
            constraintSet.connect(mFlowNum.getId(),ConstraintSet.BOTTOM,mRootLayout.getId(),ConstraintSet.BOTTOM);
            constraintSet.applyTo(mRootLayout);
            // Edits the existing params object in place, making the group span the width and size
            // to its content height.
            ViewGroup.LayoutParams layoutParams = mFlowNum.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A horizontal Flow lays the group's buttons out in one row, which fits the full-width
            // placement made above.
            mFlowNum.setOrientation(Flow.HORIZONTAL);
        }
        if (devfunInfo.getSensorSwitch() ==1){
            btnSwitchSensor.setVisibility(GONE);
            mFlowSensor.setVisibility(VISIBLE);
            mFlowNum.setVisibility(GONE);
            mFlowVideo.setVisibility(GONE);
            mFlowFocus.setVisibility(GONE);
        }else{
            // The switch button is hidden in both branches; only the sensor group's visibility
            // depends on SensorSwitch.
            btnSwitchSensor.setVisibility(GONE);
            mFlowSensor.setVisibility(GONE);
        }
    }

    public void setCanZoom(boolean canZoom) {
        isCanZoom = canZoom;
    }

    /**
     * Each call replaces the handlers on every button. Handlers go through
     * PtzControlView.this.onListener rather than the parameter, so a later call with null silences
     * them. Touch handlers that return false let the Button run its own touch handling as well,
     * such as its pressed state.
     */
    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
        btnPtzUp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The action is read without ACTION_MASK, so it matches these constants only when
                // no pointer index bits are set, as in a single-finger touch.
                switch (event.getAction()) {
                    // Press and hold: movement starts on ACTION_DOWN, MOVE events send nothing,
                    // and release, cancel or an outside touch sends clickPtzStop. The same pattern
                    // repeats for down, left, right and PTZ inc/dec.
                    case MotionEvent.ACTION_DOWN:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzUp();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnPtzDown.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzDown();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnPtzLeft.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzLeft();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnPtzRight.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzRight();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnPtzNear.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Unlike the direction buttons, DOWN and every MOVE both call clickPtzNear, so
                    // the listener is called repeatedly while the finger moves on the button.
                    // Release still sends clickPtzStop.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzNear();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnPtzFar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzFar();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnNumInc.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Fires on DOWN and on each MOVE. There is no UP or CANCEL case, so the
                    // listener gets no stop call when the number buttons are released.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickNumInc();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnNumDec.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickNumDec();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnSensorInc.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking with ACTION_MASK strips the pointer index bits, so DOWN and MOVE are
                // recognised during multi-touch too.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // DOWN re-arms isCanZoom and sends the start call once; later MOVE events send
                    // the move call only while isCanZoom stays true.
                    case MotionEvent.ACTION_DOWN:
                        isCanZoom =true;
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickSensorIncStart();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isCanZoom){
                            if (PtzControlView.this.onListener != null) {
                                PtzControlView.this.onListener.clickSensorIncMov();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes the whole touch stream, so the Button's own touch
                // handling does not run for this button. The decrease button below returns false
                // instead.
                return true;
            }
        });
        btnSensorDec.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same start-then-move sequence as the increase button, but the action is compared
                // unmasked and the handler returns false, so the Button's own touch handling also
                // runs.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isCanZoom =true;
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickSensorDecStart();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(isCanZoom){
                            if (PtzControlView.this.onListener != null) {
                                PtzControlView.this.onListener.clickSensorDecMov();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Zoom in and out use the direction buttons' press-and-hold pattern, stopping through the
        // same clickPtzStop.
        btnPtzInc.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzInc();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        btnPtzDec.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzDec();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (PtzControlView.this.onListener != null) {
                            PtzControlView.this.onListener.clickPtzStop();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Click listeners fire only after a complete tap on the button, not on press, and send no
        // stop call.
        btnAddPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PtzControlView.this.onListener != null) {
                    PtzControlView.this.onListener.clickAddPoint();
                }
            }
        });
        btnStartCurise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PtzControlView.this.onListener != null) {
                    PtzControlView.this.onListener.clickStartCurise();
                }
            }
        });
        btnSwitchSensor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PtzControlView.this.onListener != null) {
                    PtzControlView.this.onListener.clickSwitchSensor();
                }
            }
        });
    }

    /**
     * A disabled Button does not deliver clicks, so clickAddPoint stops firing until the button is
     * enabled again.
     */
    public void setAddPointBtnEnabled(boolean enabled) {
        btnAddPoint.setEnabled(enabled);
    }
}
