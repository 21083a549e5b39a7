/*
 * Wraps a GlnkChannel in a process-wide singleton that passes device events to one Recevier and
 * queues outgoing data. SDK callbacks become messages on mHander, which calls the receiver on the
 * looper of the thread that built the instance. SendData and SendManuData post to a background
 * HandlerThread, which sends through the current channel while holding lock and channelLock.
 * onDisconnected takes lock, and onAuthorized or Clear releases it on the thread that holds it.
 */
package com.pritevo.anycam.utils.DevicePreConnect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class TransparentChannel extends DataSourceListener2 {

    /**
     * Every callback has an empty default, so a subclass overrides only what it needs; as an inner
     * class it is created from a TransparentChannel instance.
     */
    public abstract class Recevier {
        public void onConnecting() {
        }

        public void onAuthorized(int result) {
        }

        public void onDisconnected(int reason) {
        }

        public void onIOCtrlByManu(byte[] data) {
        }

        public void onIOCtrl(int type, byte[] data) {
        }
    }

    private GlnkChannel mChannel;
    private ArrayList<JSONObject> dataArr;
    /**
     * Codes for mHander messages; the THREAD_ codes go to ThreadHandler instead, so a shared value
     * such as 1 never collides.
     */
    private final int ON_CONNECTING = 1;
    private final int ON_AUTH = 3;
    private final int DIS_CONNECT = 4;
    private final int ON_IO_MANU_DATA = 5;
    private final int ON_IO_DATA = 6;
    private final int THREAD_SEND_DATA = 1;
    private final int THREAD_SEND_MANU_DATA = 2;
    private Recevier recevier;
    /**
     * With no looper given, this handler runs on the looper of the constructing thread; recevier
     * is used without a check, so SetReceiver must be called before any event is posted.
     */
    private Handler mHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ON_CONNECTING:
                    recevier.onConnecting();
                    break;
                case ON_AUTH:
                    recevier.onAuthorized(msg.arg1);
                    break;
                case DIS_CONNECT:
                    recevier.onDisconnected(msg.arg1);
                    break;
                case ON_IO_MANU_DATA:
                    recevier.onIOCtrlByManu((byte[]) msg.obj);
                    break;
                case ON_IO_DATA:
                    recevier.onIOCtrl(msg.arg1, (byte[]) msg.obj);
                    break;
            }
            return false;
        }
    });


    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static TransparentChannel mSingleton = null;

    public static TransparentChannel getInstance() {
        if (null == mSingleton) {
            synchronized (TransparentChannel.class) {
                if (null == mSingleton) {
                    mSingleton = new TransparentChannel();
                }
            }
        }
        return mSingleton;
    }


    private HandlerThread sendDataThread = new HandlerThread("sendDataThread");

    {
        // The thread must be running before its looper can be obtained
        sendDataThread.start();
    }

    /**
     * Declared after the initializer block so the thread has started before getLooper is called;
     * queued sends run one at a time, in the order they were posted.
     */
    private Handler ThreadHandler = new Handler(sendDataThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case THREAD_SEND_DATA:
                    // Waits while another thread holds lock, for example after onDisconnected, so
                    // later sends stay queued behind this one.
                    lock.lock();
                    int type = msg.arg1;
                    byte[] data = (byte[]) msg.obj;
                    // channelLock stops Close from clearing and releasing the channel during a
                    // send; a send that runs after Close is dropped.
                    synchronized (channelLock) {
                        if (mChannel != null) {
                            mChannel.sendData(type, data);
                        }
                    }
                    lock.unlock();
                    break;
                case THREAD_SEND_MANU_DATA:
                    lock.lock();
                    byte[] dataManu = (byte[]) msg.obj;
                    synchronized (channelLock) {
                        if (mChannel != null) {
                            mChannel.sendManuData(dataManu);
                        }
                    }
                    lock.unlock();
                    break;
            }
        }
    };


    private Lock lock = new ReentrantLock();

    private final Object channelLock = new Object();

    public TransparentChannel() {
    }

    public void PreConnect(String deviceDID, String deviceRpwd, int type) {
        mChannel = new GlnkChannel(this);
        mChannel.setMetaData(deviceDID, "admin", deviceRpwd, type, 3, 0);
        mChannel.start();
    }

    /**
     * The channel is swapped out under channelLock, and stop and release run outside it, so the
     * lock is held only for the swap; a second call finds null and does nothing.
     */
    public void Close() {
        GlnkChannel channel;
        synchronized (channelLock) {
            channel = mChannel;
            mChannel = null;
        }
        if (channel != null) {
            channel.stop();
            channel.release();
        }
    }

    public void SetReceiver(Recevier receiver) {
        this.recevier = receiver;
    }

    /**
     * Drops every hold count of lock owned by the calling thread; holds owned by other threads
     * remain.
     */
    public void Clear() {
        while (((ReentrantLock) lock).isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    /**
     * Only queues the bytes, and sendDataThread sends them later, so the array should not be
     * changed after this call.
     */
    public void SendManuData(byte[] data) {
        Message msg = ThreadHandler.obtainMessage(THREAD_SEND_MANU_DATA);
        msg.obj = data;
        msg.sendToTarget();
    }

    public void SendData(int type, byte[] data) {
        Message msg = ThreadHandler.obtainMessage(THREAD_SEND_DATA);
        msg.obj = data;
        msg.arg1 = type;
        msg.sendToTarget();
    }

    @Override
    public void onAuthorized(int result) {
        super.onAuthorized(result);
        // Releases the holds that onDisconnected took on this thread so queued sends can go ahead;
        // a hold owned by another thread is left in place.
        while (((ReentrantLock) lock).isHeldByCurrentThread()) {
            lock.unlock();
        }
        Message msg = mHander.obtainMessage(ON_AUTH);
        msg.arg1 = result;
        msg.sendToTarget();
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        mHander.sendEmptyMessage(ON_CONNECTING);
    }

    @Override
    public void onDisconnected(int reason) {
        // The lock stays held until onAuthorized or Clear runs on this thread, which pauses every
        // queued send in the meantime.
        lock.lock();
        Message msg = mHander.obtainMessage(DIS_CONNECT);
        msg.arg1 = reason;
        msg.sendToTarget();
    }

    @Override
    public void onIOCtrlByManu(byte[] bytes) {
        // The SDK buffer is passed on unchanged, and the receiver gets it on mHander's thread.
        Message msg = mHander.obtainMessage(ON_IO_MANU_DATA);
        msg.obj = bytes;
        msg.sendToTarget();
    }

    @Override
    public void onIOCtrl(int type, byte[] bytes) {
        Message msg = mHander.obtainMessage(ON_IO_DATA);
        msg.obj = bytes;
        msg.arg1 = type;
        msg.sendToTarget();
    }

    @Override
    public void onPermision(int i) {

    }
}
