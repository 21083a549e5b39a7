/*
 * Runs the phone-number screens in the Chinese locale against the server CloudServer.start
 * launches, taking each verification code from the text the server prints, through
 * AccountSteps.code. signUpByPhone creates a fresh phone account and reaches the main screen; the
 * login and reset tests build on it, while the bind test starts from an account made by name.
 * AccountSteps.code returns the last code printed for a number. So a test that needs a second code
 * first notes the old one, then waits for a different one.
 */
package com.pritevo.anycam.activity.user;

import static com.pritevo.anycam.activity.user.AccountSteps.PWD;
import static com.pritevo.anycam.activity.user.AccountSteps.await;
import static com.pritevo.anycam.activity.user.AccountSteps.click;
import static com.pritevo.anycam.activity.user.AccountSteps.code;
import static com.pritevo.anycam.activity.user.AccountSteps.dialog;
import static com.pritevo.anycam.activity.user.AccountSteps.newAccount;
import static com.pritevo.anycam.activity.user.AccountSteps.opened;
import static com.pritevo.anycam.activity.user.AccountSteps.toast;
import static com.pritevo.anycam.activity.user.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.utils.UserInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.server.CloudServer;

/** The phone-number screens (on the Chinese login screen): sign-up and login by code or password, reset by code, and binding a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class PhoneScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    @After
    public void drain() throws Exception {
        AccountSteps.drain();
    }

    /**
     * Puts four digits from the microsecond count after a fixed prefix: for example, nanoTime/1000
     * = 987654321 gives 4321 and the number 13900004321.
     */
    private static String newPhone() {
        return String.format("1390000%04d", (int) (System.nanoTime() / 1000 % 10000));
    }

    /**
     * Moves the main looper's clock forward and runs the tasks posted for that span, without
     * sleeping in real time.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A phone unknown to the cloud signs up with the code it gets; the password set then logs in too, and a wrong one is refused. */
    private static String signUpByPhone() throws Exception {
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.iv_login_duanxin);
        PhoneLoginActivity login = opened(PhoneLoginActivity.class);
        String phone = newPhone();
        type(login, R.id.edit_text_phone, phone);
        click(login, R.id.btn_send_vcode);
        View ask = dialog(R.id.bt_yes);
        // Three seconds of the screen's delayed tasks run before the dialog's fields are filled.
        // Both password fields get the same value, and the code is the one the server printed for
        // this phone.
        later(3);
        ((TextView) ask.findViewById(R.id.frist_password)).setText("Phone1234");
        ((TextView) ask.findViewById(R.id.next_password)).setText("Phone1234");
        ((TextView) ask.findViewById(R.id.vcode_edit)).setText(code(phone));
        click(ask, R.id.bt_yes);
        opened(MainActivity.class);
        return phone;
    }

    /** Sign up by phone and code, then log in by phone and password and by phone and code. */
    @Test
    public void signUpAndLogInByPhone() throws Exception {
        String phone = signUpByPhone();
        // The account name made by a phone sign-up begins with the phone number. It is kept to
        // compare with the stored last user at the end.
        String account = Constants.userName;
        assertTrue(account.startsWith(phone));

        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.edit_text_phone, phone);
        type(login, R.id.edit_text_password, "Wrong1234");
        click(login, R.id.btn_login);
        // A wrong password gets the app's fixed failure text for this locale, which the toast must
        // equal exactly.
        toast("登录校验失败，请重试，或采用短信验证登录");
        type(login, R.id.edit_text_password, "Phone1234");
        click(login, R.id.btn_login);
        opened(MainActivity.class);

        login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.edit_text_phone, phone);
        // After switching to code login, the code left from sign-up is noted, so awaitNewCode
        // below waits for the code this send produces and does not reuse the old one.
        click(login, R.id.vcode_login_btn);
        String used = code(phone);
        click(login, R.id.btn_send_vcode);
        type(login, R.id.edit_text_vcode, awaitNewCode(phone, used));
        click(login, R.id.btn_login);
        opened(MainActivity.class);
        assertEquals(account, UserInfo.getLastUser(login).get(0));
    }

    /**
     * Repeats code() until it returns a value other than old. The InterruptedException is wrapped
     * because a Supplier cannot throw checked exceptions. Each try also sleeps half a second
     * inside code(), so the whole wait can take a while.
     */
    private static String awaitNewCode(String phone, String old) throws Exception {
        return await(() -> {
            try {
                String c = code(phone);
                return c != null && !c.equals(old) ? c : null;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The password reset by the phone's code; the new one logs in. */
    @Test
    public void resetPasswordByPhoneCode() throws Exception {
        String phone = signUpByPhone();
        click(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get(), R.id.forgot_password_btn);
        PhoneResetPasswordActivity reset = opened(PhoneResetPasswordActivity.class);
        type(reset, R.id.edit_text_phone, phone);
        String before = code(phone);
        click(reset, R.id.btn_send_vcode);
        String sent = awaitNewCode(phone, before);
        // Picks a wrong code that differs from the sent one: 000000, or 111111 if 000000 was sent.
        type(reset, R.id.edit_text_vcode, "000000".equals(sent) ? "111111" : "000000");
        click(reset, R.id.btn_next);
        toast("验证码有误");
        // The right code then leads to the new-password step of the same screen.
        type(reset, R.id.edit_text_vcode, sent);
        click(reset, R.id.btn_next);
        type(reset, R.id.edit_text_frist_password, "Again5678");
        type(reset, R.id.edit_text_next_password, "Again5678");
        click(reset, R.id.btn_ok);
        toast("重置成功");

        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.edit_text_phone, phone);
        type(login, R.id.edit_text_password, "Again5678");
        click(login, R.id.btn_login);
        opened(MainActivity.class);
    }

    /** The main screen asks an account without a phone to bind one; the code sent binds it, and the account then logs in by phone. */
    @Test
    public void bindPhoneFromThePrompt() throws Exception {
        String ua = newAccount("acctbind");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_account);
        LoginAccountActivity account = opened(LoginAccountActivity.class);
        type(account, R.id.username, ua);
        type(account, R.id.password, PWD);
        click(account, R.id.userlogin);
        Constants.isShowAdDialog = true;
        opened(MainActivity.class);
        click(dialog(R.id.confirm), R.id.confirm);
        PhoneBindActivity bind = opened(PhoneBindActivity.class);
        String phone = newPhone();
        type(bind, R.id.edit_text_phone, phone);
        click(bind, R.id.btn_send_vcode);
        type(bind, R.id.edit_text_vcode, code(phone));
        click(bind, R.id.btn_ok);
        // Binding succeeds with the result_buy_suc message, and the bind screen then finishes
        // itself.
        toast(bind.getString(R.string.result_buy_suc));
        assertTrue(bind.isFinishing());

        PhoneLoginActivity byPhone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(byPhone, R.id.edit_text_phone, phone);
        // The bound phone now logs in with the account's original password, and the stored last
        // user is the account name, not the phone.
        type(byPhone, R.id.edit_text_password, PWD);
        click(byPhone, R.id.btn_login);
        opened(MainActivity.class);
        assertEquals(ua, UserInfo.getLastUser(byPhone).get(0));
    }
}
