/*
 * Gives typed access to eleven views of the activity_rabbit_shops layout through final fields set
 * once. Either inflate overload creates the views and calls bind, and bind may also be used on a
 * root inflated elsewhere. bind checks every required ID in order and builds the object only when
 * all of them exist. On the first missing view it throws, so the fields are never null and getRoot
 * returns the same root it was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

public final class ActivityRabbitShopsBinding implements ViewBinding {
  /**
   * Root of the bound tree; the cast in bind fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout EmptyForm;

  @NonNull
  public final TextInputEditText edtWords;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView lstEvents;

  @NonNull
  public final RelativeLayout pageBottom;

  @NonNull
  public final LinearLayout pagePager;

  @NonNull
  public final LinearLayout pageSearch;

  @NonNull
  public final LinearLayout pageTop;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtFooter;

  /**
   * Private so no caller can pass null views; bind supplies all eleven after checking each.
   */
  private ActivityRabbitShopsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmptyForm, @NonNull TextInputEditText edtWords,
      @NonNull ImageView imgEmpty, @NonNull RecyclerView lstEvents,
      @NonNull RelativeLayout pageBottom, @NonNull LinearLayout pagePager,
      @NonNull LinearLayout pageSearch, @NonNull LinearLayout pageTop,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtEmpty,
      @NonNull TextView txtFooter) {
    this.rootView = rootView;
    this.EmptyForm = EmptyForm;
    this.edtWords = edtWords;
    this.imgEmpty = imgEmpty;
    this.lstEvents = lstEvents;
    this.pageBottom = pageBottom;
    this.pagePager = pagePager;
    this.pageSearch = pageSearch;
    this.pageTop = pageTop;
    this.swiperefresh = swiperefresh;
    this.txtEmpty = txtEmpty;
    this.txtFooter = txtFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new root without a parent; the caller attaches it, and with no parent the root's
   * layout_* attributes are dropped.
   */
  @NonNull
  public static ActivityRabbitShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRabbitShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because true would make inflate return the parent; the
    // parent here only determines the LayoutParams given to the root.
    View root = inflater.inflate(R.layout.activity_rabbit_shops, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; calling with a null parent and true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRabbitShopsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block so its ID can be reported.
    int id;
    // The first absent ID in this sequence is the one reported; for example, if pagePager and
    // txtEmpty are both missing, the break comes at pagePager.
    missingId: {
      id = R.id.EmptyForm;
      // findChildViewById looks below the root, never at the root; a root that is not a ViewGroup
      // yields null for every ID, so EmptyForm is named.
      RelativeLayout EmptyForm = ViewBindings.findChildViewById(rootView, id);
      if (EmptyForm == null) {
        break missingId;
      }

      id = R.id.edtWords;
      TextInputEditText edtWords = ViewBindings.findChildViewById(rootView, id);
      if (edtWords == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.lstEvents;
      RecyclerView lstEvents = ViewBindings.findChildViewById(rootView, id);
      if (lstEvents == null) {
        break missingId;
      }

      id = R.id.pageBottom;
      RelativeLayout pageBottom = ViewBindings.findChildViewById(rootView, id);
      if (pageBottom == null) {
        break missingId;
      }

      id = R.id.pagePager;
      LinearLayout pagePager = ViewBindings.findChildViewById(rootView, id);
      if (pagePager == null) {
        break missingId;
      }

      id = R.id.pageSearch;
      LinearLayout pageSearch = ViewBindings.findChildViewById(rootView, id);
      if (pageSearch == null) {
        break missingId;
      }

      id = R.id.pageTop;
      LinearLayout pageTop = ViewBindings.findChildViewById(rootView, id);
      if (pageTop == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException, even
      // though every child lookup passed.
      return new ActivityRabbitShopsBinding((RelativeLayout) rootView, EmptyForm, edtWords, imgEmpty,
          lstEvents, pageBottom, pagePager, pageSearch, pageTop, swiperefresh, txtEmpty, txtFooter);
    }
    // This is reached only through a break. The message names the resource, e.g.
    // "com.solrinix.genappportal:id/pageTop".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing one of these views is rejected at once rather than later when the field is
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
