/*
 * Binds the activity_device_initset layout, whose root is a LinearLayout, to seven child views.
 * They are the ImageView img1, the LinearLayout layout1, a plain View line1, the TextViews
 * rebootTv, refactoryTv and tv1, and the title bar. Both inflate overloads produce the root and
 * pass it to bind. bind checks the ids from img1 through tv1 and constructs the binding only if
 * none is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * 设置-重启 和出厂设置
 */
public final class ActivityDeviceInitsetBinding implements ViewBinding {
    /**
     * Typed LinearLayout to match the cast in bind. getRoot returns it with that type, which is
     * narrower than the View that ViewBinding declares.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final LinearLayout layout1;

    /**
     * line1 is held as a plain View, so a view of any class with that id satisfies the binding; no
     * narrower type is checked.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final TextView rebootTv;

    @NonNull
    public final TextView refactoryTv;

    @NonNull
    public final TitleBarView titlebar;

    @NonNull
    public final TextView tv1;

    private ActivityDeviceInitsetBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
                                         @NonNull LinearLayout layout1, @NonNull View line1,
                                         @NonNull TextView rebootTv, @NonNull TextView refactoryTv,
                                         @NonNull TitleBarView titlebar, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.img1 = img1;
        this.layout1 = layout1;
        this.line1 = line1;
        this.rebootTv = rebootTv;
        this.refactoryTv = refactoryTv;
        this.titlebar = titlebar;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceInitsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInitsetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view equal to the layout root, which bind needs because
        // it casts that view to LinearLayout. With true, the inflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_device_initset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInitsetBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.reboot_tv;
            TextView rebootTv = ViewBindings.findChildViewById(rootView, id);
            if (rebootTv == null) {
                break missingId;
            }

            id = R.id.refactory_tv;
            TextView refactoryTv = ViewBindings.findChildViewById(rootView, id);
            if (refactoryTv == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            // The cast succeeds only when the root is a LinearLayout. bind can also be given a
            // view inflated elsewhere, and the same rule applies to it.
            return new ActivityDeviceInitsetBinding((LinearLayout) rootView, img1, layout1, line1,
                    rebootTv, refactoryTv, titlebar, tv1);
        }
        // Reports the full resource name, such as com.pritevo.anycam:id/refactory_tv, rather
        // than the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
