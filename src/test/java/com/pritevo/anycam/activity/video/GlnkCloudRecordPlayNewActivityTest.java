/*
 * Checks where the dual-channel screen's cloud button leads for a camera on a freshly signed-in
 * account. While the server holds no plan for the camera it leads to the buy page; once a plan is
 * written straight into the server's plans map, it leads to cloud playback. The playback screen is
 * then built with the intent it was given; it shows its no-recordings text, and its title button
 * leads to the plan page. signedInWith and release bracket the test by adding and then freeing the
 * camera id on the server.
 */
package com.pritevo.anycam.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.AutoAddDevice.Players;
import com.pritevo.anycam.activity.device.extra.cloud.ai.CloudAIBuyActivity;
import com.pritevo.anycam.activity.user.AccountSteps;
import com.pritevo.anycam.activity.video.dual.DualChannelActivity;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.api.network.RequestStringCodeCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class GlnkCloudRecordPlayNewActivityTest {

    /**
     * getNextStartedActivity hands out each queued start once, so updateAndGet keeps the first
     * intent found, and later empty polls cannot erase it.
     */
    private static Intent clickCloud(DualChannelActivity screen) throws InterruptedException {
        screen.findViewById(R.id.cloud).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        Players.until(() -> next.updateAndGet(i -> i != null ? i : shadowOf(screen).getNextStartedActivity()) != null);
        return next.get();
    }

    /** A new account, signed in, that holds the camera (as the add screen adds it). */
    static void signedInWith(String gid) throws Exception {
        // The class has no BeforeClass method, so the server is started here before the account is
        // made.
        CloudServer.start();
        String ua = AccountSteps.newAccount("cloud");
        // login returns the User on success and a "fail CODE" string otherwise, so only a User
        // passes.
        assertTrue(AccountSteps.login(ua, "Secret123") instanceof User);
        AtomicReference<Object> answer = new AtomicReference<>();
        returnCodeResolve.deviceadd(ua, gid, "Porch", "123456", "", new RequestStringCodeCallBack<MessageInfo>() {
            public void onHttpResultCallback(MessageInfo info, int resId) { answer.set(info); }
            public void onHttpResultError(int resId) { answer.set(resId); }
        });
        Players.until(() -> answer.get() != null);
        // Both must hold: the login set HasLogin, and deviceadd's callback stored a MessageInfo
        // rather than an error resId.
        assertTrue(Constants.HasLogin && answer.get() instanceof MessageInfo);
    }

    /** The signed-in account lets the camera go, for the other tests that add it. */
    static void release(String gid) throws InterruptedException {
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        // Uses Constants.userName, so it must run while the account from signedInWith is still the
        // one signed in.
        returnCodeResolve.devicedelete(Constants.userName, gid, "", new returnCodeResolve.DeviceOptionsCallBack() {
            public void OptionSuccess() { deleted.set(true); }
            public void OptionFailed() { deleted.set(false); }
        });
        Players.until(() -> deleted.get() != null);
    }

    /** With no plan the cloud button leads to the buy page; with a plan (set here, as a payment would) to cloud playback, which has no files here and links to the plan. */
    @Test
    public void cloudButtonFollowsThePlanCheck() throws Exception {
        signedInWith("A1B2C3D4E5F2");
        ActivityController<DualChannelActivity> controller = Robolectric.buildActivity(DualChannelActivity.class, Players.open("A1B2C3D4E5F2")).setup();
        Intent buy = clickCloud(controller.get());
        assertEquals(CloudAIBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getBooleanExtra("BUY_CLOUD", false));

        // The plans map is reached by reflection on a private static field. It is keyed by camera
        // id, and each value is a JSON array of plan entries.
        Field field = Class.forName("stubs.server.Accounts").getDeclaredField("plans");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, JSONArray> plans = (Map<String, JSONArray>) field.get(null);
        // One plan entry with an expiry far ahead, so the next click finds a plan and opens
        // playback instead of the buy page.
        plans.put("A1B2C3D4E5F2", new JSONArray().put(new JSONObject().put("msgid", "1").put("triggertype", "48")
                .put("exptime", "2099-12-31 23:59:59")));
        Intent cloud = clickCloud(controller.get());
        // The dual-channel screen is closed before the player is built, so only one of the two is
        // live at a time.
        controller.pause().stop().destroy();
        assertEquals(GlnkCloudRecordPlayNewActivity.class.getName(), cloud.getComponent().getClassName());
        assertEquals("A1B2C3D4E5F2", cloud.getStringExtra("gid"));

        // the cloud player opens; the cloud stand-in keeps no recordings, so it says so; its title button shows the plan
        ActivityController<GlnkCloudRecordPlayNewActivity> player = Robolectric.buildActivity(GlnkCloudRecordPlayNewActivity.class, cloud).setup();
        TextView none = player.get().findViewById(R.id.tv_toast);
        Players.until(none::isShown);
        assertEquals("No recordings", none.getText().toString());
        player.get().findViewById(R.id.right_icon).performClick();
        // Read right after the click without waiting, so the title button must queue its start
        // synchronously.
        Intent plan = shadowOf(player.get()).getNextStartedActivity();
        player.pause().stop().destroy();
        assertEquals(CloudInformationActivity.class.getName(), plan.getComponent().getClassName());
        release("A1B2C3D4E5F2");
    }
}
