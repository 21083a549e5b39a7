/*
 * Deletes the user's account on the server and then logs out locally. The screen first shows a
 * tip; confirm swaps it for the form, where radio buttons set style. deleteUser checks the typed
 * name against the last saved user, posts the request and turns the reply's "re" code into a
 * MyHandler message. MyHandler always dismisses the loading dialog. On success it calls loginOut,
 * which clears the stored and global login state and the device table and ends in a dialog that
 * restarts at login.
 */
package com.pritevo.anycam.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.api.app.login.yunyis.com.ResolutionHandler;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.RegisterDeviceNotifcation;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.UserInfo;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteUserActivity extends AppActivity {
    private MyHandler myHandler;
    /**
     * Account type sent to the server: 1 account, 2 wechat, 3 phone; it starts at 2, the same as
     * choosing wechat.
     */
    private int style = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_user;
    }

    @Override
    protected void initView() {
        TitleBarView titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.string_delete_user);

        findViewById(R.id.delete_user).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        ((RadioButton) findViewById(R.id.wechat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style = 2;
            }
        });
        ((RadioButton) findViewById(R.id.phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style = 3;
            }
        });
        ((RadioButton) findViewById(R.id.account)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style = 1;
            }
        });

    }

    @Override
    protected void initData() {
        // deleteUser's callbacks post to myHandler, so this must have run before the delete button
        // is used.
        myHandler = new MyHandler(this);
    }

    private void deleteUser() {
        String newname = ((MaterialEditText) findViewById(R.id.username)).getText().toString();
        if (TextUtils.isEmpty(newname)) {
            ToastUtils.show(R.string.error_name_null);
            return;
        }
        // The saved user list holds the name at index 0 and the password at index 1.
        ArrayList info = UserInfo.getLastUser(this);
        if (info == null) {
            ToastUtils.show(R.string.string_account_info_error);
            return;
        }
        String oldName = (String) info.get(0);
        String oldPwd = (String) info.get(1);

        // For phone (style 3), it is enough that the saved name contains the input: with saved
        // name u12345, typing 12345 passes. For styles 1 and 2 the input must equal the saved
        // name. Style 3 with non-contained input fails at the equals check or at the style check.
        if (oldName.contains(newname) && style == 3) {
            // 手机号登录只需包含输入内容
        } else if (!oldName.equals(newname)) {
            ToastUtils.show(R.string.string_account_not_checked);
            return;
        } else if (!(style == 1 || style == 2)) {
            ToastUtils.show(R.string.string_account_not_checked);
            return;
        }

        // Every path below ends in a myHandler message, and that message closes this dialog.
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);


        // The request carries the typed name together with the saved password, not a newly typed
        // one.
        String requestJson = JsonGenerator.getInstance().deleteUser(newname, oldPwd, style);

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), requestJson);
        PostRequest post = EasyHttp.post(this).handler(new ResolutionHandler())
                .server("https://user-api.example/")
                .api("Userdel.php")
                .body(body);
        post.request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String re = jsonObject.getString("re");

                    // "re" 1 means deleted; 2, 3 and 4 are passed on as failure codes, and any
                    // other value counts as 3.
                    if (re.equalsIgnoreCase("1")) {
                        myHandler.sendEmptyMessage(MyHandler.DELETE_SUCCESS);
                    } else if (re.equalsIgnoreCase("2")) {
                        myHandler.sendMessage(myHandler.obtainMessage(MyHandler.DELETE_NET_FAIL, 2));
                    } else if (re.equalsIgnoreCase("3")) {
                        myHandler.sendMessage(myHandler.obtainMessage(MyHandler.DELETE_NET_FAIL, 3));
                    } else if (re.equalsIgnoreCase("4")) {
                        myHandler.sendMessage(myHandler.obtainMessage(MyHandler.DELETE_NET_FAIL, 4));
                    } else {
                        myHandler.sendMessage(myHandler.obtainMessage(MyHandler.DELETE_NET_FAIL, 3));
                    }


                } catch (JSONException e) {
                    // A reply without a readable "re" field is reported as code 3, the same as an
                    // unchecked account.
                    e.printStackTrace();
                    myHandler.sendMessage(myHandler.obtainMessage(MyHandler.DELETE_NET_FAIL, 3));
                }
            }

            @Override
            public void onFail(Exception e) {
                // A transport failure is reported as code 2, the network message.
                myHandler.sendMessage(myHandler.obtainMessage(MyHandler.DELETE_NET_FAIL, 2));
            }
        });


    }

    public void loginOut() {
        // isFirstIn is set back to true, so the app later behaves as on a first start.
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putBoolean("isFirstIn", true);
        //提交修改
        editor.commit();

        //清除一些全局变量
        String UserName = Constants.userName;
        Constants.userName = null;
        Constants.passWord = null;
        Constants.HasLogin = false;
        UserInfo.saveLoginState(false, GlnkApplication.getApp());
        final Intent loginIntent = new Intent();
        loginIntent.setClass(this, LoginActivity.class);
        // NEW_TASK lets login start in a fresh task, because the process is ended right after the
        // start.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Constants.userName = "";
        UserInfo.saveLastUser("","",GlnkApplication.getApp());
        try {
            // All stored DeviceInfo rows are removed; any error is only printed, so the logout
            // still goes on.
            DbUtils db = DbUtils.create(GlnkApplication.getApp(),
                    GlnkApplication.upgradeListener);
            db.deleteAll(DeviceInfo.class);
            db.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
        Constants.clearFuntionInfo();
        RegisterDeviceNotifcation.getInstance().loginOut(UserName);

        final AlertDialog.Builder dlg_logout = new AlertDialog.Builder(
                this);
        dlg_logout.setMessage(getString(R.string.string_delete_user_then));
        // Not cancelable, so the only way out is the yes button, which starts login and then ends
        // the process with System.exit(0).
        dlg_logout.setCancelable(false);
        dlg_logout.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.d("DeleteUserActivity", "exit 0");
                        startActivity(loginIntent);
                        System.exit(0);
                    }

                });
        dlg_logout.show();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.delete_user) {
            deleteUser();
        } else if (id == R.id.confirm) {
            findViewById(R.id.tipContainer).setVisibility(View.GONE);
            findViewById(R.id.userContainer).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the activity, or null, in handle, and runs on the thread that created the handler.
     */
    public static class MyHandler extends StaticHandler<DeleteUserActivity> {
        public static final int DELETE_SUCCESS = 1;
        public static final int DELETE_NET_FAIL = 2;

        public MyHandler(DeleteUserActivity context) {
            super(context);
        }

        @Override
        public void handle(DeleteUserActivity context, Message msg) {
            // Messages for a missing or destroyed activity are dropped before the dialog is
            // touched.
            if (context == null || context.isDestroyed()) return;
            DialogUtil.dismissDialog();
            switch (msg.what) {
                case DELETE_SUCCESS:
                    context.loginOut();
                    break;
                case DELETE_NET_FAIL:
                    // msg.obj is the boxed failure code: 2 network error, 3 account not verified,
                    // 4 account not found; other codes show nothing.
                    if (((int) msg.obj) == 2) {
                        ToastUtils.show(R.string.string_account_net_work);
                    } else if (((int) msg.obj) == 3) {
                        ToastUtils.show(R.string.string_account_not_checked);
                    } else if (((int) msg.obj) == 4) {//请检查账号是否正确
                        ToastUtils.show(R.string.string_account_not_exist);
                    }
                    break;
            }

        }
    }
}
