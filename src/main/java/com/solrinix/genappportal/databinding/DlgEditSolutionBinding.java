/*
 * Binds the dlg_edit_solution layout, which has a header, a footer, close and submit buttons,
 * code, title and body inputs, a title label and a section container. inflate creates the tree and
 * delegates to bind. bind finds the nine child views by id, takes the LinearLayout root as dback,
 * and builds the binding. If any child is absent, bind throws NullPointerException naming that
 * view's resource, instead of returning.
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

/**
 * Instances are immutable, and the public fields point straight at views in one tree, so changing
 * them changes the dialog on screen.
 */
public final class DlgEditSolutionBinding implements ViewBinding {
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
  public final TextInputEditText edtTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vwSecurity;

  private DlgEditSolutionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtBody,
      @NonNull TextInputEditText edtCode, @NonNull TextInputEditText edtTitle,
      @NonNull TextView title, @NonNull LinearLayout vwSecurity) {
    // Assigns the checked views; the root is assigned twice, here as rootView and below as dback.
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtBody = edtBody;
    this.edtCode = edtCode;
    this.edtTitle = edtTitle;
    this.title = title;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root is what a dialog or container should show.
    return rootView;
  }

  @NonNull
  public static DlgEditSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEditSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a non-null parent only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.dlg_edit_solution, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEditSolutionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, the break skips the return and leaves id set to the id that failed. Because the
    // lookups stop at the first miss, for example a missing edtBody is reported even if edtTitle
    // is also absent.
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

      // No search is done for dback, since it is the root. A root of any other type fails this
      // cast with ClassCastException.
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

      id = R.id.edtTitle;
      TextInputEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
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

      // Every local here is non-null, because any null would have jumped out of the block.
      return new DlgEditSolutionBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtBody, edtCode, edtTitle, title, vwSecurity);
    }
    // The message gives the resource name rather than the bare integer, so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
