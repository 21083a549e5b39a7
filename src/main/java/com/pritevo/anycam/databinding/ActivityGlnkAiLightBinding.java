/*
 * Wraps the activity_glnk_ai_light layout, whose root is a LinearLayout, in a binding with three
 * required children: a button, a RecyclerView and a TitleBarView. inflate creates the view tree
 * and delegates to bind. bind resolves the three ids in field order and throws a
 * NullPointerException for the first one that is absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * A view binding for a layout file.
 */
public final class ActivityGlnkAiLightBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the given root to LinearLayout, so a layout with a
     * different root type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton deleteDevice;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarView titlebar;

    private ActivityGlnkAiLightBinding(@NonNull LinearLayout rootView,
                                      @NonNull AppCompatButton deleteDevice,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.deleteDevice = deleteDevice;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlnkAiLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlnkAiLightBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false; the later addView does the
        // attaching and throws if parent is null with attachToParent true.
        View root = inflater.inflate(R.layout.activity_glnk_ai_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlnkAiLightBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it names the view that stopped the
        // lookup.
        missingId: {
            id = R.id.delete_device;
            AppCompatButton deleteDevice = ViewBindings.findChildViewById(rootView, id);
            if (deleteDevice == null) {
                break missingId;
            }

            // The resource id is recyclerView in camel case, unlike the snake_case ids around it,
            // and the field uses the same spelling.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            // Only reached with all three children found; the LinearLayout cast is unchecked until
            // here.
            return new ActivityGlnkAiLightBinding((LinearLayout) rootView, deleteDevice, recyclerView,
                    titlebar);
        }
        // For example, if delete_device and recyclerView resolve but titlebar does not, the
        // message names the titlebar resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
