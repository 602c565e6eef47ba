/*
 * Binds the activity_clients layout to typed, final view fields. inflate creates the view tree
 * from the layout and passes its root to bind. bind resolves eleven child views by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find. getRoot later returns the same RelativeLayout root.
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

/**
 * Each public field is final and set once by the private constructor, so a binding never changes
 * which views it points to.
 */
public final class ActivityClientsBinding implements ViewBinding {
  /**
   * This is the root handed to bind, and getRoot returns it without any lookup.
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
   * Only bind calls this constructor, after every lookup has returned non-null. The argument order
   * must match the call in bind exactly.
   */
  private ActivityClientsBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ActivityClientsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created standalone, with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. Attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_clients, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is left early by break when a view is missing. Because id is assigned
    // before each lookup, it then names the missing view.
    missingId: {
      // The order is fixed. If txtEmpty were the only missing view, ten lookups would succeed
      // first, and the break would leave id equal to R.id.txtEmpty.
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

      // Reached only when all eleven views were found. The cast throws ClassCastException if the
      // root passed to bind is not a RelativeLayout.
      return new ActivityClientsBinding((RelativeLayout) rootView, EmptyForm, edtWords, imgEmpty,
          lstEvents, pageBottom, pagePager, pageSearch, pageTop, swiperefresh, txtEmpty, txtFooter);
    }
    // Reached only through a break. The id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
