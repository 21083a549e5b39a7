/*
 * Builds a dialog that shows a device's bulb settings and returns the user's choice. setValue
 * splits the response's mode byte into a bulb mode (low four bits, 0 to 3) and an alarm-lamp part
 * (high four bits). It checks the matching controls and installs listeners that keep bulbEnum,
 * brightness and warningLampEnum in step with the UI. On confirm, onClick packs these into a new
 * _TLV_T_BULBMODE_RSP and passes it to the OnListener given to setListener. setBlackLight hides
 * controls that setValue may show, so it has to be called after setValue.
 */
package com.pritevo.anycam.activity.video;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.dlg.CommonDialog;
import com.pritevo.anycam.handle.SingleClick;
import com.pritevo.anycam.protocol._TLV_T_BULBMODE_RSP;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 灯泡模式设置对话框
 */
public class BulbDialog {

    public interface OnListener {

        /**
         * 点击确定时，通过监听器把选中的灯泡模式通知外面
         */
        void onConfirm(BaseDialog dialog,_TLV_T_BULBMODE_RSP mode);

        /**
         * 点击取消时
         */
        default void onCancel(BaseDialog dialog) {
            // 默认不实现此方法
        }

        //跳转到报警设置界面
        void onAlarmSetting(BaseDialog alarm);
    }

    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        // 灯泡模式
        private int mode;
        private _TLV_T_BULBMODE_RSP rsp;
        /**
         * Bulb mode 0 to 3 as chosen in the dialog; it forms the low four bits of the confirmed
         * mode.
         */
        private int bulbEnum;
        /**
         * High-four-bit alarm-lamp value; it stays as read from the device until the switch is
         * toggled, which sets it to 16 or 0.
         */
        private int warningLampEnum;
        /**
         * Starts as rsp.key; the manual on/off controls and the switch set it to 100 or 0.
         */
        private int brightness;


