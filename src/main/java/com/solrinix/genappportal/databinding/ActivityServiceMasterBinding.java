/*
 * Binds the activity_service_master layout to typed fields: the same list, search input,
 * empty-state and paging views as a plain list screen, plus a floating action button. Callers go
 * through one of the inflate overloads or through bind directly; both routes end in bind, which
 * looks up all twelve children by ID before calling the private constructor. If any lookup fails,
 * no instance is built and a NullPointerException carrying the resource name of the missing ID is
 * thrown instead. The returned fields are final, so they refer to the same views for the life of
 * the binding.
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

public final class ActivityServiceMasterBinding implements ViewBinding {
  /**
   * Root view of the layout; bind casts it to RelativeLayout, so a different root type in the XML
   * fails there rather than later.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout EmptyForm;

  /**
   * Material FloatingActionButton; nothing here attaches a click listener, so any action on it is
   * wired up by the caller.
   */
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final TextInputEditText edtWords;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * Needs an adapter and a layout manager from the caller before it displays rows.
   */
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

  /**
   * Keeps showing its refresh indicator until the caller turns it off with setRefreshing(false).
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtFooter;

  private ActivityServiceMasterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmptyForm, @NonNull FloatingActionButton btnAdd,
      @NonNull TextInputEditText edtWords, @NonNull ImageView imgEmpty,
      @NonNull RecyclerView lstEvents, @NonNull RelativeLayout pageBottom,
      @NonNull LinearLayout pagePager, @NonNull LinearLayout pageSearch,
      @NonNull LinearLayout pageTop, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtEmpty, @NonNull TextView txtFooter) {
    this.rootView = rootView;
    this.EmptyForm = EmptyForm;
    this.btnAdd = btnAdd;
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
   * Inflates without a parent, so root layout_ attributes are ignored; use the three-argument form
   * when a container is known.
   */
  @NonNull
  public static ActivityServiceMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityServiceMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root, not the parent; the
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_service_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_service_master; if its root is not a RelativeLayout
   * the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ActivityServiceMasterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Lookups run in the order shown, so when several views are missing only the first of them is
    // reported.
    missingId: {
      id = R.id.EmptyForm;
      // Returns null when rootView is not a ViewGroup or no descendant has this ID; rootView
      // itself is not checked.
      RelativeLayout EmptyForm = ViewBindings.findChildViewById(rootView, id);
      if (EmptyForm == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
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

      return new ActivityServiceMasterBinding((RelativeLayout) rootView, EmptyForm, btnAdd,
          edtWords, imgEmpty, lstEvents, pageBottom, pagePager, pageSearch, pageTop, swiperefresh,
          txtEmpty, txtFooter);
    }
    // getResourceName yields the full package:type/entry form, for example
    // com.solrinix.genappportal:id/btnAdd when the button lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
