/*
 * Builds a dialog that asks which channel to record, using checkboxes that behave as a
 * single-choice group over channels 0, 1 and 2. The chosen index lives in `channel` and is handed
 * to `OnListener.onConfirm` when the confirm button is pressed. The cancel button calls `onCancel`
 * instead. `setChannelNumber` decides whether the third option row is shown.
 */
package com.pritevo.anycam.activity.video.dual;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.dlg.CommonDialog;
import com.pritevo.anycam.handle.SingleClick;
import com.hjq.base.BaseDialog;

public class ChannelSelectDialog {

    public static final class Builder
            extends CommonDialog.Builder<Builder> {
        private View       channel_2_content;
        private CheckBox   channel0Box;
        private CheckBox   channel1Box;
        private CheckBox   channel2Box;
        /**
         * Index of the checked box, from 0 to 2. It starts at 0 to match box 0 being checked in
         * the constructor.
         */
        private int        channel = 0;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_channel_select);
            setTitle("选择录像的通道号");
            channel0Box = findViewById(R.id.channel_0);
            channel1Box = findViewById(R.id.channel_1);
            channel2Box = findViewById(R.id.channel_2);
            channel_2_content = findViewById(R.id.channel_2_content);
            channel0Box.setChecked(true);

            // Each handler sets `channel` and unchecks the other two boxes, so exactly one stays
            // checked. Tapping an already checked box toggles it off before this listener runs,
            // and the handler then checks it again.
            channel0Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channel = 0;
                    channel0Box.setChecked(true);
                    channel1Box.setChecked(false);
                    channel2Box.setChecked(false);
                }
            });
            channel1Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channel = 1;
                    channel0Box.setChecked(false);
                    channel1Box.setChecked(true);
                    channel2Box.setChecked(false);
                }
            });
            channel2Box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channel = 2;
                    channel0Box.setChecked(false);
                    channel1Box.setChecked(false);
                    channel2Box.setChecked(true);
                }
            });
        }


        /**
         * A value of 2 hides the third row and 3 shows it. Any other value leaves the layout's own
         * visibility unchanged. The method returns the builder so calls can be chained.
         */
        public Builder setChannelNumber(int number) {

            if (number == 2) {
                channel_2_content.setVisibility(View.GONE);
            } else if (number == 3) {
                channel_2_content.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        /**
         * Only the confirm and cancel ids do anything, and other ids are ignored. In both cases
         * the dialog is dismissed before the listener is told, and a null listener just skips the
         * callback.
         */
        @SingleClick
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // Reports whichever box was last clicked, or 0 if none was clicked.
                    mListener.onConfirm(getDialog(), channel);
                }
            } else if (id == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }

    /**
     * 事件回调监听
     */
    public interface OnListener {

        /**
         * 点击确认时回调
         */
        void onConfirm(BaseDialog dialog, int channel);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog)
        {

        }
    }
}
