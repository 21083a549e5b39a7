package host;

import android.content.Context;
import com.pritevo.anycam.GlnkApplication;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The manifest's Application (GlnkApplication) as the start runs it. With -Dphone.data=DIR the
 * app's data folder is DIR, as a phone keeps an app's data from one start to the next (Robolectric
 * gives each run a new, empty one); without it, nothing changes.
 */
public class StartApplication extends GlnkApplication {
  @Override
  protected void attachBaseContext(Context base) {
    String kept = System.getProperty("phone.data", "");
    if (!kept.isEmpty()) {
      try {
        Path data = base.getDataDir().toPath();
        Path dir = Files.createDirectories(Paths.get(kept)).toAbsolutePath();
        Files.delete(data);
        Files.createSymbolicLink(data, dir);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    super.attachBaseContext(base);
  }
}
