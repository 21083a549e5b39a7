/*
 * Gives typed access to the dialog_bind_phone_tips layout: a LinearLayout root with cancel and
 * confirm AppCompatButtons, a CheckBox named check and a plain View named line. Both inflate
 * overloads end in bind, which finds each child by id in that order. bind either returns a binding
 * with every field non-null or throws a NullPointerException naming the first id not found.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class DialogBindPhoneTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * Typed as a plain View, so bind accepts any view type under R.id.line, and callers get no
   * widget-specific methods on it.
   */
  @NonNull
  public final View line;

  /**
   * Private: only bind creates instances.
   */
  private DialogBindPhoneTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull CheckBox check, @NonNull AppCompatButton confirm,
      @NonNull View line) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.confirm = confirm;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_bind_phone_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new DialogBindPhoneTipsBinding((LinearLayout) rootView, cancel, check, confirm, line);
    }
    // id still holds the last id looked up, which is the one whose lookup returned null, and
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
