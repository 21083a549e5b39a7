/*
 * Shows a web purchase page for a device's SIM data service and passes its payment steps to native
 * screens. onCreate packs the language code, device number, account and SIM into JSON, encodes it
 * and loads the page with it as the info query parameter. The WebViewClient watches finished URLs:
 * a wx_jump?wx= URL carries an encoded payment payload that is URL-decoded, decoded and handed to
 * WechatPayActivity2, and a URL containing finish but not finish_fail posts message 1, which shows
 * a result dialog. Navigations to the startApp deep link are opened by an external app if one
 * resolves; every other URL loads in this WebView.
 */
package com.pritevo.anycam.activity.payItem.cloudprogress;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.neye3ctwo.wxapi.WechatPayActivity2;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.hjq.toast.ToastUtils;

import java.net.URLDecoder;

public class CloudProgressBuyActivity extends AppCompatActivity {

    private WebView webView;

    private String gid;

    /**
     * The Handler is created while the activity is constructed on the main thread, so its messages
     * run there and can show dialogs.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String[] export_file_Array = getResources().getStringArray(R.array.result_query_wxpay_result);
                    // Index 1 is used, so the result_query_wxpay_result array needs at least two
                    // entries.
                    showErrorDialog2(export_file_Array[1]);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_progress_buy);

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                RC4_Base64_encode_decode rc4_base64_encode_decode = new RC4_Base64_encode_decode();
                String httpurl = "wx_jump?wx=";
                int position = url.indexOf(httpurl);
                if (position != -1) {
                    // Everything after the marker is the payload; e.g. a URL ending in
                    // wx_jump?wx=abc%3D yields abc%3D, which URL-decodes to abc= before decode
                    // runs.
                    String wxUrlString = url.substring(position + httpurl.length());
                    try {
                        wxUrlString = URLDecoder.decode(wxUrlString, "UTF-8");
                        String result = rc4_base64_encode_decode.decode(wxUrlString);
                        // Request code 1 is the one onActivityResult checks.
                        jumpWechatPay(result, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This check runs whether or not the wx_jump branch matched; any URL containing
                // finish triggers the dialog, except one that also contains finish_fail.
                if (url.contains("finish") && !url.contains("finish_fail")) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The deep link is started only when an app can resolve it; otherwise the
                // navigation is dropped without feedback.
                if (url.contains("alipays://platformapi/startApp")) {
                    if (checkAliPayInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never loads a URL on its own; every navigation
                // goes through this method.
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String language = getLanguageType();
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        String account = Constants.userName;
        String sim = intent.getStringExtra("sim");
        // company and type are fixed to ["1"], and sims holds just the sim extra; a missing gid or
        // sim extra is concatenated as the text null.
        String json = "{\"lang\":\"" + language + "\",\"devno\":\"" + gid + "\"," +
                "\"account\": \"" + account + "\",\"company\":[\"1\"],\"type\":[\"1\"],\"sims\": [\"" + sim + "\"]}";
        RC4_Base64_encode_decode rc4_base64_encode_decode = new RC4_Base64_encode_decode();
        String encrypt = rc4_base64_encode_decode.encode(json);
        webView.loadUrl("https://sim.cardservice.example:8080/api/Buy2/simservice?info=" + encrypt);
    }

    /**
     * Maps the locale to the page's numeric language code by substring tests on the whole
     * upper-cased locale string, so country codes match as well as language codes, and the first
     * test in this order wins. For example zh_TW becomes ZH_TW, fails the first test because of TW
     * and yields 3, while an unmatched locale yields 2. Each call also saves the code under
     * language in share_file with a synchronous commit.
     */
    public String getLanguageType(){
        String language = "";
        String cameraType = getResources().getConfiguration().locale.toString().toUpperCase();
        if ((cameraType.contains("CN") || cameraType.contains("ZH")) && !cameraType.contains("TW")) {
            language = "1";
        }else if (cameraType.contains("TW")) {
            language = "3";
        } else if (cameraType.contains("RU")) {
            language = "4";
        }else if (cameraType.contains("PL")) {
            language = "5";
        }else if (cameraType.contains("IT")) {
            language = "6";
        }else if (cameraType.contains("NL")) {
            language = "7";
        }else if (cameraType.contains("HR")) {
            language = "8";
        }else if (cameraType.contains("PT")) {
            language = "9";
        }else if (cameraType.contains("JA")) {
            language = "10";
        }else if (cameraType.contains("FA")) {
            language = "11";
        }else if (cameraType.contains("HE") || cameraType.contains("IW")) {
            language = "12";
        }else if (cameraType.contains("VI")) {
            language = "13";
        }else if (cameraType.contains("KO")) {
            language = "14";
        }else if (cameraType.contains("ES")) {
            language = "15";
        }else if (cameraType.contains("DE")) {
            language = "16";
        }else if (cameraType.contains("FR")) {
            language = "17";
        }else if (cameraType.contains("TR")) {
            language = "18";
        }else {//默认放在英文
            language="2";
        }
        //存入缓存
        SharedPreferences sharedPreferences = getSharedPreferences("share_file", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("language", language);
        editor.commit();
        return language;
    }

    /**
     * Asks the package manager whether any activity handles the startApp deep link.
     */
    private boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    private void jumpWechatPay(String result, int requestCode) {
        // The decoded payload is placed as the value of wxre, so it must itself be a JSON value;
        // e.g. {"a":1} becomes {"wxre":{"a":1}}.
        String reResult = "{\"wxre\":" + result + "}";
        Intent intent = new Intent(this, WechatPayActivity2.class);
        intent.putExtra("gid", gid);
        intent.putExtra("result", reResult);
        intent.putExtra("isBuyCloud", false);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Only RESULT_OK shows the success toast; a cancel or any other result is silent.
                if (resultCode == RESULT_OK) {
                    ToastUtils.show(R.string.pay_suc);

                }
                break;
            }
            default:
                break;
        }
    }

    private void showErrorDialog2(String errorString) {
        // Closes whatever DialogUtil is showing before the result dialog appears.
        DialogUtil.dismissDialog();
        DialogAllCueUtils dialogAlarmAcceptCue = new DialogAllCueUtils(
                this, errorString, new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialogAlarmAcceptCue.showDialog();
    }
}
