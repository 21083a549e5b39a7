/*
 * Runs a two-step password reset by phone. First the user enters a number and asks for a
 * verification code; then they type the code, and a match against the code the server returned
 * swaps the screen to two password fields, which are sent to PhoneCheck.resetPassword. Network
 * callbacks and a one-second resend countdown post messages to a PhoneHandler, which does the UI
 * work on the activity and drops messages once it is destroyed. needCheckVCode and
 * needResetAccount carry the server's reply from the code request into the later check and reset,
 * so Next cannot pass until a code request has succeeded.
 */
package com.pritevo.anycam.activity.user;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.api.network.PhoneCheck;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

public class PhoneResetPasswordActivity extends AppActivity implements View.OnClickListener{

	/**
	 * Seconds left before the send-code button is enabled again. Each SECOND_RESEND_TIMER message
	 * lowers it by one, and resetSendVcodeBtn puts it back to 120.
	 */
	private int timeClick = 120;
	
	/**
	 * Values of Message.what that PhoneHandler.handle switches on.
	 */
	private static final int SECOND_RESEND_TIMER = 7;
	private static final int SHOW_MESSAGE = 8;
	private static final int DISMISS_PROGRESS_DIALOG = 9;
	private static final int SHOW_ERROR = 10;
	private static final int RETURN_LAST = 11;
	
	/**
	 * Filled by the RegisterVcode success callback. checkVCode compares the typed code against
	 * needCheckVCode, and resetPassword sends both fields. While needCheckVCode is still empty no
	 * code can match, because empty input is rejected and any other input differs.
	 */
	private String needCheckVCode = "";
	private String needResetAccount = "";
	
	private  View container_text_input;
	private  View container_password_input;
	
	private PhoneHandler handler;

	private MaterialEditText phoneText;
	private MaterialEditText vCodeText;
	private MaterialEditText fristPasswordText;
	private MaterialEditText nextPasswordText;
	
