// Stand-in for the camera SDK's (glnk) cloud-recording data source. The stand-in has no cloud
// storage: a started source ends at once (reason -7003).
package glnk.media;

import android.os.Handler;
import android.os.Looper;

/**
 * Its metadata, play-interval, date and seek setters keep nothing, and recording and tracking
 * always return -1.
 */
public class AliOSSDataSource3 extends BaseDataSource {
    public interface AliOSSDataSourceListener {
        void onEnds(AliOSSDataSource3 source, int reason);
    }

    private AliOSSDataSourceListener listener;

    public void setMetaData(String companyId, String gid, int channel, String fileName) {}

    public void setPlayInterval(int sh, int sm, int ss, int eh, int em, int es) {}

    public void setPlayDate(String day) {}

    public void seekTo(int h, int m, int s) {}

    public void setAliOSSDataSourceListener(AliOSSDataSourceListener listener) {
        this.listener = listener;
    }

    @Override
    int setPlayerDataSource(long player) {
        if (player != 0 && listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onEnds(this, -7003));
        return 0;
    }

    public int startRecordVideo(int type, String path) { return -1; }

    public void stopRecordVideo() {}

    public int startTracking() { return -1; }

    public void stopTracking() {}
}
