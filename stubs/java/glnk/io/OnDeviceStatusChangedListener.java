// Stand-in for the camera SDK's (glnk) device-status callback; GlnkService's EventHandler calls it.
package glnk.io;

public interface OnDeviceStatusChangedListener {
    void onChanged(String gid, int status);

    default void onPushSvrInfo(String gid, String ip, int stat) {}

    default void onDevFunInfo(String gid, String funList) {}

    default void onDevNewLbs(String gid, int type) {}

    default void onDevVersion(String gid, String version) {}

    default void onDevLbsSvrTimeStamp(String gid, int time) {}

    default void onDevStVersion(String gid, int version) {}

    default void onDevDoorDellWebDomain(String gid, String domain, int type) {}
}
