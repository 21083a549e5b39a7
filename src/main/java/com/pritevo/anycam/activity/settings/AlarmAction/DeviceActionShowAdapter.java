/*
 * Shows a list of Alarm_Action.Action entries in a plain ListView adapter, with one inflated row
 * per action holding sound, light and V12 indicators. A null value hides that indicator's row. A
 * value of 1 shows the choice image, and any other value shows unchoice. ViewHolder caches the
 * row's views in the convertView tag, so a recycled row skips the findViewById lookups.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritevo.anycam.R;

import java.util.List;

public class DeviceActionShowAdapter extends BaseAdapter {
    /**
     * The list is held by reference, so count and items always reflect its current contents.
     */
    List<Alarm_Action.Action> actions;
    Context mContext;

    public DeviceActionShowAdapter(List<Alarm_Action.Action> actions, Context mContext) {
        this.actions = actions;
        this.mContext = mContext;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row inflates it and creates a holder. A recycled convertView already
        // carries its holder in the tag, placed there by the ViewHolder constructor.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_action, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Alarm_Action.Action action = actions.get(position);
        // The getter returns an Integer, which can be null, so it is null-checked before the
        // comparison with 1 unboxes it.
        if (action.getActionSound() == null) {
            holder.rlSetaudio.setVisibility(View.GONE);
        } else {
            if (action.getActionSound() == 1) {
                holder.ivSetaudio.setImageResource(R.drawable.choice);
            } else {
                holder.ivSetaudio.setImageResource(R.drawable.unchoice);
            }
        }
        if (action.getActionLight() == null) {
            holder.rlSetLight.setVisibility(View.GONE);
        } else {
            if (action.getActionLight() == 1) {
                holder.ivSetLight.setImageResource(R.drawable.choice);
            } else {
                holder.ivSetLight.setImageResource(R.drawable.unchoice);
            }
        }
        if (action.getActionV12() == null) {
            holder.rlSetV12.setVisibility(View.GONE);
        } else {
            if (action.getActionV12() == 1) {
                holder.ivSetV12.setImageResource(R.drawable.choice);
            } else {
                holder.ivSetV12.setImageResource(R.drawable.unchoice);
            }
        }
        return convertView;
    }

    /**
     * Looks up the indicator images and their enclosing rows once per inflated view.
     */
    class ViewHolder {
        ImageView ivSetSd, ivSetaudio, ivSetLight, ivSetV12;
        View rlSetSd, rlSetaudio, rlSetLight, rlSetV12;

        ViewHolder(View convertView) {
            ivSetSd = convertView.findViewById(R.id.iv_set_sd);
            ivSetaudio = convertView.findViewById(R.id.iv_set_audio);
            ivSetLight = convertView.findViewById(R.id.iv_set_light);
            ivSetV12 = convertView.findViewById(R.id.iv_set_v12);

            rlSetSd = convertView.findViewById(R.id.rl_set_sd);
            rlSetaudio = convertView.findViewById(R.id.rl_set_audio);
            rlSetLight = convertView.findViewById(R.id.rl_set_light);
            rlSetV12 = convertView.findViewById(R.id.rl_set_v12);
            // Storing the holder as the view's tag lets getView retrieve it directly when the view
            // is recycled.
            convertView.setTag(this);
        }
    }

}
