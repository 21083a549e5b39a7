/*
 * Shows live video from one device over two or three channels and routes the user's controls to
 * whichever player layout is active. The layout is picked once in initView: a function-info
 * channel count of 3 selects the three-channel view, and anything else, including missing info,
 * selects the dual view. The option view reports each button through a DualChannelOptionListener,
 * whose methods forward to the active play view. Play-view callbacks and network results for cloud
 * storage and 4G data are posted as messages to MyHandler, which turns them into dialogs, screen
 * launches or playback steps on the main thread. onResume starts the channels on timed messages,
 * and onStop saves the last frame, stops playback and clears every pending message.
 */
package com.pritevo.anycam.activity.video.dual;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.extra.cloud.ai.CloudAIBuyActivity;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.payItem.cloudprogress.CloudProgress;
import com.pritevo.anycam.activity.payItem.cloudprogress.CloudProgressBuyActivity;
import com.pritevo.anycam.activity.payItem.tle.QueryCardBean;
import com.pritevo.anycam.activity.payItem.tle.SimCardBean;
import com.pritevo.anycam.activity.payItem.tle.TLE4GActivity;
import com.pritevo.anycam.activity.payItem.tle.TleInfoBean;
import com.pritevo.anycam.activity.settings.AlarmAction.AlarmActionSelectActivity;
import com.pritevo.anycam.activity.settings.DeviceSettingsActivity;
import com.pritevo.anycam.activity.settings.LockPasswordUpActivity;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.activity.video.BulbDialog;
import com.pritevo.anycam.activity.video.GlnkCloudRecordPlayNewActivity;
import com.pritevo.anycam.activity.video.ResetDevicePasswordActivity;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JumpToCloud;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.protocol._TLV_T_BULBMODE_RSP;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.PermissionUtils;
import com.pritevo.anycam.utils.helper.UpdateSimIdHelper;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.DbUtils;

public class DualChannelActivity extends AppActivity {

    private static final String TAG = "DualChannelActivity";
    /**
     * Result code the settings screen can return; onActivityResult finishes this activity when it
     * arrives for REQUEST_CODE_EDIT.
     */
    public static final int RESULT_FINSH = 0xa18;
    /**
     * Request code shared by the settings, weak-password and reset-password screens, so every one
     * of their results goes through the same reload branch in onActivityResult.
     */
    public static final int REQUEST_CODE_EDIT = 0xcb;
    /**
     * Created in initData; every callback registered in initView posts through it, and onStop
     * clears all of its pending messages.
     */
    private MyHandler handler;
    /**
     * Channel last picked by event_zoomChannel, starting at 0; every zoom and autofocus command
     * targets it.
     */
    private int mSelectChannel = 0;
    /**
     * Fixed in initView; nearly every forwarding method branches on it to reach either the
     * three-channel view or the dual view.
     */
    private boolean isThirdChannel = false;
    private String gid, pswd;
    private TitleBarView titleBarView;
    /**
     * May be null when no function info exists for the gid, which selects the dual layout and
     * leaves bulb flags false.
     */
    private DevFunInfo funtionforDeviceno;

