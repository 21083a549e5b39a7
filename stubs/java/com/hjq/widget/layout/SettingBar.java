// Stands in for SettingBar of the com.hjq.widget module (an app template's module that no registry
// serves): a settings row at least 48dp high that shows its left text (app:bar_leftText) and holds
// the row's own child views.
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritevo.anycam.R;

public class SettingBar extends FrameLayout {

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        CharSequence leftText = a.getText(R.styleable.SettingBar_bar_leftText);
        a.recycle();
        if (leftText != null) {
            TextView leftView = new TextView(context);
            leftView.setText(leftText);
            leftView.setGravity(Gravity.CENTER_VERTICAL);
            leftView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            addView(leftView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
