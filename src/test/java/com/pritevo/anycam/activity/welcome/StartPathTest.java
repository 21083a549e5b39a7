/*
 * Starts the app through the launcher entry the manifest declares and follows the privacy flow to
 * the next screen. launch resolves ACTION_MAIN with CATEGORY_LAUNCHER to an activity class, builds
 * it and drains the main looper. shownDialog and nextStarted read back the latest dialog and the
 * application's next started activity, failing the test when either is missing. Agreeing stores
 * "1" and leads to login. Refusing twice stores "2" and opens the basic-functions screen, where
 * agreeing still leads to login. A stored user who agreed earlier reaches the main screen with
 * isFastLogin set.
 */
package com.pritevo.anycam.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.user.BaseFunctionActivity;
import com.pritevo.anycam.activity.user.LoginActivity;
import com.pritevo.anycam.utils.SharePrefsUtils;
import com.pritevo.anycam.utils.UserInfo;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start as the manifest makes it: the launcher activity, the privacy dialog and where each answer leads. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

  /**
   * Going through the package manager exercises the manifest's launcher entry instead of naming an
   * activity; the first test then checks which class came up.
   */
  private static Activity launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
    Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
    Activity a = Robolectric.buildActivity(cls, main).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  private static Dialog shownDialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    assertNotNull("a dialog is shown", d);
    assertTrue(d.isShowing());
    return d;
  }

  /**
   * Reads from the application's shadow, so starts from any activity are seen; an intent without a
   * component yields null.
   */
  private static Class<?> nextStarted() {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("an activity was started", next);
    return next.getComponent() == null ? null : classOf(next.getComponent().getClassName());
  }

  /**
   * Turns ClassNotFoundException into an AssertionError, so a started class that cannot be loaded
   * fails the test without a checked exception.
   */
  private static Class<?> classOf(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void firstLaunchAgreeingLeadsToLogin() throws Exception {
    Activity splash = launch();
    assertEquals(SplashActivity.class, splash.getClass());
    shownDialog().findViewById(R.id.dialogbtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("1", SharePrefsUtils.getStringData(splash, "PrivacyHasAgree"));
    assertEquals(LoginActivity.class, nextStarted());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void refusingOpensBasicFunctionsWhereThePolicyCanStillBeAccepted() throws Exception {
    Activity splash = launch();
    // The first refusal only asks again; the second one goes on.
    shownDialog().findViewById(R.id.dialogbtn_cancel).performClick();
    // The second cancel goes to the dialog shown again after the first refusal.
    shownDialog().findViewById(R.id.dialogbtn_cancel).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(BaseFunctionActivity.class, nextStarted());
    assertEquals("2", SharePrefsUtils.getStringData(splash, "PrivacyHasAgree"));

    // Built on its own with no intent, as it would be after the refusal above started it.
    Activity basic = Robolectric.buildActivity(BaseFunctionActivity.class).setup().get();
    basic.findViewById(R.id.iv_login_privacy).performClick();
    shownDialog().findViewById(R.id.dialogbtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LoginActivity.class, nextStarted());
  }

  @Test
  public void storedUserWithNoAdFallsBackToTheMainScreen() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // A stored "1" is the agreed state the first test leaves behind, so no privacy dialog is
    // expected here.
    SharePrefsUtils.saveStringData(app, "PrivacyHasAgree", "1");
    UserInfo.saveLastUser("someone@example.com", "secret1", app);
    // What the Application does at a launch after the policy was accepted.
    GlnkApplication.initAppPrivacy(GlnkApplication.getApp());
    launch();
    // The ad stand-in has no ad: the splash's own fall-back, not the 20 s timer, opens the main screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    Intent next = shadowOf(app).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("isFastLogin", false));
  }
}
