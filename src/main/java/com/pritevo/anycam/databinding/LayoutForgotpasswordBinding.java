/*
 * Binds the views of the layout_forgotpassword resource to typed, non-null fields so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which then call bind, or pass an already inflated tree straight to bind. bind
 * resolves six child views in a fixed order and builds the object only when every one is present.
 * Otherwise it throws, naming the first view that was absent. An instance keeps nothing beyond
 * these references, and getRoot returns the LinearLayout that the lookups searched under.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class LayoutForgotpasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field below is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answer;

  @NonNull
  public final MaterialEditText editAnswer;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final MaterialEditText username;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null.
   */
  private LayoutForgotpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answer, @NonNull MaterialEditText editAnswer,
      @NonNull AppCompatButton next, @NonNull TitleBarView titlebar,
      @NonNull TextView tvQuestion, @NonNull MaterialEditText username) {
    this.rootView = rootView;
    this.answer = answer;
    this.editAnswer = editAnswer;
    this.next = next;
    this.titlebar = titlebar;
    this.tvQuestion = tvQuestion;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add
    // getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent while leaving the adding to the next step. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutForgotpasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Any failed lookup breaks out to the throw below, with id still holding the id that failed.
    // Only passing all six checks reaches the return, so no partly filled binding is ever built.
    missingId: {
      id = R.id.answer;
      LinearLayout answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.edit_answer;
      MaterialEditText editAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editAnswer == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, even though every lookup succeeded.
      return new LayoutForgotpasswordBinding((LinearLayout) rootView, answer, editAnswer, next,
          titlebar, tvQuestion, username);
    }
    // getResourceName turns the numeric id into its full name. For example, if edit_answer is
    // absent, the answer check passes, id is set to R.id.edit_answer and the next check breaks, so
    // the message ends with that id's name in package:id/edit_answer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
