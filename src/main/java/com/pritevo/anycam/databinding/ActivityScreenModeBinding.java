/*
 * Gives typed access to the views of the activity_screen_mode layout: a RecyclerView, a save
 * button and a title bar, under a LinearLayout root. inflate produces the tree and hands it to
 * bind. bind checks all three ids in order before constructing, so a half-filled binding cannot
 * exist.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityScreenModeBinding implements ViewBinding {
    /**
     * getRoot returns this as a LinearLayout. The cast in bind happens only after every child
     * lookup has passed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.recyclerView. The adapter and layout manager are set by the caller, not
     * here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button save;

    @NonNull
    public final TitleBarView titlebar;

    private ActivityScreenModeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull Button save,
            @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.save = save;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no parent-derived layout parameters and is
     * left unattached.
     */
    @NonNull
    public static ActivityScreenModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by addView rather than by the inflater, and only when requested. A null
     * parent with attachToParent true throws NullPointerException.
     */
    @NonNull
    public static ActivityScreenModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_screen_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScreenModeBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Lookups run recyclerView, save, titlebar; the first one that is null stops the
            // search.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            return new ActivityScreenModeBinding((LinearLayout) rootView, recyclerView, save,
                    titlebar);
        }
        // For example, a layout lacking the save button yields a message ending in id/save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
