package com.pritevo.anycam.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.huawei.hms.hmsscankit.ScanFromFileActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.pritevo.anycam.neye3ctwo.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** QR codes (device share and scan-to-add) and the WeChat pay answer, through the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkStandInTest {

  @Test
  public void sharedDeviceQrIsReadBackByTheScannerFromAPictureFile() throws Exception {
    HmsBuildBitmapOption option = new HmsBuildBitmapOption.Creator().setBitmapMargin(1).create();
    Bitmap qr = ScanUtil.buildBitmap("{\"gid\":\"AB12CD34\"}", HmsScan.QRCODE_SCAN_TYPE, 300, 300, option);
    File file = File.createTempFile("share-qr", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      qr.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.setProperty("hms.scan.image", file.getPath());
    try {
      ActivityController<ScanFromFileActivity> c = Robolectric.buildActivity(ScanFromFileActivity.class).create();
      assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
      HmsScan scan = shadowOf(c.get()).getResultIntent().getParcelableExtra(ScanUtil.RESULT);
      assertEquals("{\"gid\":\"AB12CD34\"}", scan.getOriginalValue());
    } finally {
      System.clearProperty("hms.scan.image");
    }
    ActivityController<ScanFromFileActivity> none = Robolectric.buildActivity(ScanFromFileActivity.class).create();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(none.get()).getResultCode());
  }

  @Test
  public void wechatPaymentComesBackUnpaidToThePayScreens() {
    Application app = RuntimeEnvironment.getApplication();
    AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        result.set(intent.getIntExtra("result", 99));
      }
    }, new IntentFilter("com.wxchatpay.result"));

    IWXAPI api = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", false);
    api.registerApp("YOUR_WECHAT_APP_ID");
    PayReq req = new PayReq();
    req.appId = "YOUR_WECHAT_APP_ID";
    req.partnerId = "p";
    req.prepayId = "wx123";
    req.nonceStr = "n";
    req.timeStamp = "1";
    req.packageValue = "Sign=WXPay";
    req.sign = "s";
    assertEquals(true, api.sendReq(req));

    Intent answer = shadowOf(app).getNextStartedActivity();
    assertNotNull(answer);
    assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
    Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, result.get());
  }
}
