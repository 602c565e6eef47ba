/*
 * Binds the dlg_shopgroup layout to typed fields under a LinearLayout root: text inputs, two
 * Spinner pickers and three Switch toggles. inflate creates the views from the layout and hands
 * the root to bind. bind finds every required child by ID in a fixed sequence and passes them to
 * the private constructor, or throws naming the first absent ID. Field names drop the underscores
 * used in some layout IDs, so the layout's swtAPI_ENROLLMENT is read through the field
 * swtAPIENROLLMENT.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

/**
 * The binding only holds references; reading spinner selections or switch states, and filling
 * spinner adapters, is left to callers.
 */
public final class DlgShopgroupBinding implements ViewBinding {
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
   * Alias of the root: bind assigns rootView itself here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout dback;

  @NonNull
  public final TextInputEditText edtBRANCH;

  @NonNull
  public final TextInputEditText edtCO;

  @NonNull
  public final TextInputEditText edtCode;

  @NonNull
  public final TextInputEditText edtCustNo;

  @NonNull
  public final TextInputEditText edtGlobalCustNo;

  @NonNull
  public final TextInputEditText edtTitle;

  @NonNull
  public final Spinner spApp;

  @NonNull
  public final Spinner spQueue;

  @NonNull
  public final Switch swtAPIENROLLMENT;

  @NonNull
  public final Switch swtAUTOREGISTER;

  @NonNull
  public final Switch swtUSESHOP2SHOPINFO;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vwSecurity;

  /**
   * Stores the references unchecked; bind is the only caller and has already confirmed that each
   * one is non-null.
   */
  private DlgShopgroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtBRANCH,
      @NonNull TextInputEditText edtCO, @NonNull TextInputEditText edtCode,
      @NonNull TextInputEditText edtCustNo, @NonNull TextInputEditText edtGlobalCustNo,
      @NonNull TextInputEditText edtTitle, @NonNull Spinner spApp, @NonNull Spinner spQueue,
      @NonNull Switch swtAPIENROLLMENT, @NonNull Switch swtAUTOREGISTER,
      @NonNull Switch swtUSESHOP2SHOPINFO, @NonNull TextView title,
      @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtBRANCH = edtBRANCH;
    this.edtCO = edtCO;
    this.edtCode = edtCode;
    this.edtCustNo = edtCustNo;
    this.edtGlobalCustNo = edtGlobalCustNo;
    this.edtTitle = edtTitle;
    this.spApp = spApp;
    this.spQueue = spQueue;
    this.swtAPIENROLLMENT = swtAPIENROLLMENT;
    this.swtAUTOREGISTER = swtAUTOREGISTER;
    this.swtUSESHOP2SHOPINFO = swtUSESHOP2SHOPINFO;
    this.title = title;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgShopgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgShopgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned even when a parent is given. The
    // parent then only provides layout params, and the manual attach below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dlg_shopgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgShopgroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path, with id holding the ID just tried.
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

      // The root is reused as dback through a cast, not a lookup, so it cannot trigger the
      // missing-ID error. A root that is not a LinearLayout fails here with ClassCastException
      // instead.
      LinearLayout dback = (LinearLayout) rootView;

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

      id = R.id.edtGlobalCustNo;
      TextInputEditText edtGlobalCustNo = ViewBindings.findChildViewById(rootView, id);
      if (edtGlobalCustNo == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      TextInputEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      // Spinners are only located here; an empty Spinner still binds, because presence, not
      // content, is what bind checks.
      id = R.id.spApp;
      Spinner spApp = ViewBindings.findChildViewById(rootView, id);
      if (spApp == null) {
        break missingId;
      }

      id = R.id.spQueue;
      Spinner spQueue = ViewBindings.findChildViewById(rootView, id);
      if (spQueue == null) {
        break missingId;
      }

      // R.id keeps the layout's underscores while the local variables drop them. For example, if
      // swtAPI_ENROLLMENT were absent, the message would name swtAPI_ENROLLMENT, not
      // swtAPIENROLLMENT.
      id = R.id.swtAPI_ENROLLMENT;
      Switch swtAPIENROLLMENT = ViewBindings.findChildViewById(rootView, id);
      if (swtAPIENROLLMENT == null) {
        break missingId;
      }

      id = R.id.swtAUTO_REGISTER;
      Switch swtAUTOREGISTER = ViewBindings.findChildViewById(rootView, id);
      if (swtAUTOREGISTER == null) {
        break missingId;
      }

      id = R.id.swtUSE_SHOP2SHOP_INFO;
      Switch swtUSESHOP2SHOPINFO = ViewBindings.findChildViewById(rootView, id);
      if (swtUSESHOP2SHOPINFO == null) {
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

      // Reached only when every lookup found its view. The root is cast again for rootView, which
      // makes it the same object as dback.
      return new DlgShopgroupBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtBRANCH, edtCO, edtCode, edtCustNo, edtGlobalCustNo, edtTitle, spApp, spQueue,
          swtAPIENROLLMENT, swtAUTOREGISTER, swtUSESHOP2SHOPINFO, title, vwSecurity);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
