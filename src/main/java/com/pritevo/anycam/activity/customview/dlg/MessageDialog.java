/*
 * Builds on CommonDialog.Builder: the constructor puts the message layout after the title and
 * keeps its text view. onClick turns the frame's confirm and cancel taps into listener calls.
 * Either tap first runs autoDismiss, which closes the dialog only while auto-dismiss is on.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.hjq.base.BaseDialog;

/**
 * A titled dialog that shows a message and reports confirm or cancel.
 */
public final class MessageDialog {

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * Does nothing by default, so a listener only has to handle confirm.
         */
        default void onCancel(BaseDialog dialog) {}
    }

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final TextView mMessageView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_message);
            mMessageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm) {
                // Dismissal comes before the callback, so the listener runs after the dialog was
                // told to close, unless setAutoDismiss(false) was called.
                autoDismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
                }
            } else if (viewId == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }
}
