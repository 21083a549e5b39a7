/*
 * Binds the adapter_listview_itemup layout, a RelativeLayout root with a nested RelativeLayout
 * RelaEachList, two plain Views circular and circular2, a TextView dname, ImageViews imgPushList
 * and status, and a SimpleDraweeView picture. inflate loads the layout and passes the root to
 * bind, which resolves the seven children by ID in field order. It returns a binding only when
 * every one is found; otherwise it throws a NullPointerException naming the first missing ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pritevo.anycam.R;

public final class AdapterListviewItemupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout RelaEachList;

    /**
     * Typed as plain View, so any view class at R.id.circular is accepted and only its presence is
     * checked.
     */
    @NonNull
    public final View circular;

    @NonNull
    public final View circular2;

    @NonNull
    public final TextView dname;

    @NonNull
    public final ImageView imgPushList;

    /**
     * The view at R.id.picture must be a SimpleDraweeView; a view of another class makes bind
     * throw ClassCastException at its lookup.
     */
    @NonNull
    public final SimpleDraweeView picture;

    @NonNull
    public final ImageView status;

    /**
     * Called only from bind after all seven lookups returned non-null.
     */
    private AdapterListviewItemupBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout RelaEachList, @NonNull View circular, @NonNull View circular2,
            @NonNull TextView dname, @NonNull ImageView imgPushList,
            @NonNull SimpleDraweeView picture, @NonNull ImageView status) {
        this.rootView = rootView;
        this.RelaEachList = RelaEachList;
        this.circular = circular;
        this.circular2 = circular2;
        this.dname = dname;
        this.imgPushList = imgPushList;
        this.picture = picture;
        this.status = status;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterListviewItemupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterListviewItemupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params;
        // attaching through addView needs parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_listview_itemup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterListviewItemupBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // The seven checks stop at the first null; e.g. with circular2 and status both absent, id
        // ends at R.id.circular2 and that name is reported, since status is never reached.
        missingId: {
            id = R.id.RelaEachList;
            RelativeLayout RelaEachList = ViewBindings.findChildViewById(rootView, id);
            if (RelaEachList == null) {
                break missingId;
            }

            id = R.id.circular;
            View circular = ViewBindings.findChildViewById(rootView, id);
            if (circular == null) {
                break missingId;
            }

            id = R.id.circular2;
            View circular2 = ViewBindings.findChildViewById(rootView, id);
            if (circular2 == null) {
                break missingId;
            }

            id = R.id.dname;
            TextView dname = ViewBindings.findChildViewById(rootView, id);
            if (dname == null) {
                break missingId;
            }

            id = R.id.img_push_list;
            ImageView imgPushList = ViewBindings.findChildViewById(rootView, id);
            if (imgPushList == null) {
                break missingId;
            }

            id = R.id.picture;
            SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.status;
            ImageView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; anything else throws ClassCastException.
            return new AdapterListviewItemupBinding((RelativeLayout) rootView, RelaEachList,
                    circular, circular2, dname, imgPushList, picture, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
