/*
 * Binds a list of Alarm_Action.Action entries to rows with sound, light and V12 checkboxes. Each
 * toggle writes 1 or 0 straight into the Action object at that position, so the caller's list
 * holds the edits. Rows are recycled through a ViewHolder kept as the row view's tag.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pritevo.anycam.R;

import java.util.List;

public class DeviceActionChoiceAdapter extends BaseAdapter {

    /**
     * Held by reference, so the checkbox listeners change the caller's Action objects.
     */
    List<Alarm_Action.Action> actions;
    Context mContext;

    public DeviceActionChoiceAdapter(List<Alarm_Action.Action> actions, Context context) {
        this.actions = actions;
        mContext = context;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id; the entries have no id of their own.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when none is available for reuse. The ViewHolder constructor
        // attaches itself as the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_action_set, null);
            holder = new ViewHolder(convertView);
        } else {
            // A recycled row already carries its ViewHolder in the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        final Alarm_Action.Action action = actions.get(i);
        // Detach listeners of a recycled row before updating its check states
        holder.cbAudio.setOnCheckedChangeListener(null);
        holder.cbLight.setOnCheckedChangeListener(null);
        holder.cbV12.setOnCheckedChangeListener(null);
        if (action.getActionSound() == null) {
            holder.rlSetaudio.setVisibility(View.GONE);
        } else {
            // A value of 1 checks the box, and any other value unchecks it.
            if (action.getActionSound() == 1) {
                holder.cbAudio.setChecked(true);
            } else {
                holder.cbAudio.setChecked(false);
            }
        }
        // Attached after setChecked, so binding the row does not write back into the action. Later
        // user toggles store 1 or 0.
        holder.cbAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    action.setActionSound(1);
                } else {
                    action.setActionSound(0);
                }
            }
        });

        if (action.getActionLight() == null) {
            holder.rlSetLight.setVisibility(View.GONE);
        } else {
            if (action.getActionLight() == 1) {
                holder.cbLight.setChecked(true);
            } else {
                holder.cbLight.setChecked(false);
            }
        }
        // Same write-back as for sound, here for ActionLight.
        holder.cbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    action.setActionLight(1);
                } else {
                    action.setActionLight(0);
                }
            }
        });

        if (action.getActionV12() == null) {
            holder.rlSetV12.setVisibility(View.GONE);
        } else {
            if (action.getActionV12() == 1) {
                holder.cbV12.setChecked(true);
            } else {
                holder.cbV12.setChecked(false);
            }
        }
        // Same write-back as for sound, here for ActionV12.
        holder.cbV12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    action.setActionV12(1);
                } else {
                    action.setActionV12(0);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {


        CheckBox cbSd;
        CheckBox cbAudio;
        CheckBox cbLight;
        CheckBox cbV12;
        View rlSetSd;
        View rlSetaudio;
        View rlSetLight;
        View rlSetV12;

        /**
         * Looks up the row's checkboxes and containers once, then stores the holder as the view
         * tag so getView can reuse it.
         */
        ViewHolder(View view) {
            cbSd = view.findViewById(R.id.cb_sd);
            cbAudio = view.findViewById(R.id.cb_audio);
            cbLight = view.findViewById(R.id.cb_light);
            cbV12 = view.findViewById(R.id.cb_v12);
            rlSetSd = view.findViewById(R.id.rl_set_sd);
            rlSetaudio = view.findViewById(R.id.rl_set_audio);
            rlSetLight = view.findViewById(R.id.rl_set_light);
            rlSetV12 = view.findViewById(R.id.rl_set_v12);
            view.setTag(this);
        }
    }


}
