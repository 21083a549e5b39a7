/*
 * Shows a data card's status for a gid and ICCID and prompts the user to renew. initView binds
 * views, reads both ids from the launching Intent and builds a Handler that owns all UI updates.
 * initData then shows a loading dialog and asks CloudProgress.checkFlow for the card. Its
 * callbacks store the result in bean or oldBean and post message 4 or 7. Several handler cases
 * post message 1, which opens a renewal dialog leading to toPay. initData relies on initView
 * having run first, since it uses handler, tvSim, cardid and gid.
 */
package com.pritevo.anycam.activity.payItem.tle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.payItem.cloudprogress.CloudProgress;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.hjq.toast.ToastUtils;

public class TLEQueryActivity extends AppActivity {
    private static final String TAG = "TLEQueryActivity";
    View simLayout, gidLayout, startTimeLayout, expiredTimeLayout, diffTimeLayout, totalFlowLayout, restFlowLayout;
    TextView tvError;
    TextView tvGid;//登陆的gid
    TextView tvSim;//gid对应的sim卡号
    TextView tvDiff;
    View title_expired_time;
    TextView tvExpiredTime;
    View llInfo;
    TextView tvStartTime;//物联卡开户日期
    View continuePay;//续费按钮
    TextView tvTotalFlow;//物联卡总流量
    TextView tvRestFlow;//物联网卡的剩余流量
    /**
     * Rendered by message 7; the getOldFlow callback assigns it before sending that message.
     */
    private TleInfoBean oldBean;
    /**
     * Rendered by message 4; getFlow assigns it before sending the message, so the handler never
     * reads it unset.
     */
    private QueryCardBean bean;
    private Handler handler;
    private TitleBarView titlebar;
    private String cardid, gid;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no case touches views or opens dialogs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void toPay() {
        // Passes gid and ICCID to the payment screen and finishes this one, so coming back from
        // payment does not return to this screen.
        Intent intent = new Intent(this, WebTlePayActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("iccid", cardid);
        startActivity(intent);
        finish();
    }


    @Override
    protected void initView() {
        tvError = (TextView) findViewById(R.id.tv_error);
        tvGid = (TextView) findViewById(R.id.tv_gid);
        tvSim = (TextView) findViewById(R.id.tv_sim);
        tvDiff = (TextView) findViewById(R.id.tv_diff_time);
        title_expired_time = findViewById(R.id.title_expired_time);
        tvExpiredTime = (TextView) findViewById(R.id.tv_expired_time);
        llInfo = findViewById(R.id.ll_info);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        continuePay = findViewById(R.id.continuePay);
        tvTotalFlow = (TextView) findViewById(R.id.tv_total_flow);
        tvRestFlow = (TextView) findViewById(R.id.tv_rest_flow);
        gidLayout = findViewById(R.id.gidLayout);
        startTimeLayout = findViewById(R.id.startTimeLayout);
        totalFlowLayout = findViewById(R.id.totalFlowLayout);
        restFlowLayout = findViewById(R.id.restFlowLayout);
        expiredTimeLayout = findViewById(R.id.expiredTimeLayout);
        diffTimeLayout = findViewById(R.id.diffTimeLayout);
        simLayout = findViewById(R.id.simLayout);

        // Bound to the looper of the thread running initView, so messages posted from the query
        // callbacks are handled there, one at a time and in order.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages posted after onDestroy cleared the queue are ignored here.
                if (isDestroyed())
                    return false;
                switch (msg.what) {
                    case 6:
                        // Network failure: shows a toast and closes the screen.
                        ToastUtils.show(R.string.strings_network_error);
                        finish();
                        break;
                    case 5:
                        // No-flow state: shows the error text, hides the info block and queues the
                        // renewal dialog.
                        tvError.setVisibility(View.VISIBLE);
                        llInfo.setVisibility(View.GONE);
                        tvError.setText(R.string.string_tips_null_flow);
                        handler.sendEmptyMessage(1);
                        break;
                    case 3:
                        // msg.obj carries the text; an empty or null string hides the error view.
                        String errorStr = (String) msg.obj;
                        tvError.setText(errorStr);
                        tvError.setVisibility(TextUtils.isEmpty(errorStr) ? View.GONE : View.VISIBLE);
                        break;
                    case 4:
                        // Renders a QueryCardBean. Only card_type 1 gets the detail rows; any
                        // other type shows the fault-card text instead.
                        DialogUtil.dismissDialog();
                        if (bean.isOurCompayCard()) {
                            tvError.setVisibility(View.GONE);
                            llInfo.setVisibility(View.VISIBLE);
                            startTimeLayout.setVisibility(View.VISIBLE);
                            expiredTimeLayout.setVisibility(View.VISIBLE);//到期时间
                            gidLayout.setVisibility(View.VISIBLE);//gid
                            simLayout.setVisibility(View.VISIBLE);//sim卡号
                            diffTimeLayout.setVisibility(View.VISIBLE);//剩余天数
                            tvStartTime.setText(bean.data.regtime);//开始日期
                            tvExpiredTime.setText(bean.getExpTime());//到期时间
                            // Fewer than 7 days left, or already expired, colours both dates red
                            // and queues the renewal dialog.
                            if (bean.isNearExp()) {//即将到期的时候会红色
                                tvExpiredTime.setTextColor(getResources().getColor(R.color.RED));
                                tvDiff.setTextColor(getResources().getColor(R.color.RED));
                                handler.sendEmptyMessage(1);
                            }

                            if (bean.isOutExpTime()) {
                                tvDiff.setText("已过期");
                                tvDiff.setTextColor(getResources().getColor(R.color.RED));
                            } else {
                                try {
                                    long daysCount = bean.haveDays();

                                    // Uses the same 4015-day threshold as getExpTime, so a card
                                    // showing the fixed far-future date reads as permanent and its
                                    // expiry row is hidden.
                                    if (daysCount > 365 * 11) {
                                        tvDiff.setText(getString(R.string.str_permanent));
                                        tvExpiredTime.setVisibility(View.GONE);
                                        title_expired_time.setVisibility(View.GONE);
                                    } else {
                                        tvDiff.setText(bean.haveDays() + getString(R.string.string_day_count));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Unless the card is more than a day past expiry, the cut-off date is
                            // sent to PreLink as JSON. For a long-lived card this is the fixed
                            // date from getExpTime.
                            if (!bean.isNoFlow()) {
                                String tip = "{\"stream_cut_off_time\":{\"date\":\"" + bean.getExpTime() + "\"}}";
                                PreLink.getInstance().SendManu(tip.getBytes());
                            }

                            // The renew button appears only when is_cycle is 1.
                            continuePay.setVisibility(bean.isCycyle() ? View.VISIBLE : View.GONE);//是否循环


                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(R.string.string_4g_status_fault_card);
                            llInfo.setVisibility(View.GONE);
                        }
                        break;
                    case 0: //日期过低，提示续费
                        // Renewal prompt: the positive button opens payment, the negative one only
                        // closes the dialog.
                        new DialogAllCueUtils(TLEQueryActivity.this, getString(R.string.string_date_lower_must_pay), new DialogAllCueUtils.onPositiveListener() {
                            @Override
                            public void showDialogPositive(Dialog dialog) {
                                toPay();
                                dialog.dismiss();
                            }
                        }, new DialogAllCueUtils.onNegativeListener() {
                            @Override
                            public void showDialogNegative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).showDialog();
                        break;
                    case 1: //流量不足或即将到期，提示续费
                        new DialogAllCueUtils(TLEQueryActivity.this, getString(R.string.string_no_flow), new DialogAllCueUtils.onPositiveListener() {
                            @Override
                            public void showDialogPositive(Dialog dialog) {
                                toPay();
                                dialog.dismiss();
                            }
                        }, new DialogAllCueUtils.onNegativeListener() {
                            @Override
                            public void showDialogNegative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).showDialog();
                        break;
                    case 7:
                        // Renders a TleInfoBean. A missing residual value comes back from its
                        // getter as "0", so the row shows "0 MB".
                        DialogUtil.dismissDialog();
                        simLayout.setVisibility(View.VISIBLE);//sim卡号
                        gidLayout.setVisibility(View.VISIBLE);//gid卡号
                        restFlowLayout.setVisibility(View.VISIBLE);//剩余流量
                        expiredTimeLayout.setVisibility(View.VISIBLE);//到期日期
                        totalFlowLayout.setVisibility(View.VISIBLE);//总流量

                        tvRestFlow.setText(oldBean.getData().getResidualFlow() + " MB");
                        tvTotalFlow.setText(oldBean.getData().getTotalFlow() + " MB");
                        tvExpiredTime.setText(oldBean.getData().getExpiredTime());
                        tvGid.setText(gid);
                        tvSim.setText(cardid);
                        // Expiry within 7 days, or under 300 MB left, queues the renewal dialog.
                        if (oldBean.getData().isNeedBuyFlow())
                            handler.sendEmptyMessage(1);
                        break;
                }
                // Returning false also lets the Handler's own handleMessage run, which does
                // nothing for a plain Handler.
                return false;
            }
        });
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                finish();
            }

            @Override
            public void ClickRight() {

            }
        });
        Intent intent = getIntent();
        // Both ids are null if the launching Intent lacks them. They feed the title, the query and
        // the payment Intent.
        cardid = intent.getStringExtra("iccid");
        gid = intent.getStringExtra("gid");
        titlebar.setTitle(cardid);
        findViewById(R.id.manager_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPay();
            }
        });
        tvGid.setText(gid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lte4g_query;
    }

    private boolean checkNull(String op) {
        // Treats both null and the literal text "null" as missing.
        return op == null || op.equals("null");
    }

    @Override
    protected void initData() {

        // Only messages 4 and 7 dismiss this dialog, so it stays up until one of the callbacks
        // fires.
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        tvSim.setText(cardid);

        // Each callback handles one card kind. It runs the super implementation, stores the
        // result, then posts to handler so view work happens on the handler's thread.
        CloudProgress.checkFlow(gid, cardid, true, new CloudProgress.FlowListener() {
            @Override
            public void getFlow(QueryCardBean bean) {
                super.getFlow(bean);
                TLEQueryActivity.this.bean = bean;
                Message msg = handler.obtainMessage(4);
                handler.sendMessage(msg);
                Constants.postClickIntoPay("查询无限流量卡");
            }

            @Override
            public void getOldFlow(TleInfoBean bean) {
                super.getOldFlow(bean);
                TLEQueryActivity.this.oldBean = bean;
                Message msg = handler.obtainMessage(7);
                handler.sendMessage(msg);
                Constants.postClickIntoPay("查询有限流量卡");
            }
        });
    }

    private String getStatusString(int statusCode) {
        // Maps status codes 1, 2, 3, 11 and 14 to labels; any other code gives an empty string.
        switch (statusCode) {
            case 11:
                return getString(R.string.string_4g_status_stock_card);
            case 1:
                return getString(R.string.string_4g_status_inactivated);
            case 2:
                return getString(R.string.string_4g_status_activated);
            case 3:
                return getString(R.string.string_4g_status_terminated);
            case 14:
                return getString(R.string.string_4g_status_fault_card);
            default:
                return "";
        }
    }
}
