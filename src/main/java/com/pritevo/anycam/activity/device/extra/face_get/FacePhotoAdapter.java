/*
 * Binds each FacePhotoData to one grid cell of the given layout, putting its drawable in the iv
 * image view and its name in the tv text view. Nothing is loaded here, so each item must already
 * hold its drawable before it is shown.
 */
package com.pritevo.anycam.activity.device.extra.face_get;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;

import java.util.List;

public class FacePhotoAdapter extends BaseQuickAdapter<FacePhotoData, BaseViewHolder> {

    public FacePhotoAdapter(int layoutResId, List<FacePhotoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FacePhotoData item) {
        ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.iv);
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv);
        imageView.setImageDrawable(item.photoResource);
        textView.setText(item.photoName);
    }
}
