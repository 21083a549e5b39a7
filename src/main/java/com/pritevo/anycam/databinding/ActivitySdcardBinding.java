/*
 * Gives typed access to the views of the activity_sdcard layout: a ListView, a title bar and a
 * text view, under a RelativeLayout root. inflate builds the tree and defers to bind. bind checks
 * each id in a fixed order and builds the object only when all three are found; otherwise it
 * throws, naming the first absent id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivitySdcardBinding implements ViewBinding {
    /**
     * getRoot exposes this as RelativeLayout. bind casts to that type only after every lookup has
     * passed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up under R.id.lv_sd.
     */
    @NonNull
    public final ListView lvSd;

    @NonNull
    public final TitleBarView titlebar;

    /**
     * Looked up under R.id.tv_no_sdcare.
     */
    @NonNull
    public final TextView tvNoSdcare;

    private ActivitySdcardBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvSd,
            @NonNull TitleBarView titlebar, @NonNull TextView tvNoSdcare) {
        this.rootView = rootView;
        this.lvSd = lvSd;
        this.titlebar = titlebar;
        this.tvNoSdcare = tvNoSdcare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySdcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so parent only shapes the layout parameters; addView is called
     * only when attachToParent is true. A null parent with true throws NullPointerException.
     */
    @NonNull
    public static ActivitySdcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sdcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdcardBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Order here is lv_sd, titlebar, tv_no_sdcare, and that order decides which id the
            // error reports.
            id = R.id.lv_sd;
            ListView lvSd = ViewBindings.findChildViewById(rootView, id);
            if (lvSd == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.tv_no_sdcare;
            TextView tvNoSdcare = ViewBindings.findChildViewById(rootView, id);
            if (tvNoSdcare == null) {
                break missingId;
            }

            return new ActivitySdcardBinding((RelativeLayout) rootView, lvSd, titlebar,
                    tvNoSdcare);
        }
        // For example, a missing list gives a message ending in id/lv_sd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
