/*
 * Binds nineteen views of the activity_main layout to typed public fields: fourteen CardView
 * entries, a ConstraintLayout, the pageTop LinearLayout, an ImageView, a FlowLayout from
 * org.apmem.tools and a TextView. inflate builds the tree from the layout and passes its root to
 * bind. bind resolves the views by id in declaration order and creates the binding through the
 * private constructor only when every one is found. Otherwise it throws, naming the first id
 * missing. getRoot returns the RelativeLayout root the tree was bound from.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it holds the view that bind cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fourteen CardView fields from here to btngenChatShops are looked up one by one in bind.
   * Adding or removing one means changing the field, the constructor and bind together.
   */
  @NonNull
  public final CardView btnApps;

  @NonNull
  public final CardView btnBlacklist;

  @NonNull
  public final CardView btnClients;

  @NonNull
  public final CardView btnDevices;

  @NonNull
  public final CardView btnErrors;

  @NonNull
  public final CardView btnFAQ;

  @NonNull
  public final CardView btnFlushAll;

  @NonNull
  public final CardView btnForms;

  @NonNull
  public final CardView btnRabbitMQ;

  @NonNull
  public final CardView btnServices;

  @NonNull
  public final CardView btnSettings;

  @NonNull
  public final CardView btnShopGroups;

  @NonNull
  public final CardView btnUnstableDB;

  @NonNull
  public final CardView btngenChatShops;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout pageTop;

  @NonNull
  public final ImageView picMain;

  /**
   * Typed as the org.apmem.tools FlowLayout, so the view with id row1 in the layout must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FlowLayout row1;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind is its only caller, and it passes nineteen views that have all been checked
   * non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnApps,
      @NonNull CardView btnBlacklist, @NonNull CardView btnClients, @NonNull CardView btnDevices,
      @NonNull CardView btnErrors, @NonNull CardView btnFAQ, @NonNull CardView btnFlushAll,
      @NonNull CardView btnForms, @NonNull CardView btnRabbitMQ, @NonNull CardView btnServices,
      @NonNull CardView btnSettings, @NonNull CardView btnShopGroups,
      @NonNull CardView btnUnstableDB, @NonNull CardView btngenChatShops,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout pageTop,
      @NonNull ImageView picMain, @NonNull FlowLayout row1, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApps = btnApps;
    this.btnBlacklist = btnBlacklist;
    this.btnClients = btnClients;
    this.btnDevices = btnDevices;
    this.btnErrors = btnErrors;
    this.btnFAQ = btnFAQ;
    this.btnFlushAll = btnFlushAll;
    this.btnForms = btnForms;
    this.btnRabbitMQ = btnRabbitMQ;
    this.btnServices = btnServices;
    this.btnSettings = btnSettings;
    this.btnShopGroups = btnShopGroups;
    this.btnUnstableDB = btnUnstableDB;
    this.btngenChatShops = btngenChatShops;
    this.constraintLayout = constraintLayout;
    this.pageTop = pageTop;
    this.picMain = picMain;
    this.row1 = row1;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root. Passing true would return parent, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnApps;
      // findChildViewById yields null when no view under the root has this id, which ends the
      // block at the first such gap.
      CardView btnApps = ViewBindings.findChildViewById(rootView, id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.btnBlacklist;
      CardView btnBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (btnBlacklist == null) {
        break missingId;
      }

      id = R.id.btnClients;
      CardView btnClients = ViewBindings.findChildViewById(rootView, id);
      if (btnClients == null) {
        break missingId;
      }

      id = R.id.btnDevices;
      CardView btnDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnDevices == null) {
        break missingId;
      }

      id = R.id.btnErrors;
      CardView btnErrors = ViewBindings.findChildViewById(rootView, id);
      if (btnErrors == null) {
        break missingId;
      }

      id = R.id.btnFAQ;
      CardView btnFAQ = ViewBindings.findChildViewById(rootView, id);
      if (btnFAQ == null) {
        break missingId;
      }

      id = R.id.btnFlushAll;
      CardView btnFlushAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFlushAll == null) {
        break missingId;
      }

      id = R.id.btnForms;
      CardView btnForms = ViewBindings.findChildViewById(rootView, id);
      if (btnForms == null) {
        break missingId;
      }

      id = R.id.btnRabbitMQ;
      CardView btnRabbitMQ = ViewBindings.findChildViewById(rootView, id);
      if (btnRabbitMQ == null) {
        break missingId;
      }

      id = R.id.btnServices;
      CardView btnServices = ViewBindings.findChildViewById(rootView, id);
      if (btnServices == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      CardView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnShopGroups;
      CardView btnShopGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnShopGroups == null) {
        break missingId;
      }

      id = R.id.btnUnstableDB;
      CardView btnUnstableDB = ViewBindings.findChildViewById(rootView, id);
      if (btnUnstableDB == null) {
        break missingId;
      }

      id = R.id.btngenChatShops;
      CardView btngenChatShops = ViewBindings.findChildViewById(rootView, id);
      if (btngenChatShops == null) {
        break missingId;
      }

      // Lookups continue in field order after the CardView entries. If btnFAQ and constraintLayout
      // were both absent, the exception would name btnFAQ, since it is checked first.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // pageTop is the only LinearLayout here; a view with that id of another class causes a
      // ClassCastException rather than a break.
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

      // The root is cast only after all nineteen lookups succeed, so a non-RelativeLayout root
      // fails here with ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, btnApps, btnBlacklist, btnClients,
          btnDevices, btnErrors, btnFAQ, btnFlushAll, btnForms, btnRabbitMQ, btnServices,
          btnSettings, btnShopGroups, btnUnstableDB, btngenChatShops, constraintLayout, pageTop,
          picMain, row1, txtTitle);
    }
    // getResourceName turns the int id into its full name, such as
    // "com.solrinix.genappportal:id/btnRabbitMQ", so the failure names the view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, so no caller receives a
    // partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
