/*
 * Binds LocalFileData rows into a sectioned grid. A header row gets only its day text. A file row
 * gets a thumbnail, a play marker set per type and its header text as a caption, and image
 * thumbnails are decoded from the file on every bind.
 */
package com.pritevo.anycam.activity.localfile;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import java.util.List;

public class LocalFileStorageAdapter extends BaseSectionQuickAdapter<LocalFileData, BaseViewHolder> {

    public LocalFileStorageAdapter(int layoutResId, int sectionHeadResId, List<LocalFileData> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LocalFileData item) {
        if(item.isHeader){
            helper.setText(R.id.header, item.header);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, LocalFileData item) {
        if (!item.isHeader) {
            if (item.type.equalsIgnoreCase("image")) {
                // The whole file is decoded for each bind, with no caching.
                Drawable image = Drawable.createFromPath(item.filePath);
                helper.setImageDrawable(R.id.iv, image);
                // setGone turns the play marker off for images and on for recordings.
                helper.setGone(R.id.iplay, false);
            }else{
                helper.setGone(R.id.iplay, true);
                // The placeholder is set first so recordings that are not .mp4 still show an
                // image; .mp4 files then replace it with a bitmap from StoragePathManager.
                helper.setImageResource(R.id.iv, R.drawable.buttonback);
                if(item.header.contains(".mp4")){
                    Bitmap b = StoragePathManager.getBitmapFromRecord(item.filePath);
                    helper.setImageBitmap(R.id.iv, b);
                }
            }
            helper.setText(R.id.tv, item.header);
        }
    }


}
