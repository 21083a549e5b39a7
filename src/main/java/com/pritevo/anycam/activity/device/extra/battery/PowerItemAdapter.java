/*
 * Backs a RecyclerView list of power modes, where each row shows a label, an optional tip, a
 * checkbox image and, when the row supports a timer and is selected, a seek bar with a minutes
 * readout. Rows bind from the shared data list of Item objects. Taps are passed to the listener as
 * positions, and seek bar moves write minutes straight back into the row's Item, so the owner
 * reads the choice from data.
 */
package com.pritevo.anycam.activity.device.extra.battery;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;

import java.util.ArrayList;

public class PowerItemAdapter extends RecyclerView.Adapter<PowerItemAdapter.ViewHolder>{

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView itemName;
        public TextView tipName;
        public ImageView imageView;
        public View timerBackground;
        public TextView timerShower;
        public SeekBar seekBar;




        public ViewHolder(@NonNull View view) {
            super(view);
            itemName = view.findViewById(R.id.item_text);
            tipName = view.findViewById(R.id.item_tips);
            imageView = view.findViewById(R.id.item_checked);
            timerBackground = view.findViewById(R.id.timeBackground);
            timerShower = view.findViewById(R.id.time);
            seekBar = view.findViewById(R.id.seekbar);
        }
    }

    /**
     * Row state; the two Integer fields hold string resource ids and may be null or -1, which
     * binding absorbs by catching the failure.
     */
    public static class Item{
        public Integer itemNameStr;
        public boolean isOn;
        public Integer itemTipsStr;
        public boolean isHaveTimerPower = false;
        public int timeInterval = 0;
    }

    public interface Listener{
        void checked(int position);

    }
    public Listener listener;


    /**
     * Set and replaced by the owner; getItemCount reads it directly, so it must be non-null before
     * the list lays out.
     */
    public ArrayList<Item> data;


    @NonNull
    @Override
    public PowerItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_power_saving_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PowerItemAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Item item = data.get(position);
        Integer itemNameStr = item.itemNameStr;
        boolean isOn = item.isOn;
        // setText(int) unboxes the Integer, so a null id throws here and the label is left empty;
        // an unknown id also throws.
        try {
            holder.itemName.setText(itemNameStr);
        } catch (Exception e) {
            e.printStackTrace();
            holder.itemName.setText("");
        }

        holder.imageView.setImageResource(isOn ? R.drawable.checkbox_pressed
                : R.drawable.checkbox_normal);
        // a missing or invalid tip resource hides the tip line
        try{
            // Reset to VISIBLE first because a recycled holder may still be hidden from an earlier
            // row.
            holder.tipName.setVisibility(View.VISIBLE);
            holder.tipName.setText(item.itemTipsStr);
        }catch (Exception e){
            holder.tipName.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.checked(position);
            }
        });
        // The timer controls show only when the row supports a timer and is the selected one.
        if(item.isHaveTimerPower){
            holder.timerBackground.setVisibility(item.isOn ? View.VISIBLE : View.GONE);
        } else {
            holder.timerBackground.setVisibility(View.GONE);
        }
        // seek bar steps are 30 minutes each, from 30 to 240
        int seekProgress = item.timeInterval;
        // For example 90 minutes gives 90/30-1 = 2; 20 gives -1 and clamps to 0, and 300 gives 9
        // and clamps to 7.
        seekProgress /= 30; seekProgress -= 1;
        seekProgress = Math.max(0, seekProgress);
        seekProgress = Math.min(7, seekProgress);
        // The old listener is detached first because it still refers to the Item this recycled
        // holder last showed, and setProgress would fire it and overwrite that Item's interval.
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setProgress(seekProgress);
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the mapping above: progress 2 gives (2+1)*30 = 90 minutes, stored in
                // the Item for the save step.
                int minutes = progress + 1;
                minutes = minutes * 30;
                item.timeInterval = minutes;
                String textShow = item.timeInterval + " " + GlnkApplication.getApp().getString(R.string.minute);
                holder.timerShower.setText(textShow);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Shows the stored value, which can differ from the bar when it was outside 30 to 240 or
        // not a multiple of 30, since setProgress ran with no listener.
        String textShow = item.timeInterval + " " + GlnkApplication.getApp().getString(R.string.minute);
        holder.timerShower.setText(textShow);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
