package com.pritevo.anycam.api.network;

import static org.junit.Assert.assertEquals;

import com.pritevo.anycam.utils.RC4Test;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.CloudServer;

/** The account jobs (sign up, sign in, device list) against the cloud stand-in, by host name over HTTPS. */
public class AccountServerTest {
    private static final String KEY = "DEFAULT_KEY_PLACEHOLDER";
    private static final String SERVER = "https://app.login.example";
    private final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    /** Posts the JSON in the app's envelope (RC4 with the app's RC4Test, then Base64) and opens the reply. */
    private JSONObject call(String path, String json) throws Exception {
        String body = Base64.getEncoder().encodeToString(RC4Test.RC4(json.getBytes(StandardCharsets.UTF_8), KEY));
        Request request = new Request.Builder().url(SERVER + path)
                .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body)).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            byte[] reply = Base64.getDecoder().decode(response.body().string());
            return new JSONObject(new String(RC4Test.RC4(reply, KEY), StandardCharsets.UTF_8));
        }
    }

    private JSONObject login(String ua, String password) throws Exception {
        return call("/sign.php", "{\"ua\":\"" + ua + "\",\"up\":\"" + password + "\",\"signflag\":\"0\",\"flag\":\"3\",\"stoken\":\"phone-1\"}");
    }

    @Test
    public void registerLoginAndDeviceList() throws Exception {
        String ua = "tester" + System.nanoTime() % 1000000;
        String account = "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\",\"securityQu\":\"1\",\"securityAn\":\"blue\"}";
        assertEquals("1", call("/reg.php", account).getString("re"));
        assertEquals("4", call("/reg.php", account).getString("re"));

        assertEquals(0, login(ua, "Secret123").getJSONArray("dlist").length());
        assertEquals("4", call("/devadd.php", "{\"ua\":\"" + ua + "\",\"dev\":\"0000FFFF00\",\"dname\":\"x\"}").getString("re"));
        JSONObject added = call("/devadd.php", "{\"ua\":\"" + ua + "\",\"dev\":\"A1B2C3D4E5F1\",\"dname\":\"Door\",\"duser\":\"admin\",\"dpwd\":\"pw\"}");
        assertEquals("1", added.getString("re"));
        assertEquals("6", call("/devadd.php", "{\"ua\":\"" + ua + "\",\"dev\":\"A1B2C3D4E5F1\",\"dname\":\"Door\"}").getString("re"));

        JSONObject session = login(ua, "Secret123");
        assertEquals("1", session.getString("re"));
        assertEquals(ua, session.getJSONObject("uinfo").getString("userid"));
        JSONArray dlist = session.getJSONArray("dlist");
        assertEquals(1, dlist.length());
        assertEquals("Door", dlist.getJSONObject(0).getString("devname"));
        assertEquals(added.getString("devid"), dlist.getJSONObject(0).getString("did"));

        assertEquals("1", call("/devdel.php", "{\"ua\":\"" + ua + "\",\"devno\":\"A1B2C3D4E5F1\",\"dtype\":\"1\"}").getString("re"));
        assertEquals(0, login(ua, "Secret123").getJSONArray("dlist").length());
    }

    @Test
    public void wrongPasswordAndUnknownAccountRefused() throws Exception {
        String ua = "other" + System.nanoTime() % 1000000;
        call("/reg.php", "{\"ua\":\"" + ua + "\",\"up\":\"Secret123\"}");
        assertEquals("3", login(ua, "Secret124").getString("re"));
        assertEquals("2", login(ua + "x", "Secret123").getString("re"));
    }
}
