/*
 * Lets the user pick continuous or alarm-only recording and high or standard stream quality for
 * one device, loading and saving the setting over PreLink. initData creates the handler, then
 * connectto sends request 0x03fe. The 0x03ff reply is decoded with a key of "GLOPT" plus gid and
 * kept in sendJson, and its first VideoRecordList entry sets isAllTime and isHD. save() edits that
 * same JSON, encodes it, sends it as 0x03fc and waits for 0x03fd. Every callback posts to
 * MyHandler, which dismisses the loading dialog and acts on the main thread, while a 60-second
 * TIME_OUT message covers each request.
 */
package com.pritevo.anycam.activity.settings;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.extra.cloud.ai.CloudAIBuyActivity;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator_setting;
import com.pritevo.anycam.api.network.JumpToCloud;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.hjq.toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordSettingActivity extends AppActivity implements View.OnClickListener{
  private RadioButton allTimeRadio;
  private RadioButton alarmRadio;
  private RadioButton hdRadio;
  private RadioButton sdRadio;
  private Button saveBtn;
  private TextView openCloudBtn;
  private RelativeLayout cloudBack;

  /**
   * gid is used to find dinfo and the device's function info, and as part of the codec key for
   * both load and save.
   */
  private String gid;
  private String password;
  /**
   * Holds the whole config from the load reply; it stays null until a reply parses, and save()
   * returns early while it is null.
   */
  private JSONObject sendJson;

  /**
   * isAllTime is written as ChannelOpen; isHD maps to StreamLvl 0 when true and 1 when false.
   */
  private boolean isAllTime =false;
  private boolean isHD =false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_record_setting;
  }

  @Override
  protected void initView() {
    allTimeRadio=findViewById(R.id.radio_all_time);
    alarmRadio=findViewById(R.id.radio_alarm);
    hdRadio=findViewById(R.id.radio_hd);
    sdRadio=findViewById(R.id.radio_sd);
    saveBtn=findViewById(R.id.save);
    cloudBack=findViewById(R.id.cloud_back);
    openCloudBtn=findViewById(R.id.open_cloud);
    Intent intent=getIntent();
    gid=intent.getStringExtra("gid");
    password=intent.getStringExtra("password");
    DeviceInfo device = intent.getParcelableExtra("device");
    // Without a device extra, dinfo is looked up in Constants.listServer by device number; if the
    // list is null or nothing matches, dinfo stays null.
    if (device==null){
      if(Constants.listServer != null)
      for (int i = 0; i < Constants.listServer.size(); i++)
      {
        if(gid.equals(Constants.listServer.get(i).getDevno()))
        {
          dinfo = Constants.listServer.get( i );
          break;
        }
      }
    }else {
      dinfo=device;
    }
    TitleBarView titleBarView=findViewById(R.id.titlebar);
    titleBarView.setTitle(R.string.planed_record);
    String save_ = getString(R.string.save_);
    titleBarView.setRightFlickerText(save_);
    titleBarView.setTitleBarClickListener(new TitleBarHandler() {
      @Override
      public void ClickRight() {
        save();
      }
      
      @Override
      public void ClickLeft() {
        finish();
      }
    });
    // The cloud entry is made visible only when function info exists for gid and its TLE4G value
    // is not 1; otherwise the layout's own visibility is kept.
    DevFunInfo devFunInfo = Constants.getFuntionforDeviceno(gid);
    if (devFunInfo != null) {
      if(devFunInfo.getTLE4G() != 1) {
        cloudBack.setVisibility(View.VISIBLE);
      }
    }
    allTimeRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each radio sets its flag from its own checked state, then showUI re-syncs the paired
        // button; for example, tapping alarm sets isAllTime false, which unchecks the all-time
        // radio.
        isAllTime=allTimeRadio.isChecked();
        showUI();
      }
    });
    alarmRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isAllTime=!alarmRadio.isChecked();
        showUI();
      }
    });
    hdRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isHD =hdRadio.isChecked();
        showUI();
      }
    });
    sdRadio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isHD=!sdRadio.isChecked();
        showUI();
      }
    });
    saveBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        save();
      }
    });
    openCloudBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openCloud();
      }
    });
  }

  @Override
  protected void initData() {
    // connectto posts to the handler at once, so the handler is created first.
    handler=new MyHandler(this);
    connectto();
  }
  private DeviceInfo dinfo;
  @Override
  public void onClick(View view) {

  }

  private static final String TAG = RecordSettingActivity.class.getSimpleName();
  private static final int ERROR_PASSWORD=1;
  private static final int OFFLINE=2;
  private static final int GETDATA=3;
  private static final int SAVE=4;
  private static final int BUY_CLOUD=5;
  private static final int NO_PERMISSION_BUY_CLOUD=6;
  private static final int TIME_OUT=7;
  /**
   * 60 * 1000 gives 60000 ms per request.
   */
  private static final int TIME_OUT_TIMEINMILLS=60*1000;
  private MyHandler handler;

  /**
   * Holds the activity through StaticHandler; handle drops messages once the activity is destroyed
   * and dismisses the loading dialog before every case.
   */
  private static class MyHandler extends StaticHandler<RecordSettingActivity>{
    public MyHandler(RecordSettingActivity activity) {
      super(activity);
    }
    
    @Override
    public void handle(RecordSettingActivity activity, Message msg) {
      if(activity.isDestroyed()) {
        return;
      }
      DialogUtil.dismissDialog();
      switch (msg.what){
        case ERROR_PASSWORD:{
          ToastUtils.show(R.string.user_pswd_wrong);
        }
        break;
        case OFFLINE:{
          ToastUtils.show(R.string.status_zero);
          break;
        }
        case GETDATA:{
          activity.showUI();
          break;
        }
        case SAVE:{
          ToastUtils.show(R.string.config_device_suc);
          activity.finish();
          break;
        }
        // Opens the buy screen with dinfo and gid from the activity, plus BUY_CLOUD set to true;
        // msg.obj is not read here.
        case BUY_CLOUD:{
          DeviceInfo deviceInfo = activity.dinfo;
          Intent intent = new Intent(activity, CloudAIBuyActivity.class);
          intent.putExtra("device", deviceInfo);
          intent.putExtra("gid", activity.gid);
          intent.putExtra("BUY_CLOUD", true);
          activity.startActivity(intent);
          break;
        }
        case NO_PERMISSION_BUY_CLOUD:
        {
          // The sender must put a String in msg.obj for this cast.
          ToastUtils.show((String) msg.obj);
          break;
        }
        // A timeout, or a reply that fails to parse, shows a toast and closes the screen.
        case TIME_OUT:
          ToastUtils.show(R.string.time_out);
          activity.finish();
          break;
      }
    }
  }
  private void connectto() {
    DialogUtil.instance().showLoadingDialog(this,getString(R.string.configing));
    // Installs the reply callback for the load request; save() later installs its own callback in
    // its place.
    PreLink.getInstance().SetCallBack(new PreLink.CallBack(){
      @Override
      public void onIOCtrl(int type, byte[] data) {
        super.onIOCtrl(type, data);
        switch (type){
          case 0x03ff:{
            // The key is "GLOPT" followed by gid, so gid "A1" gives "GLOPTA1"; save() encodes with
            // the same key.
            String str = new String( data );
            StringBuilder md5Mix= new StringBuilder();
            md5Mix.append( "GLOPT" ).append( gid );
            String muti_live_msg_content = new RC4_Base64_encode_decode().decode3( str, md5Mix.toString() );

            // The reply has arrived, so the timeout is cancelled before parsing; a parse failure
            // then posts TIME_OUT by hand.
            handler.removeMessages(TIME_OUT);
            try {
              JSONObject jsonObject = new JSONObject(muti_live_msg_content);
              sendJson =jsonObject;
              JSONObject videoRecordOpt = jsonObject.getJSONObject("VideoRecordOpt");
              JSONArray videoRecordList = videoRecordOpt.getJSONArray("VideoRecordList");
              // Only the first entry of VideoRecordList is read and later written back.
              JSONObject videoRecord = videoRecordList.getJSONObject(0);
              boolean channelOpen = videoRecord.getBoolean("ChannelOpen");
              int streamLvl = videoRecord.getInt("StreamLvl");

              isAllTime =channelOpen;
              // StreamLvl 0 counts as HD; any other value shows as SD.
              isHD =streamLvl==0;
              handler.sendEmptyMessage(GETDATA);
            } catch (JSONException e) {
              e.printStackTrace();
              handler.sendEmptyMessage(TIME_OUT);
            }
            break;
          }
        }
      }
    });
    PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
      @Override
      public void onDisconnected(int errorCode) {
        // Codes -20 and 2 are shown as a wrong password, and every other code as offline; the
        // timeout is cancelled either way.
        if (errorCode == -20||errorCode == 2){
          handler.sendEmptyMessage(ERROR_PASSWORD);
        }else {
          handler.sendEmptyMessage(OFFLINE);
        }
        handler.removeMessages(TIME_OUT);
      }
    });

    // The request body comes from JsonGenerator_setting and is sent without the encoding used for
    // replies and saves; the timeout is armed just after sending.
    String moitonjsonstr = JsonGenerator_setting.getInstance().getmotionJsonStr(gid);

    PreLink.getInstance().SendData(0x03fe, moitonjsonstr.getBytes() );
    handler.sendEmptyMessageDelayed(TIME_OUT,TIME_OUT_TIMEINMILLS);
  }

  private void openCloud() {
    // Requires login. HaveCloud and NoBuy both post BUY_CLOUD, which opens the buy screen;
    // HaveOtherBuy posts a message string for a toast.
    if (!Constants.HasLogin) {
      ToastUtils.show(R.string.please_login);
      return;
    }
    JumpToCloud.QueryHaveCloud(dinfo, new JumpToCloud.Receiver() {
      public void HaveCloud(Intent intent)
      {
        Message msg = handler.obtainMessage( BUY_CLOUD, dinfo );
        handler.sendMessage( msg );
      }
      public void NoBuy(DeviceInfo dinfo)
      {
        Message msg = handler.obtainMessage(BUY_CLOUD, dinfo);
        handler.sendMessage( msg );
      }
      public void HaveOtherBuy()
      {
        String s = getString( R.string.device_cloud_isuseing);
        Message msg = handler.obtainMessage(NO_PERMISSION_BUY_CLOUD, s);
        handler.sendMessage( msg );
      }
      @Override
      public void failWithError(String error)
      {

      }

    } );
  }

  private void save() {
    if (sendJson==null) {
      return;
    }
    DialogUtil.instance().showLoadingDialog(this, getString(R.string.configing));
    // Replaces the load callback; only a 0x03fd reply counts as success and posts SAVE, which
    // shows a toast and finishes.
    PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
      @Override
      public void onIOCtrl(int type, byte[] data) {
        super.onIOCtrl(type, data);
        switch (type) {
          case 0x03fd: {
            handler.sendEmptyMessage(SAVE);
            handler.removeMessages(TIME_OUT);
            break;
          }
        }
      }
    });
    PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
      @Override
      public void onDisconnected(int errorCode) {
        if (errorCode == -20||errorCode == 2) {
          handler.sendEmptyMessage(ERROR_PASSWORD);
        }else {
          handler.sendEmptyMessage(OFFLINE);
        }
        handler.removeMessages(TIME_OUT);
      }
    });
    try {
      JSONObject videoRecordOpt = sendJson.getJSONObject("VideoRecordOpt");
      JSONArray videoRecordList = videoRecordOpt.getJSONArray("VideoRecordList");
      JSONObject videoRecord = videoRecordList.getJSONObject(0);
      // Edits the loaded JSON in place, so fields not set here go back to the device as they were
      // received.
      videoRecord.put("ChannelOpen", isAllTime);
      int streamLvl = isHD ? 0 : 1;
      videoRecord.put("StreamLvl", streamLvl);

      // ArmTime is rebuilt on every save as seven entries, Sunday to Saturday, each enabled from
      // 000000 to 235959. Each day is a copy parsed from object.toString(), so changing WeekDay on
      // one leaves the others as they are.
      JSONObject object=new JSONObject();
      object.put("WeekDay","Sun");
      object.put("IsEnable",true);
      object.put("StartTime","000000");
      object.put("EndTime","235959");
      JSONArray jsonArray=new JSONArray();
      jsonArray.put(object);
      JSONObject object2=new JSONObject(object.toString());
      object2.put("WeekDay","Mon");
      jsonArray.put(object2);
      JSONObject object3=new JSONObject(object.toString());
      object3.put("WeekDay","Tue");
      jsonArray.put(object3);
      JSONObject object4=new JSONObject(object.toString());
      object4.put("WeekDay","Wed");
      jsonArray.put(object4);
      JSONObject object5=new JSONObject(object.toString());
      object5.put("WeekDay","Thu");
      jsonArray.put(object5);
      JSONObject object6=new JSONObject(object.toString());
      object6.put("WeekDay","Fri");
      jsonArray.put(object6);
      JSONObject object7=new JSONObject(object.toString());
      object7.put("WeekDay","Sat");
      jsonArray.put(object7);
      videoRecord.put("ArmTime",jsonArray);

      // MotionDetectOpt is removed from sendJson itself, so a second save in the same screen also
      // goes without it.
      sendJson.remove("MotionDetectOpt");
      String moitonjsonstr = sendJson.toString();
      StringBuilder md5Mix = new StringBuilder();
      md5Mix.append("GLOPT").append(gid);
      moitonjsonstr = new RC4_Base64_encode_decode().encode3(moitonjsonstr, md5Mix.toString());
      // Here the timeout is armed before sending, so a 0x03fd reply arriving at once still cancels
      // it.
      handler.sendEmptyMessageDelayed(TIME_OUT,TIME_OUT_TIMEINMILLS);
      PreLink.getInstance().SendData(0x03fc, moitonjsonstr.getBytes());
    } catch (JSONException e) {
      e.printStackTrace();
      DialogUtil.dismissDialog();
    }
  }

  private void showUI(){
    // Sets both radios of each pair from the flags, so exactly one of each pair is checked.
    allTimeRadio.setChecked(isAllTime);
    alarmRadio.setChecked(!isAllTime);
    hdRadio.setChecked(isHD);
    sdRadio.setChecked(!isHD);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only the pending timeout is removed here; any other late message is dropped by the
    // isDestroyed check in handle.
    handler.removeMessages(TIME_OUT);
  }
}
