/*
 * Binds the activity_device_blue_tooth_main layout, rooted at a RelativeLayout, to a background
 * RelativeLayout, a ToggleButton and the title bar. Both inflate overloads hand the inflated root
 * to bind. bind resolves the three ids in order and returns a binding only if each one is found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * 蓝牙主界面
 */
public final class ActivityDeviceBlueToothMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bluetoothBg;

    @NonNull
    public final ToggleButton tgbtnBluetooth;

    @NonNull
    public final TitleBarView titlebar;

    private ActivityDeviceBlueToothMainBinding(@NonNull RelativeLayout rootView,
                                               @NonNull RelativeLayout bluetoothBg,
                                               @NonNull ToggleButton tgbtnBluetooth,
                                               @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.bluetoothBg = bluetoothBg;
        this.tgbtnBluetooth = tgbtnBluetooth;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceBlueToothMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params, and the caller
        // is responsible for placing getRoot() into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceBlueToothMainBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_blue_tooth_main,
                parent, false);
        // With attachToRoot set to true, LayoutInflater would return parent rather than the new
        // view. Attaching here instead keeps root as the inflated layout that bind expects. parent
        // must be non-null in this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceBlueToothMainBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            // The lookups run in this order: bluetooth_bg, then tgbtn_bluetooth, then titlebar.
            // When several children are missing, the exception names the first one in that order.
            id = R.id.bluetooth_bg;
            RelativeLayout bluetoothBg = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothBg == null) {
                break missingId;
            }

            id = R.id.tgbtn_bluetooth;
            ToggleButton tgbtnBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (tgbtnBluetooth == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            return new ActivityDeviceBlueToothMainBinding((RelativeLayout) rootView, bluetoothBg,
                    tgbtnBluetooth, titlebar);
        }
        // id still holds the constant of the lookup that failed, because each step assigns id
        // before it calls findChildViewById.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
