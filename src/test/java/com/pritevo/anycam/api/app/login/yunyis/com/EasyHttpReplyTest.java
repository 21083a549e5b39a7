package com.pritevo.anycam.api.app.login.yunyis.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The SIM look-ups: an EasyHttp POST with NoResolutionHandler hands the reply text to onSucceed. */
@RunWith(RobolectricTestRunner.class)
public class EasyHttpReplyTest {

    @Test
    public void postReachesServerAndReplyComesOnMainThread() throws Exception {
        String[] received = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/getSim.php", exchange -> {
            received[0] = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "{\"iccid\":\"8986\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
            String[] result = new String[1];
            EasyHttp.post(owner)
                    .server("http://localhost:" + server.getAddress().getPort() + "/")
                    .api("getSim.php")
                    .body(RequestBody.create(MediaType.parse("text/plain"), "{\"devno\":\"G1\"}"))
                    .handler(new NoResolutionHandler())
                    .request(new OnHttpListener<String>() {
                        @Override
                        public void onSucceed(String reply) {
                            result[0] = (Looper.myLooper() == Looper.getMainLooper()) + " " + reply;
                        }

                        @Override
                        public void onFail(Exception e) {
                            result[0] = "fail " + e;
                        }
                    });
            for (int i = 0; i < 500 && result[0] == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("POST {\"devno\":\"G1\"}", received[0]);
            assertEquals("true {\"iccid\":\"8986\"}", result[0]);
        } finally {
            server.stop(0);
        }
    }
}
