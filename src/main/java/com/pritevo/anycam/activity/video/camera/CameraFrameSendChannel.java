/*
 * Manages one GlnkChannel link to a device and tracks its state in linkStatus, using a Handler
 * built by init. init must run before connect or stop, because both use that Handler. connect
 * tears down any link that is still up and then starts a new channel. Its listener moves the
 * status between toConnect, Connected and DisConnected. It passes IO-control data to CallBack and
 * disconnect codes to OnDisconnectedCallBack.
 */
package com.pritevo.anycam.activity.video.camera;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

public class CameraFrameSendChannel {

    private static final String TAG = "PreLink";
    private GlnkChannel glnkChannel;
    private Handler handler;
    private OnDisconnectedCallBack disconnectedCallBack;
    private CallBack callBack;
    private LinkStatus linkStatus;
    public boolean isConnected=false;

    public void init() {
        // Handler(Callback) binds to the Looper of the thread calling init, so that thread needs a
        // Looper, and both message types are handled on it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case TO_SEND:
                        // Clears any other pending TO_SEND so that repeated scheduling from the
                        // IO-control callbacks ends in a single status change.
                        handler.removeMessages(TO_SEND);
                        linkStatus = LinkStatus.Connected;
                        break;
                    case KEEP_ALIVE:
                        if(glnkChannel!=null) {
                            glnkChannel.keepliveReq();
                            Log.i(TAG, "保活");
                        }
                        // Re-arms itself, so once started the keep-alive request repeats every
                        // 5000 ms until stop removes KEEP_ALIVE.
                        handler.sendEmptyMessageDelayed(KEEP_ALIVE,5000);
                        break;
                }
                return false;
            }
        });
        linkStatus = LinkStatus.DisConnected;
    }

    /**
     * stop sets callBack to null, and connect calls stop when a link is still up, so set the
     * callback after connect.
     */
    public void SetCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    public void setDisconnectedCallBack(OnDisconnectedCallBack disconnectedCallBack) {
        this.disconnectedCallBack = disconnectedCallBack;
    }

    public void connect(String gid, String password){
        connect(gid,password,0);
    }

    public void connect(String gid, String password, int channel){
        // Any status other than DisConnected, including toConnect, counts as live and is torn down
        // before the new channel is made.
        if(isConnected()){
            linkStatus= LinkStatus.toConnect;
            stop();
        }

        Log.i(TAG,"开始连接");
        glnkChannel = new GlnkChannel(new DataSourceListener2() {

            @Override
            public void onReConnecting() {
                super.onReConnecting();
            }

            @Override
            public void onAuthorized(final int i) {
                super.onAuthorized(i);
                linkStatus = LinkStatus.toConnect;
                handler.removeMessages(TO_SEND);
                // If no IO-control data arrives, this TO_SEND marks the link Connected 4000 ms
                // after authorization; keep-alive starts 5000 ms after it.
                handler.sendEmptyMessageDelayed(TO_SEND, 4000);
                handler.removeMessages(KEEP_ALIVE);
                handler.sendEmptyMessageDelayed(KEEP_ALIVE,5000);
                Log.i(TAG,"获得授权 "+i);
            }

            @Override
            public void onConnected(int i, String s, int i1) {
                super.onConnected(i, s, i1);
                Log.i(TAG,"onConnected:"+i+" ip:"+s+" port:"+i1);
            }

            @Override
            public void onIOCtrl(int i, byte[] bytes) {
                super.onIOCtrl(i, bytes);
                linkStatus = LinkStatus.Connected;
                if (callBack != null) {
                    callBack.onIOCtrl(i, bytes);
                }

                // Queued without removing earlier TO_SEND messages; the first one handled removes
                // the rest.
                handler.sendEmptyMessageDelayed(TO_SEND, 1000);
                Log.i(TAG,"获得io ctrl");
            }

            @Override
            public void onIOCtrlByManu(byte[] bytes) {
                super.onIOCtrlByManu(bytes);
                linkStatus = LinkStatus.Connected;
                if (callBack != null) {
                    callBack.onIOCtrlByManu(bytes);
                }

                handler.sendEmptyMessageDelayed(TO_SEND, 1000);
                Log.i(TAG,"获得manu");
            }

            @Override
            public void onPermision(int i) {

            }

            @Override
            public void onDisconnected(int i) {
                // Only TO_SEND is cancelled here; a running keep-alive loop continues until stop.
                handler.removeMessages(TO_SEND);
                if (disconnectedCallBack != null) {
                    disconnectedCallBack.onDisconnected(i);
                }
                linkStatus = LinkStatus.DisConnected;
                Log.i(TAG, "断开 " + i);
            }
        });
        linkStatus = LinkStatus.toConnect;
        glnkChannel.setMetaData(gid,"admin",password,0, 3,0);
        glnkChannel.start();
    }

    /**
     * Works with no channel open: the pending messages, the status and callBack are still reset.
     */
    public void stop(){
        if(glnkChannel!=null) {
            glnkChannel.stop();
            glnkChannel.release();
            glnkChannel =null;
        }
        handler.removeMessages(KEEP_ALIVE);
        handler.removeMessages(TO_SEND);
        linkStatus= LinkStatus.DisConnected;
        callBack =null;
        Log.i(TAG,"断开连接");
    }

    public boolean isConnected() {
        // A null status before init also counts as connected, because equals returns false for
        // null.
        return !LinkStatus.DisConnected.equals(linkStatus);
    }

    private enum LinkStatus{
        toConnect,Connected,DisConnected,Sending
    }


    public static final int TO_SEND = 0x01;
    public static final int KEEP_ALIVE = 0x02;

    /**
     * Empty default methods let a subclass override only the events it needs.
     */
    public static abstract class OnDisconnectedCallBack{
        public void onReconnecting(){}

        public void onDisconnected(int state){}
    }

    public static abstract class CallBack{
        public void onIOCtrl(int i, byte[] bytes){}

        public void onIOCtrlByManu(byte[] bytes){}
    }

}
