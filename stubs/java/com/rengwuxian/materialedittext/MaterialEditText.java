// Stand-in for com.rengwuxian.materialedittext.MaterialEditText (MaterialEditText 2.1.4; the
// served AAR is built on the old support library, whose resources clash with AndroidX's in the
// aapt run): an AppCompatEditText with the optional clear button (app:met_clearButton or
// setShowClearButton): while it has text, an "x" at its end empties the field when tapped.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.pritevo.anycam.R;

/**
 * Only met_clearButton is read; the library's other met_* features, such as the floating label,
 * underline colors, helper and error text and character counter, have no effect here. The icon
 * also hides while the field is disabled, and every touch over its strip is swallowed.
 */
public class MaterialEditText extends AppCompatEditText {
    private boolean showClearButton;
    private final Drawable clearIcon;

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setBounds(0, 0, (int) (getTextSize() * 1.5f), (int) (getTextSize() * 1.5f));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        showClearButton = a.getBoolean(R.styleable.MaterialEditText_met_clearButton, false);
        a.recycle();
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        updateClearButton();
    }

    public void setShowClearButton(boolean show) {
        showClearButton = show;
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = showClearButton && length() > 0 && isEnabled() ? clearIcon : null;
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        boolean onIcon = end != null && (getLayoutDirection() == LAYOUT_DIRECTION_RTL
                ? event.getX() < getPaddingLeft() + end.getBounds().width()
                : event.getX() > getWidth() - getPaddingRight() - end.getBounds().width());
        if (onIcon) {
            if (event.getAction() == MotionEvent.ACTION_UP) setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
