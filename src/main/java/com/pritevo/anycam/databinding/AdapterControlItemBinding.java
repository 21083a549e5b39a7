/*
 * Binds the adapter_control_item layout, a LinearLayout root with an AppCompatImageView icon and a
 * ShapeTextView title, both exposed as public final fields. The inflate overloads load the layout
 * and pass the root to bind. bind looks up the two children by ID and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.hjq.shape.view.ShapeTextView;

public final class AdapterControlItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivHomeNavigationIcon;

    @NonNull
    public final ShapeTextView tvHomeNavigationTitle;

    /**
     * Only bind calls this private constructor, and only after both lookups returned non-null, so
     * the fields never hold null.
     */
    private AdapterControlItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivHomeNavigationIcon,
            @NonNull ShapeTextView tvHomeNavigationTitle) {
        this.rootView = rootView;
        this.ivHomeNavigationIcon = ivHomeNavigationIcon;
        this.tvHomeNavigationTitle = tvHomeNavigationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterControlItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterControlItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build the root's layout
        // params from parent; the explicit addView then needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_control_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterControlItemBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // Any break jumps past the return to the throw below; e.g. if the icon is found but the
        // title is missing, id is left at R.id.tv_home_navigation_title and that resource name
        // goes into the message.
        missingId: {
            id = R.id.iv_home_navigation_icon;
            AppCompatImageView ivHomeNavigationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeNavigationIcon == null) {
                break missingId;
            }

            id = R.id.tv_home_navigation_title;
            ShapeTextView tvHomeNavigationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeNavigationTitle == null) {
                break missingId;
            }

            return new AdapterControlItemBinding((LinearLayout) rootView, ivHomeNavigationIcon,
                    tvHomeNavigationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
