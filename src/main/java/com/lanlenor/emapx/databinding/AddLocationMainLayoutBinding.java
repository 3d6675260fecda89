/*
 * Wraps the add_location_main_layout layout, whose root must be a LinearLayout holding an EditText
 * with id etLocationAddress. Both inflate overloads end in bind, which looks the EditText up and
 * fails with a NullPointerException naming the absent id if it cannot be found.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

/**
 * Binding for add_location_main_layout, included in fragment_home: the address field of an added location.
 */
public final class AddLocationMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLocationAddress;

  private AddLocationMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etLocationAddress) {
    this.rootView = rootView;
    this.etLocationAddress = etLocationAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLocationMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLocationMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root, not
    // parent; parent still supplies layout params, and attaching is done by addView below. If
    // attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.add_location_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLocationMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets an absent view break out to the shared error path with id already
      // set.
      id = R.id.etLocationAddress;
      EditText etLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddress == null) {
        break missingId;
      }

      return new AddLocationMainLayoutBinding((LinearLayout) rootView, etLocationAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
