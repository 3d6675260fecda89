/*
 * View binding for the field-numbers info dialog: a LinearLayout root holding a CheckBox, two
 * TextViews and a nested LinearLayout. inflate builds the view tree from
 * R.layout.dialog_field_numbers_info, adds it to a parent only on request, and passes it to bind.
 * bind finds each child by id and builds the instance through the private constructor, so every
 * field is final and non-null once bind returns.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class DialogFieldNumbersInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDialog;

  @NonNull
  public final TextView detail;

  @NonNull
  public final LinearLayout llGotIt;

  @NonNull
  public final TextView title;

  private DialogFieldNumbersInfoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDialog,
      @NonNull TextView detail, @NonNull LinearLayout llGotIt, @NonNull TextView title) {
    this.rootView = rootView;
    this.cbDialog = cbDialog;
    this.detail = detail;
    this.llGotIt = llGotIt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFieldNumbersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFieldNumbersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added by hand, so the returned root is the
    // inflated view, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_field_numbers_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFieldNumbersInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cbDialog;
      CheckBox cbDialog = ViewBindings.findChildViewById(rootView, id);
      if (cbDialog == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.llGotIt;
      LinearLayout llGotIt = ViewBindings.findChildViewById(rootView, id);
      if (llGotIt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFieldNumbersInfoBinding((LinearLayout) rootView, cbDialog, detail, llGotIt,
          title);
    }
    // id still holds the last id tried, which is the missing one. For example, it is R.id.detail
    // when the CheckBox was found but the detail view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
