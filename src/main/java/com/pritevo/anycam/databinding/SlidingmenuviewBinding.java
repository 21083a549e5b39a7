/*
 * Binds the sliding menu layout, a RelativeLayout root with seventeen required descendants:
 * buttons, nested layouts, a text view and a RoundImageView from the app's custom views. Callers
 * get either a fresh tree from inflate or a wrapped existing tree from bind. Inflation always ends
 * in bind. bind checks every descendant in declaration order and returns a binding only when all
 * are present, otherwise it throws with the first missing ID. The resulting fields are final and
 * never null, so callers can attach listeners to any of them without checks.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.RoundImageView;

public final class SlidingmenuviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the capitalised form of its layout ID, GreenRect, unchanged.
   */
  @NonNull
  public final LinearLayout GreenRect;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  /**
   * Typed as the app's own RoundImageView, so the layout must declare that exact class for
   * head_Image or later code relying on it breaks.
   */
  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final RelativeLayout headImgRela;

  @NonNull
  public final RelativeLayout headRela;

  @NonNull
  public final Button leftBack;

  @NonNull
  public final TextView localToNetwork;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final RelativeLayout settings;

  @NonNull
  public final RelativeLayout slidemenuAbout;

  @NonNull
  public final RelativeLayout slidemenuAp;

  @NonNull
  public final RelativeLayout storage;

  @NonNull
  public final RelativeLayout updateApp;

  /**
   * Private and reached only from bind. The argument order must match the order in which bind
   * passes the found views, since several parameters share the type RelativeLayout or Button, and
   * swapping them would compile but bind the wrong views.
   */
  private SlidingmenuviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout GreenRect, @NonNull Button button1, @NonNull Button button3,
      @NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
      @NonNull RoundImageView headImage, @NonNull RelativeLayout headImgRela,
      @NonNull RelativeLayout headRela, @NonNull Button leftBack,
      @NonNull TextView localToNetwork, @NonNull LinearLayout logout,
      @NonNull RelativeLayout settings, @NonNull RelativeLayout slidemenuAbout,
      @NonNull RelativeLayout slidemenuAp, @NonNull RelativeLayout storage,
      @NonNull RelativeLayout updateApp) {
    this.rootView = rootView;
    this.GreenRect = GreenRect;
    this.button1 = button1;
    this.button3 = button3;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.headImage = headImage;
    this.headImgRela = headImgRela;
    this.headRela = headRela;
    this.leftBack = leftBack;
    this.localToNetwork = localToNetwork;
    this.logout = logout;
    this.settings = settings;
    this.slidemenuAbout = slidemenuAbout;
    this.slidemenuAp = slidemenuAp;
    this.storage = storage;
    this.updateApp = updateApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenuviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the menu without a parent; layout params on the root from the XML are lost without a
    // container to resolve them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenuviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation. The inflater only borrows parent for layout params, and
    // addView runs only for attachToParent true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.slidingmenuview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingmenuviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seventeen lookups run in sequence. Each one writes id before searching, so a break from any
    // of them leaves exactly the failing ID for the code after the block.
    missingId: {
      id = R.id.GreenRect;
      LinearLayout GreenRect = ViewBindings.findChildViewById(rootView, id);
      if (GreenRect == null) {
        break missingId;
      }

      // Only button1, button3, button5, button6 and button7 are bound; there are no fields for
      // other numbers.
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      // The mixed-case ID head_Image maps to the field headImage.
      id = R.id.head_Image;
      RoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_img_rela;
      RelativeLayout headImgRela = ViewBindings.findChildViewById(rootView, id);
      if (headImgRela == null) {
        break missingId;
      }

      id = R.id.head_rela;
      RelativeLayout headRela = ViewBindings.findChildViewById(rootView, id);
      if (headRela == null) {
        break missingId;
      }

      id = R.id.leftBack;
      Button leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      // A TextView, unlike the neighbouring entries bound as RelativeLayout; a type mismatch in
      // the layout fails at this assignment with a ClassCastException.
      id = R.id.local_to_network;
      TextView localToNetwork = ViewBindings.findChildViewById(rootView, id);
      if (localToNetwork == null) {
        break missingId;
      }

      // logout is a LinearLayout container, not a Button, so click handling attaches to the
      // layout.
      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.settings;
      RelativeLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.slidemenu_about;
      RelativeLayout slidemenuAbout = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuAbout == null) {
        break missingId;
      }

      id = R.id.slidemenu_ap;
      RelativeLayout slidemenuAp = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuAp == null) {
        break missingId;
      }

      id = R.id.storage;
      RelativeLayout storage = ViewBindings.findChildViewById(rootView, id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.update_app;
      RelativeLayout updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the arguments follow the constructor's parameter
      // order one for one.
      return new SlidingmenuviewBinding((RelativeLayout) rootView, GreenRect, button1, button3,
          button5, button6, button7, headImage, headImgRela, headRela, leftBack, localToNetwork,
          logout, settings, slidemenuAbout, slidemenuAp, storage, updateApp);
    }
    // For instance, a layout lacking update_app passes the sixteen earlier checks and reports
    // ":id/update_app" here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
