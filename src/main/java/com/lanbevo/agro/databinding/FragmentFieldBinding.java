/*
 * Binds the views of the fragment_field layout into one object with a typed, final field for each
 * required view. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or call bind directly on a view already inflated from that layout. bind looks
 * up every required child in a fixed order and wraps twelve included sub-layouts in their own
 * binding classes. It builds the object only after every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. The fields are never reassigned, so each object stays
 * tied to the one view tree it was built from.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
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
import com.mapbox.mapboxsdk.maps.MapView;
import com.lanbevo.agro.R;

public final class FragmentFieldBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts whatever view it receives to this type, so handing bind a
   * root of any other class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView blinkingText;

  @NonNull
  public final MaterialButton btnDrawLineA;

  @NonNull
  public final MaterialButton btnDrawLineB;

  @NonNull
  public final MaterialButton btnDrawLineCancel;

  @NonNull
  public final MaterialButton btnFieldCancel;

  @NonNull
  public final MaterialButton btnFieldSave;

  @NonNull
  public final MaterialButton btnLight;

  @NonNull
  public final MaterialButton btnMinus;

  @NonNull
  public final MaterialButton btnPlus;

  @NonNull
  public final MaterialButton btnSetSpeedTitle;

  @NonNull
  public final CardView cvSetSpeed;

  @NonNull
  public final TextInputEditText etSetSpeedTitle;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNumbSat;

  @NonNull
  public final ImageView ivStateBluetooth;

  /**
   * Holds the binding for an included sub-layout, not the raw view. That sub-layout's own bind
   * checks its children, and the included view itself is reached through llActivate.getRoot().
   */
  @NonNull
  public final ViewActivateBinding llActivate;

  /**
   * The class that wraps an included view is fixed by the field type, not by the id: llBottomPanel
   * is wrapped by ViewLeftPanelBinding and llSdvig by ViewOffsetBinding.
   */
  @NonNull
  public final ViewLeftPanelBinding llBottomPanel;

  @NonNull
  public final ViewConsoleBinding llConsole;

  @NonNull
  public final ViewDivergenceBinding llDivergence;

  @NonNull
  public final ViewLineBinding llLine;

  @NonNull
  public final ViewMenuNewBinding llMenu;

  @NonNull
  public final ViewOpenFileBinding llOpenFile;

  @NonNull
  public final ViewOpenPointBinding llOpenPoint;

  @NonNull
  public final ViewOffsetBinding llSdvig;

  @NonNull
  public final ViewSectorBinding llSector;

  @NonNull
  public final ViewSettingBinding llSetting;

  @NonNull
  public final ViewTrackBinding llTrack;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final PercentRelativeLayout rlPanelDrawLine;

  @NonNull
  public final PercentRelativeLayout rlPanelSaveField;

  @NonNull
  public final RelativeLayout rlSattelite;

  @NonNull
  public final PercentRelativeLayout rlSetSpeed;

  /**
   * Looked up by the resource id semicircle_v, whose form differs from this field name, as
   * sotw_label does from sotwLabel. Searching the layout by field name will not find these two
   * ids.
   */
  @NonNull
  public final View semicircleV;

  @NonNull
  public final TextView sotwLabel;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextInputLayout tilSetSpeedTitle;

  @NonNull
  public final TextView tvNumbQualityGPS;

  @NonNull
  public final TextView tvNumbSat;

  @NonNull
  public final TextView tvSetSpeedTitle;

  @NonNull
  public final View vPanelBluetooth;

  @NonNull
  public final View vPanelSattelite;

  /**
   * Private, so bind is the only way to get an instance. Every argument comes from a lookup that
   * bind has already checked for null.
   */
  private FragmentFieldBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView blinkingText, @NonNull MaterialButton btnDrawLineA,
      @NonNull MaterialButton btnDrawLineB, @NonNull MaterialButton btnDrawLineCancel,
      @NonNull MaterialButton btnFieldCancel, @NonNull MaterialButton btnFieldSave,
      @NonNull MaterialButton btnLight, @NonNull MaterialButton btnMinus,
      @NonNull MaterialButton btnPlus, @NonNull MaterialButton btnSetSpeedTitle,
      @NonNull CardView cvSetSpeed, @NonNull TextInputEditText etSetSpeedTitle,
      @NonNull ImageView ivCompass, @NonNull ImageView ivLogo, @NonNull ImageView ivNumbSat,
      @NonNull ImageView ivStateBluetooth, @NonNull ViewActivateBinding llActivate,
      @NonNull ViewLeftPanelBinding llBottomPanel, @NonNull ViewConsoleBinding llConsole,
      @NonNull ViewDivergenceBinding llDivergence, @NonNull ViewLineBinding llLine,
      @NonNull ViewMenuNewBinding llMenu, @NonNull ViewOpenFileBinding llOpenFile,
      @NonNull ViewOpenPointBinding llOpenPoint, @NonNull ViewOffsetBinding llSdvig,
      @NonNull ViewSectorBinding llSector, @NonNull ViewSettingBinding llSetting,
      @NonNull ViewTrackBinding llTrack, @NonNull MapView mapView,
      @NonNull PercentRelativeLayout rlPanelDrawLine,
      @NonNull PercentRelativeLayout rlPanelSaveField, @NonNull RelativeLayout rlSattelite,
      @NonNull PercentRelativeLayout rlSetSpeed, @NonNull View semicircleV,
      @NonNull TextView sotwLabel, @NonNull TextClock textClock,
      @NonNull TextInputLayout tilSetSpeedTitle, @NonNull TextView tvNumbQualityGPS,
      @NonNull TextView tvNumbSat, @NonNull TextView tvSetSpeedTitle,
      @NonNull View vPanelBluetooth, @NonNull View vPanelSattelite) {
    // Plain assignments with no checks. The NonNull annotations are not enforced at runtime, so it
    // is the null checks in bind that guarantee every field is set.
    this.rootView = rootView;
    this.blinkingText = blinkingText;
    this.btnDrawLineA = btnDrawLineA;
    this.btnDrawLineB = btnDrawLineB;
    this.btnDrawLineCancel = btnDrawLineCancel;
    this.btnFieldCancel = btnFieldCancel;
    this.btnFieldSave = btnFieldSave;
    this.btnLight = btnLight;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnSetSpeedTitle = btnSetSpeedTitle;
    this.cvSetSpeed = cvSetSpeed;
    this.etSetSpeedTitle = etSetSpeedTitle;
    this.ivCompass = ivCompass;
    this.ivLogo = ivLogo;
    this.ivNumbSat = ivNumbSat;
    this.ivStateBluetooth = ivStateBluetooth;
    this.llActivate = llActivate;
    this.llBottomPanel = llBottomPanel;
    this.llConsole = llConsole;
    this.llDivergence = llDivergence;
    this.llLine = llLine;
    this.llMenu = llMenu;
    this.llOpenFile = llOpenFile;
    this.llOpenPoint = llOpenPoint;
    this.llSdvig = llSdvig;
    this.llSector = llSector;
    this.llSetting = llSetting;
    this.llTrack = llTrack;
    this.mapView = mapView;
    this.rlPanelDrawLine = rlPanelDrawLine;
    this.rlPanelSaveField = rlPanelSaveField;
    this.rlSattelite = rlSattelite;
    this.rlSetSpeed = rlSetSpeed;
    this.semicircleV = semicircleV;
    this.sotwLabel = sotwLabel;
    this.textClock = textClock;
    this.tilSetSpeedTitle = tilSetSpeedTitle;
    this.tvNumbQualityGPS = tvNumbQualityGPS;
    this.tvNumbSat = tvNumbSat;
    this.tvSetSpeedTitle = tvSetSpeedTitle;
    this.vPanelBluetooth = vPanelBluetooth;
    this.vPanelSattelite = vPanelSattelite;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    // Returns the same view that bind received; after inflate this is the root of the freshly
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The layout_ attributes on the XML root are therefore not turned
    // into layout parameters until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. This makes the inflater return the layout root rather than parent,
    // while a non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_field, parent, false);
    // Attaching is done by hand so that bind below still receives the layout root. With
    // attachToParent true and a null parent, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the constructor and falls through
    // to the throw. Only the first missing id is reported. Lookups run in field order, so if both
    // btnPlus and mapView are absent, the error names btnPlus.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.blinkingText;
      // The found view is returned typed as the local variable. A view that has this id but a
      // different class fails with ClassCastException at the assignment, not with the missing-view
      // error.
      TextView blinkingText = ViewBindings.findChildViewById(rootView, id);
      if (blinkingText == null) {
        break missingId;
      }

      id = R.id.btnDrawLineA;
      MaterialButton btnDrawLineA = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawLineA == null) {
        break missingId;
      }

      id = R.id.btnDrawLineB;
      MaterialButton btnDrawLineB = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawLineB == null) {
        break missingId;
      }

      id = R.id.btnDrawLineCancel;
      MaterialButton btnDrawLineCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawLineCancel == null) {
        break missingId;
      }

      id = R.id.btnFieldCancel;
      MaterialButton btnFieldCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFieldCancel == null) {
        break missingId;
      }

      id = R.id.btnFieldSave;
      MaterialButton btnFieldSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFieldSave == null) {
        break missingId;
      }

      id = R.id.btnLight;
      MaterialButton btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      MaterialButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      MaterialButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnSetSpeedTitle;
      MaterialButton btnSetSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSetSpeedTitle == null) {
        break missingId;
      }

      id = R.id.cvSetSpeed;
      CardView cvSetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cvSetSpeed == null) {
        break missingId;
      }

      id = R.id.etSetSpeedTitle;
      TextInputEditText etSetSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (etSetSpeedTitle == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivNumbSat;
      ImageView ivNumbSat = ViewBindings.findChildViewById(rootView, id);
      if (ivNumbSat == null) {
        break missingId;
      }

      id = R.id.ivStateBluetooth;
      ImageView ivStateBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivStateBluetooth == null) {
        break missingId;
      }

      id = R.id.llActivate;
      View llActivate = ViewBindings.findChildViewById(rootView, id);
      if (llActivate == null) {
        break missingId;
      }
      // The sub-layout is found as a plain View and handed to its own binding's bind. If one of
      // its children is missing, that bind throws its own NullPointerException, which leaves this
      // method directly and names the child's id rather than llActivate.
      ViewActivateBinding binding_llActivate = ViewActivateBinding.bind(llActivate);

      id = R.id.llBottomPanel;
      View llBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPanel == null) {
        break missingId;
      }
      ViewLeftPanelBinding binding_llBottomPanel = ViewLeftPanelBinding.bind(llBottomPanel);

      id = R.id.llConsole;
      View llConsole = ViewBindings.findChildViewById(rootView, id);
      if (llConsole == null) {
        break missingId;
      }
      ViewConsoleBinding binding_llConsole = ViewConsoleBinding.bind(llConsole);

      id = R.id.llDivergence;
      View llDivergence = ViewBindings.findChildViewById(rootView, id);
      if (llDivergence == null) {
        break missingId;
      }
      ViewDivergenceBinding binding_llDivergence = ViewDivergenceBinding.bind(llDivergence);

      id = R.id.llLine;
      View llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }
      ViewLineBinding binding_llLine = ViewLineBinding.bind(llLine);

      id = R.id.llMenu;
      View llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }
      ViewMenuNewBinding binding_llMenu = ViewMenuNewBinding.bind(llMenu);

      id = R.id.llOpenFile;
      View llOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (llOpenFile == null) {
        break missingId;
      }
      ViewOpenFileBinding binding_llOpenFile = ViewOpenFileBinding.bind(llOpenFile);

      id = R.id.llOpenPoint;
      View llOpenPoint = ViewBindings.findChildViewById(rootView, id);
      if (llOpenPoint == null) {
        break missingId;
      }
      ViewOpenPointBinding binding_llOpenPoint = ViewOpenPointBinding.bind(llOpenPoint);

      id = R.id.llSdvig;
      View llSdvig = ViewBindings.findChildViewById(rootView, id);
      if (llSdvig == null) {
        break missingId;
      }
      ViewOffsetBinding binding_llSdvig = ViewOffsetBinding.bind(llSdvig);

      id = R.id.llSector;
      View llSector = ViewBindings.findChildViewById(rootView, id);
      if (llSector == null) {
        break missingId;
      }
      ViewSectorBinding binding_llSector = ViewSectorBinding.bind(llSector);

      id = R.id.llSetting;
      View llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }
      ViewSettingBinding binding_llSetting = ViewSettingBinding.bind(llSetting);

      id = R.id.llTrack;
      View llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }
      ViewTrackBinding binding_llTrack = ViewTrackBinding.bind(llTrack);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rlPanelDrawLine;
      PercentRelativeLayout rlPanelDrawLine = ViewBindings.findChildViewById(rootView, id);
      if (rlPanelDrawLine == null) {
        break missingId;
      }

      id = R.id.rlPanelSaveField;
      PercentRelativeLayout rlPanelSaveField = ViewBindings.findChildViewById(rootView, id);
      if (rlPanelSaveField == null) {
        break missingId;
      }

      id = R.id.rlSattelite;
      RelativeLayout rlSattelite = ViewBindings.findChildViewById(rootView, id);
      if (rlSattelite == null) {
        break missingId;
      }

      id = R.id.rlSetSpeed;
      PercentRelativeLayout rlSetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSetSpeed == null) {
        break missingId;
      }

      id = R.id.semicircle_v;
      View semicircleV = ViewBindings.findChildViewById(rootView, id);
      if (semicircleV == null) {
        break missingId;
      }

      id = R.id.sotw_label;
      TextView sotwLabel = ViewBindings.findChildViewById(rootView, id);
      if (sotwLabel == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextClock textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.tilSetSpeedTitle;
      TextInputLayout tilSetSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilSetSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tvNumbQualityGPS;
      TextView tvNumbQualityGPS = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbQualityGPS == null) {
        break missingId;
      }

      id = R.id.tvNumbSat;
      TextView tvNumbSat = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbSat == null) {
        break missingId;
      }

      id = R.id.tvSetSpeedTitle;
      TextView tvSetSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeedTitle == null) {
        break missingId;
      }

      id = R.id.vPanelBluetooth;
      View vPanelBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (vPanelBluetooth == null) {
        break missingId;
      }

      // Last lookup. A new required view needs a lookup inside this block, plus a field and a
      // constructor parameter. The arguments below are positional, so their order must match the
      // constructor's.
      id = R.id.vPanelSattelite;
      View vPanelSattelite = ViewBindings.findChildViewById(rootView, id);
      if (vPanelSattelite == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast here is what ties this binding to
      // a PercentRelativeLayout root.
      return new FragmentFieldBinding((PercentRelativeLayout) rootView, blinkingText, btnDrawLineA,
          btnDrawLineB, btnDrawLineCancel, btnFieldCancel, btnFieldSave, btnLight, btnMinus,
          btnPlus, btnSetSpeedTitle, cvSetSpeed, etSetSpeedTitle, ivCompass, ivLogo, ivNumbSat,
          ivStateBluetooth, binding_llActivate, binding_llBottomPanel, binding_llConsole,
          binding_llDivergence, binding_llLine, binding_llMenu, binding_llOpenFile,
          binding_llOpenPoint, binding_llSdvig, binding_llSector, binding_llSetting,
          binding_llTrack, mapView, rlPanelDrawLine, rlPanelSaveField, rlSattelite, rlSetSpeed,
          semicircleV, sotwLabel, textClock, tilSetSpeedTitle, tvNumbQualityGPS, tvNumbSat,
          tvSetSpeedTitle, vPanelBluetooth, vPanelSattelite);
    }
    // Turns the failed numeric id into its full resource name, of the form package:id/name, for
    // the message. getResourceName itself throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // guarding against a layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
