/*
 * Checks how the adapter binds a sectioned list in a four-column grid. The list has a header row
 * and two mode cells, 20 and 21, with 20 set as current. The test lays the view out at 720 by
 * 1280. It then checks that the header shows its text and spans the full row while a cell spans
 * one column. Tapping the cell for mode 21 must make 21 the current mode.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pritevo.anycam.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The BRVAH stand-in binding the app's sectioned rows: header text, full-row headers, a tapped cell kept. */
@RunWith(RobolectricTestRunner.class)
public class ScreenModeAdapterTest {

  @Test
  public void bindsHeadersAndCellsAndKeepsTheTappedMode() {
    // A plain activity is enough to host the RecyclerView.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<ScreenModeBean> list = new ArrayList<>();
    list.add(new ScreenModeBean(true, "Two lenses"));
    for (int mode : new int[] {20, 21}) {
      ScreenModeBean cell = new ScreenModeBean(false, null);
      cell.setMode(mode);
      list.add(cell);
    }
    RecyclerView recyclerView = new RecyclerView(activity);
    // Four columns, so a header that fills the row has span size 4.
    GridLayoutManager grid = new GridLayoutManager(activity, 4);
    recyclerView.setLayoutManager(grid);
    ScreenModeAdapter adapter = new ScreenModeAdapter(R.layout.adapter_vise_style, R.layout.layout_screen_mode_header, list);
    recyclerView.setAdapter(adapter);
    // As the screen does once the camera has told its current mode.
    adapter.setCurrentScreenMode(20);
    // Measuring and laying out by hand creates and binds the child views. Without it
    // getChildCount() would be 0.
    activity.setContentView(recyclerView);
    recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    recyclerView.layout(0, 0, 720, 1280);

    // Positions 0, 1 and 2 are the header, mode 20 and mode 21.
    assertEquals(3, recyclerView.getChildCount());
    assertEquals("Two lenses", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.header)).getText().toString());
    assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
    assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

    // Child 2 is the cell for mode 21, which differs from the current 20, so the change is
    // visible.
    recyclerView.getChildAt(2).performClick();
    // Lets the main looper run any work the click posted before the current mode is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Integer.valueOf(21), adapter.getCurrentScreenMode());
  }
}
