package com.pritevo.anycam.activity.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.protocol.GLNK_DeviceStorageResponset;
import com.pritevo.anycam.protocol.TLV_V_FormatStorage_Req;
import com.pritevo.anycam.protocol.TLV_V_FormatStorage_Rsp;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.util.List;

public class SDcardActivity extends AppActivity {

    private TitleBarView titlebar;
    private ListView Lv_SD;
    private List<GLNK_DeviceStorageResponset.GLNK_DeviceStorageList> DeviceStorageList;
    private SDCardAdapter adapter;
    private DeviceInfo dinfo;
    private String gid;
    private ChannelAlive alive;
    private final int TLV_T_GETDEVICESTORAGE_REQ = 0x4C6;
    private final int TLV_T_GETDEVICESTORAGE_RSP = 0x4C7;
    private final int TLV_T_FORMATDEVICESTORAGE_REQ = 0x4C8;
    private final int TLV_T_FORMATDEVICESTORAGE_RSP = 0x4C9;
    private TextView TVnosdcare;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 20:
                    if (DeviceStorageList == null || DeviceStorageList.size() == 0) {
                        DialogUtil.dismissDialog();
                        findViewById(R.id.tv_no_sdcare).setVisibility(View.VISIBLE);
                        TVnosdcare.setText(R.string.user_pswd_wrong);
                        new DialogAllCueUtils(SDcardActivity.this, getString(R.string.user_pswd_wrong), new DialogAllCueUtils.onSureListener() {
                            @Override
                            public void showDialogSure(Dialog dialog) {
                                dialog.dismiss();
                                SDcardActivity.this.finish();
                            }
                        }).showDialog();
                        return;
                    }
                    break;

                case 2:
                    DialogUtil.dismissDialog();
                    showToast(R.string.operatetimeout);
                    break;

                case 3:
                    if (DeviceStorageList == null || DeviceStorageList.size() == 0) {
                        DialogUtil.dismissDialog();
                        findViewById(R.id.tv_no_sdcare).setVisibility(View.VISIBLE);
                    }
                    break;

