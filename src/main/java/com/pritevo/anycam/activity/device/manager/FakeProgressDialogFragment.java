/*
 * Shows a circular fill loader whose progress is driven only by elapsed time, in a dialog
 * stretched to full screen width. initView builds a 1.8-second timer ticking every 200 ms,
 * onViewCreated starts it, and each tick goes through setProgress to the loader and the percentage
 * label. The timer's own onFinish does nothing, so the display holds below 100% until a caller
 * invokes finish(), which jumps to 100% and closes via hide() half a second later.
 */
package com.pritevo.anycam.activity.device.manager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.Log;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

public class FakeProgressDialogFragment extends DialogFragment{
    private final String TAG = getClass().getSimpleName();

    private CircularFillableLoaders mProgressBar;
    private TextView mTvProgress;

    private static int MAX_PROGRESS = 100;
    private CountDownTimer mCountDownTimer;
    private boolean isCanceledOnTouchOutside = true;

    public static FakeProgressDialogFragment newInstance(){
        return new FakeProgressDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_h_progress_bar, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The timer exists only once initView has run in onCreateView, so it is started here.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart, once the dialog window is showing, so the dialog spans the full
                // width with height fitting its content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void initView(View view) {
        mProgressBar = view.findViewById(R.id.progress_bar);
        mTvProgress = view.findViewById(R.id.tv_progress);
        mProgressBar.setProgress(0);
        // Ticks are scaled against 2000 ms while the timer runs 1800 ms, so with 1800 ms left a
        // tick shows 100*200/2000 = 10% and the last tick about 90%.
        mCountDownTimer = new CountDownTimer(1800, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                setProgress((int)(MAX_PROGRESS * (2000 - millisUntilFinished) / 2000));

            }

            @Override
            public void onFinish() {



            }
        };
    }

    private void setProgress(int progress) {
        Log.i(TAG, progress+"");
        if (mProgressBar != null) {
            // The loader is given the inverse value, so at 70% it receives 30 and finish() passes
            // 0 for the complete state.
            mProgressBar.setProgress(100 - progress, 200);
            // The label appears only above 50%, though its text changes on every tick.
            if(progress>50)
                mTvProgress.setVisibility(View.VISIBLE);

            mTvProgress.setText(progress + "%");
        }

    }

    public void show(FragmentManager fragmentManager) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, TAG);
            // Allows adding after the host has saved its state; a remaining IllegalStateException
            // is only printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            // Stops the timer first so no later tick updates a dismissed view.
            cancel();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finish(){
        cancel();

        if(mProgressBar!=null) {

            mProgressBar.setProgress(0);
            mTvProgress.setText("100%");

        }

        // Keeps the 100% state visible for 500 ms before hide() closes the dialog.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hide();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void cancel() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
