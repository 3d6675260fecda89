/*
 * Gives typed access to the root ConstraintLayout and the two ImageViews iv and ivImage of the
 * custom_destination_marker_h layout. The fields and the lookup order match the other destination
 * marker holders; only the inflated layout differs. Each inflate overload inflates the layout and
 * then hands the root to bind, which returns a holder only after both children have been found by
 * id.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class CustomDestinationMarkerHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivImage;

  private CustomDestinationMarkerHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDestinationMarkerHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDestinationMarkerHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the attachToParent flag decides separately
    // whether addView runs.
    View root = inflater.inflate(R.layout.custom_destination_marker_h, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true; a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDestinationMarkerHBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      // If iv is absent, ivImage is never looked up, so only iv's resource name appears in the
      // exception.
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new CustomDestinationMarkerHBinding((ConstraintLayout) rootView, iv, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
