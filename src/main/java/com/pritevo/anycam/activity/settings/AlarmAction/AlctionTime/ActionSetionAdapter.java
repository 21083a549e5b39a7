/*
 * Binds each ActionRealModel to a row of a draggable list. A folded row shows only its header with
 * start and end times. An unfolded row also shows the light and sound rows, plus the warning lamp
 * row when the section carries a lamp value. Each checkbox button takes a pressed or normal
 * background from the model's 0/1 value. Clicks on the fold icon, the times, the checkboxes and
 * their rows are registered with the library's child-click mechanism, so the list's owner handles
 * every edit.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.AlctionTime;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.R;

import java.util.List;

public class ActionSetionAdapter extends BaseItemDraggableAdapter<ActionRealModel, BaseViewHolder> {
    public ActionSetionAdapter(List<ActionRealModel> data) {
        super(R.layout.adapter_action_section, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionRealModel item) {
        RelativeLayout rlActionLight = helper.itemView.findViewById(R.id.rl_actionLight);
        RelativeLayout rlActionSound = helper.itemView.findViewById(R.id.rl_actionSound);
        RelativeLayout rlWaringLamp = helper.itemView.findViewById(R.id.rl_waningLamp);

        ImageView ivFold = helper.itemView.findViewById(R.id.iv_fold);
        TextView actionLight = helper.itemView.findViewById(R.id.actionLight);

        // Swaps the light label for the emergency-light text only when the device reports one.
        if (item.isHaveEmergencyLight) {
            actionLight.setText(R.string.audio_open_emergency_light);
        }

        boolean isFold = item.isFold;
        boolean isHaveWaringLamp = item.isHaveWaringLamp;
        rlActionLight.setVisibility(isFold ? View.GONE : View.VISIBLE);
        rlActionSound.setVisibility(isFold ? View.GONE : View.VISIBLE);
        // The lamp row needs both conditions: the section is unfolded and its JSON carried a
        // WarningLamp value.
        rlWaringLamp.setVisibility(!isFold && isHaveWaringLamp ? View.VISIBLE : View.GONE);

        ivFold.setImageResource(isFold ? R.drawable.list_close : R.drawable.list_open);
        ((TextView) helper.itemView.findViewById(R.id.start_time)).setText(item.getTimeStartStr());
        ((TextView) helper.itemView.findViewById(R.id.end_time)).setText(item.getTimeEndStr());

        Button actionLightCheckbox = (Button) helper.itemView.findViewById(R.id.actionLightCheckbox);
        Button actionSoundCheckbox = (Button) helper.itemView.findViewById(R.id.actionSoundCheckbox);
        Button waringLampCheckbox = (Button) helper.itemView.findViewById(R.id.WaringLampCheckbox);

        // The comparison unboxes each Integer, so every bound model needs ActionLight, ActionSound
        // and WaringLamp set; WaringLamp starts at 1, and the other two are assigned in
        // ActionTimeManager.
        actionLightCheckbox.setBackgroundResource(item.ActionLight == 1 ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
        actionSoundCheckbox.setBackgroundResource(item.ActionSound == 1 ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
        waringLampCheckbox.setBackgroundResource(item.WaringLamp == 1 ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);

        // Both the bare checkboxes and their surrounding rows are registered, so a tap on either
        // reaches the child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.iv_fold);
        helper.addOnClickListener(R.id.start_time);
        helper.addOnClickListener(R.id.end_time);
        helper.addOnClickListener(R.id.actionLightCheckbox);
        helper.addOnClickListener(R.id.actionSoundCheckbox);
        helper.addOnClickListener(R.id.WaringLampCheckbox);
        helper.addOnClickListener(R.id.rl_actionLight);
        helper.addOnClickListener(R.id.rl_actionSound);
        helper.addOnClickListener(R.id.rl_waningLamp);
    }

}
