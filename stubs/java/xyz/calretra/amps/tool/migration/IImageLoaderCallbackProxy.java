// Stand-in for the AMPS ad SDK's image callback used by its migration helpers (vendor SDK, not
// served).
package xyz.calretra.amps.tool.migration;

import android.graphics.Bitmap;

public interface IImageLoaderCallbackProxy {
    void successCallback(Bitmap bitmap);

    void failCallback(String msg);
}
