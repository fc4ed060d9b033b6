/*
 * Binds the view_offset layout. inflate builds the tree and passes its root to bind. bind finds
 * four MaterialButtons, five PercentRelativeLayout containers and the tvOffset TextView by id,
 * then passes them to the private constructor. rlOffset is the root itself, cast rather than
 * searched for, so it and getRoot return the same object. bind throws on the first view it cannot
 * find, so a returned binding has every field set.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanbevo.agro.R;

public final class ViewOffsetBinding implements ViewBinding {
  /**
   * Same object as rlOffset; the root must be a PercentRelativeLayout or the casts in bind fail.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Buttons found beneath the root by id during bind; each is final and set once.
   */
  @NonNull
  public final MaterialButton btnOffsetCenter;

  @NonNull
  public final MaterialButton btnOffsetLeft;

  @NonNull
  public final MaterialButton btnOffsetNull;

  @NonNull
  public final MaterialButton btnOffsetRight;

  /**
   * Containers found by id in the same way as the buttons.
   */
  @NonNull
  public final PercentRelativeLayout llOffsetCenter;

  @NonNull
  public final PercentRelativeLayout llOffsetLeft;

  @NonNull
  public final PercentRelativeLayout llOffsetNull;

  @NonNull
  public final PercentRelativeLayout llOffsetRight;

  @NonNull
  public final PercentRelativeLayout llSetting5;

  /**
   * Filled by casting the root, not by a lookup, so it cannot be reported missing.
   */
  @NonNull
  public final PercentRelativeLayout rlOffset;

  /**
   * Looked up last, so a missing tvOffset is reported only when every earlier view was found.
   */
  @NonNull
  public final TextView tvOffset;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private ViewOffsetBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull MaterialButton btnOffsetCenter, @NonNull MaterialButton btnOffsetLeft,
      @NonNull MaterialButton btnOffsetNull, @NonNull MaterialButton btnOffsetRight,
      @NonNull PercentRelativeLayout llOffsetCenter, @NonNull PercentRelativeLayout llOffsetLeft,
      @NonNull PercentRelativeLayout llOffsetNull, @NonNull PercentRelativeLayout llOffsetRight,
      @NonNull PercentRelativeLayout llSetting5, @NonNull PercentRelativeLayout rlOffset,
      @NonNull TextView tvOffset) {
    this.rootView = rootView;
    this.btnOffsetCenter = btnOffsetCenter;
    this.btnOffsetLeft = btnOffsetLeft;
    this.btnOffsetNull = btnOffsetNull;
    this.btnOffsetRight = btnOffsetRight;
    this.llOffsetCenter = llOffsetCenter;
    this.llOffsetLeft = llOffsetLeft;
    this.llOffsetNull = llOffsetNull;
    this.llOffsetRight = llOffsetRight;
    this.llSetting5 = llSetting5;
    this.rlOffset = rlOffset;
    this.tvOffset = tvOffset;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. Inflating with
   * the parent but false still gives the root layout params from that parent.
   */
  @NonNull
  public static ViewOffsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the fixed order below and stops at the first one not found among the root's
   * descendants.
   */
  @NonNull
  public static ViewOffsetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOffsetCenter;
      MaterialButton btnOffsetCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnOffsetCenter == null) {
        break missingId;
      }

      id = R.id.btnOffsetLeft;
      MaterialButton btnOffsetLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnOffsetLeft == null) {
        break missingId;
      }

      id = R.id.btnOffsetNull;
      MaterialButton btnOffsetNull = ViewBindings.findChildViewById(rootView, id);
      if (btnOffsetNull == null) {
        break missingId;
      }

      id = R.id.btnOffsetRight;
      MaterialButton btnOffsetRight = ViewBindings.findChildViewById(rootView, id);
      if (btnOffsetRight == null) {
        break missingId;
      }

      id = R.id.llOffsetCenter;
      PercentRelativeLayout llOffsetCenter = ViewBindings.findChildViewById(rootView, id);
      if (llOffsetCenter == null) {
        break missingId;
      }

      id = R.id.llOffsetLeft;
      PercentRelativeLayout llOffsetLeft = ViewBindings.findChildViewById(rootView, id);
      if (llOffsetLeft == null) {
        break missingId;
      }

      id = R.id.llOffsetNull;
      PercentRelativeLayout llOffsetNull = ViewBindings.findChildViewById(rootView, id);
      if (llOffsetNull == null) {
        break missingId;
      }

      id = R.id.llOffsetRight;
      PercentRelativeLayout llOffsetRight = ViewBindings.findChildViewById(rootView, id);
      if (llOffsetRight == null) {
        break missingId;
      }

      id = R.id.llSetting5;
      PercentRelativeLayout llSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting5 == null) {
        break missingId;
      }

      // No id is assigned here, so id still holds R.id.llSetting5 until tvOffset's lookup replaces
      // it. Nothing can break between the two, so the error message is not affected.
      PercentRelativeLayout rlOffset = (PercentRelativeLayout) rootView;

      id = R.id.tvOffset;
      TextView tvOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvOffset == null) {
        break missingId;
      }

      return new ViewOffsetBinding((PercentRelativeLayout) rootView, btnOffsetCenter,
          btnOffsetLeft, btnOffsetNull, btnOffsetRight, llOffsetCenter, llOffsetLeft, llOffsetNull,
          llOffsetRight, llSetting5, rlOffset, tvOffset);
    }
    // Example: with all four buttons present but llOffsetCenter absent, id is R.id.llOffsetCenter
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
