/*
 * Binds the activity_glnk_device_info layout to two TextViews and a TitleBarView under a
 * RelativeLayout root. Inflation and binding are split so that callers with an existing root can
 * call bind directly. bind fails fast with a NullPointerException naming the first required id it
 * cannot find.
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

/**
 * A view binding for a layout file.
 */
public final class ActivityGlnkDeviceInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the root to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView elecNum;

    @NonNull
    public final TextView netNum;

    @NonNull
    public final TitleBarView titlebar;

    private ActivityGlnkDeviceInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView elecNum,
                                         @NonNull TextView netNum, @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.elecNum = elecNum;
        this.netNum = netNum;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlnkDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlnkDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent shape the layout params.
        // The root is then added explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_glnk_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlnkDeviceInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: elecNum, netNum, then titlebar. The first null breaks out
        // with its id still held in id.
        missingId: {
            id = R.id.elecNum;
            TextView elecNum = ViewBindings.findChildViewById(rootView, id);
            if (elecNum == null) {
                break missingId;
            }

            id = R.id.netNum;
            TextView netNum = ViewBindings.findChildViewById(rootView, id);
            if (netNum == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            // All three views are present here; a root of another type throws ClassCastException
            // at this cast.
            return new ActivityGlnkDeviceInfoBinding((RelativeLayout) rootView, elecNum, netNum,
                    titlebar);
        }
        // If elecNum is found but netNum is not, id still holds R.id.netNum, so the message
        // reports netNum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
