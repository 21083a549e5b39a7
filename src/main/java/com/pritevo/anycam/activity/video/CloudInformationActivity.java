/*
 * Shows the cloud-storage plan of one device, named by the gid intent extra, with a renew button
 * that opens WebPayActivity for it. initData first renders from the local database, then runs
 * returnCodeResolve.queryDeviceCloudStorageInfo on MyThreadPool with the handler. Any message
 * reaching the handler, whatever its what value, renders from the database again. onDestroy sets
 * destroyed and removes pending messages, so nothing renders once the activity is gone.
 */
package com.pritevo.anycam.activity.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.payItem.cloudrecord.CloudRecordDevice;
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CloudInformationActivity extends AppActivity {

    private View cloud_combo_info;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there,
     * where the view updates in initCloudComboInfo must happen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message already being dispatched is not removed by onDestroy, so this flag is
            // checked as well.
            if (destroyed) {
                return;
            }
            initCloudComboInfo();
        }
    };
    private String devicegid;
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_information;
    }

    @Override
    protected void initView() {
        devicegid = getIntent().getStringExtra("gid");
        TitleBarView titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.mycloud);
    }

    @Override
    protected void initData() {
        initCloudComboInfo();
        initListener();
        MyThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                returnCodeResolve.queryDeviceCloudStorageInfo(devicegid, handler);
            }
        });
    }

    private void initCloudComboInfo() {
        // 读取云套餐数据库
        DbUtils dbutils = DbUtils.create(this.getApplicationContext());
        try {
            ArrayList<CloudRecordDevice> listCloudRecordDevices = (ArrayList<CloudRecordDevice>) dbutils
                    .findAll(CloudRecordDevice.class);
            // Returning here, inside try, still closes the database in finally but skips the
            // renew-button check below.
            if (listCloudRecordDevices == null) {
                return;
            }
            // 如果这台设备没有订单，设备订单列表找不到相应对象
            CloudRecordDevice cloudRecordDevice = dbutils.findFirst(Selector
                    .from(CloudRecordDevice.class).where("devno", "=",
                            devicegid));
            freshCloudRecordInfos(cloudRecordDevice);
        } catch (DbException e) {
            // 数据库没有表的时候，会到这里。
            e.printStackTrace();
        } finally {
            dbutils.close();
        }
        // 设备主人才显示续费按钮
        for (int i = 0; i < Constants.listServer.size(); i++) {
            // The renew button is only ever made visible here, never hidden again; a DbException
            // above still reaches this loop.
            DeviceInfo deviceInfo = Constants.listServer.get(i);
            if (devicegid.equals(Constants.listServer.get(i).getDevno())) {
                if (deviceInfo.getOwnerflag().equals("1")) {
                    findViewById(R.id.tv_reorder_cloud)
                            .setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void freshCloudRecordInfos(CloudRecordDevice cloudRecordDevice) {
        if (cloudRecordDevice == null) {
            // 不显示套餐
            findViewById(R.id.id_combo_info).setVisibility(View.GONE);
        } else {
            findViewById(R.id.id_combo_info).setVisibility(View.VISIBLE);
            String regTime = cloudRecordDevice.getRegtime();
            // 转化格式
            ((TextView) findViewById(R.id.txt_available_time_content))
                    .setText(convertToLocalTime(regTime));

            ((TextView) findViewById(R.id.txt_invailable_time_content))
                    .setText(convertToLocalTime(cloudRecordDevice
                            .getExptimeString()));

            ((TextView) findViewById(R.id.txt_combo_content))
                    .setText(cloudRecordDevice.getStorageName());
        }

    }

    /**
     * 将北京时间（GMT+8），转为本地时间。
     */
    private String convertToLocalTime(String GMTTime) {

        // Null or blank input gives an empty string; a string that fails to parse is returned
        // unchanged.
        if (GMTTime == null) {
            return "";
        }
        if (GMTTime.trim().length() < 1) {
            return "";
        }
        String localTimeString = "";
        // 北京时间
        TimeZone beijingTimeZone = TimeZone.getTimeZone("GMT+8");
        // Example: 20:00:00 read as GMT+8 and formatted on a device whose default zone is GMT+0
        // shows 12:00:00 on the same day.
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        sdf0.setTimeZone(beijingTimeZone);

        // 本地时间
        TimeZone toTimeZone = Calendar.getInstance().getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        sdf.setTimeZone(toTimeZone);

        try {
            localTimeString = sdf.format(sdf0.parse(GMTTime));
        } catch (ParseException e) {
            localTimeString = GMTTime;
            e.printStackTrace();
        }

        return localTimeString;
    }


    protected void initListener() {
        // The listener is attached whatever the owner check found; only the button's visibility
        // limits who can tap it.
        findViewById(R.id.tv_reorder_cloud).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CloudInformationActivity.this, WebPayActivity.class);
                intent.putExtra("gid", devicegid);
                startActivity(intent);
            }
        });
    }
}
