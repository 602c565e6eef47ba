/*
 * Binds the dlg_displayer layout: a LinearLayout root and seven final fields. Six of them (the
 * close and download buttons, an image view, two panels and a title) are found by id, and dback is
 * the root itself. inflate creates the tree and calls bind. bind returns an instance only when
 * every lookup succeeds; otherwise it throws, naming the first missing id.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

public final class DlgDisplayerBinding implements ViewBinding {
  /**
   * This is the same view as dback, since bind passes the one cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final LinearLayout dback;

  @NonNull
  public final ImageView imgCam;

  @NonNull
  public final LinearLayout pnlBOTTOM;

  @NonNull
  public final RelativeLayout pnlTOP;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private DlgDisplayerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnDownload, @NonNull LinearLayout dback, @NonNull ImageView imgCam,
      @NonNull LinearLayout pnlBOTTOM, @NonNull RelativeLayout pnlTOP, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.dback = dback;
    this.imgCam = imgCam;
    this.pnlBOTTOM = pnlBOTTOM;
    this.pnlTOP = pnlTOP;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDisplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDisplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for the root's layout params. Attaching is left to the flag below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dlg_displayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the tree, so a layout missing any required id throws instead of returning a
    // binding.
    return bind(root);
  }

  @NonNull
  public static DlgDisplayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so the break carries the failing id. If both imgCam and title
    // were absent, imgCam would be named.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The dback view is the root itself and is not searched for. A root that is not a
      // LinearLayout throws ClassCastException here, before imgCam is looked up.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.imgCam;
      ImageView imgCam = ViewBindings.findChildViewById(rootView, id);
      if (imgCam == null) {
        break missingId;
      }

      id = R.id.pnlBOTTOM;
      LinearLayout pnlBOTTOM = ViewBindings.findChildViewById(rootView, id);
      if (pnlBOTTOM == null) {
        break missingId;
      }

      id = R.id.pnlTOP;
      RelativeLayout pnlTOP = ViewBindings.findChildViewById(rootView, id);
      if (pnlTOP == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and dback receive the same cast root.
      return new DlgDisplayerBinding((LinearLayout) rootView, btnClose, btnDownload, dback, imgCam,
          pnlBOTTOM, pnlTOP, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the id reported is always the first one whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
