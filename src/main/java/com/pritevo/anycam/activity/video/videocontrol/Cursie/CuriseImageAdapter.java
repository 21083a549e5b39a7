/*
 * Binds CuriseImageData items to grid cells. Each cell shows an image loaded from the local cruise
 * image directory and a numbered label. The cell size comes from setmWidth and setmHeight and is
 * applied only when a holder is created, so it must be set before the RecyclerView builds its
 * holders.
 */
package com.pritevo.anycam.activity.video.videocontrol.Cursie;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.baseAdapter.AppAdapter;
import com.pritevo.anycam.utils.oss.CruiseImageUtils;
import com.hjq.base.BaseAdapter;

import java.io.File;

public class CuriseImageAdapter extends AppAdapter<CuriseImageData> {
    /**
     * Both sizes stay 0 until set. A holder created while they are 0 gets an image view with zero
     * pixels of width and height.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    public CuriseImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final ImageView mImageView;
        private final TextView mTextView;

        private ViewHolder() {
            super(R.layout.adapter_curise_view);
            mImageView = findViewById(R.id.mImageView);
            mTextView = findViewById(R.id.mTextView);

            Log.i("ViewHolder", "Change Size");
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            // Set once here and never again in onBindView, so a recycled holder keeps the size it
            // was created with.
            params.width = mWidth;
            params.height = mHeight;

            mImageView.setLayoutParams(params);
        }

        @Override
        public void onBindView(int position) {
            CuriseImageData item = getItem(position);

            // A null or empty name leaves the ImageView as it is.
            if(item.ImageNamePath != null && !item.ImageNamePath.equals("")) {
                // A file kept under the same name may have new contents; an equal uri alone isn't loaded again.
                mImageView.setImageURI(null);
                // The full path is the cruise directory joined to the item's name with "/".
                mImageView.setImageURI(Uri.fromFile(new File(CruiseImageUtils.getLocalFileDicPath() + "/" + item.ImageNamePath)));
            }
            // The label is 1-based, so position 0 shows the string followed by 1.
            mTextView.setText(getContext().getString(R.string.strings_video_curise) + (position + 1));
        }
    }

}
