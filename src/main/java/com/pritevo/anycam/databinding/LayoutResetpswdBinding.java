/*
 * Gives typed access to the views of the layout_resetpswd layout: a RelativeLayout root with three
 * MaterialEditText fields, an AppCompatButton and a TitleBarView. Callers either inflate the
 * layout here, which passes on to bind, or call bind on a root they already have. Either way, each
 * child is looked up exactly once. An instance exists only if all five children were found, so its
 * fields need no null checks.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class LayoutResetpswdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText confirmPswd;

  @NonNull
  public final MaterialEditText curPswd;

  @NonNull
  public final AppCompatButton done;

  @NonNull
  public final MaterialEditText newPswd;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Private, so only bind creates instances, and only after all five lookups succeed.
   */
  private LayoutResetpswdBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText confirmPswd, @NonNull MaterialEditText curPswd,
      @NonNull AppCompatButton done, @NonNull MaterialEditText newPswd,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.confirmPswd = confirmPswd;
    this.curPswd = curPswd;
    this.done = done;
    this.newPswd = newPswd;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetpswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResetpswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own root, not the parent.
    // Attaching, when asked, happens separately.
    View root = inflater.inflate(R.layout.layout_resetpswd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResetpswdBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Order decides which id is reported. If cur_pswd and titlebar are both absent, the
      // exception names cur_pswd and done, new_pswd and titlebar are never searched.
      id = R.id.confirm_pswd;
      MaterialEditText confirmPswd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPswd == null) {
        break missingId;
      }

      id = R.id.cur_pswd;
      MaterialEditText curPswd = ViewBindings.findChildViewById(rootView, id);
      if (curPswd == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.new_pswd;
      MaterialEditText newPswd = ViewBindings.findChildViewById(rootView, id);
      if (newPswd == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // findChildViewById is generic, so the cast to TitleBarView happens at this assignment. A
      // view of another type under this id throws ClassCastException here rather than later at
      // use.
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutResetpswdBinding((RelativeLayout) rootView, confirmPswd, curPswd, done,
          newPswd, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
