/*
 * Lets the user compare a pending cruise picture, passed as the "image" extra, against up to three
 * saved pictures for device gid, and then keep or discard it. initView resolves the device from
 * the intent or from Constants.listServer. initData sets up the images, then connects through
 * PreLink, sends a scanpoint request and shows a loading dialog. A reply or a disconnect is posted
 * to a Handler that dismisses the dialog or shows an error toast. Saving records the picture and
 * finishes. Leaving without saving deletes the temporary pictures in onDestroy.
 */
package com.pritevo.anycam.activity.video.xunhang;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.ProgressDialogUtil;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class DeviceCrusiePlay extends AppActivity implements View.OnClickListener {
    public String gid;
    public DeviceInfo dinfo;

    public TitleBarView titleBarView;
    public ImageView willSavePicView;
    public ImageView picView1;
    public ImageView picView2;
    public ImageView picView3;
    public View saveView;
    public View backView1;
    public View backView2;
    public View backView3;
    /**
     * Stays false until event_save. onDestroy reads it to choose whether to delete the temporary
     * pictures.
     */
    public Boolean isSaved;

    /**
     * ERROR_PASSWORD, NO_CONNECTED and DISSMISSDIALOG are the message codes handled by the Handler
     * built in initListener.
     */
    private final int ERROR_PASSWORD=1;
    private final int NO_CONNECTED=2;
    private final int DISSMISSDIALOG=3;
    /**
     * Holds the kind of the last disconnect, either ERROR_PASSWORD or NO_CONNECTED.
     */
    int errorCode;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_crusie_play;
    }

    @Override
    protected void initView() {
        isSaved = false;

        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        // A DeviceInfo in the intent takes priority. Without one, gid must be present so the list
        // search can compare it. initListener needs dinfo to be non-null.
        DeviceInfo deviceInfo = intent.getParcelableExtra("device");
        if(deviceInfo != null) {
            dinfo = deviceInfo;
        } else if (Constants.listServer != null) {
            for(int index = 0; index < Constants.listServer.size(); index++) {
                // The first entry whose devno equals gid wins.
                if(gid.equals(Constants.listServer.get(index).getDevno())) {
                    dinfo = Constants.listServer.get(index);
                    break;
                }
            }
        }


    }

    @Override
    protected void initData() {

        initImagePicView();

        initListener();

    }


    protected void initListener() {
        // Built before the PreLink callbacks are registered, since they post to it. With no looper
        // given, it binds to the looper of the thread running initListener. Returning false lets
        // Handler's own handleMessage run too, which does nothing here.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case ERROR_PASSWORD:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.dev_pswd_wrong);
                        break;
                    case NO_CONNECTED:
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.status_zero);
                        break;
                    case DISSMISSDIALOG:
                        DialogUtil.dismissDialog();
                        break;
                }
                return false;
            }
        });

        // Uses the device password from dinfo, so initView must have found a device.
        PreLink.getInstance().connect(gid,dinfo.getDevpwd());
        PreLink.getInstance().SetCallBack(new PreLink.CallBack(){
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                // The dialog is dismissed before parsing, so any reply ends the loading state,
                // even one that fails to parse.
                handler.sendEmptyMessage(DISSMISSDIALOG);
                try {
                    // The expected shape is {"result":{"get":[...],"set":{...},"clean":{...}}}. A
                    // missing key makes the org.json getters throw, and the catch skips the rest.
                    JSONObject result = new JSONObject(new String(data));
                    JSONObject res = result.getJSONObject("result");
                    res.getJSONArray("get");

                    JSONObject setObject = res.getJSONObject("set");
                    if (setObject != null) {
                        Integer setValue = Integer.valueOf(setObject.toString());
                    }

                    JSONObject cleanObject = res.getJSONObject("clean");
                    if (cleanObject != null ) {
                        Integer cleanValue = Integer.valueOf(cleanObject.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int errCode) {
                // errCode -20 or 2 is reported as a wrong password. Any other code, for example
                // -1, is reported as not connected.
                if(errCode == -20 || errCode == 2) {
                    handler.sendEmptyMessage(ERROR_PASSWORD);
                    errorCode = ERROR_PASSWORD;
                } else {
                    handler.sendEmptyMessage(NO_CONNECTED);
                    errorCode = NO_CONNECTED;
                }
            }
        });

        // Shown only after both callbacks are set, so the reply to the request below can dismiss
        // it.
        DialogUtil.instance().showLoadingDialog(this,R.string.loading);
        PreLink.getInstance().SendManu("{\"scanpoint\":\"get\"} ".getBytes());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Discards this device's temporary pictures when the screen closes without a save.
        if(isSaved == false) {
            DeviceCrusieSave.getInstance().deleteTempPic(gid);
        }
        // Both dialog helpers are dismissed so neither outlives the activity.
        ProgressDialogUtil.dismissDialog();
        DialogUtil.dismissDialog();
    }
    public void initImagePicView() {
        willSavePicView = (ImageView)findViewById(R.id.pic_will_saved);
        picView1 = (ImageView)findViewById(R.id.pic_1);
        picView2 = (ImageView)findViewById(R.id.pic_2);
        picView3 = (ImageView)findViewById(R.id.pic_3);
        backView1 = findViewById(R.id.back_1);
        backView2 = findViewById(R.id.back_2);
        backView3 = findViewById(R.id.back_3);

        backView1.setOnClickListener(this);
        backView2.setOnClickListener(this);
        backView3.setOnClickListener(this);

        String imagePicPath = getIntent().getStringExtra("image");
        // The "image" extra is required, because Uri.parse throws on null.
        willSavePicView.setImageURI(Uri.parse(imagePicPath));


        saveView = findViewById(R.id.save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event_save();
            }
        });

        // Runs after the back views are assigned, because showSavedPic sets their visibility.
        showSavedPic();

    }

    private void event_save(){
        isSaved = true;
        // Inserting and setting isSaved before finish makes onDestroy keep the pictures.
        DeviceCrusieSave.getInstance().insertLastPic(gid);
        finish();
    }
    private void showSavedPic() {
        int picNumber = DeviceCrusieSave.getInstance().getPicNums(gid);

        // One less than the stored count decides how many back views show. For example, 3 stored
        // gives 2, which shows back_1 and back_2. 0 or 1 stored hides all three, and 4 or more
        // shows all three.
        picNumber = picNumber - 1;
        if(picNumber <= 0) {
            backView1.setVisibility(View.GONE);
            backView2.setVisibility(View.GONE);
            backView3.setVisibility(View.GONE);
        } else if (picNumber == 1) {
            backView1.setVisibility(View.VISIBLE);
            backView2.setVisibility(View.GONE);
            backView3.setVisibility(View.GONE);
        } else if (picNumber == 2) {
            backView1.setVisibility(View.VISIBLE);
            backView2.setVisibility(View.VISIBLE);
            backView3.setVisibility(View.GONE);
        } else if(picNumber >= 3) {
            backView1.setVisibility(View.VISIBLE);
            backView2.setVisibility(View.VISIBLE);
            backView3.setVisibility(View.VISIBLE);
        }

        ArrayList<String> imagePaths = new ArrayList<String>();

        // All three slot paths are loaded whatever the count, so hidden slots still have their
        // image views set.
        imagePaths.add(DeviceCrusieSave.getInstance().getPicPath(gid, 1));
        imagePaths.add(DeviceCrusieSave.getInstance().getPicPath(gid, 2));
        imagePaths.add(DeviceCrusieSave.getInstance().getPicPath(gid, 3));

        picView1.setImageURI(Uri.parse(imagePaths.get(0)));
        picView2.setImageURI(Uri.parse(imagePaths.get(1)));
        picView3.setImageURI(Uri.parse(imagePaths.get(2)));
    }

    @Override
    public void onClick(View v) {
        // This listener is only registered on the three back views, so one of the branches below
        // always assigns imagePath.
        String imagePath = null;

        if(v.getId() == R.id.back_1) {
            imagePath = DeviceCrusieSave.getInstance().getPicPath(gid, 1);
        }
        if(v.getId() == R.id.back_2) {
            imagePath = DeviceCrusieSave.getInstance().getPicPath(gid, 2);
        }
        if(v.getId() == R.id.back_3) {
            imagePath = DeviceCrusieSave.getInstance().getPicPath(gid, 3);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File file = new File(imagePath);
        // FileProvider turns the file into a content uri under the app's authority string. The
        // read-grant flag below lets the viewer app open it.
        Uri fileUri = FileProvider.getUriForFile(this,
                getString(R.string.authority),
                file);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type is always image/png, whatever the file holds.
        intent.setDataAndType(fileUri,"image/png");
        startActivity(intent);
    }

    public void checkPoint(ArrayList<Integer> pointsList) {
        // Passes the point list to DeviceCrusieSave together with this screen's gid.
        DeviceCrusieSave.getInstance().checkTemps(gid, pointsList);
    }



}
