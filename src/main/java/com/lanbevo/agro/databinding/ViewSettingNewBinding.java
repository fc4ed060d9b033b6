/*
 * Wraps R.layout.view_setting_new, a percent-based layout with nine cards, nine icon ImageViews
 * and nine title TextViews numbered 1 to 9, plus one LinearLayout. inflate builds the tree and
 * hands it to bind, which finds all 28 children by ID and packs them with the root into one holder
 * whose fields are final. After that, callers reach views through the public fields without
 * further searches. The root PercentRelativeLayout is both the value of getRoot and the field
 * rlTrack. A missing child makes bind throw a NullPointerException naming the first ID it could
 * not find.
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

import com.google.android.material.card.MaterialCardView;
import com.lanbevo.agro.R;

public final class ViewSettingNewBinding implements ViewBinding {
  /**
   * Declared as PercentRelativeLayout, so both the constructor call and the rlTrack assignment in
   * bind cast the root to that type.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Cards cv1 to cv9 are looked up first in bind, so a missing card is reported before any missing
   * icon or title.
   */
  @NonNull
  public final MaterialCardView cv1;

  @NonNull
  public final MaterialCardView cv2;

  @NonNull
  public final MaterialCardView cv3;

  @NonNull
  public final MaterialCardView cv4;

  @NonNull
  public final MaterialCardView cv5;

  @NonNull
  public final MaterialCardView cv6;

  @NonNull
  public final MaterialCardView cv7;

  @NonNull
  public final MaterialCardView cv8;

  @NonNull
  public final MaterialCardView cv9;

  /**
   * Icons are searched after all nine cards and before llTrack1.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final ImageView ivIcon6;

  @NonNull
  public final ImageView ivIcon7;

  @NonNull
  public final ImageView ivIcon8;

  @NonNull
  public final ImageView ivIcon9;

  @NonNull
  public final LinearLayout llTrack1;

  /**
   * Holds the root itself, not a child found by ID.
   */
  @NonNull
  public final PercentRelativeLayout rlTrack;

  /**
   * Titles are searched last, after the root cast for rlTrack.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final TextView tvTitle8;

  @NonNull
  public final TextView tvTitle9;

  /**
   * Private, so instances come only from bind, which null-checks every child before calling this.
   */
  private ViewSettingNewBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull MaterialCardView cv1, @NonNull MaterialCardView cv2, @NonNull MaterialCardView cv3,
      @NonNull MaterialCardView cv4, @NonNull MaterialCardView cv5, @NonNull MaterialCardView cv6,
      @NonNull MaterialCardView cv7, @NonNull MaterialCardView cv8, @NonNull MaterialCardView cv9,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
      @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5, @NonNull ImageView ivIcon6,
      @NonNull ImageView ivIcon7, @NonNull ImageView ivIcon8, @NonNull ImageView ivIcon9,
      @NonNull LinearLayout llTrack1, @NonNull PercentRelativeLayout rlTrack,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTitle6,
      @NonNull TextView tvTitle7, @NonNull TextView tvTitle8, @NonNull TextView tvTitle9) {
    // Plain field stores; nothing is checked again here.
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.cv4 = cv4;
    this.cv5 = cv5;
    this.cv6 = cv6;
    this.cv7 = cv7;
    this.cv8 = cv8;
    this.cv9 = cv9;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.ivIcon8 = ivIcon8;
    this.ivIcon9 = ivIcon9;
    this.llTrack1 = llTrack1;
    this.rlTrack = rlTrack;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
    this.tvTitle9 = tvTitle9;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    // Returns the same PercentRelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ViewSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only supplies layout params. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID that was being searched. Order is cv1–cv9, ivIcon1–ivIcon9, llTrack1,
    // then tvTitle1–tvTitle9. For example, if ivIcon4 and tvTitle2 are both absent, the search
    // stops at ivIcon4 and only that ID appears in the message.
    missingId: {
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

      id = R.id.cv3;
      MaterialCardView cv3 = ViewBindings.findChildViewById(rootView, id);
      if (cv3 == null) {
        break missingId;
      }

      id = R.id.cv4;
      MaterialCardView cv4 = ViewBindings.findChildViewById(rootView, id);
      if (cv4 == null) {
        break missingId;
      }

      id = R.id.cv5;
      MaterialCardView cv5 = ViewBindings.findChildViewById(rootView, id);
      if (cv5 == null) {
        break missingId;
      }

      id = R.id.cv6;
      MaterialCardView cv6 = ViewBindings.findChildViewById(rootView, id);
      if (cv6 == null) {
        break missingId;
      }

      id = R.id.cv7;
      MaterialCardView cv7 = ViewBindings.findChildViewById(rootView, id);
      if (cv7 == null) {
        break missingId;
      }

      id = R.id.cv8;
      MaterialCardView cv8 = ViewBindings.findChildViewById(rootView, id);
      if (cv8 == null) {
        break missingId;
      }

      id = R.id.cv9;
      MaterialCardView cv9 = ViewBindings.findChildViewById(rootView, id);
      if (cv9 == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivIcon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ivIcon4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.ivIcon5;
      ImageView ivIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon5 == null) {
        break missingId;
      }

      id = R.id.ivIcon6;
      ImageView ivIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon6 == null) {
        break missingId;
      }

      id = R.id.ivIcon7;
      ImageView ivIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon7 == null) {
        break missingId;
      }

      id = R.id.ivIcon8;
      ImageView ivIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon8 == null) {
        break missingId;
      }

      id = R.id.ivIcon9;
      ImageView ivIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon9 == null) {
        break missingId;
      }

      id = R.id.llTrack1;
      LinearLayout llTrack1 = ViewBindings.findChildViewById(rootView, id);
      if (llTrack1 == null) {
        break missingId;
      }

      // The root is cast here, before the title lookups, so a root of the wrong type throws
      // ClassCastException even if some titles are also missing. id is not updated for this step
      // because it is not a search.
      PercentRelativeLayout rlTrack = (PercentRelativeLayout) rootView;

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitle5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tvTitle6;
      TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tvTitle7;
      TextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = R.id.tvTitle8;
      TextView tvTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle8 == null) {
        break missingId;
      }

      id = R.id.tvTitle9;
      TextView tvTitle9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle9 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. Both casts yield the same object, so
      // getRoot() and rlTrack are identical.
      return new ViewSettingNewBinding((PercentRelativeLayout) rootView, cv1, cv2, cv3, cv4, cv5,
          cv6, cv7, cv8, cv9, ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivIcon5, ivIcon6, ivIcon7,
          ivIcon8, ivIcon9, llTrack1, rlTrack, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5,
          tvTitle6, tvTitle7, tvTitle8, tvTitle9);
    }
    // Reached only by a break from the block above. getResourceName expands the int ID to its full
    // name, such as one ending in id/tvTitle5, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
