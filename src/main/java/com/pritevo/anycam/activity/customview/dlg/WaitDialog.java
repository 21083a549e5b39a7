/*
 * Sets everything up in the constructor: the layout, a toast-style animation, no dimming and no
 * cancel. setMessage is the only thing a caller changes before showing it.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.content.Context;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.hjq.base.BaseDialog;

/**
 * The loading dialog: shows a message while work runs; the user cannot cancel it.
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            // The back key and outside taps can't close it, so the code that showed it must
            // dismiss it.
            setCancelable(false);
            mMessageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }
    }
}
