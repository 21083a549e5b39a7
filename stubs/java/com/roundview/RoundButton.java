// Stand-in for com.roundview.RoundButton (round-view library fork; no registry serves it): a plain
// Button whose outline is rounded by the r* attributes (see RoundHelper).
package com.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundButton extends Button {
    private final RoundHelper round;

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundHelper(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        round.draw(canvas, () -> super.draw(canvas));
    }
}
