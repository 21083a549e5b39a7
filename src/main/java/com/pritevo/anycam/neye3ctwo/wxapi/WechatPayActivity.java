/*
 * Runs a WeChat payment for one purchase: it asks the app server for an order, hands the returned
 * parameters to the WeChat app, then asks the server for the outcome. onCreate registers a local
 * receiver and calls getWechatOrder, and the server reply goes to analyWechatOrder, which sends a
 * PayReq and keeps prepayId. The payment code arrives later as a com.wxchatpay.result broadcast;
 * on success, queryWechatPayResult uses the stored prepayId to fetch and show the final status.
 * Both server calls RC4-encrypt and Base64-encode the JSON body with RC4KEY, and reverse this on
 * the reply.
 */
package com.pritevo.anycam.neye3ctwo.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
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

public class WechatPayActivity extends FragmentActivity {
    private static final String TAG                  = WechatPayActivity.class.getSimpleName();
    /**
     * These are the keys of the order request body built in getWechatOrder; queryWechatPayResult
     * writes its own keys inline.
     */
    private static final String JSON_UA              = "ua";
    private static final String JSON_DEVNO           = "devno";
    private static final String JSON_STORAGERID      = "storagerid";
    private static final String JSON_RENTRID         = "rentrid";
    private static final String JSON_RENTTIME        = "renttime";
    private static final String JSON_FLAG            = "flag";
    /**
     * The same key is used in both directions: request bodies are RC4-encrypted with it before
     * Base64, and replies are Base64-decoded and then decrypted with it.
     */
    private static final String RC4KEY               = "RC4_KEY_PLACEHOLDER";
    private IWXAPI              mWxApi               = null;
    
