/*
 * Reads the camera's alarm sensitivity settings over PreLink, shows them for editing, and writes
 * them back. initView wires the views and their pick dialogs, and initData creates the Handler
 * before connectto registers the PreLink callback and sends the get request. The callback parses a
 * reply into an Alarm_Action and posts it to the Handler, which fills the views. save() sets
 * isSave and sends a set request, so the next reply is taken as the acknowledgement that closes
 * the screen. A delayed TIMEOUT message closes the screen if no reply arrives.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//报警灵敏度设置
public class AlarmSensitivityActivity extends AppActivity {

    /**
     * Carries results from the PreLink callback to the UI. It is created in initListener, so it
     * must exist before connectto starts the timeout and registers the callback.
     */
    private Handler handler;
    private CheckBox ai_checkbox;
    private CheckBox human_checkbox;
    private CheckBox pir_checkbox;
    private TextView sen_textview;
    private TextView human_textView;
    private TextView pir_textview;
    private View pir_contentView, pir_checkBox_contentView;
    /**
     * The settings parsed from the last device reply. The PIR dialog and save() read and change
     * this object, so they depend on a reply having arrived.
     */
    private Alarm_Action alarm_action;
    /**
     * Decides how the next device reply is handled: false means parse it as settings, true means
     * treat it as the save acknowledgement.
     */
    private boolean isSave;
    private DeviceInfo dinfo;
    /**
     * Five labels ordered from lowest to highest, indexed by PIR level minus one: level 1 maps to
     * index 0 and level 5 to index 4.
     */
    private String[] pirSensitivityParameters;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_sensitivity;
    }

    @Override
    protected void initView() {
        TitleBarView titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(getString(R.string.string_alarm_sensitivity));
        titleBar.setRightFlickerText(getString(R.string.save_));
        titleBar.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                save();
            }

            @Override
            public void ClickLeft() {
                finish();
            }
        });

        // Reset so the first reply is parsed as data rather than taken as a save acknowledgement.
        isSave = false;
        ai_checkbox = ((CheckBox) findViewById(R.id.cb_ai));
        human_checkbox = ((CheckBox) findViewById(R.id.cb_human));
        sen_textview = (TextView) findViewById(R.id.tv_sensitive);
        human_textView = (TextView) findViewById(R.id.tv_humanTimes);
        pir_checkbox = ((CheckBox) findViewById(R.id.cb_pir));
        pir_textview = ((TextView) findViewById(R.id.tv_pir_sensitive));
        pir_contentView = findViewById(R.id.alarm_pir_sen);

        (findViewById(R.id.button_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        // Label order must match the level numbering, because both the loader and the PIR dialog
        // use index = level - 1.
        pirSensitivityParameters = new String[]{getString(R.string.string_alarm_pir_lowest), getString(R.string.string_alarm_pir_lower), getString(R.string.string_alarm_pir_normal), getString(R.string.string_alarm_pir_higher), getString(R.string.string_alarm_pir_highest)};
        // Only shows or hides the PIR row; the checkbox state is not written to alarm_action.
        pir_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    pir_contentView.setVisibility(View.VISIBLE);
                } else {
                    pir_contentView.setVisibility(View.GONE);
                }
            }
        });
        sen_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Motion sensitivity offers levels 1 to 4, and the text view holds the level
                // number itself.
                final String[] items = new String[]{"1", "2", "3", "4"};
                // The current text is parsed and value - 1 preselects the item: text "3" selects
                // index 2. The text must already be numeric, which the GETDATASTATES handler
                // ensures.
                Integer value = Integer.valueOf(sen_textview.getText().toString());
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                        AlarmSensitivityActivity.this);
                alertBuilder.setTitle(getString(R.string.select));
                alertBuilder.setSingleChoiceItems(items, value - 1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // Only the text changes here; save() parses it back into
                                // MotionSensitive.
                                sen_textview.setText(items[which]);
                            }
                        });
                alertBuilder.setNegativeButton(getString(R.string.dialog_cancel), null);
                alertBuilder.show();

            }
        });
        pir_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the level from alarm_action rather than from the text view, because the
                // text view holds a label, not a number.
                Integer value = Integer.valueOf(alarm_action.getPIRSensitivity());
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                        AlarmSensitivityActivity.this);
                alertBuilder.setTitle(getString(R.string.select));
                alertBuilder.setSingleChoiceItems(pirSensitivityParameters, value - 1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                pir_textview
                                        .setText(pirSensitivityParameters[which]);
                                // Stores which + 1, so picking the "normal" label at index 2
                                // stores level 3.
                                alarm_action.setPIRSensitivity(which + 1);
                            }
                        });
                alertBuilder.setNegativeButton(getString(R.string.dialog_cancel), null);
                alertBuilder.show();
            }
        });
        human_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog();
            }
        });
        dinfo = getIntent().getParcelableExtra("device");
    }


    @Override
    protected void initData() {
        // The Handler must exist before connectto, because both the timeout message and the
        // PreLink callback post to it.
        initListener();
        connectto();
    }

    /**
     * Message ids handled by the Handler below; TIMEOUT is only an id, and its delay is set in
     * connectto.
     */
    public static final int GETDATASTATES = 1;
    public static final int SAVE = 2;
    public static final int TIMEOUT = 25;

    protected void initListener() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case GETDATASTATES: {
                        // 获取摄像头最新数据
                        DialogUtil.dismissDialog();
                        // The same Alarm_Action object that the callback stored in alarm_action.
                        Alarm_Action action = (Alarm_Action) msg.obj;
                        // The device encodes these flags as 1 for on; any other value shows as
                        // unchecked.
                        boolean motionEnabled = action.getMotionEnable() == 1;
                        boolean figureFilterEnabled = action.getFigureFilterEnable() == 1;
                        int motionSensitivity = action.getMotionSensitive();
                        int humanTime = action.getStayDelayTime();
                        ai_checkbox.setChecked(motionEnabled);
                        human_checkbox.setChecked(figureFilterEnabled);
                        sen_textview.setText(motionSensitivity + "");
                        human_textView.setText(humanTime + "");
                        // When the reply had no PIRSensitivity key, the PIR row is hidden.
                        // Otherwise the level selects a label: level 4 shows
                        // pirSensitivityParameters[3].
                        if (action.getPIRSensitivityIsEmpty()) {
                            pir_contentView.setVisibility(View.GONE);
                        } else {
                            pir_textview.setText(pirSensitivityParameters[action.getPIRSensitivity() - 1]);
                        }
                        break;
                    }
                    // Reached only when a reply arrived after save() set isSave; the reply's
                    // content is not checked.
                    case SAVE: {
                        DialogUtil.dismissDialog();
                        ToastUtils.show(R.string.config_sucess);
                        finish();
                        break;
                    }
                    // No reply arrived within the delay set in connectto, so the screen closes.
                    case TIMEOUT:
                        ToastUtils.show(R.string.time_out);
                        finish();
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run too, and that does
                // nothing for a plain Handler.
                return false;
            }
        });

    }

    private void connectto() {
        DialogUtil.instance().showLoadingDialog(this, R.string.loading);
        DialogUtil.instance().showDialog();
        // Watchdog: unless a reply cancels it within 180000 ms (three minutes), TIMEOUT closes the
        // screen.
        handler.sendEmptyMessageDelayed(TIMEOUT, 180000);
        // This callback handles the device replies for both the initial load and the save.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {

            @Override
            public void onIOCtrlByManu(byte[] data) {
                // Any reply, load or save, cancels the pending timeout.
                handler.removeMessages(TIMEOUT);
                // After save() only the arrival of a reply matters, and its body is not parsed.
                if (isSave) {
                    handler.sendEmptyMessage(SAVE);
                    return;
                }
                try {
                    // Bytes are decoded with the platform default charset before JSON parsing.
                    JSONObject jo = new JSONObject(new String(data));
                    JSONObject jo2 = jo.optJSONObject("alarm_action");
                    if (jo2 != null) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Only the "get" object inside alarm_action is mapped onto Alarm_Action.
                        JSONObject joGet = jo2.optJSONObject("get");
                        String alramActionGet = joGet.toString();
                        Alarm_Action action = gson.fromJson(alramActionGet, Alarm_Action.class);
                        // Presence is tested with a substring search on the raw "get" text. The
                        // flags record which keys the device sent, so save() can leave the rest
                        // out.
                        action.setPirEnableIsEmpty(!alramActionGet.contains("PirEnable"));
                        action.setMotionEnableIsEmpty(!alramActionGet.contains("MotionEnable"));
                        action.setFigureFilterEnableIsEmpty(!alramActionGet.contains("FigureFilterEnable"));
                        action.setPIRSensitivityIsEmpty(!alramActionGet.contains("PIRSensitivity"));
                        // Stored before the message is posted, so the PIR dialog and save() use
                        // this same object.
                        alarm_action = action;
                        if (action != null) {
                            Message msg = new Message();
                            msg.what = GETDATASTATES;
                            msg.obj = action;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged.
                    e.printStackTrace();
                }
            }
        });
        // Asks for the alarm_action "get" data, listing WarningLamp and PIRSensitivity. The reply
        // goes to the callback registered above.
        PreLink.getInstance().SendManu(("{\"alarm_action\":{\"get\":[\"WarningLamp\",\"PIRSensitivity\"]}}").getBytes());
    }


    private void save() {
        try {
            // Set before sending, so the callback treats the next reply as the acknowledgement.
            isSave = true;
            int switch_open = 0;
            int figureFilterEnable = 0;
            int motionSensitivity = 4;
            Integer humanTime = 0;
            if (ai_checkbox.isChecked()) {
                switch_open = 1;
            }
            if (human_checkbox.isChecked()) {
                figureFilterEnable = 1;
            }
            // Both text views hold plain integers, written either by the loader or by the pick and
            // input dialogs.
            motionSensitivity = Integer.valueOf(sen_textview.getText().toString());
            humanTime = Integer.valueOf(human_textView.getText().toString());

            // The single AI checkbox drives both MotionEnable and PirEnable.
            alarm_action.setMotionEnable(switch_open);
            alarm_action.setPirEnable(switch_open);
            alarm_action.setFigureFilterEnable(figureFilterEnable);
            alarm_action.setMotionSensitive(motionSensitivity);
            alarm_action.setStayDelayTime(humanTime);
            if (!alarm_action.getPIRSensitivityIsEmpty()) {
                alarm_action.setPIRSensitivity(alarm_action.getPIRSensitivity());
            }
            String json = "";
            JSONObject jo = new JSONObject();
            JSONObject joSet = new JSONObject();
            Gson gson = new GsonBuilder().serializeNulls().create();
            // Serialised with nulls kept, then re-parsed as a JSONObject so that individual keys
            // can be removed.
            json = gson.toJson(alarm_action, Alarm_Action.class);
            JSONObject jo2 = new JSONObject(json);
            jo2.remove("PirEnableIsEmpty");
            jo2.remove("MotionEnableIsEmpty");
            jo2.remove("FigureFilterEnableIsEmpty");
            // Keys the device did not report in its reply are left out of the set request.
            if (alarm_action.isPirEnableIsEmpty()) {
                jo2.remove("PirEnable");
            }
            if (alarm_action.isMotionEnableIsEmpty()) {
                jo2.remove("MotionEnable");
            }
            if (alarm_action.isFigureFilterEnableIsEmpty()) {
                jo2.remove("FigureFilterEnable");
            }
            if (alarm_action.getPIRSensitivityIsEmpty()) {
                jo2.remove("PIRSensitivity");
            }
            joSet.put("set", jo2);
            jo.put("alarm_action", joSet);
            json = jo.toString();
            // Removes every backslash, which also undoes org.json escaping "/" as "\/". It then
            // turns the quoted string "null" into a bare JSON null.
            json = json.replaceAll("\\\\", "").replaceAll("\"null\"", "null");
            // The set request ends with a NUL character before encoding, unlike the get request in
            // connectto.
            json += "\0";
            PreLink.getInstance().SendManu(json.getBytes());
            // The SAVE message dismisses this loading dialog once the device replies.
            DialogUtil.instance().showLoadingDialog(this, getString(R.string.loading1));
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error while building the request closes the screen without sending.
            finish();
        }
    }


    private void showInputDialog() {
        final View view = View.inflate(this, R.layout.dialog_input_time, null);
//		对话框入口，按钮等控件
        final Button yesButton = (Button) view.findViewById(R.id.yes);
        final Button noButton = (Button) view.findViewById(R.id.no);
        final EditText content = (EditText) view.findViewById(R.id.content);
        // Restricts the keyboard to digits; the value is still validated on confirm.
        content.setInputType(InputType.TYPE_CLASS_NUMBER);
        content.setHint(R.string.input_delay_hint);
//		自定义对话框
        final Dialog dialog = new Dialog(this, R.style.custom2dialog);
        dialog.setContentView(view);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that does not parse, such as an empty field, shows a toast and leaves the
                // dialog open.
                Integer integer = null;
                try {
                    integer = Integer.valueOf(content.getText().toString());
                } catch (Exception e) {
                    showToast(R.string.input_delay_toast);
                    return;
                }
                // Accepts 0 to 60 inclusive: 60 is taken, 61 is rejected with a toast.
                if (integer >= 0 && integer <= 60) {
                    // Copies the raw text, which save() parses again with Integer.valueOf.
                    human_textView.setText(content.getText());
                    dialog.dismiss();
                } else {
                    showToast(R.string.input_delay_toast);
                    return;
                }

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Dialog width: screen width / 1.1
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a 1080-pixel-wide screen this gives 981.8, cast to 981 pixels.
        double dialogWidth = dm.widthPixels / 1.1;
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        // Zero offsets keep the dialog at its default gravity position.
        attr.x = 0;
        attr.y = 0;
        attr.width = (int) dialogWidth;
        dialog.getWindow().setAttributes(attr);
    }


}
