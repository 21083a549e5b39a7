// Stand-in for com.roundview.RoundRelativeLayout (round-view library fork; no registry serves it): a plain
// RelativeLayout whose outline is rounded by the r* attributes (see RoundHelper).
package com.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    private final RoundHelper round;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundHelper(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        round.draw(canvas, () -> super.draw(canvas));
    }
}
