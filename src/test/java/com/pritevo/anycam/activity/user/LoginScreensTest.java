/*
 * Drives the login, sign-up and main screens under Robolectric against the server that
 * CloudServer.start launches once for the class. AccountSteps does the typing and clicking, waits
 * for toasts and dialogs, and picks up each screen the app starts. Each test makes its own account
 * name with a time-based suffix, so tests do not collide on accounts the server keeps. The tests
 * read and reset shared static state in Constants (userName, HasLogin, IMEI, listServer) and the
 * stored last user in UserInfo, and storedSessionAndStaleToken depends on doing those steps in its
 * order.
 */
package com.pritevo.anycam.activity.user;

import static com.pritevo.anycam.activity.user.AccountSteps.PWD;
import static com.pritevo.anycam.activity.user.AccountSteps.await;
import static com.pritevo.anycam.activity.user.AccountSteps.click;
import static com.pritevo.anycam.activity.user.AccountSteps.dialog;
import static com.pritevo.anycam.activity.user.AccountSteps.newAccount;
import static com.pritevo.anycam.activity.user.AccountSteps.opened;
import static com.pritevo.anycam.activity.user.AccountSteps.toast;
import static com.pritevo.anycam.activity.user.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.mob.MobSDK;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.activity.registered.GetVerifyCodeActivity;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.utils.UserInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.CloudServer;

