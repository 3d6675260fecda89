/*
 * Gives typed access to ten child views of the dialog_field_number_overlay_options layout, whose
 * root is a LinearLayout. inflate always inflates detached, then adds the root to parent only when
 * asked. bind looks up each required child by id in a fixed order before building the immutable
 * holder through the private constructor. Any failed lookup stops the chain and throws, so a
 * binding either holds every view or is never created.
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

public final class DialogFieldNumberOverlayOptionsBinding implements ViewBinding {
  /**
   * Holds the view that bind received, exposed only through getRoot.
   */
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
  public final LinearLayout llRotate;

  @NonNull
  public final LinearLayout llSendToBack;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final TextView tvBringForward;

  @NonNull
  public final TextView tvSendBack;

  @NonNull
  public final TextView tvTitle;

  private DialogFieldNumberOverlayOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBringForward, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete, @NonNull LinearLayout llRotate,
      @NonNull LinearLayout llSendToBack, @NonNull LinearLayout llSize,
      @NonNull TextView tvBringForward, @NonNull TextView tvSendBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBringForward = llBringForward;
    this.llCancel = llCancel;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llRotate = llRotate;
    this.llSendToBack = llSendToBack;
    this.llSize = llSize;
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
  public static DialogFieldNumberOverlayOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFieldNumberOverlayOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the layout root rather than parent, while
    // parent can still supply layout params. Attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.dialog_field_number_overlay_options, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFieldNumberOverlayOptionsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; falling through to
    // the return means all ten views were found.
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

      // The cast assumes rootView is a LinearLayout; any other view type throws ClassCastException
      // here, even after all lookups succeed.
      return new DialogFieldNumberOverlayOptionsBinding((LinearLayout) rootView, llBringForward,
          llCancel, llCopy, llDelete, llRotate, llSendToBack, llSize, tvBringForward, tvSendBack,
          tvTitle);
    }
    // Reached only through a break. If llCopy is absent, for example, id still equals R.id.llCopy
    // and the message carries its resource name. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
