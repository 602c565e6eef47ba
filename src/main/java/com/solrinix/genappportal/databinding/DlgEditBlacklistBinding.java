/*
 * Binds the views of the dlg_edit_blacklist layout to typed final fields for a dialog holding a
 * target text field, a spinner and several container views. Both inflate methods inflate that
 * layout and delegate to bind. bind resolves each required child by ID in a fixed order and passes
 * them to the private constructor. A single absent view stops the whole bind with an exception
 * naming that view, so no binding is ever built with a null field.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

public final class DlgEditBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bFoot;

  @NonNull
  public final RelativeLayout bTop;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout dback;

  @NonNull
  public final TextInputEditText edtTarget;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vwDefTill;

  @NonNull
  public final LinearLayout vwSecurity;

  private DlgEditBlacklistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtTarget, @NonNull Spinner spType,
      @NonNull TextView title, @NonNull LinearLayout vwDefTill, @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtTarget = edtTarget;
    this.spType = spType;
    this.title = title;
    this.vwDefTill = vwDefTill;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgEditBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither uses a parent nor attaches, so the returned root has no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEditBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and when attachToParent is
    // true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_edit_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEditBlacklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the ID that failed; with
    // vwDefTill absent but everything before it present, id equals R.id.vwDefTill.
    missingId: {
      id = R.id.bFoot;
      LinearLayout bFoot = ViewBindings.findChildViewById(rootView, id);
      if (bFoot == null) {
        break missingId;
      }

      id = R.id.bTop;
      RelativeLayout bTop = ViewBindings.findChildViewById(rootView, id);
      if (bTop == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root itself serves as dback, so there is no search and id keeps the previous value; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.edtTarget;
      TextInputEditText edtTarget = ViewBindings.findChildViewById(rootView, id);
      if (edtTarget == null) {
        break missingId;
      }

      id = R.id.spType;
      Spinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vwDefTill;
      LinearLayout vwDefTill = ViewBindings.findChildViewById(rootView, id);
      if (vwDefTill == null) {
        break missingId;
      }

      id = R.id.vwSecurity;
      LinearLayout vwSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vwSecurity == null) {
        break missingId;
      }

      // rootView appears twice, once as the private root and once as dback, so both fields refer
      // to the same view.
      return new DlgEditBlacklistBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtTarget, spType, title, vwDefTill, vwSecurity);
    }
    // Converts the last ID tried into its full resource name for the exception, for example a name
    // ending in id/spType when spType is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
