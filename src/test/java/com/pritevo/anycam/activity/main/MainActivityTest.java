/*
 * Robolectric tests of the main screen against the stub cloud server, which is started once for
 * the class. Each test uses signedIn to make a new account, add the cameras it names, sign in
 * again and build MainActivity as LoginActivity would; releaseCameras deletes those cameras
 * afterwards. The tests press rows, tabs and buttons, then use opened to take the next screen the
 * app started. They assert on its views, on shared state in Constants, or on dialogs and toasts.
 * The main looper is idled after each action, and await polls for answers that arrive from the
 * app's own threads.
 */
package com.pritevo.anycam.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.PermissionListActivity;
import com.pritevo.anycam.activity.PersonalizedActivity;
import com.pritevo.anycam.activity.PrivacySettingActivity;
import com.pritevo.anycam.activity.SettingActivity;
import com.pritevo.anycam.activity.SoftAboutActivity;
import com.pritevo.anycam.activity.device.GetQRCodeActivity;
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.activity.user.AccountActivity;
import com.pritevo.anycam.api.bean.PushDeviceInfo;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.activity.user.AccountSteps;
import com.pritevo.anycam.api.network.RequestStringCodeCallBack;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.utils.ShareDataUtl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import stubs.server.CloudServer;

/** The main screen as LoginActivity opens it after a sign-in, and what its home and "My" tabs do. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The list test expects OFFLINE to show as offline; PWD is the password every new account
     * gets.
     */
    private static final String CAM = "A1B2C3D4E5F6", OFFLINE = "A1B2C3D4E5F5", PWD = "Secret123";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * account and cameras are set by signedIn and read by releaseCameras; cameras starts empty, so
     * a test without cameras deletes nothing.
     */
    private String account;
    private String[] cameras = {};

    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    /** Lets the app's threads and main looper run until the answer is there (or 10 s have passed). */
    private static <T> T await(Supplier<T> answer) throws InterruptedException {
        // The answer is tried once before any wait, and any non-null value ends the loop; after
        // 200 rounds of 50 ms it returns null, so callers express yes/no checks as value-or-null.
        T value = answer.get();
        for (int i = 0; i < 200 && value == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            value = answer.get();
        }
        return value;
    }

    public static void login(String ua) throws Exception {
        // AccountSteps.login yields a User on success; any other result fails the test here.
        assertTrue(AccountSteps.login(ua, PWD) instanceof User);
    }

    /** A new account holding these cameras (each named by its id), signed in, and the main screen LoginActivity opens. */
    private MainActivity signedIn(String... gids) throws Exception {
        String ua = account = AccountSteps.newAccount("home");
        // Recorded before the adds so that releaseCameras deletes these cameras after the test.
        cameras = gids;
        login(ua);
        for (String gid : gids) {
            AtomicReference<Object> added = new AtomicReference<>();
            // Each camera is added with its own id as name and with the password that the share
            // test expects back.
            returnCodeResolve.deviceadd(ua, gid, gid, "123456", "", new RequestStringCodeCallBack<MessageInfo>() {
                public void onHttpResultCallback(MessageInfo info, int resId) {
                    added.set(info);
                }

                public void onHttpResultError(int resId) {
                    added.set(resId);
                }
            });
            // A MessageInfo means the add worked; an error code lands in the holder instead and
            // fails this check.
            assertTrue(await(added::get) instanceof MessageInfo);
        }
        // The second login runs after the adds, and Constants.listServer, read for the isEmptyList
        // extra, is read after that login.
        login(ua);
        Intent intent = new Intent(app, MainActivity.class).putExtra("isFastLogin", false)
                .putExtra("isEmptyList", Constants.listServer.isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the work MainActivity posted while it was being set up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The cameras go back to the cloud for the other tests. */
    @After
    public void releaseCameras() throws Exception {
        for (String gid : cameras) {
            AtomicReference<Boolean> deleted = new AtomicReference<>();
            returnCodeResolve.devicedelete(account, gid, "", new returnCodeResolve.DeviceOptionsCallBack() {
                public void OptionSuccess() {
                    deleted.set(true);
                }

                public void OptionFailed() {
                    deleted.set(false);
                }
            });
            // A failed delete, or no answer within the wait (null), fails the test.
            assertEquals(true, await(deleted::get));
        }
        AccountSteps.drain(); // what the app's threads still post (a toast) reaches this test's screens
    }

    /** The device list's row of a camera, laid out as on a phone screen. */
    private static View row(MainActivity main, String gid) {
        RecyclerView list = main.findViewById(R.id.deviceRecyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates rows only after a measure and a layout; an exact 720 by 2000 pixel
        // area gives it a phone-sized screen, and a row below that area would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (gid.equals(((TextView) row.findViewById(R.id.device_gid)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + gid);
    }

    private static String status(MainActivity main, String gid) {
        return ((TextView) row(main, gid).findViewById(R.id.deviceStatusText)).getText().toString();
    }

    /** The next screen the app asked for of this class (waiting for it), as the system would start it. */
    private <A extends Activity> A opened(Class<A> cls) throws InterruptedException {
        // Every started intent is taken off the queue while searching, so screens of other classes
        // that were asked for before this one are dropped.
        Intent intent = await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        });
        assertNotNull(cls.getSimpleName() + " opened", intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void myTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account's cameras, online or offline as the virtual cameras answer. */
    @Test
    public void listShowsTheCamerasAndTheirStatus() throws Exception {
        MainActivity main = signedIn(CAM, OFFLINE);
        String online = main.getString(R.string.online);
        // The online status appears only once the camera has answered, so it is awaited; the
        // offline status is read once, after online has shown.
        assertEquals(online, await(() -> online.equals(status(main, CAM)) ? online : null));
        assertEquals(main.getString(R.string.offline), status(main, OFFLINE));
        // While cameras are listed, the guide button stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.guide_en).getVisibility());
    }

    /** With no camera, the guide button shows and plays the how-to video. */
    @Test
    public void emptyListOffersTheGuideVideo() throws Exception {
        MainActivity main = signedIn();
        // An empty list hides btn_add_big and leaves guide_en to be pressed.
        assertEquals(View.GONE, main.findViewById(R.id.btn_add_big).getVisibility());
        click(main, R.id.guide_en);
        VideoView video = opened(PlayMp4Activity.class).findViewById(R.id.video_view);
        // The video must come from the app's raw resource named guide and be started, and that
        // resource must exist in the package.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/raw/guide"));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertTrue(app.getResources().getIdentifier("guide", "raw", app.getPackageName()) != 0);
    }

    /** The share button shows the camera's id and password as a QR code that the app's share reader reads back. */
    @Test
    public void shareShowsTheCameraAsQrCode() throws Exception {
        MainActivity main = signedIn(CAM);
        row(main, CAM).findViewById(R.id.device_share).performClick();
        GetQRCodeActivity share = opened(GetQRCodeActivity.class);
        // The QR text is decoded with the app's own share reader, so the check does not depend on
        // how the share screen encodes it.
        JSONObject shared = new JSONObject(ShareDataUtl.decodeShareJson(((TextView) share.findViewById(R.id.tv_qr_json)).getText().toString()));
        assertEquals(CAM, shared.getString("gid"));
        // This is the password signedIn used when adding the camera.
        assertEquals("123456", shared.getString("pwd"));
        assertNotNull(((ImageView) share.findViewById(R.id.img_get_qr_code)).getDrawable());
    }

    private static String pushFlag(String gid) {
        // Scans Constants.pushList for the camera's entry and returns its flag, or null if the
        // camera has none.
        for (PushDeviceInfo info : Constants.pushList) {
            if (gid.equals(info.getDevno())) {
                return info.getFlag();
            }
        }
        return null;
    }

    /** A row's switch turns the camera's alarm pushes on and off in the list the push receivers read. */
    @Test
    public void pushSwitchTurnsAlarmsOnAndOff() throws Exception {
        MainActivity main = signedIn(CAM);
        View push = row(main, CAM).findViewById(R.id.notification);
        push.performClick();
        // A first click turns pushes on: the flag becomes "1" and the camera's local push setting
        // reads as checked.
        assertEquals("1", pushFlag(CAM));
        assertTrue(Constants.getLocalPushChecked(CAM));
        // The row is looked up again for the second click, which must set the flag back to "0".
        row(main, CAM).findViewById(R.id.notification).performClick();
        assertEquals("0", pushFlag(CAM));
    }

    /** A camera with no plan bought shows the cloud button, which leads to the store. */
    @Test
    public void cloudWithNoPlanOffersTheStore() throws Exception {
        MainActivity main = signedIn(CAM);
        View cloud = row(main, CAM).findViewById(R.id.device_cloud);
        // The cloud button shows for this camera with no plan, and clicking it must start
        // WebPayActivity with this camera's id.
        assertEquals(View.VISIBLE, cloud.getVisibility());
        cloud.performClick();
        assertEquals(CAM, opened(WebPayActivity.class).getIntent().getStringExtra("gid"));
    }

    /** The "My" tab shows the user and opens the account, settings, about and permission screens. */
    @Test
    public void myTabShowsTheUserAndItsEntries() throws Exception {
        MainActivity main = signedIn();
        myTab(main);
        // The header shows the signed-in user's name as held in Constants.userName.
        assertEquals(Constants.userName, ((TextView) main.findViewById(R.id.local_to_network)).getText().toString());
        click(main, R.id.head_img_rela);
        // Each opened call takes the screen the click just asked for, and fails if none came
        // within the wait.
        opened(AccountActivity.class);
        click(main, R.id.settings);
        opened(SettingActivity.class);
    }

    /** App settings are kept, and clearing the cache empties the alarm-picture folder. */
    @Test
    public void appSettingsAreKeptAndTheCacheCleared() throws Exception {
        MainActivity main = signedIn();
        myTab(main);
        click(main, R.id.settings);
        SettingActivity settings = opened(SettingActivity.class);
        // Each of the three switches is pressed once; a new SettingActivity below must show all of
        // them checked.
        click(settings, R.id.tgbtn_notify_type);
        click(settings, R.id.tgbtn_isfull);
        click(settings, R.id.tgbtn_hide_fingers);
        // A file placed in the user's alarm-picture folder under the files directory is what
        // clearing the cache has to remove.
        File picture = new File(app.getFilesDir(), "jaldezo/testalarm/" + Constants.userName + "/alarm.jpg");
        assertTrue(picture.createNewFile());
        click(settings, R.id.clear_layout);
        // Clearing asks for confirmation first; the latest dialog's positive button gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!picture.exists());
        assertEquals("0MB", ((TextView) settings.findViewById(R.id.tv_cache_amount)).getText().toString());

        // A new instance keeps none of the old one's view state, so the checked switches must come
        // from what the app stored.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : new int[]{R.id.tgbtn_notify_type, R.id.tgbtn_isfull, R.id.tgbtn_hide_fingers}) {
            assertTrue(((android.widget.Checkable) settings.findViewById(id)).isChecked());
        }
    }

    /** Privacy settings (the ad dialog) and personalised ads, reached from the app settings, are kept. */
    @Test
    public void privacyAndPersonalisedAdsAreKept() throws Exception {
        MainActivity main = signedIn();
        myTab(main);
        click(main, R.id.settings);
        click(opened(SettingActivity.class), R.id.privacy);
        PrivacySettingActivity privacy = opened(PrivacySettingActivity.class);
        click(privacy, R.id.tgbtn_dialog);
        // The dialog switch clears Constants.isShowAdDialog at once.
        assertTrue(!Constants.isShowAdDialog);
        click(privacy, R.id.personal);
        click(opened(PersonalizedActivity.class), R.id.tgbtn_refuse_ad);
        // New instances of both screens must still show their switch checked.
        for (Activity again : new Activity[]{Robolectric.buildActivity(PrivacySettingActivity.class).setup().get(),
                Robolectric.buildActivity(PersonalizedActivity.class).setup().get()}) {
            // Each screen is checked through its own switch: tgbtn_dialog on the privacy screen,
            // tgbtn_refuse_ad on personalised ads.
            int id = again instanceof PrivacySettingActivity ? R.id.tgbtn_dialog : R.id.tgbtn_refuse_ad;
            assertTrue(((android.widget.Checkable) again.findViewById(id)).isChecked());
        }
    }

    /** About shows the app's version; the permission list leads to the privacy and personalised settings. */
    @Test
    public void aboutAndPermissionList() throws Exception {
        MainActivity main = signedIn();
        myTab(main);
        click(main, R.id.slidemenu_about);
        // The about screen must show beans_app_version filled in with "1.0".
        assertEquals(main.getString(R.string.beans_app_version, "1.0"),
                ((TextView) opened(SoftAboutActivity.class).findViewById(R.id.about_appversion)).getText().toString());
        click(main, R.id.slidemenu_private);
        PermissionListActivity permissions = opened(PermissionListActivity.class);
        // The permission list stays the screen being clicked, so its two rows are pressed one
        // after the other, each opening its own screen.
        click(permissions, R.id.private_layout);
        opened(PrivacySettingActivity.class);
        click(permissions, R.id.person_layout);
        opened(PersonalizedActivity.class);
    }

    /** An older installed app is offered the server's newer version on start; the "My" tab's check finds none newer. */
    @Test
    public void updateOfferedOnStartAndCheckedFromMyTab() throws Exception {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed package's version code is set to 0 before signing in, so the update check
        // MainActivity runs on start sees the app as older than the server's version.
        installed.versionCode = 0;
        MainActivity main = signedIn();
        // The offer arrives as an AlertDialog whose title must be version_upgrade.
        AlertDialog offer = await(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull(offer);
        assertEquals(main.getString(R.string.version_upgrade), shadowOf(offer).getTitle().toString());

        // Raising the code to 1 makes the "My" tab's check find nothing newer, which it reports
        // with the newest_version toast.
        installed.versionCode = 1;
        myTab(main);
        click(main, R.id.update_app);
        String latest = main.getString(R.string.newest_version);
        // The toast is awaited because the check's answer arrives later.
        assertEquals(latest, await(() -> latest.equals(ShadowToast.getTextOfLatestToast()) ? latest : null));
    }
}
