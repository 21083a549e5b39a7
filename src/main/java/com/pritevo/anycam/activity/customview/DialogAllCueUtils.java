/*
 * Builds a modal confirmation or notice dialog from the dialog_all_cue layout, in either a
 * two-button yes/no form or a single sure-button form, with optional title, image and custom
 * button text. Each constructor inflates the layout, fills it, creates the Dialog with back-key
 * and outside-touch cancelling turned off, and wires the buttons to the caller's callbacks.
 * Nothing appears until showDialog or showDialogDis is called. The button handlers never dismiss
 * the dialog themselves; they hand it to the callback. If the activity is already destroyed,
 * construction stops early and the methods that touch the dialog or text become no-ops.
 */
package com.pritevo.anycam.activity.customview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevo.anycam.R;

public class DialogAllCueUtils {

    /**
     * Null when the constructor ran against a destroyed activity; each public method that uses it
     * checks for that first.
     */
    private Dialog dialog;
    /**
     * Kept so the show methods can read the display width through this activity's window manager.
     */
    private Activity activity;
    /**
     * Held after construction so that setContentTextCenter can change its gravity later.
     */
    private TextView content_TV;
    /**
     * The three listener fields are filled only when a button is clicked, from the argument
     * captured by that constructor's click handler; until the first click they are null.
     */
    private onPositiveListener positiveListener;
    private onNegativeListener negativeListener;
    private onSureListener sureListener;
    /**
     * Assigned only by the constructor that takes a Drawable; null in every other form.
     */
    private ImageView img;

    /**
     * 对话框宽度
     */
    private double withValue = 1.3;

