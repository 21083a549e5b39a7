package com.pritevo.anycam.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.AutoAddDevice.Players;
import com.pritevo.anycam.activity.device.extra.cloud.ai.CloudAIBuyActivity;
import com.pritevo.anycam.activity.localfile.LocalMediaPlayerMainActivity;
import com.pritevo.anycam.activity.payItem.tle.TLE4GActivity;
import com.pritevo.anycam.activity.video.xunhang.DeviceCrusieSave;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import glnk.media.AView;
import glnk.standin.VirtualDevice;

@RunWith(RobolectricTestRunner.class)
public class GlnkPlayActivityTest {
    private static final String GID = "A1B2C3D4E5F0";
    private ActivityController<GlnkPlayActivity> controller;

    /** Opens the player as AutoAddDevice.playDevice does for the device list, with what the camera told the app it supports. */
    private GlnkPlayActivity open(String pswd) throws InterruptedException {
        return open(GID, pswd);
    }

    private GlnkPlayActivity open(String gid, String pswd) throws InterruptedException {
        DevFunInfo fun = new Gson().fromJson(VirtualDevice.get(gid).funInfo(), DevFunInfo.class);
        fun.setDevno(gid);
        Constants.addFuntions(fun);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlnkPlayActivity.class)
                .putExtra("gid", gid).putExtra("user", "admin").putExtra("pswd", pswd)
                .putExtra("gidtype", "1").putExtra("isSingleView", true).putExtra("deviceStatus", 1);
        controller = Robolectric.buildActivity(GlnkPlayActivity.class, intent).setup();
        MultiVideoView video = controller.get().findViewById(R.id.video_window0);
        if (pswd.equals(VirtualDevice.DEFAULT_PASSWORD)) {
            waitFor(() -> video.isPlaying() && video.getFrame() != null);
        }
        return controller.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static Bitmap picture(ViewGroup cells, int cell) {
        return ((BitmapDrawable) ((ImageView) cells.getChildAt(cell).findViewById(R.id.mImageView)).getDrawable()).getBitmap();
    }

    private static Dialog shown() {
        return ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
    }

