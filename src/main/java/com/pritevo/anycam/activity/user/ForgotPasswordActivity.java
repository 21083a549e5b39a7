/*
 * Runs a two-step password recovery screen. The first press of next sends the user name to
 * IForgetPswPresenter for the account's security question. The presenter answers through
 * onAcivityResult, which switches the screen to the answer step. The second press sends the name
 * and answer to get the password. On success, the user name goes into Constants.userName, the
 * returned password goes to ResetPswdActivity, and this screen finishes with RESULT_OK. The
 * getAnswer flag decides which request next sends.
 */
package com.pritevo.anycam.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.presenter.IForgetPswPresenter;
import com.pritevo.anycam.api.presenter.impl.ForgetPswPresenter;

public class ForgotPasswordActivity extends AppActivity implements View.OnClickListener, PresnenterCallBack {
	TitleBarView titleBar;
	private Button btnNext;
	public EditText userName;
	private View answerView;
	private EditText answer;
	private String resultString;
	private TextView tvQue;

	IForgetPswPresenter forgetPswPresenter;
	/**
	 * False for the question step and true for the answer step; only status 0 in onAcivityResult
	 * sets it.
	 */
	boolean getAnswer = false;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_forgotpassword;
	}

	@Override
	protected void initView() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle(getResources().getString(
				R.string.forgotpassword));

		userName = (EditText) this.findViewById(R.id.username);

		answer = (EditText) findViewById(R.id.edit_answer);
		answerView = findViewById(R.id.answer);
		tvQue = (TextView) findViewById(R.id.tv_question);
		forgetPswPresenter = new ForgetPswPresenter(this);
		btnNext = (Button) findViewById(R.id.next);
		userName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Whitespace-only input counts as empty, so "  " keeps next disabled.
				if(TextUtils.isEmpty(s.toString().trim())){
					btnNext.setEnabled(false);
				}else {
					btnNext.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void initData() {
		initListener();
	}

	protected void initListener() {
		this.findViewById(R.id.next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.next) {
			// In both steps the user name is read from the field, which stays readable after it is
			// hidden.
			if (!getAnswer) {
				forgetPswPresenter.getSecurityQu(userName.getText().toString(), this);
			} else {
				forgetPswPresenter.getPswfromAn(userName.getText().toString(), answer.getText().toString(), this);
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onAcivityResult(Object[] args) {
		// args[0] is unboxed as the status and args[1] is the text; status 0 carries the question
		// and status 1 the password, and any other status changes nothing.
		int nStatu = (int) args[0];
		resultString = (String) args[1];
		switch (nStatu) {
		case 0://获取安全问题
			getAnswer = true;
			userName.setVisibility(View.GONE);
			answerView.setVisibility(View.VISIBLE);
			tvQue.setText(resultString);
			// Next stays disabled until a non-blank answer is typed, so an empty answer cannot be
			// sent.
			btnNext.setEnabled(false);
			answer.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(TextUtils.isEmpty(s.toString().trim())){
						btnNext.setEnabled(false);
					}else {
						btnNext.setEnabled(true);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			break;
		case 1: // 获取密码成功
			Intent intent = new Intent(this, ResetPswdActivity.class);
			Constants.userName = userName.getText().toString();
			// The recovered password travels as the "old_psw" extra for the reset screen.
			intent.putExtra("old_psw", resultString);
			startActivity(intent);
			// The login screen checks for RESULT_OK and clears its name and password fields.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

}
