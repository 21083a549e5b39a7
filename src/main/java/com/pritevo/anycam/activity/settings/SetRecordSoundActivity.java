/*
 * Lets the user pick the device's alarm sound, record a custom one of up to about five seconds,
 * preview it and send it to the device. On start it asks the device for its alarm_action settings
 * through PreLink and checks the matching sound box. The handler below receives the results of the
 * background tasks and channel callbacks. A recording is kept as 16-bit big-endian PCM, then
 * byte-swapped and wrapped in a WAV header into buffer. A GlnkChannel upload sends that buffer in
 * 1024-byte chunks, each only after the device accepts the previous one. Saving sends the edited
 * settings back as a JSON set request, uploading the recording first when the custom sound is
 * chosen and not yet on the device.
 */
package com.pritevo.anycam.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.AlarmAction.Alarm_Action;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.protocol._TLV_V_UploadPanoAlarmResponse;
import com.pritevo.anycam.protocol._TLV_V_UploadPanoAlarm_Rsp;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the three sound boxes, the upload view and the save button; the
 * mic and preview views get their own listeners in initListener.
 */
public class SetRecordSoundActivity extends AppActivity implements View.OnClickListener {

    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Minimum AudioRecord buffer in bytes for 8 kHz mono 16-bit capture; RecordAudio passes it to
     * AudioRecord and also uses it as its short-array length and per-read count.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    static final String TAG = "SetRecordSoundActivity";

    private final static int CALLBACK_BUFFER_SIZE_MS = 10;
    private final static int BYTES_PER_FRAME = 2;
    /**
     * CHANNELS and BITS_PER_SAMPLE are what getFileData passes to convertPcm2Wav, so they must
     * match the capture format given by channelConfiguration and audioEncoding.
     */
    private final static int CHANNELS = 1;
    private final static int BUFFERS_PER_SECOND = 100;// 1000ms/CALLBACK_BUFFER_SIZE_MS;
    private final static int BITS_PER_SAMPLE = 16;// CHANNELS * BYTES_PER_FRAME * Byte.SIZE;

    private TitleBarView titleBar;
    private ProgressBar progressBar;
    private TextView tvProgress1, tvProgress2, tvProgress, tvPreview;
    private View decibel;
    private ImageView ivDecibel, ivMic, cbSound1, cbSound2, cbSoundDiy;
    /**
     * Fixed paths under the app's files directory: recordingFile holds the raw big-endian PCM that
     * RecordAudio writes and PlayAudio reads, recordingFileTemp the byte-swapped copy, and
     * recordingFile2 the WAV that is loaded into buffer and uploaded.
     */
    private File recordingFile, recordingFile2, recordingFileTemp;
    private boolean isUploadFile = false;//标识是否上传录制声音文件成功了
    private boolean isHaveRecordFile = false;//标识是否有录制声音文件
    private boolean isFunctionInSave = false;//标识方法是否是保存触发的，在上传文件成功后会判断是否保存触发的，如果是，则会执行保存方法
    private GlnkChannel channel;
    private String gid;
    private DeviceInfo dinfo;

    private int framesPerBuffer;
    private int bytesPerBuffer;
    /**
     * The whole WAV file as loaded by getFileData; its length is announced to the device in
     * onAuthorized, and POST_FILE_TO_DEVICE slices it into chunks.
     */
    byte[] buffer;
    /**
     * Little-endian view over buffer whose read position advances with each chunk sent, in step
     * with nowByteSize; getFileData wraps buffer again, which moves the position back to 0.
     */
    private ByteBuffer byteBuffer;
    private boolean isTouching=false;//标识是否在持续点击录音按钮

    //----------------------------------------
    private final static int POST_FILE_TO_DEVICE = 3;//传输文件到设备

    private final static int POST_SUC = 4;
    private final static int POST_FAIL = 5;
    private final static int GETDATASTATES = 7;
    private final static int SAVE = 6;
    private final static int PLAY_SOUND = 0;
    private final static int HIDE_DIALOG = 8;
    private final static int TIMEOUT = 25;
    private final static int GETDATATIME = 2;

    /**
     * Milliseconds that postData waits, through GETDATATIME, before the upload is abandoned.
     */
    private final static int TIMEDELAY = 50000;


    /**
     * One upload request reused for every step: type 1 announces the size, type 2 carries a chunk,
     * type 3 ends the transfer. onIOCtrlByManu reads its type to choose the next step, and stop()
     * sets it to null.
     */
    private _TLV_V_UploadPanoAlarmResponse response;
    /**
     * Recording length in whole seconds once RecordAudio finishes; while recording it briefly
     * holds the start time in seconds.
     */
    private long markTime;
    private ChannelAlive alive;
    /**
     * Set true once an upload has ended by success, failure or timeout, or when the activity is
     * destroyed, so the disconnect that follows stop() raises no error dialog; connectTo sets it
     * false again.
     */
    private boolean isGetResult;
    private final static int RECORDING = 1;//每隔一秒触发一次，持续触发五次

