/*
 * Lets the user redeem a recharge card for a device's 4G SIM by gathering the device number, the
 * SIM ICCID and the card code, then sending them together in one recharge request. The device is
 * either fixed by the GID intent extra or picked from a menu of devices whose function info
 * reports 4G support. The ICCID comes from the ICCID extra or from a QueryICCID lookup, and the
 * card code is typed in or scanned with the camera. Lookup results travel as MyHandler messages,
 * which close the loading dialog and fill the ICCID field, offering a choice when the device
 * reports two SIMs. saveCard checks the three text fields and reacts to the numeric result of
 * RechargeableCardApi.recharge.
 */
package com.pritevo.anycam.activity.payItem.rechargecard;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.dlg.MessageDialog;
import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuAdapter;
import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuDialog;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.scanqr.HwScanQRCodeActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.QueryICCID;
import com.pritevo.anycam.api.network.RechargeableCardApi;
import com.pritevo.anycam.handle.SingleClick;
import com.pritevo.anycam.utils.PermissionUtils;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

public class RechargeCardActvity extends AppActivity
        implements View.OnClickListener {


    /**
     * Request code that pairs the scanner launch in onClick with the check in onActivityResult.
     */
    private static int SCAN_QR_REQUEST = 23;
    private Button selectDeviceBtn;
    private Button queryIccidBtn;
    private Button scanBtn;
    private Button rechargeBtn;
    private MaterialEditText gidText;
    private MaterialEditText iccidText;
    private MaterialEditText cardText;

    /**
     * Message codes for MyHandler: MUTILICCID carries two ICCIDs inside an Intent, and SINGLEICCID
     * carries one ICCID string.
     */
    private final static int MUTILICCID = 1;
    private final static int SINGLEICCID = 2;
    /**
     * These hold values set by code, but saveCard reads the text fields instead, so a typed edit
     * counts too. card is only ever set from a scan result.
     */
    private String gid = "";
    private String iccid = "";
    private String card = "";
    /**
     * Device numbers with 4G support. The list is built only when no GID extra is given; otherwise
     * it stays null, and the select button that reads it is hidden.
     */
    private ArrayList<String> device_4gList;
    /**
     * Created in initData. The ICCID lookup callbacks post through it, so it must exist before any
     * lookup answers.
     */
    private MyHandler handler;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_card_actvity;
    }

    @Override
    protected void initView() {
        selectDeviceBtn = findViewById(R.id.btnSelectDevice);
        queryIccidBtn = findViewById(R.id.btnQueryIccid);
        scanBtn = findViewById(R.id.btnScanCard);
        rechargeBtn = findViewById(R.id.saveBtn);
        gidText = findViewById(R.id.gidText);
        iccidText = findViewById(R.id.iccidText);
        cardText = findViewById(R.id.rechargeCardText);
        TitleBarView titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.strings_recharge_tips);
        selectDeviceBtn.setOnClickListener(this);
        queryIccidBtn.setOnClickListener(this);
        scanBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);
        Intent intent = getIntent();
        // A non-empty GID extra fixes the device. If an ICCID extra is present as well, the SIM is
        // fixed too and the lookup button is removed; otherwise a lookup starts at once.
        gid = intent.getStringExtra("GID");
        if(!TextUtils.isEmpty(gid)){
            selectDeviceBtn.setVisibility(View.GONE);
            gidText.setEnabled(false);
            gidText.setShowClearButton(false);
            gidText.setText(gid);
            iccid = intent.getStringExtra("ICCID");
            if(!TextUtils.isEmpty(iccid)){
                iccidText.setText(iccid);
                queryIccidBtn.setVisibility(View.GONE);
                iccidText.setEnabled(false);
                iccidText.setShowClearButton(false);
            }else {
                queryIccid();
            }
        }else {
            //选择所有支持4g的设备供选择
            device_4gList = new ArrayList<>();
            // Keeps devices whose function info exists and has TLE4G equal to 1; a device with no
            // function info is skipped.
            for (DeviceInfo info : Constants.listServer) {
                DevFunInfo fun = (Constants.getFuntionforDeviceno(info.getDevno()));
                if (fun != null && fun.getTLE4G() == 1) {
                    device_4gList.add(info.getDevno());
                }
            }
            // The first 4G device is preselected and looked up. With none, gid stays as read from
            // the intent, empty or null, and the fields stay blank.
            if(device_4gList.size()>0){
                gid = device_4gList.get(0);
                gidText.setText(gid);
                queryIccid();//查询gid的卡信息
            }
        }

    }

    @Override
    protected void initData() {
        handler = new MyHandler(this);
    }
    private void queryIccid(){
        // MyHandler closes the loading dialog opened here when either callback's message arrives.
        DialogUtil.instance().showLoadingDialog(RechargeCardActvity.this,R.string.loading);
        QueryICCID.getInstance()
                .queryMuti(RechargeCardActvity.this, gid, new QueryICCID.CallBack() {
                    @Override
                    public void getMutiICCID(String strInnerICCID, String strExternalICCID) {
                        // The Intent only carries the two ICCIDs inside the Message: strInnerICCID
                        // goes under outSim and strExternalICCID under inSim.
                        super.getMutiICCID(strInnerICCID, strExternalICCID);
                        Intent intent = new Intent();
                        intent.putExtra("outSim", strInnerICCID);
                        intent.putExtra("inSim", strExternalICCID);
                        Message msg = handler.obtainMessage(MUTILICCID);
                        msg.obj = intent;
                        msg.sendToTarget();
                    }

                    @Override
                    public void getICCID(String iccid) {
                        super.getICCID(iccid);
                        Message msg = handler.obtainMessage(SINGLEICCID);
                        msg.obj = iccid;
                        msg.sendToTarget();
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.btnSelectDevice){
            new MenuDialog.Builder(this)
                    .setAdapter(new MenuAdapter(this))
                    .setList(device_4gList)
                    .setOKHidden(true)
                    .setListener(new MenuDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, int position, Object data) {
                            // Picking a device replaces gid and starts a new ICCID lookup for it.
                            gid = device_4gList.get(position);
                            gidText.setText(gid);
                            queryIccid();//查询gid的卡信息
                        }

                    })
                    .show();
        } else if (id == R.id.btnQueryIccid){
            queryIccid();
        } else if (id == R.id.btnScanCard){

            // The first Runnable runs when CAMERA is granted and opens the scanner for a result;
            // the second shows a toast when permission is refused.
            PermissionUtils.requestPermission(this,
                    getString(R.string.str_do_not_ask),
                    getString(R.string.need_permission_cam),
                    new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent(RechargeCardActvity.this, HwScanQRCodeActivity.class);
                            // 参数说明：context上下文，requestCode请求码是一个整数
                            startActivityForResult(intent,SCAN_QR_REQUEST);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(R.string.str_do_not_ask);
                        }
                    }, Manifest.permission.CAMERA);

        }else if (id == R.id.saveBtn){
            // The fields are passed as arguments, but saveCard validates and sends the current
            // text of the three input fields.
            saveCard(gid,iccid,card);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫码结果。
        if (requestCode == SCAN_QR_REQUEST) {
            if (resultCode == RESULT_OK) {
                // A null data or a missing scanResult makes this throw, and the catch leaves card
                // and the field unchanged. An empty scan value is also ignored.
                try {
                    // 从onActivityResult返回的data中取出扫码结果。
                    HmsScan obj = data.getParcelableExtra("scanResult");
                    String result = obj.getOriginalValue();
                    if (!TextUtils.isEmpty(result)) {
                        cardText.setText(result);
                        card = result;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private static class MyHandler extends StaticHandler<RechargeCardActvity> {

        public MyHandler(RechargeCardActvity activity) {
            super(activity);
        }

        @Override
        public void handle(RechargeCardActvity activity, Message msg) {
            // A lookup answer can arrive after the activity is destroyed. In that case it is
            // dropped and no dialog is touched.
            if(activity.isDestroyed()){
                return;
            }
            DialogUtil.dismissDialog();
            switch (msg.what){
                case MUTILICCID:{
                    // With two SIMs the lookup button stays visible so the user can query again.
                    // The menu's first entry selects outSim and the second selects inSim.
                    activity.queryIccidBtn.setVisibility(View.VISIBLE);
                    Intent intent = (Intent) msg.obj;
                    final String outSim = intent.getStringExtra("outSim");
                    final String inSim = intent.getStringExtra("inSim");
                    new MenuDialog.Builder(activity)
                            .setAdapter(new MenuAdapter(activity))
                            .setOKHidden(true)
                            .setList(new String[]{"外置卡(正在使用中)","内置卡"})

                            .setListener(new MenuDialog.OnListener() {

                                @Override
                                public void onSelected(BaseDialog dialog, int position, Object data) {
                                    if(position == 0){
                                        activity.iccidText.setText(outSim);
                                        activity.iccid = outSim;
                                    }else{
                                        activity.iccidText.setText(inSim);
                                        activity.iccid = inSim;
                                    }
                                }

                            })
                            .show();

                }
                break;
                case SINGLEICCID:{
                    String iccid = (String) msg.obj;
                    activity.iccidText.setText(iccid);
                    activity.iccid = iccid;
                    // A single ICCID is taken as final, so the lookup button is hidden.
                    activity.queryIccidBtn.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    private void saveCard(final String gid,final String iccid,String card){
        // Checks run in the order device, ICCID, card. The first empty field shows its toast and
        // returns, so no request is sent.
        final String showgid = gidText.getText().toString();
        if(TextUtils.isEmpty(showgid)){
            ToastUtils.show(R.string.gid_blank);
            return;
        }
        final String showiccid = iccidText.getText().toString();
        if(TextUtils.isEmpty(showiccid)){
            ToastUtils.show(R.string.string_4g_show_input_iccid);
            return;
        }
        final String showCard = cardText.getText().toString();
        if(TextUtils.isEmpty(showCard)){
            ToastUtils.show(R.string.String_card_empty);
            return;
        }
        DialogUtil.instance().showLoadingDialog(RechargeCardActvity.this,R.string.loading);
        // Sends the user name with the three field values. The callback's code decides the
        // outcome, and the loading dialog is closed whatever the code.
        RechargeableCardApi.recharge(this, Constants.userName, showgid, showCard, showiccid, new RechargeableCardApi.RechargeCallBack() {
            @Override
            public void rechargeCode(int rechargeCode) {
                DialogUtil.dismissDialog();
                switch (rechargeCode){
                    case 1:{
                        // Code 1 is the only result that leaves the screen: the dialog has no
                        // cancel button and does not close itself, and confirming finishes the
                        // activity.
                        new MessageDialog.Builder(RechargeCardActvity.this)
                                .setMessage(R.string.pay_suc)
                                // 确定按钮文本
                                .setConfirm(R.string.confirm)
                                .setAutoDismiss(false)
                                .setCancel(null).setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                RechargeCardActvity.this.finish();
                            }
                        }).show();
                        // Reports the successful recharge through Constants.postClickIntoPay with
                        // a fixed label.
                        Constants.postClickIntoPay("兑换码充值");
                    }
                    break;
                    // Codes 2 to 6 only show a fixed toast and keep the screen open. Any other
                    // code shows nothing beyond closing the loading dialog.
                    case 2:{
                        ToastUtils.show("充值成功，但是没法查询充值记录");
                    }
                    break;
                    case 3:{
                        ToastUtils.show("卡不正确");
                    }
                    break;
                    case 4:{
                        ToastUtils.show("此卡无效");
                    }
                    break;
                    case 5:{
                        ToastUtils.show("卡已作废");
                    }
                    break;
                    case 6:{
                        ToastUtils.show("营业厅充值失败");
                    }
                    break;

                }
            }
        });
    }
}
