/*
 * Gives typed access to the activity_send_email layout's button and text view under a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind finds both ids before
 * constructing the object, and throws with the first missing id otherwise.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ActivitySendEmailBinding implements ViewBinding {
    /**
     * Returned by getRoot as RelativeLayout. bind casts to it only after both lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btn;

    @NonNull
    public final TextView text;

    private ActivitySendEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.btn = btn;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment happens through addView, not the inflater, and only when requested. A null parent
     * with attachToParent true throws NullPointerException.
     */
    @NonNull
    public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_send_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendEmailBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // btn is checked before text, so when both are absent only id/btn appears in the
            // message.
            id = R.id.btn;
            Button btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ActivitySendEmailBinding((RelativeLayout) rootView, btn, text);
        }
        // getResourceName gives the full package:type/entry name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
