/*
 * A RelativeLayout subclass with fields for a name label, a progress bar, a flow label and a time
 * label. The constructor creates only the name TextView and a wrap-content layout parameter
 * object.
 */
package com.pritevo.anycam.activity.payItem.tle.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 流量包UI
 */
public class PackageUI extends RelativeLayout {
    private TextView nameTextView;
    private ProgressBar percentBar;
    private TextView flowTextView;
    private TextView timeView;

    public PackageUI(Context context) {
        super(context);

        nameTextView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is a 10-pixel left and top margin.
        params.setMargins(10, 10, 0, 0);


    }
}
