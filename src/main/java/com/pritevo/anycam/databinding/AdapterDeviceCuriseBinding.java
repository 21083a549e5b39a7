/*
 * Binds the adapter_device_curise layout, a RelativeLayout root with an ImageView imagePoint and a
 * TextView textNum. inflate loads the layout and passes its root to bind. bind finds both children
 * by ID and returns a binding holding them, or throws naming the first one missing.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterDeviceCuriseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imagePoint;

    @NonNull
    public final TextView textNum;

    /**
     * Reached only from bind once both views were found, so the fields are never null.
     */
    private AdapterDeviceCuriseBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imagePoint, @NonNull TextView textNum) {
        this.rootView = rootView;
        this.imagePoint = imagePoint;
        this.textNum = textNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDeviceCuriseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDeviceCuriseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes its layout params from parent, while attaching waits for the flag; a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.adapter_device_curise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDeviceCuriseBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // A break from either check skips construction; e.g. a layout without text_num leaves id
        // at R.id.text_num, and the thrown message carries that resource name.
        missingId: {
            id = R.id.image_point;
            ImageView imagePoint = ViewBindings.findChildViewById(rootView, id);
            if (imagePoint == null) {
                break missingId;
            }

            id = R.id.text_num;
            TextView textNum = ViewBindings.findChildViewById(rootView, id);
            if (textNum == null) {
                break missingId;
            }

            return new AdapterDeviceCuriseBinding((RelativeLayout) rootView, imagePoint, textNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
