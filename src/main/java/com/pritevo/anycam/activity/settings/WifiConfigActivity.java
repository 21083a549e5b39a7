/*
 * Activity that asks a device over the PreLink channel for the Wi-Fi networks it can see, lists
 * them, and sends back the chosen SSID and a typed password as a configuration request. initData
 * calls startConnect, which does four things: it registers the disconnect and data callbacks,
 * shows a loading dialog, arms a 90-second message 3 on the handler and sends the search request.
 * The search response fills WifiinfoList and the adapter. A tap on a network stores selectSSID and
 * opens the password dialog. Its confirm button packs the request through getByte, and the
 * configuration response ends the screen. Message 3 serves both as the timeout and as the
 * disconnect signal, and every response removes it.
 */
package com.pritevo.anycam.activity.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol.TLV_V_WifiConfigRequest;
import com.pritevo.anycam.protocol._TLV_V_WifiSearchResponse;
import com.pritevo.anycam.utils.ULog;

import java.io.IOException;
import java.util.List;

public class WifiConfigActivity extends AppActivity{
    private String TAG = "WifiConfigActivity";
    private TitleBarView titlebar;
    private ListView lvwifiinfo;
    private TextView tvselect;
    private WifiConfigAdapter adapter;
    private String selectSSID;
    private List<_TLV_V_WifiSearchResponse._TLV_V_WifiInfo> WifiinfoList;
    /**
     * Request and response type codes exchanged with PreLink. SendData uses the request codes and
     * onIOCtrl switches on the response codes.
     */
    private final int TLV_T_WIFISEARCH_REQ = 0x1b1;
    private final int TLV_T_WIFISEARCH_RSP = 0x1b2;
    private final int TLV_T_WIFICONFIG_REQ = 0x1b3;
    private final int TLV_T_WIFICONFIG_RSP = 0x1b4;
    private _TLV_V_WifiSearchResponse response;
    private String gid;
    private boolean isDisconnted;
    private DeviceInfo dinfo;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs there. Message 3 ends any wait, whether it comes from the 90-second
     * timeout or from the disconnect callback: it closes the loading dialog and shows the status
     * text both as a toast and in tvselect.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 2:
                    DialogUtil.dismissDialog();
                    showToast(R.string.operatetimeout);
                    break;
                case 3:
                    DialogUtil.dismissDialog();
                    showToast(getString(R.string.status_zero));
                    tvselect.setText(getString(R.string.status_zero));
                    break;
                default:
                    break;
            }
        }
    };
    

    @Override
    protected int getLayoutId(){
        return R.layout.activity_wifiinfo;
    }
    
    @Override
    protected void initView(){
        titlebar=(TitleBarView)findViewById(R.id.titlebar);
        titlebar.setTitle(R.string.wificonfig);
        titlebar.setRightText(getString(R.string.device_refresh));
        titlebar.setTitleBarClickListener(new TitleBarHandler(){
            @Override
            public void ClickRight() {
                refresh();
            }
            @Override
            public void ClickLeft() {
               WifiConfigActivity.this.finish();
            }
        });
        tvselect = findViewById(R.id.tvselect);
        lvwifiinfo = findViewById(R.id.lv_wifiinfo);
        // A device passed in the intent takes precedence. Otherwise the first entry of
        // Constants.listServer whose devno equals gid is used, and dinfo stays null when nothing
        // matches.
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        DeviceInfo info = intent.getParcelableExtra("device");
        if(info != null){
            dinfo = info;
        }else{
            if(Constants.listServer!=null){
                for(int i=0;i<Constants.listServer.size();i++){
                    if(gid.equals(Constants.listServer.get(i).getDevno())){
                        dinfo = Constants.listServer.get(i);
                        break;
                    }
                }
            }
        }
        lvwifiinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes WifiinfoList directly, which works because the adapter
                // reads rows from that same list.
                _TLV_V_WifiSearchResponse._TLV_V_WifiInfo _info = WifiinfoList.get(position);
                selectSSID = _info.ssid.trim();
                // Once the link has dropped, a tap shows the disconnected status instead of asking
                // for a password, until refresh clears the flag.
                if(isDisconnted){
                    handler.sendEmptyMessage(3);
                    return;
                }

                showDialoginputpsw();
            }
        });
    }

    @Override
    protected void initData(){
        startConnect();
    }

    /**
     * Clears the disconnect flag and restarts the search. The timeout is armed before sending so
     * that the response's removeMessages(3) can cancel it. Any earlier pending copy of message 3
     * is also removed by that call, because it removes all of them.
     */
    private void refresh(){
        isDisconnted = false;
        tvselect.setText(getString(R.string.stringselectwifi));
        DialogUtil.instance().showLoadingDialog(this, "");
        handler.sendEmptyMessageDelayed(3, 90*1000);
        PreLink.getInstance().SendData(TLV_T_WIFISEARCH_REQ, "\0".getBytes());
    }

    private void showDialoginputpsw(){
        View view = View.inflate(this, R.layout.dialog_input_wifi_password, null);
        TextView title = view.findViewById(R.id.title);
        Button yes_btn = view.findViewById(R.id.yes);
        Button no_btn = view.findViewById(R.id.no);
        final EditText content = view.findViewById(R.id.content);
        CheckBox cb = view.findViewById(R.id.eye_checkbox);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Changing the input type moves the cursor, so each branch puts it back at the
                // trimmed text length after switching.
                if (!isChecked) {
                    // hide the password
                    content.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    content.setSelection(content.getText().toString().trim().length());
                } else{
                    // show the password
                    content.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    content.setSelection(content.getText().toString().trim().length());
                }
            }
        });
        title.setVisibility(View.VISIBLE);
        // For example, selecting the SSID "Home" produces the pls_input text, then "Home" in
        // quotes, then the psw text.
        title.setText(getString(R.string.pls_input)+"\""+selectSSID+"\""+getString(R.string.psw));

        final Dialog dialog = new Dialog(WifiConfigActivity.this,R.style.custom2dialog);
        dialog.setContentView(view);
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arms the timeout and shows the loading dialog before sending, so a missing
                // response still ends in message 3. The password is trimmed, so leading and
                // trailing spaces are never sent.
                handler.sendEmptyMessageDelayed(3, 90*1000);
                DialogUtil.instance().showLoadingDialog(WifiConfigActivity.this, "");
                try{
                    byte[] configrequest = getByte(gid,selectSSID,content.getText().toString().trim());
                    PreLink.getInstance().SendData(TLV_T_WIFICONFIG_REQ, configrequest);
                }catch(IOException e){
                    e.printStackTrace();
                    ULog.v("ApActivity",  "erro");
                }
                dialog.dismiss();
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window attributes are changed after show(). The width is the screen width divided by
        // 1.3, so a 1080-pixel-wide screen gives (int)830.77 = 830 pixels.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double w = dm.widthPixels/1.3;
        params.x = 0;
        params.y = 0;
        params.width = (int)w;
        window.setAttributes(params);
    }
    
    /**
     * Rows come straight from the activity's WifiinfoList. An adapter is only created after the
     * list is assigned a non-empty value, so getCount never sees a null list through this path.
     */
    class WifiConfigAdapter extends BaseAdapter{
        Context context;

        public WifiConfigAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount(){
            return WifiinfoList.size();
        }

        @Override
        public Object getItem(int position){
            return WifiinfoList.get(position);
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            ViewHolder holder;
            // A new row view gets its ViewHolder stored as the view tag by the holder constructor.
            // Recycled rows read the holder back from that tag instead of searching the views
            // again.
            if(convertView == null){
                convertView = View.inflate(context, R.layout.adapter_wifi, null);
                holder = new ViewHolder(convertView);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            _TLV_V_WifiSearchResponse._TLV_V_WifiInfo info = WifiinfoList.get(position);
            // Only level 1 shows the low-signal icon. Every other value, for example 0 or 3, shows
            // the high-signal icon.
            if(info.level==1){
                holder.ivWifiLevel.setImageResource(R.drawable.wifi_level_low);
            }else{
                holder.ivWifiLevel.setImageResource(R.drawable.wifi_level_high);
            }
            holder.wifiname.setText(info.ssid);
            return convertView;
        }
        class ViewHolder{
            TextView wifiname;
            ImageView ivWifiLevel;

            public ViewHolder(View convertView){
                wifiname = convertView.findViewById(R.id.text_wifiname);
                ivWifiLevel = convertView.findViewById(R.id.iv_wifi_level);
                convertView.setTag(this);

            }
        }
    }
    
    /**
     * Both callbacks are registered before the first search request is sent, so an early response
     * or disconnect is not lost.
     */
    private void startConnect(){
        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack(){
            @Override
            public void onDisconnected(int connectstate){
                // The pending timeout is removed before message 3 is sent at once, so the
                // disconnected status appears now rather than a second time 90 seconds later.
                isDisconnted = true;
                handler.removeMessages(3);
                handler.sendEmptyMessage(3);
            }
        });

        PreLink.getInstance().SetCallBack(new PreLink.CallBack(){
            @Override
            public void onIOCtrl(int protocol, byte[] data){
                switch(protocol){
                    case TLV_T_WIFISEARCH_RSP:
                        // The timeout is cancelled and the loading dialog closed before parsing.
                        // The UI changes are posted with runOnUiThread and are skipped when the
                        // activity has already been destroyed.
                        handler.removeMessages(3);
                        DialogUtil.dismissDialog();
                        response = new _TLV_V_WifiSearchResponse();
                        response.deserilize(data);
                        final List<_TLV_V_WifiSearchResponse._TLV_V_WifiInfo> list = response.WifiinfoList;
                        // A null or empty list leaves the previous list and adapter untouched and
                        // only shows the no-result message. Otherwise a fresh adapter replaces the
                        // old one.
                        if (list != null && list.size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(isDestroyed()){
                                        return;
                                    }
                                    WifiinfoList = list;
                                    adapter = new WifiConfigAdapter(WifiConfigActivity.this);
                                    lvwifiinfo.setAdapter(adapter);
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                      if(isDestroyed()){
                                        return;
                                    }
                                    showToast(getString(R.string.selectwifiresultnull));
                                    tvselect.setText(getString(R.string.selectwifiresultnull));
                                }
                            });
                        }
                        break;
                    // The loading dialog stays up behind the success dialog. Confirming it closes
                    // both and finishes the activity.
                    case TLV_T_WIFICONFIG_RSP:
                        handler.removeMessages(3);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(isDestroyed()){
                                    return;
                                }
                                new DialogAllCueUtils(WifiConfigActivity.this,getString(R.string.config_device_suc), new DialogAllCueUtils.onSureListener() {
                                    @Override
                                    public void showDialogSure(Dialog dialog) {
                                        DialogUtil.dismissDialog();
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).showDialog();
                            }
                        });
                        break;
                }
            }
        });
        DialogUtil.instance().showLoadingDialog(WifiConfigActivity.this, "");
        handler.sendEmptyMessageDelayed(3, 90*1000);
        PreLink.getInstance().SendData(TLV_T_WIFISEARCH_REQ, "\0".getBytes());
    }

    // Each value is truncated to its field size and null-terminated.
    public byte[] getByte(String gid,String ssid,String wifipassword) throws IOException {
        // Byte lengths come from getBytes with the default charset, so a non-ASCII character
        // counts as more than one byte toward each cap.
        TLV_V_WifiConfigRequest request = new TLV_V_WifiConfigRequest();
        byte[] gidBytes = gid.getBytes();
        for (int i = 0; i < (gidBytes.length >= 31 ? 31 : gidBytes.length); i++) {
            request.name[i] = gidBytes[i];
        }
        // The terminator goes at index gidLen, so name must hold at least 32 bytes. A 40-byte
        // gid keeps bytes 0 to 30 and gets the zero at index 31.
        int gidLen = gidBytes.length>=31 ? 31:gidBytes.length;
        request.name[gidLen] = '\0';

        byte[] ssidBytes = ssid.getBytes();
        // The SSID keeps at most 127 bytes plus the terminator, so request.ssid must hold at least
        // 128 bytes. A 10-byte SSID fills indexes 0 to 9 and gets the zero at index 10.
        int ssidLen = ssidBytes.length>=127 ? 127:ssidBytes.length;
        for (int i = 0; i < (ssidLen); i++) {
            request.ssid[i] = ssidBytes[i];
        }
        request.ssid[ssidLen] = '\0';
        String password;
        // A null password is treated as empty, which writes only the terminator at index 0.
        if(wifipassword==null){
            password = "";
        }else{
            password = wifipassword;
        }
        byte[] ssidpassword = password.getBytes();
        // Same cap as the name: at most 31 password bytes plus the terminator, so
        // request.password must hold at least 32 bytes.
        int passwordLen = ssidpassword.length>=31? 31 : ssidpassword.length;
        for (int i = 0; i < passwordLen; i++) {
            request.password[i] = ssidpassword[i];
        }
        request.password[passwordLen] = '\0';
        return request.serialize();
    }
    /**
     * Each byte is masked with 0xFF so that negative values print as unsigned. Single digits are
     * padded to two, and a space precedes every pair, so {0x0A, -1} gives " 0a ff" in lowercase.
     */
    private static String byte2hex(byte[] buffer){
        String hex = "";
        for(int i = 0; i < buffer.length; i++){
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if(temp.length() == 1){
                temp = "0" + temp;
            }
            hex = hex + " "+ temp;
        }
        return hex;
    }
    @Override
    protected void onDestroy(){
        // A null token removes every pending message and callback. This means a 90-second message
        // 3 cannot fire and touch the views or show a toast after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
