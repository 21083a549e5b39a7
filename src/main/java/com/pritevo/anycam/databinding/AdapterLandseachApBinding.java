/*
 * Binds the adapter_landseach_ap layout, a LinearLayout root with an ImageView eyeIv and a
 * TextView textViewAp. inflate loads the layout and hands its root to bind. bind resolves both
 * children by ID and fails at once with the name of the first absent one, so callers never get a
 * binding with a null view.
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

public final class AdapterLandseachApBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView eyeIv;

    @NonNull
    public final TextView textViewAp;

    private AdapterLandseachApBinding(@NonNull LinearLayout rootView, @NonNull ImageView eyeIv,
            @NonNull TextView textViewAp) {
        this.rootView = rootView;
        this.eyeIv = eyeIv;
        this.textViewAp = textViewAp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLandseachApBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLandseachApBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes its layout params from parent but is attached only when asked, through
        // addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_landseach_ap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLandseachApBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // Trace: if eye_iv is found and textView_ap is absent, the second break fires with id set
        // to R.id.textView_ap, and that resource name is thrown.
        missingId: {
            id = R.id.eye_iv;
            ImageView eyeIv = ViewBindings.findChildViewById(rootView, id);
            if (eyeIv == null) {
                break missingId;
            }

            id = R.id.textView_ap;
            TextView textViewAp = ViewBindings.findChildViewById(rootView, id);
            if (textViewAp == null) {
                break missingId;
            }

            // Any root class other than LinearLayout throws ClassCastException at this cast.
            return new AdapterLandseachApBinding((LinearLayout) rootView, eyeIv, textViewAp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