                case 25:
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.time_out);
                    SDcardActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdcard;
    }

    @Override
    protected void initView() {
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitle(R.string.SDcard);
        TVnosdcare = (TextView) findViewById(R.id.tv_no_sdcare);
        Lv_SD = findViewById(R.id.lv_sd);

        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        DeviceInfo device = intent.getParcelableExtra("device");

        if (device == null) {
            if (Constants.listServer == null)
                return;
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        } else {
            dinfo = device;
        }
    }

    @Override
    protected void initData() {
        alive = new ChannelAlive();

        startConnect();
    }

    private void startConnect() {
        handler.sendEmptyMessageDelayed(25, 180 * 1000);

        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrl(int type, byte[] data) {
                handler.removeMessages(3);
                handler.removeMessages(25);

                switch (type) {
                    case TLV_T_GETDEVICESTORAGE_RSP: {
                        DialogUtil.dismissDialog();
                        GLNK_DeviceStorageResponset response = new GLNK_DeviceStorageResponset();
                        response.deserilize(data);
                        DeviceStorageList = response.DeviceStorageList;
                        if (DeviceStorageList != null && DeviceStorageList.size() > 0) {

                            if (DeviceStorageList.get(0).StorageCapRemain == 0 && DeviceStorageList.get(0).StorageCap == 0) {
                                SDcardActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.tv_no_sdcare).setVisibility(View.VISIBLE);
                                        showToast(R.string.device_no_SDcard);
                                    }
                                });
                                return;
                            }

                            SDcardActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.tv_no_sdcare).setVisibility(View.GONE);
                                    adapter = new SDCardAdapter(DeviceStorageList, SDcardActivity.this);
                                    Lv_SD.setAdapter(adapter);
                                }
                            });
                        } else {
                            if (DeviceStorageList == null || DeviceStorageList.size() == 0) {
                                SDcardActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.tv_no_sdcare).setVisibility(View.VISIBLE);
                                        showToast(R.string.device_no_SDcard);
                                    }
                                });
                            }
                        }
                        break;
                    }
                    case TLV_T_FORMATDEVICESTORAGE_RSP: {
                        DialogUtil.dismissDialog();
                        final TLV_V_FormatStorage_Rsp rsp = new TLV_V_FormatStorage_Rsp();
                        rsp.deserialize(data);
                        SDcardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeMessages(2);
                                DialogUtil.dismissDialog();
                                if (rsp.resuslt == 1) {
                                    DeviceStorageList.get(position).StorageCapRemain = DeviceStorageList.get(position).StorageCap;
                                    showToast(R.string.SD_format_success);
                                    adapter.notifyDataSetChanged();
                                } else if (rsp.resuslt == 0) {
                                    showToast(R.string.format_failed);
                                } else {
                                    showToast(R.string.no_permission);
                                }
                                stopConnect();
                            }
                        });

                        break;
                    }
                }
            }
        });

        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errno) {
                if (errno == -20 || errno == 2) {
                    handler.removeMessages(3);
                    handler.sendEmptyMessage(20);
                } else {
                    handler.removeMessages(3);
                    handler.sendEmptyMessage(3);
                }
            }
        });

        PreLink.getInstance().SendData(TLV_T_GETDEVICESTORAGE_REQ, "\u0000".getBytes());
        DialogUtil.instance().showLoadingDialog(this, "");
        handler.sendEmptyMessageDelayed(3, 180 * 1000);
    }

    class MyGlnkDataSource extends DataSourceListener2 {

        public void onRecvDevRecVersion(int devType, int version) {

        }

        public void onConnected(int channelId, String domain, int port) {
            super.onConnected(channelId, domain, port);
        }

        public void onAuthorized(int result) {

        }

        public void onPermision(int per) {

        }

        public void onDisconnected(int errno) {

            if (errno == -20 || errno == 2) {
                handler.removeMessages(3);
                handler.sendEmptyMessage(20);
            } else {
                handler.removeMessages(3);
                handler.sendEmptyMessage(3);
            }
        }

        public void onIOCtrl(int type, byte[] data) {
            switch (type) {
                case TLV_T_GETDEVICESTORAGE_RSP: {
                    DialogUtil.dismissDialog();
                    GLNK_DeviceStorageResponset response = new GLNK_DeviceStorageResponset();
                    response.deserilize(data);
                    DeviceStorageList = response.DeviceStorageList;
                    if (DeviceStorageList != null && DeviceStorageList.size() > 0) {

                        if (DeviceStorageList.get(0).StorageCapRemain == 0 && DeviceStorageList.get(0).StorageCap == 0) {
                            SDcardActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed())
                                        return;
                                    findViewById(R.id.tv_no_sdcare).setVisibility(View.VISIBLE);
                                    showToast(R.string.device_no_SDcard);
                                }
                            });
                            return;
                        }

                        SDcardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed())
                                    return;
                                findViewById(R.id.tv_no_sdcare).setVisibility(View.GONE);
                                adapter = new SDCardAdapter(DeviceStorageList, SDcardActivity.this);
                                Lv_SD.setAdapter(adapter);
                            }
                        });
                    } else {
                        if (DeviceStorageList == null || DeviceStorageList.size() == 0) {
                            SDcardActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed())
                                        return;
                                    findViewById(R.id.tv_no_sdcare).setVisibility(View.VISIBLE);
                                    showToast(R.string.device_no_SDcard);
                                }
                            });
                        }
                    }
                    break;
                }
                case TLV_T_FORMATDEVICESTORAGE_RSP: {
                    DialogUtil.dismissDialog();
                    final TLV_V_FormatStorage_Rsp rsp = new TLV_V_FormatStorage_Rsp();
                    rsp.deserialize(data);
                    SDcardActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed())
                                return;
                            handler.removeMessages(2);
                            DialogUtil.dismissDialog();
                            if (rsp.resuslt == 1) {
                                DeviceStorageList.get(position).StorageCapRemain = DeviceStorageList.get(position).StorageCap;
                                showToast(R.string.SD_format_success);
                                adapter.notifyDataSetChanged();
                            } else if (rsp.resuslt == 0) {
                                showToast(R.string.format_failed);
                            } else {
                                showToast(R.string.no_permission);
                            }
                            stopConnect();
                        }
                    });

                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnect();
        if (alive != null) {
            alive.setAliveFalg(false);
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void stopConnect() {

    }

    class ChannelAlive {
        private GlnkChannel channels;
        private boolean aliveFlag;

        /**
         * @return the aliveFlag
         */
        public boolean isAliveFalg() {
            return aliveFlag;
        }

        /**
         * @param aliveFlag the aliveFlag to set
         */
        public void setAliveFalg(boolean aliveFlag) {
            this.aliveFlag = aliveFlag;
        }

        /**
         * @return the channels
         */
        public GlnkChannel getChannels() {
            return channels;
        }

        /**
         * @param channels the channels to set
         */
        public void setChannels(GlnkChannel channels) {
            this.channels = channels;
        }
    }

    int position;

    class SDCardAdapter extends BaseAdapter {
        List<GLNK_DeviceStorageResponset.GLNK_DeviceStorageList> DeviceStorageList;
        Context context;

        public SDCardAdapter(List<GLNK_DeviceStorageResponset.GLNK_DeviceStorageList> DeviceStorageList,
                             Context context) {
            this.DeviceStorageList = DeviceStorageList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return DeviceStorageList.size();
        }

        @Override
        public Object getItem(int position) {
            return DeviceStorageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.adapter_sd, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final GLNK_DeviceStorageResponset.GLNK_DeviceStorageList deviceStorage = DeviceStorageList.get(position);
            viewHolder.tv_title.setText(context.getString(R.string.SDcard) + deviceStorage.StorageID);

            int capacity = (int) ((double) (deviceStorage.StorageCap - deviceStorage.StorageCapRemain) / deviceStorage.StorageCap * 100);
            viewHolder.tv_content.setText((100 - capacity) + "%" + getString(R.string.string_Remaining_capacity));
            viewHolder.progressBar.setProgress(capacity);

            viewHolder.bt_format.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    new DialogAllCueUtils(SDcardActivity.this, getString(R.string.sure_format_sd), new DialogAllCueUtils.onPositiveListener() {
                        @Override
                        public void showDialogPositive(Dialog dialog) {
                            formatCard(deviceStorage, position);
                            dialog.dismiss();
                        }
                    }, new DialogAllCueUtils.onNegativeListener() {
                        @Override
                        public void showDialogNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).showDialog();
                }
            });

            return convertView;
        }

        private void formatCard(final GLNK_DeviceStorageResponset.GLNK_DeviceStorageList deviceStorage, final int position) {
            DialogUtil.instance().showLoadingDialog(context, "");
            TLV_V_FormatStorage_Req req = new TLV_V_FormatStorage_Req();
            req.StorageID = deviceStorage.StorageID;
            SDcardActivity.this.position = position;

            PreLink.getInstance().SendData(TLV_T_FORMATDEVICESTORAGE_REQ, req.seriealize());

            handler.sendEmptyMessageDelayed(2, 300 * 1000);
        }
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        Button bt_format;
        ProgressBar progressBar;

        public ViewHolder(View convertView) {
            tv_title = (TextView) convertView.findViewById(R.id.tv_SD_title);
            tv_content = (TextView) convertView.findViewById(R.id.tv_SD_capacity);
            bt_format = (Button) convertView.findViewById(R.id.bt_SD);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(this);

        }
    }
}
