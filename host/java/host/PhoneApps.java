package host;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's own picture apps (its gallery, camera and crop apps), as they answer an app that
 * asks them for a picture: the gallery picks the picture named by -Dphone.picture (a plain one that
 * the camera took, in DCIM, if none is given), the camera takes that picture into the request's
 * EXTRA_OUTPUT, and the crop app writes the middle of its input, at the asked size, as JPEG to its
 * output.
 */
final class PhoneApps {
  private PhoneApps() {}

  /** The answer of the app that the request asks for, or null if it asks none of these. */
  static Instrumentation.ActivityResult answer(Intent asked) {
    String action = asked.getAction();
    boolean image = asked.getType() != null && asked.getType().startsWith("image/");
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    try {
      if ((Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) && image) {
        System.out.println("gallery: picked " + picture());
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
      }
      if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = resolver.openOutputStream(out)) {
          Files.copy(picture().toPath(), o);
        }
        System.out.println("camera: took " + picture() + " into " + out);
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent());
      }
      if ("com.android.camera.action.CROP".equals(action)) {
        Bitmap in = MediaStore.Images.Media.getBitmap(resolver, asked.getData()); // read as PhoneMediaStore does
        int w = in.getWidth(), h = in.getHeight();
        int x = asked.getIntExtra("outputX", w), y = asked.getIntExtra("outputY", h);
        int cropW = (long) w * y > (long) h * x ? h * x / y : w;
        int cropH = cropW == w ? w * y / x : h;
        Bitmap part = Bitmap.createBitmap(in, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = resolver.openOutputStream(out)) {
          Bitmap.createScaledBitmap(part, x, y, true).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        System.out.println("crop: " + x + "x" + y + " of " + asked.getData() + " into " + out);
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent().setData(out));
      }
    } catch (IOException | RuntimeException e) {
      System.out.println(action + ": no picture (" + e + ")");
      return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, null);
    }
    return null;
  }

  /** The picture that the gallery holds and the camera sees. */
  private static File picture() throws IOException {
    String named = System.getProperty("phone.picture", "");
    if (!named.isEmpty()) {
      return new File(named).getAbsoluteFile();
    }
    File taken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.jpg");
    if (!taken.exists()) {
      taken.getParentFile().mkdirs();
      Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(b);
      c.drawColor(Color.rgb(120, 180, 230));
      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setColor(Color.rgb(240, 200, 60));
      c.drawCircle(320, 240, 150, p);
      try (FileOutputStream o = new FileOutputStream(taken)) {
        b.compress(Bitmap.CompressFormat.JPEG, 90, o);
      }
    }
    return taken;
  }
}
