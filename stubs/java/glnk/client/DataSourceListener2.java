// Stand-in for the camera SDK's (glnk) channel listener: no-op callbacks that the app's
// listeners override. GlnkChannel calls them (through JNIDataAdapter) as the virtual device answers.
package glnk.client;

public class DataSourceListener2 {
    public void onConnecting() {}

    public void onConnected(int mode, String ip, int port) {}

    public void onDisconnected(int reason) {}

    public void onReConnecting() {}

    public void onAuthorized(int result) {}

    public void onPermision(int permission) {}

    public void onIOCtrl(int type, byte[] data) {}

    public void onIOCtrlByManu(byte[] data) {}

    public void onAVStreamFormat(byte[] format) {}

    public void onVideoData(byte[] data, int format, int timestamp, boolean key) {}

    public void onAudioData(byte[] data, int timestamp) {}

    public void onRemoteFileResp(int version, int result, int extra) {}

    public void onRemoteFileSearchResp(int result, int count) {}

    public void onRemoteFileSearchResp2(int result, int count) {}

    public void onRecvDevRecVersion(int version, int reserve) {}

    protected void onRemoteFileSearchItem2(int recordType, int sYear, int sMonth, int sDay, int sHour, int sMinute,
            int sSecond, int sMilli, int eYear, int eMonth, int eDay, int eHour, int eMinute, int eSecond, int eMilli) {}

    protected void onDevRecVersion(int version, int reserve) {}

    protected void onPanoFileDownload(int step, int result, byte[] fileName, byte[] data, int totalSize) {}
}
