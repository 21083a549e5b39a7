/*
 * A circular pan/tilt pad with zoom and focus buttons on either side, drawn from an inflated
 * layout and placed by hand in onLayout. The constructor looks up every button once, so
 * setDevfunInfo and setOnListener can only run after construction. setDevfunInfo hides buttons
 * based on the device's capabilities. setOnListener attaches touch handlers that turn presses into
 * OnListener calls. Most buttons send a start call when pressed and clickPtzStop when released.
 */
package com.pritevo.anycam.activity.video.dual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.hjq.widget.layout.SimpleLayout;

public class DualChannelPtzView extends SimpleLayout {

    /**
     * Read fresh on each touch event, so a null listener makes every handler do nothing instead of
     * failing.
     */
    private OnListener onListener;

    /**
     * Callbacks for starting a move, zoom or focus action. clickPtzStop is sent on release by all
     * buttons except the NumInc/NumDec pair, which never trigger it.
     */
    public interface OnListener {
        void clickPtzUp();

        void clickPtzDown();

        void clickPtzLeft();

        void clickPtzRight();

        void clickPtzStop();

        void clickPtzInc();

        void clickPtzDec();

        void clickNumInc();

        void clickNumDec();

        void clickPtzNear();

        void clickPtzFar();
    }

    /**
     * Direction buttons, laid out inside a square whose sides run from 0 to 2*radius, the same
     * size as the background.
     */
    private Button btnPtzUp;   //上
    private Button btnPtzDown;  //下
    private Button btnPtzLeft;  //左
    private Button btnPtzRight; //右

    /**
     * These take exactly the same rectangles as btnNumInc/btnNumDec. setDevfunInfo hides one pair
     * or the other in each branch, so the two pairs never both stay visible.
     */
    private Button btnPtzInc;
    private Button btnPtzDec;

    private Button btnNumInc;
    private Button btnNumDec;

    /**
     * Placed in the margin to the left of the background: far at the top, near at the bottom.
     */
    private Button btnPtzNear; //变近
    private Button btnPtzFar;  //变远

    /**
     * Square of side 2*radius, centred in this view.
     */
    private View ptzBackground;

    public DualChannelPtzView(Context context) {
        this(context, null);
    }

    public DualChannelPtzView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualChannelPtzView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DualChannelPtzView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attaches the inflated children directly to this view, so the findViewById lookups below
        // can find them only after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_dual_channel_ptz_view, this, true);
        btnPtzUp = findViewById(R.id.ptz_control_up);
        btnPtzDown = findViewById(R.id.ptz_control_down);
        btnPtzLeft = findViewById(R.id.ptz_control_left);
        btnPtzRight = findViewById(R.id.ptz_control_right);
        btnPtzInc = findViewById(R.id.zoom_af_inc);
        btnPtzDec = findViewById(R.id.zoom_af_dec);
        btnNumInc = findViewById(R.id.zoom_local_inc);
        btnNumDec = findViewById(R.id.zoom_local_dec);
        btnPtzNear = findViewById(R.id.foucs_inc);
        btnPtzFar = findViewById(R.id.focus_dec);

        ptzBackground = findViewById(R.id.ptz_background);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;
        int radius;
        // Size in dp, turned into pixels by Constants.dp2px in both branches below.
        int ptzSize = 44;
        // Short views: the pad diameter is 3/4 of the height, and the button size is capped at 2/3
        // of the radius. Example: height 600 gives radius 225 and ptzSize = min(150, dp2px(44)).
        if (Constants.px2dp(height, getContext()) <= 320) {
            radius =  height*3/8;
            ptzSize = Math.min(radius*2/3, Constants.dp2px(ptzSize, getContext()));
        } else {
            // Taller views: the pad diameter stays fixed at dp2px(320), however much height is
            // available.
            radius = Constants.dp2px(320, getContext())/2;
            ptzSize = Constants.dp2px(ptzSize, getContext());
        }

        int centerX = width / 2;
        int backgroundLeft = centerX - radius;
        int backgroundRight = centerX + radius;
        // Centres the pad vertically. Example: height 600 and radius 225 give top (600-450)/2 = 75
        // and bottom 525.
        int backgroundTop = (height - radius*2) / 2;
        int backgroundBottom = backgroundTop + radius*2;

        ptzBackground.layout(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);


        // Up sits at the top centre, down at the bottom centre, left at the middle left and right
        // at the middle right of the 2*radius square. Example: radius 225 and ptzSize 88 place up
        // at (181, 0, 269, 88).
        btnPtzUp.layout(radius-ptzSize/2, 0, radius+ptzSize/2, ptzSize);