    /**
     * 确认
     *
     * @param activity
     * @param title            标题
     * @param content          内容
     * @param positiveListener 点击是的回调
     * @param negativeListener 点击否的回调
     */
    public DialogAllCueUtils(Activity activity, String title, String content,
                             onPositiveListener positiveListener, onNegativeListener negativeListener) {
        // Two-button form with a visible title; the yes and no buttons keep the layout's own
        // labels. The activity is stored before the destroyed check, so the field is set either
        // way.
        this.activity = activity;
        // Returning here leaves dialog and content_TV null, which is why the other methods
        // null-check before use.
        if(activity.isDestroyed()) {return;}
        View views = View.inflate(activity,R.layout.dialog_all_cue, null);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        content_TV = (TextView) views.findViewById(R.id.content);
        Button yes_Bt = (Button) views.findViewById(R.id.yes);
        Button no_Bt = (Button) views.findViewById(R.id.no);
        title_TV.setText(title);
        content_TV.setText(content);

        // The custom2dialog style gives the window its look. Both cancel routes are then shut so
        // the user leaves only through a button, unless setCancelable or setCanceledOnTouchOutside
        // reopen them later.
        dialog = new Dialog(activity, R.style.custom2dialog);
        dialog.setContentView(views);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The click does not close the dialog: it copies the captured listener into the field and
        // calls it with the dialog, so the callback must dismiss it. The listener must be
        // non-null, as it is invoked without a check.
        yes_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogPositiveListener(positiveListener);
                DialogAllCueUtils.this.positiveListener.showDialogPositive(dialog);

            }
        });
        no_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogNegativeListener(negativeListener);
                DialogAllCueUtils.this.negativeListener.showDialogNegative(dialog);

            }
        });
    }

    /**
     * 确认 自定义 左右两边的文字
     *
     * @param activity
     * @param title            标题
     * @param content          内容
     * @param positiveListener 点击是的回调
     * @param negativeListener 点击否的回调
     */
    public DialogAllCueUtils(Activity activity, String title, String content,
                             onPositiveListener positiveListener, onNegativeListener negativeListener,
                             String str_yes, String str_no) {
        // Two-button form with caller-supplied labels for both buttons. The title view is hidden
        // in this form, so only the content and the two labels are visible.
        this.activity = activity;
        if(activity.isDestroyed()) {return;}
        View views = View.inflate(activity,R.layout.dialog_all_cue, null);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        title_TV.setText(title);
        content_TV = (TextView) views.findViewById(R.id.content);
        Button yes_Bt = (Button) views.findViewById(R.id.yes);
        yes_Bt.setText(str_yes);
        Button no_Bt = (Button) views.findViewById(R.id.no);
        no_Bt.setText(str_no);
        title_TV.setVisibility(View.GONE);
        content_TV.setText(content);

        dialog = new Dialog(activity, R.style.custom2dialog);
        dialog.setContentView(views);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        yes_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogPositiveListener(positiveListener);
                DialogAllCueUtils.this.positiveListener.showDialogPositive(dialog);

            }
        });
        no_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogNegativeListener(negativeListener);
                DialogAllCueUtils.this.negativeListener.showDialogNegative(dialog);

            }
        });
    }

    /**
     * 确认
     *
     * @param activity
     * @param content      内容
     * @param sureListener 点击确定的回调
     */
    public DialogAllCueUtils(Activity activity, String content,
                             onSureListener sureListener) {
        // Single-button notice without a title. The sure row is made visible and the yes/no row
        // hidden, so sure_bt is the only button the user can reach.
        this.activity = activity;
        if(activity.isDestroyed()){return;}
        View views = View.inflate(activity,R.layout.dialog_all_cue, null);
        View sure_rl = views.findViewById(R.id.sure_rl);
        View yes_or_no_rl = views.findViewById(R.id.yes_or_no_rl);
        sure_rl.setVisibility(View.VISIBLE);
        yes_or_no_rl.setVisibility(View.GONE);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        title_TV.setVisibility(View.GONE);
        content_TV = (TextView) views.findViewById(R.id.content);
        Button sure_Bt = (Button) views.findViewById(R.id.sure_bt);
        content_TV.setText(content);

        dialog = new Dialog(activity, R.style.custom2dialog);
        dialog.setContentView(views);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // As in the yes/no forms, the sure button only forwards the dialog to the callback;
        // closing it is the callback's job.
        sure_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogSureListener(sureListener);
                DialogAllCueUtils.this.sureListener.showDialogSure(dialog);


            }
        });
    }

    /**
     * 确认
     *
     * @param activity
     * @param content      内容
     * @param sureListener 点击确定的回调
     * @param drawable     内容图片
     */
    public DialogAllCueUtils(Activity activity, String content,
                             onSureListener sureListener, Drawable drawable) {
        // Single-button notice with an image. img_content is made visible even when drawable is
        // null; in that case it shows whatever the layout itself sets.
        this.activity = activity;
        if(activity.isDestroyed()){return;}
        View views = View.inflate(activity,R.layout.dialog_all_cue, null);
        View sure_rl = views.findViewById(R.id.sure_rl);
        View yes_or_no_rl = views.findViewById(R.id.yes_or_no_rl);
        sure_rl.setVisibility(View.VISIBLE);
        yes_or_no_rl.setVisibility(View.GONE);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        title_TV.setVisibility(View.GONE);
        img = views.findViewById(R.id.img_content);
        img.setVisibility(View.VISIBLE);
        if (drawable != null) {
            img.setImageDrawable(drawable);
        }
        content_TV = (TextView) views.findViewById(R.id.content);
        Button sure_Bt = (Button) views.findViewById(R.id.sure_bt);
        content_TV.setText(content);

        dialog = new Dialog(activity, R.style.custom2dialog);
        dialog.setContentView(views);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        sure_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogSureListener(sureListener);
                DialogAllCueUtils.this.sureListener.showDialogSure(dialog);


            }
        });
    }

    /**
     * 确认
     *
     * @param activity
     * @param title        标题
     * @param content      内容
     * @param sureListener 点击确定的回调
     */
    public DialogAllCueUtils(Activity activity, String title, String content,
                             onSureListener sureListener) {
        // Single-button form with a visible title and the sure button's default label.
        this.activity = activity;
        if(activity.isDestroyed()){return;}
        View views = View.inflate(activity,R.layout.dialog_all_cue, null);
        View sure_rl = views.findViewById(R.id.sure_rl);
        View yes_or_no_rl = views.findViewById(R.id.yes_or_no_rl);
        sure_rl.setVisibility(View.VISIBLE);
        yes_or_no_rl.setVisibility(View.GONE);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        title_TV.setText(title);
        content_TV = (TextView) views.findViewById(R.id.content);
        Button sure_Bt = (Button) views.findViewById(R.id.sure_bt);
        content_TV.setText(content);

        dialog = new Dialog(activity, R.style.custom2dialog);
        dialog.setContentView(views);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        sure_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogSureListener(sureListener);
                DialogAllCueUtils.this.sureListener.showDialogSure(dialog);

            }
        });
    }


    /**
     * 确认
     *
     * @param activity
     * @param title        标题
     * @param content      内容
     * @param sureStr      确定按钮的文字
     * @param sureListener 点击确定的回调
     */
    public DialogAllCueUtils(Activity activity, String title, String content,String sureStr,
                             onSureListener sureListener) {
        // Same as the titled single-button form, except that sureStr replaces the sure button's
        // label.
        this.activity = activity;
        if(activity.isDestroyed()){return;}
        View views = View.inflate(activity,R.layout.dialog_all_cue, null);
        View sure_rl = views.findViewById(R.id.sure_rl);
        View yes_or_no_rl = views.findViewById(R.id.yes_or_no_rl);
        sure_rl.setVisibility(View.VISIBLE);
        yes_or_no_rl.setVisibility(View.GONE);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        title_TV.setText(title);
        content_TV = (TextView) views.findViewById(R.id.content);
        Button sure_Bt = (Button) views.findViewById(R.id.sure_bt);
        sure_Bt.setText(sureStr);
        content_TV.setText(content);

        dialog = new Dialog(activity, R.style.custom2dialog);
        dialog.setContentView(views);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        sure_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogSureListener(sureListener);
                DialogAllCueUtils.this.sureListener.showDialogSure(dialog);

            }
        });
    }
    /**
     * 确认
     *
     * @param activity
     * @param content          内容
     * @param positiveListener 点击是的回调
     * @param negativeListener 点击否的回调
     */
    public DialogAllCueUtils(Activity activity, String content,
                             onPositiveListener positiveListener, onNegativeListener negativeListener) {
        // Two-button form without a title, keeping the layout's default yes and no labels.
        this.activity = activity;
        if(activity.isDestroyed()) {return;}
        View views = View.inflate(activity,R.layout.dialog_all_cue, null);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        title_TV.setVisibility(View.GONE);
        content_TV = (TextView) views.findViewById(R.id.content);
        Button yes_Bt = (Button) views.findViewById(R.id.yes);
        Button no_Bt = (Button) views.findViewById(R.id.no);
        content_TV.setText(content);

        dialog = new Dialog(activity, R.style.custom2dialog);
        dialog.setContentView(views);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        yes_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogPositiveListener(positiveListener);
                DialogAllCueUtils.this.positiveListener.showDialogPositive(dialog);

            }
        });
        no_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogNegativeListener(negativeListener);
                DialogAllCueUtils.this.negativeListener.showDialogNegative(dialog);

            }
        });
    }



    /**
     * 确认
     *
     * @param context
     * @param content          内容
     * @param positiveListener 点击是的回调
     * @param negativeListener 点击否的回调
     */
    public DialogAllCueUtils(Activity context, String content,
                             onPositiveListener positiveListener, onNegativeListener negativeListener,
                             String str_yes, String str_no) {
        // Two-button form without a title but with custom labels for both buttons.
        this.activity = context;
        if(context.isDestroyed()) {return;}
        View views = View.inflate(context,R.layout.dialog_all_cue, null);
        TextView title_TV = (TextView) views.findViewById(R.id.title);
        content_TV = (TextView) views.findViewById(R.id.content);
        Button yes_Bt = (Button) views.findViewById(R.id.yes);
        yes_Bt.setText(str_yes);
        Button no_Bt = (Button) views.findViewById(R.id.no);
        no_Bt.setText(str_no);
        title_TV.setVisibility(View.GONE);
        content_TV.setText(content);

        dialog = new Dialog(context, R.style.custom2dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(views);

        yes_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogPositiveListener(positiveListener);
                DialogAllCueUtils.this.positiveListener.showDialogPositive(dialog);

            }
        });
        no_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogNegativeListener(negativeListener);
                DialogAllCueUtils.this.negativeListener.showDialogNegative(dialog);

            }
        });
    }

    /**
     * 是否显示对话框
     */
    public boolean isShowing() {
        // False when construction stopped on a destroyed activity; otherwise it reports the
        // Dialog's own state.
        if (this.dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    /**
     * 设置对话框的宽度  默认1.3
     * @param withValue
     */
    public void setDialogWidth(double withValue) {
        // The value is read only when showDialog or showDialogDis runs, so a change made while the
        // dialog is visible takes effect at the next show. It divides the screen width: the
        // default 1.3 on a 1080-pixel-wide screen gives (int)(1080 / 1.3) = 830 pixels, and 1.0
        // gives the full width.
        this.withValue = withValue;
    }

    public void showDialog() {
        if (dialog == null) {
            return;
        }
        // The dialog is shown first, and its window attributes are rewritten afterwards;
        // setAttributes pushes the new width to the window that is already visible.
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the current display size in pixels, taken from the activity
        // that built the dialog.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The int cast drops the fraction, so 830.77 becomes 830.
        int width = (int) (dm.widthPixels / withValue);
        /* 这里调整参数生效 */
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // x and y are offsets from the position the window's gravity gives; zero keeps the dialog
        // exactly there.
        params.x = 0;
        params.y = 0;
        params.width = width;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Restarts the dialog: an instance that is already visible is dismissed and shown again, then
     * it gets the same width setup as showDialog.
     */
    public void showDialogDis() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels / withValue);
        /* 这里调整参数生效 */
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.x = 0;// 新位置X坐标
        params.y = 0;// 新位置Y坐标
        params.width = width;// 宽度
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Dismisses the dialog but keeps the Dialog object, so a later showDialog can show the same
     * instance again.
     */
    public void dissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /*
     * 是否可以点击外层消失
     */
    public void setCanceledOnTouchOutside(boolean set) {
        // Overrides the constructor's setting of false; ignored when no dialog was built.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(set);
    }

    /*
     * 是否可以点返回键取消
     */
    public void setCancelable(boolean bl) {
        // Overrides the constructor's setting of false for the back key; ignored when no dialog
        // was built.
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(bl);
    }

    /**
     * 设置居中对其
     *
     */
    public void setContentTextCenter(){
        // content_TV is null only when construction stopped early. Gravity.CENTER centres the text
        // both horizontally and vertically inside the view.
        if(content_TV!=null){
            content_TV.setGravity(Gravity.CENTER);
        }
    }

    /******************* dialog的监听 *************************/

    public interface onPositiveListener {
        /**
         * Called from the yes button with the dialog itself, so the implementation can dismiss it
         * or read its state.
         */
        public void showDialogPositive(Dialog dialog);
    }

    public interface onNegativeListener {
        /**
         * Called from the no button with the dialog itself; the implementation decides whether to
         * close it.
         */
        public void showDialogNegative(Dialog dialog);

    }

    public interface onSureListener {
        /**
         * Called from the single sure button with the dialog itself, which the implementation must
         * dismiss to close it.
         */
        public void showDialogSure(Dialog dialog);
    }

    /**
     * Each of these setters runs on every click, just before the stored listener is called, so the
     * field always holds the listener captured by the constructor that built this instance.
     */
    private void setDialogPositiveListener(onPositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    private void setDialogNegativeListener(onNegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    private void setDialogSureListener(onSureListener sureListener) {
        this.sureListener = sureListener;
    }

}
