// Stand-in for com.roundview.RoundTextView (round-view library fork; no registry serves it): a plain
// TextView whose outline is rounded by the r* attributes (see RoundHelper).
package com.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    private final RoundHelper round;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundHelper(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        round.draw(canvas, () -> super.draw(canvas));
    }
}
