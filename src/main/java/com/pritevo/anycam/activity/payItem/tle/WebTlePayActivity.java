/*
 * Shows a web top-up page for one SIM card in a WebView and turns what the page does into native
 * dialogs, payment launches and device messages. setViews builds the start URL from a JSON payload
 * (user, wtoken, devno, iccid) encoded by RC4_Base64_encode_decode, then loads it. Six JavaScript
 * bridges, plus scripts that MyWebClient injects once it sees certain page URLs, carry page text
 * back into Java. The handler and the payment result methods then show results or start
 * WechatPayActivity2. Each resume also queries the card's flow and, through the handler, sends the
 * expiry time to the device with PreLink.
 */
package com.pritevo.anycam.activity.payItem.tle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TestSplit;
import com.pritevo.anycam.activity.payItem.cloudprogress.CloudProgress;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.neye3ctwo.wxapi.WechatPayActivity2;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.RexUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;
import com.stripe.example.dialog.ErrorDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 充值主界面
 */
public class WebTlePayActivity extends AppActivity {
    private static final String TAG = WebTlePayActivity.class.getSimpleName();
    /**
     * SIM card id from the intent extras; setViews closes the screen unless RexUtils.isIccid
     * accepts it, and it is also shown as the title.
     */
    private String iccid;
    /**
     * Device number from the extras, defaulting to empty; when empty, setViews sends a fixed devno
     * in the request instead.
     */
    private String gid = "";
    private DeviceInfo deviceInfo;
    private WebView webView;
    /**
     * One encoder shared by the start-URL payload and by the first two bridges, which decode page
     * text with it.
     */
    private RC4_Base64_encode_decode ecode_decode;
    /**
     * Start URL of the top-up page, built once in setViews and reloaded by back navigation, a
     * cancelled payment and a confirmed purchase.
     */
    private StringBuffer Urlsb;
    /**
     * Last URL reported by onPageFinished; it stays null until the first page finishes, and while
     * it is null back closes the screen.
     */
    private String url;
    private Handler handler;
    /**
     * Message codes for handler; codes 20 and 21 are handled there as literal values.
     */
    private static final int BUY_SUCCESS = 6;
    public static final int OPEN_LIVE_BY_FLOW = 7;
    /**
     * Set false when an Alipay mobile page finishes and true again when the start page finishes.
     */
    private boolean isCanJumpAli = true;
    /**
     * Animation shown from the first load until a page finishes.
     */
    private LottieAnimationView lottieAnimationView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tle;
    }

    @Override
    protected void initView() {
        // The order matters: getBundleData fills iccid and gid, which setViews needs for the URL,
        // and initListener then creates the handler that the bridges and the flow query post to.
        lottieAnimationView = findViewById(R.id.load_lottie);
        getBundleData();
        setViews();
        initListener();
    }

    @Override
    protected void initData() {

        // Reports a page-view event with a fixed label.
        Constants.postClickIntoPay("浏览充值页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the flow query repeats after returning from a payment app.
        check4GData();
    }

    private void check4GData(){
        // Both outcomes post OPEN_LIVE_BY_FLOW. A request error sends no obj, and a card that
        // still has flow sends its expiry time. So sendOpenLive gets either the time or null, and
        // a card with no flow sends nothing.
        CloudProgress.checkFlow(gid, iccid, false, new CloudProgress.FlowListener() {
            @Override
            public void requestError() {
                super.requestError();
                handler.sendEmptyMessage(OPEN_LIVE_BY_FLOW);

            }

            @Override
            public void getFlow(QueryCardBean queryCardBean) {
                super.getFlow(queryCardBean);
                if (!queryCardBean.isNoFlow()){
                    Message message = handler.obtainMessage(OPEN_LIVE_BY_FLOW);
                    message.obj = queryCardBean.getExpTime();
                    message.sendToTarget();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView stays null when setViews finished early on a rejected iccid, so there is nothing
        // to release.
        if (webView == null) return;
        // All six bridge names added in setViews are removed before the view is stopped and
        // destroyed.
        webView.removeJavascriptInterface("local_obj");
        webView.removeJavascriptInterface("local_obj2");
        webView.removeJavascriptInterface("local_obj3");
        webView.removeJavascriptInterface("local_obj4");
        webView.removeJavascriptInterface("local_obj5");
        webView.removeJavascriptInterface("local_obj6");
        webView.stopLoading();
        webView.destroy();
    }

    protected void initListener() {
        // The callback always returns false and runs on the looper of the thread that calls
        // initListener.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages, for example from the flow query, can arrive after the activity is
                // gone; they are dropped then, so no dialog is shown on a destroyed window.
                if (isDestroyed()) return false;
                switch (msg.what) {
                    // Codes 20 and 21 both show a notice that cannot be cancelled and whose
                    // confirm button closes the screen; they differ only in the first message
                    // string.
                    case 20:
                        DialogUtil.dismissDialog();
                        DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(
                                WebTlePayActivity.this, getString(R.string.user_pswd_wrong) + ","
                                + getString(R.string.CloudMotionResetFailed2), new DialogAllCueUtils.onSureListener() {
                            @Override
                            public void showDialogSure(Dialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        dialogAllCueUtils.setContentTextCenter();
                        dialogAllCueUtils.setCancelable(false);
                        dialogAllCueUtils.setCanceledOnTouchOutside(false);
                        dialogAllCueUtils.showDialog();
                        break;
                    case 21:
                        DialogUtil.dismissDialog();
                        DialogAllCueUtils dialogAllCueUtils2 = new DialogAllCueUtils(
                                WebTlePayActivity.this, getString(R.string.status_zero) + ","
                                + getString(R.string.CloudMotionResetFailed2), new DialogAllCueUtils.onSureListener() {
                            @Override
                            public void showDialogSure(Dialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        dialogAllCueUtils2.setContentTextCenter();
                        dialogAllCueUtils2.setCancelable(false);
                        dialogAllCueUtils2.setCanceledOnTouchOutside(false);
                        dialogAllCueUtils2.showDialog();
                        break;
                    case OPEN_LIVE_BY_FLOW:
                        // obj holds the expiry time from check4GData, or null after a request
                        // error.
                        sendOpenLive(((String) msg.obj));
                        break;
                    case BUY_SUCCESS:
                        // Sent by bridge six when the return page reports success. It reloads the
                        // start page and shows the second entry of result_query_wxpay_result.
                        webView.loadUrl(Urlsb.toString());
                        String result = getResources().getStringArray(R.array.result_query_wxpay_result)[1];
                        showErrorDialog(result);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Playback starts only when the animation is not already running, so repeated calls don't
     * restart it.
     */
    private void showLoading(int res) {
        if (null != lottieAnimationView) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setAnimation(res);
            if (!lottieAnimationView.isAnimating()) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * Hides the animation and stops it if it is still playing.
     */
    private void showComplete() {
        if (null != lottieAnimationView) {
            lottieAnimationView.setVisibility(View.GONE);
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
        }
    }

    /**
     * Builds the start URL, checks the card id, registers the bridges and loads the page. On a
     * rejected iccid it finishes and returns before any view is set up.
     */
    private void setViews() {

        Urlsb = new StringBuffer();

        // The encoded payload is appended to this query string as the single parameter c.
        Urlsb.append(Constants.ServerURLTle + "/4g_index_3.php?");

        if (!RexUtils.isIccid(iccid)) {
            ToastUtils.show(R.string.inv_sim_carid);
            finish();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ua", Constants.userName);
            jsonObject.put("wtoken", TestSplit.getTimeinchina());
            // An empty gid is replaced by a fixed device number, so devno is never empty.
            if (TextUtils.isEmpty(gid)) {
                jsonObject.put("devno", "80413a8c7be1");
            } else {
                jsonObject.put("devno", gid);
            }
            jsonObject.put("iccid", iccid);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        ecode_decode = new RC4_Base64_encode_decode();
        Urlsb.append("c=");
        // The whole JSON text becomes one value, giving a URL of the form
        // .../4g_index_3.php?c=<encoded text>.
        Urlsb.append(ecode_decode.encode(jsonObject.toString()));

        webView = findViewById(R.id.webview);
        // JavaScript must be on for the page to reach the bridges and for the javascript: URLs
        // that MyWebClient and bridge four load.
        webView.getSettings().setJavaScriptEnabled(true);
        // Each bridge exposes showSource as window.local_objN, and the page or an injected script
        // picks the bridge by that name.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.addJavascriptInterface(new InJavaScriptLocalObj2(), "local_obj2");
        webView.addJavascriptInterface(new InJavaScriptLocalObj3(), "local_obj3");
        webView.addJavascriptInterface(new InJavaScriptLocalObj4(), "local_obj4");
        webView.addJavascriptInterface(new InJavaScriptLocalObj5(), "local_obj5");
        webView.addJavascriptInterface(new InJavaScriptLocalObj6(), "local_obj6");

        TitleBarView titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(iccid);
        webView.loadUrl(Urlsb.toString());
        // The animation runs until MyWebClient.onPageFinished calls showComplete.
        showLoading(R.raw.loading);
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        titleBar.setTitleBarClickListener(new TitleBarHandler() {


            @Override
            public void ClickLeft() {
                if (url != null) {
                    if (url.contains("4g_index_3.php")) {
                        finish();
                    } else {
                        webView.loadUrl(Urlsb.toString());
                    }
                } else {
                    finish();
                }

            }

            @Override
            public void ClickRight() {


            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of back is handled. Returning true consumes it, so the activity's
        // default back handling does not also run; for example, back on a pay_3.php page reloads
        // Urlsb.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (url != null) {
                if (url.contains("4g_index_3.php")) {
                    finish();
                } else {
                    webView.loadUrl(Urlsb.toString());
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Bridge local_obj, reached when bridge four sees payrid "2". It gets the encoded text of the
     * response element and offers it in the confirm dialog.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String src) {

            // Bridge methods run on a WebView background thread, so decoding happens here and the
            // dialog is posted to the UI thread.
            String html = ecode_decode.decode(src);

            ULog.d(TAG, " showSource result = " + html);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passing true makes the yes button hand this decoded text to buyFlowByResult
                    // as JSON.
                    showNoFusend(html, true);
                }
            });
            Log.d("html=", html);
        }
    }

    /**
     * Bridge local_obj2, reached for any payrid other than "2". It decodes the response JSON and
     * loads its wxre field as the next page.
     */
    final class InJavaScriptLocalObj2 {
        @JavascriptInterface
        public void showSource(String src) {

            String html = ecode_decode.decode(src);
            try {
                JSONObject jo = new JSONObject(html);
                final String result = jo.optString("wxre");

                if (result == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(getString(R.string.network_fail));
                        }
                    });
                    return;
                }
                // A blank or whitespace-only wxre shows the network error instead of loading. That
                // includes a key missing from the JSON, since optString gives an empty string for
                // it.
                if (result.trim().length() < 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(getString(R.string.network_fail));
                        }
                    });
                    return;
                }
                // The WebView may only be touched on the UI thread, hence the post.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(result);
                    }
                });
            } catch (JSONException e) {
                // If the text does not parse as JSON, the error is only printed and the page stays
                // as it is.
                e.printStackTrace();
            }
        }
    }

    /**
     * Bridge local_obj3 shows the text of the page's message element, read after a failed
     * pay_3.php result, in the payment result dialog.
     */
    final class InJavaScriptLocalObj3 {
        @JavascriptInterface
        public void showSource(String src) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(src);
                }
            });
        }
    }

    /**
     * Bridge local_obj4 gets the payrid text once a pay_3.php?c= page finishes. It sends the
     * response element to bridge one when the text is exactly "2" and to bridge two otherwise.
     */
    final class InJavaScriptLocalObj4 {
        @JavascriptInterface
        public void showSource(String src) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (src.equals("2"))
                        webView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('response').innerText);");
                    else
                        webView.loadUrl("javascript:window.local_obj2.showSource(document.getElementById('response').innerText);");
                }
            });
        }
    }

    final class InJavaScriptLocalObj5 {
        @JavascriptInterface
        public void showSource(String src) {

        }
    }

    /**
     * Bridge local_obj6 gets the res element text of the return page; for example "1" posts
     * BUY_SUCCESS and "0" posts nothing.
     */
    final class InJavaScriptLocalObj6 {
        @JavascriptInterface
        public void showSource(String src) {
            ULog.i(TAG, "找到值 " + src);
            if (src.contains("1")) {
                // Posted through handler because bridges run off the UI thread.
                handler.sendEmptyMessage(BUY_SUCCESS);
            }
        }
    }

    class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The URL is stored first so back handling always sees the newest finished page.
            WebTlePayActivity.this.url = url;
            ULog.i(TAG, "onPageFinished " + url);
            // The checks are tried in order and only the first match runs. For example,
            // 4g_paypal_pay.php?success=true shows result_status[1], and any URL of that page
            // without "true" shows result_status[2].
            if (url.contains("4g_paypal_pay.php?success=")) {
                String[] result = WebTlePayActivity.this.getResources().getStringArray(R.array.result_status);
                if (url.contains("true")) {
                    showErrorDialog(result[1]);
                } else {
                    showErrorDialog(result[2]);
                }
            } else if (url.contains("pay_3.php?success=")) {
                String[] result = WebTlePayActivity.this.getResources().getStringArray(R.array.result_status);
                if (url.contains("true")) {
                    showErrorDialog(result[1]);

                } else {
                    view.loadUrl("javascript:window.local_obj3.showSource(document.getElementById('message').innerText);");
                }
            } else if (url.contains("pay_3.php?c=")) {
                view.loadUrl("javascript:window.local_obj4.showSource(document.getElementById('payrid').innerText);");
            } else if (url.contains("mclient.alipay.com")) {
                WebTlePayActivity.this.isCanJumpAli = false;
            } else if (url.contains("4g_index_3.php")) {
                WebTlePayActivity.this.isCanJumpAli = true;
            } else if (url.contains("4gAliPayReturn.php")) {

                // On the return page, bridge six decides success from the res element.
                view.loadUrl("javascript:window.local_obj6.showSource(document.getElementById('res').innerText);");
            }
            super.onPageFinished(view, url);
            // The loading animation is hidden after every finished page, whichever branch ran.
            showComplete();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("alipays://platformapi/startapp") || url.contains("alipays://platformapi/startApp")) {
                if (checkAliPayInstalled()) {
                    showNoFusend(url, false);
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Shows the page's alert and confirm as native dialogs; the page's script waits until the
     * JsResult is confirmed or cancelled.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(WebTlePayActivity.this);
            b.setTitle("Alert");
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    result.confirm();
                }
            });
            // Cannot be cancelled, so OK is the only way out, and it confirms the result.
            b.setCancelable(false);
            b.create().show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(WebTlePayActivity.this);
            b.setTitle("Confirm");
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    result.confirm();
                }
            });
            b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    result.cancel();
                }
            });
            b.create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * Reads gid (default empty), iccid and an optional parcelable device; when no device was
     * passed, it looks one up by gid.
     */
    public void getBundleData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        gid = bundle.getString("gid", "");
        iccid = bundle.getString("iccid");
        deviceInfo = getIntent().getParcelableExtra("device");
        if (deviceInfo == null) deviceInfo = getDeviceInfoByGid(gid);
    }

    /**
     * Linear search of Constants.listServer for a matching devno. A null id falls back to the _gid
     * extra, and the result is null when there is no id, no list or no match.
     */
    private DeviceInfo getDeviceInfoByGid(String deviceId) {
        if (deviceId == null) {
            deviceId = getIntent().getStringExtra("_gid");
            if (deviceId == null) return null;
        }

        if (Constants.listServer == null) return null;

        for (int i = 0; i < Constants.listServer.size(); i++) {
            if (deviceId.equals(Constants.listServer.get(i).getDevno())) {
                return Constants.listServer.get(i);
            }
        }
        return null;
    }

    /**
     * True when some installed activity resolves an ACTION_VIEW intent for the Alipay app scheme.
     */
    private boolean checkAliPayInstalled() {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * Custom two-button dialog. Yes either passes result to buyFlowByResult (isWeixin) or opens
     * result as a URI in another app, then dismisses; no dismisses and closes the screen.
     */
    private void showNoFusend(final String result, final boolean isWeixin) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_dialog_no_refusend, null, false);
        builder.setView(view);
        final Button yesButton = view.findViewById(R.id.yes);
        Button noButton = view.findViewById(R.id.no);
        // show() returns the dialog, so the button listeners can dismiss it.
        final AlertDialog d = builder.show();
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isWeixin) {
                    buyFlowByResult(result);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                    startActivity(intent);
                }


                d.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                finish();
            }
        });
    }

    private void buyFlowByResult(String html) {
        try {
            JSONObject jo = new JSONObject(html);
            // The re field decides the outcome. "1" starts the payment screen; "-1" shows
            // result_status[0]; any other number n shows result_status[n], so "2" shows the third
            // entry.
            String re = jo.optString("re");
            if (re == null) {
                showErrorDialog(getString(R.string.network_fail));
                return;
            }
            if (re.trim().length() < 1) {
                showErrorDialog(getString(R.string.network_fail));
                return;
            }

            if (!re.equalsIgnoreCase("1")) {
                String array[] = getResources().getStringArray(R.array.result_status);
                if (re.equalsIgnoreCase("-1")) {
                    showErrorDialog(array[0]);
                } else {
                    showErrorDialog(array[Integer.parseInt(re)]);
                }
                return;
            }
            ULog.d(TAG, " showSource result = " + html);
            // Hands gid and the full JSON text to WechatPayActivity2.
            Intent intent = new Intent(WebTlePayActivity.this, WechatPayActivity2.class);
            intent.putExtra("gid", gid);
            intent.putExtra("result", html);
            intent.putExtra("result", html);
            // Request code 0 links the answer to onActivityResult.
            startActivityForResult(intent, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 0) {// 取消微信支付
                showErrorDialog2(getString(R.string.err_wxpay_cancel));
                webView.loadUrl(Urlsb.toString());
                return;
            }

            if (resultCode == -1) {
                String array[] = getResources().getStringArray(R.array.result_query_wxpay_result);
                String res = array[1];
                DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(this,
                        getString(R.string.pay_suc), res, new DialogAllCueUtils.onSureListener() {
                    @Override
                    public void showDialogSure(Dialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(WebTlePayActivity.this, TLEQueryActivity.class);
                        intent.putExtra("iccid", iccid);
                        intent.putExtra("gid", gid);
                        startActivity(intent);
                        finish();
                    }
                });
                dialogAllCueUtils.showDialog();
            }
        }
    }

    /**
     * Closes any DialogUtil dialog and shows the message in an ErrorDialogFragment tagged "Error";
     * it is used for successes as well as failures.
     */
    private void showErrorDialog(String errorMessage) {
        DialogUtil.dismissDialog();
        ErrorDialogFragment.newInstance(R.string.payment_result_title, errorMessage)
                .show(getSupportFragmentManager(), "Error");
    }

    /**
     * Plain notice with one confirm button that only dismisses it, after closing any DialogUtil
     * dialog.
     */
    private void showErrorDialog2(String message) {
        DialogUtil.dismissDialog();
        DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(this, message, new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialogAllCueUtils.showDialog();
    }


    /**
     * Wraps the time in a small JSON object; for example T gives
     * {"stream_cut_off_time":{"date":"T"}}, and a null time becomes the text null. The text goes
     * to PreLink as bytes in the platform's default charset.
     */
    private void sendOpenLive(String time) {
        String res = "{\"stream_cut_off_time\":{\"date\":\"" + time + "\"}}";
        PreLink.getInstance().SendManu(res.getBytes());
    }
}
