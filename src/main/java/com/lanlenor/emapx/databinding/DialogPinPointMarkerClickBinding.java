/*
 * Gives typed access to the four option rows of the pin-point marker click dialog, which, unlike
 * the other two marker dialogs here, has no bring-forward, send-back or copy rows and no text
 * views. inflate builds R.layout.dialog_pin_point_marker_click and hands the root to bind. bind
 * finds each row by id and constructs the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class DialogPinPointMarkerClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llRotate;

  private DialogPinPointMarkerClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llRotate) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llRotate = llRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinPointMarkerClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinPointMarkerClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView below, so that
    // bind gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_pin_point_marker_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinPointMarkerClickBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order cancel, delete, edit, rotate; the first null breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llRotate;
      LinearLayout llRotate = ViewBindings.findChildViewById(rootView, id);
      if (llRotate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogPinPointMarkerClickBinding((LinearLayout) rootView, llCancel, llDelete,
          llEdit, llRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
