/*
 * Hosts the payment-method choice screen and hands the purchase on to the Stripe or WeChat payment
 * activity. PaySelectActivityFragment's buttons call stripePay or wechatPay on this activity. Each
 * method copies the five purchase extras this activity was started with into a new intent, starts
 * the chosen activity and finishes this one, so Back skips the choice screen.
 */
package com.pritevo.anycam.neye3ctwo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.payItem.cloudrecord.StripePayActivity;

public class PaySelectActivity extends FragmentActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_select);
    }
    
    private Intent prepareIntent() {
        Intent intent = new Intent();
        
        intent.putExtra("gid", getIntent().getStringExtra("gid"));
        intent.putExtra("rentrid", getIntent().getStringExtra("rentrid"));
        intent.putExtra("storagerid", getIntent().getStringExtra("storagerid"));
        intent.putExtra("renttime", getIntent().getStringExtra("renttime"));
        intent.putExtra("flag", getIntent().getStringExtra("flag"));
        
        return intent;
    }
    
    public void stripePay() {
        Intent intent = prepareIntent();
        intent.setClass(PaySelectActivity.this, StripePayActivity.class);
        startActivity(intent);
        finish();
    }
    
    public void wechatPay() {
        Intent intent = prepareIntent();
        intent.setClass(PaySelectActivity.this, WechatPayActivity.class);
        startActivity(intent);
        finish();
    }
}
