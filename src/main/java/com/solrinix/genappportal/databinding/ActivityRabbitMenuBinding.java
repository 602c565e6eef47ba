/*
 * Wraps the menu screen's layout in typed fields: five clickable cards, a title, a main image, a
 * flow row from the apmem FlowLayout library, a ConstraintLayout and a top container. inflate
 * builds R.layout.activity_rabbit_menu and delegates to bind, which resolves all ten child views
 * by ID. The private constructor runs only when every lookup succeeds, so every field is non-null.
 * A missing view ends binding with an exception naming its ID.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

import org.apmem.tools.layouts.FlowLayout;

public final class ActivityRabbitMenuBinding implements ViewBinding {
  /**
   * The root view, also returned by getRoot, must be a RelativeLayout because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The btn fields are CardView, not Button, so click handling is set on the cards themselves.
   */
  @NonNull
  public final CardView btnErrors;

  @NonNull
  public final CardView btnMessages;

  @NonNull
  public final CardView btnPayments;

  @NonNull
  public final CardView btnQueues;

  @NonNull
  public final CardView btnShops;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout pageTop;

  @NonNull
  public final ImageView picMain;

  @NonNull
  public final FlowLayout row1;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only from bind, after each of the ten views has been found.
   */
  private ActivityRabbitMenuBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnErrors,
      @NonNull CardView btnMessages, @NonNull CardView btnPayments, @NonNull CardView btnQueues,
      @NonNull CardView btnShops, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout pageTop, @NonNull ImageView picMain, @NonNull FlowLayout row1,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnErrors = btnErrors;
    this.btnMessages = btnMessages;
    this.btnPayments = btnPayments;
    this.btnQueues = btnQueues;
    this.btnShops = btnShops;
    this.constraintLayout = constraintLayout;
    this.pageTop = pageTop;
    this.picMain = picMain;
    this.row1 = row1;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root given to bind; all bound views lie beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static ActivityRabbitMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, which addView is called on.
   */
  @NonNull
  public static ActivityRabbitMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root, not the parent, while parent
    // still shapes the root's layout params. Attachment is done explicitly afterward.
    View root = inflater.inflate(R.layout.activity_rabbit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any RelativeLayout root that contains all ten IDs, including one inflated elsewhere.
   */
  @NonNull
  public static ActivityRabbitMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id tracks the lookup in progress, so on a break it holds the first missing ID. If
    // btnPayments is missing, for example, btnQueues and the later views are never searched.
    missingId: {
      id = R.id.btnErrors;
      CardView btnErrors = ViewBindings.findChildViewById(rootView, id);
      if (btnErrors == null) {
        break missingId;
      }

      id = R.id.btnMessages;
      CardView btnMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnPayments;
      CardView btnPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnPayments == null) {
        break missingId;
      }

      id = R.id.btnQueues;
      CardView btnQueues = ViewBindings.findChildViewById(rootView, id);
      if (btnQueues == null) {
        break missingId;
      }

      id = R.id.btnShops;
      CardView btnShops = ViewBindings.findChildViewById(rootView, id);
      if (btnShops == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.pageTop;
      LinearLayout pageTop = ViewBindings.findChildViewById(rootView, id);
      if (pageTop == null) {
        break missingId;
      }

      id = R.id.picMain;
      ImageView picMain = ViewBindings.findChildViewById(rootView, id);
      if (picMain == null) {
        break missingId;
      }

      id = R.id.row1;
      FlowLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Executes only when all ten views were found. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityRabbitMenuBinding((RelativeLayout) rootView, btnErrors, btnMessages,
          btnPayments, btnQueues, btnShops, constraintLayout, pageTop, picMain, row1, txtTitle);
    }
    // Converts the numeric ID into its resource name for the message and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
