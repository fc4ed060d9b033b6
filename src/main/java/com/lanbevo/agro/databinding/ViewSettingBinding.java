/*
 * Wraps an inflated view_setting layout and keeps typed, non-null references to its named
 * descendant views, so callers read them as fields instead of looking each one up by id. Both
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * resolves every id in a fixed order and calls the private constructor only after all lookups
 * succeed, so an instance exists only when every field could be filled. A missing id stops bind at
 * the first gap and raises an exception naming that view's resource. The root must be a
 * PercentRelativeLayout; it is exposed both through getRoot and through the rlSetting field.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanbevo.agro.R;

/**
 * Implements the ViewBinding contract, whose single required method is getRoot. The class is final
 * and its constructor private, so bind is the only path that creates instances, and every instance
 * has passed bind's null checks.
 */
public final class ViewSettingBinding implements ViewBinding {
  /**
   * Private and only readable through getRoot. bind fills it by casting the view it was given, not
   * by searching for an id. Because bind also assigns that same object to rlSetting, this field
   * and rlSetting always hold one identical instance.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * The AutoCompleteTextView fields that follow are each filled from the descendant whose R.id
   * name matches the field name. If the view found under that id is some other type, assigning the
   * generic lookup result fails with a ClassCastException inside bind. That failure is separate
   * from the missing-view exception.
   */
  @NonNull
  public final AutoCompleteTextView acAreaEdge;

  @NonNull
  public final AutoCompleteTextView acBluetooth;

  @NonNull
  public final AutoCompleteTextView acInputTransport;

  @NonNull
  public final AutoCompleteTextView acLang;

  @NonNull
  public final AutoCompleteTextView acSmoothing;

  /**
   * The MaterialButton fields from here through btnSmoothingSave follow the same rule. Each one is
   * the descendant carrying the id of the same name. The reference is final once bound, but the
   * button's own state, such as listeners or enabled flags, stays mutable and is up to the caller.
   */
  @NonNull
  public final MaterialButton btnBluetoothSave;

  @NonNull
  public final MaterialButton btnInfoClose;

  @NonNull
  public final MaterialButton btnLangSave;

  @NonNull
  public final MaterialButton btnMarkingSave;

  @NonNull
  public final MaterialButton btnNTRIPSave;

  @NonNull
  public final MaterialButton btnPrecisionSave;

  @NonNull
  public final MaterialButton btnSectorChange;

  @NonNull
  public final MaterialButton btnSectorClose;

  @NonNull
  public final MaterialButton btnSettingBluetooth;

  @NonNull
  public final MaterialButton btnSettingInfo;

  @NonNull
  public final MaterialButton btnSettingLang;

  @NonNull
  public final MaterialButton btnSettingMarking;

  @NonNull
  public final MaterialButton btnSettingNTRIP;

  @NonNull
  public final MaterialButton btnSettingPrecision;

  @NonNull
  public final MaterialButton btnSettingSector;

  @NonNull
  public final MaterialButton btnSettingSmoothing;

  @NonNull
  public final MaterialButton btnSmoothingSave;

  /**
   * The CardView fields are bound like the others, and they are non-null only because bind aborts
   * when any lookup returns null. Showing, hiding or filling these cards is left to the code that
   * holds the binding; nothing here changes view state.
   */
  @NonNull
  public final CardView cvBluetooth;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final CardView cvLang;

  @NonNull
  public final CardView cvMarking;

  @NonNull
  public final CardView cvNTRIP;

  @NonNull
  public final CardView cvPrecision;

  @NonNull
  public final CardView cvSector;

  @NonNull
  public final CardView cvSmoothing;

  /**
   * The TextInputEditText fields are matched purely by id. Nothing in this class ties an edit text
   * to the TextInputLayout field with a similar suffix, so any nesting between them comes from the
   * layout resource, not from the binding.
   */
  @NonNull
  public final TextInputEditText etCasterIP;

  @NonNull
  public final TextInputEditText etCasterPort;

  @NonNull
  public final TextInputEditText etDataStream;

  @NonNull
  public final TextInputEditText etDistance1;

  @NonNull
  public final TextInputEditText etDistance2;

  @NonNull
  public final TextInputEditText etDistance3;

  @NonNull
  public final TextInputEditText etDistance4;

  @NonNull
  public final TextInputEditText etDistance5;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final TextInputEditText etWidthSector;

  /**
   * A single ImageView bound by its own id, separate from the numbered ivVisSector group that
   * follows.
   */
  @NonNull
  public final ImageView ivTraktor;

  /**
   * The numbered ImageView fields are declared in lexical order of their names, which is why 10
   * comes between 1 and 2. Code that handles them as a series has to list them by number itself,
   * since this class offers no indexed access.
   */
  @NonNull
  public final ImageView ivVisSector1;

  @NonNull
  public final ImageView ivVisSector10;

  @NonNull
  public final ImageView ivVisSector2;

  @NonNull
  public final ImageView ivVisSector3;

  @NonNull
  public final ImageView ivVisSector4;

  @NonNull
  public final ImageView ivVisSector5;

  @NonNull
  public final ImageView ivVisSector6;

  @NonNull
  public final ImageView ivVisSector7;

  @NonNull
  public final ImageView ivVisSector8;

  @NonNull
  public final ImageView ivVisSector9;

  /**
   * The ll and rl prefixes do not fix the view type. llMarkingMain and llNTRIPMain below are
   * PercentRelativeLayout, while llChangeSector and llSettingMain are LinearLayout. The declared
   * type is what matters for the cast in bind.
   */
  @NonNull
  public final LinearLayout llChangeSector;

