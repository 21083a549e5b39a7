/*
 * Provides a control panel for a multi-channel live view. It wires fullscreen, snapshot, record,
 * listen, talk, resolution, split-screen and push-to-talk controls and turns each user action into
 * a call on a `DualChannelOptionListener`. A `ViewPager` paired with a two-column navigation grid
 * shows an operate page and, for devices reporting PTZ, a PTZ page; selecting in either widget
 * moves the other. `setDevFunction` sets up those pages and the `isThirdChannel` flag, which later
 * decides the record dialog's options and whether `setStyle` shows the split-screen button.
 * `setStyle` switches between the `BASE` and `LAN_SPACE` layouts, which differ mainly in how the
 * talk backgrounds are swapped.
 */
package com.pritevo.anycam.activity.video.dual;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.baseAdapter.NavigationAdapter;
import com.pritevo.anycam.activity.baseAdapter.SimpleLayoutAdapter;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.handle.SingleClick;
import com.pritevo.anycam.utils.Log;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

//双通道选项,分全屏和屏两种样式
public class DualChannelBaseOptionView extends ConstraintLayout implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * The two values accepted by `setStyle`. `BASE` swaps the large option background with the
     * talk background. Any other style keeps the option background hidden.
     */
    public static final int           BASE       = 0x01;
    public static final int           LAN_SPACE  = 0x02;
    private             DualChannelOperateView operateView;
    private             CheckBox      fullScreenBtn, splitScreenBtn, recordBtn, listenBtn, resolutionRationBtn; //标清高清分辨率
    private             Button        snapShotBtn;
    private             CheckBox      talkBtn;
    private             DualChannelPtzView    ptzView;
    private             View          talkPressBtn;

    private RecyclerView  recyclerView;
    private ViewPager     viewPager;
    private NavigationAdapter navigationAdapter;
    private SimpleLayoutAdapter viewPageAdapter;
    private View          optionBackground, talkPressBackground;

    private DualChannelOptionListener mOnListener;
    /**
     * Read by the talk handlers, `talkIsBusy`, `refreshButton` and `setStyle` to decide whether
     * `optionBackground` is toggled.
     */
    private              int     mStyle           = BASE;
    /**
     * Set to true only by `setDevFunction` when the device reports 3 channels, and never set back
     * to false here. It makes the record dialog offer 3 channels instead of 2, and keeps
     * `setStyle` from showing the split-screen button.
     */
    private              boolean isThirdChannel=false;


    public DualChannelBaseOptionView(Context context) {
        this(context, null);
    }

    public DualChannelBaseOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualChannelBaseOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All setup happens in this constructor, and the shorter constructors delegate to it.
     * Inflating with attachToRoot set to true makes the layout children of this view, which is why
     * the following `findViewById` calls find them.
     */
    public DualChannelBaseOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_dual_channel_base_option_view, this, true);

        fullScreenBtn = findViewById(R.id.fullscreen);
        snapShotBtn = findViewById(R.id.snapshot);
        recordBtn = findViewById(R.id.record);
        listenBtn = findViewById(R.id.listen);
        talkBtn = findViewById(R.id.talk);
        resolutionRationBtn = findViewById(R.id.resolution);
        talkPressBtn = findViewById(R.id.talkPressBtn);
        viewPager = findViewById(R.id.view_page);
        viewPageAdapter = new SimpleLayoutAdapter();
        // The operate view is page 0, matching the first navigation item added below. Pager
        // positions and navigation positions are used interchangeably, so pages and items must be
        // added in the same order.
        operateView = new DualChannelOperateView(getContext());
        viewPageAdapter.addSimpleLayout(operateView);
        viewPager.setAdapter(viewPageAdapter);

        // Swiping the pager selects the matching navigation item. `navigationAdapter` is assigned
        // later in this constructor, but this callback only fires after construction.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("GlnkPlayVideoControl", "scroll position:" + position);
            }

            @Override
            public void onPageSelected(int position) {

                navigationAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("GlnkPlayVideoControl", "state:" + state);
            }
        });

        // Each operate-page action is forwarded to the option listener when one is set. For
        // example, `clickBlub` becomes `event_light`, `clickRemote` becomes `event_history`, and
        // the zoom callbacks keep their names.
        operateView.setOnListener(new DualChannelOperateView.OnListener() {
            @Override
            public void clickBlub() {
                if (mOnListener != null) {
                    mOnListener.event_light();
                }
            }

            @Override
            public void clickRemote() {
                if (mOnListener != null) {
                    mOnListener.event_history();
                }
            }

            @Override
            public void clickCloud() {
                if (mOnListener != null) {
                    mOnListener.event_cloud();
                }
            }

            @Override
            public void clickFlow() {
                if (mOnListener != null) {
                    mOnListener.event_flow();
                }
            }

            @Override
            public void event_zoom_in() {
                if (mOnListener != null) {
                    mOnListener.event_zoom_in();
                }
            }

            @Override
            public void event_zoom_out() {
                if (mOnListener != null) {
                    mOnListener.event_zoom_out();
                }
            }

            @Override
            public void event_af_zoom_in_start() {
                if (mOnListener != null) {
                    mOnListener.event_af_zoom_in_start();
                }
            }

            @Override
            public void event_af_zoom_out_start() {
                if (mOnListener != null) {
                    mOnListener.event_af_zoom_out_start();
                }
            }

            @Override
            public void event_af_zoom_stop() {
                if (mOnListener != null) {
                    mOnListener.event_af_zoom_stop();
                }
            }
        });

        navigationAdapter = new NavigationAdapter(getContext());
        recyclerView = findViewById(R.id.control_navigation);
        // Two columns fit the at most two pages this view creates: operate, plus PTZ when present.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getContext().getString(R.string.string_video_options), ContextCompat.getDrawable(getContext(), R.drawable.selector_video_options_control), true));
        recyclerView.setAdapter(navigationAdapter);
        // Tapping a navigation item shows the page at the same position. It returns true for every
        // position.
        navigationAdapter.setOnNavigationListener(new NavigationAdapter.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int position) {

                viewPager.setCurrentItem(position);

                return true;
            }
        });

        optionBackground = findViewById(R.id.bigButtonBack);
        talkPressBackground = findViewById(R.id.talkBtnBack);

        // Fullscreen and resolution go through this class's `onCheckedChanged`, while snapshot
        // goes through `onClick`.
        fullScreenBtn.setOnCheckedChangeListener(this);
        snapShotBtn.setOnClickListener(this);
        // The checkbox is already toggled when this runs. Turning it on opens the channel dialog,
        // and recording only starts on confirm. There the channel is sent before
        // `event_record(true)`, and the text turns green. Turning it off stops recording at once
        // and restores black text.
        recordBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordBtn.isChecked()) {
                    new ChannelSelectDialog.Builder(getContext()).setListener(new ChannelSelectDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog, int channel) {

                            if (mOnListener != null) {
                                mOnListener.event_record_channel(channel);
                                mOnListener.event_record(true);
                            }
                            recordBtn.setTextColor(Color.GREEN);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Runs the interface's empty default, then unchecks the box so it does
                            // not show as recording when nothing was started.
                            ChannelSelectDialog.OnListener.super.onCancel(dialog);
                            recordBtn.setChecked(false);
                        }
                    }).setChannelNumber(isThirdChannel?3:2).create().show();
                } else {
                    if (mOnListener != null) {
                        mOnListener.event_record(false);
                    }
                    recordBtn.setTextColor(Color.BLACK);
                }


            }
        });


        // Sends the new listen state and colours the text green when on or black when off.
        // `setListenAutoOpen` reaches this path through `performClick`.
        listenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.event_listen(listenBtn.isChecked());
                if (listenBtn.isChecked()) {
                    listenBtn.setTextColor(Color.GREEN);
                } else {
                    listenBtn.setTextColor(Color.BLACK);
                }
            }
        });

        talkBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Ignores changes not caused by a finger press. The `setChecked(false)` calls in
                // `talkIsBusy` and `refreshButton` therefore do not send `event_talk`, and those
                // methods restore the UI themselves.
                if (!buttonView.isPressed()) {
                    return;
                }
                // In `BASE` style the option background and the push-to-talk background swap. In
                // other styles only the talk background toggles, and the parent is told through
                // `show_talkPressBack` below.
                if (isChecked) {
                    if (mStyle == BASE)
                        optionBackground.setVisibility(View.GONE);
                    talkPressBackground.setVisibility(View.VISIBLE);
                    talkBtn.setTextColor(Color.GREEN);


                } else {
                    if (mStyle == BASE)
                        optionBackground.setVisibility(View.VISIBLE);
                    talkPressBackground.setVisibility(View.GONE);
                    talkBtn.setTextColor(Color.BLACK);
                }
                if (mOnListener != null&&mStyle==LAN_SPACE) {
                    mOnListener.show_talkPressBack(isChecked);
                }

                // Sent after `show_talkPressBack`, so in `LAN_SPACE` the parent is told about the
                // background before the talk state.
                if (mOnListener != null) {
                    mOnListener.event_talk(isChecked);
                }

            }
        });


        resolutionRationBtn.setOnCheckedChangeListener(this);

        // Opens the mic on finger down and closes it on up or cancel. Handling cancel closes the
        // mic when a parent takes the gesture away. Returning true for every event is needed: a
        // false on down would stop the later up from arriving, leaving the mic open.
        talkPressBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        talkPressBtn.setBackgroundResource(R.drawable.ic_talk_pressed);
                        if (mOnListener != null) {
                            mOnListener.event_openMic(true);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        talkPressBtn.setBackgroundResource(R.drawable.ic_talk_nm);
                        if (mOnListener != null) {
                            mOnListener.event_openMic(false);
                        }
                        break;
                    }

                }

                return true;
            }
        });


        splitScreenBtn = findViewById(R.id.splitScreen);
        // The label shows one text while checked and the other while unchecked. The listener then
        // receives the new checked state.
        splitScreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splitScreenBtn.isChecked()) {
                    splitScreenBtn.setText("画中画");
                } else {
                    splitScreenBtn.setText("双分屏");

                }
                if (mOnListener != null) {
                    mOnListener.event_splitScreen(splitScreenBtn.isChecked());
                }

            }
        });

    }


    /**
     * Does nothing when no listener is set. Otherwise it maps the clicked view's id to the
     * matching event, for example snapshot to `event_snapshot`.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if (mOnListener == null) {
            return;
        }

        final int id = v.getId();
        if (id == R.id.btn_flow) {
            mOnListener.event_flow();
        } else if (id == R.id.snapshot) {
            mOnListener.event_snapshot();
        } else if (id == R.id.light) {
            mOnListener.event_light();
        } else if (id == R.id.history) {
            mOnListener.event_history();
        } else if (id == R.id.cloud) {
            mOnListener.event_cloud();
        }
    }

    /**
     * A null argument is ignored. With PTZ equal to 1, a PTZ page is appended as page 1 together
     * with a second navigation item, and both adapters are notified. Otherwise the navigation grid
     * is hidden, since only the operate page exists.
     */
    public void setDevFunction(DevFunInfo devFunction) {
        if (devFunction != null) {
            operateView.setDevfunInfo(devFunction, devFunction.getDevno());
            if (devFunction.getPTZ() == 1) {
                ptzView = new DualChannelPtzView(getContext());
                ptzView.setDevfunInfo(devFunction);
                // Each PTZ action is forwarded when a listener is set. Stop maps to
                // `event_af_zoom_stop`, the PTZ inc and dec actions to the af zoom starts, and the
                // num inc and dec actions to `event_zoom_in` and `event_zoom_out`.
                ptzView.setOnListener(new DualChannelPtzView.OnListener() {
                    @Override
                    public void clickPtzStop() {
                        if (mOnListener != null) {
                            mOnListener.event_af_zoom_stop();
                        }
                    }

                    @Override
                    public void clickPtzUp() {
                        if (mOnListener != null) {
                            // Up, down, left and right are passed to `event_ptz_move` as the codes
                            // written here, 9 to 12 in that order.
                            mOnListener.event_ptz_move(9);
                        }
                    }

                    @Override
                    public void clickPtzDown() {
                        if (mOnListener != null) {
                            mOnListener.event_ptz_move(10);
                        }
                    }

                    @Override
                    public void clickPtzLeft() {
                        if (mOnListener != null) {
                            mOnListener.event_ptz_move(11);
                        }
                    }

                    @Override
                    public void clickPtzRight() {
                        if (mOnListener != null) {
                            mOnListener.event_ptz_move(12);
                        }
                    }

                    @Override
                    public void clickPtzInc() {
                        if (mOnListener != null) {
                            mOnListener.event_af_zoom_in_start();
                        }
                    }

                    @Override
                    public void clickPtzDec() {
                        if (mOnListener != null) {
                            mOnListener.event_af_zoom_out_start();
                        }
                    }

                    @Override
                    public void clickNumInc() {
                        if (mOnListener != null) {
                            mOnListener.event_zoom_in();
                        }
                    }

                    @Override
                    public void clickNumDec() {
                        if (mOnListener != null) {
                            mOnListener.event_zoom_out();
                        }
                    }

                    @Override
                    public void clickPtzFar() {
                        if (mOnListener != null) {
                            mOnListener.event_click_ptz_far();
                        }
                    }

                    @Override
                    public void clickPtzNear() {
                        if (mOnListener != null) {
                            mOnListener.event_click_ptz_near();
                        }
                    }
                });
                viewPageAdapter.addSimpleLayout(ptzView);
                viewPageAdapter.notifyDataSetChanged();
                navigationAdapter.addItem(new NavigationAdapter.MenuItem(getContext().getString(R.string.strings_ptz_control), ContextCompat.getDrawable(getContext(), R.drawable.selector_ptz_control), true));
                navigationAdapter.notifyDataSetChanged();
            }else {
                recyclerView.setVisibility(View.GONE);
            }
            operateView.setDevfunInfo(devFunction, devFunction.getDevno());

            // Only a value of 3 changes the flag, and any other value leaves it as it was.
            // `setStyle` reads the flag, so it should be called after this method.
            if (devFunction.getAPPChannels() == 3) {
                isThirdChannel = true;
            }

            // A value of 0 hides the resolution toggle, and any other value shows it.
            if (devFunction.getStreamSwitchEnable() == 0) {
                resolutionRationBtn.setVisibility(View.GONE);

            } else {
                resolutionRationBtn.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Shows a failure toast and turns talk off. Because `setChecked` is not a press, the talk
     * listener returns early and no `event_talk(false)` is sent, so the backgrounds and text
     * colour are restored here directly.
     */
    public void talkIsBusy() {
        ToastUtils.show(R.string.talk_fail);
        talkBtn.setChecked(false);

        if (mStyle == BASE)
            optionBackground.setVisibility(View.VISIBLE);
        talkPressBackground.setVisibility(View.GONE);
        talkBtn.setTextColor(Color.BLACK);
    }


    /**
     * Puts record, listen and talk back to their off look. None of these calls reaches a listener:
     * record and listen react to clicks, not `setChecked`, and talk ignores changes that are not
     * presses. The resolution text and colour are reset to their unchecked form.
     */
    public void refreshButton() {
        recordBtn.setChecked(false);
        recordBtn.setTextColor(Color.BLACK);
        listenBtn.setChecked(false);
        listenBtn.setTextColor(Color.BLACK);
        talkBtn.setChecked(false);
        if (mStyle == BASE)
            optionBackground.setVisibility(View.VISIBLE);
        talkPressBackground.setVisibility(View.GONE);
        talkBtn.setTextColor(Color.BLACK);
        resolutionRationBtn.setTextColor(Color.BLACK);
        resolutionRationBtn.setText("高清");
    }

    /**
     * Acts only when the state differs, so repeated calls with the same value do nothing.
     * `performClick` toggles the box and runs its click listener, so `event_listen` and the text
     * colour update just as for a tap.
     */
    public void setListenAutoOpen(boolean isAuto) {
        if (listenBtn.isChecked() != isAuto) {
            listenBtn.performClick();
        }
    }


    public void setOnListener(DualChannelOptionListener listener) {
        mOnListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Programmatic `setChecked` calls are filtered out here, just as in the talk listener.
        if (!buttonView.isPressed()) {
            return;
        }
        final int id = buttonView.getId();
        if (id == R.id.fullscreen) {
            mOnListener.event_fullScreen(isChecked);
        } else if (id == R.id.listen) {
            mOnListener.event_listen(isChecked);
            if (isChecked) {
                listenBtn.setTextColor(Color.GREEN);
            } else {
                listenBtn.setTextColor(Color.BLACK);
            }
        } else if (id == R.id.resolution) {
            // When checked, the resolution text turns green and shows one label. When unchecked,
            // it turns black and shows the other.
            mOnListener.event_resolution(isChecked);
            if (isChecked) {
                resolutionRationBtn.setTextColor(Color.GREEN);
                resolutionRationBtn.setText("标清");

            } else {
                resolutionRationBtn.setTextColor(Color.BLACK);
                resolutionRationBtn.setText("高清");
            }

        }
    }


    /**
     * In `BASE` style the two backgrounds follow the talk state and the split-screen button is
     * hidden. In other styles the option background stays hidden and only the talk background
     * follows talk. For devices without a third channel, the split button is also shown and reset
     * to unchecked; that `setChecked` sends no `event_splitScreen`, because the button reacts only
     * to clicks.
     */
    public void setStyle(int style) {
        this.mStyle = style;
        if (mStyle == BASE) {
            if (talkBtn.isChecked()) {
                optionBackground.setVisibility(View.GONE);
                talkPressBackground.setVisibility(View.VISIBLE);
            } else {
                optionBackground.setVisibility(View.VISIBLE);
                talkPressBackground.setVisibility(View.GONE);
            }
            fullScreenBtn.setText("全屏");
            splitScreenBtn.setVisibility(View.GONE);
        } else {
            optionBackground.setVisibility(View.GONE);
            if (talkBtn.isChecked()) {

                talkPressBackground.setVisibility(View.VISIBLE);
            } else {
                talkPressBackground.setVisibility(View.GONE);
            }
            fullScreenBtn.setText("返回");
            if (!isThirdChannel) {
                splitScreenBtn.setVisibility(View.VISIBLE);
                splitScreenBtn.setChecked(false);
                splitScreenBtn.setText("双分屏");

            }
        }
    }

    /**
     * Forwards to the operate page, with a guard in case it is null.
     */
    public void setRemoteButtonHide(boolean hideRemote) {
        if (operateView != null) {
            operateView.setRemoteButtonHide(hideRemote);
        }
    }
}
