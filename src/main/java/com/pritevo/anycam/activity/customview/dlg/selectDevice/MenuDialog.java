/*
 * setAdapter ties a MenuAdapter to the list view and registers the builder as its item listener,
 * so row taps come back to onItemClick with the adapter's item at that position. setList puts a
 * copy of the data into that adapter, so setAdapter must run first. Row taps and button clicks
 * both go through autoDismiss before the listener is told.
 */
package com.pritevo.anycam.activity.customview.dlg.selectDevice;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Menu at the bottom of the screen: a list of rows, a cancel button and an OK button. A tapped row
 * is reported with its position and item.
 */
public final class MenuDialog {

    public interface OnListener {

        void onSelected(BaseDialog dialog, int position, Object object);

        default void onCancel(BaseDialog dialog) {}
    }

    public static final class Builder extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /** On by default: a tap on a row or a button closes the menu. */
        private boolean mAutoDismiss = true;
        private OnListener mListener;
        /**
         * Null until setAdapter runs; setList and onItemClick use it without a check.
         */
        private MenuAdapter mAdapter;

        private final RecyclerView mRecyclerView;
        private final View mOkLayout;
        private final View mCancelLayout;
        private final TextView mCancelView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.layout_select_device_dlg);
            setAnimStyle(android.R.style.Animation_InputMethod);
            setGravity(Gravity.BOTTOM);

            mRecyclerView = findViewById(R.id.rv_menu_list);
            mOkLayout = findViewById(R.id.cardOk);
            mCancelLayout = findViewById(R.id.cardCancel);
            mCancelView = findViewById(R.id.tv_menu_cancel);
            // The clicks are bound to the text views inside the cards, whose visibility setCancel
            // and setOKHidden change.
            setOnClickListener(R.id.tv_menu_cancel, R.id.tv_menu_ok);
        }

        /** Call before setList, which fills this adapter. */
        public Builder setAdapter(MenuAdapter adapter) {
            mAdapter = adapter;
            // The builder is the adapter's item listener, so onItemClick below gets each row tap.
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
            return this;
        }

        public Builder setList(int... ids) {
            List<Object> data = new ArrayList<>();
            for (int id : ids) {
                // Resource ids become strings here, so the adapter holds the same kind of item as
                // setList(String...).
                data.add(getString(id));
            }
            return setList(data);
        }

        public Builder setList(String... data) {
            return setList(Arrays.asList(data));
        }

        public Builder setList(List<?> data) {
            // Because of the copy, later changes to the caller's list or array don't reach the
            // adapter.
            mAdapter.setData(new ArrayList<>(data));
            return this;
        }

        public Builder setCancel(int id) {
            return setCancel(getString(id));
        }

        /** Empty or null hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // Hides the whole card, not only its text, so no empty button is left in the layout.
            mCancelLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setOKHidden(boolean hidden) {
            mOkLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            autoDismiss();
            if (mListener != null) {
                // The reported object is the adapter's item at the tapped position, for example
                // the string given to setList(String...).
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }

        @Override
        public void onClick(View view) {
            autoDismiss();
            // Any clicked view closes the menu, but only cancel reaches the listener; the OK
            // button gives no callback here.
            if (view.getId() == R.id.tv_menu_cancel && mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
