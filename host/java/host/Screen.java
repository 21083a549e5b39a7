package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The front window (a showing dialog or popup, else the top activity): printing, finding views, pictures. */
final class Screen {
  private static final int W = 720;
  private static final int H = 1280;

  private Screen() {}

  /** The dialog or popup window over the top activity, or null. */
  static Object frontDialogOrPopup(Activity top) {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      if (dialogs.get(i).isShowing() && over(dialogs.get(i).getContext(), top)) {
        return dialogs.get(i);
      }
    }
    PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (popup != null && popup.isShowing() && over(popup.getContentView().getContext(), top)) {
      return popup;
    }
    return null;
  }

  /**
   * A window of an activity is in front only while that activity is the top one, as on a device (one
   * left by an activity that is gone has no window any more; one of an activity below is behind the top).
   */
  private static boolean over(android.content.Context c, Activity top) {
    while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
      c = ((android.content.ContextWrapper) c).getBaseContext();
    }
    return !(c instanceof Activity) || c == top;
  }

  static View frontRoot(Session s) {
    Object front = frontDialogOrPopup(s.top());
    if (front instanceof Dialog) {
      return ((Dialog) front).getWindow().getDecorView();
    }
    if (front instanceof PopupWindow) {
      View content = ((PopupWindow) front).getContentView();
      return content.getRootView();
    }
    Activity top = s.top();
    return top == null ? null : top.getWindow().getDecorView();
  }

  static void show(Session s) {
    Activity top = s.top();
    System.out.println("activity: " + (top == null ? "(none)" : top.getClass().getName()));
    Object front = frontDialogOrPopup(top);
    if (front != null) {
      System.out.println("over it: " + front.getClass().getName());
    }
    View root = frontRoot(s);
    if (root != null) {
      print(root, 1);
    }
    System.out.flush();
  }

  private static void print(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    String line = describe(v);
    int next = depth;
    if (line != null) {
      System.out.println("  ".repeat(depth) + line);
      next = depth + 1;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      boolean list = v instanceof AdapterView || v instanceof RecyclerView;
      for (int i = 0; i < g.getChildCount(); i++) {
        if (list) {
          System.out.println("  ".repeat(next) + "row " + i + ":");
          print(g.getChildAt(i), next + 1);
        } else {
          print(g.getChildAt(i), next);
        }
      }
    }
  }

  /** One line for a view worth showing, or null for a plain container without an id. */
  private static String describe(View v) {
    String id = idName(v);
    boolean plain = v instanceof ViewGroup && !(v instanceof AdapterView) && !(v instanceof RecyclerView);
    StringBuilder b = new StringBuilder();
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      if (t.getText().length() > 0) {
        b.append(" \"").append(t.getText().toString().replace("\n", "\\n")).append('"');
      } else if (t.getHint() != null && t.getHint().length() > 0) {
        b.append(" hint \"").append(t.getHint()).append('"');
      }
    } else if (v.getContentDescription() != null) {
      b.append(" \"").append(v.getContentDescription()).append('"');
    }
    if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) {
      b.append(" position ").append(((ProgressBar) v).getProgress()).append('/').append(((ProgressBar) v).getMax());
    }
    if (v instanceof Checkable) {
      b.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
    }
    if (!v.isEnabled()) {
      b.append(" disabled");
    }
    if (v.isSelected()) {
      b.append(" selected");
    }
    if (id == null && (plain || (b.length() == 0 && !(v instanceof ImageView) && !v.isClickable()))) {
      return null;
    }
    return (id == null ? "-" : id) + " " + v.getClass().getSimpleName() + b;
  }

  static String idName(View v) {
    int id = v.getId();
    if (id == View.NO_ID || (id >>> 24) == 0) {
      return null;
    }
    try {
      Resources r = RuntimeEnvironment.getApplication().getResources();
      return r.getResourceEntryName(id);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }

  /**
   * The visible view in the front window whose id name is the given one, else the one whose text or
   * description is (one that takes clicks first, so a button wins over a title of the same words).
   * A view the layout gave no room (a label on a picture that is gone) is not there to see or touch.
   * Words are compared without their outer spaces. "name#n" is the n-th (from 1) of the views with
   * that id name or text, in the order show prints them.
   */
  static View find(Session s, String what) {
    View root = frontRoot(s);
    if (root == null) {
      return null;
    }
    java.util.List<View> hits = hits(root, what.trim());
    java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+?)\\s*#(\\d+)").matcher(what.trim());
    if (hits.isEmpty() && nth.matches()) {
      hits = hits(root, nth.group(1));
      int n = Integer.parseInt(nth.group(2));
      return n >= 1 && n <= hits.size() ? hits.get(n - 1) : null;
    }
    for (View v : hits) {
      if (v.isClickable() || v.hasOnClickListeners()) {
        return v;
      }
    }
    return hits.isEmpty() ? null : hits.get(0);
  }

  private static java.util.List<View> hits(View root, String what) {
    java.util.List<View> hits = new java.util.ArrayList<>();
    collect(root, what, true, hits);
    if (hits.isEmpty()) {
      collect(root, what, false, hits);
    }
    return hits;
  }

  private static void collect(View v, String what, boolean byId, java.util.List<View> hits) {
    if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
      return;
    }
    if (byId ? what.equals(idName(v)) : text(v) != null && what.equals(text(v).trim())) {
      hits.add(v);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        collect(g.getChildAt(i), what, byId, hits);
      }
    }
  }

  private static String text(View v) {
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      return ((TextView) v).getText().toString();
    }
    return v.getContentDescription() == null ? null : v.getContentDescription().toString();
  }

  /** The view itself if it takes clicks, else its nearest ancestor that does (or a list row). */
  static View clickable(View v) {
    for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
      if (c.isClickable() || c.hasOnClickListeners() || c.getParent() instanceof AdapterView) {
        return c;
      }
    }
    return v;
  }

  /** Saves a picture of the front window: the top activity, and the dialog or popup over it. */
  static String shot(Session s, String file) throws IOException {
    Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.BLACK);
    Activity top = s.top();
    if (top != null) {
      draw(top.getWindow().getDecorView(), canvas, W, H, false);
    }
    View front = frontDialogOrPopup(top) == null ? null : frontRoot(s);
    if (front != null) {
      canvas.drawColor(0x99000000);
      draw(front, canvas, W, H, true);
    }
    File out = new File(file);
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    return out.getAbsolutePath();
  }

  /**
   * One display frame, drawn as a phone draws it: the top window and a dialog or popup over it, where a view in
   * them changed. Views that move as they are drawn (a pager's slide, a scroller) move on only so.
   */
  static void frame(Session s) {
    Activity top = s.top();
    if (top != null) {
      redraw(top.getWindow().getDecorView());
    }
    View front = frontRoot(s); // the top window itself when nothing is over it: drawn already, so not dirty
    if (front != null) {
      redraw(front);
    }
  }

  private static void redraw(View root) {
    if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
      Picture picture = new Picture();
      root.draw(picture.beginRecording(root.getWidth(), root.getHeight()));
      picture.endRecording();
    }
  }

  private static void draw(View root, Canvas canvas, int w, int h, boolean centred) {
    int wSpec = View.MeasureSpec.makeMeasureSpec(w, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
    int hSpec = View.MeasureSpec.makeMeasureSpec(h, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
    root.measure(wSpec, hSpec);
    int mw = root.getMeasuredWidth();
    int mh = root.getMeasuredHeight();
    root.layout(0, 0, mw, mh);
    canvas.save();
    if (centred) {
      canvas.translate((w - mw) / 2f, (h - mh) / 2f);
    }
    root.draw(canvas);
    canvas.restore();
  }
}
