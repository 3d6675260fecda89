/*
 * Binds map_main without data binding. inflate builds the layout and hands the root to bind, which
 * looks up the four child views by id and wraps them together with the root, and getRoot returns
 * that root LinearLayout. bind stops at the first id it cannot find and throws with that id's
 * resource name.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for map_main, included in fragment_home: the views whose bounds place new labels on the map.
 */
public final class MapMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dropdownBack;

  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final View holeMapView;

  @NonNull
  public final ImageView ivLabelAreaSymbol;

  private MapMainBinding(@NonNull LinearLayout rootView, @NonNull View dropdownBack, @NonNull FloatingActionButton fabSearch, @NonNull View holeMapView, @NonNull ImageView ivLabelAreaSymbol) {
    this.rootView = rootView;
    this.dropdownBack = dropdownBack;
    this.fabSearch = fabSearch;
    this.holeMapView = holeMapView;
    this.ivLabelAreaSymbol = ivLabelAreaSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment happens below, so calling with
    // attachToParent true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.map_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // missing view. For example, a missing fabSearch reports R.id.fabSearch, and the views after
    // it are not checked.
    missingId: {
      id = R.id.dropdownBack;
      View dropdownBack = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBack == null) {
        break missingId;
      }

      id = R.id.fabSearch;
      FloatingActionButton fabSearch = ViewBindings.findChildViewById(rootView, id);
      if (fabSearch == null) {
        break missingId;
      }

      id = R.id.holeMapView;
      View holeMapView = ViewBindings.findChildViewById(rootView, id);
      if (holeMapView == null) {
        break missingId;
      }

      id = R.id.ivLabelAreaSymbol;
      ImageView ivLabelAreaSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelAreaSymbol == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other root throws
      // ClassCastException even if all four children exist.
      return new MapMainBinding((LinearLayout) rootView, dropdownBack, fabSearch, holeMapView, ivLabelAreaSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
