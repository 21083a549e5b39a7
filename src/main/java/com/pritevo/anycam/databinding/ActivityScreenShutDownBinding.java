/*
 * Gives typed access to the views of the activity_screen_shut_down layout: a save button, a
 * RecyclerView and a title bar, under a LinearLayout root. inflate builds the tree and passes it
 * to bind. bind resolves all three ids in a fixed order and constructs the object only if each is
 * present, so callers can use every field without null checks.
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

public final class ActivityScreenShutDownBinding implements ViewBinding {
    /**
     * Returned by getRoot as LinearLayout. The cast in bind runs only after all lookups succeed,
     * and a root of another class throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.button_save and typed as AppCompatButton, so the view at that id must
     * be that class or a subclass.
     */
    @NonNull
    public final AppCompatButton buttonSave;

    /**
     * Looked up under R.id.recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarView titlebar;

    private ActivityScreenShutDownBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton buttonSave, @NonNull RecyclerView recyclerView,
            @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attachment.
     */
    @NonNull
    public static ActivityScreenShutDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches by itself; parent only supplies layout parameters, and addView
     * runs only when attachToParent is true. A null parent with true throws NullPointerException.
     */
    @NonNull
    public static ActivityScreenShutDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_screen_shut_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScreenShutDownBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Checked first, so if both the button and the list are absent, only button_save is
            // named in the error.
            id = R.id.button_save;
            AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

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

            return new ActivityScreenShutDownBinding((LinearLayout) rootView, buttonSave,
                    recyclerView, titlebar);
        }
        // getResourceName yields the full package:type/entry name, for example one ending in
        // id/button_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
