/*
 * View binding for the label marker dialog: a LinearLayout root with six LinearLayouts and three
 * TextViews. It follows the same inflate-then-bind path as the other view bindings here, using
 * R.layout.dialog_label_marker_click and checking nine ids in order. Unlike the polygon marker
 * binding, it has no llRotate, llSize or tvTitle lookups, so a layout without those views still
 * binds.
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

public final class DialogLabelMarkerClickBinding implements ViewBinding {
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
  public final LinearLayout llSendToBack;

  /**
   * A TextView, separate from the LinearLayout llCopy; their ids differ only in letter case.
   */
  @NonNull
  public final TextView llcopy;

  @NonNull
  public final TextView tvBringForward;

  @NonNull
  public final TextView tvSendBack;

  /**
   * Arguments are positional and several share a type, so their order must match the call in bind
   * or views land in the wrong fields without a compile error.
   */
  private DialogLabelMarkerClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBringForward, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llSendToBack, @NonNull TextView llcopy,
      @NonNull TextView tvBringForward, @NonNull TextView tvSendBack) {
    this.rootView = rootView;
    this.llBringForward = llBringForward;
    this.llCancel = llCancel;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llSendToBack = llSendToBack;
    this.llcopy = llcopy;
    this.tvBringForward = tvBringForward;
    this.tvSendBack = tvSendBack;
  }

  /**
   * Returns the same view that bind received, already narrowed to LinearLayout by the cast there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabelMarkerClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabelMarkerClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation and addView runs afterwards, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_label_marker_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLabelMarkerClickBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out to the error path below; the return inside runs only when all
    // nine views exist.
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

      id = R.id.llSendToBack;
      LinearLayout llSendToBack = ViewBindings.findChildViewById(rootView, id);
      if (llSendToBack == null) {
        break missingId;
      }

      // Checked separately from R.id.llCopy above, so both must be present.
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

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new DialogLabelMarkerClickBinding((LinearLayout) rootView, llBringForward, llCancel,
          llCopy, llDelete, llEdit, llSendToBack, llcopy, tvBringForward, tvSendBack);
    }
    // For example, a layout missing llEdit leaves id at R.id.llEdit, and the exception names that
    // resource; llSendToBack and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
