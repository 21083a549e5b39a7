/*
 * Builds a brightness dialog with two counters, night power and trigger power. Each counter has
 * its own up and down buttons and is kept between 1 and 5 by them. Callers seed the counters
 * through the setters, attach an OnListener and create the dialog. The click handlers update each
 * int field and its TextView together. A confirm or cancel click dismisses the dialog and hands
 * the counters, or just the dialog, to the listener.
 */
package com.pritevo.anycam.activity.settings.streetlight;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.dlg.CommonDialog;
import com.pritevo.anycam.activity.customview.dlg.MessageDialog;
import com.pritevo.anycam.handle.SingleClick;
import com.hjq.base.BaseDialog;

public class StreeLightSmartDialog {

    /**
     * Implementers must supply onConfirm; onCancel has an empty default body, so ignoring cancel
     * needs no code.
     */
    public interface OnListener {

        /**
         * 點擊确定
         *
         * @param dialog      对话框
         * @param nightPower  夜间亮度
         * @param triggerPower   触发亮度
         */
        void onConfirm(BaseDialog dialog, int nightPower, int triggerPower);

        /**
         * 點撃取消
         */
        default void onCancel(BaseDialog dialog) {
        }

    }

    public static final class Builder
            extends CommonDialog.Builder<MessageDialog.Builder> {


        private final TextView mSmartNightPower;
        private final TextView mSmartTriggerPower;
        private final Button mSmartNightPowerUpBtn;
        private final Button mSmartNightPowerDownBtn;
        private final Button mSmartTriggerPowerUpBtn;
        private final Button mSmartTriggerPowerDownBtn;

        /**
         * Both counters start at 0 until a setter runs, so confirming without seeding or pressing
         * a button reports 0. Any press brings the value into 1 to 5: from 0, up gives 1 and down
         * gives max(-1, 1) = 1.
         */
        private int mSmartNightPowerNum;
        private int mSmartTriggerPowerNum;

        private OnListener mListener;


        public Builder(Context context) {
            super(context);

            // 設置對話框布局
            setCustomView(R.layout.dialog_streelight);

            // 設置標題
            setTitle("亮度设置");
            // 找到正確的组件

            mSmartNightPower = findViewById(R.id.SmartNightPower);
            mSmartTriggerPower = findViewById(R.id.SmartTriggerPower);
            mSmartNightPowerUpBtn = findViewById(R.id.SmartNightPowerUp);
            mSmartNightPowerDownBtn = findViewById(R.id.SmartNightPowerDown);
            mSmartTriggerPowerUpBtn = findViewById(R.id.SmartTriggerPowerUp);
            mSmartTriggerPowerDownBtn = findViewById(R.id.SmartTriggerPowerDown);

            mSmartNightPowerUpBtn.setOnClickListener(  new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                        // Increment then clamp: at 5 the step gives 6 and Math.min brings it back
                        // to 5, so repeated presses stay at the top value.
                        mSmartNightPowerNum++;
                        mSmartNightPowerNum = Math.min(mSmartNightPowerNum, 5);
                        mSmartNightPower.setText(""+mSmartNightPowerNum);
                }
            });
            mSmartNightPowerDownBtn.setOnClickListener(  new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Decrement then clamp: from 1 the step gives 0 and Math.max returns 1. The
                    // text is rewritten even when the value does not change.
                    mSmartNightPowerNum--;
                    mSmartNightPowerNum = Math.max(mSmartNightPowerNum, 1);
                    mSmartNightPower.setText(""+mSmartNightPowerNum);
                }
            });
            // The trigger buttons repeat the same clamping on their own counter.
            mSmartTriggerPowerUpBtn.setOnClickListener(  new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    mSmartTriggerPowerNum++;
                    mSmartTriggerPowerNum = Math.min(mSmartTriggerPowerNum, 5);
                    mSmartTriggerPower.setText(""+mSmartTriggerPowerNum);
                }
            });
            mSmartTriggerPowerDownBtn.setOnClickListener(  new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    mSmartTriggerPowerNum--;
                    mSmartTriggerPowerNum = Math.max(mSmartTriggerPowerNum, 1);
                    mSmartTriggerPower.setText(""+mSmartTriggerPowerNum);
                }
            });
        }
        /**
         * The value passed in is one lower than the counter, because one is added before it is
         * shown and stored: 0 becomes 1 and 4 becomes 5. onConfirm later reports this one-based
         * counter. Nothing is clamped here, so input outside 0 to 4 stays unchecked until a button
         * is pressed.
         */
        public Builder setSmartNightPower(int smartNightPower) {
            smartNightPower ++;
            mSmartNightPower.setText(""+smartNightPower);
            mSmartNightPowerNum = smartNightPower;
            return this;
        }

        /**
         * Same one-step offset as the night setter, applied to the trigger counter.
         */
        public Builder setSmartTriggerPower(int smartTriggerPower) {
            smartTriggerPower ++;
            mSmartTriggerPower.setText(""+smartTriggerPower);
            mSmartTriggerPowerNum = smartTriggerPower;
            return this;
        }

        /**
         * The listener is optional; with none set, confirm and cancel still call autoDismiss.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
        @Override
        public BaseDialog create() {
             return super.create();
        }

        /**
         * Only the confirm and cancel ids are handled; clicks from any other view do nothing here.
         */
        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm) {

                // autoDismiss runs before the callback, and the listener receives the counters as
                // they stand at the click.
                autoDismiss();


                if (mListener != null) {
                    mListener.onConfirm(getDialog(), mSmartNightPowerNum, mSmartTriggerPowerNum);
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
