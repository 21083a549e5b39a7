package host;

import android.media.MediaPlayer;
import android.net.Uri;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's media player knows how long a recording is that the camera SDK stand-in wrote (the
 * player's record button; glnk.standin.Jni writes one 4-byte time of day in ms a frame): as long as its
 * frames' times span. Other media (sounds) keep the length that Robolectric's player is given for
 * them. The start uses it, and the tests.
 */
@Implements(MediaPlayer.class)
public class PhoneMediaPlayer extends ShadowMediaPlayer {
  private static final int DAY = 24 * 3600 * 1000;

  @Override
  public void doSetDataSource(DataSource source) {
    int length = recordingLength(ReflectionHelpers.getField(source, "dataSource"));
    if (length >= 0) {
      addMediaInfo(source, new MediaInfo(length, 0));
    }
    super.doSetDataSource(source);
  }

  /** The length in ms of the SDK stand-in's recording at path (a file path or file: uri), or -1 if it is none. */
  private static int recordingLength(String path) {
    File file = new File(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
    long size = file.length();
    if (!file.isFile() || size < 4 || size % 4 != 0) {
      return -1;
    }
    int n = (int) (size / 4);
    long first = 0, last = 0, days = 0;
    try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
      for (int i = 0, before = 0; i < n; i++) {
        int t = in.readInt();
        if (t < 0 || t >= DAY) {
          return -1; // not a time of day: another kind of file
        }
        days += t < before ? DAY : 0; // past midnight
        before = t;
        last = days + t;
        first = i == 0 ? t : first;
      }
    } catch (IOException e) {
      return -1;
    }
    // each frame lasts until the next; the last one as long as the others on average
    return n == 1 ? 0 : (int) ((last - first) * n / (n - 1));
  }
}
