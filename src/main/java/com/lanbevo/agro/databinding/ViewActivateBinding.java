/*
 * Gives typed access to the views of the view_activate layout. The layout can be inflated on its
 * own through inflate, or, as FragmentFieldBinding does, bound from an included view found inside
 * another layout. bind checks each required child and builds the object only when all of them are
 * present.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanbevo.agro.R;

public final class ViewActivateBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final CardView cvSmoothing;

  @NonNull
  public final TextInputEditText etActivate;

  /**
   * The same view as rootView. bind takes it from the root itself rather than by lookup, so this
   * field and getRoot() always return one object.
   */
  @NonNull
  public final PercentRelativeLayout llActivate;

  @NonNull
  public final TextInputLayout tilActivate;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvUrlActivate;

  private ViewActivateBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull MaterialButton btnActivate, @NonNull CardView cvSmoothing,
      @NonNull TextInputEditText etActivate, @NonNull PercentRelativeLayout llActivate,
      @NonNull TextInputLayout tilActivate, @NonNull TextView tvActivate,
      @NonNull TextView tvUrlActivate) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.cvSmoothing = cvSmoothing;
    this.etActivate = etActivate;
    this.llActivate = llActivate;
    this.tilActivate = tilActivate;
    this.tvActivate = tvActivate;
    this.tvUrlActivate = tvUrlActivate;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the fragment binding, the inflater never attaches. attachToParent only controls the
    // manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in field order. The first absent one ends the block and is the only one
    // reported.
    missingId: {
      id = R.id.btnActivate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.cvSmoothing;
      CardView cvSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (cvSmoothing == null) {
        break missingId;
      }

      id = R.id.etActivate;
      TextInputEditText etActivate = ViewBindings.findChildViewById(rootView, id);
      if (etActivate == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. A root of another class fails here with
      // ClassCastException, before tilActivate and the later children are looked up.
      PercentRelativeLayout llActivate = (PercentRelativeLayout) rootView;

      id = R.id.tilActivate;
      TextInputLayout tilActivate = ViewBindings.findChildViewById(rootView, id);
      if (tilActivate == null) {
        break missingId;
      }

      id = R.id.tvActivate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tvUrlActivate;
      TextView tvUrlActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlActivate == null) {
        break missingId;
      }

      return new ViewActivateBinding((PercentRelativeLayout) rootView, btnActivate, cvSmoothing,
          etActivate, llActivate, tilActivate, tvActivate, tvUrlActivate);
    }
    // id still holds the id of the failed lookup, and is converted here to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
