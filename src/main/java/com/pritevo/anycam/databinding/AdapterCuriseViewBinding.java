/*
 * Binds the adapter_curise_view layout, a RelativeLayout root holding the ImageView and TextView
 * published as mImageView and mTextView. inflate loads the layout and bind resolves both children
 * by ID, so an incomplete layout fails when the binding is created rather than at first use.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterCuriseViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView mImageView;

    @NonNull
    public final TextView mTextView;

    private AdapterCuriseViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView mImageView, @NonNull TextView mTextView) {
        this.rootView = rootView;
        this.mImageView = mImageView;
        this.mTextView = mTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterCuriseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterCuriseViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built with parent's layout params but left detached; attachToParent then
        // adds it, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_curise_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterCuriseViewBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // Lookups run image first, then text; the first null breaks out with id still naming that
        // view, e.g. a missing text view puts the name of R.id.mTextView in the exception.
        missingId: {
            id = R.id.mImageView;
            ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
            if (mImageView == null) {
                break missingId;
            }

            id = R.id.mTextView;
            TextView mTextView = ViewBindings.findChildViewById(rootView, id);
            if (mTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other class throws
            // ClassCastException.
            return new AdapterCuriseViewBinding((RelativeLayout) rootView, mImageView, mTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
