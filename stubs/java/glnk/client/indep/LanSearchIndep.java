// Stand-in for the camera SDK's (glnk) stand-alone LAN search: each start() is one pass over the
// virtual devices on this LAN (glnk.standin.VirtualDevice), reported on the creator's Looper.
package glnk.client.indep;

import android.content.Context;

import glnk.client.OnLanSearchListener;
import glnk.standin.VirtualDevice;

public class LanSearchIndep {
    private final VirtualDevice.LanSearch search;

    public LanSearchIndep(Context context, OnLanSearchListener listener) {
        search = new VirtualDevice.LanSearch(listener);
    }

    public int start() {
        search.start();
        return 0;
    }

    public void stop() {
        search.stop();
    }

    public void release() {
        search.stop();
    }
}
