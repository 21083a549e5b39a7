/*
 * Binds each StreetLightData row to the shared item view in one of three ways: nothing shown for
 * empty rows, a time-schedule block, or a mode block for manual and other modes. Buttons in the
 * bound row are registered as child-click targets, so their taps reach the adapter's
 * item-child-click listener.
 */
package com.pritevo.anycam.activity.settings.streetlight;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;

import java.util.List;

public class StreetLightAdpater extends BaseQuickAdapter<StreetLightData, BaseViewHolder> {

    public StreetLightAdpater(int layoutId, List<StreetLightData> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StreetLightData data) {

        // Rows are recycled, so every branch below sets the visibility of both blocks explicitly
        // instead of relying on the previous binding.
        View noTimeView = viewHolder.itemView.findViewById(R.id.notime);
        View timeView = viewHolder.itemView.findViewById(R.id.time);


        // isEmpty is checked first and wins over isTime and the mode flags; such a row shows
        // neither block.
        if(data.isEmpty)
        {
            noTimeView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            return;
        }

        if(data.isTime)
        {
            noTimeView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);

            Button startTime =  viewHolder.itemView.findViewById(R.id.startTime);
            Button endTime =  viewHolder.itemView.findViewById(R.id.endTime);
            Button level =  viewHolder.itemView.findViewById(R.id.level);

            // These are registered on every bind of a time row, so taps on start, end, level,
            // cancel_delete and timeLight reach the child-click listener.
            viewHolder.addOnClickListener(R.id.startTime);
            viewHolder.addOnClickListener(R.id.endTime);
            viewHolder.addOnClickListener(R.id.level);
            viewHolder.addOnClickListener(R.id.cancel_delete);
            viewHolder.addOnClickListener(R.id.timeLight);


            // Times are minutes since midnight split into hours and minutes, e.g. 450 gives 7 and
            // 30 and prints 07:30. There is no wrap, so 1500 prints 25:00.
            String startTimeStr = String.format("%02d:%02d", data.startTime/60, data.startTime%60);
            String endTimeStr = String.format("%02d:%02d", data.endTime/60, data.endTime%60);
            String levelStr = "" + data.powerLevel;
            startTime.setText(startTimeStr);
            endTime.setText(endTimeStr);
            level.setText(levelStr);

        }
        else  {
            noTimeView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);


            TextView title =  viewHolder.itemView.findViewById(R.id.title);
            title.setText(data.title);
            TextView tips =  viewHolder.itemView.findViewById(R.id.tips);
            tips.setText(data.tips);
            ImageView selectMode = viewHolder.itemView.findViewById(R.id.selectMode);
            TextView manual_open_mode =  viewHolder.itemView.findViewById(R.id.manual_open_mode);
            Button smartLight =  viewHolder.itemView.findViewById(R.id.smartLight);
            // Manual rows hide the checkbox and the smart button. The open or close text shows
            // only on the selected row and follows isOpen.
            if(data.isManual)
            {
                selectMode.setVisibility(View.GONE);
                // The label is registered for clicks even on unselected rows, where it is hidden.
                viewHolder.addOnClickListener(R.id.manual_open_mode);
                smartLight.setVisibility(View.GONE);
                if (data.isSelect) {
                    title.setTextColor(Color.BLUE);
                    tips.setTextColor(Color.BLUE);
                    manual_open_mode.setVisibility(View.VISIBLE);
                    if(data.isOpen)
                    {
                        manual_open_mode.setText(R.string.open);
                    }
                    else {
                        manual_open_mode.setText(R.string.close);
                    }
                } else {
                    title.setTextColor(Color.BLACK);
                    tips.setTextColor(Color.BLACK);
                    manual_open_mode.setVisibility(View.GONE);
                }
            }
            else  {
                selectMode.setVisibility(View.VISIBLE);
                manual_open_mode.setVisibility(View.GONE);

                // The smart-light button needs both flags, so an unselected smart mode shows no
                // button and registers no click.
                if (data.isSmart && data.isSelect) {
                    smartLight.setVisibility(View.VISIBLE);
                    viewHolder.addOnClickListener(R.id.smartLight);
                }
                else {
                    smartLight.setVisibility(View.GONE);
                }

                // Selection shows as blue title and tips text plus the pressed checkbox image.
                // Unselected rows reset to black and the normal image.
                if (data.isSelect) {
                    title.setTextColor(Color.BLUE);
                    tips.setTextColor(Color.BLUE);
                    selectMode.setImageResource(R.drawable.checkbox_pressed);
                } else {
                    title.setTextColor(Color.BLACK);
                    tips.setTextColor(Color.BLACK);
                    selectMode.setImageResource(R.drawable.checkbox_normal);
                }
            }
        }
    }
}
