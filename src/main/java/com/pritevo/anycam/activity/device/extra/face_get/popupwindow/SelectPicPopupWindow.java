/*
 * A bottom popup that lets the user take a photo or pick one from the library, plus a cancel
 * button. Both photo buttons report to the single listener the caller passes in, which must branch
 * on the clicked view's id. Cancel, and a touch released above the content, dismiss the popup.
 */
package com.pritevo.anycam.activity.device.extra.face_get.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pritevo.anycam.R;

public class SelectPicPopupWindow extends PopupWindow {

    private Button btn_take_photo;
    private Button btn_pick_photo;
    private Button btn_cancel;
    private View mMenuView;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        mMenuView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_photo_options_select, null);

        btn_take_photo = (Button) mMenuView
                .findViewById(R.id.btn_capture_photo);
        btn_pick_photo = (Button) mMenuView
                .findViewById(R.id.btn_take_lib_photo);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is shared by both buttons. It is not told to dismiss the popup, so the
        // caller decides whether to close it after handling the click.
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);

        this.setWidth(LayoutParams.MATCH_PARENT);

        this.setHeight(LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        // Dismiss when the touch is released above the popup content
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // The top of pop_layout is measured in the same coordinates as event.getY() on the
            // root. A release at y=30 over content starting at 200 closes the popup.
            public boolean onTouch(View v, MotionEvent event) {
                View pop_layout = mMenuView.findViewById(R.id.pop_layout);
                int i_y_popLayout = pop_layout.getTop();

                int i_y_movePosition = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (i_y_movePosition < i_y_popLayout) {
                        SelectPicPopupWindow.this.dismiss();
                    }
                }
                // The down event has to be consumed here, or ACTION_UP for the same gesture would
                // not arrive at this listener.
                return true;
            }
        });

    }

}
