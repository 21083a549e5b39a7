/*
 * A page of five feature buttons whose visibility comes from a DevFunInfo or a device number, and
 * whose clicks go to one OnListener. The constructor inflates the layout and finds all five
 * buttons, so the setters can be called at any point after construction. setDevfunInfo always
 * leaves exactly one of the cloud and flow buttons visible and never changes the remote button,
 * which only setRemoteButtonHidden controls.
 */
package com.pritevo.anycam.activity.video.videocontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.hjq.widget.layout.SimpleLayout;

public class OptionsControlView extends SimpleLayout {
    private Button btnSpeaker;
    private Button btnBlub;
    private Button btnRemote;
    private Button btnCloud;
    private Button btnFlow;
    private OptionsControlView.OnListener onListener;
    /**
     * Each click handler calls the listener passed as the argument, not the field, and does not
     * check it for null, so a non-null listener is required. Calling this again replaces all five
     * handlers.
     */
    public void setOnListener(final OptionsControlView.OnListener onListener) {
        this.onListener = onListener;
        btnSpeaker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.clickSpeaker();
            }
        });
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
    }
    public void setDevfunInfo(DevFunInfo info,String devno) {
        // With no function info, the speaker and bulb buttons are hidden, and the device number
        // alone decides between the flow and cloud buttons.
        if (info == null) {
            btnSpeaker.setVisibility(GONE);
            if (Constants.is4Gdevice(devno)) {
                btnFlow.setVisibility(VISIBLE);
                btnCloud.setVisibility(GONE);
            } else {
                btnFlow.setVisibility(GONE);
                btnCloud.setVisibility(VISIBLE);
            }
            btnBlub.setVisibility(GONE);
            return;
        }
        if (info.getBulb()==1){
            btnBlub.setVisibility(VISIBLE);
        }else {
            btnBlub.setVisibility(GONE);
        }
        // Bluetooth takes priority over the bulb. For example, with getBulb()==1 and
        // getBluetooth()==1, the bulb is first shown and then hidden again here, leaving only the
        // speaker visible.
        if (info.getBluetooth()==1){
            btnSpeaker.setVisibility(VISIBLE);
            btnBlub.setVisibility(GONE);
        }else {
            btnSpeaker.setVisibility(GONE);
        }
        // With info present, the two-argument check uses info's own device number, so the devno
        // parameter is not used on this path.
        if (Constants.is4Gdevice(info,info.getDevno())){
            btnCloud.setVisibility(GONE);
            btnFlow.setVisibility(VISIBLE);
        }else {
            btnCloud.setVisibility(VISIBLE);
            btnFlow.setVisibility(GONE);
        }
    }
    /**
     * 是否隐藏遥控器按钮
     */
    public void setRemoteButtonHidden(boolean hidden) {
        btnRemote.setVisibility(hidden ? GONE : VISIBLE);
    }
    public OptionsControlView(Context context) {
        this(context, null);
    }

    public OptionsControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OptionsControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_options_control, this, true);
        btnSpeaker=findViewById(R.id.btn_speaker);
        btnBlub=findViewById(R.id.btn_blub);
        btnRemote=findViewById(R.id.btn_remote);
        btnCloud=findViewById(R.id.btn_cloud);
        btnFlow=findViewById(R.id.btn_flow);
    }
    public interface OnListener {
        void clickSpeaker();
        void clickBlub();
        void clickRemote();
        void clickCloud();
        void clickFlow();
    }
}
