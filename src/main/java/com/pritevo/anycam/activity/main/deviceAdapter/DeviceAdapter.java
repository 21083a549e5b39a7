/*
 * Binds each DeviceInfo in deviceList to a card row in a RecyclerView, showing name, online state,
 * preview image, unread alarm badge, push switch and buttons for settings, sharing, cloud,
 * playback and alarm messages. Every tap is passed to the OnClickDelegate, so the host must set
 * delegate and deviceList before rows bind. Online state is read from the DeviceStatusManager
 * singleton, feature flags and push state from Constants, and the message count from the local
 * xUtils database on each bind. The first row may also host the shared native ad view held in
 * AdUtils, which is moved into that row's container.
 */
package com.pritevo.anycam.activity.main.deviceAdapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.message.AlarmMessage;
import com.pritevo.anycam.activity.welcome.ad.AdUtils;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.LTUtils.DeviceStatusManager;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    /**
     * Rows read this list directly, so callers that change it must call a notify method
     * themselves; getItemCount treats null as zero rows.
     */
    public List<DeviceInfo> deviceList;
    /**
     * Receives every click from every row and is called on click without a null check, so it must
     * be set before the user can tap.
     */
    public OnClickDelegate delegate;
    /**
     * Inflated with attachToRoot false because RecyclerView adds the item view itself; the parent
     * is passed only so the layout params are resolved against it.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 从 xml 文件生成视图
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_device, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Rebinds every part of a recycled row: each visibility, image and listener is set on both
     * branches, so nothing from the row's previous device survives.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if(i > deviceList.size() || i < 0){
            return;
        }
        if(i == 0){
            Log.i("DeviceAdapter","index is_"+i);
        }
        DeviceInfo deviceInfo = deviceList.get(i);
        viewHolder.gidTextView.setText(deviceInfo.getDevname());
        // No entry in the status map means no status has been reported for this device, so the row
        // stays offline.
        DeviceStatusManager.DeviceStatusObject object = DeviceStatusManager.getInstance().getStatusMap().get(deviceInfo.getDevno());
        int devStatus = 0;
        if(object != null){
            int status = object.getDevStatus();
            // Status codes 1, 2 and 3 all count as online; for example 2 gives the online icon and
            // text, while 0, 4 or a missing entry give the offline ones.
            if(status == 1 || status == 2 || status == 3){
                //设备在线
                devStatus = 1;
            }else{
                devStatus = 0;
            }
        }
        viewHolder.gidStatusImageView.setImageResource(devStatus==1?R.drawable.online:R.drawable.switch0);
        viewHolder.gidStatusTextView.setText(devStatus==1?R.string.online:R.string.offline);
        // Listeners are replaced on every bind so a recycled row reports the device it now shows;
        // each anonymous class captures this bind's deviceInfo.
        viewHolder.settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.goSettingActivity(deviceInfo);
            }
        });
        //隐藏设备详细设置
        DevFunInfo devFunInfo = Constants.getFuntionforDeviceno( deviceInfo.getDevno());
        // Only a device whose function info has noVideo equal to 1 loses the settings button; no
        // function info at all keeps it visible.
        if(devFunInfo != null && devFunInfo.getNoVideo() == 1){
            viewHolder.settingBtn.setVisibility(View.GONE);
        }else{
            viewHolder.settingBtn.setVisibility(View.VISIBLE);
        }

        //分享设备
        viewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.shareDevice(deviceInfo);
            }
        });

        // A global flag hides the push switch for every row at once; the switch still gets its
        // state and listener below.
        if(Constants.isRefuseNotification){
            viewHolder.notificationSwitch.setVisibility(View.GONE);
        }else{
            viewHolder.notificationSwitch.setVisibility(View.VISIBLE);
        }

        // Any exception while reading the stored push choice leaves the switch unchecked instead
        // of failing the whole bind.
        try {
            viewHolder.notificationSwitch.setChecked(Constants.getLocalPushChecked(deviceInfo.getDevno()));
        } catch (Exception e) {
            viewHolder.notificationSwitch.setChecked(false);
        }
        //订阅消息
        viewHolder.notificationSwitch.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                delegate.switchPsh(deviceInfo,isChecked);
            }
        });
        // The cloud button appears only when the device's status string is exactly "1".
        Boolean cloudflag = deviceInfo.getStatus().equals("1");
        viewHolder.cloudBtn.setVisibility(cloudflag?View.VISIBLE:View.GONE);
        viewHolder.cloudBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.goCloudActivity(deviceInfo);
            }
        });
        viewHolder.deviceScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.playDevice(deviceInfo);
            }
        });
        //查找本地是否有这个设备的返回图的路径
        String imgRebackPath = StoragePathManager.getImgRebackPath(GlnkApplication.getApp(), deviceInfo.getDevno().toLowerCase());
        try {
            File file = new File(imgRebackPath);
            if(file.exists()){
                viewHolder.deviceScreenShot.setImageURI(Uri.parse(imgRebackPath));
            }else{
                // Clearing the image matters on a recycled row, which would otherwise keep the
                // previous device's preview.
                viewHolder.deviceScreenShot.setImageURI(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.alaramMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.goToPushMessage(deviceInfo);
            }
        });
        // A database query runs on the main thread for every bind, and it also marks matching
        // in-memory alarms as seen (see getMessageCoutForGid).
        int messageCout = getMessageCoutForGid(deviceInfo.getDevno());
        if(messageCout > 0){
            viewHolder.alarmMessageCountText.setVisibility(View.VISIBLE);
            viewHolder.alarmMessageCountBackground.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the badge text: 7 shows "7", 150 shows "99+".
            String strTips = messageCout > 99?"99+":String.valueOf(messageCout);
            viewHolder.alarmMessageCountText.setText(strTips);
        }else{
            viewHolder.alarmMessageCountText.setVisibility(View.GONE);
            viewHolder.alarmMessageCountBackground.setVisibility(View.GONE);
        }

        //下面是广告处理同步退出的逻辑
        viewHolder.closeAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.closeAD();
            }
        });
        // Only row 0 can host the ad, and only while an ad view exists and has not been closed;
        // closing clears isShowNativeADView and rebinds, so this falls to the else branch.
        if(i == 0 && AdUtils.adView != null && AdUtils.isShowNativeADView){
            Log.i("DeviceAdapter","index is:"+i);
            // A view can have only one parent, so the ad is first detached from wherever it was
            // last shown; removeAllViews clears that whole parent, not just the ad.
            if(AdUtils.adView != null && AdUtils.adView.getParent() != null){
                ViewGroup parent = (ViewGroup) AdUtils.adView.getParent();
                parent.removeAllViews();
            }
            viewHolder.adContainer.removeAllViews();
            viewHolder.adContainer.addView(AdUtils.adView);
            viewHolder.adContainer.setVisibility(View.VISIBLE);
            viewHolder.closeAD.setVisibility(View.VISIBLE);
            // Reported each time row 0 binds with the ad, so every full rebind of the list reports
            // it again.
            Constants.postClickAdSetting("加载了流广告");
        }else{
            // Other rows, or row 0 without an ad, empty the container so a recycled holder that
            // once held the ad does not show it.
            viewHolder.adContainer.removeAllViews();
            viewHolder.adContainer.setVisibility(View.GONE);
            viewHolder.closeAD.setVisibility(View.GONE);
        }



    }
    /**
     * Callbacks a host implements to act on row taps; each method receives the DeviceInfo of the
     * tapped row, except closeAD, which concerns the shared ad.
     */
    public interface OnClickDelegate{
        void goSettingActivity(DeviceInfo info);
        void shareDevice(DeviceInfo info);
        void goCloudActivity(DeviceInfo info);
        void switchPsh(DeviceInfo info,boolean isEnable);
        void goToPushMessage(DeviceInfo info);
        void playDevice(DeviceInfo info);
        void closeAD();
    }
    /**
     * When a row scrolls away its ad container is emptied, which releases the shared ad view from
     * that holder so row 0 can attach it again on its next bind.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull DeviceAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.adContainer.removeAllViews();
    }

    /**
     * Counts every stored alarm row for the device number, by querying the AlarmMessage table on
     * column gid. As a side effect, any entry in Constants.alarmMessages whose alarm time equals a
     * stored row's time is marked seen, at the cost of one pass over that list per stored row. A
     * DbException yields 0, which hides the badge.
     */
    public int getMessageCoutForGid(String gid) {
        DbUtils dbUtils = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        try {
            List<AlarmMessage> data = dbUtils.findAll(Selector.from(AlarmMessage.class).where("gid", "=", gid));
            ArrayList<AlarmMessage> listAlarmReportObject = new ArrayList<>();
            if (data != null) {
                listAlarmReportObject.addAll(data);
                for(AlarmMessage msg:listAlarmReportObject){
                    for(AlarmMessage msg2:Constants.alarmMessages){
                        if(msg2.getAlarmTime().equals(msg.alarmTime())){
                            msg2.setIssee(true);
                        }
                    }


                }
            }
            return listAlarmReportObject.size();
        } catch (DbException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A null deviceList means zero rows, so the adapter can be attached before a list is assigned.
     */
    public int getItemCount() {
        if(deviceList != null){
            return deviceList.size();
        }
        return 0;
    }

    /**
     * Looks up every child view once when the row is created so each bind reuses the references;
     * the casts rely on adapter_device using these view types and throw ClassCastException at
     * creation if it does not.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView deviceScreenShot;
        public ImageView cloudBtn;
        public ImageView shareBtn;
        public ImageView settingBtn;
        public TextView gidTextView;
        public TextView gidStatusTextView;
        public ImageView gidStatusImageView;
        public View alaramMessageBtn;
        public TextView alarmMessageCountText;
        public View alarmMessageCountBackground;
        public CustomSwitch notificationSwitch;
        public RelativeLayout adContainer;
        public Button closeAD;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceScreenShot = (ImageView) itemView.findViewById(R.id.deviceScreenShot);
            cloudBtn = (ImageView) itemView.findViewById(R.id.device_cloud);
            shareBtn = (ImageView) itemView.findViewById(R.id.device_share);
            settingBtn = (ImageView) itemView.findViewById(R.id.device_settings);
            gidTextView = (TextView) itemView.findViewById(R.id.device_gid);
            gidStatusTextView = (TextView) itemView.findViewById(R.id.deviceStatusText);
            gidStatusImageView = (ImageView) itemView.findViewById(R.id.deviceStatus);
            alaramMessageBtn = itemView.findViewById(R.id.pushMessageList);
            alarmMessageCountText = (TextView) itemView.findViewById(R.id.pushMessageCount);
            alarmMessageCountBackground = itemView.findViewById(R.id.pushMessageCountBackground);
            notificationSwitch = (CustomSwitch) itemView.findViewById(R.id.notification);
            adContainer = (RelativeLayout)itemView.findViewById(R.id.adContainer);
            closeAD = (Button)itemView.findViewById(R.id.close_ad);
        }
    }
}
