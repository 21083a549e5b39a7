/*
 * Binds the activity_device_settings layout, rooted at a RelativeLayout, to a RecyclerView field
 * named Settings, an AppCompatButton deleteDevice and the title bar. The inflate overloads create
 * the tree and pass it to bind. bind resolves the three ids and constructs the binding only when
 * all of them exist; otherwise it throws a NullPointerException naming the missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityDeviceSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The field keeps the capitalised name of its id, R.id.Settings, so at use sites it reads like
     * a type name. It is an instance field holding a RecyclerView.
     */
    @NonNull
    public final RecyclerView Settings;

    @NonNull
    public final AppCompatButton deleteDevice;


    @NonNull
    public final TitleBarView titlebar;

    private ActivityDeviceSettingsBinding(@NonNull RelativeLayout rootView,
                                          @NonNull RecyclerView Settings,
                                          @NonNull AppCompatButton deleteDevice,
                                          @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.Settings = Settings;
        this.deleteDevice = deleteDevice;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // root is the inflated RelativeLayout, not parent, because attach is false here. When
        // attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_device_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceSettingsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            // Settings is looked up first, so if Settings and delete_device are both absent, the
            // message names Settings.
            id = R.id.Settings;
            RecyclerView Settings = ViewBindings.findChildViewById(rootView, id);
            if (Settings == null) {
                break missingId;
            }

            id = R.id.delete_device;
            AppCompatButton deleteDevice = ViewBindings.findChildViewById(rootView, id);
            if (deleteDevice == null) {
                break missingId;
            }


            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            return new ActivityDeviceSettingsBinding((RelativeLayout) rootView, Settings, deleteDevice,
                     titlebar);
        }
        // Reports the full resource name, such as com.pritevo.anycam:id/delete_device, rather
        // than the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
