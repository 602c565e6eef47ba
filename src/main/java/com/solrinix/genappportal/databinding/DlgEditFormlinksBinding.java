/*
 * Binds the views of the dlg_edit_formlinks layout, which has four text inputs (description, line,
 * title and URL), buttons and containers, to typed final fields. Both inflate methods inflate the
 * layout and then call bind. bind looks up the required children by ID in a set order and passes
 * them to the private constructor. Fields are set once, and bind never returns a binding with a
 * missing view, because it throws instead.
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

public final class DlgEditFormlinksBinding implements ViewBinding {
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
  public final TextInputEditText edtDesc;

  @NonNull
  public final TextInputEditText edtLine;

  @NonNull
  public final TextInputEditText edtTitle;

  @NonNull
  public final TextInputEditText edtURL;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vwSecurity;

  private DlgEditFormlinksBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtDesc,
      @NonNull TextInputEditText edtLine, @NonNull TextInputEditText edtTitle,
      @NonNull TextInputEditText edtURL, @NonNull TextView title,
      @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtDesc = edtDesc;
    this.edtLine = edtLine;
    this.edtTitle = edtTitle;
    this.edtURL = edtURL;
    this.title = title;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgEditFormlinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller adds getRoot() to a container and the root keeps
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEditFormlinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned as-is to bind; when attachToParent is
    // true it is added to parent below, and a null parent there causes a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_edit_formlinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEditFormlinksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the nine searches, so a break leaves it naming the first
    // missing view; with edtDesc and edtLine present but edtTitle absent, id is R.id.edtTitle and
    // edtURL is never searched.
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

      // dback reuses the root instead of searching, leaving id unchanged; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.edtDesc;
      TextInputEditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edtLine;
      TextInputEditText edtLine = ViewBindings.findChildViewById(rootView, id);
      if (edtLine == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      TextInputEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.edtURL;
      TextInputEditText edtURL = ViewBindings.findChildViewById(rootView, id);
      if (edtURL == null) {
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

      // The root is passed both as the private root and as dback, so the two fields are one view.
      return new DlgEditFormlinksBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtDesc, edtLine, edtTitle, edtURL, title, vwSecurity);
    }
    // Reached only by a break; getResourceName turns id into a package:type/entry name, so a
    // missing edtURL gives a message ending in id/edtURL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
