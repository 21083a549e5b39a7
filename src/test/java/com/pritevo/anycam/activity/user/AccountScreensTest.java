/*
 * Drives the signed-in account screens against the cloud server, which is started once for the
 * class. Each test creates its own account with newAccount() and signs in through the real login
 * screen. It reaches the account screen from the "My" tab and checks results both on screen and
 * through AccountSteps.login(). That call returns a User on success and "fail 3" when the password
 * is refused. The @Before step clears FileProvider's static roots so each test's files resolve,
 * and the @After step drains AccountSteps.
 */
package com.pritevo.anycam.activity.user;

import static com.pritevo.anycam.activity.user.AccountSteps.PWD;
import static com.pritevo.anycam.activity.user.AccountSteps.await;
import static com.pritevo.anycam.activity.user.AccountSteps.click;
import static com.pritevo.anycam.activity.user.AccountSteps.login;
import static com.pritevo.anycam.activity.user.AccountSteps.newAccount;
import static com.pritevo.anycam.activity.user.AccountSteps.opened;
import static com.pritevo.anycam.activity.user.AccountSteps.toast;
import static com.pritevo.anycam.activity.user.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.SettingActivity;
import com.pritevo.anycam.activity.main.MainActivity;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.utils.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.server.CloudServer;

/** The signed-in account's screens: password and security question, profile picture, log out and delete, and recovery by question. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class.
        CloudServer.start();
    }

    @After
    public void drain() throws Exception {
        AccountSteps.drain();
    }

    /** FileProvider keeps each authority's roots in a static map, which outlives a test's data folder. */
    @Before
    public void forgetEarlierTestsFileRoots() throws Exception {
        // The field is private and static, so it is opened through reflection and read with a null
        // receiver.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The login screen's own sign-in, up to the main screen it opens. */
    private static MainActivity signIn(String ua, String pwd) throws Exception {
        // Types the credentials and taps sign-in, then waits for the MainActivity that the login
        // starts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, ua);
        type(login, R.id.password, pwd);
        click(login, R.id.userlogin);
        return opened(MainActivity.class);
    }

    private static AccountActivity account(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        // Idling lets the "My" tab's content attach before its header is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.head_img_rela);
        return opened(AccountActivity.class);
    }

    /** The question set from the account screen is asked when the password is forgotten; the answer leads to a new password. */
    @Test
    public void setQuestionThenRecoverByIt() throws Exception {
        // Each test uses its own name prefix, so the accounts do not collide.
        String ua = newAccount("acctqu");
        click(account(signIn(ua, PWD)), R.id.reset_answer);
        ResetQuestionActivity question = opened(ResetQuestionActivity.class);
        type(question, R.id.edt_pwd, PWD);
        type(question, R.id.custom_the_question, "First pet?");
        type(question, R.id.custom_the_answer, "Rex");
        click(question, R.id.done);
        toast(question.getString(R.string.edit_question_success));

        // A fresh login screen is used because the forgotten-password flow starts there, not from
        // the signed-in state.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgot);
        ForgotPasswordActivity forgot = opened(ForgotPasswordActivity.class);
        type(forgot, R.id.username, ua);
        click(forgot, R.id.next);
        // Empty text is turned into null, so the wait goes on until the server's question fills
        // the field.
        assertEquals("First pet?", await(() -> {
            String q = ((TextView) forgot.findViewById(R.id.tv_question)).getText().toString();
            return q.isEmpty() ? null : q;
        }));
        type(forgot, R.id.edit_answer, "Rex");
        click(forgot, R.id.next);
        ResetPswdActivity reset = opened(ResetPswdActivity.class);
        type(reset, R.id.new_pswd, "Newpass123");
        type(reset, R.id.confirm_pswd, "Newpass123");
        click(reset, R.id.done);
        toast(reset.getString(R.string.edit_pswd_success));
        assertTrue(login(ua, "Newpass123") instanceof User);
        // The old password must now be refused.
        assertEquals("fail 3", login(ua, PWD));
    }

    /** A password changed while signed in signs the user out to the login screen; only the new one works. */
    @Test
    public void changePasswordSignsOut() throws Exception {
        String ua = newAccount("acctpw");
        click(account(signIn(ua, PWD)), R.id.reset_pswd);
        ResetPswdActivity reset = opened(ResetPswdActivity.class);
        type(reset, R.id.cur_pswd, PWD);
        type(reset, R.id.new_pswd, "Changed123");
        // A confirmation that does not match must be refused with a toast first. The corrected
        // confirmation then goes through.
        type(reset, R.id.confirm_pswd, "Different123");
        click(reset, R.id.done);
        toast(reset.getString(R.string.pswd_notsame));
        type(reset, R.id.confirm_pswd, "Changed123");
        click(reset, R.id.done);
        opened(LoginActivity.class);
        assertFalse(Constants.HasLogin);
        // The first entry of the stored last user is cleared after a password change.
        assertEquals("", UserInfo.getLastUser(reset).get(0));
        assertEquals("fail 3", login(ua, PWD));
        assertTrue(login(ua, "Changed123") instanceof User);
    }

    /** A picture from the gallery, cropped, becomes the account's picture on the cloud, which another phone shows. */
    @Test
    public void profilePictureFromAFile() throws Exception {
        String ua = newAccount("accthead");
        AccountActivity account = account(signIn(ua, PWD));
        click(account, R.id.profile);
        // Item 0 of the chooser is the gallery. The camera test below uses item 1.
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(0);
        Intent gallery = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // A 300 by 300 image is written to the cache and handed back as the gallery result.
        File picture = new File(account.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        // The crop request carries in EXTRA_OUTPUT the uri the cropped picture must be written to.
        Uri target = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop app writes the square picture where it was asked to, through the granted uri.
        try (OutputStream out = account.getContentResolver().openOutputStream(target)) {
            // 150 pixels wide, so the picture shown can be told apart from the 300-pixel original.
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the screen must read the picture from the target uri it
        // chose.
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent());
        toast(account.getString(R.string.uploadhead_success));
        ImageView head = account.findViewById(R.id.head_Image); // the cropped picture is shown
        assertEquals(150, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        User user = (User) login(ua, PWD);
        // The account's stored picture address must point at head.php after the upload.
        assertTrue(user.getHeadimgurl().contains("head.php"));

        // Another phone has no copy: its account screen fetches the picture, and shows it when opened again.
        File kept = new File(account.getFilesDir(), "jaldezo/head/" + ua + ".jpg");
        // Deleting the local copy plays the second phone. The assertion also proves the upload had
        // kept that copy.
        assertTrue(kept.delete());
        account(signIn(ua, PWD));
        // The first visit only downloads. The wait ends once the file is non-empty.
        assertNotNull(await(() -> kept.length() > 0 ? kept : null));
        head = account(signIn(ua, PWD)).findViewById(R.id.head_Image);
        // The second visit shows the downloaded 150-pixel picture.
        assertEquals(150, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
    }

    /** A photo from the camera is cropped from the file the camera saved it to. */
    @Test
    public void profilePictureFromTheCamera() throws Exception {
        AccountActivity account = account(signIn(newAccount("acctcam"), PWD));
        click(account, R.id.profile);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        // A single byte 7 stands for the photo written to the camera's output uri.
        try (OutputStream out = account.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(7); // the photo
        }
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        // The crop must read the same uri the camera wrote to, so its first byte is 7.
        assertEquals(7, account.getContentResolver().openInputStream(crop.getData()).read());
    }

    /** Log out from the "My" tab: back to the login screen, the stored user and cameras gone. */
    @Test
    public void logOutFromMyTab() throws Exception {
        String ua = newAccount("acctout");
        MainActivity main = signIn(ua, PWD);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        // Lets the tab's content attach before log out is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.login_out);
        opened(LoginActivity.class);
        assertFalse(Constants.HasLogin);
        assertEquals("", UserInfo.getLastUser(main).get(0));
        // The local database must hold no cameras after log out. Both null and an empty list count
        // as none.
        java.util.List<?> kept = com.lidroid.xutils.DbUtils.create(main, GlnkApplication.upgradeListener)
                .findAll(com.pritevo.anycam.api.bean.DeviceInfo.class);
        assertTrue(kept == null || kept.isEmpty());
    }

    /** Delete the account from the settings: a wrong name is refused; after the deletion the account can't log in. */
    @Test
    public void deleteAccount() throws Exception {
        String ua = newAccount("acctdel");
        MainActivity main = signIn(ua, PWD);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        // Lets the tab's content attach before settings is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.settings);
        click(opened(SettingActivity.class), R.id.delete_user);
        DeleteUserActivity delete = opened(DeleteUserActivity.class);
        click(delete, R.id.confirm);
        click(delete, R.id.account);
        // The name is deliberately wrong by one extra letter, so the deletion must be refused with
        // a toast.
        type(delete, R.id.username, ua + "x");
        click(delete, R.id.delete_user);
        toast(delete.getString(R.string.string_account_not_checked));
        type(delete, R.id.username, ua);
        click(delete, R.id.delete_user);
        // Returns the latest dialog only once it is showing, so the wait ends when the deletion
        // has been confirmed.
        AlertDialog done = await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertNotNull(done);
        assertEquals(delete.getString(R.string.string_delete_user_then), shadowOf(done).getMessage().toString());
        assertEquals("", UserInfo.getLastUser(delete).get(0));
        // After deletion the account can no longer log in.
        assertEquals("fail 3", login(ua, PWD));
    }
}
