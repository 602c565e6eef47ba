/*
 * Binds the dlg_rabbit_que layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind finds each required child by ID and passes all
 * of them to the private constructor. Callers then reach each view through a final field instead
 * of repeated lookups. If the layout lacks any of those IDs, bind throws with the name of the
 * first missing ID and no binding is returned.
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
 * Instances come only from bind, which checks that every reference is present before construction,
 * so code holding a binding can use any field without null checks.
 */
public final class DlgRabbitQueBinding implements ViewBinding {
  /**
   * Same object as dback. It is kept private and typed as LinearLayout so getRoot can return the
   * concrete layout type instead of a plain View.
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
   * Not found by a child search: bind assigns the root view itself here, so dback and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout dback;

  @NonNull
  public final TextInputEditText edtCardPaymentURL;

  @NonNull
  public final TextInputEditText edtCode;

  @NonNull
  public final TextInputEditText edtConsumerTag;

  @NonNull
  public final TextInputEditText edtHost;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextInputEditText edtPaymentURL;

  @NonNull
  public final TextInputEditText edtPort;

  @NonNull
  public final TextInputEditText edtPwd;

  @NonNull
  public final TextInputEditText edtServiceName;

  @NonNull
  public final TextInputEditText edtTokenClientID;

  @NonNull
  public final TextInputEditText edtTokenClientSecret;

  @NonNull
  public final TextInputEditText edtTokenURL;

  @NonNull
  public final TextInputEditText edtUsername;

  @NonNull
  public final TextInputEditText edtVASKEY;

  @NonNull
  public final TextInputEditText edtVASURL;

  @NonNull
  public final TextInputEditText edtVHOST;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vwSecurity;

  /**
   * Private so that only bind creates instances; it stores the references as given and relies on
   * bind having already rejected any null.
   */
  private DlgRabbitQueBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout dback, @NonNull TextInputEditText edtCardPaymentURL,
      @NonNull TextInputEditText edtCode, @NonNull TextInputEditText edtConsumerTag,
      @NonNull TextInputEditText edtHost, @NonNull TextInputEditText edtName,
      @NonNull TextInputEditText edtPaymentURL, @NonNull TextInputEditText edtPort,
      @NonNull TextInputEditText edtPwd, @NonNull TextInputEditText edtServiceName,
      @NonNull TextInputEditText edtTokenClientID, @NonNull TextInputEditText edtTokenClientSecret,
      @NonNull TextInputEditText edtTokenURL, @NonNull TextInputEditText edtUsername,
      @NonNull TextInputEditText edtVASKEY, @NonNull TextInputEditText edtVASURL,
      @NonNull TextInputEditText edtVHOST, @NonNull TextView title,
      @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.dback = dback;
    this.edtCardPaymentURL = edtCardPaymentURL;
    this.edtCode = edtCode;
    this.edtConsumerTag = edtConsumerTag;
    this.edtHost = edtHost;
    this.edtName = edtName;
    this.edtPaymentURL = edtPaymentURL;
    this.edtPort = edtPort;
    this.edtPwd = edtPwd;
    this.edtServiceName = edtServiceName;
    this.edtTokenClientID = edtTokenClientID;
    this.edtTokenClientSecret = edtTokenClientSecret;
    this.edtTokenURL = edtTokenURL;
    this.edtUsername = edtUsername;
    this.edtVASKEY = edtVASKEY;
    this.edtVASURL = edtVASURL;
    this.edtVHOST = edtVHOST;
    this.title = title;
    this.vwSecurity = vwSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level view of the inflated layout, the one a caller attaches or shows as
    // content.
    return rootView;
  }

  @NonNull
  public static DlgRabbitQueBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; with a null parent, LayoutInflater
    // creates no layout params for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRabbitQueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns this layout's
    // own root rather than the parent. A non-null parent still supplies layout params for that
    // root. Attaching is done by hand below so that bind receives the layout root.
    View root = inflater.inflate(R.layout.dlg_rabbit_que, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRabbitQueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    // Labelled block: any break jumps past the return to the error code with id still holding the
    // ID that failed. Reaching the return skips the error path entirely.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found. Swapping the assignment and the lookup would report the previous ID instead.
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

      // dback takes the root itself, so no ID check is needed here. The cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.edtCardPaymentURL;
      TextInputEditText edtCardPaymentURL = ViewBindings.findChildViewById(rootView, id);
      if (edtCardPaymentURL == null) {
        break missingId;
      }

      id = R.id.edtCode;
      TextInputEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtConsumerTag;
      TextInputEditText edtConsumerTag = ViewBindings.findChildViewById(rootView, id);
      if (edtConsumerTag == null) {
        break missingId;
      }

      id = R.id.edtHost;
      TextInputEditText edtHost = ViewBindings.findChildViewById(rootView, id);
      if (edtHost == null) {
        break missingId;
      }

      id = R.id.edtName;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPaymentURL;
      TextInputEditText edtPaymentURL = ViewBindings.findChildViewById(rootView, id);
      if (edtPaymentURL == null) {
        break missingId;
      }

      id = R.id.edtPort;
      TextInputEditText edtPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPort == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      TextInputEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edtServiceName;
      TextInputEditText edtServiceName = ViewBindings.findChildViewById(rootView, id);
      if (edtServiceName == null) {
        break missingId;
      }

      id = R.id.edtTokenClientID;
      TextInputEditText edtTokenClientID = ViewBindings.findChildViewById(rootView, id);
      if (edtTokenClientID == null) {
        break missingId;
      }

      id = R.id.edtTokenClientSecret;
      TextInputEditText edtTokenClientSecret = ViewBindings.findChildViewById(rootView, id);
      if (edtTokenClientSecret == null) {
        break missingId;
      }

      id = R.id.edtTokenURL;
      TextInputEditText edtTokenURL = ViewBindings.findChildViewById(rootView, id);
      if (edtTokenURL == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      TextInputEditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.edtVASKEY;
      TextInputEditText edtVASKEY = ViewBindings.findChildViewById(rootView, id);
      if (edtVASKEY == null) {
        break missingId;
      }

      id = R.id.edtVASURL;
      TextInputEditText edtVASURL = ViewBindings.findChildViewById(rootView, id);
      if (edtVASURL == null) {
        break missingId;
      }

      id = R.id.edtVHOST;
      TextInputEditText edtVHOST = ViewBindings.findChildViewById(rootView, id);
      if (edtVHOST == null) {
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

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and dback end up as the same object.
      return new DlgRabbitQueBinding((LinearLayout) rootView, bFoot, bTop, btnClose, btnSubmit,
          dback, edtCardPaymentURL, edtCode, edtConsumerTag, edtHost, edtName, edtPaymentURL,
          edtPort, edtPwd, edtServiceName, edtTokenClientID, edtTokenClientSecret, edtTokenURL,
          edtUsername, edtVASKEY, edtVASURL, edtVHOST, title, vwSecurity);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a layout
    // without edtPort produces a message ending in the edtPort entry name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
