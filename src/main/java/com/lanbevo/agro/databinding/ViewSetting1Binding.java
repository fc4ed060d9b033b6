/*
 * Wraps the settings layout R.layout.view_setting1. inflate builds the tree, and bind collects
 * five MaterialButton views, three MaterialCardView views and one LinearLayout into a single
 * holder. bind requires all nine of these children, and the first absent one stops it with an
 * exception naming that ID. The root RelativeLayout is returned by getRoot and also stored as
 * rlSetting.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanbevo.agro.R;

public final class ViewSetting1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnTrack;

  @NonNull
  public final MaterialButton btnTrack1;

  @NonNull
  public final MaterialButton btnTrack3;

  @NonNull
  public final MaterialButton btnTrack4;

  @NonNull
  public final MaterialButton btnTrack5;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final MaterialCardView cv1;

  @NonNull
  public final MaterialCardView cv2;

  @NonNull
  public final LinearLayout llSetting1;

  /**
   * Not looked up by ID. It is the root view cast to RelativeLayout, the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlSetting;

  private ViewSetting1Binding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnTrack,
      @NonNull MaterialButton btnTrack1, @NonNull MaterialButton btnTrack3,
      @NonNull MaterialButton btnTrack4, @NonNull MaterialButton btnTrack5,
      @NonNull MaterialCardView cv, @NonNull MaterialCardView cv1, @NonNull MaterialCardView cv2,
      @NonNull LinearLayout llSetting1, @NonNull RelativeLayout rlSetting) {
    this.rootView = rootView;
    this.btnTrack = btnTrack;
    this.btnTrack1 = btnTrack1;
    this.btnTrack3 = btnTrack3;
    this.btnTrack4 = btnTrack4;
    this.btnTrack5 = btnTrack5;
    this.cv = cv;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.llSetting1 = llSetting1;
    this.rlSetting = rlSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching happens below, so the binding is built on
    // the inflated layout rather than the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_setting1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetting1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom: buttons first, then cards, then llSetting1. id is set before each
    // search, so on a break it still holds the ID that was not found. Example: if cv1 and
    // llSetting1 are both absent, the search stops at cv1 and that ID is reported.
    missingId: {
      id = R.id.btnTrack;
      MaterialButton btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.btnTrack1;
      MaterialButton btnTrack1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack1 == null) {
        break missingId;
      }

      id = R.id.btnTrack3;
      MaterialButton btnTrack3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack3 == null) {
        break missingId;
      }

      id = R.id.btnTrack4;
      MaterialButton btnTrack4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack4 == null) {
        break missingId;
      }

      id = R.id.btnTrack5;
      MaterialButton btnTrack5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack5 == null) {
        break missingId;
      }

      id = R.id.cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.cv1;
      MaterialCardView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      MaterialCardView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.llSetting1;
      LinearLayout llSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting1 == null) {
        break missingId;
      }

      // Casts the root itself. A root that is not a RelativeLayout throws ClassCastException here,
      // after all child lookups have succeeded.
      RelativeLayout rlSetting = (RelativeLayout) rootView;

      return new ViewSetting1Binding((RelativeLayout) rootView, btnTrack, btnTrack1, btnTrack3,
          btnTrack4, btnTrack5, cv, cv1, cv2, llSetting1, rlSetting);
    }
    // Converts the failing int ID to its full resource name, so the NullPointerException message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
