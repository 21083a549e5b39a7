/*
 * Builds a bar of six playback buttons from a layout: snapshot, record, listen, full screen, fast
 * speed and pause. Their clicks are forwarded to a FourIconHandler supplied by the owner. The
 * constructor styles the buttons by locale: outside Chinese they get drawable backgrounds and the
 * fast-speed button is hidden, while in Chinese they get text labels. The public setters let the
 * owner mirror playback state back onto the buttons through their selected state and labels.
 * setCloudStyle trims the bar down for cloud playback.
 */
package com.pritevo.anycam.activity.customview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.pritevo.anycam.R;
import com.pritevo.anycam.handle.FourIconHandler;
import com.pritevo.anycam.utils.LanguageEnv;

public class FourIconView extends LinearLayout {
    private View mainView;
    private Button iv_takephoto;
    private Button iv_record;
    private Button iv_listen;
    private Button iv_fullscreen;
    private Button iv_fastSpeed;
    private Button iv_pause;
    private int speed = 0;
    /**
     * Package-private and may be null; every click listener checks it, so clicks made before
     * setFourIconClickListener is called do nothing.
     */
    FourIconHandler handler;

    public FourIconView(Context context) {
        this(context, null, 0);
    }

    public FourIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search those new children.
        mainView = inflater.inflate(R.layout.view_four_icon, this);
        iv_takephoto = mainView.findViewById(R.id.takephoto);
        iv_record = mainView.findViewById(R.id.record);
        iv_listen = mainView.findViewById(R.id.listen);
        iv_fullscreen = mainView.findViewById(R.id.fullscreen);
        iv_fastSpeed = mainView.findViewById(R.id.speed);
        iv_pause = mainView.findViewById(R.id.remote_pause);
        // Outside Chinese locale the buttons are styled by drawables alone and no text labels are
        // set here.
        if(!LanguageEnv.isZh(getContext())){
            iv_takephoto.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_camer,null));
            iv_record.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selector_record,null));
            iv_fastSpeed.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.video_fast_speed,null));
            iv_pause.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.selector_remote_resume,null));
            iv_listen.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.selector_remote_sound,null));
            iv_fullscreen.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.selector_full_view,null));
            iv_fastSpeed.setVisibility(GONE);
        }else{
            iv_takephoto.setText(R.string.string_screenshot);
            iv_record.setText(R.string.string_record);
            iv_fastSpeed.setText(R.string.string_fast_speed);
            iv_listen.setText(R.string.string_listen);
            iv_fullscreen.setText(R.string.string_full_screen);
            iv_pause.setText(R.string.string_pause);
        }
        // Each listener reads handler at click time, so a handler swapped in later through
        // setFourIconClickListener takes effect on the next click without rebinding.
        iv_takephoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.takephoto();
                }
            }
        });
        iv_record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.record();
                }
            }
        });
        iv_listen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.listen();
                }
            }
        });
        iv_fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.fullscreen();
                }
            }
        });
        iv_fastSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.fastspeed();
                }
            }
        });
        iv_pause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.pause();
                }
            }
        });
    }

    public void setListenSelected(boolean select) {
        this.iv_listen.setSelected(select);
    }

    public void setRecordSelected(boolean select) {
        this.iv_record.setSelected(select);
    }

    /**
     * The label is replaced in every locale, including non-Chinese ones where the constructor set
     * no text.
     */
    public void setFullScreenSelected(boolean select) {
        this.iv_fullscreen.setSelected(select);
        if (select) {
            this.iv_fullscreen.setText(getContext().getString(R.string.string_full_screen_return));
        } else {
            this.iv_fullscreen.setText(getContext().getString(R.string.string_full_screen));
        }
    }

    /**
     * Selected means playback is paused, so the button then offers resume; unselected shows the
     * pause label.
     */
    public void setPauseSelected(boolean select) {
        this.iv_pause.setSelected(select);
        this.iv_pause.setText(select ? getContext().getString(R.string.string_resume) : getContext().getString(R.string.string_pause));
    }

    /**
     * Acts only under Chinese locale, where the button is shown and labelled; elsewhere calls
     * change nothing. Mapping: 1 leaves it unselected with the base label, 2 selects it with the
     * label ending in 1, and any other value, such as 0 or 4, selects it with the label ending in
     * 2. The parameter shadows the speed field, which this method leaves untouched.
     */
    public void setFastSpeedImage(int speed) {
        if(LanguageEnv.isZh(getContext())){
            if (speed == 1) {
                this.iv_fastSpeed.setSelected(false);
                this.iv_fastSpeed.setText("快进");
            } else if (speed == 2) {
                this.iv_fastSpeed.setSelected(true);
                this.iv_fastSpeed.setText("快进 1");
            } else {
                this.iv_fastSpeed.setSelected(true);
                this.iv_fastSpeed.setText("快进 2");
            }
        }
    }

    /**
     * Replaces any earlier handler; passing null turns every button into a no-op.
     */
    public void setFourIconClickListener(FourIconHandler handler) {
        this.handler = handler;
    }

    /**
     * Cloud mode hides pause, fast speed, record and full screen, leaving snapshot and listen.
     * Passing false makes all four visible, including the fast-speed button the constructor hid
     * outside Chinese locale.
     */
    public void setCloudStyle(boolean isCloud){
        iv_pause.setVisibility(isCloud?View.GONE:View.VISIBLE);
        iv_fastSpeed.setVisibility(isCloud?View.GONE:View.VISIBLE);
        iv_record.setVisibility(isCloud?View.GONE:View.VISIBLE);
        iv_fullscreen.setVisibility(isCloud?View.GONE:View.VISIBLE);

    }
}
