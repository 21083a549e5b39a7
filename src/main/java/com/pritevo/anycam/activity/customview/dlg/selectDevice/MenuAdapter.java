/*
 * Adapts a list of arbitrary objects into one-line menu rows that show each item's toString text.
 * onCreateViewHolder makes a ViewHolder from the menu item layout, and onBindView fills the text
 * and decides whether the row's divider line shows, based only on the row's position and the item
 * count.
 */
package com.pritevo.anycam.activity.customview.dlg.selectDevice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.baseAdapter.AppAdapter;

/**
 * 菜单列表适配器
 */
public class MenuAdapter extends AppAdapter<Object> {

    public MenuAdapter(Context context){
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView mTextView = findViewById(R.id.tv_menu_text);
        private final View mLineView = findViewById(R.id.v_menu_line);

        ViewHolder() {
            super(R.layout.adapter_menu_item);
        }

        @Override
        public void onBindView(int position) {
            mTextView.setText(getItem(position).toString());

            // 动态显示或隐藏分割线
            if (position == 0) {
                if (getCount() == 1) {
                    mLineView.setVisibility(View.GONE);
                } else {
                    mLineView.setVisibility(View.VISIBLE);
                }
            } else if (position == getCount() - 1) {
                mLineView.setVisibility(View.GONE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
