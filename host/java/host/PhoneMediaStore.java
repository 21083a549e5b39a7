package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's media store reads a picture as the platform does: the bitmap decoded from what the
 * uri holds, where Robolectric's own answers a blank one. The start uses it, and the tests.
 */
@Implements(MediaStore.Images.Media.class)
public class PhoneMediaStore {
  @Implementation
  protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws FileNotFoundException, IOException {
    try (InputStream in = cr.openInputStream(url)) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (bitmap == null) {
        throw new IOException("no picture in " + url);
      }
      return bitmap;
    }
  }
}
