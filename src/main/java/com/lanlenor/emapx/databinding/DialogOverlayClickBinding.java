/*
 * Gives typed access to the option rows and labels of the overlay click dialog. Both inflate
 * overloads build R.layout.dialog_overlay_click and pass its root to bind. bind finds each of the
 * nine required children by id and passes them to the private constructor in declaration order. A
 * missing child stops bind at that id with a NullPointerException naming its resource, so every
 * field of a returned instance is set, and the root must be a LinearLayout for the final cast.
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

public final class DialogOverlayClickBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvBringForward;

  @NonNull
  public final TextView tvSendBack;

  private DialogOverlayClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBringForward, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llRotate, @NonNull LinearLayout llSendToBack,
      @NonNull TextView tvBringForward, @NonNull TextView tvSendBack) {
    this.rootView = rootView;
    this.llBringForward = llBringForward;
    this.llCancel = llCancel;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llRotate = llRotate;
    this.llSendToBack = llSendToBack;
    this.tvBringForward = tvBringForward;
    this.tvSendBack = tvSendBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverlayClickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverlayClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent here would make inflate return the parent, while bind needs the
    // layout's own root, so attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_overlay_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverlayClickBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and a break leaves id on the one that failed, so the
    // message below names only the first missing view.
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

      // Reached only when all nine lookups found a view; the two TextViews come after the seven
      // rows, matching the constructor's parameter order.
      return new DialogOverlayClickBinding((LinearLayout) rootView, llBringForward, llCancel,
          llCopy, llDelete, llEdit, llRotate, llSendToBack, tvBringForward, tvSendBack);
    }
    // getResourceName converts the numeric id into its full resource name, so the exception
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
