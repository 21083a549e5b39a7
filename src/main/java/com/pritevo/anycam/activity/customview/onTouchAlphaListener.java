/*
 * Dims a touched view to half opacity on press and restores full opacity on release or cancel; it
 * returns false so the view still gets the event and its clicks work as usual.
 */
package com.pritevo.anycam.activity.customview;

import android.view.MotionEvent;
import android.view.View;

public class onTouchAlphaListener implements View.OnTouchListener {
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            v.setAlpha(0.5f);
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            v.setAlpha(1.0f);
        }
        return false;
    }
}
