/*
 * Binds the activity_device_status layout, rooted at a RelativeLayout, to a TextView statusText
 * and the title bar. inflate produces the view tree, and bind checks both ids, throwing a
 * NullPointerException that names the first one missing.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityDeviceStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TitleBarView titlebar;

    /**
     * Called only from bind, after both views were found non-null.
     */
    private ActivityDeviceStatusBinding(@NonNull RelativeLayout rootView, @NonNull TextView statusText, @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_status, parent, false);
        // Attaching here after inflating with false keeps root as the layout's RelativeLayout for
        // bind. parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceStatusBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout.
            return new ActivityDeviceStatusBinding((RelativeLayout) rootView, statusText, titlebar);
        }
        // The name has the form package:type/entry, for example
        // com.pritevo.anycam:id/statusText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
