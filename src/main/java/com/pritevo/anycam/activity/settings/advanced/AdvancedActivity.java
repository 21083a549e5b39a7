/*
 * Edits a device's advanced stream settings: main and sub frame rate, main and sub bit rate, and
 * PTZ step. Each setting is a three-position slider. The "style" extra picks which rows appear. On
 * start it registers PreLink callbacks and sends an AdvanceCfg get request. One reply callback
 * tells a read reply, which has a "get" object, from a save reply and posts a code to the Handler.
 * For every code the Handler cancels the timeout and dismisses the dialog, then fills the sliders
 * or shows a toast. Saving, from the title bar or the button, sends all five slider levels as an
 * AdvanceCfg set request over the same channel.
 */
package com.pritevo.anycam.activity.settings.advanced;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

////设备高级设置
public class AdvancedActivity extends AppActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Slider and label pairs, as mapped in updateUI and saveSetting: sb1/tv1 main frame rate,
     * sb2/tv2 sub frame rate, sb3/tv3 main bit rate, sb4/tv4 sub bit rate, sb5/tv5 PTZ step.
     */
    AppCompatSeekBar sb1;
    TextView tv1, titileView1, titileView2, titileView3, titileView4, titileView5;
    AppCompatSeekBar sb2;
    TextView tv2;
    AppCompatSeekBar sb3;
    TextView tv3;
    AppCompatSeekBar sb4;
    TextView tv4;
    /**
     * Row containers, paired with the titileView headings of the same number, for those five
     * settings; style decides which rows are made visible.
     */
    LinearLayout line1, line2, line3, line4, line5;
    AppCompatSeekBar sb5;
    TextView tv5;
    private String gid;
    private TitleBarView titlebar;
    /**
     * 180000 ms, three minutes, before an unanswered get request shows the timeout toast and
     * closes the screen.
     */
    private static final int TIMEDELAY = 180000;
    /**
     * These are Handler message codes, not delays; codes 1 and 20 are posted by the disconnect
     * callback.
     */
    public final int TIMEOUT = 10;
    public final int GETDATE = 3;
    public final int SAVE_SUCCESS = 4;
    public final int SAVE_ERROR = 5;

    private DeviceInfo dinfo;
    /**
     * Holds the last parsed reply; the reply callback writes it, and updateUI reads it once
     * GETDATE is handled.
     */
    private AdvancedGetBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advanced;
    }

    @Override
    protected void initView() {
        tv1 = findViewById(R.id.tv1);
        sb1 = findViewById(R.id.sb1);
        tv2 = findViewById(R.id.tv2);
        sb2 = findViewById(R.id.sb2);
        tv3 = findViewById(R.id.tv3);
        sb3 = findViewById(R.id.sb3);
        tv4 = findViewById(R.id.tv4);
        sb4 = findViewById(R.id.sb4);
        tv5 = findViewById(R.id.tv5);
        sb5 = findViewById(R.id.sb5);

        titileView1 = findViewById(R.id.title1);
        line5 = findViewById(R.id.line5);
        line4 = findViewById(R.id.line4);
        line3 = findViewById(R.id.line3);
        titileView2 = findViewById(R.id.title2);
        titileView3 = findViewById(R.id.title3);
        titileView4 = findViewById(R.id.title4);
        titileView5 = findViewById(R.id.title5);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        sb1.setOnSeekBarChangeListener(this);
        sb2.setOnSeekBarChangeListener(this);
        sb3.setOnSeekBarChangeListener(this);
        sb4.setOnSeekBarChangeListener(this);
        sb5.setOnSeekBarChangeListener(this);

        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                saveSetting();

            }

            @Override
            public void ClickLeft() {
                finish();
            }
        });
        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSetting();
            }
        });
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        DeviceInfo deviceInfo = intent.getParcelableExtra("device");
        // Defaults to 1 when the extra is absent: style 1 shows the frame-rate rows, 2 the
        // bit-rate rows and 3 the PTZ row.
        int style = intent.getIntExtra("style", 1);
        DevFunInfo info = Constants.getFuntionforDeviceno(gid);
        switch (style) {
            case 1:
                // With stream switching reported as 0 and 3 app channels, the main-stream row is
                // hidden and the sub-stream heading is retitled; a null info keeps both rows with
                // their default headings.
                if (info != null && info.getStreamSwitchEnable() == 0 && info.getAPPChannels() == 3) {
                    line1.setVisibility(View.GONE);
                    titileView1.setVisibility(View.GONE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                    titileView1.setVisibility(View.VISIBLE);
                }
                line2.setVisibility(View.VISIBLE);
                titileView2.setVisibility(View.VISIBLE);
                if (info != null && info.getStreamSwitchEnable() == 0 && info.getAPPChannels() == 3) {
                    titileView2.setText(R.string.string_advance_config_normal_fluency);
                }
                break;
            case 2:
                if (info != null && info.getStreamSwitchEnable() == 0 && info.getAPPChannels() == 3) {
                    line3.setVisibility(View.GONE);
                    titileView3.setVisibility(View.GONE);
                } else {
                    line3.setVisibility(View.VISIBLE);
                    titileView3.setVisibility(View.VISIBLE);
                }
                line4.setVisibility(View.VISIBLE);
                titileView4.setVisibility(View.VISIBLE);
                if (info != null && info.getStreamSwitchEnable() == 0 && info.getAPPChannels() == 3) {
                    titileView4.setText(R.string.string_advance_config_normal_articulation);
                }
                break;
            case 3:
                line5.setVisibility(View.VISIBLE);
                titileView5.setVisibility(View.VISIBLE);
                break;

        }
        titlebar.setTitle(getString(R.string.gid_) + gid);
        titlebar.setRightFlickerText(getString(R.string.save_));
        // Without a device extra, the device is looked up in Constants.listServer by devno. If
        // that list is null, the method returns before connectTo, so no request, dialog or timeout
        // starts.
        if (deviceInfo == null) {
            if (Constants.listServer == null) return;
            for (int i = 0; i < Constants.listServer.size(); i++) {
                if (gid.equals(Constants.listServer.get(i).getDevno())) {
                    dinfo = Constants.listServer.get(i);
                    break;
                }
            }
        } else {
            dinfo = deviceInfo;
        }

        connectTo();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout and any queued results so none of them toasts or calls finish
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void connectTo() {
        // handler is a field initializer, so it already exists when initView reaches this call.
        handler.sendEmptyMessageDelayed(TIMEOUT, TIMEDELAY);

        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();

        PreLink.getInstance().setDisconnectedCallBack(new PreLink.OnDisconnectedCallBack() {
            @Override
            public void onDisconnected(int result) {
                if (isDestroyed()) return;
                // A result of -20 or 2 maps to code 20, the wrong-credentials toast; any other
                // result maps to code 1.
                if (result == -20
                        || result == 2) {
                    handler.sendEmptyMessage(20);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] result) {
                super.onIOCtrlByManu(result);
                DialogUtil.dismissDialog();
                // Any reply cancels the timeout and dismisses the dialog, even one that fails to
                // parse. Parse failures show the save-error toast.
                handler.removeMessages(TIMEOUT);
                try {
                    Gson gson = new Gson();
                    String json = new String(result);
                    bean = gson.fromJson(json, AdvancedGetBean.class);
                    // A reply with AdvanceCfg.get is a read. Otherwise it is parsed again as a
                    // save result, where result 1 means success. A reply without AdvanceCfg
                    // throws, and the catch below turns that into SAVE_ERROR.
                    if (bean.getAdvanceCfg().getGet() != null) {
                        handler.sendEmptyMessage(GETDATE);
                    } else {
                        SaveResultBean resultBean = gson.fromJson(json, SaveResultBean.class);
                        if (resultBean.getAdvanceCfg().getResult() == 1) {
                            handler.sendEmptyMessage(SAVE_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(SAVE_ERROR);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(SAVE_ERROR);
                }

            }
        });
        JSONObject object = new JSONObject();
        try {
            JSONObject getObj = new JSONObject();
            getObj.put("get", "null");
            object.put("AdvanceCfg", getObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object serializes as {"AdvanceCfg":{"get":"null"}}; stripping backslashes and
        // unquoting "null" gives {"AdvanceCfg":{"get":null}}.
        String content = object.toString().replaceAll("\\\\", "").replaceAll("\"null\"", "null");
        // The payload ends with a zero byte after the JSON text.
        PreLink.getInstance().SendManu((content + "\0").getBytes());
    }

    /**
     * Any code, including ones not matched below, cancels the timeout and dismisses the loading
     * dialog before the switch runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler.removeMessages(TIMEOUT);
            DialogUtil.dismissDialog();
            switch (msg.what) {
                case 1:
                    showToast(R.string.status_zero);
                    break;
                case TIMEOUT:
                    ToastUtils.show(R.string.operatetimeout);
                    finish();
                    break;
                case 20:
                    ToastUtils.show(R.string.user_pswd_wrong);
                    break;
                case GETDATE:
                    //获取数据
                    updateUI();
                    break;
                case SAVE_SUCCESS:
                    ToastUtils.show(R.string.result_buy_suc);
                    break;
                case SAVE_ERROR:
                    ToastUtils.show(R.string.err_result_faild);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snaps to three stops: below 25 goes to 0, 25 to 74 goes to 50, and 75 and above goes to
        // 100; for example 30 becomes 50. A nested callback from setProgress sees a snapped value,
        // which maps to itself.
        if (progress < 25) {
            seekBar.setProgress(0);
        } else if (progress >= 25 && progress < 75) {
            seekBar.setProgress(50);

        } else {
            seekBar.setProgress(100);

        }
        int level = seekBar.getProgress();

        if (seekBar.getId() == R.id.sb1) {
            setTextLevel(level, tv1);
        } else if (seekBar.getId() == R.id.sb2) {
            setTextLevel(level, tv2);
        } else if (seekBar.getId() == R.id.sb3) {
            setTextLevel(level, tv3);
        } else if (seekBar.getId() == R.id.sb4) {
            setTextLevel(level, tv4);
        } else if (seekBar.getId() == R.id.sb5) {
            setTextLevel(level, tv5);
        }


    }

    /**
     * Only 0, 50 and 100 change the label; any other level leaves the text as it was.
     */
    private void setTextLevel(int level, TextView tv) {
        if (level == 0) {
            tv.setText(getString(R.string.string_advance_config_low));
        }
        if (level == 50) {
            tv.setText(getString(R.string.string_advance_config_medium));
        }
        if (level == 100) {
            tv.setText(getString(R.string.string_advance_config_high));
        }
    }

    /**
     * Turns a device level into a label and slider stop: -1 or 0 gives low/0, 1 gives medium/50
     * and 2 gives high/100. Other values leave both untouched, and setProgress also runs
     * onProgressChanged, which writes the same label.
     */
    private void setTextLevelCovert(int level, TextView tv, SeekBar sb) {
        if (level == 0 || level == -1) {
            tv.setText(getString(R.string.string_advance_config_low));
            sb.setProgress(0);

        }
        if (level == 1) {
            tv.setText(getString(R.string.string_advance_config_medium));
            sb.setProgress(50);
        }
        if (level == 2) {
            tv.setText(getString(R.string.string_advance_config_high));
            sb.setProgress(100);
        }
    }


    private void updateUI() {
        if (bean == null) return;
        if (bean.getAdvanceCfg().getGet() == null) return;

        int mainBitRate = bean.getAdvanceCfg().getGet().getMainBitRate();
        int subBitRate = bean.getAdvanceCfg().getGet().getSubBitRate();
        int subFrameRate = bean.getAdvanceCfg().getGet().getSubFrameRate();
        int mainFrameRate = bean.getAdvanceCfg().getGet().getMainFrameRate();
        int ptzStep = bean.getAdvanceCfg().getGet().getPtzStep();

        setTextLevelCovert(mainFrameRate, tv1, sb1);
        setTextLevelCovert(subFrameRate, tv2, sb2);
        setTextLevelCovert(mainBitRate, tv3, sb3);
        setTextLevelCovert(subBitRate, tv4, sb4);
        setTextLevelCovert(ptzStep, tv5, sb5);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The reverse of setTextLevelCovert: 0 gives 0, 50 gives 1, 100 gives 2 and any other progress
     * gives 0, so a device level of -1 is sent back as 0.
     */
    private int getLevel(SeekBar seekBar) {
        if (seekBar.getProgress() == 0) {
            return 0;
        } else if (seekBar.getProgress() == 50) {
            return 1;
        } else if (seekBar.getProgress() == 100) {
            return 2;
        }
        return 0;
    }

    private void saveSetting() {
        try {
            DialogUtil.instance().showLoadingDialog(this, R.string.commiting);
            DialogUtil.instance().showDialog();

            // All five levels are sent whatever rows the style shows, so hidden sliders send their
            // current position.
            AdvancedSetBean bean = new AdvancedSetBean();
            AdvancedSetBean.AdvanceCfgBean objInfo = new AdvancedSetBean.AdvanceCfgBean();
            AdvancedSetBean.AdvanceCfgBean.SetBean setBean = new AdvancedSetBean.AdvanceCfgBean.SetBean();
            setBean.setMainBitRate(getLevel(sb3));
            setBean.setMainFrameRate(getLevel(sb1));
            setBean.setPtzStep(getLevel(sb5));
            setBean.setSubBitRate(getLevel(sb4));
            setBean.setSubFrameRate(getLevel(sb2));
            objInfo.setSet(setBean);
            bean.setAdvanceCfg(objInfo);
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            // Same cleanup as connectTo: backslashes are removed from the Gson output and a quoted
            // "null" becomes a JSON null.
            String content = json.replaceAll("\\\\", "").replaceAll("\"null\"", "null");
            // The reply arrives in the connectTo callback; without a "get" object it is read as a
            // SaveResultBean and reported as SAVE_SUCCESS or SAVE_ERROR.
            PreLink.getInstance().SendManu((content + "\0").getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
