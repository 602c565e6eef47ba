/*
 * Binds the activity_splash layout: a RelativeLayout root and five views found under it by id,
 * kept as final fields. inflate creates the tree and hands it to bind. bind returns an instance
 * only if all five ids are present; otherwise it throws with the resource name of the first id
 * whose lookup failed.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout StatusForm;

  @NonNull
  public final TextView StatusMessage;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout pro;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind with each view already checked for null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout StatusForm, @NonNull TextView StatusMessage,
      @NonNull ImageView imgLogo, @NonNull LinearLayout pro, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.StatusForm = StatusForm;
    this.StatusMessage = StatusMessage;
    this.imgLogo = imgLogo;
    this.pro = pro;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrowed to RelativeLayout, so callers need no cast to use the root as that type.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the flag below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order StatusForm, StatusMessage, imgLogo, pro, progressBar. If both pro
    // and progressBar were absent, the message would name pro.
    missingId: {
      id = R.id.StatusForm;
      RelativeLayout StatusForm = ViewBindings.findChildViewById(rootView, id);
      if (StatusForm == null) {
        break missingId;
      }

      id = R.id.StatusMessage;
      TextView StatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (StatusMessage == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.pro;
      LinearLayout pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new ActivitySplashBinding((RelativeLayout) rootView, StatusForm, StatusMessage,
          imgLogo, pro, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always the one whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
