package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

/**
 * The phone decodes no picture from a file that isn't there, as the platform does: null, where
 * Robolectric's legacy graphics answer a made-up bitmap. Everything else is Robolectric's, and its
 * native graphics (the start's) are kept as they are. The start uses it, and the tests.
 */
@Implements(value = BitmapFactory.class, shadowPicker = PhoneBitmapFactory.Picker.class)
public class PhoneBitmapFactory extends ShadowBitmapFactory {
  @Implementation
  protected static Bitmap decodeFile(String pathName) {
    return decodeFile(pathName, null);
  }

  @Implementation
  protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
    return pathName == null || !new File(pathName).isFile() ? null : ShadowBitmapFactory.decodeFile(pathName, options);
  }

  /** This one under legacy graphics, Robolectric's own under native graphics. */
  public static final class Picker extends GraphicsShadowPicker<Object> {
    public Picker() {
      super(PhoneBitmapFactory.class, ShadowNativeBitmapFactory.class);
    }
  }
}
