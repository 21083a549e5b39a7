/*
 * Binds each RemotePushData entry to a list row for a BaseQuickAdapter-backed list. The row's
 * remote_photo image shows the entry's current drawable, and its timeTemp text shows the entry's
 * time of day.
 */
package com.pritevo.anycam.activity.video.remoteAdpater;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;

import java.util.List;

public class RemoteApdater extends  BaseQuickAdapter<RemotePushData,BaseViewHolder>{
    public RemoteApdater(int layoutResId, List<RemotePushData> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RemotePushData item) {
        ImageView imageView =  helper.itemView.findViewById(R.id.remote_photo);
        imageView.setImageDrawable(item.getRemotePhotoResource());
        TextView textView=helper.itemView.findViewById(R.id.timeTemp);

        // Each field is zero-padded to two digits, so 9 h 5 min 3 s shows as 09:05:03. The date
        // parts are not shown.
        textView.setText(String.format("%02d:%02d:%02d", item.getHour(), item.getMin(),item.getSec() ));


    }
}
