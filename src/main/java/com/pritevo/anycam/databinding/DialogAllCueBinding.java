/*
 * Binds the dialog_all_cue layout, whose RoundLinearLayout root holds title and content texts, an
 * image, the RelativeLayout groups sureRl and yesOrNoRl, and the buttons sureBt, yes and no.
 * Callers inflate through either overload or pass an inflated root to bind. bind resolves every
 * child id once, in a fixed order, and returns a binding only when all are found. Otherwise it
 * throws a NullPointerException that names the first missing id. The constructor is private, so
 * every instance has all fields set.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundLinearLayout;

public final class DialogAllCueBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final Button no;

  @NonNull
  public final Button sureBt;

  @NonNull
  public final RelativeLayout sureRl;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  @NonNull
  public final RelativeLayout yesOrNoRl;

  private DialogAllCueBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView imgContent, @NonNull Button no, @NonNull Button sureBt,
      @NonNull RelativeLayout sureRl, @NonNull TextView title, @NonNull Button yes,
      @NonNull RelativeLayout yesOrNoRl) {
    this.rootView = rootView;
    this.content = content;
    this.imgContent = imgContent;
    this.no = no;
    this.sureBt = sureBt;
    this.sureRl = sureRl;
    this.title = title;
    this.yes = yes;
    this.yesOrNoRl = yesOrNoRl;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllCueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, which leaves the root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllCueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and the inflater never attaches. The addView below
    // attaches when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_all_cue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllCueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order content, img_content, no, sure_bt, sure_rl, title, yes,
    // yes_or_no_rl. If sure_bt and title were both absent, the break at sure_bt stops the search
    // and only sure_bt is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.sure_bt;
      Button sureBt = ViewBindings.findChildViewById(rootView, id);
      if (sureBt == null) {
        break missingId;
      }

      id = R.id.sure_rl;
      RelativeLayout sureRl = ViewBindings.findChildViewById(rootView, id);
      if (sureRl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      id = R.id.yes_or_no_rl;
      RelativeLayout yesOrNoRl = ViewBindings.findChildViewById(rootView, id);
      if (yesOrNoRl == null) {
        break missingId;
      }

      // The root is cast to RoundLinearLayout here, after all lookups, so any other root type
      // throws ClassCastException.
      return new DialogAllCueBinding((RoundLinearLayout) rootView, content, imgContent, no, sureBt,
          sureRl, title, yes, yesOrNoRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
