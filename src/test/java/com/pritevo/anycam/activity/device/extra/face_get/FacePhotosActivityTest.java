/*
 * End-to-end Robolectric test of the face service against the stub cloud server, which is started
 * once for the class. An account is registered, signed in and given the camera, and the camera's
 * AI service record is written straight into the server. The store page's face tab is then
 * followed to FacePhotosActivity, where a face is added from a gallery picture, renamed and
 * deleted. Each step is checked in the server's face map, read by reflection, and in the screen's
 * grid. After each test the link is stopped, the service record is removed and the camera is
 * deleted from the account.
 */
package com.pritevo.anycam.activity.device.extra.face_get;

import static com.pritevo.anycam.activity.settings.SettingsRows.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.settings.SettingsRows;
import com.pritevo.anycam.activity.settings.prelink.PreLink;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.RequestStringCodeCallBack;
import com.pritevo.anycam.api.network.returnCodeResolve;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.CloudServer;

/** With the face service bought (set here, as a payment would), the store page leads to the camera's faces. */
@RunWith(RobolectricTestRunner.class)
public class FacePhotosActivityTest {
    private static final String CAM = "A1B2C3D4E5FF";
    /**
     * A value from the clock goes into the account name, so each test instance registers a new
     * account on the server.
     */
    private final String ua = "faces-" + System.nanoTime() % 1000000 + "@example.com";

    @BeforeClass
    public static void startServer() throws Exception {
        CloudServer.start();
    }

    /**
     * Reads a private static map of the server's Services class by reflection; the element type is
     * only assumed by the unchecked cast, so a wrong T shows up later, where a value is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> Map<String, T> server(String field) throws Exception {
        Field f = Class.forName("stubs.server.Services").getDeclaredField(field);
        f.setAccessible(true);
        return (Map<String, T>) f.get(null);
    }

    @After
    public void release() throws Exception {
        PreLink.getInstance().stop();
        server("aiServices").remove(CAM);
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        returnCodeResolve.devicedelete(ua, CAM, "", new returnCodeResolve.DeviceOptionsCallBack() {
            public void OptionSuccess() { deleted.set(true); }
            public void OptionFailed() { deleted.set(false); }
        });
        // Either callback sets a value, so the wait ends on success or failure alike; the result
        // is not checked.
        await(() -> deleted.get() != null);
    }

    private void signIn() {
        AtomicReference<Object> done = new AtomicReference<>();
        returnCodeResolve.register(ua, "Secret123", "blue", "1", "", GlnkApplication.getApp(), new returnCodeResolve.RegisterCallBack() {
            public void registerSuccess() { done.set(true); }
            public void registerFail(int reason) { done.set(false); }
        });
        await(() -> done.get() != null);
        // One holder serves all three steps, so it is cleared before each next call; otherwise
        // await, which waits for a non-null value, would return at once.
        done.set(null);
        returnCodeResolve.login(ua, "Secret123", JsonGenerator.LoginFlag.LOGIN, "en", new returnCodeResolve.LoginProgressReceiver() {
            public void startLogin() { }
            public void endLogin() { }
            public void loginSuccess(User user) { done.set(user); }
            public void loginFail(int errCode) { done.set(errCode); }
        });
        await(() -> done.get() != null);
        done.set(null);
        returnCodeResolve.deviceadd(ua, CAM, "Door", "123456", "", new RequestStringCodeCallBack<MessageInfo>() {
            public void onHttpResultCallback(MessageInfo info, int resId) { done.set(info); }
            public void onHttpResultError(int resId) { done.set(resId); }
        });
        await(() -> done.get() != null);
        // Only the camera add is asserted; the register and login results are overwritten before
        // anything reads them.
        assertTrue(done.get() instanceof MessageInfo);
    }

    /** Types the name into the dialog the screen shows and confirms it. */
    private static void name(String name) {
        // Waits until the latest dialog is actually showing before its EditText is filled in.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * A long click on the grid's first cell opens managerPicturePopupWindow, and the given button
     * inside it is pressed; only the first cell is ever managed.
     */
    private static void manage(FacePhotosActivity faces, RecyclerView grid, int button) {
        grid.getChildAt(0).performLongClick();
        faces.managerPicturePopupWindow.getContentView().findViewById(button).performClick();
    }

    @Test
    public void registerRenameAndDeleteAFace() throws Exception {
        signIn();
        // The record goes straight into the server's aiServices map under this camera's id, and
        // release removes it again.
        server("aiServices").put(CAM, new JSONObject().put("service_id", "1").put("regtime", "2026-01-01 00:00:00")
                .put("exptime", "2099-12-31 23:59:59").put("status", "1").put("ai_type_id", "1"));
        Activity store = SettingsRows.open(CAM, SettingsRows.EXTRA, R.string.string_cloud_ai);
        WebView web = store.findViewById(R.id.webview);
        // The face tab shows the bought page once the app has had the purchase check's answer.
        await(() -> {
            // Clicking inside the wait repeats the click each round until the bought page's URL
            // has been loaded; String.valueOf turns a still-null URL into text so that contains
            // does not throw.
            store.findViewById(R.id.layout_face_check).performClick();
            return String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/api/buy/facerecognition?");
        });
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is fetched with OkHttp because Robolectric's WebView only records the URL and
        // never loads content, and the faces link has to be read from the page.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher link = Pattern.compile("id=\"faces\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        // The link is made absolute using the page URL up to "/api/", with &amp; turned back into
        // &; passing it to onPageFinished acts as the WebView finishing that page, and the screen
        // answers by starting FacePhotosActivity.
        shadowOf(web).getWebViewClient().onPageFinished(web, url.substring(0, url.indexOf("/api/")) + link.group(1).replace("&amp;", "&"));
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(FacePhotosActivity.class.getName(), next.getComponent().getClassName());

        FacePhotosActivity faces = Robolectric.buildActivity(FacePhotosActivity.class, next).setup().get();
        RecyclerView grid = faces.findViewById(R.id.photos);
        SettingsRows.loaded();
        // Before any face is registered the grid holds one cell, so every later count is the
        // number of faces plus one.
        assertEquals(1, grid.getAdapter().getItemCount());
        SettingsRows.click(faces, faces.getString(R.string.string_add_photo));
        faces.menuWindow.getContentView().findViewById(R.id.btn_take_lib_photo).performClick();
        // A 1000 by 800 PNG in the cache folder is returned as the result of the request that the
        // photo-library button started.
        File picture = new File(faces.getCacheDir(), "face.png");
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(faces).receiveResult(shadowOf(faces).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        name("Alice");
        Map<String, Map<String, byte[]>> known = server("faces");
        // The wait needs the server's map to hold the name and the grid to show the new cell, i.e.
        // 2 cells for one face.
        await(() -> known.get(CAM).containsKey("Alice") && grid.getAdapter().getItemCount() == 2);

        manage(faces, grid, R.id.btn_modify_name);
        name("Bob");
        // After the rename the server must hold only "Bob", with "Alice" gone, and the first
        // cell's label must read Bob.
        await(() -> known.get(CAM).keySet().equals(Set.of("Bob")) && "Bob".contentEquals(((TextView) grid.getChildAt(0).findViewById(R.id.tv)).getText()));

        manage(faces, grid, R.id.btn_delete_photo);
        // Deleting empties the camera's face map and leaves the grid with only its starting cell.
        await(() -> known.get(CAM).isEmpty() && grid.getAdapter().getItemCount() == 1);
    }
}
