/*
 * View binding for the field polygon marker dialog: a LinearLayout root with eight LinearLayouts
 * and four TextViews, all exposed as final fields. inflate creates the tree from
 * R.layout.dialog_field_polygon_marker_click, adds it to the parent only on request, and hands it
 * to bind. bind resolves the twelve ids in a fixed order and stops at the first one it cannot
 * find. Callers read the public fields after inflate or bind returns; the class holds no other
 * state.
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

public final class DialogFieldPolygonMarkerClickBinding implements ViewBinding {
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
  public final LinearLayout llSize;

  /**
   * A TextView, separate from the LinearLayout llCopy; the two ids differ only in letter case, and
   * resource ids are case-sensitive.
   */
  @NonNull
  public final TextView llcopy;

  @NonNull
  public final TextView tvBringForward;

  @NonNull
  public final TextView tvSendBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional and many share a type, so a reordered call would still compile. bind
   * passes them in the same order as the field declarations.
   */
  private DialogFieldPolygonMarkerClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBringForward, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llRotate, @NonNull LinearLayout llSendToBack,
      @NonNull LinearLayout llSize, @NonNull TextView llcopy, @NonNull TextView tvBringForward,
      @NonNull TextView tvSendBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBringForward = llBringForward;
    this.llCancel = llCancel;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llRotate = llRotate;
    this.llSendToBack = llSendToBack;
    this.llSize = llSize;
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
  public static DialogFieldPolygonMarkerClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller receives a detached root and must add it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFieldPolygonMarkerClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the inflated view as the binding
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_field_polygon_marker_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFieldPolygonMarkerClickBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below. Reaching the
    // return means all twelve views were found.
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

      id = R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      // Looked up by its own id, separate from R.id.llCopy above; a layout must contain both views
      // to bind.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogFieldPolygonMarkerClickBinding((LinearLayout) rootView, llBringForward,
          llCancel, llCopy, llDelete, llEdit, llRotate, llSendToBack, llSize, llcopy,
          tvBringForward, tvSendBack, tvTitle);
    }
    // For example, if the layout lacks tvSendBack, id here is R.id.tvSendBack and the message
    // names that resource; tvTitle, which comes after it, is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
