package host;

import android.graphics.ImageDecoder;
import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

/**
 * The phone decodes a picture from a file through ImageDecoder (ImageView.setImageURI of a file uri), as the
 * platform does. Robolectric's legacy graphics shadow no form of it that takes the file's length (the one the
 * platform calls from Android 14 on), so the decoder came back null and the view threw. The file is read and
 * decoded as Robolectric decodes a stream. Its native graphics (the start's) are kept as they are. The start
 * uses it, and the tests.
 */
@Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false, shadowPicker = PhoneImageDecoder.Picker.class)
public class PhoneImageDecoder extends ShadowImageDecoder {
  @Implementation(minSdk = 34)
  protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
      throws IOException {
    // the descriptor stays open: the platform closes it with the decoder
    InputStream file = new FileInputStream(fd);
    return ImageDecoder_nCreateInputStream(new ByteArrayInputStream(file.readAllBytes()), new byte[16 * 1024], src);
  }

  /** This one under legacy graphics, Robolectric's own under native graphics. */
  public static final class Picker extends GraphicsShadowPicker<Object> {
    public Picker() {
      super(PhoneImageDecoder.class, ShadowNativeImageDecoder.class);
    }
  }
}
