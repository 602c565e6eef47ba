/*
 * Holds the views of the activity_new_app layout. inflate expands the resource without attaching
 * it and adds it to a parent only on request. bind then looks up eight text inputs, three switches
 * and two linear layouts under a RelativeLayout root, and the private constructor stores them. The
 * first view that is not found stops the lookups and is reported by resource name in a
 * NullPointerException, so any returned binding has every field set.
 */
package com.solrinix.genappportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genappportal.R;

/**
 * getRoot() can be passed to setContentView, and the public final fields give direct access to the
 * form's inputs and switches.
 */
public final class ActivityNewAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields, constructor parameters and lookups are in name order as text, where upper case sorts
   * before lower case, so edtAPPID comes before edtAndroidLink. A new view must be inserted at the
   * same position in all three.
   */
  @NonNull
  public final TextInputEditText edtAPPID;

  @NonNull
  public final TextInputEditText edtAndroidLink;

  @NonNull
  public final TextInputEditText edtDefCustomerNumber;

  @NonNull
  public final TextInputEditText edtDesc;

  @NonNull
  public final TextInputEditText edtFCMProjectID;

  @NonNull
  public final TextInputEditText edtIOSLink;

  @NonNull
  public final TextInputEditText edtParentAppID;

  @NonNull
  public final TextInputEditText edtVersion;

  @NonNull
  public final LinearLayout pageTop;

  @NonNull
  public final Switch swtIsAndroidSwitch;

  @NonNull
  public final Switch swtIsIOSSwitch;

  @NonNull
  public final Switch swtIsWhiteLabel;

  @NonNull
  public final LinearLayout vwSecurity;

  /**
   * Only bind calls this constructor. Several parameters share a type, so a reordered argument
   * would still compile yet put a view in the wrong field.
   */
  private ActivityNewAppBinding(@NonNull RelativeLayout rootView, @NonNull TextInputEditText edtAPPID,
      @NonNull TextInputEditText edtAndroidLink, @NonNull TextInputEditText edtDefCustomerNumber,
      @NonNull TextInputEditText edtDesc, @NonNull TextInputEditText edtFCMProjectID,
      @NonNull TextInputEditText edtIOSLink, @NonNull TextInputEditText edtParentAppID,
      @NonNull TextInputEditText edtVersion, @NonNull LinearLayout pageTop,
      @NonNull Switch swtIsAndroidSwitch, @NonNull Switch swtIsIOSSwitch,
      @NonNull Switch swtIsWhiteLabel, @NonNull LinearLayout vwSecurity) {
    this.rootView = rootView;
    this.edtAPPID = edtAPPID;
    this.edtAndroidLink = edtAndroidLink;
    this.edtDefCustomerNumber = edtDefCustomerNumber;
    this.edtDesc = edtDesc;
    this.edtFCMProjectID = edtFCMProjectID;
    this.edtIOSLink = edtIOSLink;
    this.edtParentAppID = edtParentAppID;
    this.edtVersion = edtVersion;
    this.pageTop = pageTop;
    this.swtIsAndroidSwitch = swtIsAndroidSwitch;
    this.swtIsIOSSwitch = swtIsIOSSwitch;
    this.swtIsWhiteLabel = swtIsWhiteLabel;
    this.vwSecurity = vwSecurity;
  }

  /**
   * Returns the RelativeLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied, which fits a root used as an
   * activity's whole content.
   */
  @NonNull
  public static ActivityNewAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityNewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root instead of the parent. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that holds these ids. The root must be a RelativeLayout, or the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static ActivityNewAppBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // On a failed lookup the break skips construction and leaves id set to the id that was just
    // searched for.
    missingId: {
      id = R.id.edtAPPID;
      TextInputEditText edtAPPID = ViewBindings.findChildViewById(rootView, id);
      if (edtAPPID == null) {
        break missingId;
      }

      id = R.id.edtAndroidLink;
      TextInputEditText edtAndroidLink = ViewBindings.findChildViewById(rootView, id);
      if (edtAndroidLink == null) {
        break missingId;
      }

      id = R.id.edtDefCustomerNumber;
      TextInputEditText edtDefCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtDefCustomerNumber == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      TextInputEditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edtFCMProjectID;
      TextInputEditText edtFCMProjectID = ViewBindings.findChildViewById(rootView, id);
      if (edtFCMProjectID == null) {
        break missingId;
      }

      id = R.id.edtIOSLink;
      TextInputEditText edtIOSLink = ViewBindings.findChildViewById(rootView, id);
      if (edtIOSLink == null) {
        break missingId;
      }

      id = R.id.edtParentAppID;
      TextInputEditText edtParentAppID = ViewBindings.findChildViewById(rootView, id);
      if (edtParentAppID == null) {
        break missingId;
      }

      id = R.id.edtVersion;
      TextInputEditText edtVersion = ViewBindings.findChildViewById(rootView, id);
      if (edtVersion == null) {
        break missingId;
      }

      id = R.id.pageTop;
      LinearLayout pageTop = ViewBindings.findChildViewById(rootView, id);
      if (pageTop == null) {
        break missingId;
      }

      id = R.id.swtIsAndroidSwitch;
      Switch swtIsAndroidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swtIsAndroidSwitch == null) {
        break missingId;
      }

      id = R.id.swtIsIOSSwitch;
      Switch swtIsIOSSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swtIsIOSSwitch == null) {
        break missingId;
      }

      id = R.id.swtIsWhiteLabel;
      Switch swtIsWhiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (swtIsWhiteLabel == null) {
        break missingId;
      }

      id = R.id.vwSecurity;
      LinearLayout vwSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vwSecurity == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point, so no argument is null.
      return new ActivityNewAppBinding((RelativeLayout) rootView, edtAPPID, edtAndroidLink,
          edtDefCustomerNumber, edtDesc, edtFCMProjectID, edtIOSLink, edtParentAppID, edtVersion,
          pageTop, swtIsAndroidSwitch, swtIsIOSSwitch, swtIsWhiteLabel, vwSecurity);
    }
    // The resource name ends in id/ and the view's name, so the message points at the exact view,
    // for example id/edtVersion when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
