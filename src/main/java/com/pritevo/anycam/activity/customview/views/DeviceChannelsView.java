/*
 * Shows a horizontal row of numbered toggle buttons, one per device channel, and reports taps on
 * them to an OnChannelClick listener. Construction always adds the button for channel 0, and
 * freshDeviceChannels adds buttons up to the given count but never removes any. As an
 * IChannelStateObserver, the view receives play-state maps that set each button's checked state.
 * setSelectedChannel and setFocusChannel move a highlight background from the button recorded in
 * lastSeleted to the chosen one. Every child is cast to CheckBox, so only buttons built here
 * should be added.
 */
package com.pritevo.anycam.activity.customview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.video.playstate.IChannelPlayState;
import com.pritevo.anycam.activity.video.playstate.IChannelStateObserver;
import com.pritevo.anycam.utils.ULog;

import java.util.HashMap;

public class DeviceChannelsView extends LinearLayout implements
        IChannelStateObserver {

    private static final String TAG = "DeviceChannelsView";

    private View.OnClickListener mOnClickListener = null;

    public interface OnChannelClick {

        /**
         * @param channelIndex
         *            which index channel clicked and which state
         * @param checked
         *            the current state of channel
         */
        void clickChannel(int channelIndex, boolean checked);

        /**
         * Called in place of clickChannel when the tapped button is disabled.
         */
        void channelWaiting();

    }

    private OnChannelClick mOnChannelClick = null;

    public DeviceChannelsView(Context context) {
        super(context);
        initView();
    }

    public DeviceChannelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void freshDeviceChannels(int channelCount) {
        addChannel2View(channelCount);
    }

    public void setOnChannelClick(OnChannelClick onChannelClick) {
        mOnChannelClick = onChannelClick;
    }

    /**
     * 999 means no button has been highlighted yet; otherwise it holds the child index of the
     * highlighted button.
     */
    public int lastSeleted = 999;

    public void setSelectedChannel(int channelIndex) {
        int child_count = getChildCount();
        if (child_count == 0) {
            return;
        }
        // The old highlight is cleared first. If channelIndex matches no child, nothing ends up
        // highlighted and lastSeleted keeps the old index.
        if (lastSeleted != 999) {
            CheckBox child1 = (CheckBox) getChildAt(lastSeleted);
            child1.setBackgroundResource(R.drawable.bg_channels);
        }
        for (int i = 0; i < child_count; i++) {
            CheckBox child = (CheckBox) getChildAt(i);
            if (i == channelIndex) {
                lastSeleted = i;
                child.setBackgroundResource(R.drawable.bg_channels_select);
            }
        }
    }

    public int getSelectedChannel() {
        return -1;
    }

    public void setFocusChannel(int channelIndex) {
        int child_count = getChildCount();
        if (child_count == 0) {
            return;
        }

        // Same steps as setSelectedChannel: clear the previous highlight, then highlight the
        // button at channelIndex if it exists.
        if (lastSeleted != 999) {
            CheckBox child1 = (CheckBox) getChildAt(lastSeleted);
            child1.setBackgroundResource(R.drawable.bg_channels);
        }
        for (int i = 0; i < child_count; i++) {
            CheckBox child = (CheckBox) getChildAt(i);
            if (i == channelIndex) {
                lastSeleted = channelIndex;
                child.setBackgroundResource(R.drawable.bg_channels_select);
            }
        }
    }

    @Override
    public void updateChannel(HashMap<Integer, IChannelPlayState> map) {
        updateChannelState(map);
    }

    /**
     * A button is checked only when its channel's state is 0. For example, the map {0: state 0, 2:
     * state 1} checks button 0 and unchecks buttons 1 and 2.
     */
    private void updateChannelState(HashMap<Integer, IChannelPlayState> map) {
        int child_count = getChildCount();
        for (int i = 0; i < child_count; i++) {
            // A null map unchecks every button.
            if (map == null) {
                CheckBox child = (CheckBox) getChildAt(i);
                child.setChecked(false);
                continue;
            }
            IChannelPlayState playState = map.get(i);
            boolean channelState = false;
            if (playState != null) {
                channelState = playState.getState() == 0;
            }
            CheckBox child = (CheckBox) getChildAt(i);
            child.setChecked(channelState);
        }
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    boolean check = ((CheckBox) v).isChecked();
                    // Buttons are inserted at their own index, so the child position is the
                    // channel number.
                    int channelIndex = indexOfChild(v);
                    if (mOnChannelClick != null) {
                        ULog.i(TAG, "check = " + check + " index = "
                                + indexOfChild(v));
                        // For a disabled button the listener gets only channelWaiting, so
                        // clickChannel is not reported.
                        if (!v.isEnabled()) {
                            mOnChannelClick.channelWaiting();
                            return;
                        }
                        mOnChannelClick.clickChannel(channelIndex, check);
                    }
                    freshSelectedChannel(channelIndex);
                }
            }
        };

        addChannel2View(0);
    }

    /**
     * Applies the same enabled flag to every button. A disabled button is the case that the click
     * listener reports through channelWaiting.
     */
    private void setEnable(boolean enabled) {
        int child_count = getChildCount();
        if (child_count == 0) {
            return;
        }
        for (int i = 0; i < child_count; i++) {
            ((CheckBox) getChildAt(i)).setEnabled(enabled);
        }
    }

    private void addChannel2View(int channelCount) {

        int child_count = getChildCount();
        // A count of 0 still results in one button, because addSingleChannel(0) does nothing once
        // channel 0 exists.
        if (channelCount == 0) {
            addSingleChannel(0);
            return;
        }

        // extends the all channels
        if (channelCount > child_count) {
            // For example, with 1 existing button, a count of 4 adds indices 1 to 3, labelled "2"
            // to "4".
            addAllChannels(child_count, channelCount);
        }
    }

    private void addAllChannels(int start, int stop) {
        for (int index = start; index < stop; index++) {
            addSingleChannel(index);
        }
    }

    private void addSingleChannel(int index) {

        // Keeps a channel from being added twice, and keeps new buttons at the end of the row so
        // each index stays equal to its child position.
        if (index < getChildCount()) {
            return;
        }

        CheckBox indexItem = new CheckBox(getContext());
        indexItem.setBackgroundResource(R.drawable.bg_channels);
        indexItem.setText(String.valueOf(index + 1));
        indexItem.setTextColor(getResources().getColor(R.color.channel_text_color));
        indexItem.setGravity(Gravity.CENTER);
        // A transparent button drawable hides the check mark, so checked state shows only through
        // the background drawable.
        indexItem.setButtonDrawable(getResources().getDrawable(
                android.R.color.transparent));
        indexItem.setOnClickListener(mOnClickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp and converted to pixels. At density 2.0 this gives 50px on the
        // left and right and 20px at the bottom.
        float density = getResources().getDisplayMetrics().density;
        params.leftMargin = params.rightMargin = (int) (25 * density);
        params.bottomMargin = (int) (10 * density);

        addView(indexItem, index, params);
    }

    private void freshSelectedChannel(int index) {
    }

}
