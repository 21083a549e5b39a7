package host;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

/**
 * A SurfaceView as on a phone: its holder has a Surface that the window has made, valid, where
 * Robolectric's own holder has none (null). The start uses it, and a test that plays into one.
 * A VideoView (a SurfaceView) keeps Robolectric's video shadow ({@link Video}), and a GLSurfaceView
 * gets the same holder ({@link GL}).
 */
@Implements(SurfaceView.class)
public class PhoneSurfaceView extends ShadowVideoView {
  private final Holder holder = new Holder();

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  /** The shadow of a VideoView: Robolectric's (its methods handed on), with the holder above. */
  @Implements(VideoView.class)
  public static class Video extends PhoneSurfaceView {
    @Implementation @Override protected void setOnPreparedListener(MediaPlayer.OnPreparedListener l) { super.setOnPreparedListener(l); }
    @Implementation @Override protected void setOnErrorListener(MediaPlayer.OnErrorListener l) { super.setOnErrorListener(l); }
    @Implementation @Override protected void setOnCompletionListener(MediaPlayer.OnCompletionListener l) { super.setOnCompletionListener(l); }
    @Implementation @Override protected void setVideoPath(String path) { super.setVideoPath(path); }
    @Implementation @Override protected void setVideoURI(Uri uri) { super.setVideoURI(uri); }
    @Implementation @Override protected void start() { super.start(); }
    @Implementation @Override protected void stopPlayback() { super.stopPlayback(); }
    @Implementation @Override protected void suspend() { super.suspend(); }
    @Implementation @Override protected void pause() { super.pause(); }
    @Implementation @Override protected void resume() { super.resume(); }
    @Implementation @Override protected boolean isPlaying() { return super.isPlaying(); }
    @Implementation @Override protected boolean canPause() { return super.canPause(); }
    @Implementation @Override protected void seekTo(int ms) { super.seekTo(ms); }
    @Implementation @Override protected int getCurrentPosition() { return super.getCurrentPosition(); }
    @Implementation @Override protected int getDuration() { return super.getDuration(); }
  }

  /** The shadow of a GLSurfaceView: as Robolectric's, its pause and resume touch no GL thread. */
  @Implements(GLSurfaceView.class)
  public static class GL extends PhoneSurfaceView {
    @Implementation protected void onPause() {}
    @Implementation protected void onResume() {}
  }

  private static final class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
    private final Surface surface = new Surface(new SurfaceTexture(false));

    @Override
    public Surface getSurface() {
      return surface;
    }
  }
}
