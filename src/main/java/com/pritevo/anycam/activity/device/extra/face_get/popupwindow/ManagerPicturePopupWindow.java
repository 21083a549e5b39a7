/*
 * A bottom popup with rename and delete actions for a picture, plus a cancel button. The caller
 * passes one click listener that receives clicks from both the rename and the delete button, so it
 * has to tell them apart by view id. Cancel, and a touch released above the popup content, only
 * dismiss the popup.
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

public class ManagerPicturePopupWindow extends PopupWindow {

    private Button btn_change_name;
    private Button btn_delete;
    private Button btn_cancel;
    private View mMenuView;

    //构造方法
    public ManagerPicturePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        mMenuView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_photo_manager, null);

        btn_change_name = mMenuView.findViewById(R.id.btn_modify_name);
        btn_delete = mMenuView.findViewById(R.id.btn_delete_photo);
        btn_cancel = mMenuView.findViewById(R.id.btn_cancel);

        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        //设置按钮监听
        btn_change_name.setOnClickListener(itemsOnClick);
        btn_delete.setOnClickListener(itemsOnClick);

        //设置ManagerPicturePopupWindow的View
        this.setContentView(mMenuView);
        //设置ManagerPicturePopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置ManagerPicturePopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置ManagerPicturePopupWindow弹出窗体可点击
        this.setFocusable(true);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // The touch y is relative to mMenuView, which is also the frame that
            // pop_layout.getTop() uses. A release at y=50 over content whose top is 120 dismisses
            // the popup. A release at or below the top does not.
            public boolean onTouch(View v, MotionEvent event) {
                View pop_layout = mMenuView.findViewById(R.id.pop_layout);
                int i_y_popLayout = pop_layout.getTop();

                int i_y_movePosition = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (i_y_movePosition < i_y_popLayout) {
                        ManagerPicturePopupWindow.this.dismiss();
                    }
                }
                // Returning true claims every touch that the child buttons leave unhandled. That
                // keeps the rest of the gesture, including ACTION_UP, coming to this listener.
                return true;
            }
        });
    }

}
