/*
 * Plays back recorded video from one device, picked by the gid and pswd extras, in either a
 * two-channel or a three-channel player depending on how many app channels the device reports. A
 * VodSearchChannel searches one day for recordings. Its callbacks show a loading dialog and stop
 * the player, then fill the time ruler with the found slices and start remote playback. When the
 * ruler stops scrolling, playback seeks to that time, and a handler reads the player's current
 * time every 10 seconds to keep the ruler in step. mCurrentPlayDate holds the chosen day and is
 * shared by search, playback, seeking and the date picker, and orientation changes switch the
 * layout between portrait and landscape.
 */
package com.pritevo.anycam.activity.video.dual;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.dlg.calendar.CalendarSelectDialog;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.ruler.UI.ScrollRulerLayout;
import com.pritevo.anycam.activity.customview.views.ruler.model.RemoteTimeSlice;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.utils.CalendarDataModel.CalendarDataModel;
import com.pritevo.anycam.utils.Log;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DualChannelHistoryActivity extends AppActivity {


    private TitleBarView titleBarView;

    private Button snapShotBtn;
    private CheckBox fullScreenBox, recordBox, listenBox;

    /**
     * Only one of these two players is visible, chosen in initView by isThirdChannel, and every
     * control below branches on that same flag to reach the right one.
     */
    private DualChannelPlayView mDualChannelPlayView;
    private ThreeChannelPlayView mThreeChannelPlayView;

    private ScrollRulerLayout mScrollLayout;
    /**
     * Finds the recordings of a day on the device; it is connected on every onResume and again by
     * searchVod when a new date is picked.
     */
    private VodSearchChannel mSearchChannel;

    private String gid;
    private String pswd;

    private Button mSelectDateBtn;
    private MyHandler myHandler;
    /**
     * Holds year, a 1-based month and day; the month is turned back to 0-based only when handed to
     * DatePickerDialog.
     */
    private RemoteTime mCurrentPlayDate;

    private View mBaseOptionView;
    /**
     * Mirrors the ruler's isMoving callback.
     */
    private Boolean isTouching;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dual_channel_history;
    }

    @Override
    protected void initView() {
        //获取上个界面传递过来的 gid
        Intent intent = getIntent();
        // gid is used again for the capability lookup, the title, the 4G check and the calendar
        // cache, so it has to be read before any of them.
        gid = intent.getStringExtra("gid");
        pswd = intent.getStringExtra("pswd");

        mDualChannelPlayView = findViewById(R.id.playView);

        mThreeChannelPlayView = findViewById(R.id.three_playView);

        mBaseOptionView = findViewById(R.id.baseOptionView);

        //判断是否是三通道设备
        DevFunInfo funtion = Constants.getFuntionforDeviceno(gid);
        // A missing capability record, or any channel count other than 3, falls back to the
        // dual-channel layout.
        isThirdChannel = funtion != null && funtion.getAPPChannels() == 3;

        mThreeChannelPlayView.setVisibility(isThirdChannel ? View.VISIBLE : View.GONE);

        // The same style value is applied again when the screen returns to portrait in
        // onConfigurationChanged.
        mThreeChannelPlayView.setStyle(3);

        mDualChannelPlayView.setVisibility(isThirdChannel ? View.GONE : View.VISIBLE);

        //设置窗口大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The portrait player height is set to this screen width, so the player takes up a block
        // as tall as the screen is wide.
        int width = dm.widthPixels;

        if (isThirdChannel) {

            RelativeLayout.LayoutParams relLayParam = (RelativeLayout.LayoutParams) mThreeChannelPlayView.getLayoutParams();
            relLayParam.height = width;
            mThreeChannelPlayView.setLayoutParams(relLayParam);

            RelativeLayout.LayoutParams relLayParam1 = (RelativeLayout.LayoutParams) mBaseOptionView.getLayoutParams();
            // The option bar is anchored below the three-channel view, because that is the visible
            // player in this branch.
            relLayParam1.removeRule(RelativeLayout.BELOW);
            relLayParam1.addRule(RelativeLayout.BELOW, mThreeChannelPlayView.getId());
            mBaseOptionView.setLayoutParams(relLayParam1);

            // The dual-channel listener interface is reused; a single tap toggles the option bar
            // and the ruler together, and double taps do nothing for three channels.
            mThreeChannelPlayView.setOnChannelClickListener(new DualChannelPlayView.onChannelClickListener() {

                @Override
                public void singleClickInLanSpace() {
                    // mScrollLayout is only assigned further down in initView, but taps arrive
                    // after initView has returned, so it is set by then.
                    boolean isShown = mBaseOptionView.getVisibility()== View.VISIBLE;
                    mBaseOptionView.setVisibility(isShown ? View.GONE : View.VISIBLE);
                    mScrollLayout.setVisibility(isShown ? View.GONE : View.VISIBLE);

                }

                @Override
                public void doubleMainClickInLanSpace() {
                }

                @Override
                public void doublePointClickInLanSpace() {
                }
            });

        } else {

            RelativeLayout.LayoutParams relLayParam = (RelativeLayout.LayoutParams) mDualChannelPlayView.getLayoutParams();
            relLayParam.height = width;
            mDualChannelPlayView.setLayoutParams(relLayParam);

            // Style flags are combined with bitwise OR: a layout (up-and-down, main big, point
            // big) plus ORIGIN.
            mDualChannelPlayView.setStyle(DualChannelPlayView.UP_AND_DOWN | DualChannelPlayView.ORIGIN);
            mDualChannelPlayView.setRemote(true);

            mDualChannelPlayView.setOnChannelClickListener(new DualChannelPlayView.onChannelClickListener() {

                @Override
                public void singleClickInLanSpace() {
                    boolean isShown = mBaseOptionView.getVisibility()== View.VISIBLE;
                    mBaseOptionView.setVisibility(isShown ? View.GONE : View.VISIBLE);
                    mScrollLayout.setVisibility(isShown ? View.GONE : View.VISIBLE);


                }

                @Override
                public void doubleMainClickInLanSpace() {
                    // A double tap on the main picture enlarges it, and a double tap on the point
                    // picture enlarges that one; requestLayout and invalidate make the view
                    // measure and draw again with the new style.
                    mDualChannelPlayView.setStyle(DualChannelPlayView.MAIN_BIG | DualChannelPlayView.ORIGIN);
                    mDualChannelPlayView.requestLayout();
                    mDualChannelPlayView.invalidate();
                }

                @Override
                public void doublePointClickInLanSpace() {
                    mDualChannelPlayView.setStyle(DualChannelPlayView.POINT_BIG | DualChannelPlayView.ORIGIN);
                    mDualChannelPlayView.requestLayout();
                    mDualChannelPlayView.invalidate();
                }
            });

            mDualChannelPlayView.setMainViewFullView(true);

        }


        // The ruler must be looked up here, before the search and scroll listeners below start
        // using it.
        mScrollLayout = findViewById(R.id.scale_panel);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is 0-based, so January (0) is stored as month 1.
        mCurrentPlayDate = new RemoteTime();
        mCurrentPlayDate.year = year;
        mCurrentPlayDate.month = month + 1;
        mCurrentPlayDate.day = day;

        mSelectDateBtn = (Button) findViewById(R.id.btn_select_date);
        mSelectDateBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                showCaledarDialog();

            }
        });
        // The label shows year-month-day with the 1-based month and no zero padding; searchVod
        // rewrites it in the same format.
        mSelectDateBtn.setText("选择日期:" + mCurrentPlayDate.year + "-" + mCurrentPlayDate.month + "-" + mCurrentPlayDate.day);

        mSearchChannel = new VodSearchChannel();
        mSearchChannel.setOnListener(new VodSearchChannel.SearchListener() {
            @Override
            public void searchEmpty() {
                DialogUtil.dismissDialog();
                ToastUtils.show(R.string.fileisnull);

            }

            @Override
            public void startSearch() {
                // The current player is stopped before a new day's results arrive, so the old
                // stream does not keep playing under the loading dialog.
                DialogUtil.instance().showLoadingDialog(DualChannelHistoryActivity.this, R.string.loading);
                if (isThirdChannel) {
                    mThreeChannelPlayView.stop();
                } else {
                    mDualChannelPlayView.stop();
                }
            }



            @Override
            public void searchFail() {
                DialogUtil.dismissDialog();
                ToastUtils.show(R.string.searching_fail);
            }

            @Override
            public void searchFile(ArrayList<RemoteTimeSlice> listTime) {
                DialogUtil.dismissDialog();
                // The ruler jumps to the start of the first slice, then receives the whole list to
                // draw.
                mScrollLayout.scrollToTimeInterval(listTime.get(0).getStartTimeInterval());
                mScrollLayout.setTimes(listTime);
                if (isThirdChannel) {
                    // On 4G devices the three-channel player plays channel 0 with
                    // isRemoteConnectPlay set. The dual player starts the main channel first and
                    // queues NEXT_PLAY_REMOTE so that the point channel starts 2000 ms later.
                    // Other devices start with a single call.
                    if (Constants.is4Gdevice(gid)) {
                        mThreeChannelPlayView.isRemoteConnectPlay = true;
                        mThreeChannelPlayView.playRemote(gid, pswd,0, mCurrentPlayDate);//播放回放
                    } else {
                        mThreeChannelPlayView.playRemote(gid, pswd,mCurrentPlayDate);
                    }
                } else {
                    if (Constants.is4Gdevice(gid)) {
                        mDualChannelPlayView.playMainRemote(gid, pswd, mCurrentPlayDate);//播放回放
                        myHandler.sendEmptyMessageDelayed(MyHandler.NEXT_PLAY_REMOTE, 2000);
                    } else {
                        mDualChannelPlayView.playRemote(gid, pswd, mCurrentPlayDate);
                    }
                }

                // Starts the 10-second loop that keeps the ruler in step with playback.
                readTimeAndScroll();

            }
        });

        mScrollLayout.setListener(new ScrollRulerLayout.ScrollRulerLayoutListener() {
            @Override
            public void scrollDidStop(int hour, int minute, int second) {
                //按下然后停止滑动
                if (isThirdChannel) {
                    // Seeking uses only hour and minute on the current date, so stopping the ruler
                    // at 10:15:42 seeks to 10:15.
                    mThreeChannelPlayView.playRemoteSeekTo(mCurrentPlayDate.year, mCurrentPlayDate.month, mCurrentPlayDate.day, hour, minute);
                } else {
                    mDualChannelPlayView.playRemoteSeekTo(mCurrentPlayDate.year, mCurrentPlayDate.month, mCurrentPlayDate.day, hour, minute);
                }
            }

            @Override
            public void isMoving(boolean isMoving) {
                // While the ruler is dragged, the pending time read is dropped so that polling
                // cannot pull the ruler away from the finger. On release, holdTime waits 30
                // seconds before polling starts again.
                isTouching = isMoving;
                if(isMoving){
                    myHandler.removeMessages(MyHandler.SECOND_READ_TIME);
                }else{
                    holdTime();
                }
            }
        });


        fullScreenBox = findViewById(R.id.fullscreen);
        snapShotBtn = findViewById(R.id.snapshot);
        recordBox = findViewById(R.id.record);
        listenBox = findViewById(R.id.listen);
        fullScreenBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // MAIN_BIG | ORIGIN pairs with landscape fullscreen and UP_AND_DOWN | ORIGIN with
                // portrait. Only the dual-channel view changes style here; the three-channel view
                // is restyled in onConfigurationChanged.
                if (isChecked) {
                    if (!isThirdChannel) {
                        mDualChannelPlayView.setStyle(DualChannelPlayView.MAIN_BIG | DualChannelPlayView.ORIGIN);
                    }
                    // The button label swaps between 返回 in landscape and 全屏 in portrait, so it
                    // always names the action the next tap will take.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreenBox.setText("返回");
                } else {
                    if (!isThirdChannel) {
                        mDualChannelPlayView.setStyle(DualChannelPlayView.UP_AND_DOWN | DualChannelPlayView.ORIGIN);
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreenBox.setText("全屏");
                }
            }
        });
        snapShotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isThirdChannel) {
                    mThreeChannelPlayView.snapshot();
                } else {
                    mDualChannelPlayView.snapshot();
                }

            }
        });
        // A click listener runs after the box has already toggled, so isChecked here is the new
        // state. Checking opens a channel picker, and confirming starts recording on the chosen
        // index. Unchecking stops recording and restores the black text.
        recordBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (recordBox.isChecked()) {
                    // The dialog offers 3 channels for three-channel devices and 2 otherwise, and
                    // `which` is passed straight to startRecord.
                    new ChannelSelectDialog.Builder(getContext())
                            .setChannelNumber(isThirdChannel ? 3 : 2)
                            .setListener(new ChannelSelectDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, int which) {
                                    if (isThirdChannel) {
                                        mThreeChannelPlayView.startRecord(which);
                                    } else {
                                        mDualChannelPlayView.startRecord(which);
                                    }
                                    recordBox.setTextColor(Color.GREEN);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    ChannelSelectDialog.OnListener.super.onCancel(dialog);
                                    // Cancelling unchecks the box from code; setChecked does not
                                    // fire this click listener, so stopRecord is not called.
                                    recordBox.setChecked(false);
                                }
                            })
                            .create()
                            .show();
                } else {
                    if (isThirdChannel) {
                        mThreeChannelPlayView.stopRecord();
                    } else {
                        mDualChannelPlayView.stopRecord();
                    }
                    recordBox.setTextColor(Color.BLACK);
                }

            }
        });

        listenBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed check lets only real taps start or stop listening, so
                // resetOptionStatus can uncheck the box without calling the player.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        if (isThirdChannel) {
                            mThreeChannelPlayView.startListen();
                        } else {
                            mDualChannelPlayView.startListen();
                        }
                        listenBox.setTextColor(Color.GREEN);
                    } else {

                        if (isThirdChannel) {
                            mThreeChannelPlayView.stopListen();
                        } else {
                            mDualChannelPlayView.stopListen();
                        }
                        listenBox.setTextColor(Color.BLACK);

                    }

                }


            }
        });

        titleBarView = findViewById(R.id.titlebar);

    }

    @Override
    protected void initData() {
        titleBarView.setTitle(gid);
        // The listeners, onResume, onStop and the search callbacks all post to myHandler, so it
        // has to exist before any of them runs.
        myHandler = new MyHandler(this);

        Constants.postClickIntoRemote("浏览回放");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume runs the search again for mCurrentPlayDate on channel 0, so coming back to
        // the screen reloads the day that was last chosen.
        mSearchChannel.connect(gid, pswd,0, mCurrentPlayDate.year, mCurrentPlayDate.month, mCurrentPlayDate.day);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (isThirdChannel) {
            mThreeChannelPlayView.stop();
        } else {
            mDualChannelPlayView.stop();
        }
        // removeCallbacksAndMessages(null) also drops any pending NEXT_PLAY_REMOTE, so neither
        // polling nor a delayed point-channel start happens after the screen stops.
        myHandler.removeMessages(MyHandler.SECOND_READ_TIME);
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets the record and listen checkboxes and their colours before a new day is searched.
     * Because setChecked is called from code, recordBox's click listener does not run and
     * listenBox fails the isPressed check, so neither player is called.
     */
    private void resetOptionStatus() {
        recordBox.setChecked(false);
        recordBox.setTextColor(Color.BLACK);
        listenBox.setTextColor(Color.BLACK);
        listenBox.setChecked(false);
    }
    /**
     * Set once in initView from the device's channel count; it decides which player every later
     * action goes to.
     */
    private boolean isThirdChannel;
    /**
     * StaticHandler hands the activity to handle(); messages arriving after the activity is gone
     * or destroyed are ignored.
     */
    private static class MyHandler extends StaticHandler<DualChannelHistoryActivity> {

        public static final int SECOND_READ_TIME = 1;
        public static final int SEARCH_DAY_TIMEOUT = 2;
        public static final int SEARCH_DAY_SUCCESS = 3;
        public static final int NEXT_PLAY_REMOTE = 4;
        public static final int PLAY_CHANNEL_1 = 5;
        public static final int PLAY_CHANNEL_2 = 6;

        public MyHandler(DualChannelHistoryActivity context) {
            super(context);
        }

        @Override
        public void handle(DualChannelHistoryActivity activity, Message message) {
            if (activity != null && !activity.isDestroyed()) {
                switch (message.what) {
                    // SECOND_READ_TIME keeps the polling loop going; SEARCH_DAY_TIMEOUT reopens
                    // the system date picker.
                    case SECOND_READ_TIME:
                        activity.readTimeAndScroll();
                        break;
                    case SEARCH_DAY_TIMEOUT:
                        activity.showSystemCaledarDialog();
                        break;
                    case NEXT_PLAY_REMOTE:
                        activity.playNextRemote();
                        break;
                    case PLAY_CHANNEL_1:
                        activity.playChannel1Remote();
                        break;
                    case PLAY_CHANNEL_2:
                        activity.playChannel2Remote();
                        break;
                }
            }
        }
    }

    /**
     * Second step of 4G dual-channel playback: it starts the point channel 2000 ms after the main
     * channel.
     */
    private void playNextRemote() {
        mDualChannelPlayView.playPointRemote(gid, pswd, mCurrentPlayDate);
    }

    //选择通道一
    private void playChannel1Remote() {
        // Plays channel index 1 of the three-channel device for the current date.
        mThreeChannelPlayView.playRemote(gid, pswd,1, mCurrentPlayDate);
    }

    //选择通道二
    private void playChannel2Remote() {
        // Plays channel index 2 of the three-channel device for the current date.
        mThreeChannelPlayView.playRemote(gid, pswd,2, mCurrentPlayDate);
    }

    /**
     * Removes any queued read first, so only one SECOND_READ_TIME message is ever pending. It then
     * reads the player's current time, scrolls the ruler to it and schedules itself again 10000 ms
     * later. The loop keeps running until onStop or a ruler drag removes the message.
     */
    private void readTimeAndScroll() {
        myHandler.removeMessages(MyHandler.SECOND_READ_TIME);

        int time;
        if (isThirdChannel) {
            time = mThreeChannelPlayView.getRemoteTimeTemp();
        } else {
            time = mDualChannelPlayView.getRemoteTimeTemp();
        }
        // Guards against a delayed read that runs after the activity has been destroyed.
        if (mScrollLayout != null && !isDestroyed()) {
            mScrollLayout.scrollToTimeInterval(time);
        }

        Log.i("readTImeAndScroll", "time is " + time);

        myHandler.sendEmptyMessageDelayed(MyHandler.SECOND_READ_TIME, 10000);
    }

    /**
     * Postpones the next time read to 30 seconds after the ruler is released, giving playback time
     * to reach the new position before the ruler follows it again.
     */
    private void holdTime(){
        myHandler.removeMessages(MyHandler.SECOND_READ_TIME);
        myHandler.sendEmptyMessageDelayed(MyHandler.SECOND_READ_TIME, 30000);
    }



    /**
     * The date button always opens the system date picker.
     */
    private void showCaledarDialog() {
        showSystemCaledarDialog();
    }


    /**
     * 显示有日期记录的日历控件
     */
    private void showRecordCalendarDialog(List<com.haibin.calendarview.Calendar> arrayList) {
        // The calendars are cached under gid before the dialog opens; a selection goes to
        // searchVod with the calendar's year, month and day.
        CalendarDataModel.saveTodayCalendars(arrayList, gid);
        new CalendarSelectDialog.Builder(DualChannelHistoryActivity.this)
                .setCalendars(arrayList)
                // 设置监听器
                .setOnListener(new CalendarSelectDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, com.haibin.calendarview.Calendar calendar) {
                        searchVod(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    }
                })
                .create()
                .show();

    }

    private DatePickerDialog datePickerDialog;

    /**
     * 显示系统自带的日历控制
     */
    private void showSystemCaledarDialog() {
        // An open picker is dismissed first, so a second trigger, such as SEARCH_DAY_TIMEOUT,
        // never stacks two dialogs.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }

        // DatePickerDialog works with 0-based months, so a stored month 3 opens the picker on
        // index 2, and onDateSet returns the 0-based value that searchVod converts back.
        datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Record and listen states are cleared before the new search stops the player.
                resetOptionStatus();
                searchVod(year, month, dayOfMonth);

            }
        }, mCurrentPlayDate.year, mCurrentPlayDate.month - 1, mCurrentPlayDate.day);
        datePickerDialog.show();
    }

    /**
     * Expects a 0-based month: a picker value of 2 searches month 3, and month 3 is stored in
     * mCurrentPlayDate. The label is then updated to match.
     */
    private void searchVod(int year, int month, int dayOfMonth) {
        mSearchChannel.connect(gid, pswd,0, year, month + 1, dayOfMonth);

        mCurrentPlayDate.year = year;
        mCurrentPlayDate.month = month + 1;
        mCurrentPlayDate.day = dayOfMonth;
        mSelectDateBtn.setText("选择日期:" + mCurrentPlayDate.year + "-" + mCurrentPlayDate.month + "-" + mCurrentPlayDate.day);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the title is hidden and the player fills the height. The option bar becomes
        // a 40 dp strip at the bottom, the date button is hidden, and the ruler sits directly
        // above the option bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBarView.setVisibility(View.GONE);

            if (isThirdChannel) {
                RelativeLayout.LayoutParams relLayParam = (RelativeLayout.LayoutParams) mThreeChannelPlayView.getLayoutParams();
                relLayParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mThreeChannelPlayView.setLayoutParams(relLayParam);
                // The three-channel player also switches to its landscape style; the dual player
                // keeps the style set by the fullscreen checkbox.
                mThreeChannelPlayView.setStyle(ThreeChannelPlayView.LANDSCAPE);
            } else {
                RelativeLayout.LayoutParams relLayParam = (RelativeLayout.LayoutParams) mDualChannelPlayView.getLayoutParams();
                relLayParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mDualChannelPlayView.setLayoutParams(relLayParam);
            }


            RelativeLayout.LayoutParams relLayParam1 = (RelativeLayout.LayoutParams) mBaseOptionView.getLayoutParams();
            relLayParam1.height = Constants.dp2px(40,getContext());
            // The BELOW rule has to be removed, or it would conflict with pinning the option bar
            // to the parent's bottom.
            relLayParam1.removeRule(RelativeLayout.BELOW);
            relLayParam1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            mBaseOptionView.setLayoutParams(relLayParam1);

            mSelectDateBtn.setVisibility(View.GONE);

            RelativeLayout.LayoutParams relLayParam2 = (RelativeLayout.LayoutParams) mScrollLayout.getLayoutParams();
            relLayParam2.removeRule(RelativeLayout.BELOW);
            relLayParam2.addRule(RelativeLayout.ABOVE, mBaseOptionView.getId());
            mScrollLayout.setLayoutParams(relLayParam2);


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait undoes the landscape changes: the title comes back, the player height is
            // the screen width again and the three-channel style is restored.
            titleBarView.setVisibility(View.VISIBLE);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;

            if (isThirdChannel) {
                RelativeLayout.LayoutParams relLayParam = (RelativeLayout.LayoutParams) mThreeChannelPlayView.getLayoutParams();
                relLayParam.height = width;
                mThreeChannelPlayView.setLayoutParams(relLayParam);
                mThreeChannelPlayView.setStyle(3);
            } else {
                RelativeLayout.LayoutParams relLayParam = (RelativeLayout.LayoutParams) mDualChannelPlayView.getLayoutParams();
                relLayParam.height = width;
                mDualChannelPlayView.setLayoutParams(relLayParam);
            }

            mSelectDateBtn.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams relLayParam3 = (RelativeLayout.LayoutParams) mBaseOptionView.getLayoutParams();
            if (isThirdChannel) {
                // The option bar goes back below whichever player is visible in this device mode.
                relLayParam3.addRule(RelativeLayout.BELOW, mThreeChannelPlayView.getId());
            } else {
                relLayParam3.addRule(RelativeLayout.BELOW, mDualChannelPlayView.getId());
            }

            // ALIGN_PARENT_BOTTOM has to be cleared, or the bar would stay pinned to the bottom
            // rather than sitting under the player.
            relLayParam3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mBaseOptionView.setLayoutParams(relLayParam3);


            RelativeLayout.LayoutParams relLayParam4 = (RelativeLayout.LayoutParams) mScrollLayout.getLayoutParams();
            relLayParam4.removeRule(RelativeLayout.ABOVE);
            // The ruler is moved from above the option bar back to below the date button, which is
            // visible again.
            relLayParam4.addRule(RelativeLayout.BELOW, mSelectDateBtn.getId());
            mScrollLayout.setLayoutParams(relLayParam4);

        }
    }


}
