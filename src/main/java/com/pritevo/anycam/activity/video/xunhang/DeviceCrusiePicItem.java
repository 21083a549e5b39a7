/*
 * Lists saved points from the public imagePaths list. Each row shows a localized label with a
 * 1-based number and the image at that entry. imagePaths must be assigned before the RecyclerView
 * asks for the item count, because getItemCount reads its size directly.
 */
package com.pritevo.anycam.activity.video.xunhang;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;

import java.util.ArrayList;

public class DeviceCrusiePicItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the caller. Its size is the row count, and null entries are allowed.
     */
    public ArrayList<String> imagePaths;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =LayoutInflater.from(parent.getContext());
        View v=inflater.inflate(R.layout.adapter_device_curise,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // "%s%d" appends the 1-based index to the label, so position 2 shows the string followed
        // by 3.
        String resultText = String.format("%s%d", GlnkApplication.getApp().getString(R.string.string_saved_point_index), position+1);
        ViewHolder vHolder=(ViewHolder)holder;
        vHolder.numText.setText(resultText);
        String imagePath = imagePaths.get(position);
        // A null entry leaves the row's image as it is.
        if (imagePath != null) {
            vHolder.imageView.setImageURI(Uri.parse(imagePath));
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView numText;
        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per holder and reused on every bind.
            numText = (TextView)itemView.findViewById(R.id.text_num);
            imageView = (ImageView)itemView.findViewById(R.id.image_point);
        }
    }
}
