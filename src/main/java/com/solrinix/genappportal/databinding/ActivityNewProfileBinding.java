/*
 * Holds typed references to the views of the new-profile layout, so an activity can reach its
 * buttons, text inputs, protocol spinner, switch and containers without repeated lookups. Callers
 * get an instance from inflate, which creates R.layout.activity_new_profile and hands its root to
 * bind, or they call bind directly on a root they already have. bind resolves all fourteen child
 * views by ID before calling the private constructor, so every public field is set and non-null
 * once an instance exists. If any view is absent, binding stops with an exception that names the
 * first missing ID.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

public final class ActivityNewProfileBinding implements ViewBinding {
  /**
   * This is the root of the layout and is reachable only through getRoot. bind casts it to
   * RelativeLayout, so a layout whose root has another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApp;

  @NonNull
  public final Button btnClient;

  @NonNull
  public final TextInputEditText edtBRANCH;

  @NonNull
  public final TextInputEditText edtCO;

  @NonNull
  public final TextInputEditText edtDBHost;

  @NonNull
  public final TextInputEditText edtDBPort;

  @NonNull
  public final TextInputEditText edtDBPwd;

  @NonNull
  public final TextInputEditText edtDBUser;

  @NonNull
  public final TextInputEditText edtDBname;

  @NonNull
  public final TextInputEditText edtServer;

  @NonNull
  public final LinearLayout pageTop;

  @NonNull
  public final Spinner spProtocol;

  @NonNull
  public final Switch swtLocalSwitch;

  @NonNull
  public final LinearLayout vwSecurity;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityNewProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApp,
      @NonNull Button btnClient, @NonNull TextInputEditText edtBRANCH,
      @NonNull TextInputEditText edtCO, @NonNull TextInputEditText edtDBHost,
      @NonNull TextInputEditText edtDBPort, @NonNull TextInputEditText edtDBPwd,
      @NonNull TextInputEditText edtDBUser, @NonNull TextInputEditText edtDBname,
      @NonNull TextInputEditText edtServer, @NonNull LinearLayout pageTop,
      @NonNull Spinner spProtocol, @NonNull Switch swtLocalSwitch,
      @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.btnApp = btnApp;
    this.btnClient = btnClient;
    this.edtBRANCH = edtBRANCH;
    this.edtCO = edtCO;
    this.edtDBHost = edtDBHost;
    this.edtDBPort = edtDBPort;
    this.edtDBPwd = edtDBPwd;
    this.edtDBUser = edtDBUser;
    this.edtDBname = edtDBname;
    this.edtServer = edtServer;
    this.pageTop = pageTop;
    this.spProtocol = spProtocol;
    this.swtLocalSwitch = swtLocalSwitch;
    this.vwSecurity = vwSecurity;
  }

  /**
   * Returns the view that was passed to bind. Every bound field is a view found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must place it in a hierarchy.
   */
  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent is dereferenced to add
   * the view.
   */
  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because inflating with attach set to true
    // returns the parent rather than the new view. The parent is still passed so the root's layout
    // params are built for that container, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, fresh or previously inflated, provided it is a RelativeLayout and contains
   * every required ID.
   */
  @NonNull
  public static ActivityNewProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id always holds the ID currently being looked up, so breaking out of this block leaves it on
    // the first view not found. For example, if btnApp is found but btnClient is not, the message
    // names btnClient and no later view is checked.
    missingId: {
      id = R.id.btnApp;
      Button btnApp = ViewBindings.findChildViewById(rootView, id);
      if (btnApp == null) {
        break missingId;
      }

      id = R.id.btnClient;
      Button btnClient = ViewBindings.findChildViewById(rootView, id);
      if (btnClient == null) {
        break missingId;
      }

      id = R.id.edtBRANCH;
      TextInputEditText edtBRANCH = ViewBindings.findChildViewById(rootView, id);
      if (edtBRANCH == null) {
        break missingId;
      }

      id = R.id.edtCO;
      TextInputEditText edtCO = ViewBindings.findChildViewById(rootView, id);
      if (edtCO == null) {
        break missingId;
      }

      id = R.id.edtDBHost;
      TextInputEditText edtDBHost = ViewBindings.findChildViewById(rootView, id);
      if (edtDBHost == null) {
        break missingId;
      }

      id = R.id.edtDBPort;
      TextInputEditText edtDBPort = ViewBindings.findChildViewById(rootView, id);
      if (edtDBPort == null) {
        break missingId;
      }

      id = R.id.edtDBPwd;
      TextInputEditText edtDBPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtDBPwd == null) {
        break missingId;
      }

      id = R.id.edtDBUser;
      TextInputEditText edtDBUser = ViewBindings.findChildViewById(rootView, id);
      if (edtDBUser == null) {
        break missingId;
      }

      id = R.id.edtDBname;
      TextInputEditText edtDBname = ViewBindings.findChildViewById(rootView, id);
      if (edtDBname == null) {
        break missingId;
      }

      id = R.id.edtServer;
      TextInputEditText edtServer = ViewBindings.findChildViewById(rootView, id);
      if (edtServer == null) {
        break missingId;
      }

      id = R.id.pageTop;
      LinearLayout pageTop = ViewBindings.findChildViewById(rootView, id);
      if (pageTop == null) {
        break missingId;
      }

      id = R.id.spProtocol;
      Spinner spProtocol = ViewBindings.findChildViewById(rootView, id);
      if (spProtocol == null) {
        break missingId;
      }

      id = R.id.swtLocalSwitch;
      Switch swtLocalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swtLocalSwitch == null) {
        break missingId;
      }

      id = R.id.vwSecurity;
      LinearLayout vwSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vwSecurity == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityNewProfileBinding((RelativeLayout) rootView, btnApp, btnClient, edtBRANCH,
          edtCO, edtDBHost, edtDBPort, edtDBPwd, edtDBUser, edtDBname, edtServer, pageTop,
          spProtocol, swtLocalSwitch, vwSecurity);
    }
    // getResourceName turns the numeric ID into its full name (package, type and entry) so the
    // message is readable. It throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception marks a layout that does not match this binding's expected views, not a state
    // the caller is expected to recover from.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
