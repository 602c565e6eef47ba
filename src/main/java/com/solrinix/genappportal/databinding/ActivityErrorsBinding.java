/*
 * Binds the activity_errors layout to typed, final view fields, including two Spinner views. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves thirteen child
 * views by id in a fixed order and constructs the binding only if every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. getRoot returns the RelativeLayout
 * root kept from bind.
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
 * Holds one final reference per required view in activity_errors. Instances come only from bind
 * because the constructor is private.
 */
public final class ActivityErrorsBinding implements ViewBinding {
  /**
   * This is the root handed to bind, cast to RelativeLayout, and getRoot returns this same object
   * each time.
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
  public final Spinner spApp;

  @NonNull
  public final Spinner spGroup;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtFooter;

  /**
   * Called only from bind once all thirteen lookups have returned non-null. Its positional
   * parameters must line up with that call, which matters here because spApp and spGroup share a
   * type.
   */
  private ActivityErrorsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmptyForm, @NonNull TextInputEditText edtWords,
      @NonNull ImageView imgEmpty, @NonNull RecyclerView lstEvents,
      @NonNull RelativeLayout pageBottom, @NonNull LinearLayout pagePager,
      @NonNull LinearLayout pageSearch, @NonNull LinearLayout pageTop, @NonNull Spinner spApp,
      @NonNull Spinner spGroup, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtEmpty, @NonNull TextView txtFooter) {
    this.rootView = rootView;
    this.EmptyForm = EmptyForm;
    this.edtWords = edtWords;
    this.imgEmpty = imgEmpty;
    this.lstEvents = lstEvents;
    this.pageBottom = pageBottom;
    this.pagePager = pagePager;
    this.pageSearch = pageSearch;
    this.pageTop = pageTop;
    this.spApp = spApp;
    this.spGroup = spGroup;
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
  public static ActivityErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. Any attaching happens
    // in the following step.
    View root = inflater.inflate(R.layout.activity_errors, parent, false);
    // A true flag needs a non-null parent, since addView on null throws a NullPointerException
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // break leaves this labeled block at the first lookup that returns null. Since id is assigned
    // before each lookup, it still names the view that failed.
    missingId: {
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

      // spApp is checked before spGroup. If both were absent, eight lookups would succeed, and the
      // error would name only spApp.
      id = R.id.spApp;
      Spinner spApp = ViewBindings.findChildViewById(rootView, id);
      if (spApp == null) {
        break missingId;
      }

      id = R.id.spGroup;
      Spinner spGroup = ViewBindings.findChildViewById(rootView, id);
      if (spGroup == null) {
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

      // Reached only when all thirteen views were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityErrorsBinding((RelativeLayout) rootView, EmptyForm, edtWords, imgEmpty,
          lstEvents, pageBottom, pagePager, pageSearch, pageTop, spApp, spGroup, swiperefresh,
          txtEmpty, txtFooter);
    }
    // Reached only through a break. The numeric id is resolved to its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partial binding means callers can use every public field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
