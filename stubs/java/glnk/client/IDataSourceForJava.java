// Stand-in for the camera SDK's (glnk) callback interface that JNIDataAdapter forwards to.
package glnk.client;

public interface IDataSourceForJava {
    default void onConnecting() {}
    default void onConnected(int mode, String ip, int port) {}
    default void onDisconnected(int reason) {}
    default void onModeChanged(int mode, String ip, int type) {}
    default void onAuthorized(int result) {}
    default void onPermision(int permission) {}
    default void onDataRate(int rate) {}
    default void onReConnecting() {}
    default void onKeepliveResp(int time) {}
    default void onGetFwdAddr(int result, String addr, int port) {}
    default void onAVStreamFormat(byte[] format) {}
    default void onVideoData(byte[] data, int format, int timestamp, boolean key) {}
    default void onAudioData(byte[] data, int timestamp) {}
    default void onIOCtrl(int type, byte[] data) {}
    default void onTalkingResp(int status, int p1, int p2, int p3, int p4) {}
    default void onVideoDataByManu(byte[] data, byte[] head, int result, int netType, int timestamp) {}
    default void onAudioDataByManu(byte[] data, byte[] head, int timestamp) {}
    default void onIOCtrlByManu(byte[] data) {}
    default void onRemoteFileSearchItem(String name, int year, int month, int day, int hour, int minute, int second,
            int endHour, int endMinute, int endSecond, int startMilli, int startMicro, int endMilli, int endMicro,
            int type, int fileSize) {}
    default void onRemoteFileSearchItem2(int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9,
            int a10, int a11, int a12, int a13, int a14, int a15) {}
    default void onDownloadData(byte[] data) {}
    default void onSwitchStreamResp(byte[] data) {}
    default void onPanoFileDownload(int step, int result, byte[] fileName, byte[] data, int totalSize) {}
    default void incomingData(byte[] data) {}
    default void onChaneDevPasswd(int result, int zip) {}
    default void onOptLockResp(int result, int zip) {}
    default void onPrivateProtocolRsep(byte[] data, int userData) {}
    default void onJsonDataRsp(byte[] data) {}
    default void onRemoteFileSearchResp(int result, int count) {}
    default void onRemoteFileSearchResp2(int result, int count) {}
    default void onRemoteFileResp(int version, int result, int extra) {}
    default void onRemoteFileCtrlResp(int result, int extra) {}
    default void onRemoteFileCtrlResp2(int result, int extra) {}
    default void onEndOfFileCtrl(int result) {}
    default void onRemoteFileEOF() {}
    default void onDevRecVersion(int version, int reserve) {}
    default void onDownloadResp(int result, int extra) {}
    default void onDownloadDataInfo(int a, int b) {}
    default void onDownloadEOF(int result) {}
    default void onOpenVideoProcess(int value) {}
    default void onVideoFrameRate(int value) {}
    default void onAppVideoFrameRate(int value) {}
}
