/*
 * Binds the dlg_option_app layout, whose RelativeLayout root holds a title label and close, edit
 * and view buttons. inflate creates the tree and calls bind. bind finds the four children by id
 * and returns the binding, or throws NullPointerException naming the first child it cannot find.
 * Unlike the other dialog bindings, this one has no dback field for its root.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

public final class DlgOptionAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnView;

  @NonNull
  public final TextView lblTitle;

  private DlgOptionAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnEdit, @NonNull Button btnView, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnView = btnView;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the only place the root is exposed.
    return rootView;
  }

  @NonNull
  public static DlgOptionAppBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent here, so the caller must add it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgOptionAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_option_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgOptionAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view's id. The first of the four to be
    // missing is reported, for example btnEdit before btnView.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DlgOptionAppBinding((RelativeLayout) rootView, btnClose, btnEdit, btnView,
          lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