    /**
     * Set only after analyWechatOrder has sent a PayReq; while it is null, queryWechatPayResult
     * shows an error instead of querying.
     */
    private String              prepayId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_pay);
        
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        
        // 微信客户端支持支付的最低版本
        if (mWxApi.getWXAppSupportAPI() >= 570425345) {
            // The receiver is registered only when the client passes the version check and before
            // the order request, so it is listening by the time sendReq hands over; onDestroy
            // unregisters it.
            LocalBroadcastManager.getInstance(this).registerReceiver(mWechatPayResultReceive, new IntentFilter("com.wxchatpay.result"));
            
            // This loading dialog stays up until analyWechatOrder dismisses it or showErrorDialog
            // closes it.
            updatePaymentProcess(getString(R.string.loading_gen_order));
            
            getWechatOrder();
        } else {
            showErrorDialog(getString(R.string.err_wx_version));
        }
    }
    
    /**
     * Reacts to the code in the "result" extra. A missing extra reads as -1, the SDK's ERR_COMM,
     * and any code other than the three checked leaves the screen unchanged.
     */
    private BroadcastReceiver mWechatPayResultReceive = new BroadcastReceiver() {
                                                          
                                                          @Override
                                                          public void onReceive(Context context, Intent intent) {
                                                              int result = intent.getIntExtra("result", -1);
                                                              if (result == BaseResp.ErrCode.ERR_OK) {
                                                                  // 支付成功，然后去查询服务器的支付结果
                                                                  updatePaymentProcess(getString(R.string.loading_query_payresult));
                                                                  queryWechatPayResult();
                                                              } else if (result == BaseResp.ErrCode.ERR_COMM) {
                                                                  // A general failure leaves the activity open behind
                                                                  // the error dialog, whereas a user cancel below also
                                                                  // finishes it.
                                                                  showErrorDialog(getString(R.string.err_wxpay_fail) + result);
                                                              } else if (result == BaseResp.ErrCode.ERR_USER_CANCEL) {
                                                                  showErrorDialog(getString(R.string.err_wxpay_cancel) + result);
                                                                  finish();
                                                              }
                                                          }
                                                      };
                                                      
    /**
     * Each stage calls this with its own message on the shared DialogUtil loader;
     * DialogUtil.dismissDialog closes it on success, before every error dialog and when a query
     * result is shown.
     */
    private void updatePaymentProcess(String value) {
        DialogUtil.instance().showLoadingDialog(this, value);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWechatPayResultReceive);
        super.onDestroy();
    }
    
    /**
     * Sends the order request: the signed-in user name plus the five purchase extras passed on by
     * PaySelectActivity. JSONObject.put with a null value removes the key, so an extra missing
     * from the intent is left out of the body.
     */
    private void getWechatOrder() {
        JSONObject params = new JSONObject();
        try {
            params.put(JSON_UA, Constants.userName);
            params.put(JSON_DEVNO, getIntent().getStringExtra("gid"));
            params.put(JSON_STORAGERID, getIntent().getStringExtra("storagerid"));
            params.put(JSON_RENTRID, getIntent().getStringExtra("rentrid"));
            params.put(JSON_RENTTIME, getIntent().getStringExtra("renttime"));
            params.put(JSON_FLAG, getIntent().getStringExtra("flag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // The body is built by turning the JSON text into bytes in the platform charset, applying
        // RC4 with RC4KEY, Base64-encoding the result and making it a String again. The URL is
        // ServerURL plus the path mapped to STO_WX_PAY.
        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.STO_WX_PAY), new String(Base64.encode(RC4Test.RC4(params
                .toString().getBytes(), RC4KEY))), new HttpUtil.IGetHttpResult() {
            
            @Override
            public void onGetHttpResult(String result) {
                // An empty or whitespace-only reply is treated as a network failure rather than
                // decrypted.
                if (result.trim().length() < 1) {
                    showErrorDialog(getString(R.string.network_fail));
                } else {
                    // Reverses the request pipeline: the reply is Base64-decoded, RC4-decrypted
                    // with the same key and read as JSON text.
                    String json = new String(RC4Test.RC4(Base64.decode(result.getBytes()), RC4KEY));
                    ULog.d(TAG, " onGetHttpResult result = " + json);
                    analyWechatOrder(json);
                }
            }
        });
    }
    
    /**
     * Interprets the decrypted order reply, where "re" equal to "1" means the order was created. A
     * missing "re" comes back from optString as an empty string and counts as a network failure.
     * Any other code picks an entry of result_status: "-1" uses entry 0, and a numeric code n uses
     * entry n, so "3" shows the fourth string.
     */
    private void analyWechatOrder(String szData) {
        ULog.d(TAG, " analyWechatOrder result = " + szData);
        updatePaymentProcess(getString(R.string.loading_go_wx));
        
        try {
            JSONObject root = new JSONObject(szData);
            String ret = root.optString("re");
            if (ret == null) {
                showErrorDialog(getString(R.string.network_fail));
                return;
            } else if (ret.trim().length() < 1) {
                showErrorDialog(getString(R.string.network_fail));
                return;
            } else if (!ret.equalsIgnoreCase("1")) {
                // 下单失败
                String[] result = getResources().getStringArray(R.array.result_status);
                if (ret.equalsIgnoreCase("-1")) {
                    showErrorDialog(result[0]);
                } else {
                    showErrorDialog(result[Integer.parseInt(ret)]);
                }
                return;
            }

            // On success every wxre field below is required; getString throws JSONException for a
            // missing one, which lands in the catch and shows a network-failure dialog.
            JSONObject wxre = root.getJSONObject("wxre");
            PayReq payReq = new PayReq();

            payReq.appId = wxre.getString("appid");
            payReq.partnerId = wxre.getString("partnerid");

            payReq.prepayId = wxre.getString("prepayid");
            payReq.nonceStr = wxre.getString("noncestr");
            payReq.timeStamp = wxre.getString("timestamp");
            payReq.packageValue = wxre.getString("package");
            payReq.sign = wxre.getString("sign");
            payReq.extData = "app data";

            // Hands the signed request to the WeChat app; the payment outcome comes back later
            // through the local broadcast.
            mWxApi.sendReq(payReq);
            // Stored only after sending, so a result query is possible only once an order has
            // reached WeChat.
            prepayId = wxre.getString("prepayid");

            DialogUtil.dismissDialog();
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorDialog(getString(R.string.network_fail));
        }

    }
    
    /**
     * Closes any loading dialog first, then shows the message in an ErrorDialogFragment tagged
     * "Error"; the activity itself stays open.
     */
    private void showErrorDialog(String message) {
        DialogUtil.dismissDialog();
        ErrorDialogFragment.newInstance(R.string.payment_result_title, message).show(getSupportFragmentManager(), "Error");
    }
    
    @Override
    protected void onSaveInstanceState(Bundle savedKeyInstanceState) {
        super.onSaveInstanceState(savedKeyInstanceState);
    }
    
    /**
     * Asks the server for the stored order's status with the user name and prepayId, using the
     * same encryption as the order request. The reply's "re" indexes result_query_wxpay_result:
     * "-1" takes the last entry and n takes entry n, so "0" shows the first. With an empty "re" or
     * unparseable JSON, the message stays at the default built below.
     */
    private void queryWechatPayResult() {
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
        
        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.QUERY_WXPAY_RESULT),
                new String(Base64.encode(RC4Test.RC4(params.toString().getBytes(), RC4KEY))), new HttpUtil.IGetHttpResult() {
                    
                    @Override
                    public void onGetHttpResult(String result) {
                        if (result.trim().length() < 1) {
                            showErrorDialog(getString(R.string.network_fail));
                        } else {
                            String json = new String(RC4Test.RC4(Base64.decode(result.getBytes()), RC4KEY));

                            // The default message is the network_fail text followed by " qurey-1
                            // ".
                            String result1 = getString(R.string.network_fail) + " qurey-" + 1 + " ";
                            try {
                                JSONObject root = new JSONObject(json);
                                String ret = root.optString("re");
                                ULog.d(TAG, " onGetHttpResult 云存支付结果 = " + ret);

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
                            DialogUtil.dismissDialog();
                            // Every non-empty reply ends here, so a result dialog appears even
                            // when parsing failed; the activity is not finished.
                            ErrorDialogFragment.newInstance(R.string.payment_result_title, result1).show(
                                    WechatPayActivity.this.getSupportFragmentManager(), "result");
                        }
                    }
                });
    }

}
