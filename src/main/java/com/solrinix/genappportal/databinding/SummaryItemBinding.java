/*
 * Binds the summary item layout: a CardView root containing an ImageView, four TextViews and a
 * RelativeLayout. inflate creates the view tree, attaches it to the parent only when asked, and
 * passes it to bind. bind finds each child by id in order and builds the binding only when all six
 * are present; otherwise it throws with the resource name of the first missing one.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

public final class SummaryItemBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot as a CardView rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chImg;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RelativeLayout viewMain;

  private SummaryItemBinding(@NonNull CardView rootView, @NonNull ImageView chImg,
      @NonNull TextView txtBody, @NonNull TextView txtDate, @NonNull TextView txtQty,
      @NonNull TextView txtTitle, @NonNull RelativeLayout viewMain) {
    this.rootView = rootView;
    this.chImg = chImg;
    this.txtBody = txtBody;
    this.txtDate = txtDate;
    this.txtQty = txtQty;
    this.txtTitle = txtTitle;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag check below, so a given parent only supplies the layout
    // parameters at this point.
    View root = inflater.inflate(R.layout.summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run chImg, txtBody, txtDate, txtQty, txtTitle, viewMain, and id always holds the id
    // being checked. If only viewMain is missing, the first five lookups succeed and the last one
    // breaks with id set to viewMain's id.
    missingId: {
      id = R.id.chImg;
      ImageView chImg = ViewBindings.findChildViewById(rootView, id);
      if (chImg == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewMain;
      RelativeLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast means bind rejects a root that is not
      // a CardView.
      return new SummaryItemBinding((CardView) rootView, chImg, txtBody, txtDate, txtQty, txtTitle,
          viewMain);
    }
    // Turns the numeric id left by the failed step into its resource name, so the error names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
