/*
 * Builds a full-width popup that shows one button per person in the given list, plus a cancel
 * button, and closes itself on cancel or when a touch is released above the list area. Each person
 * button carries the person's name as both its text and its tag. All of them share the caller's
 * click listener, so the caller reads the tag from the clicked view to learn which person was
 * picked. A person click does not close the popup by itself.
 */
package com.pritevo.anycam.activity.message.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.extra.ai_request.MessagePersonData;

import java.util.ArrayList;

public class SelectFacePopupWindow extends PopupWindow {
    private Button btn_cancel;
    private View mMenuView;
    private LinearLayout linearLayout;

    /**
     * The list must be non-null, since it is iterated directly; an empty list gives a popup with
     * only the cancel button.
     */
    public SelectFacePopupWindow(final Activity context, ArrayList<MessagePersonData> messagePersonDataArr, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_face_select_message, null);

        linearLayout = mMenuView.findViewById(R.id.pop_layout);

        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus, such as the back key, while it is shown.
        this.setFocusable(true);

        for (MessagePersonData messagePersonData : messagePersonDataArr) {
            Button button = new Button(context);
            button.setTag(messagePersonData.pesron_name);
            button.setText(messagePersonData.pesron_name);
            // The button must be added before getLayoutParams is read, because the LinearLayout
            // gives it default params on add; before that the cast below would see null.
            linearLayout.addView(button);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
            marginLayoutParams.width = (ViewGroup.LayoutParams.MATCH_PARENT);
            marginLayoutParams.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, not dp, so the spacing changes with screen density.
            marginLayoutParams.setMargins(5, 20, 20, 0);
            button.setLayoutParams(marginLayoutParams);
            button.setOnClickListener(itemsOnClick);
            button.setBackgroundColor(Color.WHITE);
        }

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Event coordinates are relative to mMenuView, so they compare directly with the
                // list's top; e.g. top 300 and a release at y 120 closes the popup, while a
                // release at y 400 does not.
                int popTop = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < popTop) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view.
                return true;
            }
        });

    }
}
