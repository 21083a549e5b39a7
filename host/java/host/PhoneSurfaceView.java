package host;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A SurfaceView as on a phone: its holder has a Surface that the window has made, valid, where
 * Robolectric's own holder has none (null). The start uses it, and a test that plays into one.
 */
@Implements(SurfaceView.class)
public class PhoneSurfaceView extends ShadowSurfaceView {
  private final Holder holder = new Holder();

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  private static final class Holder extends FakeSurfaceHolder {
    private final Surface surface = new Surface(new SurfaceTexture(false));

    @Override
    public Surface getSurface() {
      return surface;
    }
  }
}
