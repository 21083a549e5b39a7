/*
 * Keeps one shared GlnkChannel link to a device and lets only one request be in flight on it.
 * getInstance builds the singleton once, and init creates a Handler that replays cached sends,
 * sends keep-alives, reconnects and forwards channel events to the registered CallBack,
 * OnDisconnectedCallBack and onAuthedCallback. connect stores gid, password and channel, stops a
 * live link first, then starts a new channel whose listener updates linkStatus and posts messages.
 * SendManu and SendData send at once only while linkStatus is onAuthed and then switch to
 * onWaitRequest; otherwise they cache the request in nextIntent. A TO_SEND message replays that
 * cached request after authorisation or a reply, and only the latest request is kept.
 */
package com.pritevo.anycam.activity.settings.prelink;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

/**
 * describe: 用来处理链接
 */
public class PreLink {

    private static final String TAG = "PreLink";
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile PreLink mSingleton = null;
    private GlnkChannel glnkChannel = null;
    private String gid;
    private String password;
    private int channel;

    private Handler handler;
    /**
     * Holds at most one pending request: data bytes, send type and, for SendData, data type. It is
     * written from the channel listener and send calls and read in the handler, hence volatile.
     */
    private volatile Intent nextIntent = null;
    private static final int TO_SEND = 1;
    private static final int KEEP_ALIVE = 2;
    private static final int RECONNECT = 3;
    private static final int ONIOCTRL = 4;
    private static final int ONIOMANU = 5;
    private static final int ONERROR = 6;
    private static final int ONAUTHED = 7;
    private static final int ON_RECONNECT = 8;
    private static final String KEY_Data = "Data";
    private static final String KEY_DataType = "DataType";
    private static final String KEY_SendType = "SendType";

    /**
     * onPre after init or connect, onAuthed on authorisation or any reply, onWaitRequest after a
     * send, onError on a failed authorisation or a disconnect, onStop after stop.
     */
    private volatile LinkStatus linkStatus;
    /**
     * Last code from a failed onAuthorized or from onDisconnected. It is read when ONERROR is
     * dispatched or when a send is refused.
     */
    private volatile int errorCode;
    private CallBack callBack;
    private OnDisconnectedCallBack disconnectedCallBack;
    private onAuthedCallback onAuthedCallback;

    public static PreLink getInstance() {
        if (mSingleton == null) {
            synchronized (PreLink.class) {
                if (mSingleton == null) {
                    PreLink instance = new PreLink();
                    // init runs before the instance is published, so no caller sees a null
                    // handler.
                    instance.init();
                    mSingleton = instance;
                }
            }
        }
        return mSingleton;
    }

