/*
 * Gives typed access to the views of the number-marker click dialog, so callers can attach
 * listeners and set text without doing their own lookups. Both inflate overloads build
 * R.layout.dialog_number_marker_click and pass its root to bind. bind looks up every required
 * child by id in a fixed order and hands them all to the private constructor. If any lookup comes
 * back null, bind stops at that id and throws a NullPointerException naming it, so an instance
 * exists only when every field is set.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class DialogNumberMarkerClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBringForward;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final LinearLayout llSendToBack;

  /**
   * A TextView, unlike the LinearLayout llCopy above; the two names differ only in letter case, so
   * mixing them up changes the type you get.
   */
  @NonNull
  public final TextView llcopy;

  @NonNull
  public final TextView tvBringForward;

  @NonNull
  public final TextView tvSendBack;

  @NonNull
  public final TextView tvTitle;

  private DialogNumberMarkerClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBringForward, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llRotate, @NonNull LinearLayout llSendToBack,
      @NonNull TextView llcopy, @NonNull TextView tvBringForward, @NonNull TextView tvSendBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBringForward = llBringForward;
    this.llCancel = llCancel;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llRotate = llRotate;
    this.llSendToBack = llSendToBack;
    this.llcopy = llcopy;
    this.tvBringForward = tvBringForward;
    this.tvSendBack = tvSendBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberMarkerClickBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberMarkerClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because attaching here
    // would make inflate return the parent instead of the layout's root; the parent still supplies
    // layout params, and addView does the attach afterwards.
    View root = inflater.inflate(R.layout.dialog_number_marker_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberMarkerClickBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw with id still set to the missing view; lookups run in field
    // order, so only the first missing one is reported.
    missingId: {
      id = R.id.llBringForward;
      LinearLayout llBringForward = ViewBindings.findChildViewById(rootView, id);
      if (llBringForward == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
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

      id = R.id.llSendToBack;
      LinearLayout llSendToBack = ViewBindings.findChildViewById(rootView, id);
      if (llSendToBack == null) {
        break missingId;
      }

      id = R.id.llcopy;
      TextView llcopy = ViewBindings.findChildViewById(rootView, id);
      if (llcopy == null) {
        break missingId;
      }

      id = R.id.tvBringForward;
      TextView tvBringForward = ViewBindings.findChildViewById(rootView, id);
      if (tvBringForward == null) {
        break missingId;
      }

      id = R.id.tvSendBack;
      TextView tvSendBack = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new DialogNumberMarkerClickBinding((LinearLayout) rootView, llBringForward, llCancel,
          llCopy, llDelete, llEdit, llRotate, llSendToBack, llcopy, tvBringForward, tvSendBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
