/*
 * Holds typed references to the views of the error card layout: a CardView root with a
 * LinearLayout and three TextViews inside it. Both inflate overloads lead to bind. bind looks up
 * each child by id and builds the binding only when all of them are found, so a caller gets either
 * four non-null references or an exception.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrinix.genappportal.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ErrorCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout myView;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtTitle;

  private ErrorCardBinding(@NonNull CardView rootView, @NonNull LinearLayout myView,
      @NonNull TextView txtBody, @NonNull TextView txtFooter, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.myView = myView;
    this.txtBody = txtBody;
    this.txtFooter = txtFooter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies the root's layout parameters. Attaching is done separately below, so this one path
    // serves both values of attachToParent.
    View root = inflater.inflate(R.layout.error_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without txtBody passes the myView check, stops at the second
    // check, and the message carries the resource name of txtBody.
    missingId: {
      id = R.id.myView;
      LinearLayout myView = ViewBindings.findChildViewById(rootView, id);
      if (myView == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root itself is cast, so bind only succeeds for a root view that is a CardView.
      return new ErrorCardBinding((CardView) rootView, myView, txtBody, txtFooter, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
