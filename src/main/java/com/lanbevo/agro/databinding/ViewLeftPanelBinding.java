/*
 * Wraps the view_left_panel layout in typed fields so callers can reach its logo, server, speed,
 * distance and area views without their own id lookups. The two inflate methods build the view
 * tree and then hand its root to bind, which is the only place an instance is made. bind looks up
 * each required child in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. Because the root itself must be a PercentRelativeLayout, binding any
 * other root type fails with a ClassCastException rather than the missing-view error.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbevo.agro.R;

/**
 * Immutable holder: every public field is set once in the private constructor and refers to a view
 * found under the same root.
 */
public final class ViewLeftPanelBinding implements ViewBinding {
  /**
   * Same object as rlSetting, since bind passes the root view for both; exposed through getRoot.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final LinearLayout llCalcArea;

  @NonNull
  public final LinearLayout llCalcDistance;

  @NonNull
  public final LinearLayout llDistanceCurrent;

  @NonNull
  public final LinearLayout llDistanceTotal;

  @NonNull
  public final LinearLayout llServer;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llSquareField;

  @NonNull
  public final LinearLayout llSquarePath;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the panel's outer layout and
   * not a nested child.
   */
  @NonNull
  public final PercentRelativeLayout rlSetting;

  @NonNull
  public final TextView tvAreaField;

  @NonNull
  public final TextView tvAreaPath;

  @NonNull
  public final TextView tvAreaTitleField;

  @NonNull
  public final TextView tvAreaTitlePath;

  @NonNull
  public final TextView tvCalcArea;

  @NonNull
  public final TextView tvCalcAreaTitle;

  @NonNull
  public final TextView tvCalcDistance;

  @NonNull
  public final TextView tvCalcDistanceTitle;

  @NonNull
  public final TextView tvDistanceCurrent;

  @NonNull
  public final TextView tvDistanceTitleCurrent;

  @NonNull
  public final TextView tvDistanceTitleTotal;

  @NonNull
  public final TextView tvDistanceTotal;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvServerTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedTitle;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ViewLeftPanelBinding(
      @NonNull PercentRelativeLayout rootView, @NonNull ImageView ivLogo1,
      @NonNull LinearLayout llCalcArea, @NonNull LinearLayout llCalcDistance,
      @NonNull LinearLayout llDistanceCurrent, @NonNull LinearLayout llDistanceTotal,
      @NonNull LinearLayout llServer, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout llSquareField, @NonNull LinearLayout llSquarePath,
      @NonNull PercentRelativeLayout rlSetting, @NonNull TextView tvAreaField,
      @NonNull TextView tvAreaPath, @NonNull TextView tvAreaTitleField,
      @NonNull TextView tvAreaTitlePath, @NonNull TextView tvCalcArea,
      @NonNull TextView tvCalcAreaTitle, @NonNull TextView tvCalcDistance,
      @NonNull TextView tvCalcDistanceTitle, @NonNull TextView tvDistanceCurrent,
      @NonNull TextView tvDistanceTitleCurrent, @NonNull TextView tvDistanceTitleTotal,
      @NonNull TextView tvDistanceTotal, @NonNull TextView tvServer, @NonNull TextView tvServerTitle,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedTitle) {
    this.rootView = rootView;
    this.ivLogo1 = ivLogo1;
    this.llCalcArea = llCalcArea;
    this.llCalcDistance = llCalcDistance;
    this.llDistanceCurrent = llDistanceCurrent;
    this.llDistanceTotal = llDistanceTotal;
    this.llServer = llServer;
    this.llSpeed = llSpeed;
    this.llSquareField = llSquareField;
    this.llSquarePath = llSquarePath;
    this.rlSetting = rlSetting;
    this.tvAreaField = tvAreaField;
    this.tvAreaPath = tvAreaPath;
    this.tvAreaTitleField = tvAreaTitleField;
    this.tvAreaTitlePath = tvAreaTitlePath;
    this.tvCalcArea = tvCalcArea;
    this.tvCalcAreaTitle = tvCalcAreaTitle;
    this.tvCalcDistance = tvCalcDistance;
    this.tvCalcDistanceTitle = tvCalcDistanceTitle;
    this.tvDistanceCurrent = tvDistanceCurrent;
    this.tvDistanceTitleCurrent = tvDistanceTitleCurrent;
    this.tvDistanceTitleTotal = tvDistanceTitleTotal;
    this.tvDistanceTotal = tvDistanceTotal;
    this.tvServer = tvServer;
    this.tvServerTitle = tvServerTitle;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTitle = tvSpeedTitle;
  }