/** Sign-up, the two account login screens, WeChat login and the stored session, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * One server start serves every test in the class, and the accounts the tests create stay on
     * it, which is why each name is made unique.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    /**
     * Lets replies still queued, such as the main screen's own requests after a login, run before
     * the next test starts.
     */
    @After
    public void drain() throws Exception {
        AccountSteps.drain();
    }

    /**
     * Fills the whole sign-up form, with the shared password in both fields and a fixed question
     * and answer, then presses next. It does not wait, so the caller checks the toast or dialog
     * that follows.
     */
    private static void signUp(GetVerifyCodeActivity sign, String ua) {
        type(sign, R.id.edt_username, ua);
        type(sign, R.id.edt_pwd, PWD);
        type(sign, R.id.edt_confirm_pwd, PWD);
        type(sign, R.id.custom_the_question, "pet");
        type(sign, R.id.custom_the_answer, "cat");
        click(sign, R.id.btn_next);
    }

    /** Sign up from the login screen, confirm, and log in with the new account; the same name again is refused. */
    @Test
    public void signUpThenLogInAndTakenNameRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.sign);
        GetVerifyCodeActivity sign = opened(GetVerifyCodeActivity.class);
        // This name is turned away with the user_show message and the screen stays open, so the
        // same screen is filled again below with a name that passes.
        signUp(sign, "acct-x@example.com");
        toast(sign.getString(R.string.user_show));
        // The nanoTime remainder gives a suffix of up to five digits: for example, 8123456789012 %
        // 100000 = 89012 gives acctsign89012, so reruns against the same server get a fresh name.
        String ua = "acctsign" + System.nanoTime() % 100000;
        signUp(sign, ua);
        // Confirming the success dialog returns to the login screen, which must arrive with the
        // new name already filled in.
        click(dialog(R.id.sure_bt), R.id.sure_bt);
        LoginActivity again = opened(LoginActivity.class);
        assertEquals(ua, ((android.widget.TextView) again.findViewById(R.id.username)).getText().toString());
        click(again, R.id.userlogin);
        opened(MainActivity.class);
        assertEquals(ua, Constants.userName);

        GetVerifyCodeActivity second = Robolectric.buildActivity(GetVerifyCodeActivity.class).setup().get();
        signUp(second, ua);
        // Entry 4 of result_registered_code is the message expected when the server refuses a name
        // it already holds.
        toast(second.getResources().getStringArray(R.array.result_registered_code)[4]);
    }

    /** Empty fields and a wrong password get the app's messages; the right one opens the main screen with the account's cameras. */
    @Test
    public void loginScreenMessagesThenMainScreen() throws Exception {
        String ua = newAccount("acctlogin");
        AtomicReference<Object> added = new AtomicReference<>();
        // The callback stores the MessageInfo on success or the int resId on error, so the
        // instanceof check below tells the two apart.
        returnCodeResolve.deviceadd(ua, "A1B2C3D4E5F4", "Lamp", "123456", "", new com.pritevo.anycam.api.network.RequestStringCodeCallBack<com.pritevo.anycam.api.network.MessageInfo>() {
            public void onHttpResultCallback(com.pritevo.anycam.api.network.MessageInfo info, int resId) {
                added.set(info);
            }

            public void onHttpResultError(int resId) {
                added.set(resId);
            }
        });
        assertTrue(await(added::get) instanceof com.pritevo.anycam.api.network.MessageInfo);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks follow the screen's order: empty name first, then empty password, then the
        // server's wrong-password answer. Each toast must appear before the next field is typed.
        click(login, R.id.userlogin);
        toast(login.getString(R.string.email_blank));
        type(login, R.id.username, ua);
        click(login, R.id.userlogin);
        toast(login.getString(R.string.pswd_blank));
        type(login, R.id.password, "Wrong1234");
        click(login, R.id.userlogin);
        toast(login.getString(R.string.login_fail_psw_fail));
        type(login, R.id.password, PWD);
        click(login, R.id.userlogin);
        opened(MainActivity.class);
        // The account holds only the camera added above, so the main screen's list must have one
        // entry named Lamp.
        assertEquals(1, Constants.listServer.size());
        assertEquals("Lamp", Constants.listServer.get(0).getDevname());

        AtomicReference<Boolean> deleted = new AtomicReference<>();
        // Removes the camera again so its id is free on the shared server. The result is true only
        // if OptionSuccess was called.
        returnCodeResolve.devicedelete(ua, "A1B2C3D4E5F4", "", new returnCodeResolve.DeviceOptionsCallBack() {
            public void OptionSuccess() {
                deleted.set(true);
            }

            public void OptionFailed() {
                deleted.set(false);
            }
        });
        assertEquals(true, await(deleted::get));
    }

    /** Logging in from the Chinese login screen, which leads to the account login screen. */
    @Test
    @Config(qualifiers = "zh")
    public void accountLoginScreen() throws Exception {
        String ua = newAccount("acctzh");
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.iv_login_account);
        LoginAccountActivity login = opened(LoginAccountActivity.class);
        click(login, R.id.userlogin);
        toast(login.getString(R.string.email_blank));
        type(login, R.id.username, ua);
        type(login, R.id.password, "Wrong1234");
        click(login, R.id.userlogin);
        String wrong = login.getString(R.string.login_fail_psw_fail);
        // Only the start of the toast is compared, so any text the Chinese screen puts after the
        // wrong-password message does not fail the check.
        assertEquals(wrong, await(() -> {
            CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            return t != null && t.toString().startsWith(wrong) ? wrong : null;
        }));
        type(login, R.id.password, PWD);
        click(login, R.id.userlogin);
        opened(MainActivity.class);
        assertTrue(Constants.HasLogin);
        // A successful login stores the account as the last user, and getLastUser returns it
        // first.
        assertEquals(ua, UserInfo.getLastUser(login).get(0));
    }

    /** WeChat login through the sign-in stand-in (after the policy was accepted at the start) opens the main screen. */
    @Test
    public void weChatLogin() throws Exception {
        // Records the policy grant with MobSDK before the login screen is built, so the WeChat
        // button runs with the policy accepted.
        MobSDK.submitPolicyGrantResult(true, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_wechat);
        opened(MainActivity.class);
        assertFalse(UserInfo.getLastUser(login).get(0).isEmpty());
    }

    /** The stored user signs in by itself; once another phone has signed in, the app says so and goes back to login. */
    @Test
    public void storedSessionAndStaleToken() throws Exception {
        String ua = newAccount("acctkeep");
        // Stores the account and password as the last user, for the isFastLogin starts of
        // MainActivity below, which sign in without the login screen.
        UserInfo.saveLastUser(ua, PWD, GlnkApplication.getApp());
        Intent fast = new Intent(GlnkApplication.getApp(), MainActivity.class).putExtra("isFastLogin", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, ua);
        type(login, R.id.password, PWD);
        click(login, R.id.userlogin);
        opened(MainActivity.class);
        // Cleared first, so HasLogin turning true again can come only from the fast-login start
        // below.
        Constants.HasLogin = false;
        Robolectric.buildActivity(MainActivity.class, fast).setup();
        assertEquals(true, await(() -> Constants.HasLogin ? true : null));

        // Another phone signs in with the account.
        String mine = Constants.IMEI;
        // Logging in under a different IMEI makes the server see a second phone for the same
        // account.
        Constants.IMEI = "another-phone";
        shadowOf(GlnkApplication.getApp()).clearNextStartedActivities();
        type(login, R.id.password, PWD);
        click(login, R.id.userlogin);
        // The login counts as done once it queues a screen start; the started screen is only
        // waited for, not checked.
        await(() -> shadowOf(GlnkApplication.getApp()).peekNextStartedActivity());
        // Restoring the IMEI leaves this phone holding the older session. Clearing the queue makes
        // opened below see only the start that follows the alert.
        Constants.IMEI = mine;
        shadowOf(GlnkApplication.getApp()).clearNextStartedActivities();
        // Signing in again from the stored user now meets the newer session, so the app shows the
        // repeated_login alert.
        Robolectric.buildActivity(MainActivity.class, fast).setup();
        AlertDialog told = await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertEquals(GlnkApplication.getApp().getString(R.string.repeated_login), shadowOf(told).getMessage().toString());
        // Pressing the positive button must sign out, clear the stored user to an empty name and
        // reopen the login screen, which the three checks below confirm.
        told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        opened(LoginActivity.class);
        assertFalse(Constants.HasLogin);
        assertEquals("", UserInfo.getLastUser(login).get(0));
    }
}
