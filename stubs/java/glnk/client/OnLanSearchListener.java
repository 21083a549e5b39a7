// Stand-in for the camera SDK's (glnk) LAN-search callback.
package glnk.client;

public interface OnLanSearchListener {
    void onSearched(String gid, String ip);

    void onSearched2(String gid, String info);

    void onSearchFinish();
}