    private DualChannelPlayView mDualChannelPlayView;
    private ThreeChannelPlayView mThreeChannelPlayView;
    private DualChannelBaseOptionView mBaseOptionView;
    /**
     * Starts as the stored ICCID for the gid, is replaced by the card reported in check4G, and is
     * passed to the progress purchase screen.
     */
    private String sim;
    /**
     * True from onResume until onStop; the two flow-info cases in MyHandler act only while it is
     * true, so network answers arriving after onStop change nothing.
     */
    private boolean isStop = false;
    /**
     * Shared by the flow and the progress purchase dialogs, so while either one is showing the
     * other is not opened.
     */
    private AlertDialog buyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dual_channel;
    }

    @Override
    protected void initView() {
        // gid may be absent here; getDeviceInfoByGid then falls back to the "_gid" extra, but the
        // title and playback still use this value.
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        pswd = intent.getStringExtra("pswd");
        titleBarView = findViewById(R.id.titlebar);
        titleBarView.setRightIncon(R.drawable.gear);
        titleBarView.setTitleBarClickListener(new TitleBarHandler() {
            @Override
            public void ClickRight() {
                Intent intent = new Intent();
                intent.setClass(DualChannelActivity.this, DeviceSettingsActivity.class);
                intent.putExtra("gid", gid);
                // The device record is attached only when the gid is found in
                // Constants.listServer; the settings screen always gets the gid.
                DeviceInfo deviceInfo = getDeviceInfoByGid(gid);
                if (deviceInfo != null) {
                    intent.putExtra("device", deviceInfo);
                }
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }

            @Override
            public void ClickLeft() {
                DualChannelActivity.this.finish();
            }
        });
        funtionforDeviceno = Constants.getFuntionforDeviceno(gid);
        mDualChannelPlayView = findViewById(R.id.playView);
        mThreeChannelPlayView = findViewById(R.id.three_playView);
        mBaseOptionView = findViewById(R.id.baseOptionView);
        // Three-channel mode needs both non-null function info and a channel count of exactly 3; a
        // count of 2, or null info, gives the dual layout.
        isThirdChannel = funtionforDeviceno != null && funtionforDeviceno.getAPPChannels() == 3;
        if (isThirdChannel) {
            mDualChannelPlayView.setVisibility(View.GONE);
            mThreeChannelPlayView.setVisibility(View.VISIBLE);
            // Sets the video area's height to the screen width so it is square in portrait; on a
            // screen 1080 px wide the view becomes 1080 px tall.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mThreeChannelPlayView.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.height = dm.widthPixels;
            mThreeChannelPlayView.setLayoutParams(params);
            // Style 0 is the portrait style of the three-channel view; onConfigurationChanged sets
            // it again when returning to portrait.
            mThreeChannelPlayView.setStyle(0);
            Log.d("ThreeChannelPlayView", "setLayoutParams");
            // Only a single tap is acted on in three-channel mode; both double-tap callbacks are
            // left empty, so the channel arrangement cannot be changed by tapping.
            mThreeChannelPlayView.setOnChannelClickListener(new DualChannelPlayView.onChannelClickListener() {
                @Override
                public void singleClickInLanSpace() {
                    // A single tap toggles the option bar, hiding it if visible and showing it
                    // otherwise.
                    boolean isShow = mBaseOptionView.getVisibility() == View.VISIBLE;
                    mBaseOptionView.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }

                @Override
                public void doubleMainClickInLanSpace() {

                }

                @Override
                public void doublePointClickInLanSpace() {
                }
            });
            mThreeChannelPlayView.setOnErrorPasswordListener(new DualChannelPlayView.onErrorPasswordListener() {
                @Override
                public void onErrorPassword() {
                    // Password problems are posted instead of handled here, so MyHandler shows the
                    // dialog on the main thread after checking that the activity still exists.
                    handler.sendEmptyMessage(MyHandler.ERROR_PASSWORD);
                }

                @Override
                public void onIsDefaultPassword() {
                    handler.sendEmptyMessage(MyHandler.DEFAULT_PASSWORD);
                }
            });
            // Both a busy and a failed talk post TALK_IS_BUSY, so the option view shows the same
            // busy state for either outcome.
            mThreeChannelPlayView.setTalkListener(new DualChannelPlayView.onTalkListener() {
                @Override
                public void talkIsBusy() {
                    handler.sendEmptyMessage(MyHandler.TALK_IS_BUSY);
                }

                @Override
                public void talkIsFail() {
                    handler.sendEmptyMessage(MyHandler.TALK_IS_BUSY);
                }
            });
            mThreeChannelPlayView.setDevFunInfo(funtionforDeviceno);

        } else {
            mDualChannelPlayView.setVisibility(View.VISIBLE);
            mThreeChannelPlayView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDualChannelPlayView.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.height = dm.widthPixels;
            mDualChannelPlayView.setLayoutParams(params);
            mDualChannelPlayView.setImageBackgound(gid);
            // UP_AND_DOWN is the portrait arrangement; the double taps below switch to MAIN_BIG or
            // POINT_BIG, and rotating back to portrait restores UP_AND_DOWN.
            mDualChannelPlayView.setStyle(DualChannelPlayView.UP_AND_DOWN);

            mDualChannelPlayView.setOnChannelClickListener(new DualChannelPlayView.onChannelClickListener() {
                @Override
                public void singleClickInLanSpace() {
                    boolean isShow = mBaseOptionView.getVisibility() == View.VISIBLE;
                    mBaseOptionView.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }

                @Override
                public void doubleMainClickInLanSpace() {
                    // requestLayout makes the view re-measure its children for the new style, and
                    // invalidate makes it redraw with that layout.
                    mDualChannelPlayView.setStyle(DualChannelPlayView.MAIN_BIG);
                    mDualChannelPlayView.requestLayout();
                    mDualChannelPlayView.invalidate();
                }

                @Override
                public void doublePointClickInLanSpace() {
                    mDualChannelPlayView.setStyle(DualChannelPlayView.POINT_BIG);
                    mDualChannelPlayView.requestLayout();
                    mDualChannelPlayView.invalidate();
                }
            });
            mDualChannelPlayView.setOnErrorPasswordListener(new DualChannelPlayView.onErrorPasswordListener() {
                @Override
                public void onErrorPassword() {
                    handler.sendEmptyMessage(MyHandler.ERROR_PASSWORD);
                }

                @Override
                public void onIsDefaultPassword() {
                    handler.sendEmptyMessage(MyHandler.DEFAULT_PASSWORD);
                }
            });
            mDualChannelPlayView.setTalkListener(new DualChannelPlayView.onTalkListener() {
                @Override
                public void talkIsBusy() {
                    handler.sendEmptyMessage(MyHandler.TALK_IS_BUSY);
                }

                @Override
                public void talkIsFail() {
                    handler.sendEmptyMessage(MyHandler.TALK_IS_BUSY);
                }
            });
            mDualChannelPlayView.setMainViewFullView(true);
        }
        // In portrait the option bar fills all the height left below the video;
        // ALIGN_PARENT_BOTTOM is removed so it does not conflict with the BELOW rule, and the same
        // rules are restored on return to portrait.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBaseOptionView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isThirdChannel) {
            params.addRule(RelativeLayout.BELOW, mThreeChannelPlayView.getId());
        } else {
            params.addRule(RelativeLayout.BELOW, mDualChannelPlayView.getId());
        }
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBaseOptionView.setLayoutParams(params);
        mBaseOptionView.setStyle(DualChannelBaseOptionView.BASE);
        mBaseOptionView.setDevFunction(funtionforDeviceno);
        mBaseOptionView.setOnListener(new DualChannelOptionListener() {
            @Override
            public void show_talkPressBack(boolean talkPressBack) {
                // Docks the option bar at the bottom, 170 dp tall while the talk panel is open and
                // 40 dp otherwise; the BELOW rule is dropped here and comes back only when
                // portrait is set again in onConfigurationChanged.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBaseOptionView.getLayoutParams();
                if (talkPressBack) {
                    params.height = Constants.dp2px(170, getContext());
                } else {
                    params.height = Constants.dp2px(40, getContext());
                }
                params.removeRule(RelativeLayout.BELOW);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                mBaseOptionView.setLayoutParams(params);
            }

            @Override
            public void event_fullScreen(boolean fullsScreen) {
                // Only requests the orientation; the resizing for the new orientation happens in
                // onConfigurationChanged.
                if (fullsScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public void event_showPtzBack(boolean ptzBack) {

            }

            @Override
            public void event_snapshot() {
                if (isThirdChannel) {
                    mThreeChannelPlayView.snapshot();
                } else {
                    mDualChannelPlayView.snapshot();
                }
            }

            @Override
            public void event_openMic(boolean openMic) {
                // After turning the mic on or off, automatic listening is set to the opposite
                // state, so opening the mic disables auto-listen and closing it enables it again.
                if (isThirdChannel) {
                    mThreeChannelPlayView.startPressMic(openMic);
                } else {
                    mDualChannelPlayView.startPressMic(openMic);
                }
                mBaseOptionView.setListenAutoOpen(!openMic);
            }

            @Override
            public void event_zoomPressBack(boolean zoomPressBack) {
                // The zoom mode works through style bits of the dual view only, so in
                // three-channel mode the event is ignored.
                if (isThirdChannel) {
                    return;
                }
                int style = mDualChannelPlayView.getStyle();
                if (zoomPressBack) {
                    // Sets ORIGIN and ZOOM_CLICK_SELECT (8 + 16) on the current style without
                    // touching the others. For example, MAIN_BIG (2) becomes 26, and clearing the
                    // same bits below returns it to 2.
                    style |= DualChannelPlayView.ORIGIN | DualChannelPlayView.ZOOM_CLICK_SELECT;
                    // Channel names are shown while the zoom mode is on and cleared when it ends;
                    // resetZoom below runs in both cases after the style changes.
                    mDualChannelPlayView.setChannelName();
                } else {
                    style &= ~(DualChannelPlayView.ORIGIN | DualChannelPlayView.ZOOM_CLICK_SELECT);
                    mDualChannelPlayView.clear();
                }
                mDualChannelPlayView.setStyle(style);
                mDualChannelPlayView.resetZoom();
            }

            @Override
            public void event_zoomChannel(int channel) {
                // Only stores the choice; the zoom and autofocus events that follow read it.
                mSelectChannel = channel;
            }

            @Override
            public void event_zoom_in() {
                if (isThirdChannel) {
                    // One zoom step on the selected channel; a repeated move goes through
                    // event_ptz_move instead.
                    mThreeChannelPlayView.zoomInc(mSelectChannel);
                } else {
                    mDualChannelPlayView.zoomInc(mSelectChannel);
                }
            }

            @Override
            public void event_zoom_out() {
                if (isThirdChannel) {
                    mThreeChannelPlayView.zoomDec(mSelectChannel);
                } else {
                    mDualChannelPlayView.zoomDec(mSelectChannel);
                }
            }

            @Override
            public void event_af_zoom_in_start() {
                // Autofocus zoom runs from a start event until event_af_zoom_stop, which also ends
                // a repeating PTZ loop.
                if (isThirdChannel) {
                    mThreeChannelPlayView.zoomAFInc(mSelectChannel);
                } else {
                    mDualChannelPlayView.zoomAFInc(mSelectChannel);
                }
            }

            @Override
            public void event_af_zoom_out_start() {
                if (isThirdChannel) {
                    mThreeChannelPlayView.zoomAFDec(mSelectChannel);
                } else {
                    mDualChannelPlayView.zoomAFDec(mSelectChannel);
                }
            }

            @Override
            public void event_af_zoom_stop() {
                if (isThirdChannel) {
                    mThreeChannelPlayView.zoomAFStop(mSelectChannel);
                } else {
                    mDualChannelPlayView.zoomAFStop(mSelectChannel);
                }
                // Removing pending NEXT_CMD messages breaks the repeat loop started by
                // event_ptz_move, because sendCMD re-queues itself only when its message is
                // delivered.
                handler.removeMessages(MyHandler.NEXT_CMD);
            }

            @Override
            public void event_record(boolean record) {
                // Starting a recording does nothing here; it starts through event_record_channel
                // with the chosen channel, and this event only handles stopping.
                if (!record) {
                    if (isThirdChannel) {
                        mThreeChannelPlayView.stopRecord();
                    } else {
                        mDualChannelPlayView.stopRecord();
                    }
                }
            }

            @Override
            public void event_record_channel(int channel) {
                if (isThirdChannel) {
                    mThreeChannelPlayView.startRecord(channel);
                } else {
                    mDualChannelPlayView.startRecord(channel);
                }
            }

            @Override
            public void event_listen(boolean listen) {
                if (listen) {
                    if (isThirdChannel) {
                        mThreeChannelPlayView.startListen();
                    } else {
                        mDualChannelPlayView.startListen();
                    }
                } else {
                    if (isThirdChannel) {
                        mThreeChannelPlayView.stopListen();
                    } else {
                        mDualChannelPlayView.stopListen();
                    }
                }
            }

            @Override
            public void event_resolution(boolean high) {
                // true asks for the high stream and false for the low one on the active view.
                if (isThirdChannel) {
                    mThreeChannelPlayView.switchStream(high);
                } else {
                    mDualChannelPlayView.switchStream(high);
                }

            }

            @Override
            public void event_light() {
                // Fetches the bulb state from the device; the dialog opens only when the answer
                // arrives in getBulb's listener.
                getBulb();
            }

            @Override
            public void event_history() {
                // The history screen gets both gid and password, so it can connect without looking
                // up the device record.
                Intent intent = new Intent(DualChannelActivity.this, DualChannelHistoryActivity.class);
                intent.putExtra("gid", gid);
                intent.putExtra("pswd", pswd);
                DualChannelActivity.this.startActivity(intent);
            }

            @Override
            public void event_talk(boolean talk) {
                // Talk goes through the audio-permission request first; the option view's
                // auto-listen follows the talk state directly.
                openAudio(talk);
                mBaseOptionView.setListenAutoOpen(talk);
            }

            @Override
            public void event_cloud() {
                if (!Constants.HasLogin) {
                    ToastUtils.show(R.string.please_login);
                }
                DeviceInfo deviceInfo = getDeviceInfoByGid(gid);
                // The query result becomes a handler message: NoBuy opens the purchase screen,
                // HaveCloud opens cloud playback, HaveOtherBuy opens the purchase screen in its
                // restricted form, and failWithError does nothing.
                JumpToCloud.QueryHaveCloud(deviceInfo, new JumpToCloud.Receiver() {
                    @Override
                    public void failWithError(String error) {
                    }

                    @Override
                    public void NoBuy(DeviceInfo deviceInfo) {
                        Message msg = handler.obtainMessage(MyHandler.BUY_CLOUD, deviceInfo);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void HaveCloud(Intent intent) {
                        //如果有云存则显示
                        Message msg = handler.obtainMessage(MyHandler.PLAY_CLOUD, deviceInfo);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void HaveOtherBuy() {
                        String msg = getString(R.string.device_cloud_isuseing);
                        Message message = handler.obtainMessage(MyHandler.NO_PERMISSION_BUY_CLOUD, msg);
                        handler.sendMessage(message);
                    }
                });
            }

            @Override
            public void event_flow() {
                // Unlike the other screens, the 4G flow screen gets the function info under
                // "device", not a DeviceInfo record.
                Intent intent = new Intent(DualChannelActivity.this, TLE4GActivity.class);
                intent.putExtra("device", funtionforDeviceno);
                intent.putExtra("gid", gid);
                startActivity(intent);
            }

            @Override
            public void event_splitScreen(boolean zoomed) {
                if (zoomed) {
                    mDualChannelPlayView.setStyle(DualChannelPlayView.LEFT_AND_RIGHT);
                } else {
                    mDualChannelPlayView.setStyle(DualChannelPlayView.MAIN_BIG);
                }
            }

            @Override
            public void event_ptz_move(int cmd) {
                // Posts NEXT_CMD at once; the handler then calls sendCMD, which sends the command
                // and queues the next copy, so the move repeats until those messages are removed.
                Message msg = handler.obtainMessage();
                msg.what = MyHandler.NEXT_CMD;
                msg.arg1 = cmd;
                msg.sendToTarget();
            }

            @Override
            public void event_click_ptz_far() {
                if (isThirdChannel) {
                    // Sends the fixed code 8 once, with no repeat loop, unlike event_ptz_move.
                    mThreeChannelPlayView.sendPtzCmd(8);
                } else {
                    mDualChannelPlayView.sendPtzCmd(8);
                }
            }

            @Override
            public void event_click_ptz_near() {
                if (isThirdChannel) {
                    // Sends the fixed code 7 once; it is not repeated.
                    mThreeChannelPlayView.sendPtzCmd(7);
                } else {
                    mDualChannelPlayView.sendPtzCmd(7);
                }
            }
        });
    }

    /**
     * Sends one PTZ command and queues the same command again 100 ms later; for a move started at
     * t=0 it is sent at about 0, 100 and 200 ms until event_af_zoom_stop or onStop removes
     * NEXT_CMD. Each event_ptz_move starts its own loop, so two moves without a stop run side by
     * side.
     */
    private void sendCMD(int cmd) {
        if (isThirdChannel) {
            mThreeChannelPlayView.sendPtzCmd(cmd);
        } else {
            mDualChannelPlayView.sendPtzCmd(cmd);
        }
        Message message = handler.obtainMessage();
        message.what = MyHandler.NEXT_CMD;
        message.arg1 = cmd;
        handler.sendMessageDelayed(message, 100);

    }

    @Override
    protected void initData() {
        // The title shows the gid until a return from settings replaces it with the device name.
        titleBarView.setTitle(gid);
        handler = new MyHandler(this);
        // Stored card id for this gid; check4G may overwrite it with the card the server reports.
        sim = UpdateSimIdHelper.getSpICCIDData(gid);
        Log.i("TAG", "gid =" + gid);
        // Keeps the screen on while live video is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the activity as live so flow-info messages are acted on again.
        isStop = true;
        // For 4G devices the remote button is hidden first and shown again only when
        // START_LIVE_FLOW_INFO arrives; the data check starts 1000 ms after resume.
        if (Constants.is4Gdevice(gid)) {
            mBaseOptionView.setRemoteButtonHide(true);
            handler.sendEmptyMessageDelayed(MyHandler.CHECK_TLE, 1000);
        }
        if (isThirdChannel) {
            // The three channels are started 0, 2000 and 4000 ms apart instead of at once.
            handler.sendEmptyMessageDelayed(MyHandler.PLAY_CHANNEL0, 0);
            handler.sendEmptyMessageDelayed(MyHandler.PLAY_CHANNEL1, 2000);
            handler.sendEmptyMessageDelayed(MyHandler.PLAY_CHANNEL2, 4000);
        } else {
            // The main channel starts at once and the second channel 2500 ms later through
            // NEXT_PLAY.
            mDualChannelPlayView.playMain(gid, pswd);
            handler.sendEmptyMessageDelayed(MyHandler.NEXT_PLAY, 2500);
        }
        mBaseOptionView.refreshButton();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isThirdChannel) {
            // Saves the current frame before stopping, so it can still be captured while the
            // stream is live.
            mThreeChannelPlayView.saveShowPic();
            mThreeChannelPlayView.stop();
        } else {
            mDualChannelPlayView.saveShowPic();
            mDualChannelPlayView.stop();
        }
        handler.removeMessages(MyHandler.CHECK_TLE);
        // Clears every pending message, including staged channel starts, the 4G check and any PTZ
        // repeat loop, so onResume always starts again from the beginning.
        handler.removeCallbacksAndMessages(null);
        // Later network answers still post flow-info messages, but with this false the handler
        // ignores them.
        isStop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the PreLink connection that sendStreamCutOffTime may have opened.
        PreLink.getInstance().stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar, lets the video fill the screen and docks a 40 dp option
        // bar at the bottom in the LAN_SPACE style; the dual view is forced to MAIN_BIG.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            titleBarView.setVisibility(View.GONE);
            if (isThirdChannel) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mThreeChannelPlayView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mThreeChannelPlayView.setLayoutParams(params);
                mThreeChannelPlayView.setStyle(ThreeChannelPlayView.LANDSCAPE);
            } else {
                mDualChannelPlayView.setStyle(DualChannelPlayView.MAIN_BIG);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDualChannelPlayView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mDualChannelPlayView.setLayoutParams(params);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBaseOptionView.getLayoutParams();
            params.height = Constants.dp2px(40, getContext());
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            mBaseOptionView.setLayoutParams(params);
            mBaseOptionView.setStyle(DualChannelBaseOptionView.LAN_SPACE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleBarView.setVisibility(View.VISIBLE);
            // The metrics are read again because after rotation widthPixels is the portrait width,
            // which gives the same square video area as initView.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.widthPixels;
            if (isThirdChannel) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mThreeChannelPlayView.getLayoutParams();
                params.height = height;
                mThreeChannelPlayView.setLayoutParams(params);
                mThreeChannelPlayView.setStyle(0);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDualChannelPlayView.getLayoutParams();
                params.height = height;
                mDualChannelPlayView.setLayoutParams(params);
                mDualChannelPlayView.setStyle(DualChannelPlayView.UP_AND_DOWN);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBaseOptionView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (isThirdChannel) {
                params.addRule(RelativeLayout.BELOW, mThreeChannelPlayView.getId());
            } else {
                params.addRule(RelativeLayout.BELOW, mDualChannelPlayView.getId());
            }
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mBaseOptionView.setLayoutParams(params);
            mBaseOptionView.setStyle(DualChannelBaseOptionView.BASE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result for REQUEST_CODE_EDIT other than RESULT_FINSH reloads the password and name
        // from the device list. Android calls this before onResume, so the playback restarted
        // there already uses the new password.
        if (requestCode == REQUEST_CODE_EDIT) {
            if (resultCode == RESULT_FINSH) {
                this.finish();
                return;
            }
            // The loop has no break, so every entry whose devno matches the gid is applied and
            // saved.
            for (DeviceInfo deviceInfo : Constants.listServer) {
                if (deviceInfo.getDevno().equals(gid)) {
                    pswd = deviceInfo.getDevpwd();
                    titleBarView.setTitle(deviceInfo.getDevname());
                    try {
                        // A database handle is opened and closed for each match; if saving fails
                        // the error is printed and the loop goes on.
                        DbUtils db = DbUtils.create(GlnkApplication.getApp(),
                                GlnkApplication.upgradeListener);
                        db.saveOrUpdate(deviceInfo);
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void wakeUpAndUnlock(Context context) {
        // Adds the same keep-screen-on flag that initData sets.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs activity work on the main thread; through StaticHandler, handle receives the activity,
     * which may be null. The message codes are distinct numbers, and their order does not matter.
     */
    private static class MyHandler extends StaticHandler<DualChannelActivity> {
        public static final int NEXT_PLAY = 6;
        public static final int BUY_CLOUD = 1;
        public static final int PLAY_CLOUD = 2;
        public static final int DEFAULT_PASSWORD = 4;
        public static final int ERROR_PASSWORD = 5;
        public static final int NO_PERMISSION_BUY_CLOUD = 3;
        public static final int CHECK_TLE = 9;
        public static final int NEXT_CMD = 15;
        public static final int MUST_BUY_PROGRESS = 7;
        public static final int MUST_BUY_FLOW = 8;
        public static final int PLAY_CHANNEL1 = 12;
        public static final int PLAY_CHANNEL2 = 13;
        public static final int PLAY_CHANNEL0 = 14;
        public static final int TIMEOUT_STOP_LIVE = 16;
        public static final int TALK_IS_BUSY = 10;
        public static final int TALK_OPEN_FAIL = 11;
        public static final int STOP_LIVE_FLOW_INFO = 17;
        public static final int START_LIVE_FLOW_INFO = 18;

        public MyHandler(DualChannelActivity activity) {
            super(activity);
        }

        @Override
        public void handle(DualChannelActivity activity, Message msg) {
            // Drops the message when the activity is gone or destroyed, so no dialog or launch
            // uses a dead window.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // Looked up for every message but used only by the two cloud purchase cases.
            DeviceInfo deviceInfo = activity.getDeviceInfoByGid(activity.gid);
            switch (msg.what) {
                // BUY_CLOUD and NO_PERMISSION_BUY_CLOUD open the same purchase screen and differ
                // only in the BUY_CLOUD extra, true here and false below.
                case BUY_CLOUD: {
                    Intent intent = new Intent(activity, CloudAIBuyActivity.class);
                    if (deviceInfo != null) {
                        intent.putExtra("device", deviceInfo);
                    }
                    intent.putExtra("gid", activity.gid);
                    intent.putExtra("BUY_CLOUD", true);
                    activity.startActivity(intent);
                }
                break;
                case PLAY_CLOUD: {
                    activity.openCloud();
                }
                break;
                case NO_PERMISSION_BUY_CLOUD: {
                    Intent intent = new Intent(activity, CloudAIBuyActivity.class);
                    if (deviceInfo != null) {
                        intent.putExtra("device", deviceInfo);
                    }
                    intent.putExtra("gid", activity.gid);
                    intent.putExtra("BUY_CLOUD", false);
                    activity.startActivity(intent);
                }
                break;
                case DEFAULT_PASSWORD:
                    activity.showPswIsDefault();
                    break;
                case ERROR_PASSWORD:
                    activity.errorPassword();
                    break;
                // Second step of the dual-channel start: the point channel begins after the main
                // one started in onResume.
                case NEXT_PLAY:
                    activity.mDualChannelPlayView.playPoint(activity.gid, activity.pswd);
                    break;
                case MUST_BUY_PROGRESS:
                    activity.showBuyProgressDialog();
                    break;
                case MUST_BUY_FLOW:
                    activity.showBuyFlowDialog();
                    break;
                // Starts the 4G card check that onResume scheduled for 4G devices.
                case CHECK_TLE:
                    activity.check4G();
                    break;
                case TALK_IS_BUSY:
                case TALK_OPEN_FAIL:
                    activity.mBaseOptionView.talkIsBusy();
                    break;
                // Each staged message starts one channel of the three-channel view with the
                // current password.
                case PLAY_CHANNEL1:
                    activity.mThreeChannelPlayView.playChannel(activity.gid, activity.pswd, 1);
                    break;
                case PLAY_CHANNEL2:
                    activity.mThreeChannelPlayView.playChannel(activity.gid, activity.pswd, 2);
                    break;
                case PLAY_CHANNEL0:
                    activity.mThreeChannelPlayView.playChannel(activity.gid, activity.pswd, 0);
                    break;
                // Continues the PTZ repeat loop; sendCMD queues the next step.
                case NEXT_CMD:
                    activity.sendCMD(msg.arg1);
                    break;
                case TIMEOUT_STOP_LIVE:
                    // Calls onStop directly, which stops playback and clears every pending message
                    // while the activity itself stays in place.
                    activity.onStop();
                    break;
                case STOP_LIVE_FLOW_INFO:
                    // msg.obj is the expiry string from checkFlow. Playback stops, the 4G info is
                    // hidden and the cut-off time is sent to the device, all only while the
                    // activity is live.
                    String cutOffTime = (String) msg.obj;
                    if (activity.isStop) {
                        activity.stop();
                        activity.mBaseOptionView.setRemoteButtonHide(true); // 隐藏4G信息
                        activity.sendStreamCutOffTime(cutOffTime);
                    }
                    break;
                case START_LIVE_FLOW_INFO:
                    // msg.obj can be null here, since requestError and getOldFlow post this
                    // without an object; the value is only logged.
                    String flow = (String) msg.obj;
                    if (activity.isStop) {
                        activity.mBaseOptionView.setRemoteButtonHide(false); // 显示4G信息
                        Log.d(TAG, "have flow:" + flow);
                    }
                    break;
            }
        }
    }

    /**
     * Asks for RECORD_AUDIO; the first runnable runs when it is granted and the second shows a
     * toast when it is refused. Stopping talk goes through the same request as starting it.
     */
    private void openAudio(boolean talk) {
        PermissionUtils.requestPermission(this, getString(R.string.str_do_not_ask), getString(R.string.need_permission_audio), new Runnable() {
            @Override
            public void run() {
                if (talk) {
                    if (isThirdChannel) {
                        mThreeChannelPlayView.startTalk();
                    } else {
                        mDualChannelPlayView.startTalk();
                    }

                } else {
                    if (isThirdChannel) {
                        mThreeChannelPlayView.stopTalk();
                    } else {
                        mDualChannelPlayView.stopTalk();
                    }
                }

            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getString(R.string.str_do_not_ask));
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Linear search of Constants.listServer by devno, returning the first match. A null gid falls
     * back to the "_gid" extra; a missing gid, a null list or no match all return null.
     */
    private DeviceInfo getDeviceInfoByGid(String gid) {
        if (gid == null) {
            gid = getIntent().getStringExtra("_gid");
            if (gid == null) {
                return null;
            }
        }
        if (Constants.listServer == null) {
            return null;
        }
        for (int i = 0; i < Constants.listServer.size(); i++) {
            if (gid.equals(Constants.listServer.get(i).getDevno())) {
                return Constants.listServer.get(i);
            }
        }
        return null;
    }

    /**
     * Cancels only the staged start messages of the active layout, then saves the frame and stops
     * playback; unlike onStop it leaves other messages and isStop as they are.
     */
    private void stop() {
        if (isThirdChannel) {
            handler.removeMessages(MyHandler.PLAY_CHANNEL0);
            handler.removeMessages(MyHandler.PLAY_CHANNEL1);
            handler.removeMessages(MyHandler.PLAY_CHANNEL2);
            mThreeChannelPlayView.saveShowPic();
            mThreeChannelPlayView.stop();
        } else {
            handler.removeMessages(MyHandler.NEXT_PLAY);
            mDualChannelPlayView.saveShowPic();
            mDualChannelPlayView.stop();
        }
    }

    /**
     * Asks the server about the device's card. A request error still posts START_LIVE_FLOW_INFO,
     * so the 4G info is shown anyway. For other cards, an expired time asks for a progress
     * purchase and otherwise posts the expiry time; the remaining case checks the data balance
     * through checkFlow.
     */
    public void check4G() {
        CloudProgress.checkSimCardBean(gid, new CloudProgress.FlowListener() {

            @Override
            public void requestError() {
                super.requestError();
                handler.sendEmptyMessage(MyHandler.START_LIVE_FLOW_INFO);
            }

            @Override
            public void getSimCardBean(SimCardBean simCardBean) {
                super.getSimCardBean(simCardBean);
                // The card reported by the server replaces the stored id, so the progress purchase
                // screen receives this value.
                sim = simCardBean.getUseCard();
                if (!simCardBean.isUseOurCompanyCard()) {
                    if (simCardBean.isExpiredTime()) {
                        handler.sendEmptyMessage(MyHandler.MUST_BUY_PROGRESS);
                    } else {
                        Message msg = handler.obtainMessage(MyHandler.START_LIVE_FLOW_INFO);
                        msg.obj = simCardBean.getExptime();
                        msg.sendToTarget();
                    }
                } else {
                    checkFlow(gid, simCardBean.getUseCard());
                }
            }
        });
    }

    /**
     * Posts MUST_BUY_PROGRESS only when the listener reports the service as expired; otherwise
     * nothing happens.
     */
    public void checkProgress() {
        CloudProgress.checkCloudxpiryE(gid, sim, new CloudProgress.Listener() {
            @Override
            public void getSim(String s, boolean b) {
                if (b) { //返回已经过期
                    handler.sendEmptyMessage(MyHandler.MUST_BUY_PROGRESS);
                }
            }
        });
    }

    /**
     * Turns the balance answer into handler messages. No data left posts STOP_LIVE_FLOW_INFO and
     * otherwise START_LIVE_FLOW_INFO, both with the expiry time. A near expiry also posts
     * MUST_BUY_FLOW, so one answer can post two messages.
     */
    public void checkFlow(String gid, String sim) {
        CloudProgress.checkFlow(gid, sim, false, new CloudProgress.FlowListener() {

            @Override
            public void requestError() {
                super.requestError();
                handler.sendEmptyMessage(MyHandler.START_LIVE_FLOW_INFO);
            }

            @Override
            public void getFlow(QueryCardBean queryCardBean) {
                super.getFlow(queryCardBean);
                if (queryCardBean.isNoFlow()) {
                    Message message = handler.obtainMessage(MyHandler.STOP_LIVE_FLOW_INFO);
                    message.obj = queryCardBean.getExpTime();
                    message.sendToTarget();
                } else {
                    Message message = handler.obtainMessage(MyHandler.START_LIVE_FLOW_INFO);
                    message.obj = queryCardBean.getExpTime();
                    message.sendToTarget();
                }
                if (queryCardBean.isNearExp()) {
                    handler.sendEmptyMessage(MyHandler.MUST_BUY_FLOW);
                }
            }

            @Override
            public void getOldFlow(TleInfoBean tleInfoBean) {
                // The older answer format posts MUST_BUY_FLOW only when a purchase is needed, and
                // always posts START_LIVE_FLOW_INFO without an object.
                super.getOldFlow(tleInfoBean);
                if (tleInfoBean.getData().isNeedBuyFlow()) {
                    handler.sendEmptyMessage(MyHandler.MUST_BUY_FLOW);
                }
                handler.obtainMessage(MyHandler.START_LIVE_FLOW_INFO).sendToTarget();
            }
        });
    }

    /**
     * Restarts the PreLink connection with the current gid and password, then sends the cut-off
     * time as JSON; for a time string T the bytes sent are {"stream_cut_off_time":{"date":"T"}}.
     */
    private void sendStreamCutOffTime(String cutOffTime) {
        // 4G接口
        PreLink.getInstance().stop();
        PreLink.getInstance().connect(gid, pswd);
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                super.onIOCtrlByManu(data);
                String result = new String(data);
                if (result.contains("stream_cut_off_time")) {
                }
            }
        });
        String getCmd = "{\"stream_cut_off_time\":{\"date\":\"" + cutOffTime + "\"}}";
        PreLink.getInstance().SendManu(getCmd.getBytes());
    }

    /**
     * Skipped while a purchase dialog is showing or the activity is destroyed. This dialog can be
     * cancelled; yes opens the 4G flow screen and no only dismisses, so the activity stays open.
     */
    public void showBuyFlowDialog() {
        if (buyDialog != null && buyDialog.isShowing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        String msg = getString(R.string.string_no_flow);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(DualChannelActivity.this, TLE4GActivity.class);
                        intent.putExtra("device", Constants.getFuntionforDeviceno(gid));
                        intent.putExtra("gid", gid);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        buyDialog = builder.create();
        buyDialog.show();
    }

    /**
     * Cannot be cancelled, and both buttons finish the activity: yes first opens the progress
     * purchase screen with gid and sim, while no just closes.
     */
    public void showBuyProgressDialog() {
        if (buyDialog != null && buyDialog.isShowing()) {
            return;
        }
        String msg = getString(R.string.string_cloud_progress_tips);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(DualChannelActivity.this,
                                CloudProgressBuyActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("sim", sim);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });

        buyDialog = builder.create();
        buyDialog.show();
    }


    /**
     * Each lamp flag is true only when its function value is exactly 1, so a value of 2 or missing
     * function info leaves it false.
     */
    public void showBulbDialog(_TLV_T_BULBMODE_RSP _tlv_t_bulbmode_rsp) {
        boolean emergencyLamp = false;
        boolean warningLamp = false;
        boolean blackLight = false;
        DevFunInfo devFunInfo = Constants.getFuntionforDeviceno(gid);
        if (devFunInfo != null) {
            emergencyLamp = (devFunInfo.getEmergencyLamp() == 1);
            warningLamp = (devFunInfo.getWarningLamp() == 1);
            blackLight = (devFunInfo.getBlackLight() == 1);
        }
        BulbDialog.Builder builder = new BulbDialog.Builder(this)
                .setValue(_tlv_t_bulbmode_rsp, emergencyLamp, warningLamp)
                .setBlackLight(blackLight)
                .setListener(new BulbDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, _TLV_T_BULBMODE_RSP _tlv_t_bulbmode_rsp) {
                        // The edited bulb mode is sent through whichever play view is active.
                        sendBulbChange(_tlv_t_bulbmode_rsp);
                    }

                    @Override
                    public void onAlarmSetting(BaseDialog dialog) {
                        DeviceInfo deviceInfo = getDeviceInfoByGid(gid);
                        Intent intent = new Intent(DualChannelActivity.this, AlarmActionSelectActivity.class);
                        intent.putExtra("gid", gid);
                        if (deviceInfo != null) {
                            intent.putExtra("device", deviceInfo);
                        }
                        // The alarm screen is told isMustClose, along with the gid and, when
                        // found, the device record.
                        intent.putExtra("isMustClose", true);
                        startActivity(intent);
                    }
                });
        builder.create().show();
    }

    private void sendBulbChange(_TLV_T_BULBMODE_RSP _tlv_t_bulbmode_rsp) {
        if (isThirdChannel) {
            mThreeChannelPlayView.sendBlub(_tlv_t_bulbmode_rsp);
        } else {
            mDualChannelPlayView.sendBlub(_tlv_t_bulbmode_rsp);
        }
    }

    /**
     * The dialog is not shown here; it opens from the listener once the active view returns the
     * bulb state.
     */
    public void getBulb() {
        if (isThirdChannel) {
            mThreeChannelPlayView.getBlub(new DualChannelPlayView.onBulbListener() {
                @Override
                public void getBulbValue(_TLV_T_BULBMODE_RSP bulb) {
                    showBulbDialog(bulb);
                }
            });
        } else {
            mDualChannelPlayView.getBlub(new DualChannelPlayView.onBulbListener() {
                @Override
                public void getBulbValue(_TLV_T_BULBMODE_RSP bulb) {
                    showBulbDialog(bulb);
                }
            });
        }
    }

    /**
     * Opens cloud playback with a fixed trigger type of 0x30, user "admin" and the current
     * password.
     */
    private void openCloud() {
        Intent intent = new Intent();
        intent.setClass(this, GlnkCloudRecordPlayNewActivity.class);
        intent.putExtra("triggertype", 0x30);
        intent.putExtra("gid", gid);
        intent.putExtra("user", "admin");
        intent.putExtra("pswd", pswd);
        startActivity(intent);
    }

    /**
     * The dialog cannot be dismissed from outside. Confirm opens the password change screen with
     * passwordWeak true under REQUEST_CODE_EDIT, so the new password is reloaded on return; back
     * closes the activity.
     */
    private void showPswIsDefault() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(getString(R.string.psw_is_default))
                .positiveText(R.string.confirm)
                .negativeText(R.string.fanhui)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(DualChannelActivity.this, LockPasswordUpActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("passwordWeak", true);
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
        dialog.setCancelable(false);
    }

    /**
     * Confirm opens the reset screen only when the device record is found, then dismisses the
     * dialog either way; the other button finishes the activity.
     */
    private void errorPassword() {

        DialogAllCueUtils dialogAllCueUtils = new DialogAllCueUtils(this,
                getString(R.string.device_password_error),
                new DialogAllCueUtils.onPositiveListener() {
                    @Override
                    public void showDialogPositive(Dialog mDialog) {
                        DeviceInfo deviceInfo = getDeviceInfoByGid(gid);
                        if (deviceInfo != null) {
                            Intent intent = new Intent(DualChannelActivity.this, ResetDevicePasswordActivity.class);
                            intent.putExtra("deviceInfo", deviceInfo);
                            startActivityForResult(intent, REQUEST_CODE_EDIT);
                        }
                        mDialog.dismiss();
                    }
                },
                new DialogAllCueUtils.onNegativeListener() {
                    @Override
                    public void showDialogNegative(Dialog mDialog) {
                        finish();
                        mDialog.dismiss();
                    }
                });
        dialogAllCueUtils.showDialog();
    }
}
