/*
 * Binds thirteen views of the activity_keys layout to typed public fields. inflate creates the
 * view tree from that layout, optionally attaches it to a parent, and passes the root to bind.
 * bind resolves each view by id in a fixed order and returns a binding only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first absent id. getRoot returns
 * the RelativeLayout root, which the other fields sit under.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

public final class ActivityKeysBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is stored already cast to
   * RelativeLayout by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout EmptyForm;

  @NonNull
  public final TextInputEditText edtWords;

  @NonNull
  public final FloatingActionButton fab;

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
   * Only bind calls this, after each of the thirteen lookups has produced a view, so none of the
   * fields can be null.
   */
  private ActivityKeysBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmptyForm, @NonNull TextInputEditText edtWords,
      @NonNull FloatingActionButton fab, @NonNull ImageView imgEmpty,
      @NonNull RecyclerView lstEvents, @NonNull RelativeLayout pageBottom,
      @NonNull LinearLayout pagePager, @NonNull LinearLayout pageSearch,
      @NonNull LinearLayout pageTop, @NonNull Spinner spType,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtEmpty,
      @NonNull TextView txtFooter) {
    this.rootView = rootView;
    this.EmptyForm = EmptyForm;
    this.edtWords = edtWords;
    this.fab = fab;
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
  public static ActivityKeysBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with no parent and no attaching, so the root carries no container layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach flag false makes it return the new root rather than parent. A
    // parent that is given still provides the root's layout params.
    View root = inflater.inflate(R.layout.activity_keys, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.EmptyForm;
      // findChildViewById returns null for an id that no view under the root carries, which sends
      // control to the throw below.
      RelativeLayout EmptyForm = ViewBindings.findChildViewById(rootView, id);
      if (EmptyForm == null) {
        break missingId;
      }

      id = R.id.edtWords;
      TextInputEditText edtWords = ViewBindings.findChildViewById(rootView, id);
      if (edtWords == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      // spType is checked after pageTop and before swiperefresh. If pageTop and spType were both
      // removed from the layout, the message would name pageTop, because the break happens at the
      // first gap.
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

      // The root is cast only here; a non-RelativeLayout root fails with ClassCastException after
      // all thirteen views have been found.
      return new ActivityKeysBinding((RelativeLayout) rootView, EmptyForm, edtWords, fab, imgEmpty,
          lstEvents, pageBottom, pagePager, pageSearch, pageTop, spType, swiperefresh, txtEmpty,
          txtFooter);
    }
    // Resolves the id to its full name, for example "com.solrinix.genappportal:id/spType", so the
    // message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's non-null return: no caller gets a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
