/*
 * Keeps its own list of tabs and hands that same list to AppAdapter once, so addItem only appends
 * and refreshes. When a row is bound, it compares its position with mSelectedPosition. The
 * selection changes in three ways: addItem with a checked item, setSelectedPosition, or a tap the
 * listener accepts. Each of these redraws every row with notifyDataSetChanged, so the old tab
 * loses its selected state.
 */
package com.pritevo.anycam.activity.baseAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;

import java.util.ArrayList;

/**
 * Tabs of the video control pages: an icon and a title each. The selected tab is drawn in its
 * selected state; a tap asks the listener, and the tab becomes selected when it returns true.
 */
public class NavigationAdapter extends AppAdapter<NavigationAdapter.MenuItem> {

    private final ArrayList<MenuItem> mItems = new ArrayList<>();
    /**
     * -1 means no tab is selected, so no row matches it in onBindView until a checked item is
     * added or a position is set.
     */
    private int mSelectedPosition = -1;
    private OnNavigationListener mListener;

    public NavigationAdapter(Context context) {
        super(context);
        // AppAdapter keeps this list without copying it, so later adds to mItems show up in
        // getItem and getCount.
        setData(mItems);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // With no listener, taps never change the selection; a listener that returns false
                // keeps the old tab selected.
                if (mListener != null && mListener.onNavigationItemSelected(position)) {
                    setSelectedPosition(position);
                }
            }
        });
    }

    /** An item made checked becomes the selected tab. */
    public void addItem(MenuItem item) {
        if (item.checked) {
            // This is the index the item will have after the add below; with several checked
            // items, the last one added wins.
            mSelectedPosition = mItems.size();
        }
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // There is no range check: a position outside the list just leaves no row selected.
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final ImageView mIconView;
        private final TextView mTitleView;

        ViewHolder() {
            super(R.layout.adapter_control_item);
            mIconView = findViewById(R.id.iv_home_navigation_icon);
            mTitleView = findViewById(R.id.tv_home_navigation_title);
        }

        @Override
        public void onBindView(int position) {
            MenuItem item = getItem(position);
            mIconView.setImageDrawable(item.drawable);
            mTitleView.setText(item.title);
            itemView.setSelected(position == mSelectedPosition);
        }
    }

    public static class MenuItem {

        private final String title;
        private final Drawable drawable;
        private final boolean checked;

        public MenuItem(String title, Drawable drawable) {
            this(title, drawable, false);
        }

        public MenuItem(String title, Drawable drawable, boolean checked) {
            this.title = title;
            this.drawable = drawable;
            this.checked = checked;
        }
    }

    public interface OnNavigationListener {

        boolean onNavigationItemSelected(int position);
    }
}
