// Stand-in for com.roundview.RoundLinearLayout (round-view library fork; no registry serves it): a plain
// LinearLayout whose outline is rounded by the r* attributes (see RoundHelper).
package com.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    private final RoundHelper round;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundHelper(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        round.draw(canvas, () -> super.draw(canvas));
    }
}
