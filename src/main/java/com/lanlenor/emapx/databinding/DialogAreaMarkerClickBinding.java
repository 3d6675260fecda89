/*
 * Wraps the inflated dialog_area_marker_click layout: a LinearLayout root, seven LinearLayout rows
 * and three TextViews, each kept as a final field. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required id under that root, then either constructs
 * the holder or throws, naming the first id it could not find. Callers read the public fields
 * directly and use getRoot to place the whole layout.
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

/**
 * A view binding class for the layout named {@code dialog_area_marker_click.xml}.
 */
public final class DialogAreaMarkerClickBinding implements ViewBinding {
  /** The root view */
  @NonNull
  private final LinearLayout rootView;

  /** The {@code llBringForward} view tag */
  @NonNull
  public final LinearLayout llBringForward;

  /** The {@code llCancel} view tag */
  @NonNull
  public final LinearLayout llCancel;

  /** The {@code llCopy} view tag */
  @NonNull
  public final LinearLayout llCopy;

  /** The {@code llDelete} view tag */
  @NonNull
  public final LinearLayout llDelete;

  /** The {@code llEdit} view tag */
  @NonNull
  public final LinearLayout llEdit;

  /** The {@code llRotate} view tag */
  @NonNull
  public final LinearLayout llRotate;

  /** The {@code llSendToBack} view tag */
  @NonNull
  public final LinearLayout llSendToBack;

  /** The {@code tvBringForward} view tag */
  @NonNull
  public final TextView tvBringForward;

  /** The {@code tvCopy} view tag */
  @NonNull
  public final TextView tvCopy;

  /** The {@code tvSendBack} view tag */
  @NonNull
  public final TextView tvSendBack;

  private DialogAreaMarkerClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBringForward, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llRotate, @NonNull LinearLayout llSendToBack,
      @NonNull TextView tvBringForward, @NonNull TextView tvCopy, @NonNull TextView tvSendBack) {
    this.rootView = rootView;
    this.llBringForward = llBringForward;
    this.llCancel = llCancel;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llRotate = llRotate;
    this.llSendToBack = llSendToBack;
    this.tvBringForward = tvBringForward;
    this.tvCopy = tvCopy;
    this.tvSendBack = tvSendBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaMarkerClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no layout params for the root from a container,
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaMarkerClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout params. Attaching is
    // always false here and is done below instead, so the same root view reaches bind in both
    // cases.
    View root = inflater.inflate(R.layout.dialog_area_marker_click, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaMarkerClickBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the missing
    // view's id. If several views are absent, the first in this order, from llBringForward down to
    // tvSendBack, is the one reported.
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

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvSendBack;
      TextView tvSendBack = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBack == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new DialogAreaMarkerClickBinding((LinearLayout) rootView, llBringForward, llCancel,
          llCopy, llDelete, llEdit, llRotate, llSendToBack, tvBringForward, tvCopy, tvSendBack);
    }
    // For a missing llCopy, the message reads "Missing required view with ID:
    // com.lanlenor.emapx:id/llCopy".
    String missingId = rootView.getResources().getResourceName(id);
    // Absence surfaces as a NullPointerException rather than a null field, so every public field
    // is non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
