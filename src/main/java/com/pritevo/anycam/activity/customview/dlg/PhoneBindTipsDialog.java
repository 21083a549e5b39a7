/*
 * Shows a cancelable dialog with confirm and cancel buttons and a check box. Confirm dismisses and
 * calls onConfirm. Cancel dismisses and passes the check box state to onCancel.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.pritevo.anycam.R;
import com.pritevo.anycam.handle.SingleClick;
import com.hjq.base.BaseDialog;

public class PhoneBindTipsDialog {

    public interface OnListener {

        /**
         * 点击确定按钮时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消按钮时回调
         */
        default void onCancel(BaseDialog dialog, Boolean checked) {}
    }

    public static final class Builder extends BaseDialog.Builder<PhoneBindTipsDialog.Builder> {

        private OnListener mListener;
        private CheckBox checkBox;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_bind_phone_tips);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCancelable(true);

            this.checkBox = findViewById(R.id.check);

            // Routes taps on both button ids to onClick below.
            setOnClickListener(R.id.cancel, R.id.confirm);
        }

        /**
         * 设置按钮监听
         */
        public PhoneBindTipsDialog.Builder setListener(PhoneBindTipsDialog.OnListener listener) {
            mListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // The base onClick runs first, before this dialog's own handling.
            super.onClick(v);
            int id = v.getId();

            if (id == R.id.confirm) {

                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
                }
            } else if (id == R.id.cancel) {
                dismiss();
                if (mListener != null) {
                    // The box is read when cancel is tapped; the default onCancel ignores the
                    // value.
                    mListener.onCancel(getDialog(), checkBox.isChecked());
                }
            }
        }
    }
}
