/*
 * Shows a privacy dialog that cannot be dismissed from outside and needs two taps on cancel to
 * refuse. The first cancel only relabels both buttons and keeps the dialog open; the second
 * dismisses it and calls onRefuse. Accept dismisses it and calls onAgree at any point.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.handle.SingleClick;
import com.hjq.base.BaseDialog;

public class PrivacyPolicyDialog {
    public interface OnListener {
        void onAgree();
        void onRefuse();
    }

    public static final class Builder extends BaseDialog.Builder<PrivacyPolicyDialog.Builder> {
        private Button btnAccept;
        private Button btnCancel;
        private TextView agreeTextView;

        private OnListener onListener;
        private String _url;
        /**
         * 0 until the first cancel tap, then 1; it is never reset, so every later cancel refuses.
         */
        private int clickNum = 0;
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.privacy_policy_dialog_layout);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            // Back press and outside taps are ignored, so the user must pick a button.
            setCancelable(false);
            btnAccept = findViewById(R.id.dialogbtn);
            btnCancel = findViewById(R.id.dialogbtn_cancel);
            agreeTextView = findViewById(R.id.policy_dlg_agree);
            // Lets links inside the agreement text respond to taps.
            agreeTextView.setMovementMethod(LinkMovementMethod.getInstance());
            setOnClickListener(btnAccept, btnCancel);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialogbtn) {
                dismiss();
                if (onListener != null) {
                    onListener.onAgree();
                }
            } else if (id == R.id.dialogbtn_cancel) {
                // The first cancel only swaps the button texts and does not dismiss, giving a
                // second chance before onRefuse.
                if(clickNum == 0){
                    clickNum = 1;
                    btnCancel.setText(R.string.string_disagree_use_base);
                    btnAccept.setText(R.string.string_agree_next);
                }else {
                    dismiss();
                    if (onListener != null) {
                        onListener.onRefuse();
                    }
                }
            }
        }

        public PrivacyPolicyDialog.Builder setOnListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }
    }
}
