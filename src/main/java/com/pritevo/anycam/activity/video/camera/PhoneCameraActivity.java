/*
 * Shows a Camera2 preview and runs a background loop that writes batches of byte arrays from
 * outputCodecList to frame.avc through FileWriter. onCreate starts the camera first, then the file
 * and the output loop, and then resets the ring indexes. MyHandler restarts the loop on
 * CHANNEL_CONNECTED, and a Timer can send keep-alive requests on channel every 5 s. onDestroy
 * stops the loop, sends an end header, releases the channel, cancels the timer and closes the
 * file. insertOutput and readOutput move bytes through outputBuffer as a ring.
 */
package com.pritevo.anycam.activity.video.camera;

import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.os.Message;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.utils.Log;

import glnk.client.GlnkChannel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class PhoneCameraActivity extends AppCompatActivity implements Camera2Listener {

    private static final int PROCESS_INTERVAL = 6;
    private static final String TAG = "PhoneCameraActivity";
    private Camera2Helper camera2Helper;
    private Surface codecSurface;
    private TextureView surfaceView;
    private String testGid = "YOUR_DEVICE_GID";
    private String testPassword = "YOUR_DEVICE_PASSWORD";
    private int currentIndex = 0;
    private GlnkChannel channel;
    private InfiniteLooper inputThread;
    private LinkedBlockingQueue inputCodecList = new LinkedBlockingQueue();
    private InfiniteLooper outputThread;
    /**
     * Holds byte arrays; the output loop removes them with poll in first-in, first-out order.
     */
    private LinkedBlockingQueue outputCodecList = new LinkedBlockingQueue();
    private LinkedBlockingQueue inputIndexList = new LinkedBlockingQueue();
    private long nanoTime = System.nanoTime();
    private static final String CAMERA_ID = "1";
    /**
     * Cancelled in onDestroy; a cancelled Timer cannot schedule again, so startKeepAlive must not
     * follow stopKeepAlive.
     */
    private Timer timer = new Timer();
    private byte index = 0;
    private ExecutorService imageProcessExecutor;
    /**
     * Ring storage: headIndex is the next byte to read and endIndex the next to write, both kept
     * below 100000; equal indexes mean empty.
     */
    private byte[] outputBuffer;
    private int headIndex;
    private int endIndex;
    /**
     * Running totals of bytes put into and taken out of the ring, used for logging.
     */
    private int inputedCount = 0;
    private int outputedCount = 0;
    private MyHandler myHandler;
    private Range[] ranges = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_camera);
        surfaceView = findViewById(R.id.phone_camera);
        myHandler = new MyHandler(this);
        // Camera first; initChannel then opens the output file and starts the write loop.
        initCamera();
        initChannel();
        outputBuffer = new byte[100000];
        headIndex = 0;
        endIndex = 0;
    }

    private void initCamera() {
        // The helper is given preview bounds from 80x60 to 320x240, camera id "1", surfaceView as
        // the preview target and the display's current rotation.
        camera2Helper = new Camera2Helper.Builder()
                .cameraListener(this)
                .maxPreviewSize(new Point(320, 240))
                .minPreviewSize(new Point(80, 60))
                .specificCameraId(CAMERA_ID)
                .context(getApplicationContext())
                .previewOn(surfaceView)
                .surface(codecSurface)
                .previewViewSize(new Point(surfaceView.getWidth(), surfaceView.getHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();
        camera2Helper.start();
        // Single worker thread, shut down in onDestroy.
        imageProcessExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Opened in initChannel and closed in onDestroy; in this class only the output loop writes to
     * it.
     */
    private FileWriter flieWriter;

    private void initChannel() {
        flieWriter = new FileWriter();
        flieWriter.init(this);
        index = 0;
        outputThread = new InfiniteLooper(new InfiniteLooper.Looper() {

            @Override
            public void run() {
                // Once the activity is destroyed the loop clears its own flag, and this return
                // ends the current pass.
                if (isDestroyed()) {
                    outputThread.stop();
                    return;
                }
                int count = 0;
                // A fresh 100000-byte buffer each pass; the frames taken in one pass must total no
                // more than that, or put throws BufferOverflowException.
                ByteBuffer byteBuffer = sendBuffer();
                int size = 0;
                // gather up to five queued frames into one write
                while (count++ != 5) {
                    byte[] bytes = (byte[]) outputCodecList.poll();
                    // An empty queue ends the batch early; with no data at all the pass returns
                    // without sleeping, and the loop polls again at once.
                    if (bytes == null) {
                        break;
                    }
                    byteBuffer.put(bytes);
                    size += bytes.length;
                }

                if (size != 0) {
                    // flip sets the limit to the bytes written, so frames of 1000, 1200 and 800
                    // bytes give a limit of 3000, copied out as one array.
                    byteBuffer.flip();
                    int limit = byteBuffer.limit();
                    Log.i(TAG, "get byte size:" + limit);
                    byte[] putData = new byte[limit];
                    byteBuffer.get(putData, 0, limit);
                    flieWriter.writeInFile(putData);

                    try {
                        // Pauses 100 ms after each non-empty write; an interrupt becomes a
                        // RuntimeException that ends this thread.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        outputThread.start();
    }

    public void sendEndBuffer() {
        byte[] data = new byte[20];
        // With index 4 the buffer holds exactly the five ints written (20 bytes), so all of it is
        // copied; count is 1 and flag is 0.
        ByteBuffer endBuffer = sendBuffer(4, 0, 1);
        endBuffer.get(data, 0, 20);
        if (channel != null) {
            channel.sendDataTlv(1556, data);
        }
    }

    /**
     * Builds a little-endian header of five ints (count, three zeros, then flag) and returns it
     * flipped for reading. index is capacity beyond 16 bytes and must be at least 4 for the fifth
     * int to fit.
     */
    public ByteBuffer sendBuffer(int index, int flag, int count) {
        ByteBuffer buffer = ByteBuffer.allocate(16 + index);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(count);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(flag);
        buffer.flip();
        return buffer;
    }

    public ByteBuffer sendBuffer() {
        return ByteBuffer.allocate(100000);
    }

    public void startKeepAlive() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (channel != null) {
                    channel.keepliveReq();
                }
            }
        };
        // The first request runs at once and then every 5000 ms on the Timer's own thread.
        timer.schedule(task, 0, 5000);
    }

    public void stopKeepAlive() {
        timer.cancel();
    }

    private static class MyHandler extends StaticHandler<PhoneCameraActivity> {
        public static final int CHANNEL_CONNECTED = 0x01;

        public MyHandler(PhoneCameraActivity activity) {
            super(activity);
        }

        @Override
        public void handle(PhoneCameraActivity activity, Message msg) {
            // Messages that arrive after destroy are ignored.
            if (activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case CHANNEL_CONNECTED:
                    // Sets the loop flag again, and starts a new thread when the old one has ended.
                    activity.outputThread.start();
                    break;
            }
        }
    }

    // ring buffer of 100000 bytes
    private void insertOutput(byte[] data) {
        // For example, endIndex 99998 and 5 bytes fill slots 99998, 99999, 0, 1 and 2, and
        // endIndex becomes 3.
        int off = 0;
        int end = endIndex;
        for (int max = data.length; off != max; off++) {
            outputBuffer[end % 100000] = data[off];
            end++;
        }
        endIndex = (endIndex + data.length) % 100000;
        inputedCount += off;

    }

    private byte[] readOutput(int count) {
        // Returns null when the ring is empty or holds fewer than count bytes, so a read is never
        // partial.
        if (endIndex == headIndex) {
            return null;
        } else if (endIndex > headIndex) {
            // No wrap in this branch: reads stop before endIndex, which is below 100000.
            int remain = endIndex - headIndex;
            if (remain < count) {
                return null;
            }
            byte[] data = new byte[count];
            for (int off = 0, max = count, index = headIndex; off != max; off++) {
                data[off] = outputBuffer[index];
                index++;
            }

            headIndex += count;
            outputedCount += count;
            Log.i(TAG, "o remain:" + remain + " count:" + outputedCount);
            return data;
        } else {
            // Wrapped case: headIndex 99990 and endIndex 10 give 20 readable bytes.
            int remain = endIndex + 100000 - headIndex;
            if (remain < count) {
                return null;
            }

            byte[] data = new byte[count];
            for (int off = 0, max = count, index = headIndex; off != max; off++) {
                data[off] = outputBuffer[index % 100000];
                index++;
            }
            // Reading 15 bytes from 99990 leaves headIndex at 5.
            headIndex = (headIndex + count) % 100000;
            outputedCount += count;
            Log.i(TAG, "o remain:" + remain + " count:" + outputedCount);
            return data;
        }
    }

    public void stopCamera() {
        camera2Helper.stop();
    }

    public void stopMediaCodec() {
        // Only clears the loop flag; the current pass finishes on its own.
        outputThread.stop();
    }

    public void stopChannel() {
        if (channel == null) {
            return;
        }
        channel.stop();
        channel.release();
        channel = null;
    }

    @Override
    protected void onPause() {
        // The camera is stopped while paused and started again in onResume.
        if (camera2Helper != null) {
            camera2Helper.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera2Helper != null) {
            camera2Helper.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (imageProcessExecutor != null) {
            imageProcessExecutor.shutdown();
            imageProcessExecutor = null;
        }
        if (camera2Helper != null) {
            camera2Helper.release();
        }
        // sendEndBuffer must run before stopChannel, which sets channel to null and would make the
        // end header be skipped.
        stopMediaCodec();
        sendEndBuffer();
        stopChannel();
        stopKeepAlive();
        flieWriter.close();
        super.onDestroy();
    }


    /**
     * Camera2Listener callbacks; only errors are acted on, by printing the stack trace.
     */
    @Override
    public void onCameraOpened(CameraDevice cameraDevice, String cameraId, final Size previewSize, final int displayOrientation) {

    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onCameraError(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void connectStart() {

    }
}
