/*
 * Binds the activity_dbmasters layout to typed, final view fields, including a
 * FloatingActionButton. Both inflate overloads create the view tree and pass its root to bind.
 * bind looks up twelve children by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. getRoot returns
 * the RelativeLayout root that bind received.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

/**
 * Exposes each required view of activity_dbmasters as a final field, and bind is the only way to
 * create an instance.
 */
public final class ActivityDbmastersBinding implements ViewBinding {
  /**
   * This is the root given to bind after the cast to RelativeLayout, and the same object is
   * returned by getRoot.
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
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtFooter;

  /**
   * Private so that only bind, having found every view, can call it. The parameter list is
   * positional, so adding or removing a view means changing both this list and the call in bind.
   */
  private ActivityDbmastersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmptyForm, @NonNull TextInputEditText edtWords,
      @NonNull FloatingActionButton fab, @NonNull ImageView imgEmpty,
      @NonNull RecyclerView lstEvents, @NonNull RelativeLayout pageBottom,
      @NonNull LinearLayout pagePager, @NonNull LinearLayout pageSearch,
      @NonNull LinearLayout pageTop, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtEmpty, @NonNull TextView txtFooter) {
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
  public static ActivityDbmastersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root stands alone without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbmastersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and the parent is used only to create layout params for the
    // root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_dbmasters, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbmastersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block is exited by break at the first null lookup. Because id is assigned before each
    // lookup, it then identifies the failed view. findChildViewById searches the views beneath
    // rootView.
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

      // fab is the third lookup. If it is missing, only EmptyForm and edtWords have been checked,
      // and id is R.id.fab when the block is left.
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

      // Reached only when all twelve views were found. The cast throws ClassCastException if bind
      // was given a root that is not a RelativeLayout.
      return new ActivityDbmastersBinding((RelativeLayout) rootView, EmptyForm, edtWords, fab,
          imgEmpty, lstEvents, pageBottom, pagePager, pageSearch, pageTop, swiperefresh, txtEmpty,
          txtFooter);
    }
    // Reached only by a break. getResourceName converts the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so every field stays non-null, and only the
    // first missing id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
