/*
 * Binds the activity_device_mic_volume layout, rooted at a LinearLayout, to a SeekBar, two
 * TextViews, two RelativeLayouts and the title bar. Callers inflate through either overload, and
 * both end in bind. bind resolves the six ids in order and throws a NullPointerException naming
 * the first missing one instead of returning a partial binding.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityDeviceMicVolumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout layout2;

    /**
     * save is bound as a RelativeLayout, not a button, so the layout's save view must be a
     * RelativeLayout or a subclass. ActivityDeviceCrusiePlayBinding binds the same R.id.save as an
     * AppCompatButton in its own layout.
     */
    @NonNull
    public final RelativeLayout save;

    @NonNull
    public final SeekBar seekVolumeStep;

    @NonNull
    public final TitleBarView titlebar;

    @NonNull
    public final TextView volumeLevelText;

    /**
     * Bound from the id volume_level_textMax. Converting the underscore segments to camel case
     * keeps the existing capital M, which gives volumeLevelTextMax.
     */
    @NonNull
    public final TextView volumeLevelTextMax;

    /**
     * Private; bind is its only caller, and it passes views that have already been checked for
     * null.
     */
    private ActivityDeviceMicVolumeBinding(@NonNull LinearLayout rootView,
                                           @NonNull RelativeLayout layout2, @NonNull RelativeLayout save,
                                           @NonNull SeekBar seekVolumeStep, @NonNull TitleBarView titlebar,
                                           @NonNull TextView volumeLevelText,
                                           @NonNull TextView volumeLevelTextMax) {
        this.rootView = rootView;
        this.layout2 = layout2;
        this.save = save;
        this.seekVolumeStep = seekVolumeStep;
        this.titlebar = titlebar;
        this.volumeLevelText = volumeLevelText;
        this.volumeLevelTextMax = volumeLevelTextMax;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceMicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false. The false matters here, because the
        // three-argument overload calls parent.addView when that flag is true.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceMicVolumeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false at this call, root is the LinearLayout from the layout file,
        // never parent.
        View root = inflater.inflate(R.layout.activity_device_mic_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceMicVolumeBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.layout2;
            RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.save;
            RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.seek_volume_step;
            SeekBar seekVolumeStep = ViewBindings.findChildViewById(rootView, id);
            if (seekVolumeStep == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.volume_level_text;
            TextView volumeLevelText = ViewBindings.findChildViewById(rootView, id);
            if (volumeLevelText == null) {
                break missingId;
            }

            id = R.id.volume_level_textMax;
            TextView volumeLevelTextMax = ViewBindings.findChildViewById(rootView, id);
            if (volumeLevelTextMax == null) {
                break missingId;
            }

            // layout2 and save share the RelativeLayout type, so swapping them in this argument
            // list would still compile but bind each field to the other view.
            return new ActivityDeviceMicVolumeBinding((LinearLayout) rootView, layout2, save,
                    seekVolumeStep, titlebar, volumeLevelText, volumeLevelTextMax);
        }
        // The name has the form package:type/entry, for example
        // com.pritevo.anycam:id/volume_level_textMax.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
