package com.pritevo.anycam.activity.localfile;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a sectioned grid: items of one span share the row's width equally with gapH dp
 * between them and sectionEdgeH dp at the row's two ends, gapV dp below each row; a section header
 * (an item spanning the whole row) gets sectionEdgeV dp above and below.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private final float gapHDp;
    private final float gapVDp;
    private final float sectionEdgeHDp;
    private final float sectionEdgeVDp;

    public GridSectionAverageGapItemDecoration(float gapHDp, float gapVDp, float sectionEdgeHDp, float sectionEdgeVDp) {
        this.gapHDp = gapHDp;
        this.gapVDp = gapVDp;
        this.sectionEdgeHDp = sectionEdgeHDp;
        this.sectionEdgeVDp = sectionEdgeVDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (lp.getSpanSize() == spanCount) {
            int edgeV = (int) (sectionEdgeVDp * density);
            outRect.set(0, edgeV, 0, edgeV);
            return;
        }
        int gapH = (int) (gapHDp * density);
        int edgeH = (int) (sectionEdgeHDp * density);
        // Each item takes the same share of (2 edges + gaps between), so all cells keep one width.
        int eachWidth = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        int column = lp.getSpanIndex();
        int left = edgeH + column * (gapH - eachWidth);
        outRect.set(left, 0, eachWidth - left, (int) (gapVDp * density));
    }
}
