/*
 * Binds the activity_blacklist layout to typed, final view fields. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up twelve child views by id in a fixed order and
 * stops at the first absent one by throwing a NullPointerException that names that id. The
 * finished object holds only references, and getRoot returns the RelativeLayout that bind was
 * given.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

/**
 * Holds one final reference per required view in activity_blacklist, and instances can only come
 * from bind because the constructor is private.
 */
public final class ActivityBlacklistBinding implements ViewBinding {
  /**
   * This is the root that was passed to bind, cast to RelativeLayout, and getRoot returns this
   * same instance on every call.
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
  public final Spinner spType;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtFooter;

  /**
   * Private, so bind is its only caller, which guarantees every argument was found and is
   * non-null. The parameters are positional and must stay in the same order as the call in bind.
   */
  private ActivityBlacklistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmptyForm, @NonNull TextInputEditText edtWords,
      @NonNull ImageView imgEmpty, @NonNull RecyclerView lstEvents,
      @NonNull RelativeLayout pageBottom, @NonNull LinearLayout pagePager,
      @NonNull LinearLayout pageSearch, @NonNull LinearLayout pageTop, @NonNull Spinner spType,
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
    this.spType = spType;
    this.swiperefresh = swiperefresh;
    this.txtEmpty = txtEmpty;
    this.txtFooter = txtFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, and
    // attachToRoot stays false so that attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException. The binding is built either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed.
    // findChildViewById searches the views beneath rootView.
    missingId: {
      // The lookups run in this fixed order and stop at the first null. If both pageTop and
      // txtFooter were absent, only pageTop would be reported.
      id = R.id.EmptyForm;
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

      id = R.id.spType;
      Spinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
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

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ActivityBlacklistBinding((RelativeLayout) rootView, EmptyForm, edtWords, imgEmpty,
          lstEvents, pageBottom, pagePager, pageSearch, pageTop, spType, swiperefresh, txtEmpty,
          txtFooter);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding lets callers use every public field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
