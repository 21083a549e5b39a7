/*
 * Shows a confirm/cancel dialog whose three check boxes act as one exclusive choice of alarm mode,
 * kept in the int type as 0 for openSome, 1 for openAll and -1 for closeAll. The box click
 * handlers and setType both leave exactly one box checked and update type to match. On confirm,
 * when a listener is set, the chosen type is written through Constants.setNotificationOpen before
 * onConfirm is called; cancel only dismisses and notifies.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.handle.SingleClick;
import com.hjq.base.BaseDialog;

/**
 * 报警方式选择弹窗
 */
public class AliPushSelectDialog {

    /**
     * Only onConfirm must be implemented; onCancel has an empty default body.
     */
    public interface OnListener {

        /**
         * 点击确定按钮时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消按钮时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener mListener;
        /**
         * Starts at 0 to match the constructor, which checks openSome.
         */
        private int type = 0;
        private final CheckBox openSomeCheckedBtn;
        private final CheckBox openAllCheckBtn;
        private final CheckBox closeAllCheckBtn;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_ali_push_select);
            setTitle("选择报警方式");

            openSomeCheckedBtn = findViewById(R.id.openSome);
            openSomeCheckedBtn.setChecked(true);

            openAllCheckBtn = findViewById(R.id.openAll);
            closeAllCheckBtn = findViewById(R.id.closeAll);

            // Each handler re-checks its own box and clears the other two, because a plain
            // CheckBox would let several stay checked or let a tap on the checked box turn it off.
            openSomeCheckedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSomeCheckedBtn.setChecked(true);
                    openAllCheckBtn.setChecked(false);
                    closeAllCheckBtn.setChecked(false);
                    type = 0;
                }
            });
            openAllCheckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSomeCheckedBtn.setChecked(false);
                    openAllCheckBtn.setChecked(true);
                    closeAllCheckBtn.setChecked(false);
                    type = 1;
                }
            });
            closeAllCheckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSomeCheckedBtn.setChecked(false);
                    openAllCheckBtn.setChecked(false);
                    closeAllCheckBtn.setChecked(true);
                    type = -1;
                }
            });
        }

        /**
         * Values other than 0 and 1 check closeAll but are stored unchanged; for example,
         * setType(2) shows closeAll while type stays 2 and that 2 is what confirm saves.
         */
        public AliPushSelectDialog.Builder setType(int type) {
            if(type == 0){
                openSomeCheckedBtn.setChecked(true);
                openAllCheckBtn.setChecked(false);
                closeAllCheckBtn.setChecked(false);
            }
            else if(type == 1){
                openSomeCheckedBtn.setChecked(false);
                openAllCheckBtn.setChecked(true);
                closeAllCheckBtn.setChecked(false);
            }
            else{
                openSomeCheckedBtn.setChecked(false);
                openAllCheckBtn.setChecked(false);
                closeAllCheckBtn.setChecked(true);
            }

            this.type = type;
            return this;
        }

        public AliPushSelectDialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        /**
         * Handles the confirm and cancel ids; autoDismiss runs before the listener so the dialog
         * is closing when the callback fires.
         */
        @SingleClick
        @Override
        public void onClick(View view) {
            final int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // Saved only inside the listener check, so with no listener set the chosen
                    // mode is not stored.
                    Constants.setNotificationOpen(getContext(),type);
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
