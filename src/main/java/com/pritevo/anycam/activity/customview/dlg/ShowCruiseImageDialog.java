/*
 * Shows a cruise-point image with a message and confirm/cancel buttons. setAddPointText chooses
 * the message and what confirm does: with type 1, confirm passes the zero-based point index to
 * addPoint; with any other type it calls resetLastPoint. Cancel dismisses and calls onCancel with
 * the dialog.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.hjq.base.BaseDialog;

public class ShowCruiseImageDialog {
    public interface OnListener {

        /**
         * 选择了巡航点
         * @param index
         */
        void addPoint(int index);

        /**
         * Called from confirm whenever the type given to setAddPointText is not 1.
         */
        void resetLastPoint();

        /**
         * 点击取消按钮时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<ShowCruiseImageDialog.Builder> {
        private final ImageView mImageView;
        private final TextView mTextView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private ShowCruiseImageDialog.OnListener mOnListener;
        /**
         * The default 2 makes confirm call resetLastPoint unless setAddPointText(1, ...) was
         * called.
         */
        private int textType = 2;
        /**
         * -1 until setAddPointText sets it.
         */
        private int index = -1;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.layout_cruise_image);
            // 动画效果
            setAnimStyle(android.R.style.Animation_Toast);
            // 背景是否昏暗
            setBackgroundDimEnabled(true);
            // 点击外部是否可以取消
            setCancelable(true);

            mImageView = findViewById(R.id.showImg);
            mTextView = findViewById(R.id.text);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);

            mConfirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnListener != null) {
                        // Chooses the callback from the type stored at build time, not from what
                        // the text currently shows.
                        if(textType == 1){
                            mOnListener.addPoint(index);
                        }
                        else{
                            mOnListener.resetLastPoint();
                        }
                    }
                }
            });
            mCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnListener != null) {
                        // Builder.this is needed because plain this here is the anonymous
                        // listener.
                        mOnListener.onCancel(ShowCruiseImageDialog.Builder.this.getDialog());
                    }
                }
            });
        }

        //type 为 1 时提示添加巡航点，其他值提示已达最大数量

        public Builder setAddPointText(int type,int point) {
            textType = type;
            // The point number starts at 1 and the index at 0; for example, point 3 gives index 2,
            // which is passed to addPoint.
            index = point - 1;
            if (type == 1){
                // The point number is placed into the format string.
                String text = String.format(getString(R.string.string_add_cruise_point_dialog_text), point);
                mTextView.setText(text);
            }
            else{
                String text = getString(R.string.string_add_cruise_point_max);
                mTextView.setText(text);
            }
            return this;
        }

        /**
         * 设置按钮监听
         */
        public ShowCruiseImageDialog.Builder setOnListener(ShowCruiseImageDialog.OnListener listener) {
            mOnListener = listener;
            return this;
        }

        public ShowCruiseImageDialog.Builder setImage(Bitmap res) {
            mImageView.setImageBitmap(res);
            return this;
        }
    }
}
