/*
 * Holds direct references to the views of the console layout so callers reach them through fields
 * instead of repeated lookups. A caller gets an instance either from inflate, which builds the
 * layout and passes its root to bind, or from bind on a root it already has. bind finds each child
 * by id, one after another, and hands them all to the private constructor, so a constructed
 * binding has no null field. If an id is not found, bind stops at that first gap and throws a
 * NullPointerException naming it.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanbevo.agro.R;

public final class ViewConsoleBinding implements ViewBinding {
  /**
   * Same object as rlConsole, since bind casts the root instead of looking it up; getRoot returns
   * it.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnFile;

  @NonNull
  public final MaterialButton btnPause;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final CardView cvOpenFile;

  @NonNull
  public final TextInputEditText etConsoleSendText;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llButtonsContainer;

  @NonNull
  public final RadioButton rbSendHex;

  @NonNull
  public final RadioButton rbSendText;

  @NonNull
  public final RadioGroup rgSendType;

  @NonNull
  public final PercentRelativeLayout rlConsole;

  @NonNull
  public final ScrollView svConsole;

  @NonNull
  public final TextView tvConsole;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup succeeded,
   * which is what lets all fields be non-null.
   */
  private ViewConsoleBinding(@NonNull PercentRelativeLayout rootView, @NonNull MaterialButton btnClear,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnFile,
      @NonNull MaterialButton btnPause, @NonNull MaterialButton btnSend,
      @NonNull CardView cvOpenFile, @NonNull TextInputEditText etConsoleSendText,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llButtonsContainer,
      @NonNull RadioButton rbSendHex, @NonNull RadioButton rbSendText,
      @NonNull RadioGroup rgSendType, @NonNull PercentRelativeLayout rlConsole,
      @NonNull ScrollView svConsole, @NonNull TextView tvConsole, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnFile = btnFile;
    this.btnPause = btnPause;
    this.btnSend = btnSend;
    this.cvOpenFile = cvOpenFile;
    this.etConsoleSendText = etConsoleSendText;
    this.llButton = llButton;
    this.llButtonsContainer = llButtonsContainer;
    this.rbSendHex = rbSendHex;
    this.rbSendText = rbSendText;
    this.rgSendType = rgSendType;
    this.rlConsole = rlConsole;
    this.svConsole = svConsole;
    this.tvConsole = tvConsole;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the view gets no layout
   * params from a container.
   */
  @NonNull
  public static ViewConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater derive layout params from it without
   * adding the view, and bind then receives the layout's own root rather than the parent.
   */
  @NonNull
  public static ViewConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_console, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then or addView
      // throws before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a PercentRelativeLayout holding every named child; the casts below throw
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ViewConsoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the first view not found. Example: btnClear is found but btnClose is not, so the
    // break happens with id equal to R.id.btnClose and no later view is searched.
    missingId: {
      id = R.id.btnClear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFile;
      MaterialButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btnPause;
      MaterialButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cvOpenFile;
      CardView cvOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (cvOpenFile == null) {
        break missingId;
      }

      id = R.id.etConsoleSendText;
      TextInputEditText etConsoleSendText = ViewBindings.findChildViewById(rootView, id);
      if (etConsoleSendText == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llButtonsContainer;
      LinearLayout llButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsContainer == null) {
        break missingId;
      }

      id = R.id.rbSendHex;
      RadioButton rbSendHex = ViewBindings.findChildViewById(rootView, id);
      if (rbSendHex == null) {
        break missingId;
      }

      id = R.id.rbSendText;
      RadioButton rbSendText = ViewBindings.findChildViewById(rootView, id);
      if (rbSendText == null) {
        break missingId;
      }

      id = R.id.rgSendType;
      RadioGroup rgSendType = ViewBindings.findChildViewById(rootView, id);
      if (rgSendType == null) {
        break missingId;
      }

      // The root itself stands for rlConsole, so no lookup or null check is made for it.
      PercentRelativeLayout rlConsole = (PercentRelativeLayout) rootView;

      id = R.id.svConsole;
      ScrollView svConsole = ViewBindings.findChildViewById(rootView, id);
      if (svConsole == null) {
        break missingId;
      }

      id = R.id.tvConsole;
      TextView tvConsole = ViewBindings.findChildViewById(rootView, id);
      if (tvConsole == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; the root is passed twice, as the private
      // root and as rlConsole.
      return new ViewConsoleBinding((PercentRelativeLayout) rootView, btnClear, btnClose, btnFile,
          btnPause, btnSend, cvOpenFile, etConsoleSendText, llButton, llButtonsContainer,
          rbSendHex, rbSendText, rgSendType, rlConsole, svConsole, tvConsole, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message, e.g. "Missing required
    // view with ID: com.lanbevo.agro:id/btnSend".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of inflate and bind get either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
