/*
 * Shows a list of settings rows, each described by an Intent used only as a holder of extras: the
 * label text, whether the arrow is shown, and an int tag. Tapping a row passes its tag to
 * callBack, which the owner sets along with dataSource.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.handle.SingleClick;

import java.util.ArrayList;

public class SettingOptionAdapter extends RecyclerView.Adapter<SettingOptionAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {

        public View ClickView;
        public TextView textView;
        public ImageView arrowImage;
        public ImageView itemImage;

        public ViewHolder(View view) {
            super(view);

            ClickView = view.findViewById(R.id.backgournd);
            textView = (TextView) view.findViewById(R.id.SettingsOptionText);
            arrowImage = view.findViewById(R.id.arrows);
            itemImage = view.findViewById(R.id.img);
        }
    }

    /**
     * Optional; taps do nothing while it is null.
     */
    public CallBack callBack;
    /**
     * Must be set before the RecyclerView asks for the item count, because getItemCount reads its
     * size directly.
     */
    public ArrayList<Intent> dataSource;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Intent intent = dataSource.get(position);
        // A null Intent skips binding, so a recycled view keeps whatever it showed before.
        if (intent == null) {
            return;
        }

        // 这里对int 数据进行设置，没有取到值则设置为0
        String text = intent.getStringExtra("text");
        // The arrow is shown unless isShowArror is explicitly false, and a missing Tag gives 0.
        boolean isShowArrow = intent.getBooleanExtra("isShowArror", true);
        int tag = intent.getIntExtra("Tag", 0);

        holder.textView.setText(text);
        holder.arrowImage.setVisibility((isShowArrow ? View.VISIBLE : View.GONE));
        // A new listener is set on each bind so that it carries the tag of the item now shown in
        // this view.
        holder.ClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.OnClick(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public interface CallBack {
        void OnClick(int tag);
    }
}
