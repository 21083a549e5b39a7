/*
 * Settings screen. When the view is built, it makes sure three cache folders exist, measures them
 * and shows their combined size. It then hands itself to a SettingPresenter as the view and wires
 * toggles, each of which sets a static Constants flag and commits it to the "share_file"
 * preferences. The clear-cache row asks for confirmation, after which deleteDir recursively
 * removes the same three folders. The delete row opens DeleteUserActivity. The static bitmapUtils
 * is set in initView and used by the static delete, so initView must run before any deletion.
 */
package com.pritevo.anycam.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.allen.android.lib.rom.MeizuUtils;
import com.allen.android.lib.rom.MiuiUtils;
import com.allen.android.lib.rom.RomUtils;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.user.DeleteUserActivity;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.model.ISetttingModel;
import com.pritevo.anycam.api.model.impl.SettingModel;
import com.pritevo.anycam.api.presenter.IView.ISettingView;
import com.pritevo.anycam.api.presenter.impl.SettingPresenter;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.utilforSize;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

public class SettingActivity extends AppActivity implements View.OnClickListener, ISettingView {

    /**
     * Set in initView with the measured total and reset by deleteDir.
     */
    TextView tv_cache_amount;//缓存数据总大小
    /**
     * Static so that the static delete can evict each file from its cache; it is null until
     * initView assigns it.
     */
    static BitmapUtils bitmapUtils;//本地图片加载工具
    private Handler handler;
    private ToggleButton btnVirator;//推送模式
    private ToggleButton btnRefuseDialog;//拒绝广告问询框
    private ToggleButton btnShowAD;//是否显示广告
    private ToggleButton btnHideFingers;//是否隐藏手势
    private ToggleButton btnSwitchGesture;//是否打开手势
    TitleBarView titleBar;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.layout_settings;
    }

    @Override
    protected void initView() {
        // Must be assigned before delete runs, since delete calls clearCache on it for every file.
        bitmapUtils = new BitmapUtils(getApplicationContext());
        titleBar= findViewById(R.id.titlebar);
        // The left title button closes the screen; the right one does nothing.
        this.titleBar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickLeft() {
                SettingActivity.this.finish();
            }

            @Override
            public void ClickRight() {

            }
        });

        tv_cache_amount = (TextView) findViewById(R.id.tv_cache_amount);


        //文件缓存大小
        double folderSize = 0.0D;

        //本地缓存大小
        String fileName = GlnkApplication.getApp().getFilesDir() + "/jaldezo/testalarm/" + Constants.userName;
        // This is a per-user folder under the app's files dir, and mkdirs also creates the
        // jaldezo/testalarm parents.
        File fileHead = new File(fileName);
        if (!fileHead.exists()) {
            fileHead.mkdirs();
        }
        double headSize=utilforSize.getFolderSize(fileHead);


        //录像缓存大小
        File file = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/");
        // 如果下面这个目录不存在
        if (!file.exists()) {
            // 创建一个目录
            file.mkdir();
        }
        double recodeSize=utilforSize.getFolderSize(file);

        // jaldezo/file 目录缓存大小
        File fileDir = new File(GlnkApplication.getApp().getFilesDir(), "/jaldezo/file/");
        // 如果下面这个目录不存在
        if (!fileDir.exists()) {
            // 创建一个目录
            fileDir.mkdir();
        }
        // The plain mkdir above creates only the last level, which works because the snapshot
        // mkdirs earlier already made the jaldezo parent.
        double voiceSize=utilforSize.getFolderSize(fileDir);


        // The shown total is the sum of the snapshot, record and jaldezo/file folders.
        folderSize = headSize+recodeSize+voiceSize;

        tv_cache_amount.setText(utilforSize.getFormatSize(folderSize));

        // The presenter is given this activity as its view, together with the current user name.
        new SettingPresenter(this, Constants.userName).initNotifyView();

        btnVirator = (ToggleButton) findViewById(R.id.tgbtn_notify_type);
        // The initial state comes from the in-memory flag, not from preferences; changes go
        // through Constants.setVirator.
        btnVirator.setChecked(Constants.isVirator);
        btnVirator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.isVirator = isChecked;
                Constants.setVirator(SettingActivity.this, isChecked);

            }
        });

        ToggleButton isFull = (ToggleButton)findViewById(R.id.tgbtn_isfull);
        // The listener is attached before setChecked below. When isFullView is true, that initial
        // setChecked fires it and re-commits the same value; when it is false, nothing fires.
        isFull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.isFullView = isChecked;
                SettingActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("SingleviewIsFull", Constants.isFullView).commit();
            }
        });
        isFull.setChecked(Constants.isFullView);

        initListener();
        // Both the delete row and the clear-cache row (wired in initListener) are handled by
        // onClick.
        findViewById(R.id.delete_user).setOnClickListener(this);

        btnRefuseDialog = (ToggleButton) findViewById(R.id.tgbtn_dialog);
        // Uses the same key and inversion as PrivacySettingActivity, so the two screens read and
        // write one stored value.
        Constants.isShowAdDialog = this.getSharedPreferences("share_file", Context.MODE_PRIVATE).getBoolean("show.ad", true);
        btnRefuseDialog.setChecked(!Constants.isShowAdDialog);
        btnRefuseDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.isShowAdDialog = !isChecked;
                SettingActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("show.ad", Constants.isShowAdDialog).commit();
            }
        });

        btnShowAD = (ToggleButton) findViewById(R.id.tgbtn_refuse_ad);
        // Uses the same key and inversion as PersonalizedActivity; a missing key means ads are
        // shown.
        boolean seting = this.getSharedPreferences("share_file", Context.MODE_PRIVATE).getBoolean("show.guanggao1", true);
        Constants.isShowGuanggao = seting;
        btnShowAD.setChecked(!seting);
        btnShowAD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.isShowGuanggao = !isChecked;
                SettingActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("show.guanggao1", Constants.isShowGuanggao).commit();
            }
        });

        btnHideFingers = (ToggleButton) findViewById(R.id.tgbtn_hide_fingers);
        // Unlike the ad toggles, this one is not inverted: checked means hidden, and a missing key
        // means false.
        Constants.isHideFingers = this.getSharedPreferences("share_file", Context.MODE_PRIVATE).getBoolean("hide.fingers", false);
        btnHideFingers.setChecked(Constants.isHideFingers);
        btnHideFingers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.isHideFingers = isChecked;
                SettingActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("hide.fingers", Constants.isHideFingers).commit();
            }
        });


        btnSwitchGesture = (ToggleButton) findViewById(R.id.tgbtn_switch_geturse);
        // The initial state comes from memory, although changes are stored under "have.gesture".
        btnSwitchGesture.setChecked(Constants.isHaveFingersGesture);
        btnSwitchGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.isHaveFingersGesture = isChecked;
                SettingActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("have.gesture", Constants.isHaveFingersGesture).commit();
                // Turning gestures off forces hide-fingers on. If btnHideFingers was unchecked,
                // setChecked(true) also fires its own listener, which commits "hide.fingers", so
                // the commit below writes the same value again.
                if (!Constants.isHaveFingersGesture) {
                    Constants.isHideFingers = true;
                    btnHideFingers.setChecked(true);
                    SettingActivity.this.getSharedPreferences("share_file", Context.MODE_PRIVATE).edit().putBoolean("hide.fingers", Constants.isHideFingers).commit();
                }
            }
        });

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PrivacySettingActivity.class);
            }
        });

    }

    @Override
    protected void initData() {
        // Runs on the main looper. Message codes 0, 1 and 2 map to failure, success and timeout
        // toasts, and other codes are ignored.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        ToastUtils.show(R.string.string_not_sucess_notification);
                        break;
                    case 1:
                        ToastUtils.show(R.string.string_send_command_success);
                        break;
                    case 2:
                        ToastUtils.show(R.string.overtime_sendorder);
                        break;
                }
                return false;
            }
        });
    }

    protected void initListener() {
        // Only the clear-cache row is registered here; the delete row is wired separately in
        // initView.
        findViewById(R.id.clear_layout).setOnClickListener(this);
    }

    private void loadDevice() {
        DbUtils utils = DbUtils.create(getApplicationContext(), GlnkApplication.upgradeListener);
        try {
            Constants.listServer = (utils.findAll(DeviceInfo.class));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            utils.close();
        }
    }

    private static final String PKG = "com.android.settings";
    private static final String CLS = "com.android.settings.applications.InstalledAppDetails";

    /**
     * Picks a ROM-specific permission page by checking Meizu, then vivo, then Oppo, Huawei or
     * Samsung, then MIUI, with a generic path otherwise. Any exception falls back to the system
     * Settings main page.
     */
    public void installedAppDetails() {
        try {
            if (RomUtils.checkIsMeizuRom()) {
                MeizuUtils.applyPermission(this);
            } else if (RomUtils.checkIsVivoRom()) {
                goVivoMainager();
            } else if (RomUtils.checkIsOppoRom() || RomUtils.checkIsHuaweiRom() ||RomUtils.checkIsSamsunRom()) {
                RomUtils.getAppDetailSettingIntent(this);
            } else if (RomUtils.checkIsMiuiRom()) {
                MiuiUtils.toPermisstionSetting(this);
            }else {
                RomUtils.commonROMPermissionApplyInternal(this);
            }
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * 打开vivo权限管理页
     */
    private void goVivoMainager() {
        // Models containing "Y85" but not "Y85A", or containing "vivo Y53L", open the tab screen
        // with tabId "1". For example, "vivo Y85A" takes the else branch to the per-app permission
        // detail.
        if (((Build.MODEL.contains("Y85") && !Build.MODEL.contains("Y85A")) || Build.MODEL.contains("vivo Y53L"))) {
            Intent intent = new Intent();
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
            intent.putExtra("packagename", getPackageName());
            intent.putExtra("tabId", "1");
            startActivity(intent);
        } else {
            Intent appIntent = new Intent();
            appIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            appIntent.setAction("secure.intent.action.softPermissionDetail");
            appIntent.putExtra("packagename", getPackageName());
            startActivity(appIntent);
        }
    }

    public void gotoDelete() {
        startActivity(new Intent(this, DeleteUserActivity.class));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_user) {
            gotoDelete();
        } else if (id == R.id.clear_layout) {

            // The positive button runs deleteDir on the UI thread and only prints any exception;
            // the negative button does nothing beyond dismissing the dialog.
            new AlertDialog.Builder(this).setTitle(R.string.dialog_system_tip)
                    .setMessage(R.string.dialog_delete_cache)
                    .setPositiveButton(R.string.dialog_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        deleteDir();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                    .setNegativeButton(R.string.dialog_cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
        }
    }

    /**
     * Clears the current user's snapshot folder, the record folder and the jaldezo/file folder. The label is set to "0MB"
     * without re-measuring.
     */
    public void deleteDir() {
        // These paths must match the three measured in initView so that the cleared folders are
        // the counted ones.
        String snapFilePath = GlnkApplication.getApp().getFilesDir() + "/jaldezo/testalarm/" + Constants.userName;
        File snapFile = new File(snapFilePath);
        // A path that is missing or not a directory is skipped and only logged.
        if (snapFile.exists() && snapFile.isDirectory()) {
            delete(snapFile);
        } else {
            Log.i("DeleteDir", "没有删除");
        }


        File file = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/");
        if (file.exists() && file.isDirectory()) {
            delete(file);
        } else {
            Log.i("DeleteDir", "没有删除");
        }

        File fileDir = new File(GlnkApplication.getApp().getFilesDir(), "/jaldezo/file/");
        if (fileDir.exists() && fileDir.isDirectory()) {
            delete(fileDir);
        } else {
            Log.i("DeleteDir", "没有删除");
        }


        tv_cache_amount.setText("0MB");//刷新

    }

    /**
     * Deletes depth-first. A file is evicted from bitmapUtils' cache and then deleted. A directory
     * deletes its children first, because File.delete fails on a non-empty directory, and then
     * deletes itself. A null listing is treated as empty. The root folder itself is removed too,
     * so initView recreates it next time.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            bitmapUtils.clearCache(file.getPath());
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            // Delete results are ignored, so a child that cannot be removed leaves its parent
            // non-empty and the parent's delete then fails without notice.
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

    @Override
    public ISetttingModel loadSettings() {
        // Notify mode lives in a separate "notifyType" preferences file keyed by user name, and a
        // missing entry reads as false.
        SharedPreferences preferences = getSharedPreferences("notifyType", Context.MODE_PRIVATE);
        SettingModel model = new SettingModel(Constants.userName);
        model.setNotifyMode(preferences.getBoolean(Constants.userName, false));
        return model;
    }

    @Override
    public void updateNotigyView(boolean yesOrNo) {
    }

    @Override
    public void saveNotifyMode(ISetttingModel setttingModel) {
        SharedPreferences preferences = getSharedPreferences("notifyType", Context.MODE_PRIVATE);
        // Writes synchronously under the model's user name, the same key that loadSettings reads.
        preferences.edit().putBoolean(setttingModel.getUserName(), setttingModel.getNotifyMode()).commit();
    }
}
