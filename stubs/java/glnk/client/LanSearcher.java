// Stand-in for the camera SDK's (glnk) LAN search bound to the client: starts one pass at once and
// reports the virtual devices on this LAN (glnk.standin.VirtualDevice) on the creator's Looper.
package glnk.client;

import glnk.standin.VirtualDevice;

public class LanSearcher {
    private final VirtualDevice.LanSearch search;

    public LanSearcher(GlnkClient client, OnLanSearchListener listener) {
        search = new VirtualDevice.LanSearch(listener);
        search.start();
    }

    public void stop() {
        search.stop();
    }

    public void release() {
        search.stop();
    }
}
