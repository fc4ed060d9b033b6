/*
 * Binds the view_menu_new layout to typed view references. inflate builds the tree from
 * R.layout.view_menu_new and passes its root to bind. bind finds 24 required views by id (eighteen
 * MaterialButtons and six PercentRelativeLayout containers) and hands them, with the root, to the
 * private constructor. rlTrack is not looked up: it is the root itself, so it and getRoot return
 * the same object. A missing view makes bind throw instead of returning a partial binding, so
 * every field of a returned binding is set and final.
 */
package com.lanbevo.agro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanbevo.agro.R;

public final class ViewMenuNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores the same object in rlTrack, so getRoot and rlTrack are
   * interchangeable.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Each button field below is found under the root by its own id during bind and is never
   * reassigned afterwards.
   */
  @NonNull
  public final MaterialButton btnAutopilot;

  @NonNull
  public final MaterialButton btnAutorun;

  @NonNull
  public final MaterialButton btnAutosave;

  @NonNull
  public final MaterialButton btnCalcArea;

  @NonNull
  public final MaterialButton btnCenter;

  @NonNull
  public final MaterialButton btnConsole;

  @NonNull
  public final MaterialButton btnDemoStart;

  @NonNull
  public final MaterialButton btnDistanceToPoint;

  @NonNull
  public final MaterialButton btnGrid;

  @NonNull
  public final MaterialButton btnLine;

  @NonNull
  public final MaterialButton btnMenu;

  @NonNull
  public final MaterialButton btnNew;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final MaterialButton btnRegim;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final MaterialButton btnServer;

  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final MaterialButton btnTrack;

  /**
   * Containers found by id beneath the root, like the buttons; a layout without any one of these
   * ids makes bind fail.
   */
  @NonNull
  public final PercentRelativeLayout llCenter;

  @NonNull
  public final PercentRelativeLayout llGrid;

  @NonNull
  public final PercentRelativeLayout llNew;

  @NonNull
  public final PercentRelativeLayout llRegim;

  @NonNull
  public final PercentRelativeLayout llReport;

  @NonNull
  public final PercentRelativeLayout llSetting1;

  /**
   * Not searched for by id: bind fills it by casting the root, so it cannot be missing and is the
   * same object as rootView.
   */
  @NonNull
  public final PercentRelativeLayout rlTrack;

  /**
   * Private so that bind is the only way to create a binding; it only stores views that bind has
   * already checked for null.
   */
  private ViewMenuNewBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull MaterialButton btnAutopilot, @NonNull MaterialButton btnAutorun,
      @NonNull MaterialButton btnAutosave, @NonNull MaterialButton btnCalcArea,
      @NonNull MaterialButton btnCenter, @NonNull MaterialButton btnConsole,
      @NonNull MaterialButton btnDemoStart, @NonNull MaterialButton btnDistanceToPoint,
      @NonNull MaterialButton btnGrid, @NonNull MaterialButton btnLine,
      @NonNull MaterialButton btnMenu, @NonNull MaterialButton btnNew,
      @NonNull MaterialButton btnPlay, @NonNull MaterialButton btnRegim,
      @NonNull MaterialButton btnReport, @NonNull MaterialButton btnServer,
      @NonNull MaterialButton btnSetting, @NonNull MaterialButton btnTrack,
      @NonNull PercentRelativeLayout llCenter, @NonNull PercentRelativeLayout llGrid,
      @NonNull PercentRelativeLayout llNew, @NonNull PercentRelativeLayout llRegim,
      @NonNull PercentRelativeLayout llReport, @NonNull PercentRelativeLayout llSetting1,
      @NonNull PercentRelativeLayout rlTrack) {
    this.rootView = rootView;
    this.btnAutopilot = btnAutopilot;
    this.btnAutorun = btnAutorun;
    this.btnAutosave = btnAutosave;
    this.btnCalcArea = btnCalcArea;
    this.btnCenter = btnCenter;
    this.btnConsole = btnConsole;
    this.btnDemoStart = btnDemoStart;
    this.btnDistanceToPoint = btnDistanceToPoint;
    this.btnGrid = btnGrid;
    this.btnLine = btnLine;
    this.btnMenu = btnMenu;
    this.btnNew = btnNew;
    this.btnPlay = btnPlay;
    this.btnRegim = btnRegim;
    this.btnReport = btnReport;
    this.btnServer = btnServer;
    this.btnSetting = btnSetting;
    this.btnTrack = btnTrack;
    this.llCenter = llCenter;
    this.llGrid = llGrid;
    this.llNew = llNew;
    this.llRegim = llRegim;
    this.llReport = llReport;
    this.llSetting1 = llSetting1;
    this.rlTrack = rlTrack;
  }

  /**
   * Narrows the View return type of ViewBinding to PercentRelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The add is done separately below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_menu_new, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; that case needs a non-null parent because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required views from an already inflated root. The root must be a
   * PercentRelativeLayout, since it is cast to one, and each id is searched for among the views
   * below it.
   */
  @NonNull
  public static ViewMenuNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break leaves id naming the view that
      // failed. For example, if btnAutopilot and btnAutorun are found but btnAutosave is not, id
      // holds R.id.btnAutosave and no later lookup runs.
      id = R.id.btnAutopilot;
      MaterialButton btnAutopilot = ViewBindings.findChildViewById(rootView, id);
      if (btnAutopilot == null) {
        break missingId;
      }

      id = R.id.btnAutorun;
      MaterialButton btnAutorun = ViewBindings.findChildViewById(rootView, id);
      if (btnAutorun == null) {
        break missingId;
      }

      id = R.id.btnAutosave;
      MaterialButton btnAutosave = ViewBindings.findChildViewById(rootView, id);
      if (btnAutosave == null) {
        break missingId;
      }

      id = R.id.btnCalcArea;
      MaterialButton btnCalcArea = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcArea == null) {
        break missingId;
      }

      id = R.id.btnCenter;
      MaterialButton btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btnConsole;
      MaterialButton btnConsole = ViewBindings.findChildViewById(rootView, id);
      if (btnConsole == null) {
        break missingId;
      }

      id = R.id.btnDemoStart;
      MaterialButton btnDemoStart = ViewBindings.findChildViewById(rootView, id);
      if (btnDemoStart == null) {
        break missingId;
      }

      id = R.id.btnDistanceToPoint;
      MaterialButton btnDistanceToPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnDistanceToPoint == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      MaterialButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnLine;
      MaterialButton btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      MaterialButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNew;
      MaterialButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRegim;
      MaterialButton btnRegim = ViewBindings.findChildViewById(rootView, id);
      if (btnRegim == null) {
        break missingId;
      }

      id = R.id.btnReport;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnServer;
      MaterialButton btnServer = ViewBindings.findChildViewById(rootView, id);
      if (btnServer == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnTrack;
      MaterialButton btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.llCenter;
      PercentRelativeLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.llGrid;
      PercentRelativeLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.llNew;
      PercentRelativeLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.llRegim;
      PercentRelativeLayout llRegim = ViewBindings.findChildViewById(rootView, id);
      if (llRegim == null) {
        break missingId;
      }

      id = R.id.llReport;
      PercentRelativeLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llSetting1;
      PercentRelativeLayout llSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (llSetting1 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so there is no null check for rlTrack.
      PercentRelativeLayout rlTrack = (PercentRelativeLayout) rootView;

      // Reached only when all 24 lookups succeeded, so every argument is non-null.
      return new ViewMenuNewBinding((PercentRelativeLayout) rootView, btnAutopilot, btnAutorun,
          btnAutosave, btnCalcArea, btnCenter, btnConsole, btnDemoStart, btnDistanceToPoint,
          btnGrid, btnLine, btnMenu, btnNew, btnPlay, btnRegim, btnReport, btnServer, btnSetting,
          btnTrack, llCenter, llGrid, llNew, llRegim, llReport, llSetting1, rlTrack);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than building a binding with null fields, keeps the @NonNull promise
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
