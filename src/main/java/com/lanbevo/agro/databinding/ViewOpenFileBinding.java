/*
 * Binds the view_open_file layout. inflate builds the tree and hands its root to bind. bind finds
 * two MaterialButtons, a CardView, the ListView llFile and the TextView tvOpenFile by id and
 * passes them to the private constructor. rlOpenFile is the root itself, cast rather than looked
 * up. bind throws on the first view it cannot find, so a returned binding has every field set.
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

public final class ViewOpenFileBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final MaterialButton btnImport;

  @NonNull
  public final MaterialButton btnLangSave;

  @NonNull
  public final CardView cvOpenFile;

  /**
   * A ListView, found by id under the root like the other fields.
   */
  @NonNull
  public final ListView llFile;

  /**
   * Same object as rootView, since bind casts the root into it.
   */
  @NonNull
  public final PercentRelativeLayout rlOpenFile;

  @NonNull
  public final TextView tvOpenFile;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private ViewOpenFileBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull MaterialButton btnImport, @NonNull MaterialButton btnLangSave,
      @NonNull CardView cvOpenFile, @NonNull ListView llFile,
      @NonNull PercentRelativeLayout rlOpenFile, @NonNull TextView tvOpenFile) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.btnLangSave = btnLangSave;
    this.cvOpenFile = cvOpenFile;
    this.llFile = llFile;
    this.rlOpenFile = rlOpenFile;
    this.tvOpenFile = tvOpenFile;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when attachToParent is true,
    // so bind always receives the layout's own root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_open_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnImport;
      MaterialButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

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

      id = R.id.llFile;
      ListView llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      // The cast is unchecked: a root of another type throws ClassCastException here instead of
      // the missing-view error.
      PercentRelativeLayout rlOpenFile = (PercentRelativeLayout) rootView;

      id = R.id.tvOpenFile;
      TextView tvOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFile == null) {
        break missingId;
      }

      return new ViewOpenFileBinding((PercentRelativeLayout) rootView, btnImport, btnLangSave,
          cvOpenFile, llFile, rlOpenFile, tvOpenFile);
    }
    // id holds the last id assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
