/*
 * Wraps the RelativeLayout root of the adapter_bluetooth layout, which exposes no child views, so
 * bind only rejects null and casts. Both inflate overloads end in bind, which can also bind a root
 * inflated elsewhere.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritevo.anycam.R;

public final class AdapterBluetoothBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private AdapterBluetoothBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so the root gets its layout params from it, while
        // attaching is left to the next step; that step throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.adapter_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBluetoothBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        return new AdapterBluetoothBinding((RelativeLayout) rootView);
    }
}
