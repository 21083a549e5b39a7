/*
 * Hosts the home screen: a RecyclerView of the user's devices driven by DeviceAdapter, plus two
 * empty-state buttons, one to add a device and one to play a guide video. Each adapter callback is
 * answered by opening an activity, saving a push choice, or handing the device to MainActivity, so
 * the host is assumed to be MainActivity. The device list arrives as HomeViewEvent and status
 * changes as DeviceStatusEvent through EventBus on the main thread; registration starts in
 * onActivityCreated after the views exist and ends in onDestroyView. Alarm history comes from the
 * local xUtils database, pruned of entries older than ten days whenever a device's messages are
 * opened.
 */
package com.pritevo.anycam.activity.main.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.device.AutoAddDevice.ChoosetoAddActivity;
import com.pritevo.anycam.activity.device.GetQRCodeActivity;
import com.pritevo.anycam.activity.main.DeviceStatusEvent;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.main.PlayMp4Activity;
import com.pritevo.anycam.activity.main.deviceAdapter.DeviceAdapter;
import com.pritevo.anycam.activity.main.ui.home.searchHistroy.SearchViewEvent;
import com.pritevo.anycam.activity.message.AlarmMessage;
import com.pritevo.anycam.activity.message.PushRecordMessageListActivity;
import com.pritevo.anycam.activity.scanqr.HwScanQRCodeActivity;
import com.pritevo.anycam.activity.settings.DeviceSettingsActivity;
import com.pritevo.anycam.activity.welcome.ad.AdUtils;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JumpToCloud;
import com.pritevo.anycam.api.network.RegisterDeviceNotifcation;
import com.pritevo.anycam.utils.LanguageEnv;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.PermissionUtils;
import com.pritevo.anycam.utils.SelfStartUtil;
import com.pritevo.anycam.utils.SharePrefsUtils;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    private static  final String TAG = "HomeFragment";
    private HomeViewModel mViewModel;
    private RelativeLayout addBigBtn;
    private View guid_enBtn;
    /**
     * Created in onCreateView; every event handler uses it, so events must not arrive before the
     * view exists.
     */
    private DeviceAdapter deviceAdapter;
    private Handler handler;
    /**
     * Re-enables the add button, which disables itself on each tap to stop repeated launches while
     * the permission flow or the next screen is starting.
     */
    public void onResume() {
        super.onResume();
        addBigBtn.setEnabled(true);

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        addBigBtn= root.findViewById(R.id.btn_add_big);
        addBigBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the checks, so an early return for a missing or destroyed
                // activity leaves the button disabled until the next onResume.
                addBigBtn.setEnabled(false);
                if(getActivity() == null){
                    return;
                }
                if(getActivity().isDestroyed()){
                    return;
                }
                // The two Runnables are two outcomes of the camera permission request: one opens
                // the QR scanner, the other the add-device chooser, or only a login toast when not
                // signed in.
                PermissionUtils.requestPermission(getActivity(), getString(R.string.str_do_not_ask), getString(R.string.need_permission_cam), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent =new Intent(getActivity(), HwScanQRCodeActivity.class);
                        intent.putExtra("isFirst",true);
                        // Started from the activity rather than the fragment, so the result for
                        // request code 1 is delivered to the activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 1);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (!Constants.HasLogin) {
                            ToastUtils.show(R.string.please_login);
                            // When not logged in this shows a loading dialog with an empty message
                            // and opens nothing.
                            DialogUtil.instance().showLoadingDialog(getActivity(),"");
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("gidtype","1");
                            intent.setClass(getActivity(), ChoosetoAddActivity.class);
                            intent.putExtra("except4G", true);
                            startActivity(intent);
                        }
                    }
                },Manifest.permission.CAMERA);
            }
        });
        guid_enBtn = root.findViewById(R.id.guide_en);
        guid_enBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( getActivity() == null){
                    return;
                }
                Intent intent =new Intent();
                intent.setClass(getActivity(), PlayMp4Activity.class);
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = (RecyclerView)root.findViewById(R.id.deviceRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        deviceAdapter =  new DeviceAdapter();
        // The adapter gets its own copy of Constants.listServer, so the clear and addAll in
        // onHomeViewEvent change only this copy and never the shared list.
        deviceAdapter.deviceList = new ArrayList<>(Constants.listServer);
        recyclerView.setAdapter(deviceAdapter);
        // Set right after setAdapter and before any tap can arrive, since the adapter calls it
        // without a null check.
        deviceAdapter.delegate = new DeviceAdapter.OnClickDelegate(){
            @Override
            public void goSettingActivity(DeviceInfo info) {
                if( getActivity() == null){
                    return;
                }

                Intent intent =new Intent();
                intent.setClass(getActivity(), DeviceSettingsActivity.class);
                intent.putExtra("gid",info.getDevno());
                intent.putExtra("device",info);
                getActivity().startActivity(intent);
            }

            @Override
            public void shareDevice(DeviceInfo info) {
                Intent intent =new Intent(getActivity(), GetQRCodeActivity.class);
                intent.putExtra("gid",info.getDevno());
                intent.putExtra("device_psw",info.getDevpwd());
                startActivity(intent);
            }

            @Override
            public void goCloudActivity(DeviceInfo info) {
                // The cloud query answers through three callbacks, each forwarded to the fragment
                // method of the same name, which checks that the activity is still alive;
                // HaveOtherBuy does nothing.
                JumpToCloud.QueryHaveCloud(info, new JumpToCloud.Receiver() {
                    @Override
                    public void failWithError(String msg) {
                        HomeFragment.this.failWithError(msg);
                    }

                    @Override
                    public void NoBuy(DeviceInfo info) {
                        HomeFragment.this.NoBuy(info);
                    }

                    @Override
                    public void HaveCloud(Intent intent) {
                        HomeFragment.this.HaveCloud(intent);
                    }

                    @Override
                    public void HaveOtherBuy() {

                    }
                });

            }

            @Override
            public void switchPsh(DeviceInfo info, boolean isEnable) {

                if( getActivity() == null){
                    return;
                }
                // The choice is stored per device number as 1 for on and 0 for off, and then
                // loginIn is called on the notification registration singleton.
                Constants.setLocalPushChecked(info.getDevno(),isEnable?1:0);
                RegisterDeviceNotifcation.getInstance().loginIn();
            }

            @Override
            public void goToPushMessage(DeviceInfo info) {

                if( getActivity() == null){
                    return;
                }
                // Loading the list also deletes alarms older than ten days; the list is null if
                // the activity is gone or the database fails, and is passed on as is.
                ArrayList<AlarmMessage> data =  getMessageForGid(info.getDevno());
                Intent intent = new Intent(getActivity(), PushRecordMessageListActivity.class);
                intent.putExtra("data",data);
                intent.putExtra("gid",info.getDevno());
                getActivity().startActivity(intent);
            }

            @Override
            public void playDevice(DeviceInfo info) {
                // The cast assumes the host is MainActivity, which plays the device itself;
                // nothing happens once it is destroyed.
                MainActivity mainActivity = (MainActivity) getActivity();
                if(mainActivity == null || mainActivity.isDestroyed()){
                    return;
                }
                mainActivity.toPlayView(info);
            }

            @Override
            public void closeAD() {
                // Clearing the global flag makes row 0 rebind without the ad; the full rebind also
                // redraws every other row.
                AdUtils.isShowNativeADView = false;
                deviceAdapter.notifyDataSetChanged();
                Constants.postClickAdSetting("关闭这一次广告");
            }
        };
        showView();
        return root;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here, after onCreateView has built deviceAdapter and the buttons that the
        // handlers touch; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onSearchViewEvent(SearchViewEvent event) {
        if(getActivity() != null && getActivity().isDestroyed()){
            return;
        }

    }


    /**
     * Replaces the adapter's list contents with the event's devices and rebinds all rows; it runs
     * on the main thread because it touches views, while showView still checks
     * Constants.listServer rather than these devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeViewEvent(HomeViewEvent event) {
        deviceAdapter.deviceList.clear();
        deviceAdapter.deviceList.addAll(event.devices);
        deviceAdapter.notifyDataSetChanged();
        showView();
    }
    //是否需要添加匹配的条目
    public boolean isNeedAdd(String devName,String devNo,String filterStr){
        devName = devName.toLowerCase(Locale.ROOT);
        devNo = devNo.toLowerCase(Locale.ROOT);
        filterStr = filterStr.toLowerCase(Locale.ROOT);
        //判断是否是16进制构成，如果是16进制构成则按子串匹配
        if(filterStr.matches("^[0-9a-fA-F]*$")){
            //匹配设备no或name
            return devNo.contains(filterStr) || devName.contains(filterStr);
        } else {
            //按顺序包含所有字符即匹配设备no或name
            String regexStr_t = ".{0,}";
            // Pattern.quote keeps characters such as . or * literal, so a filter like "a.b" needs
            // a real dot between the a and the b.
            for(int i=0;i!=filterStr.length();i++){
                regexStr_t+=Pattern.quote(String.valueOf(filterStr.charAt(i)));
                regexStr_t+=".{0,}";
            }
            // matches must cover the whole string, which the leading and trailing .{0,} allow; the
            // dot does not match line breaks by default.
            return devNo.matches(regexStr_t) || devName.matches(regexStr_t);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onDeviceStatusEvent(DeviceStatusEvent event) {
        // Rebinds every row so each status icon re-reads DeviceStatusManager; the list itself is
        // unchanged.
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the empty-state button from the shared Constants.listServer, not the adapter's copy:
     * with no devices a Chinese locale gets the large add button and others get the guide-video
     * button, and with any device both are hidden.
     */
    public void showView(){
        if (Constants.listServer.size() == 0) {
            if (LanguageEnv.isZh(getActivity())) {
                addBigBtn.setVisibility(View.VISIBLE);
                guid_enBtn.setVisibility(View.GONE);
            } else {

                addBigBtn.setVisibility(View.GONE);
                guid_enBtn.setVisibility(View.VISIBLE);

            }
        } else {

            guid_enBtn.setVisibility(View.GONE);
            addBigBtn.setVisibility(View.GONE);
        }
    }
    /**
     * Deletes every alarm whose alarmTime is at or before ten days ago, then returns the device's
     * remaining alarms. The cutoff is now minus 1000*60*60*24*10 = 864,000,000 ms, which still
     * fits in an int, formatted as yyyy-MM-dd HH:mm:ss so that the zero-padded text sorts in time
     * order when the database compares it. Returns null when the activity is gone or on
     * DbException, otherwise a possibly empty list.
     */
    public ArrayList<AlarmMessage> getMessageForGid(String gid) {
        if(getActivity() == null || getActivity().isDestroyed()){
            return null;
        }
        DbUtils dbUtils = DbUtils.create(getActivity().getApplicationContext(), GlnkApplication.upgradeListener);
        try {
            Date date = new Date();
            dbUtils.delete(AlarmMessage.class, WhereBuilder.b("alarmTime", "<=", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date.getTime() - 1000 * 60 * 60 * 24 * 10))));
            List<AlarmMessage> data = dbUtils.findAll(Selector.from(AlarmMessage.class).where("gid", "=", gid));
            ArrayList<AlarmMessage> listAlarmReportObject = new ArrayList<>();
            if (data != null) {
                listAlarmReportObject.addAll(data);
            }
            return listAlarmReportObject;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Offers to open the system auto-start settings: confirming opens them and stores the
     * self-start flag as true, while cancelling only closes the dialog.
     */
    private void showSelfStartDialog(){
        DialogAllCueUtils.onPositiveListener onPositiveListener = new DialogAllCueUtils.onPositiveListener() {
            @Override
            public void showDialogPositive(Dialog dialog) {
                SelfStartUtil.startToAutoStartSetting(getActivity());
                SharePrefsUtils.saveSelfStart(getActivity(),true);
                dialog.dismiss();
            }
        };
        DialogAllCueUtils.onNegativeListener onNegativeListener = new DialogAllCueUtils.onNegativeListener() {
            @Override
            public void showDialogNegative(Dialog dialog) {
                dialog.dismiss();
            }
        };
        DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(getActivity(),
                getString(R.string.ai_alarm_self_start_tip),
                onPositiveListener,onNegativeListener,
                getString(R.string.dialog_confirm), getString(R.string.dialog_cancel));
        dialogAllCueUtils.showDialog();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG,"onDestroyView");
        // Pairs with the registration in onActivityCreated so no event reaches the adapter or
        // buttons after the view is gone.
        EventBus.getDefault().unregister(this);
    }


    /**
     * This and the next two methods forward cloud-query answers to MainActivity, dropping an
     * answer if the activity has gone by the time it arrives; the casts assume MainActivity is the
     * host.
     */
    public void failWithError(String msg) {
        if(getActivity() == null || getActivity().isDestroyed()){
            return;
        }
        ((MainActivity)getActivity()).failWithError(msg);
    }

    public void NoBuy(DeviceInfo info) {
        if(getActivity() == null || getActivity().isDestroyed()){
            return;
        }
        ((MainActivity)getActivity()).NoBuy(info);

    }

    public void HaveCloud(Intent intent) {
        if(getActivity() == null || getActivity().isDestroyed()){
            return;
        }
        ((MainActivity)getActivity()).HaveCloud(intent);
    }
}
