/*
 * Completes a WeChat payment for an order the caller already obtained, and returns the outcome
 * through setResult. initView registers the app with the WeChat SDK and checks the client version;
 * if the check passes, it reads isBuyCloud and registers the result receiver. onResume then builds
 * a PayReq from the order JSON in the "result" extra and sends it, repeating on each resume until
 * a result broadcast sets isPaySesult. On success, the receiver marks a cloud purchase as active
 * in Constants.listServer, puts a title and message into the result intent and finishes.
 */
package com.pritevo.anycam.neye3ctwo.wxapi;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.RC4Test;
import com.pritevo.anycam.utils.ULog;
import com.stripe.example.dialog.ErrorDialogFragment;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPayActivity2 extends AppActivity {
    private static final String TAG                  = WechatPayActivity2.class.getSimpleName();
    private static final String JSON_UA              = "ua";
    private static final String JSON_DEVNO           = "devno";
    private static final String JSON_STORAGERID      = "storagerid";
    private static final String JSON_RENTRID         = "rentrid";
    private static final String JSON_RENTTIME        = "renttime";
    private static final String JSON_FLAG            = "flag";
    private static final String RC4KEY               = "RC4_KEY_PLACEHOLDER";
    private IWXAPI              mWxApi               = null;
    /**
     * Device number from the "gid" extra; on success it is matched against Constants.listServer to
     * mark that device's status.
     */
    private String              gid;
    private String              prepayId;
    private boolean             isBuyCloud           = true;//true支付云存

    /**
     * Set by the receiver on any result broadcast; once it is true, onResume stops sending the
     * payment request.
     */
    private boolean isPaySesult;
    /**
     * True only when the installed WeChat client passes the version check; it gates the receiver
     * registration and every send in onResume.
     */
    private boolean isPaySupport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_pay;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        gid = intent.getStringExtra("gid");
        // 微信客户端支持支付的最低版本
        isPaySupport = mWxApi.getWXAppSupportAPI() >= 570425345;
        if (isPaySupport) {
            // When the caller omits the extra, this reads as true.
            isBuyCloud = intent.getBooleanExtra("isBuyCloud", true);
            LocalBroadcastManager.getInstance(this).registerReceiver(mWechatPayResultReceive, new IntentFilter("com.wxchatpay.result"));
        } else {
            // An unsupported client sees only this dialog, whose confirm button finishes the
            // activity, and no receiver is registered.
            showErrorDialog(getString(R.string.err_wx_version));
        }
    }

    @Override
    protected void initData() {

    }
    
    /**
     * 微信支付结果监听--接收到广播后，返回支付结果并关闭页面。
     */
    private BroadcastReceiver mWechatPayResultReceive = new BroadcastReceiver() {
                                                          
                                                          @Override
                                                          public void onReceive(Context context, Intent intent) {
                                                              // A missing "result" extra reads as -1, the SDK's
                                                              // ERR_COMM. The flag is set before the code is
                                                              // checked, so even an unhandled code stops further
                                                              // sends from onResume.
                                                              int result = intent.getIntExtra("result", -1);
                                                              isPaySesult = true;
                                                              if (result == BaseResp.ErrCode.ERR_OK) {
                                                                  // 支付成功
                                                                  if (isBuyCloud) {
                                                                      // Updates the shared device list in place: only the
                                                                      // first entry whose devno equals gid is changed, and
                                                                      // the loop stops there.
                                                                      for (DeviceInfo info : Constants.listServer) {
                                                                          if (info.getDevno().equals(gid)) {
                                                                              info.setStatus("1");//支付成功后设置开通状态
                                                                              break;
                                                                          }
                                                                      }
                                                                  }
                                                                  // The caller receives RESULT_OK with a title and a
                                                                  // message to display.
                                                                  Intent i = new Intent();
                                                                  i.putExtra("title", getString(R.string.pay_suc));
                                                                  i.putExtra("msg", getString(R.string.pay_suc_show));
                                                                  WechatPayActivity2.this.setResult(RESULT_OK,i);
                                                                  finish();
                                                              } else if (result == BaseResp.ErrCode.ERR_COMM) {
                                                                  // A general failure returns RESULT_CANCELED with the
                                                                  // error title and the err_wxpay_fail text plus the
                                                                  // code, for example that text followed by "-1".
                                                                  Intent i = new Intent();
                                                                  i.putExtra("title", getString(R.string.error));
                                                                  i.putExtra("msg", getString(R.string.err_wxpay_fail) + result);
                                                                  WechatPayActivity2.this.setResult(RESULT_CANCELED,i);
                                                                  finish();
                                                              } else if (result == BaseResp.ErrCode.ERR_USER_CANCEL) {
                                                                  // A user cancel returns RESULT_CANCELED with no data
                                                                  // intent, which lets the caller tell it apart from a
                                                                  // failure.
                                                                  WechatPayActivity2.this.setResult(RESULT_CANCELED);
                                                                  finish();
                                                              }
                                                          }
                                                      };
    /**
     * 展示支付过程提示
     */                                                  
    private void updatePaymentProcess(String value) {
        DialogUtil.instance().showLoadingDialog(this, value);
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered in initView only when isPaySupport was true.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWechatPayResultReceive);
        super.onDestroy();
    }
    
    /**
     * Reads the order JSON from the "result" extra, takes its "wxre" object and copies seven
     * fields into a PayReq, all of them required. A missing field throws JSONException, which
     * shows err_wxpay_fail in a dialog that finishes the activity on confirm.
     */
    private void analyWechatOrder() {
            try {
                String result = getIntent().getExtras().getString("result");
                updatePaymentProcess(getString(R.string.loading_go_wx));
                JSONObject root = new JSONObject(result);
                JSONObject wxre = root.optJSONObject("wxre");
                PayReq payReq = new PayReq();
                payReq.appId = wxre.getString("appid");
                payReq.partnerId = wxre.getString("partnerid");
                payReq.prepayId = wxre.getString("prepayid");
                payReq.nonceStr = wxre.getString("noncestr");
                payReq.timeStamp = wxre.getString("timestamp");
                payReq.packageValue = wxre.getString("package");
                payReq.sign = wxre.getString("sign");
                payReq.extData = "app data";

                // Hands the request to the WeChat app; the outcome arrives later through
                // mWechatPayResultReceive.
                mWxApi.sendReq(payReq);
                // Kept for queryWechatPayResult, which refuses to run without it.
                prepayId = wxre.getString("prepayid");

                DialogUtil.dismissDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                showErrorDialog(getString(R.string.err_wxpay_fail));
            }
    }
    
    /**
     * Dismisses any loading dialog, then shows the message in a DialogAllCueUtils dialog whose
     * confirm button finishes this activity, so every error here ends the screen.
     */
    private void showErrorDialog(String message) {
        DialogUtil.dismissDialog();
        new DialogAllCueUtils(this, getString(R.string.payment_result_title), message, new DialogAllCueUtils.onSureListener() {
            @Override
            public void showDialogSure(Dialog dialog) {
                WechatPayActivity2.this.finish();
            }
        }).showDialog();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle savedKeyInstanceState) {
        super.onSaveInstanceState(savedKeyInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the request is sent again each time the screen returns to
        // the front before a result broadcast arrives; an unsupported client never sends.
        if (isPaySupport && !isPaySesult) {
            analyWechatOrder();
        }
    }

    /**
     * 查询微信支付结果
     */
    private void queryWechatPayResult() {
        // Requires prepayId, then posts the user name and prepayId, RC4-encrypted with RC4KEY and
        // Base64-encoded, to the QUERY_WXPAY_RESULT path, and decodes the reply in reverse. An
        // "re" of "-1" selects the last entry of result_query_wxpay_result, and any other number n
        // selects entry n.
        if (prepayId == null) {
            ULog.i(TAG, "prepayid == null");
            showErrorDialog("prepayid is null while query");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("ua", Constants.userName);
            params.put("prepayid", prepayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = Constants.ServerURL + Constants.addrMap.get(Constants.QUERY_WXPAY_RESULT);
        new HttpUtil().post(url,
                new String(Base64.encode(RC4Test.RC4(params.toString().getBytes(), RC4KEY))), new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String result) {
                        // An empty or whitespace-only reply shows network_fail in the dialog that
                        // finishes the activity.
                        if (result.trim().length() < 1) {
                            showErrorDialog(getString(R.string.network_fail));
                        } else {
                            String json = new String(RC4Test.RC4(Base64.decode(result.getBytes()), RC4KEY));
                            // This default is shown when "re" is empty or the JSON fails to parse:
                            // the network_fail text plus " qurey-1 ". Unlike the error path, the
                            // result dialog leaves the activity open.
                            String result1 = getString(R.string.network_fail) + " qurey-" + 1 + " ";
                            try {
                                JSONObject root = new JSONObject(json);
                                String ret = root.optString("re");
                                if (ret != null && ret.trim().length() > 0) {
                                    String re[] = getResources().getStringArray(R.array.result_query_wxpay_result);
                                    if (ret.equalsIgnoreCase("-1")) {
                                        result1 = re[re.length - 1];
                                    } else {
                                        result1 = re[Integer.parseInt(ret)];
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // 显示结果
                            ErrorDialogFragment.newInstance(R.string.payment_result_title, result1).show(
                                    WechatPayActivity2.this.getSupportFragmentManager(), "result");
                        }
                    }
                });
    }


}
