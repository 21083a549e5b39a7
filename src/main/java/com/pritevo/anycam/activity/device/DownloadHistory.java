/*
 * Lets the user pick a start and an end minute within the last four months, pulls that stretch of
 * recording from a device over a GlnkChannel, and saves it as an AVI file. The yes button opens
 * the channel, and the listener relays the authorization, file-response and seek steps as messages
 * to mHandler, which runs them in the order they were sent on its looper. Once the seek is sent,
 * incoming frames are posted to a separate HandlerThread that fills videoList and audioList, while
 * a timer posts a progress update each second. A video frame past the end queues
 * INTERRUPT_DOWNLOAD, which stops the channel and joins the cache thread. It then queues
 * STOP_DOWNLOAD_AND_WRITE, which writes the buffered lists through AviWriter.
 */
package com.pritevo.anycam.activity.device;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.aviwriter.AVStreamDataFormat;
import com.example.aviwriter.AviWriter;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.device.download.VideoAudioData;
import com.pritevo.anycam.utils.ProgressDialogUtil;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;
import glnk.client.RecPlayCtrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

/**
 * <B>Description</B>:download a recorded time range from the device and write it to an avi file
 */
public class DownloadHistory extends AppActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId(){
        return R.layout.activity_download_history;
    }
    /**
     * Message ids handled by mHandler's callback. The listener, the progress timer, the picker
     * callbacks and the cancel button all drive the download by sending these.
     */
    private final int SHOW_START_TIME = 0;
    private final int SHOW_END_TIME = 1;
    private final int START_DOWNLOAD = 2;
    private final int SEEK_DOWNLOAD = 3;
    private final int START_DOWNLOAD_ERROR = 4;
    private final int START_DOWNLOAD_REQUEST = 5;
    private final int START_DOWNLOAD_ERROR_NORESULT = 6;
    private final int SHOW_PROGRESS = 7;
    private final int STOP_DOWNLOAD_AND_WRITE = 8;
    private final int SHOW_DOWNLOAD_SUCCESS = 9;
    private final int INTERRUPT_DOWNLOAD = 10;

    private Calendar startRangeDate, endRangeDate;
    /**
     * Message ids read only by downloadHandler. Their values overlap SHOW_END_TIME and
     * START_DOWNLOAD, but each handler is only ever sent its own ids.
     */
    private final int DOWNLOAD_VIDEO_DATA = 1;
    private final int DOWNLOAD_AUDIO_DATA = 2;
    //stream codec and audio format ids
    private final int CODEC_H265 = 1448497768;
    private final int CODEC_H264 = 875967048;
    private final int WAVE_FORMAT_G711 = 31257;
    private final int WAVE_FORMAT_G711U = 31269;
    private final int WAVE_FORMAT_AAC = 31270;
    /**
     * Column switches passed to the picker's setType, in pickerview's year, month, day, hour,
     * minute, second order. The seconds column is always hidden, and the year column shows only
     * when the current month is January to May.
     */
    private boolean[] types;
    //start time
    private Button startBtn;
    //end time
    private Button endBtn;
    //start download
    private Button yesBtn;
    /**
     * Set by the two time pickers and null until then. The yes button refuses to start while
     * either is null or while the end is before the start.
     */
    private Date startDate, endDate;
    /**
     * Bounds in milliseconds counted from the start day's midnight, set by START_DOWNLOAD_REQUEST.
     * startIFrameTemp begins at the one-minute-earlier bound and moves up to each key frame seen
     * before startTimeTemp.
     */
    private long startTimeTemp, endTimeTemp, startIFrameTemp;
    /**
     * nowTimeTemp holds the latest accepted video timestamp and feeds SHOW_PROGRESS.
     * startTimeTempOneMinute is the lowest timestamp the listener keeps.
     */
    private long nowTimeTemp, startTimeTempOneMinute;
    /**
     * channel
     */
    private GlnkChannel channel;
    /**
     * Start time as a calendar. START_DOWNLOAD_REQUEST may move it back one minute, and
     * SEEK_DOWNLOAD then seeks to that earlier minute.
     */
    private Calendar startCalendar;
    /**
     * Posts SHOW_PROGRESS every second from SEEK_DOWNLOAD until INTERRUPT_DOWNLOAD or onDestroy
     * cancels it.
     */
    private Timer showPorgressTimer;
    private Handler mHandler;
    /**
     * The cache thread and its handler exist from SEEK_DOWNLOAD on. Until INTERRUPT_DOWNLOAD joins
     * the thread, the lists are changed only on it.
     */
    private HandlerThread downloadCachThread;
    private Handler downloadHandler;
    /**
     * Buffered frames, created fresh in SEEK_DOWNLOAD and set back to null once the file is
     * written.
     */
    private ArrayList<VideoAudioData> videoList;
    private ArrayList<VideoAudioData> audioList;
    private AviWriter writer;
    private String gid, password;
    /**
     * Stream description from onAVStreamFormat. STOP_DOWNLOAD_AND_WRITE reads its codec, size,
     * rate and audio fields for the AVI headers.
     */
    private AVStreamDataFormat format;

    /**
     * Turns channel callbacks into messages, so the download steps run on mHandler's looper and
     * frame buffering runs on the cache thread.
     */
    private class DownloadListener extends DataSourceListener2 {
        public DownloadListener() {
            super();
        }

        @Override
        public void onPermision(int i) {

        }

        @Override
        public void onConnected(int i, String s, int i1) {
            super.onConnected(i, s, i1);
        }

        /**
         * A result of 1 continues to the file request; any other value sends START_DOWNLOAD_ERROR.
         */
        @Override
        public void onAuthorized(int i) {
            super.onAuthorized(i);
            if (i == 1)
                mHandler.sendEmptyMessage(START_DOWNLOAD_REQUEST);
            else
                mHandler.sendEmptyMessage(START_DOWNLOAD_ERROR);
        }

        @Override
        public void onAVStreamFormat(byte[] bytes) {
            // A new description replaces the old one each time, so the file header uses the last
            // one received.
            format = new AVStreamDataFormat();
            format.streamFormateFromData(bytes);
        }

        @Override
        public void onRemoteFileResp(int i, int i1, int i2) {
            super.onRemoteFileResp(i, i1, i2);
            // The two checks are independent: a response with i equal to 2 and i1 equal to 0
            // queues both the seek and the no-result stop.
            if (i == 2)
                mHandler.sendEmptyMessage(SEEK_DOWNLOAD);
            if (i1 == 0)//if result that no file so stop
            {
                mHandler.sendEmptyMessage(START_DOWNLOAD_ERROR_NORESULT);
            }
        }

        @Override
        public void onVideoData(byte[] bytes, int i, int timestamp, boolean isKeyFrame) {
            Log.d("DowloadHistory", String.format("timestamp is %d", timestamp));
            //just to last minute
            if (timestamp < startTimeTempOneMinute)
                return;

            // Only accepted frames advance progress. A frame older than startTimeTempOneMinute
            // returned above and leaves nowTimeTemp unchanged.
            nowTimeTemp = timestamp;
            VideoAudioData videoAudioData = new VideoAudioData();
            videoAudioData.data = bytes;
            videoAudioData.timeTemp = timestamp;
            videoAudioData.isKeyFrame = isKeyFrame;

            // The frame goes to the cache thread rather than straight into videoList, so the list
            // is touched only on that thread until the join.
            Message message = downloadHandler.obtainMessage(DOWNLOAD_VIDEO_DATA, videoAudioData);
            downloadHandler.sendMessage(message);
            // INTERRUPT_DOWNLOAD is queued before STOP_DOWNLOAD_AND_WRITE. The channel, progress
            // timer and dialog are torn down before the file is written. The frame that crossed
            // the end is cached before the cache thread ends.
            if (nowTimeTemp > endTimeTemp) {
                mHandler.sendEmptyMessage(INTERRUPT_DOWNLOAD);
                mHandler.sendEmptyMessage(STOP_DOWNLOAD_AND_WRITE);
            }
        }

        @Override
        public void onReConnecting() {
            super.onReConnecting();
            Log.i("DownloadHistory","OnReConnecting");
        }

        @Override
        public void onAudioData(byte[] bytes, int timestamp) {
            //just to last minute
            if (timestamp < startTimeTempOneMinute)
                return;

            // Audio has no end check of its own. It keeps being cached until a video frame crosses
            // the end and the interrupt stops the channel.
            VideoAudioData videoAudioData = new VideoAudioData();
            videoAudioData.data = bytes;
            videoAudioData.timeTemp = timestamp;

            Message message = downloadHandler.obtainMessage(DOWNLOAD_AUDIO_DATA, videoAudioData);
            downloadHandler.sendMessage(message);
        }
    }

    @Override
    protected void initView() {
        startBtn = findViewById(R.id.start_time_click);
        endBtn = findViewById(R.id.end_tiem_click);
        yesBtn = findViewById(R.id.yes_click);
        TextView tip =  (TextView)findViewById(R.id.download_tips);
        // Three tip strings, each on its own tab-indented line.
        String content = String.format("\t%s\n\t%s\n\t%s",getString(R.string.string_backup_download_tip1),
                getString(R.string.string_backup_download_tip2),getString(R.string.string_backup_download_tip3));
        tip.setText(content);
    }

    @Override
    protected void initData() {
        // Listeners and mHandler are set up first, and mHandler binds to the looper of the thread
        // running this method.
        initListener();
        //get default range date
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.MONTH) < Calendar.JUNE)
            types = new boolean[]{true, true, true, true, true, false};
        else
            types = new boolean[]{false, true, true, true, true, false};

        // The pickers allow from 23:59 four months back up to 23:59 today. Seconds and
        // milliseconds keep their current values.
        endRangeDate = Calendar.getInstance();
        endRangeDate.set(Calendar.HOUR_OF_DAY, 23);
        endRangeDate.set(Calendar.MINUTE, 59);
        startRangeDate = Calendar.getInstance();
        startRangeDate.set(Calendar.HOUR_OF_DAY, 23);
        startRangeDate.set(Calendar.MINUTE, 59);
        startRangeDate.add(Calendar.MONTH, -4);

        // Device id and password for the channel, read once here and used on every download start.
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        password = intent.getStringExtra("password");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The channel, timer and cache thread teardown of INTERRUPT_DOWNLOAD. It runs when the
        // activity goes away mid-download.
        if (null != channel) {
            channel.stop();
            channel.release();
            channel = null;
        }
        if (null != showPorgressTimer)
            showPorgressTimer.cancel();
        if (null != downloadCachThread)
            downloadCachThread.quitSafely();
    }

    protected void initListener() {
        startBtn.setOnClickListener(this);
        endBtn.setOnClickListener(this);
        yesBtn.setOnClickListener(this);
        //handler
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case SHOW_START_TIME:
                        startBtn.setText((String) message.obj);
                        break;
                    case SHOW_END_TIME:
                        endBtn.setText((String) message.obj);
                        break;
                    case START_DOWNLOAD:
                        channel.remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_Start, 0, 0, 0);
                        break;
                    case SEEK_DOWNLOAD: {
                        int year = startCalendar.get(Calendar.YEAR);
                        int month = startCalendar.get(Calendar.MONTH) + 1;
                        int date = startCalendar.get(Calendar.DAY_OF_MONTH);
                        int hour = startCalendar.get(Calendar.HOUR_OF_DAY);
                        int minute = startCalendar.get(Calendar.MINUTE);

                        // The date goes in the third argument: year in the top 16 bits, month in
                        // bits 8 to 15 and day in the low 8. The time goes in the fourth: hour in
                        // the top 16 bits and minute in bits 8 to 15. For 09:30 the fourth
                        // argument is (9 << 16) | (30 << 8) = 597504.
                        channel.remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_SeekTo, 0,
                                ((year & 0xFFFF) << 16) |
                                        ((month & 0xFF) << 8) |
                                        (date & 0xFF),
                                ((hour & 0xFFFF) << 16) |
                                        ((minute & 0xFF) << 8));

                        //start progress timer per second
                        showPorgressTimer=new Timer();
                        TimerTask progressshowTask = new TimerTask() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(SHOW_PROGRESS);
                            }
                        };
                        // The first tick comes one second after the seek.
                        showPorgressTimer.schedule(progressshowTask, 1000, 1000);

                        //for ifreme
                        videoList = new ArrayList<>();
                        audioList = new ArrayList<>();
                        //start thread for download
                        downloadCachThread = new HandlerThread("CacheHandler");
                        downloadCachThread.start();

                        downloadHandler = new Handler(downloadCachThread.getLooper()) {
                            @Override
                            public void handleMessage(Message message) {
                                VideoAudioData videoAudioData = (VideoAudioData) message.obj;
                                switch (message.what) {
                                    case DOWNLOAD_AUDIO_DATA:
                                        audioList.add(videoAudioData);
                                        break;
                                    case DOWNLOAD_VIDEO_DATA:
                                        // Frames before the chosen start are buffered only from
                                        // the latest key frame. Each key frame before
                                        // startTimeTemp drops everything collected so far, so the
                                        // written video begins on a key frame. If no key frame
                                        // arrives before the start, startIFrameTemp stays at the
                                        // lower bound, so all accepted audio is written.
                                        if (videoAudioData.timeTemp < startTimeTemp) {
                                            if (videoAudioData.isKeyFrame) {
                                                //to new video list when time temp is less than start timestamp
                                                videoList = new ArrayList<>();
                                                startIFrameTemp = videoAudioData.timeTemp;
                                            }
                                        }
                                        videoList.add(videoAudioData);
                                        break;
                                }
                            }
                        };

                    }
                    break;
                    case START_DOWNLOAD_ERROR:
                        break;
                    case START_DOWNLOAD_REQUEST:
                        // Turns the picked times into millisecond offsets from the start day's
                        // midnight. A start of 10:30 gives startTimeTemp = 37800 s × 1000 =
                        // 37,800,000.
                        startCalendar = Calendar.getInstance();
                        startCalendar.setTime(startDate);
                        startTimeTemp = startCalendar.get(Calendar.HOUR_OF_DAY) * 3600 + startCalendar.get(Calendar.MINUTE) * 60;//封装时间戳的时分秒，单位s
                        startTimeTemp *= 1000;

                        //make the iframe getted to make video playable
                        if (startCalendar.get(Calendar.HOUR_OF_DAY) > 0 && startCalendar.get(Calendar.MINUTE) > 0)
                        {
                            // This runs only when both hour and minute are above zero. 10:30
                            // becomes 10:29, but 10:00 and 00:30 stay as they are, leaving
                            // startTimeTempOneMinute equal to startTimeTemp.
                            startCalendar.add(Calendar.MINUTE, -1);
                        }

                        // 10:29 gives 37,740,000. Key-frame tracking and audio filtering both
                        // start from this value.
                        startTimeTempOneMinute = startCalendar.get(Calendar.HOUR_OF_DAY) * 3600 + startCalendar.get(Calendar.MINUTE) * 60;//封装时间戳的时分秒，单位s
                        startTimeTempOneMinute *= 1000;
                        startIFrameTemp = startTimeTempOneMinute;

                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(endDate);
                        // Two extra seconds pad the end, so an end of 11:00 gives 39,602 s, or
                        // 39,602,000 ms, on the start day.
                        endTimeTemp = endCalendar.get(Calendar.HOUR_OF_DAY) * 3600 + endCalendar.get(Calendar.MINUTE) * 60 + 2;
                        endTimeTemp *= 1000;
                        // An end on a later day counts on from the start day's midnight.
                        TimeZone zone = TimeZone.getDefault();
                        // Local day numbers come from adding the zone offset before dividing by a
                        // day's milliseconds. An end on the next day adds 86,400,000 to
                        // endTimeTemp.
                        long endDay = (endDate.getTime() + zone.getOffset(endDate.getTime())) / DateUtils.DAY_IN_MILLIS;
                        long startDay = (startDate.getTime() + zone.getOffset(startDate.getTime())) / DateUtils.DAY_IN_MILLIS;
                        endTimeTemp += (endDay - startDay) * DateUtils.DAY_IN_MILLIS;
                        int year = startCalendar.get(Calendar.YEAR);
                        int month = startCalendar.get(Calendar.MONTH) + 1;
                        int date = startCalendar.get(Calendar.DAY_OF_MONTH);
                        int hour = startCalendar.get(Calendar.HOUR_OF_DAY);
                        int minute = startCalendar.get(Calendar.MINUTE);
                        Log.d("DownloadHistory", String.format("remote time %d-%02d-%02d %02d:%02d:00 startTimeTemp is %d"
                                , year, month, date, hour, minute, startTimeTempOneMinute));
                        // The file request uses the possibly earlier startCalendar minute. The
                        // device's reply comes back through onRemoteFileResp.
                        channel.remoteFileRequest2(year, month, date, hour, minute, 0);
                        break;
                    case START_DOWNLOAD_ERROR_NORESULT:
                        //no video ,to break downloading thread
                        mHandler.sendEmptyMessage(INTERRUPT_DOWNLOAD);
                        ToastUtils.show(R.string.fileisnull);
                        break;
                    case SHOW_PROGRESS: {
                        // Progress is measured from the one-minute-earlier start. With a start of
                        // 37,740,000, an end of 39,602,000 and a latest frame at 38,671,000, the
                        // rate is 931,000 / 1,862,000 = 0.5, shown as 50. Values before the first
                        // frame or past the end are clamped into 0 to 1.
                        float rate = (float) (nowTimeTemp - startTimeTempOneMinute) / (float) (endTimeTemp - startTimeTempOneMinute);
                        if (rate < 0.0f)
                            rate = 0.0f;
                        if (rate > 1.0f)
                            rate = 1.0f;

                        ProgressDialogUtil.getInstance().setProgress(getString(R.string.string_backup_downloading),rate * 100f);
                    }
                    break;
                    case STOP_DOWNLOAD_AND_WRITE: {
                        // Frames past the end may queue this more than once; the file is written once.
                        if (videoList == null)
                            break;
                        //stop download and write to avi file
                        DialogUtil.instance().showLoadingDialog(DownloadHistory.this, R.string.alarmsave);
                        DialogUtil.instance().showDialog();
                        // Every download writes to the same down.avi path in the app's Document
                        // files directory.
                        String fileSavePostion = getExternalFilesDir("Document").getPath()+"/down.avi";
                        Log.d("DownloadHistory",String.format("write file %s",fileSavePostion));
                        writer = new AviWriter();
                        writer.OpenOutFileByPath(fileSavePostion);

                        //intit video and audio head
                        byte[] videoFormatBuf;
                        // Any codec id other than CODEC_H265 is labelled h264.
                        if(format.videoCodec == CODEC_H265)
                            videoFormatBuf = new byte[]{(byte) 'h', (byte) 'v', (byte) 'c', (byte) '1'};
                        else
                            videoFormatBuf = new byte[]{(byte) 'h', (byte) '2', (byte) '6', (byte) '4'};

                        writer.AviSetVideo(format.videoWidth, format.videoHeight,
                                format.videoFrameRate, videoFormatBuf);

                        //WAVE_FORMAT_G711U
                        int audioFormat = format.audioFormat == WAVE_FORMAT_G711U ? 7 : 6;
                        writer.AviSetAudio(format.audioChannelNumber, format.audioSamplesRate,
                                format.audioBitsPerSample * format.audioSamplesRate,
                                audioFormat, 1000 / format.audioFrameInterval);

                        //write video
                        for (int i = 0; i < videoList.size(); i ++)
                        {
                            VideoAudioData videoAudioData = videoList.get(i);
                            byte[] writeBuf = videoAudioData.data;
                            boolean isKeyFrame = videoAudioData.isKeyFrame;
                            int keyFrameFlag;
                            if (isKeyFrame)
                                keyFrameFlag = 1;
                            else
                                keyFrameFlag = 0;
                            writer.AviWriteVideo(writeBuf,writeBuf.length, keyFrameFlag);
                        }

                        //write audio
                        for (int i = 0; i < audioList.size(); i++)
                        {
                            VideoAudioData videoAudioData = audioList.get(i);
                            byte[] writeBuf = videoAudioData.data;
                            //combine video i frame to audio to start
                            if (videoAudioData.timeTemp >= startIFrameTemp) {
                                writer.AviWriteAudio(writeBuf, writeBuf.length);
                            }
                        }

                        //video close over
                        writer.AviClose();
                        DialogUtil.dismissDialog();
                        //system init
                        videoList = null;
                        audioList = null;
                        break;
                    }
                    case INTERRUPT_DOWNLOAD:
                        //stop download and release
                        if (null != channel)
                        {
                            channel.stop();
                            channel.release();
                            channel = null;
                        }
                        if (null != showPorgressTimer)
                        {
                            showPorgressTimer.cancel();
                            showPorgressTimer = null;
                        }
                        if (null != downloadCachThread)
                        {
                            // The frames already queued are cached before the lists are read here.
                            downloadCachThread.quitSafely();
                            try {
                                // join blocks this looper until the cache thread has ended.
                                downloadCachThread.join();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            downloadCachThread = null;
                        }
                        ProgressDialogUtil.dismissDialog();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Each button press builds a new picker dialog.
        if (i == R.id.start_time_click)
        {
            TimePickerBuilder startBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The button label is updated through mHandler rather than set directly.
                    startDate = date;
                    Message message = mHandler.obtainMessage(SHOW_START_TIME, strFromDate(date));
                    mHandler.sendMessage(message);
                }
            });
            // Opens at the current time inside the four-month range, with the columns given by
            // types.
            startBuilder.setType(types)
                    .setCancelText(getString(R.string.no))
                    .setSubmitText(getString(R.string.yes))
                    .isCyclic(false)
                    .setDate(Calendar.getInstance())
                    .setRangDate(startRangeDate,endRangeDate)
                    .setLabel(getString(R.string.year),getString(R.string.month)
                            ,getString(R.string.day)
                            ,getString(R.string.hour),getString(R.string.minute),"")
                    .isDialog(true)
                    .build().show();

        }
        else if (i == R.id.end_tiem_click)
        {
            TimePickerBuilder endBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    endDate = date;
                    Message message = mHandler.obtainMessage(SHOW_END_TIME, strFromDate(date));
                    mHandler.sendMessage(message);
                }
            });
            endBuilder.setType(types)
                    .setCancelText(getString(R.string.no))
                    .setSubmitText(getString(R.string.yes))
                    .isCyclic(false)
                    .setDate(Calendar.getInstance())
                    .setRangDate(startRangeDate,endRangeDate)
                    .setLabel(getString(R.string.year),getString(R.string.month)
                            ,getString(R.string.day)
                            ,getString(R.string.hour),getString(R.string.minute),"")
                    .isDialog(true)
                    .build().show();

        }
        else if (i == R.id.yes_click)
        {
            if (startDate == null)
            {
                ToastUtils.show(getString(R.string.string_backup_error_no_start_date));
                return;
            }
            if (endDate == null)
            {
                ToastUtils.show(getString(R.string.string_backup_error_no_end_time));
                return;
            }
            // An end equal to the start passes this check.
            if (endDate.before(startDate))
            {
                ToastUtils.show(getString(R.string.string_backup_error_start_bigger_end));
                return;
            }
            // A new channel and listener for each start; authorization comes back through
            // onAuthorized.
            channel = new GlnkChannel(new DownloadListener());
            channel.setMetaData(gid, "admin", password, 0, 2, 2);
            channel.start();
            //show progress, cancel interrupts the download
            ProgressDialogUtil.getInstance().makeProgress(this,getString(R.string.string_backup_get_format)).setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProgressDialogUtil.dismissDialog();
                    mHandler.sendEmptyMessage(INTERRUPT_DOWNLOAD);
                }
            }).show(false);
        }
    }

    private String strFromDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        // kk gives hours 1 to 24, so a pick at midnight shows as 24 on the button.
        simpleDateFormat.applyPattern("yyyy-MM-dd kk:mm");
        return simpleDateFormat.format(date);
    }

}
