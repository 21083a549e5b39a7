/*
 * Turns the activity_get_qrcode layout into a holder of typed view references. Either inflate
 * method inflates the layout and passes its root to bind. bind looks up the five required child
 * views by id and wraps them, with the root, in an instance whose fields are final. A caller that
 * already has an inflated root can call bind directly. Lookups stop at the first view that is not
 * found and throw a NullPointerException naming its id, so any returned binding has every public
 * field set.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundTextView;

/**
 * A view binding for a layout file.
 */
public final class ActivityGetQrcodeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
     * RelativeLayout, so any other root type fails there.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCopyQrcode;

    @NonNull
    public final Button btnWechatShare;

    @NonNull
    public final ImageView imgGetQrCode;

    @NonNull
    public final TitleBarView titlebar;

    @NonNull
    public final RoundTextView tvQrJson;

    private ActivityGetQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopyQrcode,
                                    @NonNull Button btnWechatShare, @NonNull ImageView imgGetQrCode,
                                    @NonNull TitleBarView titlebar, @NonNull RoundTextView tvQrJson) {
        this.rootView = rootView;
        this.btnCopyQrcode = btnCopyQrcode;
        this.btnWechatShare = btnWechatShare;
        this.imgGetQrCode = imgGetQrCode;
        this.titlebar = titlebar;
        this.tvQrJson = tvQrJson;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are produced for the root and
        // nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetQrcodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // the parent, and the explicit addView then attaches the root with them. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_get_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetQrcodeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so a break leaves id holding the first
        // view that was not found.
        missingId: {
            id = R.id.btn_copy_qrcode;
            Button btnCopyQrcode = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyQrcode == null) {
                break missingId;
            }

            id = R.id.btn_wechat_share;
            Button btnWechatShare = ViewBindings.findChildViewById(rootView, id);
            if (btnWechatShare == null) {
                break missingId;
            }

            id = R.id.img_get_qr_code;
            ImageView imgGetQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imgGetQrCode == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.tv_qr_json;
            RoundTextView tvQrJson = ViewBindings.findChildViewById(rootView, id);
            if (tvQrJson == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new ActivityGetQrcodeBinding((RelativeLayout) rootView, btnCopyQrcode, btnWechatShare,
                    imgGetQrCode, titlebar, tvQrJson);
        }
        // For example, if btn_copy_qrcode is found but btn_wechat_share is not, id still holds
        // R.id.btn_wechat_share and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