  /**
   * Typed PercentRelativeLayout despite its prefix. A layout change that turns this view into a
   * LinearLayout would make bind throw a ClassCastException, not return a binding.
   */
  @NonNull
  public final PercentRelativeLayout llMarkingMain;

  @NonNull
  public final PercentRelativeLayout llNTRIPMain;

  @NonNull
  public final LinearLayout llSettingMain;

  /**
   * Found among the root's descendants by id, unlike rlSetting right after it.
   */
  @NonNull
  public final PercentRelativeLayout rlImage;

  /**
   * Not found by an id lookup. bind assigns it by casting rootView, so it refers to the same
   * object as the private rootView field and getRoot().
   */
  @NonNull
  public final PercentRelativeLayout rlSetting;

  /**
   * The numbered RelativeLayout containers use the same lexical ordering as the ImageView and
   * TextView groups with matching numbers. The binding itself does not associate a container with
   * any same-numbered image or text view.
   */
  @NonNull
  public final RelativeLayout rlVisSector1;

  @NonNull
  public final RelativeLayout rlVisSector10;

  @NonNull
  public final RelativeLayout rlVisSector2;

  @NonNull
  public final RelativeLayout rlVisSector3;

  @NonNull
  public final RelativeLayout rlVisSector4;

  @NonNull
  public final RelativeLayout rlVisSector5;

  @NonNull
  public final RelativeLayout rlVisSector6;

  @NonNull
  public final RelativeLayout rlVisSector7;

  @NonNull
  public final RelativeLayout rlVisSector8;

  @NonNull
  public final RelativeLayout rlVisSector9;

  /**
   * The only seek bar in the binding. Its range and current progress come from the layout resource
   * or from calling code, not from this class.
   */
  @NonNull
  public final AppCompatSeekBar sbPrecision;

  /**
   * The TextInputLayout fields are resolved by id like every other descendant. A field existing
   * here does not guarantee that a child edit text is attached; that structure comes from the
   * layout resource.
   */
  @NonNull
  public final TextInputLayout tilAreaEdge;

  @NonNull
  public final TextInputLayout tilBluetooth;

  @NonNull
  public final TextInputLayout tilCasterIP;

  @NonNull
  public final TextInputLayout tilCasterPort;

  @NonNull
  public final TextInputLayout tilDataStream;

  @NonNull
  public final TextInputLayout tilDistance1;

  @NonNull
  public final TextInputLayout tilDistance2;

  @NonNull
  public final TextInputLayout tilDistance3;

  @NonNull
  public final TextInputLayout tilDistance4;

  @NonNull
  public final TextInputLayout tilDistance5;

  @NonNull
  public final TextInputLayout tilInputTransport;

  @NonNull
  public final TextInputLayout tilLang;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilSmoothing;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextInputLayout tilWidthSector;

  /**
   * Plain TextView fields whose text is set by the layout or by callers; the binding only holds
   * references.
   */
  @NonNull
  public final TextView tvAreaEdge;

  @NonNull
  public final TextView tvBluetoothTitle;

  @NonNull
  public final TextView tvCasterIP;

  @NonNull
  public final TextView tvCasterPort;

  @NonNull
  public final TextView tvDataStream;

  @NonNull
  public final TextView tvDistance1;

  @NonNull
  public final TextView tvDistance2;

  @NonNull
  public final TextView tvDistance3;

  @NonNull
  public final TextView tvDistance4;

  @NonNull
  public final TextView tvDistance5;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvInfoText1;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvLangTitle;

  @NonNull
  public final TextView tvMarkingTitle;

  @NonNull
  public final TextView tvNTRIPTitle;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPrecisionTitle;

  /**
   * A TextView next to the seek bar field by name. Nothing in this class keeps its text in step
   * with sbPrecision's progress; any link between them is the caller's work.
   */
  @NonNull
  public final TextView tvPrecisionValue;

  @NonNull
  public final TextView tvSectorTitle;

  @NonNull
  public final TextView tvSmoothingTitle;

  @NonNull
  public final TextView tvTotalWidthSector;

  @NonNull
  public final TextView tvUsername;

  /**
   * The numbered TextView group, again in lexical order (1, 10, 2 … 9).
   */
  @NonNull
  public final TextView tvVisSector1;

  @NonNull
  public final TextView tvVisSector10;

  @NonNull
  public final TextView tvVisSector2;

  @NonNull
  public final TextView tvVisSector3;

  @NonNull
  public final TextView tvVisSector4;

  @NonNull
  public final TextView tvVisSector5;

  @NonNull
  public final TextView tvVisSector6;

  @NonNull
  public final TextView tvVisSector7;

  @NonNull
  public final TextView tvVisSector8;

  @NonNull
  public final TextView tvVisSector9;

