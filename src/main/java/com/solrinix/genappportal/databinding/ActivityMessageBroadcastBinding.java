/*
 * Builds a typed holder for the views of the activity_message_broadcast layout. inflate expands
 * the layout resource, bind finds each required view by id under the root, and the private
 * constructor stores the views in final fields. Callers get either a binding with every view field
 * set or a NullPointerException naming the first id that was not found. Each call to inflate or
 * bind makes a fresh holder over the view tree it is given, and instances share no state. Fields,
 * constructor parameters and lookups all follow one order, sorted by name as plain text, so
 * edtParam10 sits between edtParam1 and edtParam2.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solrinix.genappportal.R;

/**
 * Implements ViewBinding so that getRoot() can be passed to setContentView, while the form's text
 * inputs, spinners, switches and containers are reached through the public fields instead of
 * repeated findViewById calls.
 */
public final class ActivityMessageBroadcastBinding implements ViewBinding {
  /**
   * Root of the view tree. bind casts the given view to RelativeLayout, so the layout's top
   * element must be a RelativeLayout or bind fails with ClassCastException, even after every
   * lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and is set once by the constructor from a view that bind has
   * already checked for null, so readers can use these fields without null checks for the whole
   * life of the binding.
   */
  @NonNull
  public final TextInputEditText edtBody;

  @NonNull
  public final TextInputEditText edtParam1;

  @NonNull
  public final TextInputEditText edtParam10;

  @NonNull
  public final TextInputEditText edtParam2;

  @NonNull
  public final TextInputEditText edtParam3;

  @NonNull
  public final TextInputEditText edtParam4;

  @NonNull
  public final TextInputEditText edtParam5;

  @NonNull
  public final TextInputEditText edtParam6;

  @NonNull
  public final TextInputEditText edtParam7;

  @NonNull
  public final TextInputEditText edtParam8;

  @NonNull
  public final TextInputEditText edtParam9;

  @NonNull
  public final TextInputEditText edtTitle;

  @NonNull
  public final TextInputEditText edtTopic;

  @NonNull
  public final TextView lblType;

  @NonNull
  public final LinearLayout pageTop;

  @NonNull
  public final Spinner spAction;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final Switch swtParam1;

  @NonNull
  public final Switch swtParam2;

  @NonNull
  public final Switch swtParam3;

  @NonNull
  public final TextInputLayout vwBody;

  @NonNull
  public final TextInputLayout vwParam1;

  @NonNull
  public final TextInputLayout vwParam10;

  @NonNull
  public final TextInputLayout vwParam2;

  @NonNull
  public final TextInputLayout vwParam3;

  @NonNull
  public final TextInputLayout vwParam4;

  @NonNull
  public final TextInputLayout vwParam5;

  @NonNull
  public final TextInputLayout vwParam6;

  @NonNull
  public final TextInputLayout vwParam7;

  @NonNull
  public final TextInputLayout vwParam8;

  @NonNull
  public final TextInputLayout vwParam9;

  @NonNull
  public final LinearLayout vwSecurity;

  @NonNull
  public final TextInputLayout vwTitle;

  @NonNull
  public final LinearLayout vwType;

