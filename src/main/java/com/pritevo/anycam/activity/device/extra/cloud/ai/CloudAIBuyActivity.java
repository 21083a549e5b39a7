/*
 * Lets a user buy cloud-storage, face-recognition and intelligent-recognition services for one
 * device inside a single WebView, then turns on alarm detection and restarts the device over a
 * GlnkChannel. Each tab loader first calls clearScript to drop the JavaScript bridges and clients,
 * then installs its own WebViewClient, which watches finished URLs and either launches
 * WechatPayActivity2 or posts Handler messages. On the cloud page the bridges local_obj through
 * local_obj6 are chained: injected javascript: URLs read page elements and hand their text back to
 * Java, which picks the next read or the payment launch. The request code given to
 * startActivityForResult (0 cloud, 1 face, 2 pet) selects the follow-up in onActivityResult.
 * Device work is steered by connected_mod, which MyDataSourcListener reads in its callbacks, and
 * each device result ends in the Handler, which dismisses the loading dialog, clears the
 * GETDATATIME timeout and stops the channel.
 */
package com.pritevo.anycam.activity.device.extra.cloud.ai;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TestSplit;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestCallBack;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestManager;
import com.pritevo.anycam.activity.device.extra.face_get.FacePhotosActivity;
import com.pritevo.anycam.activity.settings.AlarmAction.Alarm_Action;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.JsonGenerator_setting;
import com.pritevo.anycam.neye3ctwo.wxapi.WechatPayActivity2;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.stripe.example.dialog.ErrorDialogFragment;
import com.stripe.example.dialog.PwdInputFragmentDialog;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudAIBuyActivity extends AppActivity {

    private static final String TAG = "CloudAIBuyActivity";

    /**
     * At most one device connection is held at a time: connectTo calls stop() before creating a
     * new channel, and stop() releases it and sets this back to null.
     */
    private GlnkChannel channel;

    /**
     * Taken from the "device" extra, or else found in Constants.listServer by gid; its password is
     * what connectTo sends when opening the channel.
     */
    private DeviceInfo dinfo;

    private View layout_cloud_ai;
    private View face_check_layout;
    private View ai_check_layout;
    private ImageView face_check_imageview;
    private ImageView ai_check_imageview;
    private ImageView cloud_imageview;

    private WebView webView;
    /**
     * Written by the local_obj5 bridge from the page element 'isMotion' ("1" gives true); in
     * onActivityResult for request code 0 it chooses which success dialog appears.
     */
    private boolean isMotion = true;//是否是云储的人形识别
    private String gid;
    /**
     * Path of the cloud purchase page; loadCloudBuyActivity appends the encoded request JSON
     * straight after "c=".
     */
    private String payUrl = "/sto_index_2.php?c=";
    /**
     * Created in loadCloudBuyActivity and then reused by the local_obj and local_obj2 bridges to
     * decode page text, so those bridges rely on the cloud page having been loaded first, which is
     * also the only place they are registered.
     */
    private RC4_Base64_encode_decode encode_decode;
    private AIRequestManager aiRequestManager;
    private DevFunInfo funInfo;
    /**
     * The plain endpoints are used when the device reports cloud AI and the permission check
     * allowed buying; the "2" variants below are loaded otherwise. Each gets the query string from
     * cloud_ai_query appended after "info=".
     */
    private final String url_face_check = "https://api.example:8080/api/buy/facerecognition?info=";
    private final String url_ai_check = "https://api.example:8080/api/buy/intelligentrecognition?info=";
    private final String url_face_check_no_buy = "https://api.example:8080/api/buy/facerecognition2?info=";
    private final String url_ai_check_no_buy = "https://api.example:8080/api/buy/intelligentrecognition2?info=";
    /**
     * Company ids passed to cloud_ai_query for both the face and the pet page.
     */
    private final ArrayList<String> companyIdList = new ArrayList<>(Arrays.asList("1"));
    /**
     * Filled by the checkPermissionBuy callback; until that reply arrives these stay false, so a
     * page loaded earlier gets the no-buy URL.
     */
    private boolean isCanBuyPhoto;
    private boolean isCanBuyPet;

    protected void initListener() {

    }

    /**
     * Cancelling pending AI requests keeps their callbacks from posting to the handler after the
     * screen is gone; stop() releases any open device channel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aiRequestManager != null) {
            aiRequestManager.cancel();
        }
        stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_a_i_buy;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webview);
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        DeviceInfo device = intent.getParcelableExtra("device");
        // Without a "device" extra the device is looked up by gid; if the server list is null the
        // method returns before any view or listener is set up, leaving the WebView empty.
        if (device == null) {
            if (Constants.listServer == null) {
                return;
            }
            // Stops at the first entry whose devno equals gid; if none matches, dinfo stays unset.
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        } else {
            dinfo = device;
        }
        funInfo = Constants.getFuntionforDeviceno(gid);

        layout_cloud_ai = findViewById(R.id.layout_cloud_ai);
        face_check_layout = findViewById(R.id.layout_face_check);
        ai_check_layout = findViewById(R.id.layout_ai_check);

        face_check_imageview = findViewById(R.id.image_face_check);
        ai_check_imageview = findViewById(R.id.image_ai_check);
        cloud_imageview = findViewById(R.id.image_cloud_ai);

        // BUY_CLOUD defaults to true, so the cloud tab is shown unless the caller passes false
        // explicitly.
        boolean isBuyCloud = intent.getBooleanExtra("BUY_CLOUD", true);
        aiRequestManager = new AIRequestManager();
        // With the cloud tab hidden, the face page is not loaded here: checkPermissionBuy(true)
        // posts LOAD_PHOTO only once the permission reply has set isCanBuyPhoto, so the right URL
        // is chosen. On the cloud path the page loads at once and the check only fills the flags.
        if (!isBuyCloud) {
            layout_cloud_ai.setVisibility(View.GONE);
            face_check_imageview.setImageResource(R.drawable.facecheck_sel);
            checkPermissionBuy(true);
        } else {
            cloud_imageview.setImageResource(R.drawable.cloud_ai_sel);
            checkPermissionBuy(false);
            loadCloudBuyActivity();
        }
        // Each tab click marks its own icon as selected and the other two as unselected, then
        // reloads that tab's page; the loaders reset the WebView, so switching back and forth is
        // allowed.
        layout_cloud_ai.setOnClickListener(v -> {
            cloud_imageview.setImageResource(R.drawable.cloud_ai_sel);
            face_check_imageview.setImageResource(R.drawable.facecheck);
            ai_check_imageview.setImageResource(R.drawable.img_aicheck);
            loadCloudBuyActivity();
        });
        face_check_layout.setOnClickListener(v -> {
            cloud_imageview.setImageResource(R.drawable.cloud_ai);
            face_check_imageview.setImageResource(R.drawable.facecheck_sel);
            ai_check_imageview.setImageResource(R.drawable.img_aicheck);
            loadPhotoFaceActivity();
        });

        ai_check_layout.setOnClickListener(v -> {
            cloud_imageview.setImageResource(R.drawable.cloud_ai);
            face_check_imageview.setImageResource(R.drawable.facecheck);
            ai_check_imageview.setImageResource(R.drawable.img_aicheck_sel);
            loadPetActivity();
        });


    }

    @Override
    protected void initData() {
        // Reports that the user entered the cloud purchase page.
        Constants.postClickIntoCloud("进入购买云存储页面");
    }


    private void loadCloudBuyActivity() {
        // clearScript runs first so the previous tab's clients and bridges are gone before the
        // cloud ones are set.
        clearScript();
        String url = "http://pay.example/" + payUrl;
        // The request carries the user account, a time value from TestSplit and the device number;
        // a JSONException is only logged, leaving the object without the remaining keys.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("ua", Constants.userName);
            jObj.put("wtoken", TestSplit.getTimeinchina());
            jObj.put("devno", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh encoder on each load; the local_obj and local_obj2 bridges decode page text with
        // this same instance.
        encode_decode = new RC4_Base64_encode_decode();
        String encodeReturn = encode_decode.encode(jObj.toString());
        url = url + encodeReturn;
        webView = (WebView) findViewById(R.id.webview);
        WebSettings wset = webView.getSettings();
        wset.setJavaScriptEnabled(true);
        // Only the cloud page gets these six bridges; clearScript removes them when another tab
        // loads.
        webView.addJavascriptInterface(new CloudJavaScriptLocalObj(), "local_obj");
        webView.addJavascriptInterface(new CloudJavaScriptLocalObj2(), "local_obj2");
        webView.addJavascriptInterface(new CloudJavaScriptLocalObj3(), "local_obj3");
        webView.addJavascriptInterface(new CloudJavaScriptLocalObj4(), "local_obj4");
        webView.addJavascriptInterface(new CloudJavaScriptLocalObj5(), "local_obj5");
        webView.addJavascriptInterface(new CloudJavaScriptLocalObj6(), "local_obj6");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished " + url);
                // The result is the up-to-four characters after "success=". For
                // "...paypal_pay.php?success=true&x" they are "true" and szReMsg[1] is shown; for
                // "success=false" they are "fals" and szReMsg[2] is shown.
                if (url.contains("paypal_pay.php?success=")) {
                    int start = url.indexOf("paypal_pay.php?success=") + "paypal_pay.php?success=".length();
                    String[] szReMsg = getResources().getStringArray(R.array.result_status);
                    String ret = url.substring(start, Math.min(start + 4, url.length()));
                    if (ret.contains("true")) {
                        showErrorDialog(szReMsg[1]);
                    } else {
                        showErrorDialog(szReMsg[2]);
                    }
                } else if (url.contains("pay_3.php?success=")) {
                    String[] szReMsg = getResources().getStringArray(R.array.result_status);
                    int start = url.indexOf("pay_3.php?success=") + "pay_3.php?success=".length();
                    String ret = url.substring(start, Math.min(start + 4, url.length()));
                    if (ret.contains("true")) {
                        showErrorDialog(szReMsg[1]);
                    } else {
                        view.loadUrl("javascript:window.local_obj3.showSource(document.getElementById('message').innerText);");
                        //到这里表示支付失败了
                    }
                } else if (url.contains("pay_3.php?c=")) {
                    view.loadUrl("javascript:window.local_obj5.showSource(document.getElementById('isMotion').innerText);");
                    view.loadUrl("javascript:window.local_obj4.showSource(document.getElementById('payrid').innerText);");
                } else if (url.contains("AliPayReturn.php")) {
                    view.loadUrl("javascript:window.local_obj6.showSource(document.getElementById('res').innerText);");
                } else if (url.contains("mclient.alipay.com")) {
                    //到这里表示进去支付宝界面了
                    isCanBackAlipay = false;
                } else if (url.contains("sto_index_2.php")) {
                    //返回主页了
                    isCanBackAlipay = true;
                }


                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "loading " + url);
                if (url.contains("alipays://platformapi/startApp")) {
                    if (checkAliPayInstalled()) {
                        Intent aliIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(aliIntent);
                    } else {
                        ToastUtils.show(R.string.string_alipay_tips);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(CloudAIBuyActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            // confirm javascript dialog
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(CloudAIBuyActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                b.create().show();
                return true;
            }


        });
    }

    /**
     * For 4G devices the purchase goes through a code prompt first: only the fixed code compared
     * here dismisses the dialog and continues into GotoWechatPay with request code 0. Wrong input
     * shows a toast and leaves the dialog open; cancel does nothing here.
     */
    private void showCloudConfirmDialog(String result) {
        PwdInputFragmentDialog pwdInputFragmentDialog = PwdInputFragmentDialog.newInstance(getResources().getString(R.string.string_4g_enable_cloud_server_title), getResources().getString(R.string.string_4g_enable_cloud_server));
        pwdInputFragmentDialog.show(getSupportFragmentManager(), "cloud");
        pwdInputFragmentDialog.setOnClickCallback(new PwdInputFragmentDialog.OnClickCallback() {
            @Override
            public void onSureClick(String input) {
                if ("112233".equals(input)) {
                    pwdInputFragmentDialog.dismiss();
                    GotoWechatPay(result, 0);
                } else {
                    ToastUtils.show(R.string.psw_error);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Run when the face page loads its buy URL; if the server answers isAiDev "0", TIME_IS_UP is
     * posted so the toast shows on the handler's thread.
     */
    private void checkAiDevice() {
        aiRequestManager.checkAiDevice(Constants.userName, gid, new AIRequestCallBack() {
            @Override
            public void checkAi(String batch, String devSn, String errorCallback, String isAiDev, String aiEndTime) {
                super.checkAi(batch, devSn, errorCallback, isAiDev, aiEndTime);
                if (isAiDev.equalsIgnoreCase("0")) {
                    handler.obtainMessage(TIME_IS_UP).sendToTarget();
                }
            }

            @Override
            public void errorCode(int code) {
                super.errorCode(code);
            }
        });
    }

    /**
     * @param sound 检查完成后是否加载人脸识别页面
     */
    private void checkPermissionBuy(boolean sound) {
        // On success the flags are stored for the page loaders; on error the code is turned into
        // text and posted as ERROR, which the handler shows as a toast.
        aiRequestManager.checkAiBuyPermission(Constants.userName, gid, new AIRequestCallBack() {
            @Override
            public void checkPermission(boolean canBuyPhoto, boolean canBuyPet) {
                super.checkPermission(canBuyPhoto, canBuyPet);
                isCanBuyPhoto = canBuyPhoto;
                isCanBuyPet = false;
                // When true, LOAD_PHOTO loads the face page now that isCanBuyPhoto is known.
                if (sound) {
                    handler.sendEmptyMessage(LOAD_PHOTO);
                }
            }

            @Override
            public void errorCode(int code) {
                super.errorCode(code);
                Message message = handler.obtainMessage(ERROR);
                message.obj = AIRequestManager.messageFromCode(code);
                message.sendToTarget();
            }
        });
    }

    /**
     * 加载人脸识别Activity
     */
    private void loadPhotoFaceActivity() {
        // The face page keeps no bridges, so clearScript's removal stands; the client below reacts
        // to URL keywords instead.
        clearScript();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same external-app handoff as on the cloud page, with a toast when no app handles
                // the alipays scheme.
                Log.i(TAG, "shouldOverrideUrlLoading " + url);
                if (url.contains("alipays://platformapi/startApp")) {
                    if (checkAliPayInstalled()) {
                        Intent aliIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(aliIntent);
                    } else {
                        ToastUtils.show(R.string.string_alipay_tips);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, url);
                RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();
                // Everything after "wx_jump?wx=" is URL-decoded, then decoded with
                // RC4_Base64_encode_decode, then passed to jumpWechatPay with request code 1; any
                // failure along the way is only logged.
                int index = url.indexOf("wx_jump?wx=");
                if (index != -1) {
                    String substring = url.substring(index + "wx_jump?wx=".length());
                    try {
                        String decode = URLDecoder.decode(substring, "UTF-8");
                        jumpWechatPay(encode_decode.decode(decode), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // "finish_fail" also contains "finish", so the success branch must exclude it; the
                // keyword order here is what keeps a failed purchase from being reported as
                // success.
                if (url.contains("clickbutton")) {
                    //进入人脸照片页面
                    Intent intent = new Intent(CloudAIBuyActivity.this, FacePhotosActivity.class);
                    intent.putExtra("device", dinfo);
                    intent.putExtra("gid", gid);
                    intent.putExtra("token", aiRequestManager.token);
                    startActivity(intent);
                } else if (url.contains("finish") && !url.contains("finish_fail")) {
                    //请求成功
                    handler.sendEmptyMessage(BUY_SUCCESS);
                } else if (url.contains("finish_fail")) {
                    handler.sendEmptyMessage(BUY_FAIL);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(CloudAIBuyActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            // confirm javascript dialog
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(CloudAIBuyActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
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
        });

        // Only the low two bits of the device's cloud-AI value are kept, e.g. 6 (binary 110) gives
        // 2; getTypesList then builds the type list.
        int cloudAI = 0;
        DevFunInfo funtionforDeviceno = Constants.getFuntionforDeviceno(gid);
        if (funtionforDeviceno != null) {
            int tmp = funtionforDeviceno.getCloudAI();
            cloudAI = tmp & 3;
        }

        String url;
        String info = JsonGenerator.getInstance().cloud_ai_query(gid, companyIdList, getTypesList(cloudAI));
        // The buy URL needs both the device's cloud-AI function and permission from
        // checkPermissionBuy; on that path the AI device status is also checked.
        if (Constants.isHaveCloudAI(funtionforDeviceno) && isCanBuyPhoto) {
            url = url_face_check + info;
            checkAiDevice();
        } else {
            url = url_face_check_no_buy + info;
        }
        webView.loadUrl(url);
        Log.i(TAG, url);
    }

    private boolean checkAliPayInstalled() {
        // Returns true when some installed activity resolves an ACTION_VIEW intent for the alipays
        // scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        return it.resolveActivity(getPackageManager()) != null;
    }

    /**
     * Pet-recognition page: same URL handling as the face page except that a missing payment app
     * gives no toast, wx_jump uses request code 2, and no chrome client is installed after
     * clearScript.
     */
    private void loadPetActivity() {
        clearScript();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("alipays://platformapi/startApp")) {
                    if (checkAliPayInstalled()) {
                        Intent aliIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(aliIntent);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, url);
                RC4_Base64_encode_decode decoder = new RC4_Base64_encode_decode();
                int index = url.indexOf("wx_jump?wx=");
                if (index != -1) {
                    String substring = url.substring(index + "wx_jump?wx=".length());
                    try {
                        String decode = URLDecoder.decode(substring, "UTF-8");
                        jumpWechatPay(decoder.decode(decode), 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        int cloudAI = 0;
        DevFunInfo funtionforDeviceno = Constants.getFuntionforDeviceno(gid);
        if (funtionforDeviceno != null) {
            int tmp = funtionforDeviceno.getCloudAI();
            cloudAI = tmp & 3;
        }
        String info = JsonGenerator.getInstance().cloud_ai_query(gid, companyIdList, getTypesList(cloudAI));

        String url;
        // The buy URL is used only when the device has cloud AI and isCanBuyPet is true; otherwise
        // the no-buy variant loads.
        if (Constants.isHaveCloudAI(funtionforDeviceno) && isCanBuyPet) {
            url = url_ai_check + info;
        } else {
            url = url_ai_check_no_buy + info;
        }
        webView.loadUrl(url);
    }

    private void clearScript() {
        // Drops every bridge the cloud page may have registered, so the face and pet pages cannot
        // call them, then re-applies the shared settings.
        webView.removeJavascriptInterface("local_obj");
        webView.removeJavascriptInterface("local_obj2");
        webView.removeJavascriptInterface("local_obj3");
        webView.removeJavascriptInterface("local_obj4");
        webView.removeJavascriptInterface("local_obj5");
        webView.removeJavascriptInterface("local_obj6");
        WebSettings wset = webView.getSettings();
        wset.setJavaScriptEnabled(true);
        wset.setJavaScriptCanOpenWindowsAutomatically(true);
        wset.setAllowFileAccess(true);
        wset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wset.setSupportZoom(true);
        wset.setBuiltInZoomControls(true);
        wset.setUseWideViewPort(true);
        wset.setSupportMultipleWindows(true);
        wset.setDomStorageEnabled(true);
        wset.setGeolocationEnabled(true);
        wset.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With LOAD_NO_CACHE every page load goes to the network instead of the cache.
        wset.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Nulling both clients stops the previous tab's callbacks before the caller installs new
        // ones.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
    }

    /**
     * Always returns a new list holding "1" and "2"; the cloudAI argument does not change the
     * result.
     */
    public ArrayList<String> getTypesList(int cloudAI) {
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        return list;
    }

    /**
     * Reads the 'response' text when payrid is "2". Bridge methods run off the UI thread, so the
     * 4G confirm dialog is posted with runOnUiThread, while other devices go straight to
     * GotoWechatPay with request code 0.
     */
    private class CloudJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            html = encode_decode.decode(html);
            ULog.d(TAG, " showSource result = " + html);
            if (Constants.is4Gdevice(Constants.getFuntionforDeviceno(gid), gid)) {
                final String result = html;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCloudConfirmDialog(result);
                    }
                });
            } else {
                GotoWechatPay(html, 0);
            }
            android.util.Log.d("html=", html);
        }
    }

    /**
     * Reads the 'response' text for any payrid other than "2": the decoded JSON's "wxre" value is
     * a URL that the WebView then loads.
     */
    final class CloudJavaScriptLocalObj2 {
        @JavascriptInterface
        public void showSource(String html) {
            html = encode_decode.decode(html);
            try {
                JSONObject jObj = new JSONObject(html);
                // optString returns "" for a missing key, so a missing or blank wxre reaches the
                // trim check and shows the network-failure dialog.
                final String wxre = jObj.optString("wxre");
                android.util.Log.i(TAG, "paypay is " + wxre);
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
                        if (isDestroyed()) {
                            return;
                        }
                        webView.loadUrl(wxre);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * res
     */
    final class CloudJavaScriptLocalObj6 {
        @JavascriptInterface
        public void showSource(String html) {
            Log.i(TAG, "找到值 " + html);
            if(html.contains("1")){
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * isMotion
     */
    final class CloudJavaScriptLocalObj5 {
        @JavascriptInterface
        public void showSource(String html) {
            isMotion = html.equals("1") ? true : false;
        }
    }


    /**
     * Shows the failure text read from the 'message' element; the destroyed check prevents showing
     * a dialog after the screen is gone.
     */
    final class CloudJavaScriptLocalObj3 {
        @JavascriptInterface
        public void showSource(final String html) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    showErrorDialog(html);
                }
            });
        }
    }

    /**
     * payrid "2" sends the 'response' element to local_obj, any other value sends it to
     * local_obj2; loadUrl is posted to the UI thread because WebView calls must be made on it.
     */
    final class CloudJavaScriptLocalObj4 {
        @JavascriptInterface
        public void showSource(String html) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    if (html.equals("2")) {
                        webView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('response').innerText);");
                    } else {
                        webView.loadUrl("javascript:window.local_obj2.showSource(document.getElementById('response').innerText);");
                    }
                }
            });
        }
    }

    /**
     * Dismisses any loading dialog first so that the result dialog is not hidden behind it.
     */
    private void showErrorDialog(String message) {
        DialogUtil.dismissDialog();
        ErrorDialogFragment.newInstance(R.string.payment_result_title, message)
                .show(getSupportFragmentManager(), "Error");
    }

    /**
     * The decoded string is inserted raw as the value of "wxre", so it must already be a JSON
     * value: result {"a":1} gives {"wxre":{"a":1}}. The requestFrom code tells onActivityResult
     * which page to restore.
     */
    private void jumpWechatPay(String result, int requestFrom) {
        String wxre = "{\"wxre\":" + result + "}";
        Intent intent = new Intent(this, WechatPayActivity2.class);
        intent.putExtra("gid", gid);
        intent.putExtra("result", wxre);
        intent.putExtra("isBuyCloud", false);
        startActivityForResult(intent, requestFrom);
    }


    /**
     * Parses the purchase reply and launches payment only when "re" is "1"; "-1" shows szReMsg[0],
     * and another number indexes the array directly, e.g. "3" shows szReMsg[3]. A blank re shows
     * the network-failure text, and a JSONException is only logged.
     */
    private void GotoWechatPay(String html, int requestFrom) {
        try {
            JSONObject jObj = new JSONObject(html);
            final String re = jObj.optString("re");
            if (re == null) {
                showErrorDialog(getString(R.string.network_fail));
                return;
            }
            if (re.trim().length() < 1) {
                showErrorDialog(getString(R.string.network_fail));
                return;
            }
            if (!re.equalsIgnoreCase("1")) {
                String[] szReMsg = getResources().getStringArray(R.array.result_status);
                if (re.equalsIgnoreCase("-1")) {
                    showErrorDialog(szReMsg[0]);
                } else {
                    showErrorDialog(szReMsg[Integer.parseInt(re)]);
                }
                return;
            }
            ULog.d(TAG, " showSource result = " + html);
            Intent intent = new Intent(CloudAIBuyActivity.this, WechatPayActivity2.class);
            intent.putExtra("gid", gid);
            intent.putExtra("result", html);
            // The whole reply JSON is passed on unchanged as the "result" extra.
            startActivityForResult(intent, requestFrom);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // After a paid cloud purchase the matching device's status is set to "1" in memory
                // and saved to the local database; a database error is only logged, and the loop
                // stops at the first gid match.
                for (DeviceInfo dev : Constants.listServer) {
                    if (dev.getDevno().equals(gid)) {
                        dev.setStatus("1");
                        try {
                            DbUtils dbUtil = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
                            dbUtil.saveOrUpdate(dev);
                            dbUtil.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // isMotion chooses between two success dialogs; both restart the device when
                // confirmed.
                if (isMotion) {
                    new DialogAllCueUtils(CloudAIBuyActivity.this, getString(R.string.pay_suc), getString(R.string.String_Cloud_alarm_Service_Activated_message), getString(R.string.CloudMotionCheckOK), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            deviceToRestart();
                            dialog.dismiss();
                        }
                    }).showDialog();
                } else {
                    DialogAllCueUtils dialog = new DialogAllCueUtils(CloudAIBuyActivity.this, getString(R.string.pay_suc), getString(R.string.CloudMotionResetSuccess2), new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            deviceToRestart();
                            dialog.dismiss();
                        }
                    });
                    dialog.showDialog();
                }
            }
        } else if (requestCode == 1) {
            // The face page is reloaded so it reflects the purchase; the success dialog appears
            // whatever resultCode is, and the toast only on RESULT_OK.
            loadPhotoFaceActivity();
            if (resultCode == RESULT_OK) {
                ToastUtils.show(R.string.pay_suc);
            }
            new DialogAllCueUtils(CloudAIBuyActivity.this, getString(R.string.pay_suc), getString(R.string.CloudMotionResetSuccess2), new DialogAllCueUtils.onSureListener() {
                @Override
                public void showDialogSure(Dialog dialog) {
                    deviceToRestart();
                    dialog.dismiss();
                }
            }).showDialog();
        } else {
            // Also reloads the face page, then follows the same toast and dialog steps as request
            // code 1.
            loadPhotoFaceActivity();
            if (resultCode == RESULT_OK) {
                ToastUtils.show(R.string.pay_suc);
            }
            new DialogAllCueUtils(CloudAIBuyActivity.this, getString(R.string.pay_suc), getString(R.string.CloudMotionResetSuccess2), new DialogAllCueUtils.onSureListener() {
                @Override
                public void showDialogSure(Dialog dialog) {
                    deviceToRestart();
                    dialog.dismiss();
                }
            }).showDialog();
        }

    }


    /**
     * 重启
     */
    private void buySuccessThenRestart() {
        new DialogAllCueUtils(CloudAIBuyActivity.this,
                getString(R.string.pay_suc),
                getString(R.string.string_ai_buy_success),
                new DialogAllCueUtils.onSureListener() {
                    @Override
                    public void showDialogSure(Dialog dialog) {
                        deviceToRestart();
                        dialog.dismiss();
                    }
                }).showDialog();
    }


    /**
     * Set from the device's alarm settings by the GETDATASTATES message and changed in the set
     * path of onAuthorized, so postData only works after a successful get.
     */
    private Alarm_Action alarmAction;

    /**
     * Each device action first sets connected_mod, because onAuthorized and onIOCtrlByManu decide
     * what to send and parse by reading it.
     */
    private void postData() {
        connected_mod = MOD_ALARM_ACTION_SET;
        connectTo(gid, "admin", dinfo.getDevpwd());
    }

    private void getData() {
        connected_mod = MOD_ALARM_ACTION_GET;
        connectTo(gid, "admin", dinfo.getDevpwd());
    }

    private void deviceToRestart() {
        // connectTo already queues a GETDATATIME timeout, so this queues a second one;
        // removeMessages(GETDATATIME) in the handler clears both.
        connected_mod = MOD_DEVICE_RESTART;
        connectTo(gid, "admin", dinfo.getDevpwd());
        handler.sendEmptyMessageDelayed(GETDATATIME, TIMEDELAY);
    }


    private void connectTo(String dev, String UserID, String Pwd) {
        // Shows the loading dialog on the UI thread unless the activity has been destroyed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isDestroyed()) {
                    return;
                }
                DialogUtil.instance().showLoadingDialog(CloudAIBuyActivity.this, getString(R.string.loading1));
            }
        });

        // If no result message arrives within TIMEDELAY (50 000 ms, 50 seconds), GETDATATIME
        // closes the dialog and stops the channel.
        handler.sendEmptyMessageDelayed(GETDATATIME, TIMEDELAY);
        // Any earlier channel is released before the new one is created, keeping a single
        // connection open.
        stop();
        channel = new GlnkChannel(new MyDataSourcListener());
        channel.setMetaData(dev, UserID, Pwd, 0, 3, 0);
        channel.start();

    }

    /**
     * Set once the restart reply arrives so the disconnect that follows is not shown as a failure.
     */
    private boolean isRestart;
    /**
     * Starts in get mode; postData, getData and deviceToRestart overwrite it before connecting.
     */
    private String connected_mod = MOD_ALARM_ACTION_GET;//状态

    /**
     * Channel callbacks that turn device replies into handler messages, according to
     * connected_mod.
     */
    class MyDataSourcListener extends DataSourceListener2 {

        @Override
        public void onIOCtrl(int type, byte[] data) {
            super.onIOCtrl(type, data);
            // In restart mode a callback of type 1047 is taken as the restart reply.
            if (TextUtils.equals(connected_mod, MOD_DEVICE_RESTART) && type == 1047) {
                isRestart = true;
                handler.sendEmptyMessage(RESTART_SUC);
            }
        }

        public void onRecvDevRecVersion(int iRet, int result) {
        }

        @Override
        public void onPermision(int p) {
        }

        @Override
        public void onAuthorized(int result) {
            super.onAuthorized(result);
            JSONObject jsonObject = new JSONObject();
            switch (connected_mod) {
                case MOD_ALARM_ACTION_SET:
                    JSONObject setJson = new JSONObject();
                    try {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // All three detection switches are turned on, serialised with nulls kept,
                        // and the *IsEmpty bookkeeping keys are removed. Any switch the device did
                        // not report is removed too, so the set only touches fields the device
                        // already has.
                        alarmAction.setMotionEnable(1);
                        alarmAction.setFigureFilterEnable(1);
                        alarmAction.setPirEnable(1);
                        String set = gson.toJson(alarmAction, Alarm_Action.class);
                        JSONObject setJSon = new JSONObject(set);
                        setJSon.remove("PirEnableIsEmpty");
                        setJSon.remove("MotionEnableIsEmpty");
                        setJSon.remove("FigureFilterEnableIsEmpty");
                        if (alarmAction.isPirEnableIsEmpty()) {
                            setJSon.remove("PirEnable");
                        }
                        if (alarmAction.isMotionEnableIsEmpty()) {
                            setJSon.remove("MotionEnable");
                        }
                        if (alarmAction.isFigureFilterEnableIsEmpty()) {
                            setJSon.remove("FigureFilterEnable");
                        }
                        setJson.put("set", setJSon);
                        jsonObject.put("alarm_action", setJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MOD_ALARM_ACTION_GET:
                    JSONObject getJson = new JSONObject();
                    try {
                        // The string "null" is put here and turned into a JSON null by the replace
                        // below.
                        getJson.put("get", "null");
                        jsonObject.put("alarm_action", getJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MOD_DEVICE_RESTART:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            channel.sendData(1046, JsonGenerator_setting.getInstance().getVideoPhotoJson(gid, "1046").getBytes());
                        }
                    }).start();
                    return;
            }
            // Removes every backslash (so "\/" from JSONObject.toString becomes "/"), turns "null"
            // strings into null literals and appends a NUL terminator. Example:
            // {"alarm_action":{"get":"null"}} becomes {"alarm_action":{"get":null}} followed by
            // \0.
            String request = jsonObject.toString().replaceAll("\\\\", "");
            request = request.replaceAll("\"null\"", "null");
            request += "\0";
            channel.sendManuData(request.getBytes());
        }


        @Override
        public void onIOCtrlByManu(byte[] data) {
            super.onIOCtrlByManu(data);
            JSONObject jObj = null;
            try {
                jObj = new JSONObject(new String(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (connected_mod) {
                case MOD_ALARM_ACTION_GET:
                    if (jObj != null) {
                        JSONObject getJObj = jObj.optJSONObject("alarm_action");
                        if (getJObj != null) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // Each IsEmpty flag is true when the raw get text does not contain the
                            // key name, e.g. a reply without "PirEnable" marks PirEnable as absent
                            // for the later set.
                            JSONObject json = getJObj.optJSONObject("get");
                            String getJson = json.toString();
                            Alarm_Action alarm_set = gson.fromJson(getJson, Alarm_Action.class);
                            alarm_set.setPirEnableIsEmpty(!getJson.contains("PirEnable"));
                            alarm_set.setMotionEnableIsEmpty(!getJson.contains("MotionEnable"));
                            alarm_set.setFigureFilterEnableIsEmpty(!getJson.contains("FigureFilterEnable"));
                            if (alarm_set != null) {
                                Message sendmessage = new Message();
                                sendmessage.what = GETDATASTATES;
                                sendmessage.obj = alarm_set;
                                // GETDATASTATES hands the settings to the handler, which stores
                                // them and reconnects in set mode.
                                handler.sendMessage(sendmessage);
                                break;
                            }
                        }
                    }
                    // Reached when the reply has no usable alarm_action object, ending the session
                    // like a timeout.
                    handler.sendEmptyMessage(GETDATATIME);
                    break;
                case MOD_ALARM_ACTION_SET:
                    jObj = jObj == null ? null : jObj.optJSONObject("alarm_action");
                    if (jObj != null) {
                        String result = jObj.optString("result");
                        // Only result "1" counts as success; any other value, or a missing one,
                        // posts FAIL.
                        if (result.equals("1")) {
                            handler.sendEmptyMessage(RETURNDATASTATES);
                            break;
                        }
                    }
                    handler.sendEmptyMessage(FAIL);
                    break;
            }
        }

        @Override
        public void onDisconnected(int err) {
            if (isRestart) {
                return;
            }
            if (err == -20 || err == 2) {
                handler.sendEmptyMessage(20);
            } else {
                handler.sendEmptyMessage(21);
            }
        }
    }


    /**
     * Can be called repeatedly: the null check makes later calls no-ops until a new channel
     * exists.
     */
    private void stop() {
        if (channel != null) {
            channel.stop();
            channel.release();
            channel = null;
        }
    }


    /**
     * Single-button dialog that dismisses the loading dialog first and closes on OK.
     */
    private void showErrorDialog2(String message) {
        DialogUtil.dismissDialog();
        new DialogAllCueUtils(this, message, new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }

    /**
     * Handler message codes; 1 is also what local_obj6 posts on success, and 20 and 21 are posted
     * as literals from onDisconnected.
     */
    private static final int GETDATASTATES = 0;
    private static final int RETURNDATASTATES = 1;
    private static final int GETDATATIME = 2;
    private static final int FAIL = 4;
    private static final int RESTART_SUC = 5;
    private static final int LOAD_PHOTO = 6;
    private static final int ERROR = 9;

    /**
     * Milliseconds before a device session is abandoned; used by connectTo and deviceToRestart.
     */
    private static final int TIMEDELAY = 50000;
    private static final int TIME_IS_UP = 10;

    private static final String MOD_ALARM_ACTION_SET = "set_alarm_action";
    private static final String MOD_ALARM_ACTION_GET = "get_alarm_action";
    private static final String MOD_DEVICE_RESTART = "device_restart";
    private static final int BUY_SUCCESS = 11;
    private static final int BUY_FAIL = 12;
    /**
     * 当前页面处于支付宝页面时为 false
     */
    private boolean isCanBackAlipay = true;

    /**
     * Created on the activity's thread, so messages posted from bridge, request and channel
     * callbacks are handled on the UI thread. Result cases clear the GETDATATIME timeout and
     * dismiss the loading dialog before doing anything else.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The stored settings feed straight into postData, so a get is followed at once by
                // a set on a new connection.
                case GETDATASTATES:
                    DialogUtil.dismissDialog();
                    handler.removeMessages(GETDATATIME);
                    Alarm_Action alarm_action = (Alarm_Action) msg.obj;
                    alarmAction = alarm_action;
                    postData();
                    break;
                // After a successful set the channel is stopped and a dialog that cannot be
                // cancelled offers the restart, which opens a fresh connection.
                case RETURNDATASTATES:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    stop();
                    //设置成功后提示并重启设备
                    String sucmessage = getString(R.string.CloudMotionResetSuccess);
                    DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(CloudAIBuyActivity.this, sucmessage, new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            deviceToRestart();
                            dialog.dismiss();
                        }
                    });
                    dialogAllCueUtils.setContentTextCenter();
                    dialogAllCueUtils.setCancelable(false);
                    dialogAllCueUtils.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils.showDialog();
                    break;
                case ERROR:
                    String errText = (String) msg.obj;
                    ToastUtils.show(errText);
                    break;
                case BUY_SUCCESS:
                    buySuccessThenRestart();
                    break;
                case LOAD_PHOTO:
                    loadPhotoFaceActivity();
                    break;
                case FAIL:
                // A set failure and the timeout share the same cleanup: no dialog, just dismiss
                // and stop.
                case GETDATATIME:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    stop();
                    break;
                // The restart reply is the end of the device flow: a toast announces the restart
                // and the channel is released.
                case RESTART_SUC:
                    DialogUtil.dismissDialog();
                    handler.removeMessages(GETDATATIME);
                    ToastUtils.show(R.string.restarting);
                    stop();
                    break;
                case TIME_IS_UP:
                    ToastUtils.show(R.string.string_no_ai_check_pe2);
                    break;
                case BUY_FAIL:

                    showBuyFail();
                    break;
                // Wrong credentials: the dialog cannot be dismissed except through OK, which
                // closes the activity.
                case 20:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    String message = getString(R.string.user_pswd_wrong) + "," + getString(R.string.CloudMotionResetFailed2);
                    DialogAllCueUtils dialogAllCueUtils1 = new DialogAllCueUtils(
                            CloudAIBuyActivity.this, message,
                            new DialogAllCueUtils.onSureListener() {

                                @Override
                                public void showDialogSure(Dialog dialog) {
                                    CloudAIBuyActivity.this.finish();
                                    dialog.dismiss();
                                }
                            });
                    dialogAllCueUtils1.setContentTextCenter();
                    dialogAllCueUtils1.setCancelable(false);
                    dialogAllCueUtils1.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils1.showDialog();
                    stop();
                    break;

                // Any other disconnect error shows the same closing dialog with a different first
                // message.
                case 21:
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    String content = getString(R.string.status_zero) + "," + getString(R.string.CloudMotionResetFailed2);
                    DialogAllCueUtils dialogAllCueUtils2 = new DialogAllCueUtils(
                            CloudAIBuyActivity.this, content,
                            new DialogAllCueUtils.onSureListener() {

                                @Override
                                public void showDialogSure(Dialog dialog) {
                                    CloudAIBuyActivity.this.finish();
                                    dialog.dismiss();
                                }
                            });
                    dialogAllCueUtils2.setContentTextCenter();
                    dialogAllCueUtils2.setCancelable(false);
                    dialogAllCueUtils2.setCanceledOnTouchOutside(false);
                    dialogAllCueUtils2.showDialog();
                    stop();
                    break;
            }
            return false;
        }
    });


    /**
     * Shown when the face page reports finish_fail; OK only closes the dialog.
     */
    private void showBuyFail() {
        new DialogAllCueUtils(this, getString(R.string.err_wxpay_fail), "", new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }
}
