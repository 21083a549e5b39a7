/*
 * Robolectric tests of the local-storage tab. Files are written into the snapshot and recording
 * folders that StoragePathManager reports, with back-dated modification times, and then read back
 * in one of two ways: through LocalStorageViewModel.collectFiles, or through a
 * LocalStorageFragment hosted in a plain FragmentActivity. The row helper lays out a RecyclerView
 * so its view holders exist before a click, and menu uses it inside the newest dialog's list. The
 * fragment test is one ordered scenario: open a snapshot, play a recording, save to the gallery,
 * then delete both. Each step relies on the rows the step before it left.
 */
package com.pritevo.anycam.activity.main.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.localfile.LocalFileData;
import com.pritevo.anycam.activity.localfile.LocalMediaPlayerMainActivity;
import com.pritevo.anycam.activity.localfile.PlayerView;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageFragmentTest {

    /** FileProvider keeps each authority's roots in a static map, which outlives a test's data folder. */
    @Before
    public void forgetEarlierTestsFileRoots() throws Exception {
        // The private static field is reached by reflection and cleared before every test, so each
        // authority's roots are rebuilt against this test's folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
    /**
     * Milliseconds in one day, used to move a file's modification time back by whole days.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /** A file as the player leaves it (snapshot or recording of camera gid), dated daysAgo. */
    private File write(String folder, String name, int daysAgo) throws IOException {
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4x4 JPEG is written so every file holds a decodable image, even one named .mp4.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Example: daysAgo 2 sets the time 172,800,000 ms before now, which always falls on a
        // different calendar day than a file dated 0.
        f.setLastModified(System.currentTimeMillis() - daysAgo * DAY);
        return f;
    }

    private static List<String> headers(List<LocalFileData> rows) {
        List<String> names = new ArrayList<>();
        for (LocalFileData row : rows) {
            // Headers become "#" so the expected list shows where each day starts. The other rows
            // are compared by their header field, which for file rows holds the file name.
            names.add(row.isHeader ? "#" : row.header);
        }
        return names;
    }

    /** One header a day, newest day first; a day's snapshots, then its recordings. */
    @Test
    public void filesAreGroupedByDayNewestFirst() throws IOException {
        String shots = StoragePathManager.getSearchImgPath(app), clips = StoragePathManager.getSearchVideoPath(app);
        // The files are written out of order on purpose: a pair two days back for one camera id
        // and a pair of today for another, with today's clip written before its snapshot. The
        // expected order therefore checks the sort by day and by type.
        write(shots, "A1B2C3D4E5F0_1.jpg", 2);
        write(clips, "A1B2C3D4E5F0_2.mp4", 2);
        write(clips, "A1B2C3D4E5F1_3.mp4", 0);
        write(shots, "A1B2C3D4E5F1_4.jpg", 0);
        LocalStorageViewModel model = new LocalStorageViewModel();
        model.collectFiles(app);
        assertEquals(List.of("#", "A1B2C3D4E5F1_4.jpg", "A1B2C3D4E5F1_3.mp4", "#", "A1B2C3D4E5F0_1.jpg",
                "A1B2C3D4E5F0_2.mp4"), headers(model.allFiles));
    }

    private static View row(RecyclerView list, int position) {
        // Pending main-thread work runs first, so adapter changes posted by an earlier click or
        // delete are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 720x2000 px, tall enough for these rows. Without this step,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void menu(int position) {
        // The menu is the last dialog shown. Its list is laid out through row, the chosen entry is
        // clicked, and the looper is idled so the action's results take effect.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        row(shown.get(shown.size() - 1).findViewById(R.id.rv_menu_list), position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Local tab lists the player's files, opens a snapshot and plays a recording, saves to the gallery and deletes. */
    @Test
    public void localTabOpensSavesAndDeletes() throws IOException {
        File shot = write(StoragePathManager.getSearchImgPath(app), "A1B2C3D4E5F0_20260101.jpg", 0);
        File clip = write(StoragePathManager.getSearchVideoPath(app), "A1B2C3D4E5F0_20260102.mp4", 0);
        // The media read permissions are granted up front, so any check the fragment makes for
        // them passes without a prompt.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO");
        // A bare FragmentActivity hosts the tab, and the app theme is set before the fragment
        // inflates its views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        LocalStorageFragment tab = LocalStorageFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount()); // the day, the snapshot, the recording

        // Position 0 is the day header, so position 1 is the snapshot and position 2 the
        // recording. The snapshot opens through an ACTION_VIEW intent carrying a content URI
        // rather than a file path.
        row(list, 1).performClick();
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        row(list, 2).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalMediaPlayerMainActivity.class.getName(), play.getComponent().getClassName());
        // The shadow media player needs media info registered for the clip's path before the
        // player screen prepares it: 1000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The player screen is built from the exact intent the tab started, and the looper is then
        // idled so playback can begin.
        LocalMediaPlayerMainActivity player = Robolectric.buildActivity(LocalMediaPlayerMainActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((PlayerView) player.findViewById(R.id.pv_video_play_view)).isPlaying());

        // A long click opens the row menu, where entry 1 saves and entry 0 deletes.
        row(list, 1).performLongClick();
        menu(1); // save to the gallery
        // Saving inserts exactly one row into the external images collection, which is read back
        // through the shadow content resolver.
        assertEquals(1, shadowOf(host.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(),
                shadowOf(host.getContentResolver()).getInsertStatements().get(0).getUri().toString());

        // After the first delete the recording moves up to position 1, so the same two calls
        // delete it. With both files gone, the day header goes too and the list is empty.
        row(list, 1).performLongClick();
        menu(0); // delete
        row(list, 1).performLongClick();
        menu(0);
        assertFalse(shot.exists() || clip.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