  /**
   * Private so that bind is the only way to create an instance. Its parameter order must match
   * both the field order and the argument list in bind, because many parameters share a type and a
   * swapped pair would still compile.
   */
  private ActivityMessageBroadcastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText edtBody, @NonNull TextInputEditText edtParam1,
      @NonNull TextInputEditText edtParam10, @NonNull TextInputEditText edtParam2,
      @NonNull TextInputEditText edtParam3, @NonNull TextInputEditText edtParam4,
      @NonNull TextInputEditText edtParam5, @NonNull TextInputEditText edtParam6,
      @NonNull TextInputEditText edtParam7, @NonNull TextInputEditText edtParam8,
      @NonNull TextInputEditText edtParam9, @NonNull TextInputEditText edtTitle,
      @NonNull TextInputEditText edtTopic, @NonNull TextView lblType,
      @NonNull LinearLayout pageTop, @NonNull Spinner spAction, @NonNull Spinner spType,
      @NonNull Switch swtParam1, @NonNull Switch swtParam2, @NonNull Switch swtParam3,
      @NonNull TextInputLayout vwBody, @NonNull TextInputLayout vwParam1,
      @NonNull TextInputLayout vwParam10, @NonNull TextInputLayout vwParam2,
      @NonNull TextInputLayout vwParam3, @NonNull TextInputLayout vwParam4,
      @NonNull TextInputLayout vwParam5, @NonNull TextInputLayout vwParam6,
      @NonNull TextInputLayout vwParam7, @NonNull TextInputLayout vwParam8,
      @NonNull TextInputLayout vwParam9, @NonNull LinearLayout vwSecurity,
      @NonNull TextInputLayout vwTitle, @NonNull LinearLayout vwType) {
    this.rootView = rootView;
    this.edtBody = edtBody;
    this.edtParam1 = edtParam1;
    this.edtParam10 = edtParam10;
    this.edtParam2 = edtParam2;
    this.edtParam3 = edtParam3;
    this.edtParam4 = edtParam4;
    this.edtParam5 = edtParam5;
    this.edtParam6 = edtParam6;
    this.edtParam7 = edtParam7;
    this.edtParam8 = edtParam8;
    this.edtParam9 = edtParam9;
    this.edtTitle = edtTitle;
    this.edtTopic = edtTopic;
    this.lblType = lblType;
    this.pageTop = pageTop;
    this.spAction = spAction;
    this.spType = spType;
    this.swtParam1 = swtParam1;
    this.swtParam2 = swtParam2;
    this.swtParam3 = swtParam3;
    this.vwBody = vwBody;
    this.vwParam1 = vwParam1;
    this.vwParam10 = vwParam10;
    this.vwParam2 = vwParam2;
    this.vwParam3 = vwParam3;
    this.vwParam4 = vwParam4;
    this.vwParam5 = vwParam5;
    this.vwParam6 = vwParam6;
    this.vwParam7 = vwParam7;
    this.vwParam8 = vwParam8;
    this.vwParam9 = vwParam9;
    this.vwSecurity = vwSecurity;
    this.vwTitle = vwTitle;
    this.vwType = vwType;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not turned into layout params.
   * This suits a root that becomes an activity's whole content.
   */
  @NonNull
  public static ActivityMessageBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the addView call below is made on
   * it directly.
   */
  @NonNull
  public static ActivityMessageBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root.
    // Attaching is refused here so that the inflater returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_message_broadcast, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root, while still
    // adding it to the parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures in bind surface here too. If attachToParent was true, the view has already
    // been added to the parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one produced by inflate, for example
   * a layout already set as content. The root itself must still be a RelativeLayout.
   */
  @NonNull
  public static ActivityMessageBroadcastBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // A labeled block lets each failed lookup jump straight to the error code with id still
    // holding the failed id, without nested ifs or a flag.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the id of the view that was
      // just searched for.
      id = R.id.edtBody;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view with
      // this id exists. The check that follows turns that null into an early break.
      TextInputEditText edtBody = ViewBindings.findChildViewById(rootView, id);
      if (edtBody == null) {
        break missingId;
      }

      id = R.id.edtParam1;
      TextInputEditText edtParam1 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam1 == null) {
        break missingId;
      }

      // Sorted as text, edtParam10 comes right after edtParam1. If edtParam1 is found and
      // edtParam10 is not, the break leaves id equal to R.id.edtParam10, and none of the later
      // lookups run.
      id = R.id.edtParam10;
      TextInputEditText edtParam10 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam10 == null) {
        break missingId;
      }

      id = R.id.edtParam2;
      TextInputEditText edtParam2 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam2 == null) {
        break missingId;
      }

      id = R.id.edtParam3;
      TextInputEditText edtParam3 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam3 == null) {
        break missingId;
      }

      id = R.id.edtParam4;
      TextInputEditText edtParam4 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam4 == null) {
        break missingId;
      }

      id = R.id.edtParam5;
      TextInputEditText edtParam5 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam5 == null) {
        break missingId;
      }

      id = R.id.edtParam6;
      TextInputEditText edtParam6 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam6 == null) {
        break missingId;
      }

      id = R.id.edtParam7;
      TextInputEditText edtParam7 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam7 == null) {
        break missingId;
      }

      id = R.id.edtParam8;
      TextInputEditText edtParam8 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam8 == null) {
        break missingId;
      }

      id = R.id.edtParam9;
      TextInputEditText edtParam9 = ViewBindings.findChildViewById(rootView, id);
      if (edtParam9 == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      TextInputEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.edtTopic;
      TextInputEditText edtTopic = ViewBindings.findChildViewById(rootView, id);
      if (edtTopic == null) {
        break missingId;
      }

      // The lookup's type comes from the variable it is assigned to. A view whose id matches but
      // which is not a TextView therefore fails here with ClassCastException, not with the
      // missing-id error.
      id = R.id.lblType;
      TextView lblType = ViewBindings.findChildViewById(rootView, id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.pageTop;
      LinearLayout pageTop = ViewBindings.findChildViewById(rootView, id);
      if (pageTop == null) {
        break missingId;
      }

      id = R.id.spAction;
      Spinner spAction = ViewBindings.findChildViewById(rootView, id);
      if (spAction == null) {
        break missingId;
      }

      id = R.id.spType;
      Spinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
        break missingId;
      }

      id = R.id.swtParam1;
      Switch swtParam1 = ViewBindings.findChildViewById(rootView, id);
      if (swtParam1 == null) {
        break missingId;
      }

      id = R.id.swtParam2;
      Switch swtParam2 = ViewBindings.findChildViewById(rootView, id);
      if (swtParam2 == null) {
        break missingId;
      }

      id = R.id.swtParam3;
      Switch swtParam3 = ViewBindings.findChildViewById(rootView, id);
      if (swtParam3 == null) {
        break missingId;
      }

      id = R.id.vwBody;
      TextInputLayout vwBody = ViewBindings.findChildViewById(rootView, id);
      if (vwBody == null) {
        break missingId;
      }

      id = R.id.vwParam1;
      TextInputLayout vwParam1 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam1 == null) {
        break missingId;
      }

      id = R.id.vwParam10;
      TextInputLayout vwParam10 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam10 == null) {
        break missingId;
      }

      id = R.id.vwParam2;
      TextInputLayout vwParam2 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam2 == null) {
        break missingId;
      }

      id = R.id.vwParam3;
      TextInputLayout vwParam3 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam3 == null) {
        break missingId;
      }

      id = R.id.vwParam4;
      TextInputLayout vwParam4 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam4 == null) {
        break missingId;
      }

      id = R.id.vwParam5;
      TextInputLayout vwParam5 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam5 == null) {
        break missingId;
      }

      id = R.id.vwParam6;
      TextInputLayout vwParam6 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam6 == null) {
        break missingId;
      }

      id = R.id.vwParam7;
      TextInputLayout vwParam7 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam7 == null) {
        break missingId;
      }

      id = R.id.vwParam8;
      TextInputLayout vwParam8 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam8 == null) {
        break missingId;
      }

      id = R.id.vwParam9;
      TextInputLayout vwParam9 = ViewBindings.findChildViewById(rootView, id);
      if (vwParam9 == null) {
        break missingId;
      }

      id = R.id.vwSecurity;
      LinearLayout vwSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vwSecurity == null) {
        break missingId;
      }

      id = R.id.vwTitle;
      TextInputLayout vwTitle = ViewBindings.findChildViewById(rootView, id);
      if (vwTitle == null) {
        break missingId;
      }

      id = R.id.vwType;
      LinearLayout vwType = ViewBindings.findChildViewById(rootView, id);
      if (vwType == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every constructor argument is non-null.
      // The cast to RelativeLayout is the one check still left.
      return new ActivityMessageBroadcastBinding((RelativeLayout) rootView, edtBody, edtParam1,
          edtParam10, edtParam2, edtParam3, edtParam4, edtParam5, edtParam6, edtParam7, edtParam8,
          edtParam9, edtTitle, edtTopic, lblType, pageTop, spAction, spType, swtParam1, swtParam2,
          swtParam3, vwBody, vwParam1, vwParam10, vwParam2, vwParam3, vwParam4, vwParam5, vwParam6,
          vwParam7, vwParam8, vwParam9, vwSecurity, vwTitle, vwType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/edtParam10 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps the rule that every field of a
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
