/*
 * Shows a device share code as text and as a QR image, and lets the user copy it to the clipboard
 * or send it through an ACTION_SEND intent. initView reads the gid and device password from the
 * intent extras. It packs them into JSON and encodes that with encode3 under a fixed key. The
 * encoded string becomes the label text, the QR content and the shared text. MyHandler, created in
 * initData, can later replace it with a time-limited variant: on TEMP_SHOW it shows the expiry
 * time and rebuilds shareText and the QR image from getJsonWithTime. Both click listeners read
 * shareText when clicked, so they pick up that replacement.
 */
package com.pritevo.anycam.activity.device;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQRCodeActivity extends AppActivity {
    private String gid;
    private String psw;

    private TextView tvQRJson;
    private ImageView ivGetQRCode;

    /**
     * The encoded share string used by the copy button, the send button and the QR image. It is
     * null when building the JSON throws.
     */
    private String shareText;
    private ClipboardManager cm;

    private MyHandler myHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_qrcode;
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        // The intent must carry extras holding "gid" and "device_psw". If there are no extras, the
        // next line throws NullPointerException.
        Bundle bundle = intent.getExtras();
        gid = bundle.getString("gid");
        psw = bundle.getString("device_psw");
        // This must run after gid and psw are assigned, because getJson reads those fields.
        shareText = getJson();

        ((TitleBarView) findViewById(R.id.titlebar)).setTitle(R.string.shareQRtitle);
        tvQRJson = findViewById(R.id.tv_qr_json);
        tvQRJson.setText(shareText);
        cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

        ivGetQRCode = findViewById(R.id.img_get_qr_code);
        findViewById(R.id.btn_copy_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("QRCode", "gid: " + gid);
                ClipData textCd = ClipData.newPlainText("Label",shareText);
                // Replaces whatever primary clip the clipboard held with the share string.
                cm.setPrimaryClip(textCd);
                new DialogAllCueUtils(GetQRCodeActivity.this, getString(R.string.string_share_copy_succ), new DialogAllCueUtils.onSureListener() {

                    @Override
                    public void showDialogSure(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).showDialog();
            }
        });

        findViewById(R.id.btn_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands shareText as plain text to whichever app resolves ACTION_SEND.
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                textIntent.setType("text/plain");
                startActivity(textIntent);
            }
        });

        try {
            // Renders at 250 by 250 pixels. A WriterException is only printed, which leaves the
            // image view without a bitmap.
            Bitmap bitmap = createQRCodeBitmap(shareText,250,250);
            ivGetQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        // Messages for the handler can only be handled once this has run, since myHandler is null
        // before.
        myHandler = new MyHandler(this);
    }

    /**
     * Builds a JSON object with "gid" and "pwd" and returns its encode3 encoding. It returns null
     * only when a JSON put throws.
     */
    private String getJson()
    {
        JSONObject joAddFlow = new JSONObject();

        try {
            joAddFlow.put("gid",gid);
            joAddFlow.put("pwd",psw);

            RC4_Base64_encode_decode rcb = new RC4_Base64_encode_decode();
            return rcb.encode3(joAddFlow.toString(), "RyAnaylzeShareString");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as getJson, with an added "time" field holding the expiry in milliseconds, and it
     * encodes under a different fixed key.
     */
    private String getJsonWithTime(long timeoutTime)
    {
        JSONObject joAddFlow = new JSONObject();

        try {
            joAddFlow.put("gid",gid);
            joAddFlow.put("pwd",psw);

            joAddFlow.put("time",timeoutTime);

            RC4_Base64_encode_decode rcb = new RC4_Base64_encode_decode();
            return rcb.encode3(joAddFlow.toString(), "RyTempShareString");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a black-on-white QR code bitmap with a margin of 2, at the given width and height.
     */
    public Bitmap createQRCodeBitmap(String str, int qr_width, int qr_height) throws WriterException {
        //生成二维码时的配置
        HmsBuildBitmapOption option = new HmsBuildBitmapOption.Creator()
                .setBitmapMargin(2)
                .setBitmapColor(Color.BLACK)
                .setBitmapBackgroundColor(Color.WHITE)
                .create();
        //生成二维码图片
        Bitmap qrBitmap = ScanUtil.buildBitmap(str, HmsScan.QRCODE_SCAN_TYPE, qr_width, qr_height, option);
        //返回二维码
        return qrBitmap;
    }

    public static class MyHandler extends StaticHandler<GetQRCodeActivity> {
        /**
         * TEMP_SHOW carries the expiry time in milliseconds in msg.obj, TIME_OUT does nothing, and
         * TEMP_ERROR shows an error toast.
         */
        public final static int TEMP_SHOW = 1;
        public final static int TIME_OUT = 2;
        public final static int TEMP_ERROR = 3;
        public MyHandler(GetQRCodeActivity activity) {
            super(activity);
        }

        @Override
        public void handle(GetQRCodeActivity activity, Message msg) {
            // Drops messages that arrive after the activity is destroyed, because the cases below
            // touch its views.
            if(activity == null || activity.isDestroyed()) return;
            switch (msg.what) {
                case TEMP_SHOW:
                {
                    DialogUtil.dismissDialog();
                    // msg.obj must be a boxed Long. A null throws NullPointerException when
                    // unboxed, and any other type throws ClassCastException.
                    long timeoutTime = (long)msg.obj;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeoutTime);
                    int y = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from zero, so January (0) is shown as 01.
                    int M = calendar.get(Calendar.MONTH) + 1;
                    int d = calendar.get(Calendar.DAY_OF_MONTH);
                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                    int m = calendar.get(Calendar.MINUTE);
                    int s = calendar.get(Calendar.SECOND);
                    // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale.
                    String sShow = activity.getString(R.string.string_qr_share) + String.format(Locale.ENGLISH,"%d/%02d/%02d %02d:%02d:%02d", y, M, d,h,m,s);
                    activity.tvQRJson.setText(sShow);

                    // From here on the copy and send buttons use the time-limited string. The
                    // label keeps showing the expiry text rather than the string itself.
                    activity.shareText = activity.getJsonWithTime(timeoutTime);
                    try {
                        Bitmap bitmap = activity.createQRCodeBitmap(activity.shareText,250,250);
                        activity.ivGetQRCode.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
                    break;
                case TIME_OUT:
                    break;
                case TEMP_ERROR:
                    ToastUtils.show(R.string.strings_get_flow_error);
                    break;
            }

        }
    }
}
