/*
 * Binds the fragment_my_user layout. inflate builds the view tree and passes its root to bind,
 * which resolves ten child views by id in a fixed order and stores them, with the RelativeLayout
 * root, in final public fields. Four of those fields are SettingBar instances, and the rest are
 * layouts, a RoundImageView and a TextView. bind either returns a binding with every field set or
 * throws with the first missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.RoundImageView;
import com.hjq.widget.layout.SettingBar;

public final class FragmentMyUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnArr;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final RelativeLayout headImgRela;

  @NonNull
  public final RelativeLayout headRela;

  @NonNull
  public final TextView localToNetwork;

  @NonNull
  public final SettingBar loginOut;

  @NonNull
  public final SettingBar settings;

  @NonNull
  public final SettingBar slidemenuAbout;

  @NonNull
  public final SettingBar slidemenuPrivate;

  @NonNull
  public final SettingBar updateApp;

  /**
   * Private, so bind is the only source of instances, and it passes only views it has already
   * found.
   */
  private FragmentMyUserBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnArr,
      @NonNull RoundImageView headImage, @NonNull RelativeLayout headImgRela,
      @NonNull RelativeLayout headRela, @NonNull TextView localToNetwork,
      @NonNull SettingBar loginOut, @NonNull SettingBar settings,
      @NonNull SettingBar slidemenuAbout, @NonNull SettingBar slidemenuPrivate,
      @NonNull SettingBar updateApp) {
    this.rootView = rootView;
    this.btnArr = btnArr;
    this.headImage = headImage;
    this.headImgRela = headImgRela;
    this.headRela = headRela;
    this.localToNetwork = localToNetwork;
    this.loginOut = loginOut;
    this.settings = settings;
    this.slidemenuAbout = slidemenuAbout;
    this.slidemenuPrivate = slidemenuPrivate;
    this.updateApp = updateApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater, so bind receives the layout's root rather
    // than parent; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_my_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyUserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding the missing view's id.
    int id;
    // Lookups follow field order. If login_out is absent, the first five lookups succeed, the
    // sixth breaks out with id set to R.id.login_out, and settings, slidemenu_about,
    // slidemenu_private and update_app are skipped.
    missingId: {
      id = R.id.btn_arr;
      LinearLayout btnArr = ViewBindings.findChildViewById(rootView, id);
      if (btnArr == null) {
        break missingId;
      }

      // The id head_Image keeps its mixed case; the field becomes headImage, so the field name and
      // resource name differ in case.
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

      id = R.id.local_to_network;
      TextView localToNetwork = ViewBindings.findChildViewById(rootView, id);
      if (localToNetwork == null) {
        break missingId;
      }

      id = R.id.login_out;
      // Four fields share the SettingBar type, so each one is matched only by its own id. Swapping
      // two of these ids in the layout would silently swap the fields without failing.
      SettingBar loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.settings;
      SettingBar settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.slidemenu_about;
      SettingBar slidemenuAbout = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuAbout == null) {
        break missingId;
      }

      id = R.id.slidemenu_private;
      SettingBar slidemenuPrivate = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuPrivate == null) {
        break missingId;
      }

      id = R.id.update_app;
      SettingBar updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout, separate from headImgRela and headRela,
      // which are found inside it; any other root type throws ClassCastException.
      return new FragmentMyUserBinding((RelativeLayout) rootView, btnArr, headImage, headImgRela,
          headRela, localToNetwork, loginOut, settings, slidemenuAbout, slidemenuPrivate,
          updateApp);
    }
    // Reached only by a break, so id is the first unfound view, and its resource name is put in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
