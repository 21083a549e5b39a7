/*
 * Binds cloud AI message entries to list rows, showing each item's current photo drawable, display
 * name and formatted push date, with the name colored by whether the item is a stranger.
 */
package com.pritevo.anycam.activity.message.data;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;

import java.util.List;

public class CloudAIMessageAdapter extends BaseQuickAdapter<CloudAiMessageData,BaseViewHolder> {
    public CloudAIMessageAdapter(int layoutResId, List<CloudAiMessageData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudAiMessageData item) {

        ImageView img = helper.itemView.findViewById(R.id.message_record);
        // Registers the photo view as a clickable child, so taps on it reach the adapter's
        // child-click listener and not only the row as a whole.
        helper.addOnClickListener(R.id.message_record);
        TextView name= helper.itemView.findViewById(R.id.message_person_name);
        TextView time = helper.itemView.findViewById(R.id.push_date);

        img.setImageDrawable(item.photoResource);
        // Strangers are shown in red and everyone else in green.
        int color = item.isStranger()?Color.RED:Color.GREEN;
        name.setText(item.getPhotoName());
        name.setTextColor(color);
        time.setText(item.getDateString());


    }
}
