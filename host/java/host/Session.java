package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * One run of the app for a person. Robolectric has already made the Application from the
 * manifest; this opens the activity that the MAIN/LAUNCHER intent resolves to (or -Dactivity=),
 * then acts on one typed command a line: show, click, longclick, hold, slide, type, back, wait, alarm,
 * getui, wifi, shot, quit. Activities and services that the app starts are brought up here, as the
 * system would; a request for a picture is answered by the phone's picture apps ({@link PhoneApps}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication.class)
public class Session {
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private final List<Integer> requestCodes = new ArrayList<>();
  private int toasts;

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The platform's media player knows no media here: each sound the app plays lasts a second (a
    // recording the camera SDK stand-in wrote has its own length: PhoneMediaPlayer).
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    String name = System.getProperty("activity", "");
    Intent first;
    if (name.isEmpty()) {
      first = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
      if (app.getPackageManager().resolveActivity(first, 0) == null) {
        System.out.println("no launcher activity in the manifest yet: name one with -Dactivity=");
        return;
      }
    } else {
      first = new Intent().setClassName(app, name);
    }
    // An endless animation (the AP search ripple) would ask for frames without end at one instant.
    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    wifi(System.getProperty("wifi.ssid", "Home")); // the phone is on its home network, or the one named
    String language = System.getProperty("phone.language", "");
    if (!language.isEmpty()) {
      RuntimeEnvironment.setQualifiers("+" + language); // the phone's system language, e.g. zh-rCN
    }
    launch(first, -1);
    settle();
    Screen.show(this);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      System.out.println("> " + line);
      if (line.equals("quit")) {
        break;
      }
      try {
        command(line);
      } catch (RuntimeException e) {
        System.out.println("error: " + e);
      }
      settle();
      Screen.show(this);
    }
  }

  private void command(String line) throws Exception {
    String[] w = line.split("\\s+", 3);
    String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
    switch (w[0]) {
      case "show":
        break;
      case "click":
      case "longclick":
        View v = Screen.find(this, arg);
        if (v == null) {
          System.out.println("no view '" + arg + "' in the front window");
        } else if (w[0].equals("click")) {
          press(v, 0);
        } else {
          Screen.clickable(v).performLongClick();
        }
        break;
      case "hold":
      case "slide":
        // the last word is the time (ms) or the position; before it the view's id name or text
        View held = w.length > 2 ? Screen.find(this, arg.substring(0, arg.lastIndexOf(' '))) : null;
        int n = w.length > 2 ? Integer.parseInt(arg.substring(arg.lastIndexOf(' ') + 1)) : 0;
        if (w[0].equals("hold") && held != null) {
          press(held, n);
        } else if (held instanceof SeekBar) {
          slide((SeekBar) held, n);
        } else {
          System.out.println("no " + (w[0].equals("hold") ? "view" : "seek bar") + " '" + arg + "' in the front window");
        }
        break;
      case "type":
        View field = w.length > 1 ? Screen.find(this, w[1]) : null;
        if (!(field instanceof EditText)) {
          System.out.println("no text field '" + (w.length > 1 ? w[1] : "") + "'");
        } else {
          field.requestFocus();
          ((EditText) field).setText(w.length > 2 ? w[2] : "");
        }
        break;
      case "back":
        back();
        break;
      case "wait":
        passTime(Long.parseLong(arg));
        break;
      case "alarm":
        // The virtual camera raises an alarm; the push stand-ins deliver it to the app.
        String[] a = arg.split("\\s+");
        boolean raised = glnk.standin.VirtualDevice.raiseAlarm(a[0], a.length > 1 ? Integer.parseInt(a[1]) : 1);
        System.out.println(raised ? "alarm raised on " + a[0] : "no such camera: " + a[0]);
        break;
      case "getui":
        // Getui's server sends this install a transmission (pass-through) message with the typed payload.
        boolean sent = com.igexin.sdk.PushManager.deliver(RuntimeEnvironment.getApplication(), "start", arg.getBytes(StandardCharsets.UTF_8));
        System.out.println(sent ? "getui message delivered" : "the app has not registered with Getui yet");
        break;
      case "wifi":
        wifi(arg);
        System.out.println("the phone is on " + arg);
        break;
      case "shot":
        System.out.println("saved " + Screen.shot(this, arg.isEmpty() ? "shot.png" : arg));
        break;
      default:
        System.out.println("commands: show, click <id|text>, longclick <id|text>, hold <id|text> <ms>, slide <id|text> <position>, type <id> <text>, back, wait <ms>, alarm <camera id> [type], getui <payload>, wifi <network>, shot <file.png>, quit");
    }
  }

  /**
   * The phone's Wi-Fi: it sees the home network "Home" and the hotspot of each camera on no network
   * yet, and joins the one named (as the person does in the system's Wi-Fi settings).
   */
  private static void wifi(String joined) {
    Application app = RuntimeEnvironment.getApplication();
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    List<String> names = new ArrayList<>(glnk.standin.VirtualDevice.hotspots());
    names.add(0, "Home");
    List<ScanResult> around = new ArrayList<>();
    for (String ssid : names) {
      ScanResult r = new ScanResult();
      r.SSID = ssid;
      r.capabilities = ssid.equals("Home") ? "[WPA2-PSK-CCMP][ESS]" : "[ESS]";
      around.add(r);
    }
    shadowOf(wifi).setScanResults(around);
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID(joined);
    shadowOf(wifi).setConnectionInfo(info);
    NetworkInfo on = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
    app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, on));
  }

  /**
   * A finger on the view's centre for ms of app time, then lifted: touch events down and up there,
   * handed to the window as a screen does (a tap when ms is 0). A list row is clicked as its list does; a
   * view that takes no touch is clicked.
   */
  private void press(View v, long ms) throws InterruptedException {
    View target = Screen.clickable(v);
    if (target.getParent() instanceof AdapterView && !target.hasOnClickListeners()) {
      AdapterView<?> list = (AdapterView<?>) target.getParent();
      int pos = list.getPositionForView(target);
      list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
      return;
    }
    long down = SystemClock.uptimeMillis();
    View root = v.getRootView(); // the finger lands on the window where the named view is (a word on its button)
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f;
    float y = at[1] + v.getHeight() / 2f;
    if (y >= root.getHeight() || x >= root.getWidth()) { // below the window's edge: on the view itself
      root = target;
      target.getLocationInWindow(at);
      x -= at[0];
      y -= at[1];
    }
    if (!touch(root, down, MotionEvent.ACTION_DOWN, x, y)) {
      target.performClick();
      return;
    }
    passTime(ms);
    touch(root, down, MotionEvent.ACTION_UP, x, y);
  }

  private static boolean touch(View v, long downTime, int action, float x, float y) {
    MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
    boolean taken = v.dispatchTouchEvent(e);
    e.recycle();
    return taken;
  }

  /** Moves the seek bar to a position as a finger's drag does: pressed, tracking, the position from the user, let go. */
  private static void slide(SeekBar bar, int position) {
    bar.setPressed(true);
    ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStartTrackingTouch");
    ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal", ClassParameter.from(int.class, position),
        ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
    ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStopTrackingTouch");
    bar.setPressed(false);
  }

  private void back() {
    Object front = Screen.frontDialogOrPopup(top());
    if (front instanceof android.app.Dialog) {
      ((android.app.Dialog) front).onBackPressed();
    } else if (front instanceof PopupWindow) {
      ((PopupWindow) front).dismiss();
    } else if (top() != null) {
      top().onBackPressed();
    }
  }

  /** Lets ms of app time pass: the main looper's clock and timers, and real time for background threads. */
  private void passTime(long ms) throws InterruptedException {
    for (long done = 0; done < ms; done += 100) {
      long step = Math.min(100, ms - done);
      Thread.sleep(step);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
      bringUpStarted();
    }
  }

  Activity top() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
  }

  /** Runs the main looper until nothing is left to do now, starting and finishing activities as asked. */
  void settle() throws InterruptedException {
    for (int i = 0; i < 50; i++) {
      idleMain();
      Thread.sleep(20);
      idleMain();
      if (!bringUpStarted()) {
        break;
      }
    }
    if (ShadowToast.shownToastCount() > toasts) {
      toasts = ShadowToast.shownToastCount();
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
  }

  /** Runs what the main looper has due now, then one display frame (frames come only as the clock moves), drawn. */
  private void idleMain() {
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    main.idle();
    main.idleFor(Duration.ofMillis(17));
    Screen.frame(this);
  }

  /** Starts what the app asked the system to start and closes finished activities; true if anything changed. */
  private boolean bringUpStarted() {
    boolean changed = false;
    ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
    Intent next;
    while ((next = shadowApp.peekNextStartedActivity()) != null) {
      ShadowActivity.IntentForResult started = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
      shadowApp.getNextStartedActivity();
      Instrumentation.ActivityResult answer = started == null ? null : PhoneApps.answer(next);
      if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
        grant(top());
      } else if (answer != null) {
        // one of the phone's own picture apps came up over the app and answered, as it does
        ActivityController<? extends Activity> asking = stack.get(stack.size() - 1);
        asking.pause().stop();
        shadowOf(asking.get()).callOnActivityResult(started.requestCode, answer.getResultCode(), answer.getResultData());
        asking.restart().resume();
      } else {
        launch(next, started == null ? -1 : started.requestCode);
      }
      changed = true;
    }
    changed |= BlufiCameras.step();
    Intent service;
    while ((service = shadowApp.getNextStartedService()) != null) {
      startService(service);
      changed = true;
    }
    for (int i = stack.size() - 1; i >= 0; i--) {
      Activity a = stack.get(i).get();
      if (a.isFinishing() || a.isDestroyed()) {
        finish(i);
        changed = true;
      }
    }
    return changed;
  }

  /** The person answers the activity's runtime permission request: all granted, handed back as the platform does. */
  private static void grant(Activity activity) {
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    String[] names = request.requestedPermissions;
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
    int[] results = new int[names.length];
    java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
    System.out.println("permission granted: " + String.join(", ", names));
    Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
    ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
        ClassParameter.from(String.class, "@android:requestPermissions:"),
        ClassParameter.from(int.class, request.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
        ClassParameter.from(Intent.class, answer), ClassParameter.from(String.class, "permissions"));
  }

  private Class<?> resolve(Intent intent) {
    Application app = RuntimeEnvironment.getApplication();
    ComponentName c = intent.getComponent();
    try {
      if (c == null) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null) {
          System.out.println("nothing here handles " + intent);
          return null;
        }
        return Class.forName(ri.activityInfo.name);
      }
      return Class.forName(c.getClassName());
    } catch (ClassNotFoundException e) {
      System.out.println("not in the build: " + e.getMessage());
      return null;
    }
  }

  private void launch(Intent intent, int requestCode) {
    Class<?> cls = resolve(intent);
    if (cls == null || !Activity.class.isAssignableFrom(cls)) {
      return;
    }
    int flags = intent.getFlags();
    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      while (!stack.isEmpty()) {
        close(stack.size() - 1, false);
      }
    } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      for (int i = stack.size() - 1; i >= 0; i--) {
        if (stack.get(i).get().getClass() == cls) {
          while (stack.size() > i) {
            close(stack.size() - 1, false);
          }
          break;
        }
      }
    }
    Activity below = top();
    if (below != null) {
      stack.get(stack.size() - 1).pause();
    }
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent);
    stack.add(c);
    requestCodes.add(requestCode);
    c.setup();
    if (below != null && !below.isFinishing()) {
      stack.get(stack.indexOf(c) - 1).stop();
    }
  }

  private void finish(int i) {
    boolean wasTop = i == stack.size() - 1;
    Activity done = stack.get(i).get();
    int requestCode = requestCodes.get(i);
    close(i, true);
    if (wasTop && !stack.isEmpty()) {
      ActivityController<? extends Activity> prev = stack.get(stack.size() - 1);
      if (requestCode >= 0) {
        ShadowActivity sa = shadowOf(done);
        shadowOf(prev.get()).callOnActivityResult(requestCode, sa.getResultCode(), sa.getResultIntent());
      }
      if (!prev.get().isFinishing()) {
        prev.restart().resume();
      }
    }
  }

  private void close(int i, boolean finishing) {
    ActivityController<? extends Activity> c = stack.remove(i);
    requestCodes.remove(i);
    Activity a = c.get();
    if (a.isDestroyed()) {
      return;
    }
    if (!finishing) {
      a.finish();
    }
    c.pause().stop().destroy();
  }

  private void startService(Intent intent) {
    try {
      String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
      if (name == null) {
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (ri == null) {
          return;
        }
        name = ri.serviceInfo.name;
      }
      Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
      Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    } catch (ClassNotFoundException e) {
      System.out.println("not in the build: " + e.getMessage());
    }
  }

  List<ActivityController<? extends Activity>> stack() {
    return stack;
  }
}
