/*
 * Finds typed widgets in an Android view hierarchy and converts density-independent pixels to
 * physical pixels. Each widget type has two lookups: one searches under a given View, and the
 * other searches an Activity's window. Every lookup is a single findViewById call cast to the
 * requested class, so a missing id yields null and a view of a different class throws
 * ClassCastException at the cast. The class holds no state, and its static methods can be called
 * in any order.
 */
package com.pritevo.anycam.activity.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds only static helpers, so callers use it without creating an instance.
 */
public class ViewUtil {

  /**
   * View-based lookup: findViewById checks the given view itself and then its descendants, so
   * viewGroup may be an inflated layout root, a fragment root or a list row.
   */
  public static CheckBox getCheckBoxById(View viewGroup, int id) {
    return (CheckBox) viewGroup.findViewById(id);
  }

  public static RadioButton getRadioButtonById(View viewGroup, int id) {
    return (RadioButton) viewGroup.findViewById(id);
  }

  public static Button getButtonById(View viewGroup, int id) {
    return (Button) viewGroup.findViewById(id);
  }

  public static ImageButton getImageButtonById(View viewGroup, int id) {
    return (ImageButton) viewGroup.findViewById(id);
  }

  public static TextView getTextViewById(View viewGroup, int id) {
    return (TextView) viewGroup.findViewById(id);
  }

  public static LinearLayout getLinearLayoutById(View viewGroup, int id) {
    return (LinearLayout) viewGroup.findViewById(id);
  }

  public static RelativeLayout getRelativeLayoutById(View viewGroup, int id) {
    return (RelativeLayout) viewGroup.findViewById(id);
  }

  public static EditText getEditTextById(View viewGroup, int id) {
    return (EditText) viewGroup.findViewById(id);
  }

  public static Spinner getSpinnerById(View viewGroup, int id) {
    return (Spinner) viewGroup.findViewById(id);
  }

  public static ImageView getImageViewById(View viewGroup, int id) {
    return (ImageView) viewGroup.findViewById(id);
  }

  public static ListView getListViewById(View viewGroup, int id) {
    return (ListView) viewGroup.findViewById(id);
  }

  public static AutoCompleteTextView getAutoCompleteTextViewById(View viewGroup, int id) {
    return (AutoCompleteTextView) viewGroup.findViewById(id);
  }

  /**
   * ViewPager comes from the androidx library, not android.widget, so the layout must use the
   * androidx class for this cast to succeed.
   */
  public static ViewPager getViewPagerById(View viewGroup, int id) {
    return (ViewPager) viewGroup.findViewById(id);
  }

  public static GridView getGridViewById(View viewGroup, int id) {
    return (GridView) viewGroup.findViewById(id);
  }

  public static HorizontalScrollView getHorizontalScrollViewById(View viewGroup, int id) {
    return (HorizontalScrollView) viewGroup.findViewById(id);
  }

  public static RadioGroup getRadioGroupById(View viewGroup, int id) {
    return (RadioGroup) viewGroup.findViewById(id);
  }

  /**
   * Activity-based lookup searches the activity's window hierarchy, so it finds a view only after
   * the activity's content view has been set. Before that it returns null, and the cast passes the
   * null through unchanged.
   */
  public static CheckBox getCheckBoxById(Activity activity, int id) {
    return (CheckBox) activity.findViewById(id);
  }

  public static RadioButton getRadioButtonById(Activity activity, int id) {
    return (RadioButton) activity.findViewById(id);
  }

  public static Button getButtonById(Activity activity, int id) {
    return (Button) activity.findViewById(id);
  }

  public static ImageButton getImageButtonById(Activity activity, int id) {
    return (ImageButton) activity.findViewById(id);
  }

  public static TextView getTextViewById(Activity activity, int id) {
    return (TextView) activity.findViewById(id);
  }

  public static LinearLayout getLinearLayoutById(Activity activity, int id) {
    return (LinearLayout) activity.findViewById(id);
  }

  public static RelativeLayout getRelativeLayoutById(Activity activity, int id) {
    return (RelativeLayout) activity.findViewById(id);
  }

  public static EditText getEditTextById(Activity activity, int id) {
    return (EditText) activity.findViewById(id);
  }

  public static Spinner getSpinnerById(Activity activity, int id) {
    return (Spinner) activity.findViewById(id);
  }

  public static ImageView getImageViewById(Activity activity, int id) {
    return (ImageView) activity.findViewById(id);
  }

  public static ListView getListViewById(Activity activity, int id) {
    return (ListView) activity.findViewById(id);
  }

  public static AutoCompleteTextView getAutoCompleteTextViewById(Activity activity, int id) {
    return (AutoCompleteTextView) activity.findViewById(id);
  }

  public static ViewPager getViewPagerById(Activity activity, int id) {
    return (ViewPager) activity.findViewById(id);
  }

  public static GridView getGridViewById(Activity activity, int id) {
    return (GridView) activity.findViewById(id);
  }

  public static HorizontalScrollView getHorizontalScrollViewById(Activity activity, int id) {
    return (HorizontalScrollView) activity.findViewById(id);
  }

  public static RadioGroup getRadioGroupById(Activity activity, int id) {
    return (RadioGroup) activity.findViewById(id);
  }

  /**
   * Scales dpValue by the display density and rounds to the nearest whole pixel. For example, 15dp
   * at density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23 px, and 16dp at density 2.0 gives
   * 32.5, which becomes 32 px.
   */
  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast, which truncates toward zero, rounds half up only for
    // non-negative products. For -10dp at density 1.5, -15 + 0.5 = -14.5 becomes -14, not -15. A
    // product too large for an int becomes Integer.MAX_VALUE.
    return (int) (dpValue * scale + 0.5f);
  }

}
