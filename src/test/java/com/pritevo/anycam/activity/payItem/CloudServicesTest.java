/*
 * Robolectric tests that drive the cloud-plan, store, 4G SIM and recharge-card screens against
 * CloudServer, which starts once for the class. Each test first calls signIn, which registers a
 * fresh account, logs in, adds the camera and logs in again; every step goes through
 * returnCodeResolve callbacks that the until poller waits for. After each test, releaseCamera
 * closes the settings screens and deletes the camera again. Screens are built with Robolectric and
 * linked by next, which skips started intents of other types. Since web pages are not rendered,
 * page fetches the loaded URL with OkHttp, and script hands a matched element's text to the
 * registered JavaScript interface, as the page's script would.
 */
package com.pritevo.anycam.activity.payItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestCallBack;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestManager;
import com.pritevo.anycam.activity.device.extra.cloud.ai.CloudAIBuyActivity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.payItem.cloudrecord.WebPayActivity;
import com.pritevo.anycam.activity.payItem.rechargecard.RechargeCardActvity;
import com.pritevo.anycam.activity.payItem.tle.TLE4GActivity;
import com.pritevo.anycam.activity.payItem.tle.TLEQueryActivity;
import com.pritevo.anycam.activity.payItem.tle.WebTlePayActivity;
import com.pritevo.anycam.activity.settings.SettingsScreens;
import com.pritevo.anycam.activity.video.CloudInformationActivity;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.RequestStringCodeCallBack;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.neye3ctwo.wxapi.WXPayEntryActivity;
import com.pritevo.anycam.neye3ctwo.wxapi.WechatPayActivity2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;

/** Cloud plan, store, 4G SIM data and recharge cards of a signed-in account's camera: nothing becomes paid. */
@RunWith(RobolectricTestRunner.class)
public class CloudServicesTest {
    /**
     * CAM is used by the cloud-plan, store and AI tests; SIM_CAM is the camera opened through the
     * 4G settings screen.
     */
    private static final String CAM = "A1B2C3D4E5F7", SIM_CAM = "A1B2C3D4E5F3";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by signIn and read by releaseCamera, which deletes the camera the test added.
     */
    private String account, camera;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test of the class; nothing here stops it.
        CloudServer.start();
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s in all, idling the main looper each round so
     * callbacks posted to it run. It fails with "timed out" if the condition never holds.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void login() throws Exception {
        // Holds the User on success or the error code on failure. Either one ends the wait, so a
        // failed login does not fail the test here.
        AtomicReference<Object> done = new AtomicReference<>();
        returnCodeResolve.login(account, "Secret123", JsonGenerator.LoginFlag.LOGIN, "en", new returnCodeResolve.LoginProgressReceiver() {
            public void startLogin() { }
            public void endLogin() { }
            public void loginSuccess(User user) { done.set(user); }
            public void loginFail(int errCode) { done.set(errCode); }
        });
        until(() -> done.get() != null);
    }

    /** A new account that holds the camera, signed in through the app's own calls. */
    private void signIn(String gid) throws Exception {
        // A fresh address each run, taken from the nanosecond clock modulo one million, so
        // registration is unlikely to collide with an earlier account.
        account = "msg-pay" + System.nanoTime() % 1000000 + "@example.com";
        camera = gid;
        AtomicReference<Object> done = new AtomicReference<>();
        // Success and failure of registration both end the wait, and neither outcome is asserted.
        returnCodeResolve.register(account, "Secret123", "blue", "1", "", GlnkApplication.getApp(), new returnCodeResolve.RegisterCallBack() {
            public void registerSuccess() { done.set(true); }
            public void registerFail(int reason) { done.set(false); }
        });
        until(() -> done.get() != null);
        login();
        // The reference still holds the register result, so it is reset; otherwise the next wait
        // would end at once instead of waiting for the deviceadd answer.
        done.set(null);
        returnCodeResolve.deviceadd(account, gid, "Camera", "123456", "", new RequestStringCodeCallBack<MessageInfo>() {
            public void onHttpResultCallback(MessageInfo info, int resId) { done.set(info); }
            public void onHttpResultError(int resId) { done.set(resId); }
        });
        until(() -> done.get() != null);
        // The add must answer with a MessageInfo; an error id fails the test.
        assertTrue(done.get() instanceof MessageInfo);
        // Later screens start from a login made after the camera was added to the account.
        login();
    }

    @After
    public void releaseCamera() throws Exception {
        // Settings screens opened by a test are closed first. The wait then makes sure the delete
        // has answered before the next test signs in.
        SettingsScreens.close();
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        returnCodeResolve.devicedelete(account, camera, "", new returnCodeResolve.DeviceOptionsCallBack() {
            public void OptionSuccess() { deleted.set(true); }
            public void OptionFailed() { deleted.set(false); }
        });
        until(() -> deleted.get() != null);
    }

