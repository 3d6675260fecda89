/*
 * Gives typed access to the dialog_add_location_marker_click layout: a LinearLayout root holding
 * three LinearLayouts (llCancel, llDelete, llRename) and the TextView tvTitle. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the four children by id in
 * a fixed order and builds the holder only when all of them are present. The root is stored
 * privately and returned by getRoot, while the four children are public final fields.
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

public final class DialogAddLocationMarkerClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final TextView tvTitle;

  private DialogAddLocationMarkerClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llRename, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llDelete = llDelete;
    this.llRename = llRename;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLocationMarkerClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLocationMarkerClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; whether the root is added to it is decided below.
    View root = inflater.inflate(R.layout.dialog_add_location_marker_click, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here; the one-argument overload passes null
      // with false and skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLocationMarkerClickBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in the order llCancel, llDelete, llRename, tvTitle; if llDelete and tvTitle
      // are both absent, the exception names only llDelete.
      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llRename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogAddLocationMarkerClickBinding((LinearLayout) rootView, llCancel, llDelete,
          llRename, tvTitle);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
