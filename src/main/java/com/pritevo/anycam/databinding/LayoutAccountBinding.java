/*
 * Gives typed access to the account screen: a RelativeLayout containing a round avatar image, a
 * title bar, a logout button and several LinearLayout rows. inflate turns the layout into views
 * and passes the root to bind. bind resolves the ten required children one after another and
 * builds the binding only when all ten are present; its fields then stay fixed for its lifetime.
 * An absent child stops binding with a NullPointerException whose message carries the resource
 * name.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.RoundImageView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * Interfaccia con binding per {@link R.layout#layout_account}.
 */
@SuppressWarnings("all")
public final class LayoutAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind only checks that a view with this ID exists. A view of another type under the same ID
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final Button logout;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final LinearLayout resetAnswer;

  @NonNull
  public final LinearLayout resetPswd;

  @NonNull
  public final TitleBarView titlebar;

  private LayoutAccountBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView headImage,
      @NonNull LinearLayout lin1, @NonNull LinearLayout lin2, @NonNull LinearLayout lin3,
      @NonNull Button logout, @NonNull LinearLayout profile, @NonNull LinearLayout reset,
      @NonNull LinearLayout resetAnswer, @NonNull LinearLayout resetPswd,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.logout = logout;
    this.profile = profile;
    this.reset = reset;
    this.resetAnswer = resetAnswer;
    this.resetPswd = resetPswd;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is done with addView only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountBinding bind(@NonNull View rootView) {
    // La prima vista obbligatoria mancante fa uscire dal blocco con il suo ID.
    int id;
    // Lookups run in field order. For example, if lin2 is absent, id holds R.id.lin2 at the break,
    // so the message names lin2 and logout and the later views are never checked.
    missingId: {
      id = R.id.head_Image;
      RoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      LinearLayout lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_answer;
      LinearLayout resetAnswer = ViewBindings.findChildViewById(rootView, id);
      if (resetAnswer == null) {
        break missingId;
      }

      id = R.id.reset_pswd;
      LinearLayout resetPswd = ViewBindings.findChildViewById(rootView, id);
      if (resetPswd == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child has been found.
      return new LayoutAccountBinding((RelativeLayout) rootView, headImage, lin1, lin2, lin3,
          logout, profile, reset, resetAnswer, resetPswd, titlebar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
