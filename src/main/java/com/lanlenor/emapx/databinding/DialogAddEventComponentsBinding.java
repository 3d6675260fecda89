/*
 * Binds the dialog_add_event_components layout: a ConstraintLayout root holding a RecyclerView and
 * an ImageView. The inflate overloads inflate the layout and call bind, which looks up
 * rvComponents and then scroll_bottom under the root. Only when both are found does it return a
 * holder whose final fields reference them; otherwise it throws and no holder is created.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class DialogAddEventComponentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvComponents;

  /**
   * Filled from the view whose id is scroll_bottom; the field uses the camel-case form of that id.
   */
  @NonNull
  public final ImageView scrollBottom;

  private DialogAddEventComponentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvComponents, @NonNull ImageView scrollBottom) {
    this.rootView = rootView;
    this.rvComponents = rvComponents;
    this.scrollBottom = scrollBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEventComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEventComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; adding the root to it is controlled by
    // attachToParent below.
    View root = inflater.inflate(R.layout.dialog_add_event_components, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEventComponentsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rvComponents;
      RecyclerView rvComponents = ViewBindings.findChildViewById(rootView, id);
      if (rvComponents == null) {
        break missingId;
      }

      // Reached only after rvComponents was found; if both views are missing, the exception names
      // rvComponents, the first in this order.
      id = R.id.scroll_bottom;
      ImageView scrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollBottom == null) {
        break missingId;
      }

      // The cast requires the root of dialog_add_event_components to be a ConstraintLayout.
      return new DialogAddEventComponentsBinding((ConstraintLayout) rootView, rvComponents,
          scrollBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