    /** The page the web view shows, fetched from the cloud stand-in (the test's WebView neither loads pages nor runs their script). */
    private static String page(String url) throws Exception {
        // try-with-resources closes the response once its body has been read as a string.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /** What the page's script hands the app: the element's text, to the app's object of that name. */
    private static void script(WebView web, String object, String url, String element) throws Exception {
        // Captures the text between the element's id attribute and the next tag; for example,
        // id="response">abc< yields abc. The page must contain the element or the test fails.
        Matcher m = Pattern.compile("id=\"" + element + "\">([^<]*)<").matcher(page(url));
        assertTrue(m.find());
        // The target is the object the activity registered under that name on the WebView. Its
        // showSource method is called reflectively, made accessible in case the class is not
        // public, and the looper then runs whatever it posted.
        Object target = shadowOf(web).getJavascriptInterface(object);
        Method show = target.getClass().getMethod("showSource", String.class);
        show.setAccessible(true);
        show.invoke(target, m.group(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day the data store says the SIM card's plan ends. */
    private static LocalDate until(String shop, String iccid) {
        // Reads the token after "until" on the given SIM's line; LocalDate.parse needs it in ISO
        // yyyy-MM-dd form.
        Matcher m = Pattern.compile("SIM " + iccid + ": until (\\S+)").matcher(shop);
        assertTrue(shop, m.find());
        return LocalDate.parse(m.group(1));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Started intents are drained until one targets the wanted class, and that screen is then
        // built and set up.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) // screens the settings opened before
            intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A camera with no plan shows none, and its owner the renew entry, which opens the store for it. */
    @Test
    public void cameraWithoutAPlanShowsNoneAndTheRenewEntry() throws Exception {
        signIn(CAM);
        CloudInformationActivity info = Robolectric.buildActivity(CloudInformationActivity.class,
                new Intent(app, CloudInformationActivity.class).putExtra("gid", CAM)).setup().get();
        // The renew entry turns visible only after the plan query has answered, so this wait
        // orders the checks below after that answer.
        until(() -> info.findViewById(R.id.tv_reorder_cloud).getVisibility() == View.VISIBLE);
        // listed with cloud storage but no plan: no plan name and no expiry
        assertEquals("", ((TextView) info.findViewById(R.id.txt_combo_content)).getText().toString());
        assertEquals("", ((TextView) info.findViewById(R.id.txt_invailable_time_content)).getText().toString());
        info.findViewById(R.id.tv_reorder_cloud).performClick();
        WebPayActivity store = next(info, WebPayActivity.class);
        String url = shadowOf((WebView) store.findViewById(R.id.webview)).getLastLoadedUrl();
        // The store page for the loaded URL must list this camera with zero cloud storage bought.
        assertTrue(page(url).contains("Device " + CAM + "</h3><ul><li>Cloud storage bought: 0"));
    }

    /** The store's WeChat order (WeChat answers cancelled), Alipay's return and PayPal's answer all end unpaid, and the camera keeps no plan. */
    @Test
    public void storePaymentsEndUnpaid() throws Exception {
        signIn(CAM);
        WebPayActivity store = Robolectric.buildActivity(WebPayActivity.class,
                new Intent(app, WebPayActivity.class).putExtra("gid", CAM)).setup().get();
        WebView web = store.findViewById(R.id.webview);
        String shop = shadowOf(web).getLastLoadedUrl();
        // Index 2 of the result_status array is the message the PayPal failure alert is expected
        // to show.
        String failed = app.getResources().getStringArray(R.array.result_status)[2];

        // The first link whose path starts with /pay_3 is taken as the chosen plan, and its path
        // is joined to the pay host as if the web view had navigated there.
        Matcher plan = Pattern.compile("href=\"(/pay_3[^\"]+)\"").matcher(page(shop));
        assertTrue(plan.find());
        String order = "http://4g.payhost.example" + plan.group(1); // the page of a plan chosen
        // onPageFinished is called by hand because nothing loads, so the client sees the order
        // page before the scripts report to it.
        shadowOf(web).getWebViewClient().onPageFinished(web, order);
        // The two scripts hand the page's isMotion and response texts to local_obj5 and local_obj.
        // After the second, the store starts WechatPayActivity2 for a result.
        script(web, "local_obj5", order, "isMotion");
        script(web, "local_obj", order, "response");
        Intent pay = shadowOf(store).getNextStartedActivityForResult().intent;
        WechatPayActivity2 wechat = Robolectric.buildActivity(WechatPayActivity2.class, pay).setup().get();
        // The next activity the app started is WXPayEntryActivity; setting it up delivers the
        // cancelled answer, after which the WeChat screen must be finishing.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup(); // WeChat's answer
        assertTrue(wechat.isFinishing());
        // Robolectric does not deliver the result by itself, so the store receives the WeChat
        // screen's result code through receiveResult and then shows the cancel dialog.
        shadowOf(store).receiveResult(pay, shadowOf(wechat).getResultCode(), null);
        TextView cancelled = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals(app.getString(R.string.err_wxpay_cancel), cancelled.getText().toString());

        String alipay = "http://4g.payhost.example/AliPayReturn.php";
        shadowOf(web).getWebViewClient().onPageFinished(web, alipay);
        // The Alipay return page's res text goes to local_obj6, and the store answers with the
        // payment-failed dialog.
        script(web, "local_obj6", alipay, "res");
        TextView said = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(app.getString(R.string.err_wxpay_fail), said.getText().toString());

        // A PayPal page with success=false is reported as finished. The store's alert must show
        // the failed status, and the shop page must still report nothing bought.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://4g.payhost.example/paypal_pay.php?success=false");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(failed, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(page(shop).contains("Cloud storage bought: 0"));
    }

    /** The 4G camera's SIM card, its data left from the SIM service, the data store; an unknown recharge card is refused, a bought one applied. */
    @Test
    @SuppressWarnings("unchecked")
    public void simDataIsQueriedAndACardRecharges() throws Exception {
        signIn(SIM_CAM);
        TLE4GActivity lte = SettingsScreens.open(SIM_CAM, 1, 12);
        // The container turns visible once the screen has loaded the camera's SIM data.
        until(() -> lte.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        String iccid = "8986177789161760243"; // as the camera reports it

        lte.findViewById(R.id.manage).performClick();
        WebTlePayActivity store = next(lte, WebTlePayActivity.class);
        assertTrue("the store takes the card", !store.isFinishing());
        String shop = page(shadowOf((WebView) store.findViewById(R.id.webview)).getLastLoadedUrl());
        // The store page must show this SIM with an end date and 124 MB left. Its end date is the
        // baseline for the recharge check at the end.
        assertTrue(shop, shop.contains("SIM " + iccid + ": until") && shop.contains("124 MB left"));

        lte.findViewById(R.id.query).performClick();
        TLEQueryActivity query = next(lte, TLEQueryActivity.class);
        TextView left = query.findViewById(R.id.tv_rest_flow);
        until(() -> left.getText().length() > 0);
        assertEquals("124 MB", left.getText().toString());

        lte.findViewById(R.id.card).performClick();
        RechargeCardActvity card = next(lte, RechargeCardActvity.class);
        // The recharge screen must show the ICCID that the 4G screen passed on.
        assertEquals(iccid, ((TextView) card.findViewById(R.id.iccidText)).getText().toString());
        ((TextView) card.findViewById(R.id.rechargeCardText)).setText("999000111");
        card.findViewById(R.id.saveBtn).performClick();
        // An unknown card number is refused with a toast, and the wait compares the toast's exact
        // text.
        until(() -> "此卡无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The server's static cards map is reached by reflection and a card worth 30 is added, so
        // the second number is known to the card service.
        Field cards = Class.forName("stubs.server.Services").getDeclaredField("cards");
        cards.setAccessible(true);
        ((Map<String, Integer>) cards.get(null)).put("100200300400", 30); // bought: only a test can
        ((TextView) card.findViewById(R.id.rechargeCardText)).setText("100200300400");
        card.findViewById(R.id.saveBtn).performClick();
        until(() -> !DialogUtil.instance().getIsShowing()); // the card service has answered

        String extended = page(shadowOf((WebView) store.findViewById(R.id.webview)).getLastLoadedUrl());
        // Example: if the plan ended on day D before, it must now end on D plus 30, matching the
        // 30 put for the card.
        assertEquals(until(shop, iccid).plusDays(30), until(extended, iccid));
    }

    /** The cloud AI check answers "not bought"; the face store page of the camera ends unpaid and opens no face list. */
    @Test
    public void cloudAiIsNotBoughtAndItsStoreEndsUnpaid() throws Exception {
        signIn(CAM);
        AtomicReference<Integer> check = new AtomicReference<>();
        // The check runs for Constants.userName as the sign-in left it; the callback reports the
        // server's code, and 404 is the answer expected for a camera without the AI service.
        new AIRequestManager().checkAiDevice(Constants.userName, CAM, new AIRequestCallBack() {
            public void errorCode(int code) { check.set(code); }
        });
        until(() -> check.get() != null);
        assertEquals(404, (int) check.get());

        CloudAIBuyActivity ai = Robolectric.buildActivity(CloudAIBuyActivity.class,
                new Intent(app, CloudAIBuyActivity.class).putExtra("gid", CAM).putExtra("BUY_CLOUD", false)).setup().get();
        WebView web = ai.findViewById(R.id.webview);
        until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/api/buy/facerecognition"));
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("AI services of this device: none"));
        // The loaded URL with &finish_fail appended is reported as finished. The screen must show
        // the failed dialog and start no other activity.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl() + "&finish_fail");
        shadowOf(Looper.getMainLooper()).idle();
        TextView said = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(app.getString(R.string.err_wxpay_fail), said.getText().toString());
        assertEquals(null, shadowOf(ai).getNextStartedActivity());
    }
}
