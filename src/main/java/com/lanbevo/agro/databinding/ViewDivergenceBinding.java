/*
 * Collects the views of the divergence layout into final fields: eight left and eight right
 * indicator images, a text view, a MapScaleView and the root layout, which doubles as rlSetting.
 * inflate builds the layout without letting the inflater attach it, optionally adds it to the
 * parent, then passes the root to bind. bind looks up each child by id in turn and builds the
 * binding only if every one is present; otherwise it throws a NullPointerException naming the
 * first id not found.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbevo.agro.MapScaleView;
import com.lanbevo.agro.R;

public final class ViewDivergenceBinding implements ViewBinding {
  /**
   * Same object as rlSetting, since bind casts the root instead of looking it up; getRoot exposes
   * it through the ViewBinding interface.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * The left indicators 1 to 8 and the matching right ones are separate fields rather than an
   * array, so code that walks them by index has to name each field.
   */
  @NonNull
  public final ImageView ivIndLeft1;

  @NonNull
  public final ImageView ivIndLeft2;

  @NonNull
  public final ImageView ivIndLeft3;

  @NonNull
  public final ImageView ivIndLeft4;

  @NonNull
  public final ImageView ivIndLeft5;

  @NonNull
  public final ImageView ivIndLeft6;

  @NonNull
  public final ImageView ivIndLeft7;

  @NonNull
  public final ImageView ivIndLeft8;

  @NonNull
  public final ImageView ivIndRight1;

  @NonNull
  public final ImageView ivIndRight2;

  @NonNull
  public final ImageView ivIndRight3;

  @NonNull
  public final ImageView ivIndRight4;

  @NonNull
  public final ImageView ivIndRight5;

  @NonNull
  public final ImageView ivIndRight6;

  @NonNull
  public final ImageView ivIndRight7;

  @NonNull
  public final ImageView ivIndRight8;

  @NonNull
  public final PercentRelativeLayout rlSetting;

  @NonNull
  public final TextView tvDivergence;

  /**
   * Found under the id view_scale_map, so the field name and the id name are spelled differently.
   */
  @NonNull
  public final MapScaleView viewScaleMap;

  /**
   * Private, so bind is the only way in; its arguments arrive only after all lookups succeeded.
   */
  private ViewDivergenceBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView ivIndLeft1, @NonNull ImageView ivIndLeft2, @NonNull ImageView ivIndLeft3,
      @NonNull ImageView ivIndLeft4, @NonNull ImageView ivIndLeft5, @NonNull ImageView ivIndLeft6,
      @NonNull ImageView ivIndLeft7, @NonNull ImageView ivIndLeft8,
      @NonNull ImageView ivIndRight1, @NonNull ImageView ivIndRight2,
      @NonNull ImageView ivIndRight3, @NonNull ImageView ivIndRight4,
      @NonNull ImageView ivIndRight5, @NonNull ImageView ivIndRight6,
      @NonNull ImageView ivIndRight7, @NonNull ImageView ivIndRight8,
      @NonNull PercentRelativeLayout rlSetting, @NonNull TextView tvDivergence,
      @NonNull MapScaleView viewScaleMap) {
    this.rootView = rootView;
    this.ivIndLeft1 = ivIndLeft1;
    this.ivIndLeft2 = ivIndLeft2;
    this.ivIndLeft3 = ivIndLeft3;
    this.ivIndLeft4 = ivIndLeft4;
    this.ivIndLeft5 = ivIndLeft5;
    this.ivIndLeft6 = ivIndLeft6;
    this.ivIndLeft7 = ivIndLeft7;
    this.ivIndLeft8 = ivIndLeft8;
    this.ivIndRight1 = ivIndRight1;
    this.ivIndRight2 = ivIndRight2;
    this.ivIndRight3 = ivIndRight3;
    this.ivIndRight4 = ivIndRight4;
    this.ivIndRight5 = ivIndRight5;
    this.ivIndRight6 = ivIndRight6;
    this.ivIndRight7 = ivIndRight7;
    this.ivIndRight8 = ivIndRight8;
    this.rlSetting = rlSetting;
    this.tvDivergence = tvDivergence;
    this.viewScaleMap = viewScaleMap;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root has no layout
   * params from a container.
   */
  @NonNull
  public static ViewDivergenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater derive layout params from it without
   * adding the view; the add happens below only when requested, and parent must then be non-null.
   */
  @NonNull
  public static ViewDivergenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_divergence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated layout's root, not the parent, because attachToRoot was false.
    return bind(root);
  }

  /**
   * The root must be a PercentRelativeLayout containing eighteen children with the ids below; the
   * lookups run left indicators first, then right ones, then tvDivergence and the scale map.
   */
  @NonNull
  public static ViewDivergenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it holds the id that was not found.
    // Example: if ivIndLeft1 to ivIndLeft4 are present but ivIndLeft5 is missing, the block exits
    // with id equal to R.id.ivIndLeft5 and the thirteen lookups after it are skipped.
    missingId: {
      id = R.id.ivIndLeft1;
      ImageView ivIndLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft1 == null) {
        break missingId;
      }

      id = R.id.ivIndLeft2;
      ImageView ivIndLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft2 == null) {
        break missingId;
      }

      id = R.id.ivIndLeft3;
      ImageView ivIndLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft3 == null) {
        break missingId;
      }

      id = R.id.ivIndLeft4;
      ImageView ivIndLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft4 == null) {
        break missingId;
      }

      id = R.id.ivIndLeft5;
      ImageView ivIndLeft5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft5 == null) {
        break missingId;
      }

      id = R.id.ivIndLeft6;
      ImageView ivIndLeft6 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft6 == null) {
        break missingId;
      }

      id = R.id.ivIndLeft7;
      ImageView ivIndLeft7 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft7 == null) {
        break missingId;
      }

      id = R.id.ivIndLeft8;
      ImageView ivIndLeft8 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndLeft8 == null) {
        break missingId;
      }

      id = R.id.ivIndRight1;
      ImageView ivIndRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight1 == null) {
        break missingId;
      }

      id = R.id.ivIndRight2;
      ImageView ivIndRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight2 == null) {
        break missingId;
      }

      id = R.id.ivIndRight3;
      ImageView ivIndRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight3 == null) {
        break missingId;
      }

      id = R.id.ivIndRight4;
      ImageView ivIndRight4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight4 == null) {
        break missingId;
      }

      id = R.id.ivIndRight5;
      ImageView ivIndRight5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight5 == null) {
        break missingId;
      }

      id = R.id.ivIndRight6;
      ImageView ivIndRight6 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight6 == null) {
        break missingId;
      }

      id = R.id.ivIndRight7;
      ImageView ivIndRight7 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight7 == null) {
        break missingId;
      }

      id = R.id.ivIndRight8;
      ImageView ivIndRight8 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndRight8 == null) {
        break missingId;
      }

      // No lookup for rlSetting: it is the root, and the cast throws ClassCastException if the
      // root is another layout type.
      PercentRelativeLayout rlSetting = (PercentRelativeLayout) rootView;

      id = R.id.tvDivergence;
      TextView tvDivergence = ViewBindings.findChildViewById(rootView, id);
      if (tvDivergence == null) {
        break missingId;
      }

      id = R.id.view_scale_map;
      MapScaleView viewScaleMap = ViewBindings.findChildViewById(rootView, id);
      if (viewScaleMap == null) {
        break missingId;
      }

      // Only reached once all eighteen lookups found their views, so every field of the new
      // binding is non-null.
      return new ViewDivergenceBinding((PercentRelativeLayout) rootView, ivIndLeft1, ivIndLeft2,
          ivIndLeft3, ivIndLeft4, ivIndLeft5, ivIndLeft6, ivIndLeft7, ivIndLeft8, ivIndRight1,
          ivIndRight2, ivIndRight3, ivIndRight4, ivIndRight5, ivIndRight6, ivIndRight7, ivIndRight8,
          rlSetting, tvDivergence, viewScaleMap);
    }
    // getResourceName gives the full name, e.g. "Missing required view with ID:
    // com.lanbevo.agro:id/ivIndRight3". The failure is thrown as NullPointerException, so code
    // handling a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
