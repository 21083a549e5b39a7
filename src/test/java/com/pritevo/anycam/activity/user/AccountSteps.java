package com.pritevo.anycam.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.returnCodeResolve;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps the account tests share: screens opened as the app asks for them, clicks, typing, and the codes the cloud stand-in prints. */
public final class AccountSteps {
    static final String PWD = "Secret123";
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public synchronized void write(int b) {
                out.write(b);
                printed.write(b);
            }

            public synchronized void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                printed.write(b, off, len);
            }
        }, true));
    }

    private AccountSteps() {
    }

    /** Lets the app's threads and main looper run until the answer is there (or 10 s have passed). */
    static <T> T await(Supplier<T> answer) throws InterruptedException {
        T value = answer.get();
        for (int i = 0; i < 200 && value == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            value = answer.get();
        }
        return value;
    }

    /** Lets the replies still on their way (the main screen's bind-phone check) arrive before the test ends. */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next screen the app asked for of this class (waiting for it), started as the system would. */
    static <A extends Activity> A opened(Class<A> cls) throws InterruptedException {
        Intent intent = await(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        });
        assertNotNull(cls.getSimpleName() + " opened", intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits for this toast. */
    static void toast(String text) throws InterruptedException {
        assertEquals(text, await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null));
    }

    /** The showing dialog that holds this view (a loading dialog may come first). */
    static View dialog(int id) throws InterruptedException {
        Dialog d = await(() -> {
            Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return last != null && last.isShowing() && last.getWindow().getDecorView().findViewById(id) != null ? last : null;
        });
        assertNotNull("a dialog shows", d);
        return d.getWindow().getDecorView();
    }

    /** The last verification code the cloud stand-in printed for this phone or account. */
    static String code(String to) throws InterruptedException {
        Pattern p = Pattern.compile("verification code for \\w+ " + Pattern.quote(to) + ": (\\d+)");
        String last = await(() -> {
            Matcher m = p.matcher(printed.toString());
            String found = null;
            while (m.find()) {
                found = m.group(1);
            }
            return found;
        });
        // The reply that carries it reaches the app just after the print.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return last;
    }

    /** "fail CODE" or the user, through the app's login request. */
    public static Object login(String ua, String pwd) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        returnCodeResolve.login(ua, pwd, JsonGenerator.LoginFlag.LOGIN, "en", new returnCodeResolve.LoginProgressReceiver() {
            public void startLogin() {
            }

            public void endLogin() {
            }

            public void loginSuccess(User user) {
                answer.set(user);
            }

            public void loginFail(int errCode) {
                answer.set("fail " + errCode);
            }
        });
        return await(answer::get);
    }

    /** A new account made through the app's own request, signed out. */
    public static String newAccount(String prefix) throws InterruptedException {
        String ua = prefix + System.nanoTime() % 100000000;
        AtomicReference<Boolean> done = new AtomicReference<>();
        returnCodeResolve.register(ua, PWD, "blue", "1", "", GlnkApplication.getApp(), new returnCodeResolve.RegisterCallBack() {
            public void registerSuccess() {
                done.set(true);
            }

            public void registerFail(int reason) {
                done.set(false);
            }
        });
        assertEquals(true, await(done::get));
        return ua;
    }
}
