/*
 * Binds the four views of the activity_key_view layout to public fields. inflate creates the tree
 * and passes it to bind, which finds each view by id and builds the binding through the private
 * constructor, or throws naming the first view that is missing. getRoot hands back the bound
 * RelativeLayout root.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

public final class ActivityKeyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegWhatsapp;

  @NonNull
  public final Button btnRenewWhatsapp;

  @NonNull
  public final TextView lblDisplay;

  @NonNull
  public final LinearLayout pageTop;

  /**
   * Reached only from bind, once all four lookups are non-null.
   */
  private ActivityKeyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegWhatsapp, @NonNull Button btnRenewWhatsapp,
      @NonNull TextView lblDisplay, @NonNull LinearLayout pageTop) {
    this.rootView = rootView;
    this.btnRegWhatsapp = btnRegWhatsapp;
    this.btnRenewWhatsapp = btnRenewWhatsapp;
    this.lblDisplay = lblDisplay;
    this.pageTop = pageTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root and not parent, which bind needs.
    // Attaching is done separately below, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_key_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked order is btnRegWhatsapp, btnRenewWhatsapp, lblDisplay, pageTop; if both lblDisplay
      // and pageTop are absent, the exception names lblDisplay.
      id = R.id.btnRegWhatsapp;
      Button btnRegWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnRegWhatsapp == null) {
        break missingId;
      }

      id = R.id.btnRenewWhatsapp;
      Button btnRenewWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewWhatsapp == null) {
        break missingId;
      }

      id = R.id.lblDisplay;
      TextView lblDisplay = ViewBindings.findChildViewById(rootView, id);
      if (lblDisplay == null) {
        break missingId;
      }

      id = R.id.pageTop;
      LinearLayout pageTop = ViewBindings.findChildViewById(rootView, id);
      if (pageTop == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a RelativeLayout, even though
      // every child was found.
      return new ActivityKeyViewBinding((RelativeLayout) rootView, btnRegWhatsapp, btnRenewWhatsapp,
          lblDisplay, pageTop);
    }
    // The message carries the full resource name, for example
    // "com.solrinix.genappportal:id/lblDisplay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