    /** Opened as the device list opens it, the live view plays the virtual camera and a snapshot saves its frame. */
    @Test
    public void playsTheDeviceAndSnapshotsItsFrame() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        GlnkPlayActivity player = open("123456");
        player.findViewById(R.id.ima_capture).performClick();
        File[] shots = new File(StoragePathManager.getSearchImgPath(app))
                .listFiles((dir, name) -> name.startsWith(GID + "_") && name.endsWith(".jpg"));
        controller.destroy();
        assertTrue(shots != null && shots.length == 1 && shots[0].length() > 0);
    }

    private static boolean plays(MultiVideoView grid, int view, int channel) {
        SingleVideoView window = grid.mAllVideoViews[view];
        return window.isPlaying() && window.getPlayingInfos().channel == channel;
    }

    /** The window plays the channel and shows its picture: a frame, and its video view fills the window. */
    private static boolean shows(MultiVideoView grid, int view, int channel) {
        SingleVideoView window = grid.mAllVideoViews[view];
        for (int i = 0; i < window.getChildCount(); i++) {
            View picture = window.getChildAt(i);
            if (picture instanceof AView) {
                return plays(grid, view, channel) && window.getFrame() != null
                        && picture.getWidth() > 0 && picture.getWidth() == window.getWidth();
            }
        }
        return false;
    }

    /**
     * An eight-channel recorder fills the four-window grid; a channel switched in shows in the focus
     * window, one switched in after another was taken out shows too, and a swipe to the left plays the next four channels.
     */
    @Test
    public void gridPlaysChannelsAndPagesOnSwipe() throws InterruptedException {
        GlnkPlayActivity player = open("A1B2C3D4E5F7", "123456");
        MultiVideoView grid = player.findViewById(R.id.video_window0);
        waitFor(() -> plays(grid, 0, 0) && plays(grid, 3, 3));
        ViewGroup channels = player.findViewById(R.id.ll_channel);
        channels.getChildAt(4).performClick();
        waitFor(() -> shows(grid, 0, 4));
        channels.getChildAt(1).performClick();
        channels.getChildAt(5).performClick();
        waitFor(() -> shows(grid, 1, 5));
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 200, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 350, 200, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        waitFor(() -> plays(grid, 0, 4) && plays(grid, 3, 7));
        controller.destroy();
    }

    /**
     * The current view kept as a cruise point: the camera agrees and the point's picture is saved, and the
     * cruise tab shows it in the point's cell; a tap on the second point of the cruise list turns the
     * camera there, and deleting the first leaves the second as point 1. Start cruise fails while the camera keeps
     * no point, and turns it to its points once it keeps one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the player's window fits the cruise tab, as on a phone
    public void cruisePointKeepsThePictureOfTheView() throws InterruptedException {
        GlnkPlayActivity player = open("123456");
        VirtualDevice camera = VirtualDevice.get(GID);
        player.clickStartRun();
        waitFor(() -> player.getString(R.string.actionfail).equals(ShadowToast.getTextOfLatestToast()));
        MultiVideoView video = player.findViewById(R.id.video_window0);
        for (int point = 1; point <= 2; point++) {
            camera.pan = point * 10;
            Bitmap shown = video.getFrame();
            waitFor(() -> video.getFrame() != shown); // a frame of its own for each point's picture
            player.findViewById(R.id.curise_add_point).performClick();
            shown().findViewById(R.id.tv_ui_confirm).performClick();
            waitFor(new File(DeviceCrusieSave.getInstance().getPicPath(GID, point))::exists);
        }
        ((ViewPager) player.findViewById(R.id.control_pager)).setCurrentItem(2, false);
        ViewGroup cells = player.findViewById(R.id.rec_cruise);
        waitFor(() -> cells.getChildCount() == 2);
        ImageView cell = cells.getChildAt(1).findViewById(R.id.mImageView);
        assertTrue(cell.getWidth() > 0 && cell.getHeight() > 0 && cell.getDrawable() != null);
        player.clickRunToPoint(1); // the cruise list's second cell tapped
        waitFor(() -> camera.pan == 20);
        assertFalse(picture(cells, 0).sameAs(picture(cells, 1)));
        player.deletePoint(0); // its first cell's Delete point
        waitFor(() -> DeviceCrusieSave.getInstance().getPicNums(GID) == 1);
        Bitmap kept = BitmapFactory.decodeFile(DeviceCrusieSave.getInstance().getPicPath(GID, 1)); // the former point 2's
        waitFor(() -> cells.getChildCount() == 1 && picture(cells, 0).sameAs(kept));
        camera.pan = 0;
        player.clickRunToPoint(0);
        waitFor(() -> camera.pan == 20);
        camera.pan = 0;
        player.clickStartRun();
        waitFor(() -> camera.pan == 20);
        controller.destroy();
    }

    /** A direction held on the PTZ page turns the camera; let go, it stops. */
    @Test
    public void heldDirectionTurnsTheCamera() throws InterruptedException {
        View left = open("123456").findViewById(R.id.ptz_control_left);
        int pan = VirtualDevice.get(GID).pan;
        long now = SystemClock.uptimeMillis();
        left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(300);
        left.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 1, 1, 0));
        Thread.sleep(200);
        int stopped = VirtualDevice.get(GID).pan;
        Thread.sleep(300);
        controller.destroy();
        assertTrue(stopped < pan && stopped == VirtualDevice.get(GID).pan);
    }

    /** The camera with a focusing lens shows the PTZ page's focus and zoom; Focus + and - under the video move its focus. */
    @Test
    public void focusButtonsReachTheCamera() throws InterruptedException {
        GlnkPlayActivity player = open("A1B2C3D4E5FA", "123456");
        assertTrue(player.findViewById(R.id.ptz_near).isShown() && player.findViewById(R.id.ptz_inc).isShown());
        VirtualDevice camera = VirtualDevice.get("A1B2C3D4E5FA");
        int focus = camera.focus;
        player.findViewById(R.id.iv_focus_increase).performClick();
        waitFor(() -> camera.focus > focus);
        player.findViewById(R.id.iv_focus_decrease).performClick();
        waitFor(() -> camera.focus == focus);
        controller.destroy();
    }

    /** The Camera button under the video shows the phone's front camera over it, and hides it again. */
    @Test
    public void cameraButtonShowsThePhoneCamera() throws InterruptedException {
        GlnkPlayActivity player = open("123456");
        player.findViewById(R.id.tv_camera).performClick();
        assertTrue(player.findViewById(R.id.screenPhonePreView).isShown());
        player.findViewById(R.id.tv_camera).performClick();
        assertTrue(!player.findViewById(R.id.screenPhonePreView).isShown());
        controller.destroy();
    }

    /**
     * Listen, talk and a recording that leaves a file in the app's storage, which the
     * Local tab's player plays for as long as it was recorded.
     */
    @Test
    public void listensTalksAndRecords() throws InterruptedException {
        GlnkPlayActivity player = open("123456");
        MultiVideoView video = player.findViewById(R.id.video_window0);
        VirtualDevice.get(GID).heard = 0;
        player.findViewById(R.id.ima_audio).performClick();
        player.findViewById(R.id.ima_talk).performClick();
        Thread.sleep(300); // the camera answers 1: talk open
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.getSource().isTracking() && video.getSource().isTalking());
        player.findViewById(R.id.ima_record).performClick();
        Thread.sleep(2500);
        player.findViewById(R.id.ima_record).performClick();
        player.findViewById(R.id.ima_talk).performClick(); // the phone's microphone went to the camera meanwhile
        waitFor(() -> VirtualDevice.get(GID).heard >= 2500);
        File[] clips = new File(StoragePathManager.getRecordPath(player, GID)).getParentFile()
                .listFiles((dir, name) -> name.startsWith(GID) && name.endsWith(".mp4"));
        controller.destroy();
        assertTrue(clips != null && clips.length == 1 && clips[0].length() > 0);

        new LocalMediaPlayerMainActivity.Builder().setVideoSource(clips[0].getPath()).setActivityOrientation(0)
                .start(player); // as the Local tab's row opens it
        Intent play = shadowOf(player).getNextStartedActivity();
        ActivityController<LocalMediaPlayerMainActivity> local = Robolectric.buildActivity(LocalMediaPlayerMainActivity.class, play).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = (ViewGroup) ((ViewGroup) local.get().findViewById(R.id.pv_video_play_view)).getChildAt(1);
        String time = ((TextView) bar.getChildAt(2)).getText().toString();
        local.pause().stop().destroy();
        assertEquals("00:00/00:02", time);
    }

    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** From the options page: Remote opens SD playback, Cloud (no plan bought) the store, Flow the 4G camera's data. */
    @Test
    public void optionsOpenPlaybackStoreAnd4GData() throws Exception {
        GlnkCloudRecordPlayNewActivityTest.signedInWith(GID);
        Players.open(GID); // the camera in the device list
        GlnkPlayActivity player = open("123456");
        player.findViewById(R.id.btn_remote).performClick();
        assertEquals(GlnkVodSearchActivity2.class.getName(), opened(player));
        player.findViewById(R.id.btn_cloud).performClick();
        Intent store = Players.started(player, CloudAIBuyActivity.class);
        controller.destroy();
        assertTrue(store != null && store.getBooleanExtra("BUY_CLOUD", false));
        player = open("A1B2C3D4E5F3", "123456");
        player.findViewById(R.id.btn_flow).performClick();
        assertEquals(TLE4GActivity.class.getName(), opened(player));
        controller.destroy();
        GlnkCloudRecordPlayNewActivityTest.release(GID);
    }

    /** Sensor zoom is sent over the channel (the window shows the command), and the lens switch moves the camera to its next lens. */
    @Test
    public void sensorZoomAndLensSwitchReachTheCamera() throws Exception {
        GlnkPlayActivity player = open("123456");
        MultiVideoView video = player.findViewById(R.id.video_window0);
        long now = SystemClock.uptimeMillis();
        player.findViewById(R.id.sensor_inc).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ArrayList<View> zooming = new ArrayList<>(); // the window tells the command it sent
        waitFor(() -> {
            video.mFocusVideo.findViewsWithText(zooming, player.getString(R.string.zoom_in), View.FIND_VIEWS_WITH_TEXT);
            return !zooming.isEmpty();
        });
        byte[] ask = "{\"Switch_Multi_Ch\":{\"get\":null}}".getBytes();
        String lens = new String(VirtualDevice.get(GID).onManu(ask));
        player.findViewById(R.id.switch_sensor).performClick();
        waitFor(() -> !lens.equals(new String(VirtualDevice.get(GID).onManu(ask))));
        controller.destroy();
    }

    /** The bulb dialog opens with the camera's mode, and the mode chosen there is what the camera then reports. */
    @Test
    public void bulbModeIsSetOnTheCamera() throws InterruptedException {
        GlnkPlayActivity player = open("123456");
        player.findViewById(R.id.btn_blub).performClick();
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        Dialog bulb = shown();
        bulb.findViewById(R.id.quanCaiRadio).performClick();
        bulb.findViewById(R.id.tv_ui_confirm).performClick();
        ShadowDialog.reset();
        player.findViewById(R.id.btn_blub).performClick();
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(((RadioButton) shown().findViewById(R.id.quanCaiRadio)).isChecked());
        controller.destroy();
    }

    /** A wrong device password offers the reset screen; with the right one saved the player plays. */
    @Test
    public void wrongPasswordIsResetThenPlays() throws InterruptedException {
        DeviceInfo device = new DeviceInfo();
        device.setDevno(GID);
        device.setDevname("door");
        device.setDevpwd("654321");
        Constants.listServer.add(device);
        Constants.HasLogin = false; // signed out, the reset screen keeps the password in the app (AP device store)
        GlnkPlayActivity player = open("654321");
        MultiVideoView video = player.findViewById(R.id.video_window0);
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        shown().findViewById(R.id.yes).performClick();

        Intent reset = shadowOf(player).getNextStartedActivityForResult().intent;
        Activity resetScreen = Robolectric.buildActivity(ResetDevicePasswordActivity.class, reset).setup().get();
        ((EditText) resetScreen.findViewById(R.id.password_edt)).setText("123456");
        resetScreen.findViewById(R.id.titleview_ftv_right).performClick();
        assertEquals("123456", device.getDevpwd());
        shadowOf(player).receiveResult(reset, shadowOf(resetScreen).getResultCode(), null);
        waitFor(video::isPlaying);
        controller.destroy();
        Constants.listServer.remove(device);
    }
}
