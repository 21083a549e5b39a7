/*
 * A toolbar for dual-channel playback that inflates its buttons once in the constructor and
 * forwards their clicks and touches to one OnListener. setOnListener attaches every handler, so
 * the buttons do nothing until it is called with a non-null listener. setDevfunInfo picks which
 * buttons, and which of two zoom panels, are shown from the device's reported features.
 * setRemoteButtonHide toggles the history button on its own. The two zoom panels behave
 * differently: the AF panel sends a start on press and a stop on release, while the local panel
 * sends one step per press and per move event.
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

/**
 * desc   : 双通道播放的工具条
 */
public class DualChannelOperateView extends SimpleLayout {

    private Button btnBlub;
    private Button btnFlow;
    private Button btnCloud;
    private Button btnRemote;
    private OnListener onListener;
    public DualChannelOperateView(Context context) {
        this(context, null);
    }

    public DualChannelOperateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DualChannelOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here. The layout must be inflated and attached before the
     * findViewById calls. All ten views are looked up here, including the zoom fields declared
     * further down, so later methods rely on these ids being present in the inflated layout.
     */
    public DualChannelOperateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_dual_channel_operation_view, this, true);
        btnBlub = findViewById(R.id.light);
        btnRemote = findViewById(R.id.history);
        btnCloud = findViewById(R.id.cloud);
        btnFlow = findViewById(R.id.btn_flow);
        localZoomBackground = findViewById(R.id.ln_local_zoom);
        afZoomBackground = findViewById(R.id.ln_af_zoom);
        localZoomInBtn = findViewById(R.id.zoom_inc);
        localZoomOutBtn = findViewById(R.id.zoom_dec);
        afZoomInBtn = findViewById(R.id.zoom_af_inc);
        afZoomOutBtn = findViewById(R.id.zoom_af_dec);
    }

    /**
     * A null listener is ignored, which leaves any earlier handlers in place. Each handler calls
     * the parameter captured here rather than the field, so calling this again rebinds every
     * button to the new listener.
     */
    public void setOnListener(OnListener onListener) {
        if(onListener == null) return;
        this.onListener = onListener;
        btnBlub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.clickBlub();
            }
        });
        btnRemote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.clickRemote();
            }
        });

        btnCloud.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.clickCloud();
            }
        });

        btnFlow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.clickFlow();
            }
        });

        // Returning true claims the whole gesture, so the later UP or CANCEL reaches this listener
        // and the stop pairs with the start. MOVE is ignored, so a held finger keeps a single AF
        // zoom running until release.
        afZoomInBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onListener.event_af_zoom_in_start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                        onListener.event_af_zoom_stop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                }
                return true;
            }
        });

        afZoomOutBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onListener.event_af_zoom_out_start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                        onListener.event_af_zoom_stop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                }
                return true;
            }
        });

        // Unlike the AF buttons, DOWN and every MOVE each send one zoom step, and release sends
        // nothing. A finger that moves while held repeats the step, while a still finger sends
        // only one.
        localZoomInBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        onListener.event_zoom_in();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                    default:
                }
                return true;
            }
        });

        localZoomOutBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        onListener.event_zoom_out();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                    default:
                }
                return true;
            }
        });
    }

    private View localZoomBackground;
    private View afZoomBackground;
    private View localZoomInBtn;
    private View localZoomOutBtn;
    private View afZoomInBtn;
    private View afZoomOutBtn;

    /**
     * With no feature info, only the uid decides flow versus cloud, and the bulb is hidden; the
     * zoom panels keep their previous visibility. With info, the bulb is shown only when getBulb()
     * is 1, and exactly one of cloud or flow is shown.
     */
    public void setDevfunInfo(DevFunInfo devfunInfo,String uid) {
        if(devfunInfo==null){
            if(Constants.is4Gdevice(uid)){
                btnFlow.setVisibility(VISIBLE);
                btnCloud.setVisibility(GONE);
            }else{
                btnFlow.setVisibility(GONE);
                btnCloud.setVisibility(VISIBLE);
            }
            btnBlub.setVisibility(GONE);
            return;
        }
        if(devfunInfo.getBulb() == 1){
            btnBlub.setVisibility(VISIBLE);
        }else{
            btnBlub.setVisibility(GONE);
        }
        if(Constants.is4Gdevice(devfunInfo,devfunInfo.getDevno())){
            btnCloud.setVisibility(GONE);
            btnFlow.setVisibility(VISIBLE);
        }else{
            btnCloud.setVisibility(VISIBLE);
            btnFlow.setVisibility(GONE);
        }

        // PTZ takes priority: a device reporting PTZ 1 shows neither zoom panel, even if it also
        // reports AF. Otherwise AF above 0 or sensor zoom 1 selects the AF panel, and any other
        // device gets the local panel, so at most one panel is visible after this runs.
        if(devfunInfo.getPTZ() == 1){
            afZoomBackground.setVisibility(GONE);
            localZoomBackground.setVisibility(GONE);
        } else if(devfunInfo.getAF() > 0 || devfunInfo.getSensorZoom() == 1){
            afZoomBackground.setVisibility(VISIBLE);
            localZoomBackground.setVisibility(GONE);
        }else {
            afZoomBackground.setVisibility(GONE);
            localZoomBackground.setVisibility(VISIBLE);
        }
    }
    public void setRemoteButtonHide(boolean isHide) {
        btnRemote.setVisibility(isHide ? GONE : VISIBLE);
    }


    /**
     * Callbacks the toolbar raises. The AF events always come as a start followed by
     * event_af_zoom_stop, whereas event_zoom_in and event_zoom_out may fire many times in one
     * gesture.
     */
    public interface OnListener{
        // 灯光控制
        void clickBlub();
        // 历史视频
        void clickRemote();
        // 云录像
        void clickCloud();
        // 流量控制
        void clickFlow();

        void event_af_zoom_in_start();
        void event_af_zoom_stop();
        void event_af_zoom_out_start();

        void event_zoom_in();
        void event_zoom_out();
    }
}
