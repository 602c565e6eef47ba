/*
 * Gives typed access to the views of the dlg_edit_s2smaster layout: header, footer, close and
 * submit buttons, eight text inputs, two spinners and several container sections. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each view under that root
 * and hands them all to the private constructor. Callers then use getRoot as the dialog content
 * and read or fill the public fields directly. The root LinearLayout is held twice, as the private
 * rootView and as the public dback. A missing view makes bind throw rather than return a partly
 * filled binding.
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
import com.google.android.material.textfield.TextInputLayout;
import com.solrinix.genappportal.R;

/**
 * Every field is final and set only by the private constructor, so each inflated or bound tree
 * needs its own instance, reached through inflate or bind.
 */
public final class DlgEditS2smasterBinding implements ViewBinding {
  /**
   * The same object as dback; it stays private so that getRoot is the typed way to reach the
   * content view.
   */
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
  public final TextInputEditText edtAddress;

  @NonNull
  public final TextInputEditText edtBRANCH;

  @NonNull
  public final TextInputEditText edtCode;

  @NonNull
  public final TextInputEditText edtCustNo;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtOwnerName;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final TextInputEditText edtTitle;

  @NonNull
  public final Spinner spCO;

  @NonNull
  public final Spinner spDEFAPPID;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout vwBRANCH;

  @NonNull
  public final LinearLayout vwDefTill;

  @NonNull
  public final LinearLayout vwSecurity;

  private DlgEditS2smasterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtAddress,
      @NonNull TextInputEditText edtBRANCH, @NonNull TextInputEditText edtCode,
      @NonNull TextInputEditText edtCustNo, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtOwnerName, @NonNull TextInputEditText edtPhone,
      @NonNull TextInputEditText edtTitle, @NonNull Spinner spCO, @NonNull Spinner spDEFAPPID,
      @NonNull TextView title, @NonNull TextInputLayout vwBRANCH, @NonNull LinearLayout vwDefTill,
      @NonNull LinearLayout vwSecurity) {
    // Stores references only, with no checks here, because bind calls this constructor only after
    // every lookup has returned a view.
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtAddress = edtAddress;
    this.edtBRANCH = edtBRANCH;
    this.edtCode = edtCode;
    this.edtCustNo = edtCustNo;
    this.edtEmail = edtEmail;
    this.edtOwnerName = edtOwnerName;
    this.edtPhone = edtPhone;
    this.edtTitle = edtTitle;
    this.spCO = spCO;
    this.spDEFAPPID = spDEFAPPID;
    this.title = title;
    this.vwBRANCH = vwBRANCH;
    this.vwDefTill = vwDefTill;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, narrowing the View return type of the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static DlgEditS2smasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must attach it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEditS2smasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view, so bind always works on an unattached root.
    View root = inflater.inflate(R.layout.dlg_edit_s2smaster, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEditS2smasterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id set to the view that was not
    // found, and the code after the block reports it. The lookups run in field order and stop at
    // the first miss. For example, if bTop and edtEmail are both absent, only bTop is named in the
    // exception.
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

      // dback is the root itself, not a child, so it needs no lookup, but the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.edtAddress;
      TextInputEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtBRANCH;
      TextInputEditText edtBRANCH = ViewBindings.findChildViewById(rootView, id);
      if (edtBRANCH == null) {
        break missingId;
      }

      id = R.id.edtCode;
      TextInputEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtCustNo;
      TextInputEditText edtCustNo = ViewBindings.findChildViewById(rootView, id);
      if (edtCustNo == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtOwnerName;
      TextInputEditText edtOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (edtOwnerName == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      TextInputEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      TextInputEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.spCO;
      Spinner spCO = ViewBindings.findChildViewById(rootView, id);
      if (spCO == null) {
        break missingId;
      }

      id = R.id.spDEFAPPID;
      Spinner spDEFAPPID = ViewBindings.findChildViewById(rootView, id);
      if (spDEFAPPID == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vwBRANCH;
      // vwBRANCH is the TextInputLayout container, and edtBRANCH, found earlier, is the edit
      // field; they are separate views with separate ids.
      TextInputLayout vwBRANCH = ViewBindings.findChildViewById(rootView, id);
      if (vwBRANCH == null) {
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

      // Reached only after all eighteen lookups succeed, so every argument meets the constructor's
      // @NonNull contract.
      return new DlgEditS2smasterBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtAddress, edtBRANCH, edtCode, edtCustNo, edtEmail, edtOwnerName, edtPhone,
          edtTitle, spCO, spDEFAPPID, title, vwBRANCH, vwDefTill, vwSecurity);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. This
    // requires the root's Resources to define that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