  /**
   * Narrows the ViewBinding return type to PercentRelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not turned into
   * LayoutParams, so the caller must size the view when it adds it somewhere.
   */
  @NonNull
  public static ViewLeftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding over a freshly inflated tree; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ViewLeftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while still returning the layout's own root, which bind needs; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.view_left_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree whose root is a PercentRelativeLayout holding all
   * required ids, not only trees made by inflate.
   */
  @NonNull
  public static ViewLeftPanelBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // A break from this labelled block skips the constructor call and falls through to the throw
    // below, so each failed lookup leaves the block with id still set to the view that was
    // missing.
    missingId: {
      // Lookups run in field-name order; if several views are missing, only the first in this
      // order is reported, e.g. a layout lacking both llServer and tvSpeed reports llServer.
      id = R.id.ivLogo1;
      ImageView ivLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.llCalcArea;
      LinearLayout llCalcArea = ViewBindings.findChildViewById(rootView, id);
      if (llCalcArea == null) {
        break missingId;
      }

      id = R.id.llCalcDistance;
      LinearLayout llCalcDistance = ViewBindings.findChildViewById(rootView, id);
      if (llCalcDistance == null) {
        break missingId;
      }

      id = R.id.llDistanceCurrent;
      LinearLayout llDistanceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceCurrent == null) {
        break missingId;
      }

      id = R.id.llDistanceTotal;
      LinearLayout llDistanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceTotal == null) {
        break missingId;
      }

      id = R.id.llServer;
      LinearLayout llServer = ViewBindings.findChildViewById(rootView, id);
      if (llServer == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.llSquareField;
      LinearLayout llSquareField = ViewBindings.findChildViewById(rootView, id);
      if (llSquareField == null) {
        break missingId;
      }

      id = R.id.llSquarePath;
      LinearLayout llSquarePath = ViewBindings.findChildViewById(rootView, id);
      if (llSquarePath == null) {
        break missingId;
      }

      // findChildViewById searches below rootView but not rootView itself, so the root is taken
      // directly; this cast throws if the root is of another type.
      PercentRelativeLayout rlSetting = (PercentRelativeLayout) rootView;

      id = R.id.tvAreaField;
      TextView tvAreaField = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaField == null) {
        break missingId;
      }

      id = R.id.tvAreaPath;
      TextView tvAreaPath = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaPath == null) {
        break missingId;
      }

      id = R.id.tvAreaTitleField;
      TextView tvAreaTitleField = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitleField == null) {
        break missingId;
      }

      id = R.id.tvAreaTitlePath;
      TextView tvAreaTitlePath = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitlePath == null) {
        break missingId;
      }

      id = R.id.tvCalcArea;
      TextView tvCalcArea = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcArea == null) {
        break missingId;
      }

      id = R.id.tvCalcAreaTitle;
      TextView tvCalcAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvCalcDistance;
      TextView tvCalcDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcDistance == null) {
        break missingId;
      }

      id = R.id.tvCalcDistanceTitle;
      TextView tvCalcDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDistanceCurrent;
      TextView tvDistanceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceCurrent == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitleCurrent;
      TextView tvDistanceTitleCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitleCurrent == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitleTotal;
      TextView tvDistanceTitleTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitleTotal == null) {
        break missingId;
      }

      id = R.id.tvDistanceTotal;
      TextView tvDistanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTotal == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvServerTitle;
      TextView tvServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServerTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedTitle;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for rootView, giving the
      // same reference as rlSetting.
      return new ViewLeftPanelBinding((PercentRelativeLayout) rootView, ivLogo1, llCalcArea,
          llCalcDistance, llDistanceCurrent, llDistanceTotal, llServer, llSpeed, llSquareField,
          llSquarePath, rlSetting, tvAreaField, tvAreaPath, tvAreaTitleField, tvAreaTitlePath,
          tvCalcArea, tvCalcAreaTitle, tvCalcDistance, tvCalcDistanceTitle, tvDistanceCurrent,
          tvDistanceTitleCurrent, tvDistanceTitleTotal, tvDistanceTotal, tvServer, tvServerTitle,
          tvSpeed, tvSpeedTitle);
    }
    // Turns the numeric id into its full resource name for a readable message; getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as a null-style failure
    // carrying the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
