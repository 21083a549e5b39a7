/*
 * Binds the adapter_lansearch_view layout, a LinearLayout root holding two ImageViews, lefticon
 * and righticon, and a TextView text. Inflation always flows into bind, which looks up the three
 * children by ID in that order. It constructs the binding only when all three are found and
 * otherwise throws with the name of the first missing ID.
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

public final class AdapterLansearchViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView lefticon;

    @NonNull
    public final ImageView righticon;

    @NonNull
    public final TextView text;

    /**
     * Private and called only after bind's three checks pass, so no field holds null.
     */
    private AdapterLansearchViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView lefticon, @NonNull ImageView righticon, @NonNull TextView text) {
        this.rootView = rootView;
        this.lefticon = lefticon;
        this.righticon = righticon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLansearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLansearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that addView below does the attaching; a true flag with a null
        // parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.adapter_lansearch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLansearchViewBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // Because lefticon is checked first, a layout missing both icons reports lefticon;
        // righticon is reported only when lefticon exists.
        missingId: {
            id = R.id.lefticon;
            ImageView lefticon = ViewBindings.findChildViewById(rootView, id);
            if (lefticon == null) {
                break missingId;
            }

            id = R.id.righticon;
            ImageView righticon = ViewBindings.findChildViewById(rootView, id);
            if (righticon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; another class throws ClassCastException.
            return new AdapterLansearchViewBinding((LinearLayout) rootView, lefticon, righticon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
