/*
 * Binds the barcode-scanning layout. Both inflate overloads inflate
 * R.layout.activity_scanned_barcode and pass the new root to bind. bind looks up the ivClose
 * ImageView and the SurfaceView by id and wraps them together with the FrameLayout root. If either
 * child is absent, bind throws a NullPointerException naming that id, so a layout edit that drops
 * or renames one of them fails at inflation rather than at first use.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class ActivityScannedBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityScannedBarcodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannedBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannedBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root itself rather than the parent.
    // The parent still supplies layout parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_scanned_barcode, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannedBarcodeBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise breaks out with the id of the missing one.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a FrameLayout; any other root type
      // throws ClassCastException.
      return new ActivityScannedBarcodeBinding((FrameLayout) rootView, ivClose, surfaceView);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