    /**
     * Number of buffer bytes already sent to the device in the current upload.
     */
    private int nowByteSize;
    /**
     * Seconds left in the recording countdown shown in tvProgress.
     */
    private int nowRecord = 5;
    /**
     * Seconds of preview played so far, compared with markTime.
     */
    private int nowPlay = 0;

    /**
     * Runs on the main thread. 20 and 21 come from onDisconnected.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PLAY_SOUND://播放进度提示
                    // Ticks once a second while previewing. Example with markTime 3: the ticks
                    // show 01 and 02 with progress 33 and 66, and the third tick shows 03 at 100
                    // and calls stopPlay, which also ends the PlayAudio loop.
                    if (isPlaying) {
                        nowPlay++;
                        if (nowPlay >= markTime) {
                            nowPlay = (int) markTime;
                            setTextInTime((int) markTime, tvProgress1);
                            //修改progressBar进度
                            setBarProgress();
                            stopPlay();
                        } else {
                            setTextInTime(nowPlay, tvProgress1);
                            //修改progressBar进度
                            setBarProgress();
                            handler.sendEmptyMessageDelayed(PLAY_SOUND, 1000);
                        }
                    }
                    break;
                case RECORDING://录制进度提示
                    // Counts down 4, 3, 2, 1, 0 at one-second steps from the 5 set in startRecord;
                    // at 0 it calls stopRecord, which ends the RecordAudio loop, so one press
                    // records at most about five seconds.
                    if (isRecording) {
                        nowRecord--;
                        if (nowRecord <= 0) {
                            tvProgress.setText(nowRecord + "");
                            nowRecord = 5;
                            stopRecord();

                        } else {
                            tvProgress.setText(nowRecord + "");
                            handler.sendEmptyMessageDelayed(RECORDING, 1000);
                        }
                    }
                    break;
                case GETDATATIME://定时器，刚开始链接报警状态超时

                    // Fires TIMEDELAY after postData unless a device reply removed it first.
                    // Setting nowByteSize to 0 and calling getFileData puts the data back at its
                    // start, so a later upload resends the whole file.
                    isGetResult = true;
                    nowByteSize = 0;
                    getFileData();
                    alive.setAliveFalg(false);
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    stop();
                    ToastUtils.show(getString(R.string.operatetimeout));
                    break;
                case POST_SUC://上传文件成功
                    // The device accepted the end marker. As on the failure paths, the data is
                    // rewound and isGetResult is set before stop(), so the disconnect that follows
                    // is ignored.
                    isUploadFile = true;
                    nowByteSize = 0;
                    getFileData();
                    isGetResult = true;
                    alive.setAliveFalg(false);
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    stop();
                    ToastUtils.show(getString(R.string.actionsuc));
                    // When save() started this upload, the settings are sent now that the
                    // recording is on the device.
                    if (isFunctionInSave) {
                        sendSaveCode();
                    }
                    break;
                case GETDATASTATES://本地接受到SetOrGet 后返回的alarmAction记录
                    // Stores the settings parsed in the PreLink callback, so alarmAction is
                    // assigned on the main thread.
                    alarmAction = (Alarm_Action) msg.obj;
                    initSelectView();
                    break;
                case POST_FILE_TO_DEVICE://上传文件到设备里个
                    // Removing GETDATATIME here means the 50-second timer only covers the wait for
                    // the device's first reply.
                    handler.removeMessages(GETDATATIME);

                    // Picks the next step from the bytes left. Example with a 2604-byte WAV: two
                    // chunks of 1024, then 556 bytes as type 2; once nowByteSize equals 2604, a
                    // type 3 with length 0 marks the end. Exactly 1024 bytes left takes the last
                    // branch as a full chunk.
                    if (buffer.length == nowByteSize) {
                        response.len = 0;
                        response.type = 3;
                    } else if ((buffer.length - nowByteSize) < 1024) {
                        response.type = 2;
                        response.len = buffer.length - nowByteSize;
                        byte[] buf = new byte[response.len];
                        byteBuffer.get(buf, 0, response.len);
                        response.dateBuffer = ByteBuffer.wrap(buf);
                        nowByteSize = buffer.length;
                    } else {
                        response.type = 2;
                        response.len = 1024;
                        byte[] buf = new byte[response.len];
                        byteBuffer.get(buf, 0, response.len);
                        response.dateBuffer = ByteBuffer.wrap(buf);
                        nowByteSize = nowByteSize + 1024;
                    }
                    // serialize builds the request from the current type, len and chunk; the
                    // device's reply leads to the next step through onIOCtrlByManu.
                    channel.sendManuData(response.serialize());
                    break;
                case SAVE://保存并退出
                    // Reached when the device answers a save request (isSave set); the screen then
                    // closes.
                    DialogUtil.dismissDialog();
                    ToastUtils.show(R.string.config_sucess);
                    finish();
                    break;
                case TIMEOUT:
                    // Posted 180 seconds after connectto when no settings reply came, or at once
                    // when the reply was not valid JSON.
                    DialogUtil.dismissDialog();
                    ToastUtils.show( R.string.time_out);
                    finish();
                    break;
                case HIDE_DIALOG:
                    DialogUtil.dismissDialog();
                    break;
                case 21:
                    // Any disconnect code other than -20 or 2 during an upload shows status_zero;
                    // the dialog cannot be cancelled, so its button is the only way out, and it
                    // finishes the activity.
                    handler.removeMessages(GETDATATIME);
                    alive.setAliveFalg(false);
                    DialogUtil.dismissDialog();

                    DialogAllCueUtils cue = new DialogAllCueUtils(SetRecordSoundActivity.this, getString(R.string.status_zero),
                            new DialogAllCueUtils.onSureListener() {
                                @Override
                                public void showDialogSure(Dialog mDialog) {
                                    finish();
                                    mDialog.dismiss();
                                }
                            });
                    cue.setContentTextCenter();
                    cue.setCancelable(false);
                    cue.setCanceledOnTouchOutside(false);
                    cue.showDialog();
                    break;

                case 20:
                    // Disconnect code -20 or 2 arrives here and is reported as a wrong user name
                    // or password, with the same non-cancelable dialog.
                    handler.removeMessages(GETDATATIME);
                    alive.setAliveFalg(false);
                    DialogUtil.dismissDialog();
                    DialogAllCueUtils dlg = new DialogAllCueUtils(SetRecordSoundActivity.this, getString(R.string.user_pswd_wrong),
                            new DialogAllCueUtils.onSureListener() {
                                @Override
                                public void showDialogSure(Dialog mDialog) {
                                    finish();
                                    mDialog.dismiss();
                                }
                            });
                    dlg.setContentTextCenter();
                    dlg.setCancelable(false);
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.showDialog();
                    break;
                case POST_FAIL://上传文件失败
                    // The device rejected a step or its token did not match; the upload is
                    // abandoned and the data rewound for a retry.
                    isGetResult = true;
                    nowByteSize = 0;
                    getFileData();
                    alive.setAliveFalg(false);
                    handler.removeMessages(GETDATATIME);
                    DialogUtil.dismissDialog();
                    stop();
                    ToastUtils.show(getString(R.string.actionfail));
                    break;
            }
            return false;
        }
    });

    private void initSelectView() {
        // Values 1, 2 and 10 check cbSound1, cbSound2 and cbSoundDiy; any other value checks none.
        switch (alarmAction.getAlarmAudioType()) {
            case 1:
                cbSound1.setImageResource(R.drawable.checkbox_pressed);
                break;
            case 2:
                cbSound2.setImageResource(R.drawable.checkbox_pressed);
                break;
            case 10:
                cbSoundDiy.setImageResource(R.drawable.checkbox_pressed);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_record_sound;
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void initData() {
        // Deletes the files of any earlier session first, so preview and upload only use audio
        // recorded on this screen.
        clearAudioFile();
        Intent i = getIntent();
        gid = i.getStringExtra("gid");//读取传入的设备ID
        //读取传入的设备参数
        DeviceInfo deviceInfo = i.getParcelableExtra("device");
        // Without a device extra, dinfo is looked up in Constants.listServer by matching gid to
        // getDevno(). If the list is null, the method returns before listeners are attached or
        // settings requested, and if nothing matches, dinfo stays null.
        if (deviceInfo == null) {
            if (Constants.listServer == null) {
                return;
            }
            for (int position = 0; position < Constants.listServer.size(); position++) {
                String did = Constants.listServer.get(position).getDevno();
                if (gid.equals(did)) {
                    dinfo = Constants.listServer.get(position);
                    break;
                }
            }
        } else {
            dinfo = deviceInfo;
        }
        initListener();
        connectto();
    }

    private void clearAudioFile() {
        // All three audio files share one folder, which is created when it is missing.
        String parentPath = GlnkApplication.getApp().getFilesDir() + "/jaldezo/file/";
        File parentfilePath = new File(parentPath);
        if (!parentfilePath.exists()) {
            parentfilePath.mkdirs();
        }
        recordingFile = new File(parentPath + "/alert.pcm");
        recordingFile2 = new File(parentPath + "/alert.wav");
        recordingFileTemp = new File(parentPath + "/alert.temp");
        if (recordingFile.exists()) {
            recordingFile.delete();//删除上次录制的声音文件
        }
        if (recordingFile2.exists()) {
            recordingFile2.delete();//删除上次录制的声音文件
        }
        if (recordingFileTemp.exists()) {
            recordingFileTemp.delete();//删除上次录制的声音文件
        }
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.settings);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_sound);
        tvProgress1 = (TextView) findViewById(R.id.tv_progress1);
        tvProgress2 = (TextView) findViewById(R.id.tv_progress2);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvPreview = (TextView) findViewById(R.id.tv_preview);
        decibel = findViewById(R.id.rl_decibel);
        ivDecibel = (ImageView) findViewById(R.id.iv_decibel);
        ivMic = (ImageView) findViewById(R.id.iv_mic);
        cbSound1 = (ImageView) findViewById(R.id.cb_sound1);
        cbSound2 = (ImageView) findViewById(R.id.cb_sound2);
        cbSoundDiy = (ImageView) findViewById(R.id.cb_sound_diy);
        // One ChannelAlive serves every upload; each onAuthorized gives it the new channel and
        // restarts its keepalive loop.
        alive=new ChannelAlive();
    }

    private void clearAllImg() {
        cbSound1.setImageResource(R.drawable.checkbox_normal);
        cbSound2.setImageResource(R.drawable.checkbox_normal);
        cbSoundDiy.setImageResource(R.drawable.checkbox_normal);
    }

    private void postData() {//上传数据
        // Nothing is sent until a recording has been converted into buffer. The old channel is
        // stopped before a new one connects, and the timer starts before connecting, so it also
        // covers connecting and authorizing.
        if (buffer == null || buffer.length == 0) {
            return;
        }
        //显示弹出框
        DialogUtil.instance().showLoadingDialog(this, getString(R.string.loading1));

        handler.sendEmptyMessageDelayed(GETDATATIME, TIMEDELAY);
        stop();
        connectTo(gid, dinfo.getDevuser(), dinfo.getDevpwd());
    }

    /**
     * Reads raw PCM from pcmFile and writes a WAV to wavFile: a 44-byte header followed by the
     * unchanged samples. audiofromate is bits per sample, so at 8000 Hz, mono and 16 bits the byte
     * rate is 8000 * 1 * 16 / 8 = 16000.
     */
    public static void convertPcm2Wav(File pcmFile, File wavFile,
                                      int samplerate, int channelconfiguration, int audiofromate) {

        byte[] data = new byte[1024];
        /**
         * 采样率*通道数*采样精度
         */
        long byterate = (samplerate * channelconfiguration * audiofromate);// 16bit=2Byte
        byterate = byterate / 8;

        FileInputStream fin = null;
        FileOutputStream fout = null;

        try {
            fin = new FileInputStream(pcmFile);
            fout = new FileOutputStream(wavFile);
            long audioLength = fin.getChannel().size();//获取pcm文件大小
            // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
            // plus the samples, so 2560 PCM bytes give 2596.
            long dataLength = audioLength + 36;
            //添加wav文件头
            writeWaveFileHeader(fout, audioLength, dataLength, samplerate, channelconfiguration,
                    byterate);
            int read;
            while ((read = fin.read(data)) > 0) {
                fout.write(data, 0, read);
            }

        } catch (Exception e) {
            // Errors are only logged; the WAV may then be missing or short, and File2byte later
            // returns whatever is there, or null when the file is missing.
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Writes the 44-byte PCM WAV header, storing every multi-byte number little-endian, low byte
     * first, by masking and shifting. Block align and bits per sample are fixed for 16-bit
     * samples, so with one channel block align is 2; only the byte rate depends on the caller's
     * bit depth.
     */
    private static void writeWaveFileHeader(FileOutputStream fout, long totalaudoilen,
                                            long totaldatalen, int sampleratebit, int channelcount, long byterate)
            throws IOException {

        byte[] header = new byte[44];

        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';

        // Example: totaldatalen 2596 (0x0A24) is stored as 0x24, 0x0A, 0, 0.
        header[4] = (byte) (totaldatalen & 0xff);// 数据大小
        header[5] = (byte) ((totaldatalen >> 8) & 0xff);
        header[6] = (byte) ((totaldatalen >> 16) & 0xff);
        header[7] = (byte) ((totaldatalen >> 24) & 0xff);

        header[8] = 'W';// WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';

        header[12] = 'f';// 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';

        header[16] = 16;// 4 bytes: size of 'fmt ' chunk，没有附加信息固定大小为16
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;

        header[20] = 1;// format = 1，编码格式，也叫codecid，表示 pcm 编码
        header[21] = 0;
        header[22] = (byte) channelcount;// 通道数，单声道为1，双声道为 2
        header[23] = 0;


        header[24] = (byte) (sampleratebit & 0xff);//采样率，单位为 Hz， eg. 44100
        header[25] = (byte) ((sampleratebit >> 8) & 0xff);
        header[26] = (byte) ((sampleratebit >> 16) & 0xff);
        header[27] = (byte) ((sampleratebit >> 24) & 0xff);


        header[28] = (byte) (byterate & 0xff);//思路：采样率*通道数*采样精度，采样精度-byte
        header[29] = (byte) ((byterate >> 8) & 0xff);
        header[30] = (byte) ((byterate >> 16) & 0xff);
        header[31] = (byte) ((byterate >> 24) & 0xff);

        header[32] = (byte) (channelcount * 16 / 8); // block align，每个采样点的字节数
        header[33] = 0;

        header[34] = 16;//  bits per sample, sample的采样精度，每个采样点的bit数
        header[35] = 0;

        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (totalaudoilen & 0xff);//音频数据大小
        header[41] = (byte) ((totalaudoilen >> 8) & 0xff);
        header[42] = (byte) ((totalaudoilen >> 16) & 0xff);
        header[43] = (byte) ((totalaudoilen >> 24) & 0xff);


        fout.write(header, 0, 44);
    }

    /**
     * 文件转换成byte[]
     */
    public static byte[] File2byte(File file) {
        // Stays null when the file is missing or reading fails, so callers must check for null, as
        // getFileData does.
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(file);//文件输入流
            ByteArrayOutputStream bos = new ByteArrayOutputStream();//输出流缓冲区
            byte[] b = new byte[1024];//缓冲区长度
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Rebuilds buffer from the latest recording: byte-swap to little-endian, add the WAV header,
     * load the WAV. If the swap throws, the error is only logged and any WAV left from before is
     * loaded. It runs on the RecordAudio thread after each recording and on the main thread after
     * each upload to rewind byteBuffer.
     */
    private void getFileData() {

        try {
            bigToLittle(recordingFile, recordingFileTemp);
            convertPcm2Wav(recordingFileTemp, recordingFile2, SAMPLE_RATE_IN_HZ, CHANNELS, BITS_PER_SAMPLE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        buffer = File2byte(recordingFile2);
        // On a missing or empty WAV, byteBuffer keeps its previous value.
        if (buffer == null || buffer.length == 0) {
            return;
        }

        byteBuffer = ByteBuffer.wrap(buffer);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Swaps the two bytes of every 16-bit sample. The file is read into memory, using available()
     * as its size. Each pair is read through a little-endian ShortBuffer and written with
     * DataOutputStream.writeShort, which writes the high byte first, so the pair is reversed:
     * bytes 0x12 0x34 read as 0x3412 and are written as 0x34 0x12. A trailing odd byte is dropped
     * by length / 2.
     */
    public static void bigToLittle(File in, File out) throws IOException {  //将bigendian的pcm数据转成littleandian
        // the input raw audio file is big-endian

        InputStream input = new FileInputStream(in);
        int length = input.available();
        byte[] data = new byte[length];
        int nLeft = length;
        while (nLeft > 0) {
            // read may return fewer bytes than asked, so the loop fills the rest; -1 stops early
            // and leaves the remaining bytes zero.
            long nData = input.read(data, length - nLeft, nLeft);
            if (nData == -1)
                break;
            nLeft -= nData;
        }
        input.close();

        ByteBuffer bb = ByteBuffer.wrap(data, 0, length);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        //讲大端pcm数据转换为小端
        ShortBuffer sb = bb.asShortBuffer();
        short[] littleB = new short[length / 2];
        sb.get(littleB, 0, length / 2);

        FileOutputStream fileOutputStream = new FileOutputStream(out);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        DataOutputStream dataOutputStream = new DataOutputStream(bufferedOutputStream);

        for (int i = 0; i < length / 2; i++) {
            dataOutputStream.writeShort(littleB[i]);
        }
        dataOutputStream.close();
        ULog.d("gg", "bigtolittle: =" + littleB.length);
    }

    /**
     * Each upload gets a new channel whose listener callbacks drive the rest of the transfer;
     * clearing isGetResult makes disconnects from now on reach the user.
     */
    private void connectTo(final String gid, String user, String pwd) {
        isGetResult = false;
        channel = new GlnkChannel(new MyDataSourcListener());
        channel.setMetaData(gid, user,pwd
                , 0, 3, 0);
        channel.start();
    }

    /**
     * Ends the keepalive loop, drops the upload request and releases the channel; with no channel,
     * only the flag and the request are reset.
     */
    private void stop() {
        alive.setAliveFalg(false);
        response = null;
        if (null != channel) {
            channel.stop();
            channel.release();
            channel = null;
        }
    }

    protected void initListener() {

        // Returning true for every event keeps this view receiving the rest of the gesture, so
        // ACTION_UP arrives after ACTION_DOWN.
        ivMic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //按住事件发生后执行代码的区域
                    case MotionEvent.ACTION_DOWN:
                        // isTouching drops a second ACTION_DOWN that comes before the matching
                        // ACTION_UP, and isRecording keeps a new recording from starting while one
                        // is still marked active.
                        if (isTouching){
                            return true;
                        }
                        isTouching=true;
                        if (!isRecording){
                            startRecord();
                        }
                        break;
                    //松开事件发生后执行代码的区域
                    case MotionEvent.ACTION_UP:
                        isTouching=false;
                        if (isRecording) {
                            // Releasing before the five-second countdown ends stops the recording
                            // early.
                            stopRecord();
                        }
                        break;
                    default:
                        break;

                }
                return true;
            }

        });
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    stopPlay();
                } else {
                    startPlay();
                }
            }
        });
        cbSound1.setOnClickListener(this);
        cbSound2.setOnClickListener(this);
        cbSoundDiy.setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_next) {//保存
            save();
        } else if (id == R.id.cb_sound1) {
            clearAllImg();
            // alarmAction is null until the device settings arrive; the exception is then caught,
            // so the box still changes on screen but the choice is not stored.
            try {
                alarmAction.setAlarmAudioType(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cbSound1.setImageResource(R.drawable.checkbox_pressed);
        } else if (id == R.id.cb_sound2) {
            clearAllImg();
            try {
                alarmAction.setAlarmAudioType(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cbSound2.setImageResource(R.drawable.checkbox_pressed);
        } else if (id == R.id.cb_sound_diy) {
            clearAllImg();
            try {
                alarmAction.setAlarmAudioType(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cbSoundDiy.setImageResource(R.drawable.checkbox_pressed);
        } else if (id == R.id.tv_upload) {
            postData();
        }
    }

    /**
     * Read by PlayAudio's loop on its worker thread; clearing it ends playback.
     */
    private boolean isPlaying;

    private void startPlay() {
        // markTime is 0 before any recording has finished, and it can be 0 for a recording under a
        // second, so nothing plays then.
        if (markTime <= 0) {
            return;
        }
        nowPlay = 0;
        isPlaying = true;
        setTextInTime(0, tvProgress1);
        //修改progressBar进度
        setBarProgress();
        tvPreview.setText(R.string.stop_);
        // The first progress tick comes one second after playback starts.
        handler.sendEmptyMessageDelayed(PLAY_SOUND, 1000);
        new PlayAudio().execute();
    }

    private void stopPlay() {
        isPlaying = false;
        tvPreview.setText(R.string.preview);
        handler.removeMessages(PLAY_SOUND);
    }


    /**
     * Set on the main thread and polled by RecordAudio's loop; clearing it ends capture.
     */
    private boolean isRecording;

    private void startRecord() {
        nowRecord = 5;
        tvProgress.setText(nowRecord + "");
        decibel.setVisibility(View.VISIBLE);
        isRecording = true;
        ivMic.setImageResource(R.drawable.sound_touch);
        handler.sendEmptyMessageDelayed(RECORDING, 1000);
        new RecordAudio().execute();
        // Cleared until stopRecord runs, so save() refuses the custom sound while a recording is
        // in progress.
        isHaveRecordFile = false;
    }

    @Override
    protected void onDestroy() {
        // Clearing the flags ends the playback, recording and keepalive loops at their next check,
        // and setting isGetResult keeps a disconnect after the channel stops from posting error
        // dialogs.
        super.onDestroy();
        isPlaying = false;
        isRecording = false;
        if (alive!=null){
            alive.aliveFlag = false;
        }
        isGetResult = true;
        handler.removeMessages(POST_FILE_TO_DEVICE);
        if (null != channel) {
            channel.stop();
            channel.release();
            channel = null;
        }

    }

    private void stopRecord() {
        isRecording = false;
        decibel.setVisibility(View.GONE);
        ivMic.setImageResource(R.drawable.sound_untouch);
        handler.removeMessages(RECORDING);
        // Marks a recording as present for save(); the file itself is finished and converted
        // afterwards on the RecordAudio thread.
        isHaveRecordFile = true;
    }


    /**
     * 设置progressBar进度
     */
    private void setBarProgress() {
        // Example: nowPlay 1 of markTime 3 gives 33; markTime is above 0 here because startPlay
        // returns when it is 0.
        if (isDestroyed()) return;
        progressBar.setProgress((int) ((double) nowPlay / markTime * 100));
    }

    /**
     * 设置文字时间
     */
    private void setTextInTime(int length, TextView textView) {
        if (isDestroyed()) return;
        // Pads to two digits: 7 shows 07, 12 shows 12.
        if (length < 10) {
            textView.setText("0" + length);
        } else {
            textView.setText(length + "");
        }
    }

    private class PlayAudio extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            // Plays recordingFile directly: DataInputStream.readShort reads the high byte first,
            // the same order RecordAudio wrote, so the samples come back as recorded.
            if (!isPlaying) return null;
            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_OUT_MONO, audioEncoding);
            // bufferSize is in bytes, so a quarter of it in shorts fills half the AudioTrack
            // buffer per write.
            short[] buffer = new short[bufferSize / 4];
            try {
                DataInputStream dis = new DataInputStream(new BufferedInputStream(
                        new FileInputStream(recordingFile)));
                AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_OUT_MONO, audioEncoding,
                        bufferSize, AudioTrack.MODE_STREAM);
                audioTrack.play();
                // Stops at the end of the file, or after the current block once stopPlay clears
                // isPlaying.
                while (isPlaying && dis.available() > 0) {
                    int i = 0;
                    while (dis.available() > 0 && i < buffer.length) {
                        buffer[i] = dis.readShort();
                        i++;
                    }
                    audioTrack.write(buffer, 0, i);
                }
                audioTrack.stop();
                audioTrack.release();
                dis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;

        }
    }

    private class RecordAudio extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // If the button was released before this task started, nothing is recorded.
            if (!isRecording) return null;
            try {
                DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(
                        new FileOutputStream(recordingFile)));
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        SAMPLE_RATE_IN_HZ, channelConfiguration, audioEncoding, BUFFER_SIZE);
                short[] buffer = new short[BUFFER_SIZE];
                audioRecord.startRecording();
                // Start time in whole seconds; the subtraction below turns markTime into the
                // length, so a start at 1000 and an end at 1003 give 3.
                markTime = System.currentTimeMillis() / 1000;
                while (isRecording) {
                    int bufferReadResult = audioRecord.read(buffer, 0, BUFFER_SIZE);
                    long v = 0;
                    for (int i = 0; i < bufferReadResult; i++) {
                        dos.writeShort(buffer[i]);
                        // Each product of two shorts fits in an int, and the sum is kept in a
                        // long.
                        v += buffer[i] * buffer[i];
                    }
                    // Loudness as ten times log10 of the mean square. Example: samples all ±100
                    // give a mean square of 10000, log10 of 4 and a value of 40, which
                    // onProgressUpdate shows as sound0.
                    int value = (int) (Math.log10(v / (double) bufferReadResult) * 10);
                    publishProgress(value);
                    Log.i("AudioRecord", "音量：" + value);
                }

                markTime = System.currentTimeMillis() / 1000 - markTime;
                audioRecord.stop();
                audioRecord.release();
                dos.close();
                // Converts the new recording into buffer here, off the main thread, before
                // onPostExecute shows its length.
                getFileData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (decibel.getVisibility() == View.VISIBLE) {
                int decibelint = progress[0];
                ULog.i(TAG, "decibelint=" + decibelint);
                // Levels 0 to 40 show sound0, 41 to 60 sound1, and anything else, negatives
                // included, sound2.
                if (decibelint >= 0 && decibelint <= 40) {
                    ivDecibel.setImageResource(R.drawable.sound0);

                } else if (decibelint > 40 && decibelint <= 60) {
                    ivDecibel.setImageResource(R.drawable.sound1);

                } else {
                    ivDecibel.setImageResource(R.drawable.sound2);
                }
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            // Shows the recorded length in seconds as the preview total.
            setTextInTime((int) markTime, tvProgress2);
        }
    }

    class MyDataSourcListener extends DataSourceListener2 {
        @Override
        public void onDisconnected(int i) {

            // Only disconnects while an upload is still pending reach the user: codes -20 and 2
            // become message 20, all others 21.
            if (!isGetResult){
                if (i== -20||i==2) {
                    handler.sendEmptyMessage(20);
                } else {
                    handler.sendEmptyMessage(21);
                }
            }
        }

        @Override
        public void onPermision(int i) {

        }

        @Override
        public void onAuthorized(int i) {
            super.onAuthorized(i);
            // Keepalives run for the length of the upload. The first request, type 1 with length
            // 0, tells the device the full WAV size; buffer is non-null here because postData
            // checked it before connecting.
            alive.setChannels(channel);
            alive.setAliveFalg(true);
            alive.keepAlive();
            response =new _TLV_V_UploadPanoAlarmResponse();
            response.type =1;
            response.len =0;
            response.size =buffer.length;
            channel.sendManuData(response.serialize());
        }

        public void onRecvDevRecVersion(int i, int i1) {

        }

        @Override
        public void onIOCtrlByManu(byte[] bytes) {
            super.onIOCtrlByManu(bytes);

            // A reply counts only if its token string contains the request's token and resuslt is
            // 1; after the end marker it means success, otherwise the handler sends the next
            // chunk.
            _TLV_V_UploadPanoAlarm_Rsp rsp = new _TLV_V_UploadPanoAlarm_Rsp();
            rsp.deserialize(bytes);
            if (rsp.szToken_string.contains(response.szToken_string)&& rsp.resuslt ==1) {
                if (response.type == 3) {
                    handler.sendEmptyMessage(POST_SUC);
                } else {
                    handler.sendEmptyMessage(POST_FILE_TO_DEVICE);
                }
            } else {

                handler.sendEmptyMessage(POST_FAIL);

            }
        }
    }

    class ChannelAlive{
        private boolean aliveFlag;
        private GlnkChannel channels;
        /**
         * Incremented by each keepAlive call; a loop that sees a newer value exits without
         * sending, so after a restart only the newest loop sends.
         */
        private volatile int generation;



        public boolean isAliveFalg() {
            return aliveFlag;
        }

        public void setAliveFalg(boolean aliveFlag) {
            this.aliveFlag = aliveFlag;
        }

        public GlnkChannel getChannels() {
            return channels;
        }

        public void setChannels(GlnkChannel channels) {
            this.channels = channels;
        }
        /**
         * Sends keepliveReq every 5 seconds on a pool thread until the flag is cleared, channels
         * is null, a newer loop is started or a call throws. The flag is checked only after each
         * sleep.
         */
        public void keepAlive() {
            final int current = ++generation;
            MyThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    while (aliveFlag) {
                        try {
                            Thread.sleep(5000L);
                            if (channels != null && current == generation) {
                                channels.keepliveReq();
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            // Any exception, including an interrupted sleep, clears the shared
                            // flag and ends the loop.
                            aliveFlag = false;
                        }
                    }
                }
            });

        }
    }

    /**
     * Device settings from the get reply; null until it arrives, and in that case save() just
     * closes the screen.
     */
    private Alarm_Action alarmAction;
    /**
     * Set by save() so the next PreLink reply is taken as the save acknowledgement rather than as
     * settings.
     */
    private boolean isSave = false;

    private void connectto() {
        // Shows a loading dialog and posts TIMEOUT after 180 seconds, which any PreLink reply
        // cancels.
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog(true);
        handler.sendEmptyMessageDelayed(TIMEOUT, 180000);
        // Registered before the request is sent; the same callback later also handles the save
        // reply, told apart by isSave.
        PreLink.getInstance().SetCallBack(new PreLink.CallBack() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                handler.sendEmptyMessage(HIDE_DIALOG);
                handler.removeMessages(TIMEOUT);
                if (isSave) {
                    handler.sendEmptyMessage(SAVE);
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    // Only alarm_action.get is read; a reply without alarm_action leaves the
                    // settings unset and the dialog hidden.
                    jsonObject = new JSONObject(new String(data));
                    JSONObject jsonAlarmAction = jsonObject.optJSONObject("alarm_action");
                    if (null != jsonAlarmAction) {
                        Gson getGson = new GsonBuilder().serializeNulls().create();
                        String getStrJson = jsonAlarmAction.optJSONObject("get").toString();
                        Alarm_Action action = getGson.fromJson(getStrJson, Alarm_Action.class);
                        // The IsEmpty flags record which enable keys the device sent, so
                        // sendSaveCode can leave out the ones it did not report; the test is a
                        // plain substring search on the get JSON.
                        if (getStrJson.contains("PirEnable")) {
                            action.setPirEnableIsEmpty(false);
                        } else {
                            action.setPirEnableIsEmpty(true);
                        }
                        if (getStrJson.contains("MotionEnable")) {
                            action.setMotionEnableIsEmpty(false);
                        } else {
                            action.setMotionEnableIsEmpty(true);
                        }
                        if (getStrJson.contains("FigureFilterEnable")) {
                            action.setFigureFilterEnableIsEmpty(false);
                        } else {
                            action.setFigureFilterEnableIsEmpty(true);
                        }

                        Message message = new Message();
                        message.what = GETDATASTATES;
                        message.obj = action;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Invalid JSON clears the settings and closes the screen through TIMEOUT.
                    alarmAction = null;
                    handler.sendEmptyMessage(TIMEOUT);
                }
            }
        });
        PreLink.getInstance().SendManu(
                "{\"alarm_action\":{\"get\":[\"WarningLamp\"]}}".getBytes());
    }

    private void save() {
        isSave = true;
        if (null == alarmAction) {
            finish();
            return;
        }
        // Sound type 10 needs a recording. If the recording is already on the device, the settings
        // go out at once; otherwise the upload runs first and POST_SUC sends them. Without a
        // finished recording, only a toast is shown.
        if (alarmAction.getAlarmAudioType()==10){
            if (isHaveRecordFile){
                if (isUploadFile){
                    sendSaveCode();
                }else {
                    isFunctionInSave=true;
                    postData();
                }
            }else {
                ToastUtils.show(R.string.string_no_record_audio_file);
            }

        }else {
            sendSaveCode();
        }

    }

    private void sendSaveCode() {
        // Builds an alarm_action object whose set member holds alarmAction serialized with nulls
        // kept, minus the three IsEmpty flags and any enable key the device did not report.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonAlarmAction = new JSONObject();
            Gson gson = new GsonBuilder().serializeNulls().create();
            String setStrJson = gson.toJson(alarmAction,
                    Alarm_Action.class);
            JSONObject jsonObjectAction = new JSONObject(setStrJson);
            jsonObjectAction.remove("PirEnableIsEmpty");
            jsonObjectAction.remove("MotionEnableIsEmpty");
            jsonObjectAction.remove("FigureFilterEnableIsEmpty");
            if (alarmAction.isPirEnableIsEmpty()) {
                jsonObjectAction.remove("PirEnable");
            }
            if (alarmAction.isMotionEnableIsEmpty()) {
                jsonObjectAction.remove("MotionEnable");
            }
            if (alarmAction.isFigureFilterEnableIsEmpty()) {
                jsonObjectAction.remove("FigureFilterEnable");
            }
            jsonAlarmAction.put("set", jsonObjectAction);
            jsonObject.put("alarm_action", jsonAlarmAction);
            // Every backslash is removed from the JSON text, string values equal to null become
            // JSON null, and a NUL character is appended before sending.
            String alarmActionJson = jsonObject.toString().replaceAll("\\\\", "").replaceAll("\"null\"", "null");
            alarmActionJson += "\0";
            PreLink.getInstance().SendManu(alarmActionJson.getBytes());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog stays until the device answers; the PreLink callback then hides it
        // and, with isSave set, closes the screen.
        DialogUtil.instance().showLoadingDialog(this, getString(R.string.loading1));
    }
}
