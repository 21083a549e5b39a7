// Stand-in for the camera SDK's (glnk) listener of a GlnkDataSource (its EventHandler calls it).
package glnk.media;

/**
 * Callbacks only, with no default bodies, so an implementer must supply all 25.
 */
public interface GlnkDataSourceListener {
    void onConnecting();
    void onConnected(int mode, String ip, int port);
    void onDisconnected(int reason);
    void onModeChanged(int mode, String ip, int type);
    void onAuthorized(int result);
    void onPermision(int permission);
    void onDataRate(int rate);
    void onReConnecting();
    void onTalkingResp(int result);
    void onGetFwdAddr(int result, String addr, int port);
    void onRemoteFileResp(int version, int result, int extra);
    void onRemoteFileCtrlResp2(int result, int extra);
    void onEndOfFileCtrl(int result);
    void onRemoteFileEOF();
    void onLocalFileOpenResp(int result, int duration);
    void onLocalFilePlayingStamp(int stamp);
    void onLocalFileEOF();
    void onOpenVideoProcess(int value);
    void onVideoFrameRate(int value);
    void onAppVideoFrameRate(int value);
    void onIOCtrl(int type, byte[] data);
    void onIOCtrlByManu(byte[] data);
    void onJsonDataRsp(byte[] data);
    void onVideoData(byte[] data, int size, int width, boolean key);
    void onAudioData(byte[] data, int size);
}
