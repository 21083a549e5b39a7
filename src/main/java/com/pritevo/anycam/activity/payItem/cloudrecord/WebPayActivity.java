/*
 * Shows a device's payment web page in a WebView and links it to native code. The start URL
 * carries an RC4_Base64-encoded JSON of the user name, a time token and the device number. After
 * certain pages finish loading, MyWebClient injects javascript: URLs that call the six registered
 * JavaScript interfaces, and these decide whether a purchase goes on to WechatPayActivity2. When
 * that activity returns success, the app either reads and rewrites the device's alarm-action
 * settings or asks the device to restart, over a GlnkChannel. The channel listener reports back by
 * posting message codes to the handler, and connected_mod must be set before each connectTo so the
 * listener builds the matching request and parses the matching reply.
 */
package com.pritevo.anycam.activity.payItem.cloudrecord;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TestSplit;
import com.pritevo.anycam.activity.settings.AlarmAction.Alarm_Action;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator_setting;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.neye3ctwo.wxapi.WechatPayActivity2;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.stripe.example.dialog.ErrorDialogFragment;
import com.stripe.example.dialog.PwdInputFragmentDialog;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPayActivity extends AppActivity {
    private static final String TAG = WebPayActivity.class.getSimpleName();
    private WebView webView;
    private String gid;
    /**
     * Timeout in milliseconds (50 s) for the GETDATATIME message that connectTo and
     * deviceToRestart post before each device operation.
     */
    private static final int TIMEDELAY = 50000;
    /**
     * This handler is created while the activity is being built on the main thread, so it uses the
     * main looper and every case below runs on the UI thread, even when the message was posted
     * from the channel listener or a worker thread.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A delayed timeout can still arrive after the activity is gone. Dropping it here
            // keeps dialogs from being built for a destroyed window.
            if (isDestroyed())return;
            switch (msg.what) {
                // The device's alarm action was read. It is kept in the field and written back at
                // once through postData, which makes the flow GET, then SET, then the
                // RETURNDATASTATES dialog, then restart.
                case GETDATASTATES:
                    DialogUtil.dismissDialog();
                    // Cancels the pending timeout from connectTo so it cannot later fire the
                    // failure dialog over a step that already succeeded. postData then posts a
                    // fresh timeout for the next step.
                    handler.removeMessages(GETDATATIME);
                    Alarm_Action alarmAction= (Alarm_Action) msg.obj;
                    WebPayActivity.this.alarmAction=alarmAction;
                    postData();
                    break;
                case RETURNDATASTATES:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    // Releases the current channel before the dialog. Confirming the dialog calls
                    // deviceToRestart, which opens a new channel.
                    stop();
                    final String string2 = getString(R.string.CloudMotionResetSuccess);

                    DialogAllCueUtils.onSureListener listener3=new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            deviceToRestart();
                            dialog.dismiss();
                        }
                    };
                    DialogAllCueUtils  dialogAllCueUtils3=new DialogAllCueUtils(WebPayActivity.this,string2,listener3);
                    dialogAllCueUtils3.setContentTextCenter();
                    dialogAllCueUtils3.setCancelable(false);
                    dialogAllCueUtils3.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils3.showDialog();
                    break;
                // A timeout and an explicit failure are treated the same way: clear the timeout,
                // drop the loading dialog, close the channel, and show the mode-specific failure
                // dialog.
                case GETDATATIME:
                case FAIL:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    stop();
                    showFail();
                    break;
                // Posted by onIOCtrl when the restart reply arrives. The channel is closed here,
                // and isRestart is already set so the disconnect that follows is ignored.
                case RESTART_SUC:
                    DialogUtil.dismissDialog();
                    handler.removeMessages(GETDATATIME);
                    showToast(R.string.restarting);
                    stop();
                    break;
                case BUY_FAIL:
                     showBuyFail();
                    break;
                // Codes 20 and 21 come only from onDisconnected: 20 when the error is -20 or 2,
                // and 21 for every other error. Both show a combined message and end the activity
                // on confirm.
                case 20:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    //显示错误
                    String string1 = getString(R.string.user_pswd_wrong)+","+getString(R.string.CloudMotionResetFailed2);
                    DialogAllCueUtils.onSureListener listener2=new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            WebPayActivity.this.finish();
                            dialog.dismiss();
                        }
                    };
                    DialogAllCueUtils  dialogAllCueUtils2=new DialogAllCueUtils(WebPayActivity.this,string1,listener2);
                    dialogAllCueUtils2.setContentTextCenter();
                    dialogAllCueUtils2.setCancelable(false);
                    dialogAllCueUtils2.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils2.showDialog();
                    break;
                case 21:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    //显示错误
                    String string3 = getString(R.string.status_zero)+","+getString(R.string.CloudMotionResetFailed2);
                    DialogAllCueUtils.onSureListener listener4=new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            WebPayActivity.this.finish();
                            dialog.dismiss();
                        }
                    };
                    DialogAllCueUtils  dialogAllCueUtils4=new DialogAllCueUtils(WebPayActivity.this,string3,listener4);
                    dialogAllCueUtils4.setContentTextCenter();
                    dialogAllCueUtils4.setCancelable(false);
                    dialogAllCueUtils4.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils4.showDialog();
                    break;

            }
        }
    };
    /**
     * Start URL (base, payUrl, then the encoded JSON). It is built once in setViews and reloaded
     * as the home page by back navigation, by payment cancel and by the payment-host redirect
     * rule.
     */
    private StringBuffer Urlsb;
    private RC4_Base64_encode_decode encode_decode;
    /**
     * Last URL that finished loading, set in onPageFinished. It stays null until the first page
     * completes, which makes back navigation simply finish the activity.
     */
    private String url;
    /**
     * Path fragment that marks the start page. Back handling checks loaded URLs for it, and
     * setViews appends it to the base URL.
     */
    private String payUrl="/sto_index_2.php?c=";
    /**
     * Set when the restart reply arrives, so onDisconnected does not report the disconnect that
     * follows as an error.
     */
    private  boolean isRestart;
    /**
     * False once a page from the mobile payment host has finished loading, and true again after
     * the start page loads. shouldOverrideUrlLoading reads it to decide whether a new request to
     * that host is sent back to the start page.
     */
    private  boolean isCanBackAlipay=true;
    private DeviceInfo deviceInfo;
    private static final int GETDATASTATES=0;
    private static final int RETURNDATASTATES=1;
    private static final int GETDATATIME=2;
    private static final int FAIL=4;
    private static final int RESTART_SUC=5;
    private static final int BUY_FAIL=11;//购买失败

    private static final String MOD_ALARM_ACTION_GET = "get_alarm_action";
    private static final String MOD_ALARM_ACTION_SET = "set_alarm_action";
    private static final String MOD_DEVICE_RESTART = "device_restart";

    private Alarm_Action alarmAction;
    private GlnkChannel channel;

    /**
     * Which device operation the open channel is for. The listener's onAuthorized, onIOCtrl and
     * onIOCtrlByManu all switch on it, and showFail uses it to choose its message.
     */
    private String connected_mod =MOD_ALARM_ACTION_GET;
    /**
     * Safe to call repeatedly: the null check and the reset to null mean a second call does
     * nothing. connectTo calls it first so only one channel is open at a time.
     */
    private void stop() {
        if (channel != null) {
            channel.stop();
            channel.release();
            channel = null;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_actvity;
    }

    @Override
    protected void initView() {
        // The device number comes from the "gid" extra. The device record comes from the "device"
        // parcel, or from the shared server list when that parcel is missing.
        gid=getIntent().getExtras().getString("gid");
        deviceInfo=getIntent().getParcelableExtra("device");
        if(deviceInfo==null){
           deviceInfo= getDeviceInfoByGid(gid);
        }
        setViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Scans the running processes for the current pid and returns its name. It returns null for a
     * null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (null == context) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
    /**
     * Builds the start URL. For example, {"ua":user,"wtoken":token,"devno":gid} is encoded and
     * appended right after "?c=". If a JSON put fails, finish() is requested, but the rest of the
     * method still runs.
     */
    private void setViews() {
        Urlsb = new StringBuffer();
        String url = "http://4g.payhost.example"+payUrl;
        Urlsb.append(url);
        JSONObject object=new JSONObject();
        try {
            object.put("ua",Constants.userName);
            object.put("wtoken", TestSplit.getTimeinchina());
            object.put("devno", gid);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
        encode_decode =new RC4_Base64_encode_decode();
        String show=encode_decode.encode(object.toString());
        Urlsb.append(show);


        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on, because every native callback is reached by injecting javascript:
        // URLs that call the interfaces registered below.
        webSettings.setJavaScriptEnabled(true);

        // These bridge names must match the window.local_obj... calls that MyWebClient and
        // InJavaScriptLocalObj4 inject.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.addJavascriptInterface(new InJavaScriptLocalObj2(), "local_obj2");
        webView.addJavascriptInterface(new InJavaScriptLocalObj3(), "local_obj3");
        webView.addJavascriptInterface(new InJavaScriptLocalObj4(), "local_obj4");
        webView.addJavascriptInterface(new InJavaScriptLocalObj5(), "local_obj5");
        webView.addJavascriptInterface(new InJavaScriptLocalObj6(), "local_obj6");
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebar);
        titleBarView.setTitle(R.string.pay_title);
        webView.loadUrl(Urlsb.toString());
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // The left title button does the same as the back key. On the start page, or before any
        // page has loaded, it closes the activity. On any other page it reloads the start URL
        // instead of going back through history.
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                if(WebPayActivity.this.url!=null){
                    if(WebPayActivity.this.url.contains(payUrl)){
                        WebPayActivity.this.finish();
                    }else{
                        webView.loadUrl(Urlsb.toString());
                    }
                }else {
                    WebPayActivity.this.finish();
                }
            }
            @Override
            public void ClickRight() {

            }
        });

    }
    /**
     * Only the back key's ACTION_DOWN is consumed, with the same rule as the title bar. Other keys
     * and actions go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if(url!=null){
                    if(url.contains(payUrl)){
                        WebPayActivity.this.finish();
                    }else{
                        webView.loadUrl(Urlsb.toString());
                    }
                }else {
                    WebPayActivity.this.finish();
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loading before destroying the WebView so no pending load runs against a destroyed
        // view.
        webView.stopLoading();
        webView.destroy();
    }

    /**
     * Called from the page (through InJavaScriptLocalObj4 when payrid is "2") with the encoded
     * 'response' text. Like all JavascriptInterface methods it runs on a WebView bridge thread,
     * not the UI thread, so the dialog path is posted to the UI thread. For non-4G devices,
     * buyCloud is called directly on the bridge thread.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            String result=encode_decode.decode(html);
            ULog.d(TAG, " showSource result = " + result);
            com.pritevo.anycam.api.bean.DevFunInfo funtion = Constants.getFuntionforDeviceno(gid);       //根据id得到对应的功能支持
            //4G
            if (Constants.is4Gdevice(funtion,gid)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCloudConfirmDialog(result);
                    }
                });
            }
            else{
                buyCloud(result);
            }
            Log.d("html=", result);
        }
    }
    /**
     * Handles every payrid other than "2". It decodes the response, reads the "wxre" URL and loads
     * it on the UI thread. org.json optString returns an empty string for a missing key, so a
     * missing "wxre" ends at the length check with the network_fail dialog.
     */
    final class InJavaScriptLocalObj2 {
        @JavascriptInterface
        public void showSource(String html) {
            String result=encode_decode.decode(html);
                    try {
                        JSONObject object=new JSONObject(result);
                        String wxre=object.optString("wxre");
                        ULog.i(TAG,"paypay is "+wxre);
                        if (wxre == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog(getString(R.string.network_fail));
                                }
                            });

                            return;
                        }

                        if (wxre.trim().length() < 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog(getString(R.string.network_fail));
                                }
                            });

                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(wxre);
                            }
                        });

                } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Receives the text of the page's 'message' element, injected after a failed return to the
     * pay_3 page, and shows it as the payment result dialog.
     */
    final class InJavaScriptLocalObj3 {
        @JavascriptInterface
        public void showSource(String html) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(html);
                }
            });

        }
    }
    /**
     * Dispatches on the 'payrid' element's text: "2" pulls the 'response' text into local_obj, and
     * anything else sends it to local_obj2. The hop to the UI thread is needed because
     * WebView.loadUrl must be called there.
     */
    final class InJavaScriptLocalObj4 {
        @JavascriptInterface
        public void showSource(String html) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(html.equals("2")){
                        webView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('response').innerText);");
                    }else{
                        webView.loadUrl("javascript:window.local_obj2.showSource(document.getElementById('response').innerText);");
                    }
                }
            });
        }
    }
    /**
     * Set from the page's 'isMotion' element ("1" means true). onActivityResult reads it to choose
     * between the alarm-settings path and a direct restart.
     */
    boolean  isMotion;
    final class InJavaScriptLocalObj5 {
        @JavascriptInterface
        public void showSource(String html) {

            isMotion=html.equals("1");
        }
    }
    /**
     * Reads the 'res' element of the return page. Any text containing "1" counts as success and
     * reuses the RETURNDATASTATES dialog, which leads to a device restart. Any other text shows
     * the purchase-failed dialog.
     */
    final class InJavaScriptLocalObj6 {
        @JavascriptInterface
        public void showSource(String html) {

            ULog.i(TAG,"找到值 "+html);
            if(html.contains("1")){
                handler.sendEmptyMessage(RETURNDATASTATES);
            }else{
                handler.sendEmptyMessage(BUY_FAIL);
            }
        }
    }
    class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Recorded for back navigation, which treats a URL containing payUrl as the start
            // page.
            WebPayActivity.this.url=url;
            ULog.i(TAG, "onPageFinised " + url);
            if (url.contains("paypal_pay.php?success=")) {
                // read the value that follows "success="
                int xz = url.indexOf("paypal_pay.php?success=") + "paypal_pay.php?success=".length();
                String message = url.substring(xz, Math.min(xz + 4, url.length()));

                // result_status entries are chosen by position: index 1 when the value contains
                // "true", and index 2 otherwise.
                final String[] results = getResources().getStringArray(R.array.result_status);
                if (message.contains("true")) {
                    showErrorDialog(results[1]);
                } else {
                    showErrorDialog(results[2]);
                }
            } else if (url.contains("pay_3.php?success=")) {

                final String[] results = getResources().getStringArray(R.array.result_status);
                int xz = url.indexOf("pay_3.php?success=") + "pay_3.php?success=".length();
                String message1 = url.substring(xz, Math.min(xz + 4, url.length()));
                if (message1.contains("true")) {
                    showErrorDialog(results[1]);
                } else {
                    // On failure the page's own 'message' text is shown through local_obj3,
                    // instead of a fixed entry from result_status.
                    view.loadUrl("javascript:window.local_obj3.showSource(document.getElementById('message').innerText);");
                }

            } else if(url.contains("pay_3.php?c=")){
                // Injects the isMotion read before the payrid dispatch, so the flag is requested
                // before the path that can start the purchase.
                view.loadUrl("javascript:window.local_obj5.showSource(document.getElementById('isMotion').innerText);");
                view.loadUrl("javascript:window.local_obj4.showSource(document.getElementById('payrid').innerText);");
            }else if(url.contains("AliPayReturn.php")){
                view.loadUrl("javascript:window.local_obj6.showSource(document.getElementById('res').innerText);");
            }else if(url.contains("mclient.alipay.com")){
               // Records that the mobile payment host page has loaded, so a later request to that
               // host is sent back to the start page.
               isCanBackAlipay=false;
            }else if(url.contains("sto_index_2.php")){
              isCanBackAlipay=true;
            }
            super.onPageFinished(view, url);
        }

        /**
         * override the shouldOverrideUrlLoading method
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true at the end means the WebView never loads a URL by itself, so each
            // branch loads it explicitly. The external app scheme is opened by an ACTION_VIEW
            // intent only when some activity resolves it; otherwise nothing happens.
            if(url.contains("alipays://platformapi/startApp")){
                boolean installed = checkAliPayInstalled();
                if(installed){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent); // 这里是拉起支付宝的代码

                }

            }else if(url.contains("mclient.alipay.com")){
               // Once a page from the payment host has finished loading, another request to that
               // host reloads the start URL instead.
               if(!isCanBackAlipay){
                   webView.loadUrl(Urlsb.toString());
               }else {
                   view.loadUrl(url);
               }
            } else{
                view.loadUrl(url);
            }
            return true;
        }
    }
    /**
     * Resolves an ACTION_VIEW intent for the payment app scheme. A non-null component means some
     * installed activity can handle it.
     */
    private boolean checkAliPayInstalled() {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }
    /**
     * For 4G devices, buyCloud runs only after the user enters the expected code in the input
     * fragment. A wrong code shows a toast and leaves the dialog open. Cancel does nothing.
     */
    private void showCloudConfirmDialog(String result) {

        final PwdInputFragmentDialog inputFragment = PwdInputFragmentDialog.newInstance(getResources().getString(R.string.string_4g_enable_cloud_server_title),getResources().getString(R.string.string_4g_enable_cloud_server));
        inputFragment.show(getSupportFragmentManager(), "cloud");
        inputFragment.setOnClickCallback(new PwdInputFragmentDialog.OnClickCallback() {
            @Override
            public void onSureClick(String pwd) {
                if("112233".equals(pwd)) {
                    inputFragment.dismiss();

                    buyCloud(result);
                }else {
                    ToastUtils.show(R.string.psw_error);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }
    /**
     * Reads "re" from the decoded JSON. "1" starts WechatPayActivity2 with request code 0, passing
     * gid and the whole JSON. "-1" shows results[0], and any other number is used as the index, so
     * "3" shows results[3]. Empty "re" shows network_fail.
     */
    private void buyCloud(String  html) {
        try {
            JSONObject jsonObject=new JSONObject(html);
            String re=jsonObject.optString("re");

            if (re == null) {
                showErrorDialog(getString(R.string.network_fail));


                return;
            }

            if (re.trim().length() < 1) {
                showErrorDialog(getString(R.string.network_fail));

                return;
            }
            if (!re.equalsIgnoreCase("1")) {
                final String[] results = getResources().getStringArray(R.array.result_status);
                if (re.equalsIgnoreCase("-1")) {
                    showErrorDialog(results[0]);
                } else {
                    showErrorDialog(results[Integer.parseInt(re)]);
                }

                return;
            }

            ULog.d(TAG, " showSource result = " + html);
            Intent intent = new Intent(this, WechatPayActivity2.class);

            intent.putExtra("gid", gid);
            intent.putExtra("result", html);
            startActivityForResult(intent, 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only request code 0 (the WechatPayActivity2 launch) is handled. Any result code other than
     * canceled or OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (RESULT_CANCELED == resultCode) {
                // On cancel, shows a notice and reloads the start page so the user can pick again.
                showErrorDialog2(getString(R.string.err_wxpay_cancel));
                webView.loadUrl(Urlsb.toString());

            } else if (RESULT_OK == resultCode) {
                // When isMotion is true, confirming reads and rewrites the alarm action first
                // (getData), and that leads to the restart dialog. Otherwise confirming restarts
                // the device directly.
                if (isMotion){
                    DialogAllCueUtils dialogAllCueUtils2 = new DialogAllCueUtils(this, getString(R.string.pay_suc),getString(R.string.String_Cloud_alarm_Service_Activated_message), getString(R.string.CloudMotionCheckOK),
                            new DialogAllCueUtils.onSureListener() {
                                @Override
                                public void showDialogSure(Dialog dialog) {
                                    getData();
                                    dialog.dismiss();
                                }
                            });
                    dialogAllCueUtils2.showDialog();
                }else {
                    DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(this, getString(R.string.pay_suc),getString(R.string.CloudMotionResetSuccess2),
                            new DialogAllCueUtils.onSureListener() {
                                @Override
                                public void showDialogSure(Dialog dialog) {
                                    deviceToRestart();
                                    dialog.dismiss();
                                }
                            });
                    dialogAllCueUtils.showDialog();
                }
            }
        }

    }
    /**
     * Shows the page's JavaScript alert and confirm calls as native dialogs. Returning true tells
     * the WebView the app handles them. Every JsResult must get confirm or cancel, or the page's
     * script stays blocked, which is why the alert is not cancelable.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebPayActivity.this);
            // 设置对话框标题。
            builder.setTitle("Alert");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.confirm();// 处理结果为确定状态同时唤醒WEB线程
                        }
                    });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebPayActivity.this);
            // 设置对话框标题。
            builder.setTitle("Confirm");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.confirm();// 处理结果为确定状态同时唤醒WEB线程
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.cancel();// 处理结果为取消状态同时唤醒WEB线程
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Used when no device parcel was passed. A null id falls back to the "_gid" extra, then
     * Constants.listServer is searched for a matching devno. Null is returned when the id or the
     * list is missing or nothing matches.
     */
    private DeviceInfo getDeviceInfoByGid(String getId) {
        if (getId == null) {
            getId = getIntent().getStringExtra("_gid");
            if (getId == null)
                return null;
        }
        if (Constants.listServer == null)
            return null;
        for (int cc = 0; cc < Constants.listServer.size(); ++cc) {
            if (getId.equals(Constants.listServer.get(cc).getDevno())) {
                return Constants.listServer.get(cc);
            }
        }
        return null;
    }
    /**
     * Sets the mode before connecting, because onAuthorized reads connected_mod to decide which
     * request to send once the channel is authorized.
     */
    private void postData() {
        connected_mod = MOD_ALARM_ACTION_SET;
        connectTo(gid, deviceInfo.getDevuser(), deviceInfo.getDevpwd());
    }
    private void getData() {
        connected_mod = MOD_ALARM_ACTION_GET;
        connectTo(gid, deviceInfo.getDevuser(), deviceInfo.getDevpwd());
    }
    /**
     * Connects from a worker thread. Both connectTo and this method post a GETDATATIME timeout,
     * and each handler case's removeMessages(GETDATATIME) clears all of them at once.
     */
    private void deviceToRestart() {
        connected_mod = MOD_DEVICE_RESTART;
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectTo(gid, deviceInfo.getDevuser(), deviceInfo.getDevpwd());
                handler.sendEmptyMessageDelayed(GETDATATIME, TIMEDELAY);

            }
        }).start();

    }
    /**
     * Shows the loading dialog on the UI thread, arms the timeout, closes any previous channel,
     * and then starts a new GlnkChannel whose listener carries the rest of the exchange. The
     * device number, ddn and phnu are passed to setMetaData as they are.
     */
    private void connectTo(String devno, String ddn, String phnu) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.instance().showLoadingDialog(WebPayActivity.this, getString(R.string.loading1));
            }
        });
        handler.sendEmptyMessageDelayed(GETDATATIME, TIMEDELAY);
        stop();
        channel = new GlnkChannel(new MyDataSourcListener());
        channel.setMetaData(devno, ddn, phnu, 0,
                3, 0);
        channel.start();
    }

    /**
     * Channel callbacks do no UI work themselves; they report to the activity only by sending
     * handler messages.
     */
    class MyDataSourcListener extends DataSourceListener2{
        public void onRecvDevRecVersion(int state, int version) {
        }

        @Override
        public void onPermision(int list) {

        }

        @Override
        public void onIOCtrl(int Type, byte[] Data) {
            super.onIOCtrl(Type, Data);
            // In restart mode, receiving IO control type 1047 counts as the restart reply.
            if (TextUtils.equals(connected_mod, MOD_DEVICE_RESTART) && Type==1047) {
                isRestart = true;
                handler.sendEmptyMessage(RESTART_SUC);
            }
        }

        /**
         * Builds the request for the current mode. In GET mode the body becomes
         * {"alarm_action":{"get":null}}, because the replaceAll turns the quoted "null" into a
         * JSON null. Backslashes are also stripped, and a trailing "\0" terminates the bytes sent.
         */
        @Override
        public void onAuthorized(int state) {
            super.onAuthorized(state);
            JSONObject body = new JSONObject();
            switch (connected_mod) {
                case MOD_ALARM_ACTION_GET:
                    JSONObject get = new JSONObject();
                    try {
                        get.put("get", "null");
                        body.put("alarm_action", get);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MOD_ALARM_ACTION_SET:
                    JSONObject set = new JSONObject();
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Forces the three enable flags to 1. It then drops the *IsEmpty
                        // bookkeeping keys and any enable field the device did not report, so only
                        // keys the device returned are sent back.
                        alarmAction.setMotionEnable(1);
                        alarmAction.setFigureFilterEnable(1);
                        alarmAction.setPirEnable(1);
                        String setJsonStr = gson.toJson(alarmAction, Alarm_Action.class);
                        JSONObject setJsonobj = new JSONObject(setJsonStr);
                        // 删除多余的字段
                        setJsonobj.remove("PirEnableIsEmpty");
                        setJsonobj.remove("MotionEnableIsEmpty");
                        setJsonobj.remove("FigureFilterEnableIsEmpty");
                        if (alarmAction.isPirEnableIsEmpty())
                            setJsonobj.remove("PirEnable");
                        if (alarmAction.isMotionEnableIsEmpty())
                            setJsonobj.remove("MotionEnable");
                        if (alarmAction.isFigureFilterEnableIsEmpty())
                            setJsonobj.remove("FigureFilterEnable");
                        set.put("set", setJsonobj);
                        body.put("alarm_action", set);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MOD_DEVICE_RESTART:
                    // Restart mode sends IO control 1046 from a separate thread and returns early,
                    // so it skips the shared send at the end of this method.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            channel.sendData(1046,
                                    JsonGenerator_setting.getInstance().getVideoPhotoJson(gid, "1046").getBytes());
                        }
                    }).start();
                    return;
            }
            String js = body.toString().replaceAll("\\\\", "").replaceAll("\"null\"", "null");
            channel.sendManuData((js + "\0").getBytes());
        }
        /**
         * Parses the device's reply for the current mode. In GET mode, a missing "alarm_action" is
         * posted as GETDATATIME, which ends in the same failure dialog as a timeout. In SET mode,
         * "result" equal to "1" counts as success. Replies in restart mode are ignored here.
         */
        @Override
        public void onIOCtrlByManu(byte[] data) {
            super.onIOCtrlByManu(data);
            JSONObject jso = null;
            try {
                jso = new JSONObject(new String(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (connected_mod) {
                case MOD_ALARM_ACTION_GET:
                    jso = jso.optJSONObject("alarm_action");
                    if (jso != null) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        String alarm = jso.optJSONObject("get").toString();
                        Alarm_Action aat = gson.fromJson(alarm, Alarm_Action.class);
                        // The empty flags come from a substring search of the raw "get" JSON. For
                        // example, {"PirEnable":0} gives PirEnableIsEmpty false and the other two
                        // flags true.
                        aat.setPirEnableIsEmpty(!alarm.contains("PirEnable"));
                        aat.setMotionEnableIsEmpty(!alarm.contains("MotionEnable"));
                        aat.setFigureFilterEnableIsEmpty(!alarm.contains("FigureFilterEnable"));
                        if (aat != null) {
                            Message msg = new Message();
                            msg.what = GETDATASTATES;
                            msg.obj = aat;
                            handler.sendMessage(msg);
                        } else
                            handler.sendEmptyMessage(GETDATATIME);
                    } else
                        handler.sendEmptyMessage(GETDATATIME);
                    break;
                case MOD_ALARM_ACTION_SET:
                    jso = jso.optJSONObject("alarm_action");
                    if (jso != null) {
                        if (jso.optString("result").equals("1"))
                            handler.sendEmptyMessage(RETURNDATASTATES);
                        else {
                            handler.sendEmptyMessage(FAIL);
                        }
                    } else {
                        handler.sendEmptyMessage(FAIL);
                    }
                    break;
                case MOD_DEVICE_RESTART:
                    break;
            }
        }

        /**
         * After the restart reply, the disconnect caused by the restart is ignored. Otherwise the
         * error value picks handler code 20 or 21.
         */
        @Override
        public void onDisconnected(int Error) {
            if (isRestart)
                return;
            if (Error == -20 || Error == 2) {
                handler.sendEmptyMessage(20);
            } else
                handler.sendEmptyMessage(21);
        }
    }
    /**
     * The message depends on whether the failed step was the restart or the alarm-action update.
     * Both dialogs can only be confirmed, and confirming closes the activity.
     */
    private void showFail() {

        if (connected_mod.equals(MOD_DEVICE_RESTART)) {
            DialogAllCueUtils.onSureListener listener=new DialogAllCueUtils.onSureListener() {
                @Override
                public void showDialogSure(Dialog dialog) {
                    WebPayActivity.this.finish();
                    dialog.dismiss();
                }
            };
            DialogAllCueUtils dialogAllCueUtils=new DialogAllCueUtils(this,getString(R.string.cloud_montio_restart_error),listener);
            dialogAllCueUtils.setContentTextCenter();
            dialogAllCueUtils.setCancelable(false);
            dialogAllCueUtils.setCanceledOnTouchOutside(false);
            dialogAllCueUtils.showDialog();
        } else {
            DialogAllCueUtils.onSureListener listener=new DialogAllCueUtils.onSureListener() {
                @Override
                public void showDialogSure(Dialog dialog) {
                    WebPayActivity.this.finish();
                    dialog.dismiss();
                }
            };
            DialogAllCueUtils dialogAllCueUtils=new DialogAllCueUtils(this,getString(R.string.CloudMotionResetFailed),listener);
            dialogAllCueUtils.setContentTextCenter();
            dialogAllCueUtils.setCancelable(false);
            dialogAllCueUtils.setCanceledOnTouchOutside(false);
            dialogAllCueUtils.showDialog();
        }
    }
    /**
     * Closes any loading dialog first, then shows the result in an error fragment titled
     * payment_result_title.
     */
    private void showErrorDialog(String errorMessage) {
        DialogUtil.dismissDialog();
        ErrorDialogFragment.newInstance(R.string.payment_result_title, errorMessage)
                .show(getSupportFragmentManager(), "Error");
    }
    /**
     * Closes any loading dialog, then shows a plain notice that closes itself on confirm and
     * leaves the activity open.
     */
    private void showErrorDialog2(String errorMessage) {
        DialogUtil.dismissDialog();
        DialogAllCueUtils dialogAllCueUtils= new DialogAllCueUtils(this,errorMessage, new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialogAllCueUtils.showDialog();

    }

    /**
     * Shows the purchase-failed notice for return pages whose 'res' text has no "1". Confirming
     * only closes the dialog.
     */
    private void showBuyFail() {

        DialogAllCueUtils dialogAllCueUtils= new DialogAllCueUtils(this,getString(R.string.err_wxpay_fail),"", new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialogAllCueUtils.showDialog();

    }

}