	private Button sendVcodeBtn;
	private Button nextBtn;
	private Button okBtn;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_phone_reset_password;
	}

	@Override
	protected void initView() {

		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle("重置密码");
		
		 container_text_input = findViewById(R.id.container_text_input);
		 container_password_input = findViewById(R.id.container_password_input);
		 
		 phoneText = (MaterialEditText) findViewById(R.id.edit_text_phone);
		 vCodeText = (MaterialEditText) findViewById(R.id.edit_text_vcode);

		sendVcodeBtn = (Button)findViewById(R.id.btn_send_vcode);
		nextBtn = (Button)findViewById(R.id.btn_next);

		sendVcodeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		
		fristPasswordText = (MaterialEditText) findViewById(R.id.edit_text_frist_password);
		nextPasswordText  = (MaterialEditText) findViewById(R.id.edit_text_next_password);

		okBtn = (Button)findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(this);

		// Prefills the number that sendVCode stored on the last request.
		String nowPhone = PhoneCheck.getLocalPhoneNumber(this);
		
		phoneText.setText(nowPhone);
		
		// holdSendVcodeBtn and the network callbacks all post to this handler.
		handler = new PhoneHandler(this);
	}


    /**
     * Shows the remaining seconds on a disabled grey button and schedules the next tick one second
     * later. Each tick lowers timeClick and calls this method again. Starting from 120, the button
     * shows 120, 119 … 0, and the tick after 0 calls resetSendVcodeBtn, about 121 seconds in all.
     */
    private void holdSendVcodeBtn(){
    	String t = String.format(getString(R.string.phone_login_time), timeClick);
    	sendVcodeBtn.setClickable(false);
    	sendVcodeBtn.setBackgroundColor(getColor(R.color.line_gray));
    	sendVcodeBtn.setText(t);
    	handler.sendEmptyMessageDelayed(SECOND_RESEND_TIMER, 1000);
    }

    /**
     * Restoring timeClick here makes the next request start a fresh 120-second wait.
     */
    private void resetSendVcodeBtn(){
    	sendVcodeBtn.setClickable(true);
    	sendVcodeBtn.setBackgroundColor(getColor(R.color.color_light_blue));
    	sendVcodeBtn.setText("获得验证码");
    	timeClick = 120;
    }
    
    /**
     * The countdown starts before the request is sent, so further taps are blocked while it is in
     * flight; it keeps running even if the request fails. Success only stores the code and
     * account, and failure routes the error text through the handler to be toasted.
     */
    private void sendVCode(){

    	try {
			String phone = Objects.requireNonNull(phoneText.getText()).toString();

			if(!PhoneCheck.isPhoneValide(phone)){
				ToastUtils.show("请输入有效手机号");
				return;
			}

			holdSendVcodeBtn();

			PhoneCheck.saveLocalPhoneNumber(this, phone);
			
			PhoneCheck.RegisterVcode(phone, new PhoneCheck.RegisterCallBack() {

				@Override
				public void checkSuccess(String vcode, String account) {

					needCheckVCode =vcode;
					needResetAccount = account;
					return;
				}
				@Override
				public void checkFail(String code,String error) {
					Message msg = handler.obtainMessage(SHOW_MESSAGE);
					msg.obj = error;
					msg.sendToTarget();
					
				}
			},true);

    	}catch (Exception e){
    		e.printStackTrace();
    		return;
    	}

    }
    
    /**
     * The check is local and ignores case. A match only moves on to the password step through
     * setHide(true); nothing is sent to the server here.
     */
    private void checkVCode(){
    	
    	String inputVCode = Objects.requireNonNull(vCodeText.getText()).toString();
    	
    	if( inputVCode.isEmpty() || !inputVCode.equalsIgnoreCase(needCheckVCode)){
    		ToastUtils.show("验证码有误");
    		return;
    	}
    	setHide(true);
    }
    
    /**
     * true hides the phone and code step and shows the password step; false does the reverse and
     * clears the code field, so the code has to be typed again.
     */
    private void setHide(boolean isHide){
    			
		 container_text_input.setVisibility(isHide?View.GONE:View.VISIBLE);
		 nextBtn.setVisibility(isHide?View.GONE:View.VISIBLE);
		 
		 container_password_input.setVisibility(isHide?View.VISIBLE:View.GONE);
		 okBtn.setVisibility(isHide?View.VISIBLE:View.GONE);
		 
		 if(!isHide){
		 	vCodeText.setText("");
		 }
		 
    }
    
    /**
     * Accepts 8 to 20 characters that include at least one digit, one lowercase and one uppercase
     * letter. For example, "Abc12345" passes, "abc12345" fails for lack of an uppercase letter,
     * and "Abc_1234" fails the regex.
     */
    public static boolean isContainAll(String password) {
		/*1.密码要求是8-20位。
        2.密码要求必须包含大写字母,小写字母和数字*/
    	if(password.length() < 8){
			return false;
		}
    	if(password.length() > 20){
    		return false;
    	}
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		boolean isLowerCase = false;//定义一个boolean值，用来表示是否包含小写字母
		boolean isUpperCase = false;//定义一个boolean值，用来表示是否包含大写字母
		for (int i = 0; i < password.length(); i++) {//循环遍历字符串
			if (Character.isDigit(password.charAt(i))) {//用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;
			} else if (Character.isLowerCase(password.charAt(i))) {//用char包装类中的判断小写字母的方法判断每一个字符
				isLowerCase = true;
			} else if (Character.isUpperCase(password.charAt(i))) {//用char包装类中的判断大写字母的方法判断每一个字符
				isUpperCase = true;
			}
		}
		// Character.isDigit and the case checks also accept non-ASCII letters and digits, so this
		// regex is what limits the password to ASCII letters and digits.
		String regex = "^[a-zA-Z0-9]+$";
		boolean isRight = isDigit && isLowerCase && isUpperCase && password.matches(regex);
		ULog.d("-- customLog --", " GetVerifyCodeActivity  isContainAll isDigit = " + isRight);
		return isRight;
	}
	
    /**
     * Checks run in order: the two entries must match, the password must not be one
     * EasyPasswordFilter rejects, and it must be at least 6 characters. Then the progress dialog
     * opens and the reset is sent with the account and code saved by sendVCode.
     */
    private  void resetPassword(){
    	
    	String fristPassword = Objects.requireNonNull(fristPasswordText.getText()).toString();
    	String nextPassowrd  = Objects.requireNonNull(nextPasswordText.getText()).toString();
    	
    	if(!fristPassword.equals(nextPassowrd)){
			ToastUtils.show(getString(R.string.pswd_notsame));
    		return;
    	}
    	
    	if(EasyPasswordFilter.isEasyPassword(fristPassword)){
    		ToastUtils.show("您输入的密码过于简单,请换一个密码试试");
    		return;
    	}
    	
    	if(fristPassword.length()< 6){
    		ToastUtils.show("您输入的密码太短，请换一个密码试试");
    		return;
    	}

    	DialogUtil.instance().showDialog();
    	
    	PhoneCheck.resetPassword(needResetAccount, fristPassword, needCheckVCode, new PhoneCheck.ResetPasswordCallBack() {

			@Override 
			public void resetSuccess() {
				Message reese_pass_word_ok_msg =  handler.obtainMessage(SHOW_MESSAGE);
				reese_pass_word_ok_msg.obj = "重置成功";
				reese_pass_word_ok_msg.sendToTarget();
				handler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
			}

			@Override
			public void resetFail(String resultCode, String error) {

				String showError = error;
				// Result code "406" gets its own message, about not reusing the old password;
				// every other failure shows the server's error text.
				if(resultCode.equalsIgnoreCase("406")){
					showError = "不能设置为旧密码，请重新换一个新密码试试";
				}

				Message tip_failure_msg = handler.obtainMessage(SHOW_MESSAGE);
				tip_failure_msg.obj = showError;
				tip_failure_msg.sendToTarget();
				// RETURN_LAST closes the dialog and sends the user back to the code step with the
				// code field cleared.
				handler.sendEmptyMessage(RETURN_LAST);
				
			}
		});
    	
    }

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {

		if(v.getId() == R.id.btn_send_vcode){
			sendVCode();
		}else if(v.getId() == R.id.btn_next){
			checkVCode();
		}else if(v.getId() == R.id.btn_ok){
			resetPassword();
		}
		
	}
	
	/**
	 * Bound to the activity through StaticHandler, which hands it to handle. Countdown ticks and
	 * every network result come through here.
	 */
	private static class PhoneHandler extends StaticHandler<PhoneResetPasswordActivity>{

		public PhoneHandler(PhoneResetPasswordActivity obj) {
			super(obj);
		}

		@Override
		public void handle(PhoneResetPasswordActivity obj, Message msg) {
			
			// Clears any queued tick before the destroyed check, so a destroyed activity stops the
			// countdown chain because no new tick gets posted.
			if(msg.what == SECOND_RESEND_TIMER){
				obj.handler.removeMessages(SECOND_RESEND_TIMER);
			}
			
			if(obj.isDestroyed()){
				return;
			}

			switch (msg.what) {
			case SECOND_RESEND_TIMER:
				if(obj.timeClick > 0){
					obj.timeClick --;
					obj.holdSendVcodeBtn();
				}else{
					obj.resetSendVcodeBtn();	
				}
				break;
			case SHOW_MESSAGE:
				
				ToastUtils.show((String)msg.obj);
				break;
			// Posted only after a successful reset, so the screen closes once the dialog is gone.
			case DISMISS_PROGRESS_DIALOG:
				DialogUtil.dismissDialog();
				obj.finish();
				break;
			// Toasts the text and shows the phone and code step again, like setHide(false), but
			// leaves the code field's text in place.
			case SHOW_ERROR:
				ToastUtils.show((String)msg.obj);
				obj.container_text_input.setVisibility(View.VISIBLE);
				obj.nextBtn.setVisibility(View.VISIBLE);
				obj.container_password_input.setVisibility(View.GONE);
				obj.okBtn.setVisibility(View.GONE);
				break;
			case RETURN_LAST:
				DialogUtil.dismissDialog();
				obj.setHide(false);
				break;
			default:
				break;
			}

		}

		
		
	};
}
