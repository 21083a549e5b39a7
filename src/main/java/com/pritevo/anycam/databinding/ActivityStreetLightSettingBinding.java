/*
 * Gives typed access to the views of the activity_street_light_setting layout: an add-time button,
 * a save button, a RecyclerView and a title bar, under a RelativeLayout root. inflate builds the
 * tree and passes it to bind. bind resolves all four ids in a fixed order and constructs the
 * object only when each is present, so callers never see a null field.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityStreetLightSettingBinding implements ViewBinding {
    /**
     * Exposed by getRoot as RelativeLayout. bind casts to it only after all four lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up under R.id.add_time.
     */
    @NonNull
    public final Button addTime;

    @NonNull
    public final Button save;

    /**
     * Looked up under R.id.settingsRv.
     */
    @NonNull
    public final RecyclerView settingsRv;

    @NonNull
    public final TitleBarView titlebar;

    /**
     * addTime and save are both Buttons, so swapping them here or in bind's call still compiles
     * but wires each field to the other view.
     */
    private ActivityStreetLightSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull Button addTime, @NonNull Button save, @NonNull RecyclerView settingsRv,
            @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.addTime = addTime;
        this.save = save;
        this.settingsRv = settingsRv;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStreetLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; parent only supplies layout parameters, and addView runs
     * only when attachToParent is true. A null parent with true throws NullPointerException.
     */
    @NonNull
    public static ActivityStreetLightSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_street_light_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStreetLightSettingBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Order is add_time, save, settingsRv, titlebar, and the first missing one is the only
            // id reported.
            id = R.id.add_time;
            Button addTime = ViewBindings.findChildViewById(rootView, id);
            if (addTime == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.settingsRv;
            RecyclerView settingsRv = ViewBindings.findChildViewById(rootView, id);
            if (settingsRv == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            return new ActivityStreetLightSettingBinding((RelativeLayout) rootView, addTime, save,
                    settingsRv, titlebar);
        }
        // getResourceName gives the full package:type/entry name; for example, a missing list ends
        // in id/settingsRv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
