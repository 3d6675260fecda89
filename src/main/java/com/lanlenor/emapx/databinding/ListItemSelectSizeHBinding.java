/*
 * Wraps the list_item_select_size_h layout: a ConstraintLayout root with an arrow image, a
 * RecyclerView, a section label and a plain view. Inflation delegates to bind. Bind looks up each
 * child by id in a fixed order and either builds the binding from all four or throws for the first
 * id it cannot find.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class ListItemSelectSizeHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final View view2;

  private ListItemSelectSizeHBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull RecyclerView list, @NonNull TextView tvSection, @NonNull View view2) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.list = list;
    this.tvSection = tvSection;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectSizeHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectSizeHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true; a
    // null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_select_size_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectSizeHBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Every break leaves this block and skips the return, landing on the throw with id still
    // holding the failed lookup. If both list and view2 are missing, only list is reported, since
    // it is checked first.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast comes after the child checks, so a root that is not a ConstraintLayout, with
      // all children present, throws ClassCastException rather than the missing-view error.
      return new ListItemSelectSizeHBinding((ConstraintLayout) rootView, imgArrow, list, tvSection,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
