/*
 * Binds a sectioned list of local alarm messages: header entries show their header text, which is
 * the time prefix set by LocalMessageData, and ordinary entries show device name, message type and
 * full alarm time.
 */
package com.pritevo.anycam.activity.message.data;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;

import java.util.List;

public class LocalMessageAdapter extends BaseSectionQuickAdapter<LocalMessageData,BaseViewHolder> {
    public LocalMessageAdapter(int layoutResId, int sectionHeadResId, List<LocalMessageData> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LocalMessageData item) {
        TextView dateView = helper.itemView.findViewById(R.id.push_date);
        dateView.setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMessageData item) {
        TextView devicename = helper.itemView.findViewById(R.id.devicename);
        TextView device_message = helper.itemView.findViewById(R.id.devicemessage);
        TextView time = helper.itemView.findViewById(R.id.time);

        devicename.setText(item.device_name);
        device_message.setText(item.message_info);
        time.setText(item.push_date);
    }
}
