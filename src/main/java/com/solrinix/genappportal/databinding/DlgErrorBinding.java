/*
 * Binds the dlg_error layout, with a header, a footer, an icon, title and message text, buttons
 * btn1, btn2 and btnBlacklist, and a close button. inflate builds the tree and passes it to bind.
 * bind finds each child in a fixed order, takes the LinearLayout root as dback, and returns an
 * immutable binding, or throws NullPointerException on the first view it cannot find.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

public final class DlgErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bFoot;

  @NonNull
  public final RelativeLayout bTop;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btnBlacklist;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout dback;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DlgErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bFoot,
      @NonNull RelativeLayout bTop, @NonNull Button btn1, @NonNull Button btn2,
      @NonNull Button btnBlacklist, @NonNull ImageButton btnClose, @NonNull LinearLayout dback,
      @NonNull ImageView imgIcon, @NonNull TextView message, @NonNull TextView title) {
    // The caller of bind guarantees these references are non-null; rootView and dback hold the
    // same view.
    this.rootView = rootView;
    this.bFoot = bFoot;
    this.bTop = bTop;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnBlacklist = btnBlacklist;
    this.btnClose = btnClose;
    this.dback = dback;
    this.imgIcon = imgIcon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching in every case, so bind receives the new root and not the parent.
    // Attaching is done separately just below.
    View root = inflater.inflate(R.layout.dlg_error, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent id looked up, so after a break it names the first missing
    // view. For example, a layout lacking btnBlacklist fails at that step before btnClose is
    // checked.
    missingId: {
      id = R.id.bFoot;
      LinearLayout bFoot = ViewBindings.findChildViewById(rootView, id);
      if (bFoot == null) {
        break missingId;
      }

      id = R.id.bTop;
      RelativeLayout bTop = ViewBindings.findChildViewById(rootView, id);
      if (bTop == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btnBlacklist;
      Button btnBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (btnBlacklist == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // dback is the root view itself, cast to LinearLayout, and would throw ClassCastException
      // for any other root type.
      LinearLayout dback = (LinearLayout) rootView;

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups find their views.
      return new DlgErrorBinding((LinearLayout) rootView, bFoot, bTop, btn1, btn2, btnBlacklist,
          btnClose, dback, imgIcon, message, title);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