        private RadioButton hongWaiRadio;
        /**
         * 全彩
         */
        private RadioButton quanCaiRadio;
        /**
         * 智能模式
         */
        private RadioButton zhiNengRadio;
        /**
         * 手动
         */
        private RadioButton shouDongRadio;
        /**
         * 手动开启
         */
        private RadioButton openManualRadio;
        /**
         * 手动关闭
         */
        private RadioButton closeManualRadio;
        /**
         * 警报灯Layout
         */
        private View ln_warningLamp;
        /**
         * 警报灯设置
         */
        private Button alarmSettingBtn;
        /**
         * 灯泡的值
         */
        private CheckBox tv_is_open;
        /**
         * 警报灯的值
         */
        private CheckBox tv_warningLamp_is_open;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_device_bulb_basedialog);
            setTitle(R.string.bulb);

            hongWaiRadio = findViewById(R.id.hongWaiRadio);
            quanCaiRadio = findViewById(R.id.quanCaiRadio);
            zhiNengRadio = findViewById(R.id.zhiNengRadio);
            shouDongRadio = findViewById(R.id.shouDongRadio);
            openManualRadio = findViewById(R.id.openManualRadio);
            closeManualRadio = findViewById(R.id.closeManualRadio);
            ln_warningLamp = findViewById(R.id.ln_warningLamp);
            alarmSettingBtn = findViewById(R.id.alarmSetting);
            tv_is_open = findViewById(R.id.tv_is_open);
            tv_warningLamp_is_open = findViewById(R.id.tv_warningLamp_is_open);
        }

        /**
         * @param rsp 设备返回的灯泡模式
         * @param includsiveLight 手动模式显示为应急灯
         * @param alarmLamp 是否有警报灯
         */
        public Builder setValue(_TLV_T_BULBMODE_RSP rsp, boolean includsiveLight, boolean alarmLamp) {
            this.mode = rsp.mode;
            // 低4位是灯泡模式，高4位是警报灯状态
            bulbEnum = mode & 0xf;
            // Example: mode 0x13 gives bulbEnum 3 and warningLampEnum 0x10, so manual mode and the
            // alarm-lamp switch start checked, and confirming unchanged sends 0x13 back; a value
            // such as 0x30 also reads as on.
            warningLampEnum = mode & 0xf0;
            brightness = rsp.key;

            if (includsiveLight) {
                shouDongRadio.setText(R.string.manual_emergency_light);
            }

            if (alarmLamp) {
                ln_warningLamp.setVisibility(View.VISIBLE);
                alarmSettingBtn.setVisibility(View.VISIBLE);
            }

            // A bulbEnum outside 0 to 3 checks no mode radio; only mode 3 shows the on/off switch
            // and picks the on or off radio from brightness, any non-zero value counting as on.
            switch (bulbEnum) {
                case 0: //红外模式
                    hongWaiRadio.setChecked(true);
                    break;
                case 1: //全彩模式
                    quanCaiRadio.setChecked(true);
                    break;
                case 2: //智能模式
                    zhiNengRadio.setChecked(true);
                    break;
                case 3://手动模式
                    shouDongRadio.setChecked(true);
                    tv_is_open.setVisibility(View.VISIBLE);
                    if (brightness == 0) {
                        closeManualRadio.setChecked(true);
                    } else {
                        openManualRadio.setChecked(true);
                    }
                    break;
            }

            // These initial states are set before the check listeners below are attached, so they
            // don't trigger them, and a brightness such as 50 from the device survives until a
            // manual control changes it.
            tv_is_open.setText(brightness == 0
                    ? R.string.close : R.string.open);
            tv_is_open.setChecked(brightness != 0);

            tv_warningLamp_is_open.setText(warningLampEnum == 0
                    ? R.string.close : R.string.open);
            tv_warningLamp_is_open.setChecked(warningLampEnum != 0);

            // Each of the four mode handlers sets every mode radio explicitly, so exactly one mode
            // shows as checked, and records its mode number; the first three also clear both
            // manual radios and hide the switch.
            hongWaiRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hongWaiRadio.setChecked(true);
                    quanCaiRadio.setChecked(false);
                    zhiNengRadio.setChecked(false);
                    shouDongRadio.setChecked(false);
                    openManualRadio.setChecked(false);
                    closeManualRadio.setChecked(false);
                    tv_is_open.setVisibility(View.GONE);
                    bulbEnum = 0;
                }
            });
            quanCaiRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hongWaiRadio.setChecked(false);
                    quanCaiRadio.setChecked(true);
                    zhiNengRadio.setChecked(false);
                    shouDongRadio.setChecked(false);
                    openManualRadio.setChecked(false);
                    closeManualRadio.setChecked(false);
                    tv_is_open.setVisibility(View.GONE);
                    bulbEnum = 1;
                }
            });
            zhiNengRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hongWaiRadio.setChecked(false);
                    quanCaiRadio.setChecked(false);
                    zhiNengRadio.setChecked(true);
                    shouDongRadio.setChecked(false);
                    openManualRadio.setChecked(false);
                    closeManualRadio.setChecked(false);
                    tv_is_open.setVisibility(View.GONE);
                    bulbEnum = 2;
                }
            });
            // Choosing manual leaves brightness as it is and only reflects it in the on/off
            // radios.
            shouDongRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hongWaiRadio.setChecked(false);
                    quanCaiRadio.setChecked(false);
                    zhiNengRadio.setChecked(false);
                    shouDongRadio.setChecked(true);
                    tv_is_open.setVisibility(View.VISIBLE);
                    bulbEnum = 3;
                    if (brightness == 0) {
                        openManualRadio.setChecked(false);
                        closeManualRadio.setChecked(true);
                    } else {
                        openManualRadio.setChecked(true);
                        closeManualRadio.setChecked(false);
                    }
                }
            });
            // Picking manual on or off also selects manual mode and sets brightness to 100 or 0;
            // if the switch changes state, its own listener then runs and writes the same values
            // again.
            openManualRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hongWaiRadio.setChecked(false);
                    quanCaiRadio.setChecked(false);
                    zhiNengRadio.setChecked(false);
                    shouDongRadio.setChecked(true);
                    openManualRadio.setChecked(true);
                    closeManualRadio.setChecked(false);
                    bulbEnum = 3;
                    brightness = 100;
                    tv_is_open.setChecked(true);
                }
            });
            closeManualRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hongWaiRadio.setChecked(false);
                    quanCaiRadio.setChecked(false);
                    zhiNengRadio.setChecked(false);
                    shouDongRadio.setChecked(true);
                    openManualRadio.setChecked(false);
                    closeManualRadio.setChecked(true);
                    bulbEnum = 3;
                    brightness = 0;
                    tv_is_open.setChecked(false);
                }
            });
            // The switch and the on/off radios mirror each other: the switch sets brightness and
            // the radios, and the radio handlers set the switch.
            tv_is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tv_is_open.setText(R.string.open);
                        brightness = 100;
                        openManualRadio.setChecked(true);
                        closeManualRadio.setChecked(false);
                    } else {
                        tv_is_open.setText(R.string.close);
                        brightness = 0;
                        openManualRadio.setChecked(false);
                        closeManualRadio.setChecked(true);
                    }
                }
            });
            // After a toggle only bit 4 is kept for the alarm lamp: checked stores 16, unchecked
            // 0.
            tv_warningLamp_is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        warningLampEnum = 16;
                        tv_warningLamp_is_open.setText(R.string.open);
                    } else {
                        warningLampEnum = 0;
                        tv_warningLamp_is_open.setText(R.string.close);
                    }
                }
            });
            // The Builder's own onClick handles this button alongside the confirm and cancel ids.
            alarmSettingBtn.setOnClickListener(this);
            return this;
        }

        /**
         * setBlackLight 补光灯
         * @param isBlackLight 是否是黑光灯
         */
        public Builder setBlackLight(boolean isBlackLight) {
            // Applied after setValue, this overrides its visibility choices for the alarm-lamp row
            // and the on/off switch; if setValue ran afterwards, it could show them again.
            if (isBlackLight) {
                // 补光灯 只保留自动模式和手动开关按钮
                hongWaiRadio.setVisibility(View.GONE);
                zhiNengRadio.setVisibility(View.GONE);
                ln_warningLamp.setVisibility(View.GONE);
                quanCaiRadio.setText(R.string.string_automatic_mode);
                shouDongRadio.setVisibility(View.GONE);
                tv_is_open.setVisibility(View.GONE);
                setTitle(R.string.string_fill_light);
                openManualRadio.setVisibility(View.VISIBLE);
                closeManualRadio.setVisibility(View.VISIBLE);
            }
            return this;
        }



        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Each branch calls autoDismiss before notifying; with no listener set, the choice is
            // dropped.
            final int id = v.getId();
            if (id == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // Example: bulbEnum 3, warningLampEnum 16 and brightness 100 give mode 0x13
                    // with key 100; the third argument is always 0.
                    _TLV_T_BULBMODE_RSP mode1 = new _TLV_T_BULBMODE_RSP(bulbEnum | warningLampEnum, brightness, 0);
                    mListener.onConfirm(getDialog(), mode1);
                }

            } else if (id == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            } else if (id == R.id.alarmSetting) { //警报设置界面
                autoDismiss();
                if (mListener != null) {
                    mListener.onAlarmSetting(getDialog());
                }
            }
        }
    }


}