  /**
   * The parameters appear in the same order as the field declarations, and bind passes its locals
   * positionally. Many neighbouring parameters share a type, so swapping two of the same type
   * would still compile but bind views to the wrong fields. Keep this list and the call in bind in
   * the same order.
   */
  private ViewSettingBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull AutoCompleteTextView acAreaEdge, @NonNull AutoCompleteTextView acBluetooth,
      @NonNull AutoCompleteTextView acInputTransport, @NonNull AutoCompleteTextView acLang,
      @NonNull AutoCompleteTextView acSmoothing, @NonNull MaterialButton btnBluetoothSave,
      @NonNull MaterialButton btnInfoClose, @NonNull MaterialButton btnLangSave,
      @NonNull MaterialButton btnMarkingSave, @NonNull MaterialButton btnNTRIPSave,
      @NonNull MaterialButton btnPrecisionSave, @NonNull MaterialButton btnSectorChange,
      @NonNull MaterialButton btnSectorClose, @NonNull MaterialButton btnSettingBluetooth,
      @NonNull MaterialButton btnSettingInfo, @NonNull MaterialButton btnSettingLang,
      @NonNull MaterialButton btnSettingMarking, @NonNull MaterialButton btnSettingNTRIP,
      @NonNull MaterialButton btnSettingPrecision, @NonNull MaterialButton btnSettingSector,
      @NonNull MaterialButton btnSettingSmoothing, @NonNull MaterialButton btnSmoothingSave,
      @NonNull CardView cvBluetooth, @NonNull CardView cvInfo, @NonNull CardView cvLang,
      @NonNull CardView cvMarking, @NonNull CardView cvNTRIP, @NonNull CardView cvPrecision,
      @NonNull CardView cvSector, @NonNull CardView cvSmoothing,
      @NonNull TextInputEditText etCasterIP, @NonNull TextInputEditText etCasterPort,
      @NonNull TextInputEditText etDataStream, @NonNull TextInputEditText etDistance1,
      @NonNull TextInputEditText etDistance2, @NonNull TextInputEditText etDistance3,
      @NonNull TextInputEditText etDistance4, @NonNull TextInputEditText etDistance5,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUsername,
      @NonNull TextInputEditText etWidthSector, @NonNull ImageView ivTraktor,
      @NonNull ImageView ivVisSector1, @NonNull ImageView ivVisSector10,
      @NonNull ImageView ivVisSector2, @NonNull ImageView ivVisSector3,
      @NonNull ImageView ivVisSector4, @NonNull ImageView ivVisSector5,
      @NonNull ImageView ivVisSector6, @NonNull ImageView ivVisSector7,
      @NonNull ImageView ivVisSector8, @NonNull ImageView ivVisSector9,
      @NonNull LinearLayout llChangeSector, @NonNull PercentRelativeLayout llMarkingMain,
      @NonNull PercentRelativeLayout llNTRIPMain, @NonNull LinearLayout llSettingMain,
      @NonNull PercentRelativeLayout rlImage, @NonNull PercentRelativeLayout rlSetting,
      @NonNull RelativeLayout rlVisSector1, @NonNull RelativeLayout rlVisSector10,
      @NonNull RelativeLayout rlVisSector2, @NonNull RelativeLayout rlVisSector3,
      @NonNull RelativeLayout rlVisSector4, @NonNull RelativeLayout rlVisSector5,
      @NonNull RelativeLayout rlVisSector6, @NonNull RelativeLayout rlVisSector7,
      @NonNull RelativeLayout rlVisSector8, @NonNull RelativeLayout rlVisSector9,
      @NonNull AppCompatSeekBar sbPrecision, @NonNull TextInputLayout tilAreaEdge,
      @NonNull TextInputLayout tilBluetooth, @NonNull TextInputLayout tilCasterIP,
      @NonNull TextInputLayout tilCasterPort, @NonNull TextInputLayout tilDataStream,
      @NonNull TextInputLayout tilDistance1, @NonNull TextInputLayout tilDistance2,
      @NonNull TextInputLayout tilDistance3, @NonNull TextInputLayout tilDistance4,
      @NonNull TextInputLayout tilDistance5, @NonNull TextInputLayout tilInputTransport,
      @NonNull TextInputLayout tilLang, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilSmoothing, @NonNull TextInputLayout tilUsername,
      @NonNull TextInputLayout tilWidthSector, @NonNull TextView tvAreaEdge,
      @NonNull TextView tvBluetoothTitle, @NonNull TextView tvCasterIP,
      @NonNull TextView tvCasterPort, @NonNull TextView tvDataStream, @NonNull TextView tvDistance1,
      @NonNull TextView tvDistance2, @NonNull TextView tvDistance3, @NonNull TextView tvDistance4,
      @NonNull TextView tvDistance5, @NonNull TextView tvInfoText, @NonNull TextView tvInfoText1,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvLangTitle,
      @NonNull TextView tvMarkingTitle, @NonNull TextView tvNTRIPTitle,
      @NonNull TextView tvPassword, @NonNull TextView tvPrecisionTitle,
      @NonNull TextView tvPrecisionValue, @NonNull TextView tvSectorTitle,
      @NonNull TextView tvSmoothingTitle, @NonNull TextView tvTotalWidthSector,
      @NonNull TextView tvUsername, @NonNull TextView tvVisSector1, @NonNull TextView tvVisSector10,
      @NonNull TextView tvVisSector2, @NonNull TextView tvVisSector3, @NonNull TextView tvVisSector4,
      @NonNull TextView tvVisSector5, @NonNull TextView tvVisSector6, @NonNull TextView tvVisSector7,
      @NonNull TextView tvVisSector8, @NonNull TextView tvVisSector9) {
    // Stored in the private field. The same object is also passed as the rlSetting argument and
    // stored again on the rlSetting line below.
    this.rootView = rootView;
    this.acAreaEdge = acAreaEdge;
    this.acBluetooth = acBluetooth;
    this.acInputTransport = acInputTransport;
    this.acLang = acLang;
    this.acSmoothing = acSmoothing;
    this.btnBluetoothSave = btnBluetoothSave;
    this.btnInfoClose = btnInfoClose;
    this.btnLangSave = btnLangSave;
    this.btnMarkingSave = btnMarkingSave;
    this.btnNTRIPSave = btnNTRIPSave;
    this.btnPrecisionSave = btnPrecisionSave;
    this.btnSectorChange = btnSectorChange;
    this.btnSectorClose = btnSectorClose;
    this.btnSettingBluetooth = btnSettingBluetooth;
    this.btnSettingInfo = btnSettingInfo;
    this.btnSettingLang = btnSettingLang;
    this.btnSettingMarking = btnSettingMarking;
    this.btnSettingNTRIP = btnSettingNTRIP;
    this.btnSettingPrecision = btnSettingPrecision;
    this.btnSettingSector = btnSettingSector;
    this.btnSettingSmoothing = btnSettingSmoothing;
    this.btnSmoothingSave = btnSmoothingSave;
    this.cvBluetooth = cvBluetooth;
    this.cvInfo = cvInfo;
    this.cvLang = cvLang;
    this.cvMarking = cvMarking;
    this.cvNTRIP = cvNTRIP;
    this.cvPrecision = cvPrecision;
    this.cvSector = cvSector;
    this.cvSmoothing = cvSmoothing;
    this.etCasterIP = etCasterIP;
    this.etCasterPort = etCasterPort;
    this.etDataStream = etDataStream;
    this.etDistance1 = etDistance1;
    this.etDistance2 = etDistance2;
    this.etDistance3 = etDistance3;
    this.etDistance4 = etDistance4;
    this.etDistance5 = etDistance5;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.etWidthSector = etWidthSector;
    this.ivTraktor = ivTraktor;
    this.ivVisSector1 = ivVisSector1;
    this.ivVisSector10 = ivVisSector10;
    this.ivVisSector2 = ivVisSector2;
    this.ivVisSector3 = ivVisSector3;
    this.ivVisSector4 = ivVisSector4;
    this.ivVisSector5 = ivVisSector5;
    this.ivVisSector6 = ivVisSector6;
    this.ivVisSector7 = ivVisSector7;
    this.ivVisSector8 = ivVisSector8;
    this.ivVisSector9 = ivVisSector9;
    this.llChangeSector = llChangeSector;
    this.llMarkingMain = llMarkingMain;
    this.llNTRIPMain = llNTRIPMain;
    this.llSettingMain = llSettingMain;
    this.rlImage = rlImage;
    // rlSetting receives the cast root from bind, not a separately found child.
    this.rlSetting = rlSetting;
    this.rlVisSector1 = rlVisSector1;
    this.rlVisSector10 = rlVisSector10;
    this.rlVisSector2 = rlVisSector2;
    this.rlVisSector3 = rlVisSector3;
    this.rlVisSector4 = rlVisSector4;
    this.rlVisSector5 = rlVisSector5;
    this.rlVisSector6 = rlVisSector6;
    this.rlVisSector7 = rlVisSector7;
    this.rlVisSector8 = rlVisSector8;
    this.rlVisSector9 = rlVisSector9;
    this.sbPrecision = sbPrecision;
    this.tilAreaEdge = tilAreaEdge;
    this.tilBluetooth = tilBluetooth;
    this.tilCasterIP = tilCasterIP;
    this.tilCasterPort = tilCasterPort;
    this.tilDataStream = tilDataStream;
    this.tilDistance1 = tilDistance1;
    this.tilDistance2 = tilDistance2;
    this.tilDistance3 = tilDistance3;
    this.tilDistance4 = tilDistance4;
    this.tilDistance5 = tilDistance5;
    this.tilInputTransport = tilInputTransport;
    this.tilLang = tilLang;
    this.tilPassword = tilPassword;
    this.tilSmoothing = tilSmoothing;
    this.tilUsername = tilUsername;
    this.tilWidthSector = tilWidthSector;
    this.tvAreaEdge = tvAreaEdge;
    this.tvBluetoothTitle = tvBluetoothTitle;
    this.tvCasterIP = tvCasterIP;
    this.tvCasterPort = tvCasterPort;
    this.tvDataStream = tvDataStream;
    this.tvDistance1 = tvDistance1;
    this.tvDistance2 = tvDistance2;
    this.tvDistance3 = tvDistance3;
    this.tvDistance4 = tvDistance4;
    this.tvDistance5 = tvDistance5;
    this.tvInfoText = tvInfoText;
    this.tvInfoText1 = tvInfoText1;
    this.tvInfoTitle = tvInfoTitle;
    this.tvLangTitle = tvLangTitle;
    this.tvMarkingTitle = tvMarkingTitle;
    this.tvNTRIPTitle = tvNTRIPTitle;
    this.tvPassword = tvPassword;
    this.tvPrecisionTitle = tvPrecisionTitle;
    this.tvPrecisionValue = tvPrecisionValue;
    this.tvSectorTitle = tvSectorTitle;
    this.tvSmoothingTitle = tvSmoothingTitle;
    this.tvTotalWidthSector = tvTotalWidthSector;
    this.tvUsername = tvUsername;
    this.tvVisSector1 = tvVisSector1;
    this.tvVisSector10 = tvVisSector10;
    this.tvVisSector2 = tvVisSector2;
    this.tvVisSector3 = tvVisSector3;
    this.tvVisSector4 = tvVisSector4;
    this.tvVisSector5 = tvVisSector5;
    this.tvVisSector6 = tvVisSector6;
    this.tvVisSector7 = tvVisSector7;
    this.tvVisSector8 = tvVisSector8;
    this.tvVisSector9 = tvVisSector9;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get a PercentRelativeLayout
   * without casting.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    // Returns the object passed to bind, with no lookup or copy on each call.
    return rootView;
  }

  /**
   * Convenience overload with no parent. Because the inflater gets a null parent, the root's
   * layout_* attributes from the XML cannot be turned into LayoutParams. The caller has to supply
   * suitable params when it attaches the returned root.
   */
  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; with those values the overload below
    // never touches parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. If attachToParent is true,
   * parent must be non-null, because parent.addView is called directly on it.
   */
  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag even when the caller asked to attach. With
    // attachToRoot true, LayoutInflater returns the parent rather than the inflated root, and bind
    // would then receive the wrong view. A non-null parent here still lets the root's layout
    // attributes produce LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.view_setting, parent, false);
    // Attaching is done by hand so that root stays the inflated layout root. addView runs before
    // bind, so if bind then throws for a missing view, root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so this overload never returns a partly filled binding.
    return bind(root);
  }

  /**
   * Resolves each required descendant of rootView in a fixed sequence and builds the binding only
   * when every lookup succeeds. rootView must be a PercentRelativeLayout, or the casts below throw
   * ClassCastException. Each lookup goes through ViewBindings.findChildViewById, which searches
   * below rootView and returns null when the id is absent.
   */
  @NonNull
  public static ViewSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still in scope after a break. It
    // always holds the id that was being looked up when the block was left.
    int id;
    // Labelled block used as a single exit for failure: any null lookup breaks out to the code
    // after the block, which reports the id and throws. A normal run ends with the return inside
    // the block, so the code after it only runs on a break.
    missingId: {
      // Assigning id before each lookup is what lets the error path name the right view. If this
      // assignment were dropped for one view, a miss on that view would be reported under the
      // previous view's name.
      id = R.id.acAreaEdge;
      AutoCompleteTextView acAreaEdge = ViewBindings.findChildViewById(rootView, id);
      if (acAreaEdge == null) {
        break missingId;
      }

      // Checks run strictly in source order and stop at the first null. For example, if
      // acBluetooth and acLang are both absent, the error names acBluetooth, and acLang is never
      // searched.
      id = R.id.acBluetooth;
      AutoCompleteTextView acBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (acBluetooth == null) {
        break missingId;
      }

      id = R.id.acInputTransport;
      AutoCompleteTextView acInputTransport = ViewBindings.findChildViewById(rootView, id);
      if (acInputTransport == null) {
        break missingId;
      }

      id = R.id.acLang;
      AutoCompleteTextView acLang = ViewBindings.findChildViewById(rootView, id);
      if (acLang == null) {
        break missingId;
      }

      id = R.id.acSmoothing;
      AutoCompleteTextView acSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (acSmoothing == null) {
        break missingId;
      }

      // The button lookups begin here. Each repeats the pattern: record id, search, break on null.
      // Each search scans rootView's descendants, so one bind call walks the tree once per field.
      id = R.id.btnBluetoothSave;
      MaterialButton btnBluetoothSave = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothSave == null) {
        break missingId;
      }

      id = R.id.btnInfoClose;
      MaterialButton btnInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoClose == null) {
        break missingId;
      }

      id = R.id.btnLangSave;
      MaterialButton btnLangSave = ViewBindings.findChildViewById(rootView, id);
      if (btnLangSave == null) {
        break missingId;
      }

      id = R.id.btnMarkingSave;
      MaterialButton btnMarkingSave = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkingSave == null) {
        break missingId;
      }

      id = R.id.btnNTRIPSave;
      MaterialButton btnNTRIPSave = ViewBindings.findChildViewById(rootView, id);
      if (btnNTRIPSave == null) {
        break missingId;
      }

      id = R.id.btnPrecisionSave;
      MaterialButton btnPrecisionSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPrecisionSave == null) {
        break missingId;
      }

      id = R.id.btnSectorChange;
      MaterialButton btnSectorChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSectorChange == null) {
        break missingId;
      }

      id = R.id.btnSectorClose;
      MaterialButton btnSectorClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSectorClose == null) {
        break missingId;
      }

      // The btnSetting group is checked after btnSectorClose and before btnSmoothingSave, because
      // the order is lexical by field name, not by position in the layout.
      id = R.id.btnSettingBluetooth;
      MaterialButton btnSettingBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingBluetooth == null) {
        break missingId;
      }

      id = R.id.btnSettingInfo;
      MaterialButton btnSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingInfo == null) {
        break missingId;
      }

      id = R.id.btnSettingLang;
      MaterialButton btnSettingLang = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingLang == null) {
        break missingId;
      }

      id = R.id.btnSettingMarking;
      MaterialButton btnSettingMarking = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingMarking == null) {
        break missingId;
      }

      id = R.id.btnSettingNTRIP;
      MaterialButton btnSettingNTRIP = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingNTRIP == null) {
        break missingId;
      }

      id = R.id.btnSettingPrecision;
      MaterialButton btnSettingPrecision = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPrecision == null) {
        break missingId;
      }

      id = R.id.btnSettingSector;
      MaterialButton btnSettingSector = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingSector == null) {
        break missingId;
      }

      id = R.id.btnSettingSmoothing;
      MaterialButton btnSettingSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingSmoothing == null) {
        break missingId;
      }

      id = R.id.btnSmoothingSave;
      MaterialButton btnSmoothingSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSmoothingSave == null) {
        break missingId;
      }

      // Card lookups. These containers and their children are looked up separately from rootView,
      // so a child inside a card is found whether or not the search passed through the card first.
      id = R.id.cvBluetooth;
      CardView cvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (cvBluetooth == null) {
        break missingId;
      }

      id = R.id.cvInfo;
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.cvLang;
      CardView cvLang = ViewBindings.findChildViewById(rootView, id);
      if (cvLang == null) {
        break missingId;
      }

      id = R.id.cvMarking;
      CardView cvMarking = ViewBindings.findChildViewById(rootView, id);
      if (cvMarking == null) {
        break missingId;
      }

      id = R.id.cvNTRIP;
      CardView cvNTRIP = ViewBindings.findChildViewById(rootView, id);
      if (cvNTRIP == null) {
        break missingId;
      }

      id = R.id.cvPrecision;
      CardView cvPrecision = ViewBindings.findChildViewById(rootView, id);
      if (cvPrecision == null) {
        break missingId;
      }

      id = R.id.cvSector;
      CardView cvSector = ViewBindings.findChildViewById(rootView, id);
      if (cvSector == null) {
        break missingId;
      }

      id = R.id.cvSmoothing;
      CardView cvSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (cvSmoothing == null) {
        break missingId;
      }

      // Edit text lookups. A view with this id but of another type would pass the null check and
      // then fail the cast here with ClassCastException, not with the missing-view error.
      id = R.id.etCasterIP;
      TextInputEditText etCasterIP = ViewBindings.findChildViewById(rootView, id);
      if (etCasterIP == null) {
        break missingId;
      }

      id = R.id.etCasterPort;
      TextInputEditText etCasterPort = ViewBindings.findChildViewById(rootView, id);
      if (etCasterPort == null) {
        break missingId;
      }

      id = R.id.etDataStream;
      TextInputEditText etDataStream = ViewBindings.findChildViewById(rootView, id);
      if (etDataStream == null) {
        break missingId;
      }

      id = R.id.etDistance1;
      TextInputEditText etDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (etDistance1 == null) {
        break missingId;
      }

      id = R.id.etDistance2;
      TextInputEditText etDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (etDistance2 == null) {
        break missingId;
      }

      id = R.id.etDistance3;
      TextInputEditText etDistance3 = ViewBindings.findChildViewById(rootView, id);
      if (etDistance3 == null) {
        break missingId;
      }

      id = R.id.etDistance4;
      TextInputEditText etDistance4 = ViewBindings.findChildViewById(rootView, id);
      if (etDistance4 == null) {
        break missingId;
      }

      id = R.id.etDistance5;
      TextInputEditText etDistance5 = ViewBindings.findChildViewById(rootView, id);
      if (etDistance5 == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.etWidthSector;
      TextInputEditText etWidthSector = ViewBindings.findChildViewById(rootView, id);
      if (etWidthSector == null) {
        break missingId;
      }

      // A lone image view, checked before the numbered image group.
      id = R.id.ivTraktor;
      ImageView ivTraktor = ViewBindings.findChildViewById(rootView, id);
      if (ivTraktor == null) {
        break missingId;
      }

      // Lexical ordering means ivVisSector10 is checked second. If ivVisSector10 and ivVisSector2
      // were both missing, the error would name ivVisSector10.
      id = R.id.ivVisSector1;
      ImageView ivVisSector1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector1 == null) {
        break missingId;
      }

      id = R.id.ivVisSector10;
      ImageView ivVisSector10 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector10 == null) {
        break missingId;
      }

      id = R.id.ivVisSector2;
      ImageView ivVisSector2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector2 == null) {
        break missingId;
      }

      id = R.id.ivVisSector3;
      ImageView ivVisSector3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector3 == null) {
        break missingId;
      }

      id = R.id.ivVisSector4;
      ImageView ivVisSector4 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector4 == null) {
        break missingId;
      }

      id = R.id.ivVisSector5;
      ImageView ivVisSector5 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector5 == null) {
        break missingId;
      }

      id = R.id.ivVisSector6;
      ImageView ivVisSector6 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector6 == null) {
        break missingId;
      }

      id = R.id.ivVisSector7;
      ImageView ivVisSector7 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector7 == null) {
        break missingId;
      }

      id = R.id.ivVisSector8;
      ImageView ivVisSector8 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector8 == null) {
        break missingId;
      }

      id = R.id.ivVisSector9;
      ImageView ivVisSector9 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisSector9 == null) {
        break missingId;
      }

      // Layout containers with mixed types. Each local's declared type must match the real class
      // of the view carrying that id.
      id = R.id.llChangeSector;
      LinearLayout llChangeSector = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSector == null) {
        break missingId;
      }

      // Declared as PercentRelativeLayout; a view of another class under this id throws
      // ClassCastException during assignment.
      id = R.id.llMarkingMain;
      PercentRelativeLayout llMarkingMain = ViewBindings.findChildViewById(rootView, id);
      if (llMarkingMain == null) {
        break missingId;
      }

      id = R.id.llNTRIPMain;
      PercentRelativeLayout llNTRIPMain = ViewBindings.findChildViewById(rootView, id);
      if (llNTRIPMain == null) {
        break missingId;
      }

      id = R.id.llSettingMain;
      LinearLayout llSettingMain = ViewBindings.findChildViewById(rootView, id);
      if (llSettingMain == null) {
        break missingId;
      }

      // rlImage is still searched among the descendants; only rlSetting below skips the search.
      id = R.id.rlImage;
      PercentRelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      // The root is cast instead of searched, so rlSetting needs no null check and never triggers
      // the missing-view path. A root of any other class fails here with ClassCastException.
      PercentRelativeLayout rlSetting = (PercentRelativeLayout) rootView;

      // The numbered RelativeLayout lookups, again in lexical order with rlVisSector10 checked
      // second.
      id = R.id.rlVisSector1;
      RelativeLayout rlVisSector1 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector1 == null) {
        break missingId;
      }

      id = R.id.rlVisSector10;
      RelativeLayout rlVisSector10 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector10 == null) {
        break missingId;
      }

      id = R.id.rlVisSector2;
      RelativeLayout rlVisSector2 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector2 == null) {
        break missingId;
      }

      id = R.id.rlVisSector3;
      RelativeLayout rlVisSector3 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector3 == null) {
        break missingId;
      }

      id = R.id.rlVisSector4;
      RelativeLayout rlVisSector4 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector4 == null) {
        break missingId;
      }

      id = R.id.rlVisSector5;
      RelativeLayout rlVisSector5 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector5 == null) {
        break missingId;
      }

      id = R.id.rlVisSector6;
      RelativeLayout rlVisSector6 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector6 == null) {
        break missingId;
      }

      id = R.id.rlVisSector7;
      RelativeLayout rlVisSector7 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector7 == null) {
        break missingId;
      }

      id = R.id.rlVisSector8;
      RelativeLayout rlVisSector8 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector8 == null) {
        break missingId;
      }

      id = R.id.rlVisSector9;
      RelativeLayout rlVisSector9 = ViewBindings.findChildViewById(rootView, id);
      if (rlVisSector9 == null) {
        break missingId;
      }

      // The seek bar is looked up like any other view; its progress and range are not read or
      // changed during binding.
      id = R.id.sbPrecision;
      AppCompatSeekBar sbPrecision = ViewBindings.findChildViewById(rootView, id);
      if (sbPrecision == null) {
        break missingId;
      }

      // TextInputLayout lookups. They are checked after sbPrecision because every lookup in this
      // method is ordered lexically by field name.
      id = R.id.tilAreaEdge;
      TextInputLayout tilAreaEdge = ViewBindings.findChildViewById(rootView, id);
      if (tilAreaEdge == null) {
        break missingId;
      }

      id = R.id.tilBluetooth;
      TextInputLayout tilBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tilBluetooth == null) {
        break missingId;
      }

      id = R.id.tilCasterIP;
      TextInputLayout tilCasterIP = ViewBindings.findChildViewById(rootView, id);
      if (tilCasterIP == null) {
        break missingId;
      }

      id = R.id.tilCasterPort;
      TextInputLayout tilCasterPort = ViewBindings.findChildViewById(rootView, id);
      if (tilCasterPort == null) {
        break missingId;
      }

      id = R.id.tilDataStream;
      TextInputLayout tilDataStream = ViewBindings.findChildViewById(rootView, id);
      if (tilDataStream == null) {
        break missingId;
      }

      id = R.id.tilDistance1;
      TextInputLayout tilDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (tilDistance1 == null) {
        break missingId;
      }

      id = R.id.tilDistance2;
      TextInputLayout tilDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (tilDistance2 == null) {
        break missingId;
      }

      id = R.id.tilDistance3;
      TextInputLayout tilDistance3 = ViewBindings.findChildViewById(rootView, id);
      if (tilDistance3 == null) {
        break missingId;
      }

      id = R.id.tilDistance4;
      TextInputLayout tilDistance4 = ViewBindings.findChildViewById(rootView, id);
      if (tilDistance4 == null) {
        break missingId;
      }

      id = R.id.tilDistance5;
      TextInputLayout tilDistance5 = ViewBindings.findChildViewById(rootView, id);
      if (tilDistance5 == null) {
        break missingId;
      }

      // tilInputTransport comes after the numbered distance layouts, again by lexical field-name
      // order.
      id = R.id.tilInputTransport;
      TextInputLayout tilInputTransport = ViewBindings.findChildViewById(rootView, id);
      if (tilInputTransport == null) {
        break missingId;
      }

      id = R.id.tilLang;
      TextInputLayout tilLang = ViewBindings.findChildViewById(rootView, id);
      if (tilLang == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilSmoothing;
      TextInputLayout tilSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (tilSmoothing == null) {
        break missingId;
      }

      id = R.id.tilUsername;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.tilWidthSector;
      TextInputLayout tilWidthSector = ViewBindings.findChildViewById(rootView, id);
      if (tilWidthSector == null) {
        break missingId;
      }

      // TextView lookups begin. They form the longest run of checks, so a layout missing several
      // plain text views reports only the earliest name in this order.
      id = R.id.tvAreaEdge;
      TextView tvAreaEdge = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaEdge == null) {
        break missingId;
      }

      id = R.id.tvBluetoothTitle;
      TextView tvBluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tvCasterIP;
      TextView tvCasterIP = ViewBindings.findChildViewById(rootView, id);
      if (tvCasterIP == null) {
        break missingId;
      }

      id = R.id.tvCasterPort;
      TextView tvCasterPort = ViewBindings.findChildViewById(rootView, id);
      if (tvCasterPort == null) {
        break missingId;
      }

      id = R.id.tvDataStream;
      TextView tvDataStream = ViewBindings.findChildViewById(rootView, id);
      if (tvDataStream == null) {
        break missingId;
      }

      id = R.id.tvDistance1;
      TextView tvDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance1 == null) {
        break missingId;
      }

      id = R.id.tvDistance2;
      TextView tvDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance2 == null) {
        break missingId;
      }

      id = R.id.tvDistance3;
      TextView tvDistance3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance3 == null) {
        break missingId;
      }

      id = R.id.tvDistance4;
      TextView tvDistance4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance4 == null) {
        break missingId;
      }

      id = R.id.tvDistance5;
      TextView tvDistance5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance5 == null) {
        break missingId;
      }

      // tvInfoText is checked before tvInfoText1 because a shorter name that is a prefix sorts
      // first.
      id = R.id.tvInfoText;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvInfoText1;
      TextView tvInfoText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText1 == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvLangTitle;
      TextView tvLangTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLangTitle == null) {
        break missingId;
      }

      id = R.id.tvMarkingTitle;
      TextView tvMarkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkingTitle == null) {
        break missingId;
      }

      id = R.id.tvNTRIPTitle;
      TextView tvNTRIPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNTRIPTitle == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPrecisionTitle;
      TextView tvPrecisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecisionTitle == null) {
        break missingId;
      }

      id = R.id.tvPrecisionValue;
      TextView tvPrecisionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecisionValue == null) {
        break missingId;
      }

      id = R.id.tvSectorTitle;
      TextView tvSectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorTitle == null) {
        break missingId;
      }

      id = R.id.tvSmoothingTitle;
      TextView tvSmoothingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalWidthSector;
      TextView tvTotalWidthSector = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWidthSector == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The numbered TextView group runs in lexical order, so tvVisSector10 is checked second.
      id = R.id.tvVisSector1;
      TextView tvVisSector1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector1 == null) {
        break missingId;
      }

      id = R.id.tvVisSector10;
      TextView tvVisSector10 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector10 == null) {
        break missingId;
      }

      id = R.id.tvVisSector2;
      TextView tvVisSector2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector2 == null) {
        break missingId;
      }

      id = R.id.tvVisSector3;
      TextView tvVisSector3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector3 == null) {
        break missingId;
      }

      id = R.id.tvVisSector4;
      TextView tvVisSector4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector4 == null) {
        break missingId;
      }

      id = R.id.tvVisSector5;
      TextView tvVisSector5 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector5 == null) {
        break missingId;
      }

      id = R.id.tvVisSector6;
      TextView tvVisSector6 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector6 == null) {
        break missingId;
      }

      id = R.id.tvVisSector7;
      TextView tvVisSector7 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector7 == null) {
        break missingId;
      }

      id = R.id.tvVisSector8;
      TextView tvVisSector8 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector8 == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every local is non-null and the constructor can be
      // called.
      id = R.id.tvVisSector9;
      TextView tvVisSector9 = ViewBindings.findChildViewById(rootView, id);
      if (tvVisSector9 == null) {
        break missingId;
      }

      // Reaching this line guarantees that no local is null, which is what backs the @NonNull
      // annotations on the fields. The root is cast once more here for the private rootView field,
      // and rlSetting holds that same object. The arguments are positional, so their order has to
      // match the constructor's parameters.
      return new ViewSettingBinding((PercentRelativeLayout) rootView, acAreaEdge, acBluetooth,
          acInputTransport, acLang, acSmoothing, btnBluetoothSave, btnInfoClose, btnLangSave,
          btnMarkingSave, btnNTRIPSave, btnPrecisionSave, btnSectorChange, btnSectorClose,
          btnSettingBluetooth, btnSettingInfo, btnSettingLang, btnSettingMarking, btnSettingNTRIP,
          btnSettingPrecision, btnSettingSector, btnSettingSmoothing, btnSmoothingSave, cvBluetooth,
          cvInfo, cvLang, cvMarking, cvNTRIP, cvPrecision, cvSector, cvSmoothing, etCasterIP,
          etCasterPort, etDataStream, etDistance1, etDistance2, etDistance3, etDistance4,
          etDistance5, etPassword, etUsername, etWidthSector, ivTraktor, ivVisSector1, ivVisSector10,
          ivVisSector2, ivVisSector3, ivVisSector4, ivVisSector5, ivVisSector6, ivVisSector7,
          ivVisSector8, ivVisSector9, llChangeSector, llMarkingMain, llNTRIPMain, llSettingMain,
          rlImage, rlSetting, rlVisSector1, rlVisSector10, rlVisSector2, rlVisSector3,
          rlVisSector4, rlVisSector5, rlVisSector6, rlVisSector7, rlVisSector8, rlVisSector9,
          sbPrecision, tilAreaEdge, tilBluetooth, tilCasterIP, tilCasterPort, tilDataStream,
          tilDistance1, tilDistance2, tilDistance3, tilDistance4, tilDistance5, tilInputTransport,
          tilLang, tilPassword, tilSmoothing, tilUsername, tilWidthSector, tvAreaEdge,
          tvBluetoothTitle, tvCasterIP, tvCasterPort, tvDataStream, tvDistance1, tvDistance2,
          tvDistance3, tvDistance4, tvDistance5, tvInfoText, tvInfoText1, tvInfoTitle, tvLangTitle,
          tvMarkingTitle, tvNTRIPTitle, tvPassword, tvPrecisionTitle, tvPrecisionValue,
          tvSectorTitle, tvSmoothingTitle, tvTotalWidthSector, tvUsername, tvVisSector1,
          tvVisSector10, tvVisSector2, tvVisSector3, tvVisSector4, tvVisSector5, tvVisSector6,
          tvVisSector7, tvVisSector8, tvVisSector9);
    }
    // Runs only after a break. getResourceName turns the stored id into a name of the form
    // package:id/entry, so the message shows which view was missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through both inflate overloads to their
    // callers unchanged. Only the first missing id is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
