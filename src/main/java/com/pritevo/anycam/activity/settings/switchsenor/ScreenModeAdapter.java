/*
 * Binds a sectioned list of screen modes, drawing each mode cell with an icon and a checkbox and
 * leaving header rows to their label. It remembers a single selected mode: the activity sets it
 * from the device reply, a tap on a cell replaces it, and getCurrentScreenMode hands it back for
 * saving. Every change redraws the whole list so that only one checkbox shows as pressed.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;

import java.util.HashMap;
import java.util.List;

public class ScreenModeAdapter extends BaseSectionQuickAdapter<ScreenModeBean, BaseViewHolder> {

    /**
     * Null until setCurrentScreenMode or a tap; equals() against null matches no cell, so nothing
     * is checked.
     */
    private Integer currentScreenMode;

    /**
     * Icon for each known mode value; for example 21 maps to ic_channel_2_1.
     */
    private HashMap<Integer, Integer> hashMap = new HashMap<>();


    public ScreenModeAdapter(int layoutResId, int sectionHeadResId, List<ScreenModeBean> data) {
        super(layoutResId, sectionHeadResId, data);
        hashMap.put(10, R.drawable.ic_channel_1_0);
        hashMap.put(20, R.drawable.ic_channel_2_0);
        hashMap.put(21, R.drawable.ic_channel_2_1);
        hashMap.put(22, R.drawable.ic_channel_2_2);
        hashMap.put(23, R.drawable.ic_channel_2_3);
        hashMap.put(30, R.drawable.ic_channel_3_0);
        hashMap.put(31, R.drawable.ic_channel_3_1);
        hashMap.put(32, R.drawable.ic_channel_3_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenModeBean item) {
        // Header rows are drawn by convertHead instead.
        if (item.isHeader) {
            return;
        }
        int mode = item.getMode();
        Integer i = hashMap.get(mode);
        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        ImageView selectImageView = (ImageView) helper.getView(R.id.selectImageView);
        // A mode with no icon, such as 11, falls back to the ic_channel_1_0 image but still shows
        // its own selection state.
        if (i == null) {
            imageView.setImageResource(R.drawable.ic_channel_1_0);
            selectImageView.setBackgroundResource(Integer.valueOf(mode).equals(currentScreenMode) ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
        } else {
            imageView.setImageResource(i);
            selectImageView.setBackgroundResource(Integer.valueOf(mode).equals(currentScreenMode) ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
        }
        // Set again on every bind because recycled views would otherwise keep the previous item's
        // listener.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentScreenMode = mode;
                // A full refresh is needed so the cell that was checked before is redrawn
                // unchecked.
                notifyDataSetChanged();
            }
        });
    }

    public void setCurrentScreenMode(int mode) {
        currentScreenMode = mode;
        notifyDataSetChanged();
    }

    public Integer getCurrentScreenMode() {
        return currentScreenMode;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ScreenModeBean item) {
        if (!item.isHeader) {
            return;
        }
        helper.setText(R.id.header, item.header);
    }
}