    public void init() {
        // A Handler built without a Looper binds to the calling thread's Looper, so the first
        // getInstance must run on a thread that has one, and all callbacks run on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case TO_SEND:
                        handler.removeMessages(TO_SEND);
                        // The volatile field is read once into a local so that a concurrent clear
                        // cannot null it halfway through.
                        Intent pending = nextIntent;
                        if (pending == null)
                            break;
                        // Both send paths set KEY_SendType, so the extra is present on any cached
                        // request.
                        if (pending.getStringExtra(KEY_SendType).equals("manual")) {
                            byte[] manuData = pending.getByteArrayExtra(KEY_Data);
                            // Calling SendManu again sends at once if status is back to onAuthed.
                            // Otherwise the same request is cached again, or dropped on onError.
                            SendManu(manuData);
                        } else {
                            int dataType = pending.getIntExtra(KEY_DataType, 0);
                            SendData(dataType, pending.getByteArrayExtra(KEY_Data));
                        }
                        break;
                    case KEEP_ALIVE:
                        if (glnkChannel != null)
                            glnkChannel.keepliveReq();
                        // Keep-alive reschedules itself every 5 s until stop removes KEEP_ALIVE.
                        // The request is skipped while no channel exists, but the loop goes on.
                        handler.sendEmptyMessageDelayed(KEEP_ALIVE, 1000 * 5);
                        break;
                    case RECONNECT:
                        // Reconnect reuses the last gid, password and channel that connect stored.
                        connect(gid, password, channel);
                        break;
                    case ONIOCTRL:
                        Bundle o = (Bundle) msg.obj;
                        int type = o.getInt("type");
                        byte[] data = o.getByteArray("data");
                        if (callBack != null)
                            callBack.onIOCtrl(type, data);
                        break;
                    case ONIOMANU:
                        o = (Bundle) msg.obj;
                        data = o.getByteArray("data");
                        if (callBack != null)
                            callBack.onIOCtrlByManu(data);
                        break;
                    case ONERROR:
                        // errorCode is read when the message runs, so a newer error code set
                        // before dispatch wins.
                        if (disconnectedCallBack != null)
                            disconnectedCallBack.onDisconnected(errorCode);
                        break;
                    case ONAUTHED:
                        if (PreLink.this.onAuthedCallback != null)
                            PreLink.this.onAuthedCallback.onAuthed();
                        break;
                    case ON_RECONNECT:
                        if (disconnectedCallBack != null)
                            disconnectedCallBack.onReconnect();
                        break;
                }
                return false;
            }
        });
        // With status onPre and no channel, isConnected is false and sends are cached until a
        // connect authorises.
        linkStatus = LinkStatus.onPre;
    }

    public void SetCallBack(CallBack callBack) {
        // Only one callback is held. Setting it replaces the previous one, and stop clears it.
        this.callBack = callBack;
    }

    public void setDisconnectedCallBack(OnDisconnectedCallBack disconnectedCallBack) {
        this.disconnectedCallBack = disconnectedCallBack;
    }

    public void setOnAuthedCallback(PreLink.onAuthedCallback onAuthedCallback) {
        this.onAuthedCallback = onAuthedCallback;
    }

    public void reconnect() {
        handler.sendEmptyMessage(RECONNECT);
    }

    public void connect(String gid, String password) {
        // The two-argument form always uses channel 0.
        connect(gid, password, 0);
        Log.i(TAG, "Connect to:" + gid);
    }

    public void connect(String gid, String password, int channel) {
        this.gid = gid;
        this.password = password;
        this.channel = channel;
        // A link that has a channel and is not stopped counts as connected. So reconnecting also
        // runs stop, which drops the cached request and callBack; a first connect keeps them.
        if (isConnected()) {
            stop();
            linkStatus = LinkStatus.onPre;
        }
        Log.i(TAG, "开始连接");
        glnkChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onReConnecting() {
                super.onReConnecting();
                Log.i(TAG, "onReConnecting");
            }

            @Override
            public void onAuthorized(int i) {
                super.onAuthorized(i);
                Log.i(TAG, "获得授权 " + i);
                // 1 means authorised. A cached request is flushed 500 ms later, keep-alive starts
                // after 5 s, and ONAUTHED notifies the listener. Any other value is an error.
                if (i == 1) {
                    linkStatus = LinkStatus.onAuthed;
                    handler.removeMessages(TO_SEND);
                    handler.sendEmptyMessageDelayed(TO_SEND, 500);
                    handler.removeMessages(KEEP_ALIVE);
                    handler.sendEmptyMessageDelayed(KEEP_ALIVE, 5000);
                    handler.sendEmptyMessage(ONAUTHED);
                } else {
                    // This uses the same monitor as SendManu and SendData, so a send cannot read
                    // status between the switch to onError and the clearing of nextIntent.
                    synchronized (PreLink.this) {
                        linkStatus = LinkStatus.onError;
                        errorCode = i;
                        handler.sendEmptyMessage(ONERROR);
                        nextIntent = null;
                    }
                }
            }

            @Override
            public void onConnected(int i, String s, int i1) {
                super.onConnected(i, s, i1);
                Log.i(TAG, "onConnected:" + i + " ip:" + s + " port:" + i1);
            }

            @Override
            public void onIOCtrl(int i, byte[] bytes) {
                super.onIOCtrl(i, bytes);
                // Any reply re-opens the link for the next send. The data goes through the handler
                // so callbacks run on its thread, and a TO_SEND 1 s later flushes a request cached
                // while waiting.
                linkStatus = LinkStatus.onAuthed;
                Bundle bundle = new Bundle();
                bundle.putInt("type", i);
                bundle.putByteArray("data", bytes);
                Message message = handler.obtainMessage(ONIOCTRL);
                message.obj = bundle;
                message.sendToTarget();
                handler.sendEmptyMessageDelayed(TO_SEND, 1000);
                Log.i(TAG, "获得io ctrl");
            }

            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                linkStatus = LinkStatus.onAuthed;
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", bytes);
                Message message = handler.obtainMessage(ONIOMANU);
                message.obj = bundle;
                message.sendToTarget();
                handler.sendEmptyMessageDelayed(TO_SEND, 1000);
                Log.i(TAG, "获得manu");
            }

            @Override
            public void onDisconnected(int i) {
                Log.i(TAG, "断开 " + i);
                // A disconnect drops the cached request, so later sends get
                // onDisconnected(errorCode) straight away instead of being queued.
                synchronized (PreLink.this) {
                    linkStatus = LinkStatus.onError;
                    nextIntent = null;
                    errorCode = i;
                    handler.sendEmptyMessage(ONERROR);
                }
            }

            @Override
            public void onPermision(int i) {

            }
        });
        // Status goes back to onPre before start, so sends are cached until onAuthorized(1)
        // arrives. The user name is fixed as admin.
        linkStatus = LinkStatus.onPre;
        glnkChannel.setMetaData(this.gid, "admin", this.password, this.channel, 0x03, 0);
        Log.i(TAG, "glnkChannel start:" + glnkChannel.start());
    }

    /**
     * Sends at once only in onAuthed, then marks the link busy as onWaitRequest. In onError it
     * reports errorCode synchronously on the caller's thread and drops the data. Otherwise it
     * overwrites any cached request: two calls while waiting keep only the second. Removing
     * TO_SEND first cancels a pending replay, so the cached request waits for the next reply or
     * authorisation.
     */
    public synchronized void SendManu(byte[] data) {
        handler.removeMessages(TO_SEND);
        if (linkStatus == LinkStatus.onAuthed && !handler.hasMessages(TO_SEND)) {
            nextIntent = null;
            linkStatus = LinkStatus.onWaitRequest;
            if (glnkChannel != null) {
                glnkChannel.sendManuData(data);
            }
            Log.i(TAG, "立即发送 manu:");
        } else {
            if (linkStatus == LinkStatus.onError) {
                if (disconnectedCallBack != null)
                    disconnectedCallBack.onDisconnected(errorCode);
                return;
            }
            nextIntent = null;
            nextIntent = new Intent();
            nextIntent.putExtra(KEY_Data, data);
            nextIntent.putExtra(KEY_SendType, "manual");
            Log.i(TAG, "缓存准备发送的数据 manu:");
        }
    }

    /**
     * Same rules as SendManu, but the cached request is marked notManual and keeps the type, so
     * the replay calls SendData(type, data).
     */
    public synchronized void SendData(int type, byte[] data) {
        handler.removeMessages(TO_SEND);
        if (linkStatus == LinkStatus.onAuthed && !handler.hasMessages(TO_SEND)) {
            nextIntent = null;
            linkStatus = LinkStatus.onWaitRequest;
            if (glnkChannel != null) {
                glnkChannel.sendData(type, data);
            }
            Log.i(TAG, "立即发送 type:");
        } else {
            if (linkStatus == LinkStatus.onError) {
                if (disconnectedCallBack != null)
                    disconnectedCallBack.onDisconnected(errorCode);
                return;
            }
            nextIntent = null;
            nextIntent = new Intent();
            nextIntent.putExtra(KEY_Data, data);
            nextIntent.putExtra(KEY_SendType, "notManual");
            nextIntent.putExtra(KEY_DataType, type);
            Log.i(TAG, "缓存准备发送的数据 type:");
        }
    }

    /**
     * Bypasses status and cache: the data goes out at once if a channel exists, and linkStatus is
     * not changed.
     */
    public void sendTlv(int type, byte[] data) {
        if (glnkChannel != null) {
            glnkChannel.sendDataTlv(type, data);
        }
        Log.i(TAG, "立即发送 tlv type:" + type);
    }

    /**
     * Cancels keep-alive and any pending replay, releases the channel, and clears the cached
     * request and the CallBack. The disconnect and authorised callbacks stay registered.
     */
    public void stop() {
        handler.removeMessages(KEEP_ALIVE);
        handler.removeMessages(TO_SEND);
        if (glnkChannel != null) {
            glnkChannel.stop();
            glnkChannel.release();
            glnkChannel = null;
        }
        linkStatus = LinkStatus.onStop;
        nextIntent = null;
        callBack = null;
        Log.i(TAG, "主动断开连接");
    }

    public boolean isConnected() {
        // True in every state but onStop while a channel exists, including onPre and onError.
        return linkStatus != LinkStatus.onStop && glnkChannel != null;
    }

    private enum LinkStatus {
        onAuthed,
        onWaitRequest,
        onStop,
        onPre,
        onError
    }

    /**
     * Abstract with empty bodies, so a subclass overrides only the event it needs.
     */
    public static abstract class CallBack {
        public void onIOCtrl(int msgType, byte[] msgIntent) {
        }

        public void onIOCtrlByManu(byte[] manuJsonObj) {
        }
    }

    /**
     * Both methods default to no-ops, so an implementer may handle just one of them.
     */
    public interface OnDisconnectedCallBack {
        default void onDisconnected(int code) {
        }

        default void onReconnect() {
        }
    }

    public interface onAuthedCallback {
        default void onAuthed() {
        }
    }
}
