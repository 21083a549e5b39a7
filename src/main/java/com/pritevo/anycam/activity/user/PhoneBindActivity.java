/*
 * Links a phone number to the signed-in account, Constants.userName. It sends a verification code,
 * then submits the number and the code through PhoneCheck. PhoneCheck callbacks never touch views;
 * they post messages to PhoneBindHandler, which updates the activity. The same handler runs the
 * resend countdown, with timeClick as the counter shared between the activity and its handler.
 */
package com.pritevo.anycam.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.api.network.PhoneCheck;
import com.hjq.toast.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

/**
 * 绑定手机号码
 */
public class PhoneBindActivity extends AppCompatActivity {

    /**
     * Message codes handled only by PhoneBindHandler.
     */
    private final static int SECOND_RESEND_TIMER = 7;
    private final static int SHOW_MESSAGE = 8;
    private final static int RESET_TIMER = 9;
    private final static int BIND_SUCCESS = 10;
    private final static int BIND_ERROR = 11;

    /**
     * 倒计时时间
     */
    private int timeClick = 120;


    /**
     * Created in onCreate before any button can be pressed, so sendVcode and bindPhone always find
     * it set.
     */
    private PhoneBindHandler handler;
    private TextView accountTextView;
    private MaterialEditText phoneTextView;
    private MaterialEditText vCodeTextView;
    private Button sendVcodeBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);

        TitleBarView titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("手机绑定");
        accountTextView = findViewById(R.id.accountText);
        phoneTextView = findViewById(R.id.edit_text_phone);
        vCodeTextView = findViewById(R.id.edit_text_vcode);
        sendVcodeBtn = findViewById(R.id.btn_send_vcode);

        accountTextView.setText(Constants.userName);

        handler = new PhoneBindHandler(this);

        sendVcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVcode();
            }
        });
        String number = PhoneCheck.getLocalPhoneNumber(this);
        phoneTextView.setText(number);
        //绑定手机
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });

    }

    /**
     * Shows the current count and schedules one tick a second later; each tick lowers the count
     * and calls this again. Starting at 120, the button shows 120, 119 … 0, and the tick after 0
     * resets it, about 121 seconds in all.
     */
    private void holdSendVcodeBtn() {
        String text = String.format(getString(R.string.phone_login_time), timeClick);
        sendVcodeBtn.setClickable(false);
        sendVcodeBtn.setBackgroundColor(getColor(R.color.line_gray));
        sendVcodeBtn.setText(text);
        handler.sendEmptyMessageDelayed(SECOND_RESEND_TIMER, 1000);
    }

    private void resetSendVcodeBtn() {
        // Removing the pending tick stops the countdown, so an error reset does not keep a ghost
        // countdown running.
        handler.removeMessages(SECOND_RESEND_TIMER);
        sendVcodeBtn.setClickable(true);
        sendVcodeBtn.setBackgroundColor(getColor(R.color.color_light_blue));
        sendVcodeBtn.setText("获得验证码");
        timeClick = 120;
    }


    private void sendVcode() {

        try {

            String username = Constants.userName;
            String phone = Objects.requireNonNull(phoneTextView.getText()).toString();

            // The countdown starts and the number is saved before the request goes out; a later
            // error restores the button. Success posts nothing, so the countdown simply runs out.
            if (PhoneCheck.isPhoneValide(phone)) {
                holdSendVcodeBtn();

                PhoneCheck.saveLocalPhoneNumber(this, phone);
                PhoneCheck.bindPhoneVCode(username, phone, new PhoneCheck.BindVCodeCallBack() {

                    @Override
                    public void error(String msg) {
                        Message message = handler.obtainMessage(SHOW_MESSAGE);
                        message.obj = msg;
                        message.sendToTarget();

                        handler.sendEmptyMessage(RESET_TIMER);
                    }

                    @Override
                    public void sendVCodeSuccess() {

                    }
                });
            } else {
                ToastUtils.show("请输入有效手机号");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPhone() {

        try {

            String username = Constants.userName;
            String phone = Objects.requireNonNull(phoneTextView.getText()).toString();
            final String code = Objects.requireNonNull(vCodeTextView.getText()).toString();

            // Only the number is checked here; the code, even an empty one, is left for the server
            // to judge.
            if (PhoneCheck.isPhoneValide(phone)) {

                DialogUtil.instance().showLoadingDialog(PhoneBindActivity.this, R.string.loading);
                DialogUtil.instance().showDialog();


                PhoneCheck.saveLocalPhoneNumber(this, phone);
                // Success closes the loading dialog, shows a toast and finishes the screen. Error
                // shows the server message, then clears the code field and closes the dialog; both
                // messages go through the same queue, so they run in that order.
                PhoneCheck.bindPhone(username, phone, code, new PhoneCheck.BindCallBack() {
                    @Override
                    public void bindSuccess(String newJwt) {
                        handler.sendEmptyMessage(BIND_SUCCESS);
                    }

                    @Override
                    public void error(String msg) {
                        Message message = handler.obtainMessage(SHOW_MESSAGE);
                        message.obj = msg;
                        message.sendToTarget();

                        handler.sendEmptyMessage(BIND_ERROR);
                    }
                });
            } else {
                ToastUtils.show("请输入有效手机号");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class PhoneBindHandler extends StaticHandler<PhoneBindActivity> {
        public PhoneBindHandler(PhoneBindActivity activity) {
            super(activity);
        }

        @Override
        public void handle(final PhoneBindActivity activity, Message msg) {
            // Messages that arrive after the activity is destroyed, such as a late network reply
            // or a countdown tick, are dropped.
            if (activity.isDestroyed()) return;

            switch (msg.what) {
                case SHOW_MESSAGE:
                    String msgStr = (String) msg.obj;
                    ToastUtils.show(msgStr);
                    break;
                case SECOND_RESEND_TIMER:
                    // Lowers the count and reschedules while it is above zero; at zero the button
                    // is enabled again and timeClick goes back to 120.
                    if (activity.timeClick > 0) {
                        activity.timeClick--;
                        activity.holdSendVcodeBtn();
                    } else {
                        activity.resetSendVcodeBtn();
                    }
                    break;
                case RESET_TIMER:
                    activity.resetSendVcodeBtn();
                    break;
                case BIND_SUCCESS:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.result_buy_suc);
                    activity.finish();
                    break;
                case BIND_ERROR:
                    activity.vCodeTextView.setText("");
                    DialogUtil.dismissDialog();
                    break;
            }
        }
    }
}
