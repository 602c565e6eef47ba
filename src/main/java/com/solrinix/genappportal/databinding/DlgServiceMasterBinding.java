/*
 * Binds the dlg_service_master layout, a LinearLayout root with a single text input edtName, to
 * typed fields. inflate creates the view tree and passes its root to bind. bind checks each
 * required child in a fixed order and builds the binding only when all of them exist; otherwise it
 * throws an exception reporting the first missing ID.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

public final class DlgServiceMasterBinding implements ViewBinding {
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

  /**
   * Not looked up by ID: bind stores the root view here, so dback and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout dback;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vwSecurity;

  /**
   * Private so that instances come only from bind, which has already rejected any null reference.
   */
  private DlgServiceMasterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtName, @NonNull TextView title,
      @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtName = edtName;
    this.title = title;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgServiceMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgServiceMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root and not the parent is returned. A non-null
    // parent still supplies the root's layout params, and attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dlg_service_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgServiceMasterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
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

      // dback needs no ID check because it is the root itself. The cast fails with
      // ClassCastException if a view that is not a LinearLayout is passed to bind.
      LinearLayout dback = (LinearLayout) rootView;

      // Setting id before each lookup keeps it pointing at the view being searched, which is the
      // ID the error message reports after a break.
      id = R.id.edtName;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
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

      return new DlgServiceMasterBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtName, title, vwSecurity);
    }
    // Only reached through a break; getResourceName maps the stored ID to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
