/*
 * Binds the view_open_point layout. inflate builds the tree and passes its root to bind. bind
 * finds btnLangSave, cvOpenFile, the ListView llPoint and tvOpenFile by id and passes them to the
 * private constructor. It uses the same btnLangSave, cvOpenFile and tvOpenFile ids as
 * ViewOpenFileBinding, but has a ListView llPoint and no import button. rlOpenPoint is the root
 * itself.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanbevo.agro.R;

public final class ViewOpenPointBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLangSave;

  @NonNull
  public final CardView cvOpenFile;

  /**
   * A ListView found by id beneath the root during bind.
   */
  @NonNull
  public final ListView llPoint;

  /**
   * Filled by casting the root, so it is the same object as getRoot returns and is never searched
   * for.
   */
  @NonNull
  public final PercentRelativeLayout rlOpenPoint;

  @NonNull
  public final TextView tvOpenFile;

  private ViewOpenPointBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull MaterialButton btnLangSave, @NonNull CardView cvOpenFile, @NonNull ListView llPoint,
      @NonNull PercentRelativeLayout rlOpenPoint, @NonNull TextView tvOpenFile) {
    this.rootView = rootView;
    this.btnLangSave = btnLangSave;
    this.cvOpenFile = cvOpenFile;
    this.llPoint = llPoint;
    this.rlOpenPoint = rlOpenPoint;
    this.tvOpenFile = tvOpenFile;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only when attachToParent is true, which then needs a non-null
    // parent; otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_open_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenPointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLangSave;
      MaterialButton btnLangSave = ViewBindings.findChildViewById(rootView, id);
      if (btnLangSave == null) {
        break missingId;
      }

      id = R.id.cvOpenFile;
      CardView cvOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (cvOpenFile == null) {
        break missingId;
      }

      id = R.id.llPoint;
      ListView llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      // The root must be a PercentRelativeLayout; any other type throws ClassCastException here.
      PercentRelativeLayout rlOpenPoint = (PercentRelativeLayout) rootView;

      id = R.id.tvOpenFile;
      TextView tvOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFile == null) {
        break missingId;
      }

      return new ViewOpenPointBinding((PercentRelativeLayout) rootView, btnLangSave, cvOpenFile,
          llPoint, rlOpenPoint, tvOpenFile);
    }
    // Example: if btnLangSave and cvOpenFile are found but llPoint is not, id is R.id.llPoint and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
