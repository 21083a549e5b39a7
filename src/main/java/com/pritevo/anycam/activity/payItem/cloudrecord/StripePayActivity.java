/*
 * Turns card details from a payment form into a Stripe token and then buys cloud storage for one
 * device with it. saveCreditCard validates the card and asks the Stripe SDK for a token. The
 * success callback stores the token in strToken and calls pay, which sends the user, device, token
 * and purchase fields taken from the launching intent to the cloud-pay address. Request and
 * response bodies pass through RC4Test.RC4 with RC4KEY and Base64. A progress dialog spans the
 * token request and the server call, and every outcome, including success, is shown in an
 * error-style dialog.
 */
package com.pritevo.anycam.activity.payItem.cloudrecord;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.utils.Base64;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.RC4Test;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.example.PaymentForm;
import com.stripe.example.dialog.ErrorDialogFragment;
import com.stripe.example.dialog.ProgressDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class StripePayActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Keys of the JSON body that pay sends.
     */
    private static final String JSON_UA = "ua";
    private static final String JSON_DEVNO = "devno";
    private static final String JSON_STORAGERID = "storagerid";
    private static final String JSON_RENTRID = "rentrid";
    private static final String JSON_RENTTIME = "renttime";
    private static final String JSON_FLAG = "flag";
    private static final String JSON_STRTOKEN = "strtoken";
    /**
     * Key given to RC4Test.RC4 both for the outgoing request body and for the response body in
     * pay.
     */
    private static final String RC4KEY = "RC4_KEY_PLACEHOLDER";
    /**
     * Static and public, so it is read once from Constants.publicKey when the class loads and is
     * shared by every instance. A failed token request clears it, after which later attempts in
     * the same process send an empty key.
     */
    public static String PUBLISHABLE_KEY = Constants.publicKey;
    private String gid;
    private final boolean DEBUG = false;

    private ProgressDialogFragment progressFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.payment_activity);

        // Created once per activity and reused. startProgress shows it before the token request,
        // and finishProgress dismisses it on a token error or once the server answers.
        progressFragment = ProgressDialogFragment.newInstance(R.string.progressMessage);

        gid = this.getIntent().getStringExtra("gid");

    }


    public void saveCreditCard(PaymentForm paymentForm) {
        final Card card = new Card(
                paymentForm.getCardNumber(),
                paymentForm.getExpMonth(),
                paymentForm.getExpYear(),
                paymentForm.getCvc());

        // validateCard covers the whole card. Only when it fails are the number, expiry and CVC
        // checked one by one, so the first failing part picks the message; for example, a valid
        // number with a past expiry shows err_invalid_exptime.
        boolean validation = card.validateCard();
        if (validation) {

            startProgress();

            new Stripe(this).createToken(
                    card,
                    PUBLISHABLE_KEY,
                    new TokenCallback() {
                        @Override
                        public void onSuccess(Token token) {
                            // pay reads strToken, so it must be set before pay is called.
                            strToken = token;
                            pay();
                        }
                        @Override
                        public void onError(Exception error) {
                            // This callback is reached only after local validation passed, so the
                            // message blames the service, not the card. The progress dialog is
                            // closed here because pay will not run.
                            PUBLISHABLE_KEY = "";
                            Constants.publicKey = "";
                            handleError(getResources().getString(R.string.err_invalid_service));
                            finishProgress();
                        }
                    });
        } else if (!card.validateNumber()) {
            handleError(getResources().getString(R.string.err_invalid_card));
        } else if (!card.validateExpiryDate()) {
            handleError(getResources().getString(R.string.err_invalid_exptime));
        } else if (!card.validateCVC()) {
            handleError(getResources().getString(R.string.err_invalid_cvc));
        } else {
            handleError(getResources().getString(R.string.err_invalid_detail));
        }
    }


    @Override
    public void onClick(View v) {


    }

    private Token strToken;
    JSONObject stripObject;

    private void startProgress() {
        progressFragment.show(getSupportFragmentManager(), "progress");
    }

    private void finishProgress() {
        progressFragment.dismiss();
    }


    /**
     * Shows an error dialog titled validationErrors with the given text; it is used for card
     * validation and token failures.
     */
    private void handleError(String error) {
        ErrorDialogFragment.newInstance(R.string.validationErrors, error)
                .show(getSupportFragmentManager(), "error");
    }

    /**
     * Variant for server results, where both title and message are string resources, so success is
     * shown through the same dialog with label_bug_result as its title.
     */
    private void handleError(int strTitle, int strError) {
        ErrorDialogFragment.newInstance(strTitle, this.getResources().getString(strError))
                .show(getSupportFragmentManager(), "error");
    }

    private void pay(){

        // The extras read below come from the intent that started the activity. A missing extra
        // yields null, and JSONObject.put with a null value removes the key, so that field is
        // simply left out of the request.
        JSONObject json = new JSONObject();
        try {
            json.put(JSON_UA, Constants.userName);
            json.put(JSON_DEVNO, gid);
            json.put(JSON_STRTOKEN, strToken.getId());
            json.put(JSON_STORAGERID, this.getIntent().getStringExtra("storagerid"));
            json.put(JSON_RENTRID,this.getIntent().getStringExtra("rentrid"));
            json.put(JSON_RENTTIME,this.getIntent().getStringExtra("renttime"));
            json.put(JSON_FLAG, this.getIntent().getStringExtra("flag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }



        HttpUtil httpClient = new HttpUtil();
        // The JSON text is passed through RC4 with RC4KEY and then Base64-encoded, and that text
        // is the whole POST body.
        String randString = new String(Base64.encode(RC4Test.RC4(json.toString().getBytes(), RC4KEY)));
        String url = Constants.ServerURL + Constants.addrMap.get(Constants.CLOUD_PAY);
        httpClient.post(url, randString, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String body) {
                // Reverses the request encoding: Base64-decode the body, apply RC4 with the same
                // key, then parse the result as JSON.
                String info = new String(RC4Test.RC4(Base64.decode(body.getBytes()), RC4KEY));

                try {
                    JSONObject json = new JSONObject(info);
                    String re = json.optString("re");
                    // Success is the string "1" under re. If re is absent, opt returns null and
                    // the equals call throws, landing in the catch below with err_result_faild.
                    if(json.opt("re").equals("1")) {
                        finishProgress();
                        int strresult = R.string.result_buy_suc;
                        handleError(R.string.label_bug_result,strresult);
                        // Asks for this device's cloud storage information again after the
                        // purchase.
                        returnCodeResolve.queryDeviceCloudStorageInfo(gid);//更新云存储信息列表
                        return;
                    }
                    else {
                        finishProgress();
                        // Any other re is parsed as an int and mapped to a message. A code with no
                        // case, such as 8 or 0, keeps err_service_noresponse, and a non-numeric re
                        // throws into the catch.
                        int intre = Integer.parseInt(re);
                        int strresult =  R.string.err_service_noresponse;
                        switch (intre) {
                            case -1:
                                strresult = R.string.err_result_communication;
                                break;
                            case 2:
                                strresult = R.string.err_result_faild;
                                break;
                            case 3:
                                strresult = R.string.err_result_param;
                                break;
                            case 4:
                                strresult = R.string.err_result_noexist_username;
                                break;
                            case 5:
                                strresult = R.string.err_result_wrong_gid;
                                break;
                            case 6:
                                strresult = R.string.err_result_nostoragerid;
                                break;
                            case 7:
                                strresult = R.string.err_result_norentrid;
                                break;
                            case 9:
                                strresult = R.string.err_result_reorder;
                                break;
                            case 10:
                                strresult = R.string.err_result_already_buy;
                                break;
                        }
                        handleError(R.string.label_bug_result,strresult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    int strresult = R.string.err_result_faild;
                    handleError(R.string.label_bug_result,strresult);
                    finishProgress();
                }
            }
        });
    }

}
