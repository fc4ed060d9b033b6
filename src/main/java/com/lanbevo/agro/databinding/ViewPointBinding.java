/*
 * Binds the view_point layout, whose LinearLayout root holds one required TextView,
 * markerWindowTitle, found by the id marker_window_title.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbevo.agro.R;

public final class ViewPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markerWindowTitle;

  private ViewPointBinding(@NonNull LinearLayout rootView, @NonNull TextView markerWindowTitle) {
    this.rootView = rootView;
    this.markerWindowTitle = markerWindowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adds the view to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, this checks it directly instead of using a labelled block. If the
   * TextView is absent, it throws NullPointerException naming the id; the root must be a
   * LinearLayout for the cast to succeed.
   */
  @NonNull
  public static ViewPointBinding bind(@NonNull View rootView) {
    int id = R.id.marker_window_title;
    TextView markerWindowTitle = ViewBindings.findChildViewById(rootView, id);
    if (markerWindowTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewPointBinding((LinearLayout) rootView, markerWindowTitle);
  }
}
