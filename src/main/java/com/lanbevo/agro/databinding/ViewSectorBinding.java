/*
 * Wraps the sector layout. inflate builds the view tree from R.layout.view_sector, and bind finds
 * ten ImageButton children by ID and returns one object holding all of them. Callers either
 * inflate through this class or pass an already inflated root to bind. Either way the lookups
 * happen once, so later code reads the public fields instead of searching the tree. The root
 * layout is exposed twice, through getRoot and through rlSector, which refer to the same object.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbevo.agro.R;

public final class ViewSectorBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to RelativeLayout, so a root of any other type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSector1;

  @NonNull
  public final ImageButton btnSector10;

  @NonNull
  public final ImageButton btnSector2;

  @NonNull
  public final ImageButton btnSector3;

  @NonNull
  public final ImageButton btnSector4;

  @NonNull
  public final ImageButton btnSector5;

  @NonNull
  public final ImageButton btnSector6;

  @NonNull
  public final ImageButton btnSector7;

  @NonNull
  public final ImageButton btnSector8;

  @NonNull
  public final ImageButton btnSector9;

  /**
   * Same object as rootView, taken from the root itself rather than found by a child lookup.
   */
  @NonNull
  public final RelativeLayout rlSector;

  private ViewSectorBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSector1,
      @NonNull ImageButton btnSector10, @NonNull ImageButton btnSector2,
      @NonNull ImageButton btnSector3, @NonNull ImageButton btnSector4,
      @NonNull ImageButton btnSector5, @NonNull ImageButton btnSector6,
      @NonNull ImageButton btnSector7, @NonNull ImageButton btnSector8,
      @NonNull ImageButton btnSector9, @NonNull RelativeLayout rlSector) {
    this.rootView = rootView;
    this.btnSector1 = btnSector1;
    this.btnSector10 = btnSector10;
    this.btnSector2 = btnSector2;
    this.btnSector3 = btnSector3;
    this.btnSector4 = btnSector4;
    this.btnSector5 = btnSector5;
    this.btnSector6 = btnSector6;
    this.btnSector7 = btnSector7;
    this.btnSector8 = btnSector8;
    this.btnSector9 = btnSector9;
    this.rlSector = rlSector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params, and attaching is done
    // by hand below. Passing attachToParent true with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.view_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the missing view
    // for the code after the block. Lookups run in field order, which puts btnSector10 before
    // btnSector2; if both are missing, the error names btnSector10.
    missingId: {
      id = R.id.btnSector1;
      ImageButton btnSector1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector1 == null) {
        break missingId;
      }

      id = R.id.btnSector10;
      ImageButton btnSector10 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector10 == null) {
        break missingId;
      }

      id = R.id.btnSector2;
      ImageButton btnSector2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector2 == null) {
        break missingId;
      }

      id = R.id.btnSector3;
      ImageButton btnSector3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector3 == null) {
        break missingId;
      }

      id = R.id.btnSector4;
      ImageButton btnSector4 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector4 == null) {
        break missingId;
      }

      id = R.id.btnSector5;
      ImageButton btnSector5 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector5 == null) {
        break missingId;
      }

      id = R.id.btnSector6;
      ImageButton btnSector6 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector6 == null) {
        break missingId;
      }

      id = R.id.btnSector7;
      ImageButton btnSector7 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector7 == null) {
        break missingId;
      }

      id = R.id.btnSector8;
      ImageButton btnSector8 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector8 == null) {
        break missingId;
      }

      id = R.id.btnSector9;
      ImageButton btnSector9 = ViewBindings.findChildViewById(rootView, id);
      if (btnSector9 == null) {
        break missingId;
      }

      RelativeLayout rlSector = (RelativeLayout) rootView;

      return new ViewSectorBinding((RelativeLayout) rootView, btnSector1, btnSector10, btnSector2,
          btnSector3, btnSector4, btnSector5, btnSector6, btnSector7, btnSector8, btnSector9,
          rlSector);
    }
    // Reached only through a break. getResourceName turns the int ID into its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
