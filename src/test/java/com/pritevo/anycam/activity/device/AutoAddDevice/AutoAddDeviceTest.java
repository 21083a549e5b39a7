/*
 * Registers a new account on the stub cloud server, types a camera ID into DeviceAddActivity and
 * checks that the app's list, the server's list and the started player agree. An unknown ID must
 * add nothing and show the not-exist toast instead. The call method is the shared channel to the
 * server, and AddCameraTest uses it as well. The server has to be started once per class before
 * any call.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.video.GlnkPlayActivity;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.RC4Test;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.CloudServer;

/**
 * A camera typed in by its ID is added on the server, listed, and its player opened; an unknown ID is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddDeviceTest {
    private static final String KEY = "DEFAULT_KEY_PLACEHOLDER";

    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    static JSONObject call(String path, String json) throws Exception {
        // The JSON is RC4-encrypted with KEY and then Base64-encoded, so the binary ciphertext
        // travels as plain text.
        String body = Base64.getEncoder().encodeToString(RC4Test.RC4(json.getBytes(StandardCharsets.UTF_8), KEY));
        Request request = new Request.Builder().url(Constants.ServerURL + path)
                .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body)).build();
        // Try-with-resources closes the response even when decoding the reply throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The reply goes through the same two steps in reverse order, Base64 first and then
            // RC4.
            byte[] reply = Base64.getDecoder().decode(response.body().string());
            return new JSONObject(new String(RC4Test.RC4(reply, KEY), StandardCharsets.UTF_8));
        }
    }

    private static DeviceAddActivity typeAndSave(String gid) throws Exception {
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.device_gid)).setText(gid);
        ((EditText) screen.findViewById(R.id.device_passwd)).setText("123456");
        // The toast count is taken before the click, so the loop below waits for a new toast only.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btn_save_device).performClick();
        // The loop waits at most 100 rounds of 50 ms, about 5 s, and idles the main looper each
        // round so that posted results run. If no toast comes, the method returns anyway.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void addedByIdOnTheServerAndInTheList() throws Exception {
        // The nanoTime remainder gives a suffix of up to six digits, such as adder123456, so each
        // run registers a new account.
        String ua = "adder" + System.nanoTime() % 1000000;
        call("/reg.php", "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\"}");
        // These static fields mark the account as signed in without going through the login
        // screen.
        Constants.userName = ua;
        Constants.HasLogin = true;

        DeviceAddActivity screen = typeAndSave("A1B2C3D4E5F0");
        String gid = "a1b2c3d4e5f0"; // the screen adds the ID in lower case
        DeviceInfo added = Constants.queryDevice(true, gid);
        assertTrue(added != null);
        JSONArray dlist = call("/sign.php", "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\",\"signflag\":\"0\",\"flag\":\"3\",\"stoken\":\"t\"}")
                .getJSONArray("dlist");
        // The account is new, so the added camera must be the only entry.
        assertEquals(1, dlist.length());
        assertEquals(added.getDid(), dlist.getJSONObject(0).getString("did"));
        Intent player = Players.started(screen, GlnkPlayActivity.class); // once the camera has told its functions
        assertEquals(gid, player.getStringExtra("gid"));
        assertTrue(Constants.getFuntionforDeviceno(gid) != null);

        // The server doesn't know this ID, so nothing is added and only the toast is left.
        typeAndSave("A1B2C3D4E5F9");
        assertEquals(null, Constants.queryDevice(true, "a1b2c3d4e5f9"));
        assertEquals(screen.getString(R.string.device_not_exist), ShadowToast.getTextOfLatestToast());
        call("/devdel.php", "{\"ua\":\"" + ua + "\",\"devno\":\"" + gid + "\"}"); // the camera goes back for the other tests
    }
}
