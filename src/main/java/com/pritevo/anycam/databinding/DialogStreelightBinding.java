/*
 * Binds the dialog_streelight layout. inflate builds the view tree and passes its root to bind,
 * which resolves seven child views by id and keeps them, with the CardView root, in final public
 * fields. The fields form two groups, each a RoundTextView with an Up and a Down Button
 * (SmartNight… and SmartTrigger…), plus llUiContainer. The binding only holds references; it sets
 * no listeners, text or state.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundTextView;

public final class DialogStreelightBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Field names keep the capitalised ids such as R.id.SmartNightPower unchanged, while the
   * snake-case id ll_ui_container becomes llUiContainer.
   */
  @NonNull
  public final RoundTextView SmartNightPower;

  @NonNull
  public final Button SmartNightPowerDown;

  @NonNull
  public final Button SmartNightPowerUp;

  @NonNull
  public final RoundTextView SmartTriggerPower;

  @NonNull
  public final Button SmartTriggerPowerDown;

  @NonNull
  public final Button SmartTriggerPowerUp;

  @NonNull
  public final LinearLayout llUiContainer;

  /**
   * Private, so bind is the only way to create a binding, and it passes only views it has found.
   */
  private DialogStreelightBinding(@NonNull CardView rootView,
      @NonNull RoundTextView SmartNightPower, @NonNull Button SmartNightPowerDown,
      @NonNull Button SmartNightPowerUp, @NonNull RoundTextView SmartTriggerPower,
      @NonNull Button SmartTriggerPowerDown, @NonNull Button SmartTriggerPowerUp,
      @NonNull LinearLayout llUiContainer) {
    this.rootView = rootView;
    this.SmartNightPower = SmartNightPower;
    this.SmartNightPowerDown = SmartNightPowerDown;
    this.SmartNightPowerUp = SmartNightPowerUp;
    this.SmartTriggerPower = SmartTriggerPower;
    this.SmartTriggerPowerDown = SmartTriggerPowerDown;
    this.SmartTriggerPowerUp = SmartTriggerPowerUp;
    this.llUiContainer = llUiContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreelightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreelightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's root; the
    // optional addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_streelight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreelightBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding the missing view's id.
    int id;
    // The seven ids are checked in field order. If only SmartTriggerPowerUp is absent, five
    // lookups succeed, the sixth breaks out with id set to R.id.SmartTriggerPowerUp, and
    // ll_ui_container is never searched for.
    missingId: {
      id = R.id.SmartNightPower;
      // findChildViewById returns whatever type the variable declares. A view with this id but of
      // another class therefore throws ClassCastException at this assignment instead of returning
      // null.
      RoundTextView SmartNightPower = ViewBindings.findChildViewById(rootView, id);
      if (SmartNightPower == null) {
        break missingId;
      }

      id = R.id.SmartNightPowerDown;
      Button SmartNightPowerDown = ViewBindings.findChildViewById(rootView, id);
      if (SmartNightPowerDown == null) {
        break missingId;
      }

      id = R.id.SmartNightPowerUp;
      Button SmartNightPowerUp = ViewBindings.findChildViewById(rootView, id);
      if (SmartNightPowerUp == null) {
        break missingId;
      }

      id = R.id.SmartTriggerPower;
      RoundTextView SmartTriggerPower = ViewBindings.findChildViewById(rootView, id);
      if (SmartTriggerPower == null) {
        break missingId;
      }

      id = R.id.SmartTriggerPowerDown;
      Button SmartTriggerPowerDown = ViewBindings.findChildViewById(rootView, id);
      if (SmartTriggerPowerDown == null) {
        break missingId;
      }

      id = R.id.SmartTriggerPowerUp;
      Button SmartTriggerPowerUp = ViewBindings.findChildViewById(rootView, id);
      if (SmartTriggerPowerUp == null) {
        break missingId;
      }

      id = R.id.ll_ui_container;
      LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      // Requires the layout's root to be a CardView; any other root type throws
      // ClassCastException.
      return new DialogStreelightBinding((CardView) rootView, SmartNightPower, SmartNightPowerDown,
          SmartNightPowerUp, SmartTriggerPower, SmartTriggerPowerDown, SmartTriggerPowerUp,
          llUiContainer);
    }
    // Reached only through a break, so id names the first view that was not found, and
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
