// Stand-in for the camera SDK's (glnk) command channel to one device. It talks to the virtual
// device through its DataChannel; the answers come back through the first commit's JNIDataAdapter
// (events on the creator's Looper) to the app's DataSourceListener2, or, for a channel taken from a
// GlnkDataSource, to that data source.
package glnk.client;

import glnk.media.GlnkDataSource;

public class GlnkChannel {
    private final DataChannel channel;
    private JNIDataAdapter adapter;

    public GlnkChannel(DataSourceListener2 listener) {
        channel = new DataChannel(null, 608714);
        adapter = new JNIDataAdapter(new Forward(listener), channel);
    }

    public GlnkChannel(DataChannel channel) {
        this.channel = channel;
    }

    public int setMetaData(String gid, String user, String pwd, int ch, int streamType, int extra) {
        return channel.setMetaData(gid.getBytes(), user.getBytes(), pwd.getBytes(), ch, streamType, extra);
    }

    public int setMetaData(byte[] gid, byte[] user, byte[] pwd, int ch, int streamType, int extra) {
        return channel.setMetaData(gid, user, pwd, ch, streamType, extra);
    }

    public int start() {
        return channel.connect();
    }

    public void stop() {
        channel.disconnect();
    }

    public void release() {
        channel.disconnect();
        if (adapter != null) {
            adapter.release();
            adapter = null;
            channel.release();
        }
    }

    public int keepliveReq() {
        return channel.keepAlive();
    }

    public int sendData(int type, byte[] payload) {
        return channel.request(DataChannel.TLV, type, payload);
    }

    public int sendData(byte[] json) {
        return channel.request(DataChannel.JSON, 0, json);
    }

    public int sendManuData(byte[] data) {
        return channel.request(DataChannel.MANU, 0, data);
    }

    public int sendDataTlv(int type, byte[] payload) {
        return channel.request(DataChannel.NO_REPLY, type, payload);
    }

    public int sendPTZCmd(int cmd, int speed) {
        return channel.ptz(cmd, speed);
    }

    public int sendTalkOfVideoData(int iframe, byte[] data, int len) {
        return channel.isAuthorized() ? 0 : -1;
    }

    public void setSendAudioEnable(boolean enable) {
    }

    public void setAuthMode(int mode) {
        channel.authMode = mode;
    }

    public void setReconnectable(boolean reconnectable) {
    }

    public void setGlnkSource(GlnkDataSource source) {
    }

    public int searchRemoteFile2(long channelMask, int typeMask, int sY, int sMo, int sD, int sH, int sMi, int sS,
            int eY, int eMo, int eD, int eH, int eMi, int eS) {
        return channel.search(new int[] {sY, sMo, sD, sH, sMi, sS}, new int[] {eY, eMo, eD, eH, eMi, eS});
    }

    public int remoteFileRequest2(int y, int mo, int d, int h, int mi, int s) {
        return channel.playback(y, mo, d, h, mi, s);
    }

    public int remoteFileCtrlRequest2(RecPlayCtrl ctrl, int speedOrArg, int packedDate, int packedTime) {
        return channel.playbackCtrl(ctrl, speedOrArg, packedDate, packedTime);
    }

    public int PanoFileDownload(String fileName) {
        return channel.panoDownload(fileName);
    }

    /** Hands JNIDataAdapter's callbacks on to the app's listener. */
    private static class Forward implements IDataSourceForJava {
        private final DataSourceListener2 l;

        Forward(DataSourceListener2 l) {
            this.l = l;
        }

        public void onConnecting() { l.onConnecting(); }
        public void onConnected(int mode, String ip, int port) { l.onConnected(mode, ip, port); }
        public void onDisconnected(int reason) { l.onDisconnected(reason); }
        public void onReConnecting() { l.onReConnecting(); }
        public void onAuthorized(int result) { l.onAuthorized(result); }
        public void onPermision(int permission) { l.onPermision(permission); }
        public void onIOCtrl(int type, byte[] data) { l.onIOCtrl(type, data); }
        public void onIOCtrlByManu(byte[] data) { l.onIOCtrlByManu(data); }
        public void onAVStreamFormat(byte[] format) { l.onAVStreamFormat(format); }
        public void onVideoData(byte[] data, int format, int ts, boolean key) { l.onVideoData(data, format, ts, key); }
        public void onAudioData(byte[] data, int ts) { l.onAudioData(data, ts); }
        public void onRemoteFileResp(int version, int result, int extra) { l.onRemoteFileResp(version, result, extra); }
        public void onRemoteFileSearchResp(int result, int count) { l.onRemoteFileSearchResp(result, count); }
        public void onRemoteFileSearchResp2(int result, int count) { l.onRemoteFileSearchResp2(result, count); }
        public void onPanoFileDownload(int step, int result, byte[] name, byte[] data, int total) {
            l.onPanoFileDownload(step, result, name, data, total);
        }
        public void onDevRecVersion(int version, int reserve) {
            l.onDevRecVersion(version, reserve);
            l.onRecvDevRecVersion(version, reserve);
        }

        // The virtual device passes the items in DataSourceListener2's order.
        public void onRemoteFileSearchItem2(int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9,
                int a10, int a11, int a12, int a13, int a14, int a15) {
            l.onRemoteFileSearchItem2(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15);
        }
    }
}
