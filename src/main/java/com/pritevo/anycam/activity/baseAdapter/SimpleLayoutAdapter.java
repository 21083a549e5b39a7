/*
 * Feeds a ViewPager from an in-memory list of SimpleLayout pages. A page is added to the container
 * when the pager instantiates its position and removed when it is destroyed. The layout object
 * itself is the page key that isViewFromObject matches against the view.
 */
package com.pritevo.anycam.activity.baseAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.hjq.widget.layout.SimpleLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleLayoutAdapter extends PagerAdapter {

    private final List<SimpleLayout> mSimpleLayouts = new ArrayList();

    public void addSimpleLayout(SimpleLayout simpleLayout) {
        mSimpleLayouts.add(simpleLayout);
    }


    @Override
    public int getItemPosition(Object object) {
        // indexOf gives the page's current index in the list, or -1 for an object that is not in
        // it.
        return mSimpleLayouts.indexOf(object);
    }

    @Override
    public int getCount() {
        return mSimpleLayouts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mSimpleLayouts.get(position));
        return mSimpleLayouts.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mSimpleLayouts.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
