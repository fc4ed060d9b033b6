/*
 * Wraps a single inflated track layout and exposes each of its required child views as a typed
 * final field, so callers do not need their own findViewById calls. Both inflate overloads funnel
 * into bind, which resolves every child from the root by resource id and stops at the first one it
 * cannot find. Only bind calls the private constructor, so every instance holds the full set of
 * views. getRoot and the rlTrack field both return the root view that bind received, cast to
 * PercentRelativeLayout.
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
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanbevo.agro.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so a
 * binding stays tied to the view tree it was built from.
 */
public final class ViewTrackBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it refers to the same object as rlTrack, because bind passes the
   * cast root in both places.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Public view fields are non-null for any instance, because bind throws before constructing the
   * object if a lookup fails.
   */
  @NonNull
  public final MaterialButton btnPathSave;

  @NonNull
  public final MaterialButton btnPointSave;

  /**
   * cv1 to cv10, ivIcon1 to ivIcon10 and tvTitle1 to tvTitle10 form three parallel numbered sets
   * of ten; the same number across these fields is how code can match a card with its icon and
   * title.
   */
  @NonNull
  public final MaterialCardView cv1;

  @NonNull
  public final MaterialCardView cv10;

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
   * Typed as the plain CardView rather than MaterialCardView, so only CardView members are
   * available through these two fields.
   */
  @NonNull
  public final CardView cvPath;

  @NonNull
  public final CardView cvPoint;

  /**
   * Each et field has til and tv fields with the same suffix (LatPoint, LngPoint, NamePoint,
   * Path); changing one of these ids means changing the matching lookup in bind too.
   */
  @NonNull
  public final TextInputEditText etLatPoint;

  @NonNull
  public final TextInputEditText etLngPoint;

  @NonNull
  public final TextInputEditText etNamePoint;

  @NonNull
  public final TextInputEditText etPath;

  /**
   * The image views follow the same lexical ordering as the cards, with 10 right after 1, both
   * here and in the lookups in bind.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon10;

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

  /**
   * Single LinearLayout container, resolved by id like the other children.
   */
  @NonNull
  public final LinearLayout llTrack1;

  /**
   * Not looked up by id: bind casts the root itself into this field, so rlTrack == getRoot()
   * always holds.
   */
  @NonNull
  public final PercentRelativeLayout rlTrack;

  /**
   * Text input wrappers, kept separate from their et edit fields so that both the container and
   * the editable field can be reached.
   */
  @NonNull
  public final TextInputLayout tilLatPoint;

  @NonNull
  public final TextInputLayout tilLngPoint;

  @NonNull
  public final TextInputLayout tilNamePoint;

  @NonNull
  public final TextInputLayout tilPath;

  /**
   * Plain labels; their text is whatever the layout or later caller code sets, since nothing here
   * writes to them.
   */
  @NonNull
  public final TextView tvLatPoint;

  @NonNull
  public final TextView tvLngPoint;

  @NonNull
  public final TextView tvNamePoint;

  @NonNull
  public final TextView tvPath;

  /**
   * Title labels for the numbered sets, resolved in bind in lexical order (1, 10, 2 … 9) like the
   * cards and icons.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle10;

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
   * Private so that bind is the only way to get an instance, which lets every parameter be assumed
   * non-null with no checks here.
   */
  private ViewTrackBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull MaterialButton btnPathSave, @NonNull MaterialButton btnPointSave,
      @NonNull MaterialCardView cv1, @NonNull MaterialCardView cv10, @NonNull MaterialCardView cv2,
      @NonNull MaterialCardView cv3, @NonNull MaterialCardView cv4, @NonNull MaterialCardView cv5,
      @NonNull MaterialCardView cv6, @NonNull MaterialCardView cv7, @NonNull MaterialCardView cv8,
      @NonNull MaterialCardView cv9, @NonNull CardView cvPath, @NonNull CardView cvPoint,
      @NonNull TextInputEditText etLatPoint, @NonNull TextInputEditText etLngPoint,
      @NonNull TextInputEditText etNamePoint, @NonNull TextInputEditText etPath,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon10, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5,
      @NonNull ImageView ivIcon6, @NonNull ImageView ivIcon7, @NonNull ImageView ivIcon8,
      @NonNull ImageView ivIcon9, @NonNull LinearLayout llTrack1,
      @NonNull PercentRelativeLayout rlTrack, @NonNull TextInputLayout tilLatPoint,
      @NonNull TextInputLayout tilLngPoint, @NonNull TextInputLayout tilNamePoint,
      @NonNull TextInputLayout tilPath, @NonNull TextView tvLatPoint, @NonNull TextView tvLngPoint,
      @NonNull TextView tvNamePoint, @NonNull TextView tvPath, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle10, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTitle6,
      @NonNull TextView tvTitle7, @NonNull TextView tvTitle8, @NonNull TextView tvTitle9) {
    // Plain field assignments in parameter order; since bind passes its arguments positionally,
    // adding or reordering a view has to change the parameter list and the bind call together.
    this.rootView = rootView;
    this.btnPathSave = btnPathSave;
    this.btnPointSave = btnPointSave;
    this.cv1 = cv1;
    this.cv10 = cv10;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.cv4 = cv4;
    this.cv5 = cv5;
    this.cv6 = cv6;
    this.cv7 = cv7;
    this.cv8 = cv8;
    this.cv9 = cv9;
    this.cvPath = cvPath;
    this.cvPoint = cvPoint;
    this.etLatPoint = etLatPoint;
    this.etLngPoint = etLngPoint;
    this.etNamePoint = etNamePoint;
    this.etPath = etPath;
    this.ivIcon1 = ivIcon1;
    this.ivIcon10 = ivIcon10;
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
    this.tilLatPoint = tilLatPoint;
    this.tilLngPoint = tilLngPoint;
    this.tilNamePoint = tilNamePoint;
    this.tilPath = tilPath;
    this.tvLatPoint = tvLatPoint;
    this.tvLngPoint = tvLngPoint;
    this.tvNamePoint = tvNamePoint;
    this.tvPath = tvPath;
    this.tvTitle1 = tvTitle1;
    this.tvTitle10 = tvTitle10;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
    this.tvTitle9 = tvTitle9;
  }

  /**
   * Satisfies the ViewBinding contract by returning the root of the wrapped tree, with the
   * narrower PercentRelativeLayout return type.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached tree: no parent is given, so the caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static ViewTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly when
   * the root is added.
   */
  @NonNull
  public static ViewTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachment is
    // always false here; the attach step is done separately below so that root stays the inflated
    // layout's own root view.
    View root = inflater.inflate(R.layout.view_track, parent, false);
    // Manual attach keeps the result of inflate pointing at the new root; for example, with
    // attachToParent true, root is added as the last child of parent and is still what bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so any missing-view failure for a freshly inflated layout
    // surfaces as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding, or throws
   * NullPointerException naming the first id that was not found; rootView must also be a
   * PercentRelativeLayout, otherwise the casts fail.
   */
  @NonNull
  public static ViewTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return at its end
    // is reached only when all lookups succeed.
    missingId: {
      // id is reassigned just before each lookup, so after a break it still holds the id that
      // failed; the error message depends on this order of steps.
      id = R.id.btnPathSave;
      // The generic return is assigned to the declared type, so a view found under this id with an
      // unrelated class would raise ClassCastException rather than return null.
      MaterialButton btnPathSave = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found; the same check follows every lookup
      // below.
      if (btnPathSave == null) {
        break missingId;
      }

      id = R.id.btnPointSave;
      MaterialButton btnPointSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPointSave == null) {
        break missingId;
      }

      id = R.id.cv1;
      MaterialCardView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      // Lookups run in lexical order, so if both cv10 and cv2 were missing, the reported id would
      // be cv10 because it is checked first.
      id = R.id.cv10;
      MaterialCardView cv10 = ViewBindings.findChildViewById(rootView, id);
      if (cv10 == null) {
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

      id = R.id.cvPath;
      CardView cvPath = ViewBindings.findChildViewById(rootView, id);
      if (cvPath == null) {
        break missingId;
      }

      id = R.id.cvPoint;
      CardView cvPoint = ViewBindings.findChildViewById(rootView, id);
      if (cvPoint == null) {
        break missingId;
      }

      id = R.id.etLatPoint;
      TextInputEditText etLatPoint = ViewBindings.findChildViewById(rootView, id);
      if (etLatPoint == null) {
        break missingId;
      }

      id = R.id.etLngPoint;
      TextInputEditText etLngPoint = ViewBindings.findChildViewById(rootView, id);
      if (etLngPoint == null) {
        break missingId;
      }

      id = R.id.etNamePoint;
      TextInputEditText etNamePoint = ViewBindings.findChildViewById(rootView, id);
      if (etNamePoint == null) {
        break missingId;
      }

      id = R.id.etPath;
      TextInputEditText etPath = ViewBindings.findChildViewById(rootView, id);
      if (etPath == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon10;
      ImageView ivIcon10 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon10 == null) {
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

      // The root is not searched for by id; it is cast directly, and the same cast root is later
      // passed again as the constructor's rootView argument.
      PercentRelativeLayout rlTrack = (PercentRelativeLayout) rootView;

      id = R.id.tilLatPoint;
      TextInputLayout tilLatPoint = ViewBindings.findChildViewById(rootView, id);
      if (tilLatPoint == null) {
        break missingId;
      }

      id = R.id.tilLngPoint;
      TextInputLayout tilLngPoint = ViewBindings.findChildViewById(rootView, id);
      if (tilLngPoint == null) {
        break missingId;
      }

      id = R.id.tilNamePoint;
      TextInputLayout tilNamePoint = ViewBindings.findChildViewById(rootView, id);
      if (tilNamePoint == null) {
        break missingId;
      }

      id = R.id.tilPath;
      TextInputLayout tilPath = ViewBindings.findChildViewById(rootView, id);
      if (tilPath == null) {
        break missingId;
      }

      id = R.id.tvLatPoint;
      TextView tvLatPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLatPoint == null) {
        break missingId;
      }

      id = R.id.tvLngPoint;
      TextView tvLngPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLngPoint == null) {
        break missingId;
      }

      id = R.id.tvNamePoint;
      TextView tvNamePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePoint == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle10;
      TextView tvTitle10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle10 == null) {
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

      // Reached only after all required lookups succeed; argument order must match the private
      // constructor's parameter order exactly.
      return new ViewTrackBinding((PercentRelativeLayout) rootView, btnPathSave, btnPointSave, cv1,
          cv10, cv2, cv3, cv4, cv5, cv6, cv7, cv8, cv9, cvPath, cvPoint, etLatPoint, etLngPoint,
          etNamePoint, etPath, ivIcon1, ivIcon10, ivIcon2, ivIcon3, ivIcon4, ivIcon5, ivIcon6,
          ivIcon7, ivIcon8, ivIcon9, llTrack1, rlTrack, tilLatPoint, tilLngPoint, tilNamePoint,
          tilPath, tvLatPoint, tvLngPoint, tvNamePoint, tvPath, tvTitle1, tvTitle10, tvTitle2,
          tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, tvTitle8, tvTitle9);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so callers see which required view is absent from the
    // layout; nothing is partially constructed when this fires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
