/*
 * Gives typed access to the views of the activity_reset_device_password layout: a tips text view,
 * a password field and a title bar. inflate builds the view tree and passes its root to bind, or a
 * caller can hand an already inflated root to bind directly. bind looks up every required id
 * before it builds the object, so an instance exists only when all three views were found.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityResetDevicePasswordBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root to LinearLayout after every lookup has
     * succeeded, so a root of another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView defaultPasswordTips;

    /**
     * Looked up under R.id.password_edt in bind.
     */
    @NonNull
    public final EditText passwordEdt;

    @NonNull
    public final TitleBarView titlebar;

    private ActivityResetDevicePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull TextView defaultPasswordTips, @NonNull EditText passwordEdt,
            @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.defaultPasswordTips = defaultPasswordTips;
        this.passwordEdt = passwordEdt;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to take layout parameters from, and nothing is
     * attached.
     */
    @NonNull
    public static ActivityResetDevicePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout parameters; the
     * view is added by hand when attachToParent is true. Passing true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ActivityResetDevicePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reset_device_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetDevicePasswordBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Ids are checked in this fixed order, so when several are missing only the earliest
            // is reported.
            id = R.id.defaultPasswordTips;
            TextView defaultPasswordTips = ViewBindings.findChildViewById(rootView, id);
            if (defaultPasswordTips == null) {
                break missingId;
            }

            id = R.id.password_edt;
            EditText passwordEdt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdt == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            return new ActivityResetDevicePasswordBinding((LinearLayout) rootView,
                    defaultPasswordTips, passwordEdt, titlebar);
        }
        // getResourceName returns the full package:type/entry name, so a layout without the title
        // bar gives a message ending in id/titlebar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