        btnPtzDown.layout(radius-ptzSize/2, radius*2-ptzSize, radius+ptzSize/2, radius*2);

        btnPtzLeft.layout(0, radius-ptzSize/2, ptzSize, radius+ptzSize/2);

        btnPtzRight.layout(radius*2-ptzSize, radius-ptzSize/2, radius*2, radius+ptzSize/2);


        // Half of the leftover side margin, so the side buttons sit roughly centred in it.
        // Example: width 1000, radius 225 and ptzSize 88 give backgroundLeft 275 and space 93. The
        // right column then runs from 818 to 906 and the left column from 94 to 182.
        int space = (backgroundLeft - ptzSize)/2;
        btnNumInc.layout(backgroundRight+space, backgroundTop,backgroundRight+space+ptzSize, backgroundTop+ptzSize);
        btnNumDec.layout(backgroundRight+space, backgroundBottom-ptzSize,backgroundRight+space+ptzSize, backgroundBottom);

        btnPtzInc.layout(backgroundRight+space, backgroundTop,backgroundRight+space+ptzSize, backgroundTop+ptzSize);
        btnPtzDec.layout(backgroundRight+space, backgroundBottom-ptzSize,backgroundRight+space+ptzSize, backgroundBottom);

        btnPtzFar.layout(backgroundLeft-space-ptzSize, backgroundTop,backgroundLeft-space, backgroundTop+ptzSize);
        btnPtzNear.layout(backgroundLeft-space-ptzSize, backgroundBottom-ptzSize,backgroundLeft-space, backgroundBottom);

    }

    /**
     * A null argument leaves everything unchanged. This method only sets GONE and never VISIBLE,
     * so calling it again with different info cannot bring back buttons already hidden.
     */
    public void setDevfunInfo(DevFunInfo devfunInfo) {
        if (devfunInfo == null) {
            return;
        }
        // AF above 0 keeps the focus buttons and the Ptz zoom pair. Otherwise sensorZoom == 1
        // keeps only the Ptz zoom pair, and any other value keeps only the Num pair.
        if (devfunInfo.getAF() > 0) {
            btnNumDec.setVisibility(GONE);
            btnNumInc.setVisibility(GONE);
        } else {
            if (devfunInfo.getSensorZoom() == 1) {
                btnPtzFar.setVisibility(GONE);
                btnPtzNear.setVisibility(GONE);
                btnNumDec.setVisibility(GONE);
                btnNumInc.setVisibility(GONE);
            } else {
                btnPtzDec.setVisibility(GONE);
                btnPtzInc.setVisibility(GONE);
                btnPtzFar.setVisibility(GONE);
                btnPtzNear.setVisibility(GONE);
            }
        }
    }


    /**
     * Stores the listener and attaches a touch handler to all ten buttons. A later call replaces
     * each handler.
     */
    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;

        // Pattern shared by the four direction buttons and the Ptz zoom pair: ACTION_DOWN starts
        // the action once, and MOVE is ignored. Up, cancel and outside all send clickPtzStop, so
        // the action stops however the touch ends.
        btnPtzUp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzUp();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the button still runs its normal
                // pressed-state and click handling.
                return false;
            }
        });

        btnPtzDown.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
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
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzLeft();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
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
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzRight();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
                        break;
                }

                return false;
            }
        });

        // Calls clickNumInc on DOWN and again on every MOVE, so dragging a held finger repeats the
        // step. Release sends no stop call.
        btnNumInc.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickNumInc();
                        }
                        break;
                }

                return false;
            }
        });

        // Same repeat-on-move behaviour as btnNumInc, but calls clickNumDec.
        btnNumDec.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickNumDec();
                        }
                        break;
                }

                return false;
            }
        });


        btnPtzInc.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzInc();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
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
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzDec();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
                        break;
                }

                return false;
            }
        });


        // Focus buttons combine both patterns: DOWN and every MOVE repeat clickPtzNear, and
        // release sends clickPtzStop.
        btnPtzNear.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzNear();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
                        break;
                }

                return false;
            }
        });


        // Same as btnPtzNear, but calls clickPtzFar.
        btnPtzFar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzFar();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (DualChannelPtzView.this.onListener != null) {
                            DualChannelPtzView.this.onListener.clickPtzStop();
                        }
                        break;
                }

                return false;
            }
        });

    }
}
