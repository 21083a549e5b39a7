/*
 * Finds the 4G SIM card number (ICCID) of one device, checks it with the cloud, and offers query,
 * pay and recharge-card actions for it. connectTo first asks the device over the PreLink channel
 * for its cached number. If there is no device info, the link drops, the reply has no number, or
 * TIMEDELAY passes, it asks the server through QueryICCID instead, and after that it asks the
 * user. A number found, chosen, typed or scanned is kept in cardid and passed to
 * CloudProgress.checkFlow, whose result decides whether the action area is shown. All callbacks
 * post messages to one Handler, which does the UI work, and every message it handles cancels the
 * pending timeout.
 */
package com.pritevo.anycam.activity.payItem.tle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.dlg.WaitDialog;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.payItem.cloudprogress.CloudProgress;
import com.pritevo.anycam.activity.payItem.rechargecard.RechargeCardActvity;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.QueryICCID;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RexUtils;
import com.pritevo.anycam.utils.SimSqlliteUtils;
import com.pritevo.anycam.utils.ULog;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

public class TLE4GActivity extends AppActivity {
    /**
     * Request code that onActivityResult matches to recognise a scan result.
     */
    private static final int SCANQR_REQUEST = 101;
    /**
     * Milliseconds connectTo waits for the device's reply before the TIMEOUT message switches to
     * the server query.
     */
    private static final int TIMEDELAY = 8000;
    private TitleBarView titlebar;
    private DeviceInfo dinfo;
    private String gid;
    /**
     * Current ICCID shared by every path: the device reply, the server query, the input dialogs,
     * the select dialog and the scan result all write it. The buttons read it at click time, so
     * they always use the latest value.
     */
    private String cardid;
    /**
     * True while the manual input dialog from showInputDlg is open, so a second one is not
     * stacked; cancel or any button resets it.
     */
    private boolean dialogShow = false;
    private boolean isCardFirstEmpty = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lte4g;
    }

    /**
     * Single loading dialog; showLoadingDialog replaces it, and dialogHide closes it when it is
     * showing.
     */
    private BaseDialog waitDialog;
    /**
     * Message codes dispatched by the one switch in handler; every value here must stay distinct,
     * as it is now, or two cases would collide.
     */
    public final int TIMEOUT = 10;
    public final int GETDATE = 3;
    private final int STOPCHANNEL = 31;//好像没处理
    private final int DISMISSDIALOG = 101;//关闭等待对话框
    private final int SHOWDIALOG = 102;
    private final int SHOWICCIDTEXT = 103;//显示iccid
    private final int SHOWNOPEMISSONTEXT = 104;//显示不是我们平台的卡
    private final int TO_PAY = 105;//跳转缴费界面
    private final int SHOW_TIP_DIALOG = 106;//显示提示弹框
    private final int SHOW_BTN = 107;//显示或隐藏4G的内容区域
    private final int BTN_LISTENER = 108;//按钮的点击事件
    private final int SHOW_ORIGIN_DIALOG = 109;//处理之后流程为原厂卡的弹框
    private final int OFF_LINE  = 1;//设备离线或者断开连接
    private final int CHECK = 2;
    private final int ERROR_PASSWORD = 20;//验证密码失败
    private final int SHOWTOAST = 21;//显示吐司
    private final int SHOWINPUTDIALOG = 22;//显示输入对话框
    private final int SHOWSELECTDIALOG = 23;//显示选择对话框
    private TextView mTvError;
    private View llContainer;

    /**
     * Set true when the screen falls back to the server query; GETDATE clears it, and the manage
     * button passes it to showInputDlg.
     */
    private boolean isDeviceOutLine = false;
    /**
     * Guards the two-card select dialog: set after it is shown and cleared by either of its
     * buttons, so SHOWSELECTDIALOG does not open it twice.
     */
    private boolean isShowSelectDialog = false;
    /**
     * True only when connectTo opened the connection itself, so onDestroy stops only a link this
     * screen started.
     */
    private boolean isMustClose = false;
    private boolean isHaveTwoCard = false;//是否连了两张卡
    /**
     * ICCIDs from getMutiICCID; the select dialog labels sim0 as the external card and sim1 as the
     * original card.
     */
    private String sim0;
    private String sim1;


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is destroyed, late messages are dropped so they never touch
            // released views.
            if (isDestroyed()) return false;
            // Every handled message cancels the pending TIMEOUT, so any reply, even a toast, stops
            // the fallback timer.
            handler.removeMessages(TIMEOUT);
            switch (msg.what) {
                case OFF_LINE:
                    showLoadingDialog(R.string.strings_request_server_iccid);
                    isDeviceOutLine = true;
                    // Server fallback; TLEQueryCallBack answers with one ICCID, two ICCIDs or a
                    // failure, and each leads to a select or input dialog.
                    QueryICCID.getInstance().queryMuti(TLE4GActivity.this, gid, new TLEQueryCallBack());
                    break;
                case CHECK:
                    String iccid = (String) msg.obj;
                    check4GCard(iccid, false);
                    break;
                case ERROR_PASSWORD:
                    dialogHide();
                    ToastUtils.show(R.string.user_pswd_wrong);
                    break;
                case TIMEOUT:
                    showLoadingDialog(R.string.strings_request_server_iccid);
                    isDeviceOutLine = true;
                    // Unlike OFF_LINE, the device link is stopped first, because the device did
                    // not answer within TIMEDELAY.
                    PreLink.getInstance().stop();
                    QueryICCID.getInstance().queryMuti(TLE4GActivity.this, gid, new TLEQueryCallBack());
                    break;
                case GETDATE:
                    // Prompts for input only when no number is known yet, and resets the offline
                    // flag first.
                    if (TextUtils.isEmpty(cardid)) {
                        isDeviceOutLine = false;
                        showInputDlg(false, false);
                    }
                    break;
                case SHOWICCIDTEXT:
                    titlebar.setTitle((String) msg.obj);
                    break;
                case SHOWDIALOG:
                    break;
                case DISMISSDIALOG:
                    dialogHide();
                    // Restores the title to the current card number after a check fails.
                    titlebar.setTitle(cardid);
                    break;
                case SHOW_ORIGIN_DIALOG:
                    // Offers to go on with the original card: confirm sets cardid to sim1, opens
                    // the pay page and closes this screen; the other button only closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TLE4GActivity.this)
                            .setMessage("\t该卡不属于本平台，建议使用原厂卡进行充值。\n" +
                                    "\t充值完成后，请关机拔掉外扩卡。");
                    builder.setNegativeButton(getString(R.string.dialog_confirm),
                            (dialog, which) -> {
                                dialog.dismiss();
                                cardid = sim1;
                                toPayActivity();
                                finish();
                                isShowSelectDialog = false;
                            }).setPositiveButton(getString(R.string.no), (dialog, which) -> {
                        finish();
                    }).show();
                    break;
                case SHOW_TIP_DIALOG:
                    dialogHide();
                    String tip = (String) msg.obj;
                    // Confirming this tip closes the whole screen, not just the dialog.
                    new DialogAllCueUtils(TLE4GActivity.this, tip, new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                            TLE4GActivity.this.finish();
                        }
                    }).showDialog();
                    break;
                case SHOW_BTN:
                    dialogHide();
                    boolean show = (boolean) msg.obj;
                    // Shows or hides the action area from the check result; the loading dialog is
                    // closed first.
                    llContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                    break;
                case BTN_LISTENER:
                    // Rebinds both buttons; after this, manage opens the pay page directly instead
                    // of going through showInputDlg.
                    findViewById(R.id.query).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TLE4GActivity.this, TLEQueryActivity.class);
                            intent.putExtra("iccid", cardid);
                            intent.putExtra("gid", gid);
                            startActivity(intent);
                        }
                    });

                    findViewById(R.id.manage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toPayActivity();
                        }
                    });
                    break;
                case STOPCHANNEL:
                    break;
                case SHOWSELECTDIALOG:
                    dialogHide();
                    // Returns at once if the select dialog is already open.
                    if(isShowSelectDialog) return false ;
                    isHaveTwoCard = true;
                    // Index 0 is sim0 and index 1 is sim1; index 1 is preselected.
                    String[] lists = new String[]{"外扩卡: " + sim0, "原厂卡: " + sim1};
                    try {
                        new AlertDialog.Builder(TLE4GActivity.this).setTitle("选择4G卡号").setSingleChoiceItems(lists, 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Picking an item starts a prefilled input dialog; for example,
                                // which 0 gives sim0 and which 1 gives sim1.
                                cardid = which == 0 ? sim0 : sim1;
                                showSelectInputDlg(cardid);//设置输入框内容
                                isShowSelectDialog = false;
                            }
                        })
                                .setNegativeButton(getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Confirming without picking takes sim1, the same choice
                                        // that is preselected.
                                        cardid = sim1;
                                        showSelectInputDlg(cardid);//设置输入框内容
                                        isShowSelectDialog = false;
                                    }
                                })
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set after show(), so a later SHOWSELECTDIALOG returns at the guard until one
                    // of the buttons clears it.
                    isShowSelectDialog = true;
                    break;
                case SHOWINPUTDIALOG:
                    dialogHide();
                    // Called with isTojump false: a known cardid is checked directly; otherwise
                    // the user is asked.
                    showInputDlg(false, true);
                    break;

                case SHOWTOAST:
                    ToastUtils.show((String)msg.obj);
                    break;

                case SHOWNOPEMISSONTEXT:
                    dialogHide();
                    String error = (String) msg.obj;
                    new DialogAllCueUtils(TLE4GActivity.this, error, new DialogAllCueUtils.onSureListener() {
                        @Override
                        public void showDialogSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).showDialog();
                    // The error text also stays on screen in tv_error after the dialog is closed.
                    mTvError.setVisibility(View.VISIBLE);
                    mTvError.setText(error);
                    ULog.i("TLE4GActivity",error);
                    break;

                case TO_PAY:
                    toPayActivity();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onStop() {
        super.onStop();
        // Clears pending messages, including the timeout, and the reply callback, so nothing runs
        // while the screen is stopped; the disconnect callback stays until onDestroy.
        handler.removeCallbacksAndMessages(null);
        PreLink.getInstance().SetCallBack(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the link only when this screen opened it.
        if (isMustClose)
            PreLink.getInstance().stop();
        PreLink.getInstance().SetCallBack(null);
        PreLink.getInstance().setDisconnectedCallBack(null);
        handler.removeCallbacksAndMessages(null);
    }

    private void dialogHide() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private void showLoadingDialog(int resid) {
        showLoadingDialog(getString(resid));
    }

    private void showLoadingDialog(String msg) {
        // Hides any earlier dialog before building a new one, so at most one loading dialog is
        // shown.
        dialogHide();
        waitDialog = new WaitDialog.Builder(this).setMessage(msg).create();
        waitDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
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
        gid = intent.getStringExtra("gid");
       // Starts from the number last stored for this gid, so buttons have a value before the
       // device answers.
       cardid = getSpICCIDData();
        DeviceInfo d = intent.getParcelableExtra("device");
        titlebar.setTitle(getString(R.string.gid_) + gid);
        // Uses the device passed in the intent, or else the first entry of Constants.listServer
        // whose devno equals gid.
        if (d == null) {
            // With no server list, this returns before any button is wired and before connectTo
            // runs.
            if (Constants.listServer == null) return;
            for (int i = 0; i < Constants.listServer.size(); i++)
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
        } else dinfo = d;
        llContainer = findViewById(R.id.ll_container);
        mTvError = findViewById(R.id.tv_error);
        // Opens the query screen with the gid and the cardid current at click time.
        findViewById(R.id.query).setOnClickListener(new ClickProxy(view -> {
            Intent on = new Intent(TLE4GActivity.this, TLEQueryActivity.class);
            on.putExtra("iccid", cardid);
            on.putExtra("gid", gid);
            startActivity(on);
        }));

        findViewById(R.id.manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage checks the number, or asks for it, and then opens the pay page because
                // isTojump is true.
                showInputDlg(true, isDeviceOutLine);
            }
        });

        findViewById(R.id.card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen reads the uppercase keys GID and ICCID, unlike the lowercase keys
                // the other screens get.
                Intent on = new Intent(TLE4GActivity.this, RechargeCardActvity.class);
                on.putExtra("GID", gid);
                on.putExtra("ICCID", cardid);
                startActivity(on);
            }
        });
        // Runs last, after the views are bound, because its replies update titlebar and
        // llContainer.
        connectTo();
    }

    /**
     * Closes the loading dialog and opens the web pay page with gid and the current cardid.
     */
    private void toPayActivity() {
        dialogHide();
        Intent on = new Intent(TLE4GActivity.this, WebTlePayActivity.class);
        on.putExtra("gid", gid);
        on.putExtra("iccid", cardid);
        startActivity(on);
    }

    /***
     * 连接设备，获取设备缓存中的iccid，如果设备获取不到，去查询服务器iccid
     *
     * */
    private void connectTo() {
        // Schedules TIMEOUT before connecting; any handled message cancels it, so it fires only if
        // nothing arrives within TIMEDELAY.
        showLoadingDialog(R.string.strings_request_device_iccid);
        handler.sendEmptyMessageDelayed(TIMEOUT, TIMEDELAY);
        if (!PreLink.getInstance().isConnected()) {
            // With no device info there is nothing to connect to, so it goes straight to the
            // server query.
            if (dinfo == null) {
                handler.sendEmptyMessage(OFF_LINE);
                return;
            }
            PreLink.getInstance().init();
            PreLink.getInstance().connect(dinfo.getDevno(), dinfo.getDevpwd());
            // Records that this screen opened the link, so onDestroy will stop it.
            isMustClose = true;
        }
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                handler.removeMessages(TIMEOUT);
                try {
                    // Reads lte4g.cardid from the reply; for example {"lte4g":{"cardid":"AB12"}}
                    // gives AB12, which is stored, shown in the title and checked. A missing lte4g
                    // object throws and lands in the catch, which falls back to the server.
                    String str = new String(bytes);
                    JSONObject js = new JSONObject(str);
                    js = js.optJSONObject("lte4g");
                    cardid = js.optString("cardid");
                    if (!TextUtils.isEmpty(cardid)) {
                        saveSpICCIDData(cardid);
                        handler.sendMessage(handler.obtainMessage(SHOWICCIDTEXT, cardid));
                        handler.sendMessage(handler.obtainMessage(CHECK, cardid));
                    }
                    else
                        handler.sendEmptyMessage(OFF_LINE);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(OFF_LINE);
                }
            }
        });
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int nError) {
                if (isDestroyed()) return;
                // Disconnect codes -20 and 2 are shown as a wrong password; any other code falls
                // back to the server query.
                if (nError == -20 || nError == 2)
                    handler.sendEmptyMessage(ERROR_PASSWORD);
                else {
                    handler.sendEmptyMessage(OFF_LINE);
                }
            }
        });
        // The request is sent only after both callbacks are in place.
        PreLink.getInstance().SendManu("{\"lte4g\":null}".getBytes());
    }

    /***
     * 检查可利用的卡
     *
     * @param iccid*/
    private void checkSelcet4GCard(String iccid) {
        // Same result handling as check4GCard, used after a number is picked from the two-card
        // dialog. Our card or old-style flow info shows the actions; a foreign card shows a tip
        // that closes the screen and hides them; a network error closes the loading dialog and
        // shows a toast.
        showLoadingDialog(R.string.string_check_server_iccid);
        CloudProgress.checkFlow(gid, iccid, true,
                new CloudProgress.FlowListener() {

                    @Override
                    public void getFlow(QueryCardBean Flowinfo) {
                        super.getFlow(Flowinfo);
                        // A card that is not ours is treated the same as the notOurComanyCard
                        // callback.
                        if (Flowinfo.isOurCompayCard()) {
                            handler.obtainMessage(SHOW_BTN, true).sendToTarget();
                        } else {
                            handler.obtainMessage(SHOW_TIP_DIALOG, getString(R.string.fault_card)).sendToTarget();
                            handler.obtainMessage(SHOW_BTN, false).sendToTarget();
                        }
                    }

                    @Override
                    public void notOurComanyCard() {
                        super.notOurComanyCard();
                        handler.obtainMessage(SHOW_TIP_DIALOG, getString(R.string.fault_card)).sendToTarget();
                        handler.obtainMessage(SHOW_BTN, false).sendToTarget();
                    }

                    @Override
                    public void getOldFlow(TleInfoBean info) {
                        super.getOldFlow(info);
                        handler.obtainMessage(SHOW_BTN, true).sendToTarget();
                    }

                    @Override
                    public void requestError() {
                        super.requestError();
                        // DISMISSDIALOG is posted before the toast, so the loading dialog closes
                        // and the title shows cardid.
                        handler.sendEmptyMessage(DISMISSDIALOG);
                        handler.obtainMessage(SHOWTOAST, getString(R.string.network_fail_try)).sendToTarget();
                    }

                });
    }

    /***
     * 检查卡号的有效性
     *
     * @param iccid*/
    private void check4GCard(String iccid, Boolean isScan) {
        // Validates a number with the cloud. It is called from the CHECK message, the input
        // dialogs and the scan result, and it drives the action area through SHOW_BTN and
        // SHOW_TIP_DIALOG.
        showLoadingDialog(R.string.string_check_server_iccid);
        CloudProgress.checkFlow(gid, iccid, true,
                new CloudProgress.FlowListener() {
                    @Override
                    public void getFlow(QueryCardBean Flowinfo) {
                        super.getFlow(Flowinfo);
                        if (Flowinfo.isOurCompayCard()) {
                            handler.obtainMessage(SHOW_BTN, true).sendToTarget();
                        } else {
                            handler.obtainMessage(SHOW_TIP_DIALOG, getString(R.string.fault_card)).sendToTarget();
                            handler.obtainMessage(SHOW_BTN, false).sendToTarget();
                        }
                    }

                    @Override
                    public void notOurComanyCard() {
                        super.notOurComanyCard();
                        handler.obtainMessage(SHOW_TIP_DIALOG, getString(R.string.fault_card)).sendToTarget();
                        handler.obtainMessage(SHOW_BTN, false).sendToTarget();
                    }

                    @Override
                    public void getOldFlow(TleInfoBean info) {
                        super.getOldFlow(info);
                        handler.obtainMessage(SHOW_BTN, true).sendToTarget();
                    }

                    @Override
                    public void requestError() {
                        super.requestError();
                        handler.sendEmptyMessage(DISMISSDIALOG);
                        handler.obtainMessage(SHOWTOAST, getString(R.string.network_fail_try)).sendToTarget();
                    }
                });
    }

    /***
     * 得到状态的提示语
     *
     * @param status
     * */
    private String getStatusTips(int status) {
        // Maps a card status code to a tip. Codes -1, 1–3, 6, 11 and 13–17 give the activated
        // text, the listed codes give their own text, and any other code, for example 12, gives
        // the faulty-card text.
        String statusTips;
        switch (status) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 6:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                statusTips = getString(R.string.string_4g_status_activated);
                break;
            case 4://非法关机
                statusTips = getString(R.string.illegal_shutdown);
                break;
            case 5://已作废
                statusTips = getString(R.string.card_is_invalid);
                break;
            case 7://已销户
                statusTips = getString(R.string.card_has_been_cancelled);
                break;
            case 8://预注销
                statusTips = getString(R.string.pre_logout);
                break;
            case 9://欠费
                statusTips = getString(R.string.card_is_in_arrears);
                break;
            case 10://已挂失
                statusTips = getString(R.string.card_lost);
                break;

            default:
                statusTips = getString(R.string.fault_card);
                break;
        }
        return statusTips;
    }

    /***
     * 根据卡号状态判断是否可以充值
     *
     * @param status
     * */
    private boolean isCanPay(int status) {
        // Returns true for exactly the codes that getStatusTips reports as activated; for example
        // 6 gives true and 9 gives false. Keep both lists the same.
        boolean canPayGo = false;
        switch (status) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 6:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                canPayGo = true;
                break;
            default:
        }
        return canPayGo;
    }

    private void showSelectInputDlg(String iccid) {
        // Input dialog prefilled with the chosen ICCID; the false argument disallows empty input.
        // Unlike showInputDlg, it does not store the number.
        new MaterialDialog.Builder(TLE4GActivity.this)
                .title(getResources().getString(R.string.string_4g_show_input_iccid))
                .input(getResources().getString(R.string.string_4g_show_input_iccid),
                        iccid, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The typed value replaces the selection before the check.
                                cardid = input.toString();
                                checkSelcet4GCard(cardid);
                            }
                        }).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogShow = false;
            }
        }).onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialogShow = false;
            }
        }).show();
    }

    /*
     * 显示数据输入框
     * */
    private void showInputDlg(boolean isTojump, boolean isOutLineFlow) {
        // Returns at once if the input dialog is already open. With no cardid it asks the user;
        // otherwise it checks the known number and may jump to payment.
        if (dialogShow) return;
        if (TextUtils.isEmpty(cardid)) {
            // This branch runs only when cardid is empty, so the prefill always comes from the
            // number stored for this gid.
            String show = TextUtils.isEmpty(cardid) || cardid.equals("null") ? getSpICCIDData() : cardid;
            new MaterialDialog.Builder(TLE4GActivity.this)
                    .title(getResources().getString(R.string.string_4g_show_input_iccid))
                    .input(getResources().getString(R.string.string_4g_show_input_iccid),
                            show, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    cardid = input.toString();
                                    // Stores the entry per gid, so the next visit starts from it.
                                    saveSpICCIDData(input.toString());
                                    check4GCard(cardid, false);
                                    // The pay page opens right after the check starts, without
                                    // waiting for its result.
                                    if (isTojump)
                                        toPayActivity();
                                }
                            }).cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialogShow = false;
                        }
                    }).onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialogShow = false;
                        }
                    }).show();
            dialogShow = true;
        } else {
            // The number is already known, so it is checked without a dialog.
            check4GCard(cardid, false);
            if (isTojump) toPayActivity();
        }
    }

    /**
     * Receives the server's ICCID answer, possibly on another thread, and only sets fields and
     * posts messages, so the UI work stays in handler.
     */
    private class TLEQueryCallBack extends QueryICCID.CallBack {
        @Override
        public void getICCID(String iccid) {
            super.getICCID(iccid);
            cardid = iccid;
            Log.i("TLE4GActivity", "卡1:" + iccid);
            // One number: the input step checks it directly, because cardid is now set.
            handler.sendEmptyMessage(SHOWINPUTDIALOG);
        }

        @Override
        public void getMutiICCID(String iccid0, String iccid1) {
            super.getMutiICCID(iccid0, iccid1);
            sim0 = iccid0;
            sim1 = iccid1;
            Log.i("TLE4GActivity", "外括卡:" + iccid0 + " 原厂卡:" + iccid1);
            // Two numbers: the user picks one in the select dialog.
            handler.sendEmptyMessage(SHOWSELECTDIALOG);
        }

        @Override
        public void fail(String errorMsg) {
            super.fail(errorMsg);
            // Failure leaves cardid unchanged, so the input step asks the user when it is empty or
            // else checks the old value.
            handler.sendEmptyMessage(SHOWINPUTDIALOG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the scan request are handled.
        if (requestCode == SCANQR_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String msg = data.getStringExtra("scanresult");
                if (!TextUtils.isEmpty(msg) && msg.contains("iccid=")) {
                    // Keeps the text after "iccid=" and drops non-alphanumerics; for example
                    // "x?iccid=AB12-34" becomes "AB1234".
                    msg = msg.substring(msg.indexOf("iccid=") + 6).replaceAll("[^A-Za-z0-9]+", "");
                }
                // A value that fails the ICCID pattern is not stored; a toast reports it instead.
                if (RexUtils.isIccid(msg)) {
                    cardid = msg;
                    check4GCard(msg, true);
                    saveSpICCIDData(msg);
                } else
                    ToastUtils.show(getString(R.string.inv_sim_carid));
            }
        }
    }

    private String getSpICCIDData() {
        // The stored ICCID is kept per device gid.
        return SimSqlliteUtils.getInstance().getSim(gid);
    }

    private void saveSpICCIDData(String iccid) {
        // Overwrites the stored ICCID for this gid.
        SimSqlliteUtils.getInstance().saveSim(gid, iccid);
    }

    /**
     * Result pair for a card status check: onValid carries no data, and onInvalid carries an error
     * message.
     */
    interface OnCheckCardStatusListener {
        void onValid();

        void onInvalid(String errormsg);
    }

}
