/*
 * Binds the views of the dlg_edit_app_notes layout to typed final fields, so callers reach each
 * widget without their own ID lookups. Both inflate methods build the view tree and pass its root
 * to bind. bind finds each required child by ID and hands them all to the private constructor.
 * bind can also be called alone on a tree inflated elsewhere, and each instance stays tied to the
 * one tree it was built from.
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

public final class DlgEditAppNotesBinding implements ViewBinding {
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
  public final TextInputEditText edtBody;

  @NonNull
  public final TextInputEditText edtCode;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vwSecurity;

  private DlgEditAppNotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtBody,
      @NonNull TextInputEditText edtCode, @NonNull Spinner spType, @NonNull TextView title,
      @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtBody = edtBody;
    this.edtCode = edtCode;
    this.spType = spType;
    this.title = title;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgEditAppNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEditAppNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so parent only supplies layout params and the attach
    // happens on the next step; a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dlg_edit_app_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEditAppNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the search, so after any break id holds the first
    // missing view in this order; ViewBindings.findChildViewById searches below rootView and skips
    // rootView itself.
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

      // No lookup is needed because the root itself is dback, and id is left unchanged; a root
      // that is not a LinearLayout throws ClassCastException here once the four lookups above
      // succeed.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.edtBody;
      TextInputEditText edtBody = ViewBindings.findChildViewById(rootView, id);
      if (edtBody == null) {
        break missingId;
      }

      id = R.id.edtCode;
      TextInputEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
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

      id = R.id.vwSecurity;
      LinearLayout vwSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vwSecurity == null) {
        break missingId;
      }

      return new DlgEditAppNotesBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtBody, edtCode, spType, title, vwSecurity);
    }
    // Reached only through a break; getResourceName gives a package:type/entry name, so a missing
    // edtBody yields a message ending in id/edtBody.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
