/*
 * Binds the adapter_listview_item layout, whose RelativeLayout root contains a nested
 * RelativeLayout RelaEachList, a TextView address and two ImageViews, picture and status. inflate
 * loads the layout and passes the root to bind, which resolves the four children by ID in that
 * order. Only when all four exist does it construct the binding; otherwise it throws naming the
 * first missing ID.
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

public final class AdapterListviewItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A child layout distinct from the root returned by getRoot; findChildViewById skips the root,
     * so this ID must be on a view below it.
     */
    @NonNull
    public final RelativeLayout RelaEachList;

    @NonNull
    public final TextView address;

    @NonNull
    public final ImageView picture;

    @NonNull
    public final ImageView status;

    /**
     * bind is the only caller and passes only non-null views, so every field here is non-null.
     */
    private AdapterListviewItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout RelaEachList, @NonNull TextView address,
            @NonNull ImageView picture, @NonNull ImageView status) {
        this.rootView = rootView;
        this.RelaEachList = RelaEachList;
        this.address = address;
        this.picture = picture;
        this.status = status;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterListviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the root's layout params, while attaching is left to addView below,
        // which requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.adapter_listview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterListviewItemBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // E.g. with RelaEachList and address found but picture missing, the third break fires, id
        // is R.id.picture and that name appears in the exception; status is never looked up.
        missingId: {
            id = R.id.RelaEachList;
            RelativeLayout RelaEachList = ViewBindings.findChildViewById(rootView, id);
            if (RelaEachList == null) {
                break missingId;
            }

            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.picture;
            ImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.status;
            ImageView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout's root is a RelativeLayout.
            return new AdapterListviewItemBinding((RelativeLayout) rootView, RelaEachList, address,
                    picture, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
