/*
 * Lets a user set a new custom security question and answer, sent together with a password. One
 * shared TextWatcher on the password, question and answer fields enables Done only while all three
 * are non-empty. A Done click then rejects a question or answer that RexUtils.isOnlySpace flags,
 * with a toast, and otherwise passes Constants.userName and the three texts to
 * ForgetPswPresenter.resetQuAn. initListener uses btnDone, which setViews assigns from initView,
 * so initView must run before initData.
 */
package com.pritevo.anycam.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.presenter.impl.ForgetPswPresenter;
import com.pritevo.anycam.utils.RexUtils;
import com.hjq.toast.ToastUtils;

public class ResetQuestionActivity extends AppActivity implements View.OnClickListener  {

    ForgetPswPresenter forgetPswPresenter;

    private TitleBarView titleBar;
    private EditText edtPwd;
    private EditText edtCtp;
    private EditText edtCta;
    private Button btnDone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_question;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.title_question);
        setViews();
    }

    @Override
    protected void initData() {
        initListener();
    }


    private void setViews() {
        edtPwd = findViewById(R.id.edt_pwd);
        edtCtp = findViewById(R.id.custom_the_question);
        edtCta = findViewById(R.id.custom_the_answer);
        btnDone = findViewById(R.id.done);

        // The watcher field is assigned when the instance is constructed, so it is already
        // non-null here even though it is declared further down.
        addTextWatcher(edtPwd, edtCtp, edtCta);

        forgetPswPresenter = new ForgetPswPresenter(this);
    }

    protected void initListener() {
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done) {
            String tQuesString = edtCtp.getText().toString();
            String tAnswString = edtCta.getText().toString();

            // TextUtils.isEmpty in the watcher counts a field holding only spaces as filled, so
            // that case is checked here; the password is not checked this way.
            if (RexUtils.isOnlySpace(tQuesString) || RexUtils.isOnlySpace(tAnswString)) {
                ToastUtils.show(R.string.err_result_param);
                return;
            }
            forgetPswPresenter.resetQuAn(Constants.userName, edtPwd.getText().toString(), edtCtp.getText().toString(), edtCta.getText().toString());
        }
    }


    TextWatcher watcher = new TextWatcher() {


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after an edit to any of the three fields and rechecks all of them, so clearing
            // any one field disables Done again.
            if (checkTextisEmpty(edtPwd, edtCtp, edtCta)) {
                btnDone.setEnabled(false);
            } else {
                btnDone.setEnabled(true);
            }
        }
    };

    private void addTextWatcher(EditText... editTextArray) {
        for (EditText e : editTextArray) {
            e.addTextChangedListener(watcher);
        }
    }

    /**
     * Stops at the first field with zero-length text and returns true; with no fields passed it
     * returns false.
     */
    private boolean checkTextisEmpty(EditText... editTextArray) {
        boolean isEmpty = false;
        for (EditText e : editTextArray) {
            if (TextUtils.isEmpty(e.getText().toString())) {
                isEmpty = true;
                return isEmpty;
            }
        }

        return isEmpty;
    }

}
