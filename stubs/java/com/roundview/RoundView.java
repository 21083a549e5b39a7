// Stand-in for com.roundview.RoundView (round-view library fork; no registry serves it): a plain
// View whose outline is rounded by the r* attributes (see RoundHelper).
package com.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RoundView extends View {
    private final RoundHelper round;

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundHelper(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        round.draw(canvas, () -> super.draw(canvas));
    }
}
