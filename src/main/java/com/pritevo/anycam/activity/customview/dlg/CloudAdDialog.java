/*
 * Shows an AlertDialog with two buttons and an optional row of start and end times, built from an
 * inflated layout with no title, a transparent window background and cancelling turned off.
 * Setters return this so calls can be chained. changeBtn picks the cloud or device wording and
 * stores the label that setTime later joins with a seconds count.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pritevo.anycam.R;

public class CloudAdDialog extends AlertDialog{
    private View mDialogView;
    private Button btnNoJump;
    private Button btnJump;
    private TextView adTextView;
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * Label set by changeBtn; setTime relies on it, so changeBtn must run first or the button
     * reads "null(5 s)".
     */
    private String text;
    private View timeLayout;

    protected CloudAdDialog(Context context) {
        super(context);
        mDialogView = View.inflate(context, R.layout.layout_cloud_ad_dialog, null);
        setView(mDialogView);
        btnNoJump = (Button) mDialogView.findViewById(R.id.dialog_noJump);
        btnJump = (Button) mDialogView.findViewById(R.id.dialog_Jump);
        startTimeView = (TextView) mDialogView.findViewById(R.id.cloud_time_start);
        endTimeView = (TextView) mDialogView.findViewById(R.id.cloud_time_end);
        timeLayout = mDialogView.findViewById(R.id.layout_time);
        // Back press and outside taps cannot close it, so it closes only through the buttons or an
        // explicit dismiss.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CloudAdDialog setAcceptListener(View.OnClickListener lister){
        btnNoJump.setOnClickListener(lister);
        return this;
    }

    public CloudAdDialog setJumpListener(View.OnClickListener lister){
        btnJump.setOnClickListener(lister);
        return this;
    }

    /**
     * Hides the whole time row, for the variant that shows no dates.
     */
    public CloudAdDialog setAd(){
        timeLayout.setVisibility(View.GONE);
        return this;
    }

    public CloudAdDialog setStartTimeText(String info){
        startTimeView.setText(info);
        return this;
    }

    public CloudAdDialog setEndTimeText(String info){
        endTimeView.setText(info);
        return this;
    }

    public CloudAdDialog changeBtn(Context context,boolean isCloud){
        // The cloud variant hides the title and tips and shows both time fields; the device
        // variant only makes the jump button visible and relabels the other button.
        if(isCloud){
            text = context.getString(R.string.label_cloud_record);
            btnJump.setText(R.string.string_renew_ai_or_cloud);
            btnNoJump.setText(R.string.label_cloud_record);
            mDialogView.findViewById(R.id.titler).setVisibility(View.GONE);
            mDialogView.findViewById(R.id.tips).setVisibility(View.GONE);
            startTimeView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
        }else {
            btnJump.setVisibility(View.VISIBLE);
            btnNoJump.setText(R.string.device_record);
            text = context.getString(R.string.device_record);
        }
        return this;

    }

    /**
     * For a label "X" and second 3, the button reads "X(3 s)".
     */
    public void setTime(int second){
        String s = String.format("%s(%d s)", text, second);
        btnNoJump.setText(s);
    }
}
