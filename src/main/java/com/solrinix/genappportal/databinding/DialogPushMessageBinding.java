/*
 * Binds the dialog_push_message layout, whose root is a LinearLayout. bind fills thirteen final
 * fields: twelve views found by id, such as two Spinners, two TextInputEditText fields with their
 * TextInputLayout wrappers, and the submit and close buttons, plus dback, which is the root
 * itself. inflate builds the tree and passes it to bind. bind returns an instance only if every
 * lookup succeeds; otherwise it throws, naming the first missing id.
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

public final class DialogPushMessageBinding implements ViewBinding {
  /**
   * This is the same object as dback. bind passes the one cast root for both.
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

  /**
   * Taken from the root rather than looked up, so unlike the other fields it has no missing-view
   * check and cannot appear in the error message.
   */
  @NonNull
  public final LinearLayout dback;

  @NonNull
  public final TextInputEditText edtBody;

  @NonNull
  public final TextInputEditText edtNotiTitle;

  @NonNull
  public final Spinner spApp;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout vwBody;

  @NonNull
  public final TextInputLayout vwNotiTitle;

  @NonNull
  public final LinearLayout vwSecurity;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private DialogPushMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtBody,
      @NonNull TextInputEditText edtNotiTitle, @NonNull Spinner spApp, @NonNull Spinner spType,
      @NonNull TextView title, @NonNull TextInputLayout vwBody,
      @NonNull TextInputLayout vwNotiTitle, @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtBody = edtBody;
    this.edtNotiTitle = edtNotiTitle;
    this.spApp = spApp;
    this.spType = spType;
    this.title = title;
    this.vwBody = vwBody;
    this.vwNotiTitle = vwNotiTitle;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout; it returns the same view as dback.
    return rootView;
  }

  @NonNull
  public static DialogPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. false stops the inflater from attaching, because
    // attaching is done below when asked for.
    View root = inflater.inflate(R.layout.dialog_push_message, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    // bind checks the new tree, so a missing id throws before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static DialogPushMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves the failing id in place. If both spApp and
    // vwSecurity were absent, spApp would be reported, because it comes first.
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

      // The dback view is the root, so it is cast instead of searched for, since findChildViewById
      // looks only below the root. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.edtBody;
      TextInputEditText edtBody = ViewBindings.findChildViewById(rootView, id);
      if (edtBody == null) {
        break missingId;
      }

      id = R.id.edtNotiTitle;
      TextInputEditText edtNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtNotiTitle == null) {
        break missingId;
      }

      id = R.id.spApp;
      Spinner spApp = ViewBindings.findChildViewById(rootView, id);
      if (spApp == null) {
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

      id = R.id.vwBody;
      TextInputLayout vwBody = ViewBindings.findChildViewById(rootView, id);
      if (vwBody == null) {
        break missingId;
      }

      id = R.id.vwNotiTitle;
      TextInputLayout vwNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (vwNotiTitle == null) {
        break missingId;
      }

      id = R.id.vwSecurity;
      LinearLayout vwSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vwSecurity == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and dback refer to one view.
      return new DialogPushMessageBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtBody, edtNotiTitle, spApp, spType, title, vwBody, vwNotiTitle, vwSecurity);
    }
    // The id becomes its "package:id/name" form for the message, such as
    // "com.solrinix.genappportal:id/vwSecurity".
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break from a failed lookup reaches this throw, so a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
