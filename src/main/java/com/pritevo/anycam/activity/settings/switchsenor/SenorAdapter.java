/*
 * Shows each supported channel count as a radio button, checking the one equal to selectChannel. A
 * click only reports the row position to the listener; the owner is expected to turn it into a
 * channel, update selectChannel and refresh, because the adapter never changes its own selection.
 * values must be assigned before the RecyclerView asks for the item count.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.hjq.base.BaseAdapter;

import java.util.ArrayList;

public class SenorAdapter extends BaseAdapter {

    public interface SenorAdapterListener {
        void selectSenorChannel(int position);
    }

    /**
     * Raw list whose entries must be Integer, since onBindViewHolder casts each one to int.
     */
    public ArrayList values;

    /**
     * Compared with channel values, not positions; 0 matches no supported channel.
     */
    public int selectChannel;

    private SenorAdapterListener onListner;

    public SenorAdapter(Context context) {
        super(context);
    }

    @Override
    public SenorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_senor_switch, parent, false);
        return new SenorAdapter.ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SenorAdapter.ViewHolder viewHolder = (SenorAdapter.ViewHolder) holder;
        final int channel = (int) values.get(position);
        // For a channel of 2 the label is "2" followed by the channel string resource.
        viewHolder.radioButton.setText(channel + getString(R.string.string_channel_live));
        // Sets the state explicitly both ways because recycled rows keep their old checked state.
        if (selectChannel == channel) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }

        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListner != null) {
                    // Reports the position; the listener looks up the channel value itself.
                    onListner.selectSenorChannel(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    public void setListner(SenorAdapterListener onListner) {
        this.onListner = onListner;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio);
        }
    }
}
