/*
 * Binds the dialog_confirm layout, whose MaterialCardView root holds three TextViews: a message
 * and two answer choices. inflate builds the tree and bind fetches each child by id, failing fast
 * with a named id when one is absent. The holder only stores references; callers set the text and
 * click handlers on the public fields.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout named {@code dialog_confirm.xml}.
 */
public final class DialogConfirmBinding implements ViewBinding {
  /** The root view */
  @NonNull
  private final MaterialCardView rootView;

  /** The {@code no} view tag */
  @NonNull
  public final TextView no;

  /** The {@code txtDialogMsg} view tag */
  @NonNull
  public final TextView txtDialogMsg;

  /** The {@code yes} view tag */
  @NonNull
  public final TextView yes;

  private DialogConfirmBinding(@NonNull MaterialCardView rootView, @NonNull TextView no,
      @NonNull TextView txtDialogMsg, @NonNull TextView yes) {
    this.rootView = rootView;
    this.no = no;
    this.txtDialogMsg = txtDialogMsg;
    this.yes = yes;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only; attaching is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is invoked on it
      // unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is no, txtDialogMsg, yes; when views are absent, id ends as the first missing
    // one in that order.
    missingId: {
      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.txtDialogMsg;
      TextView txtDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogMsg == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new DialogConfirmBinding((MaterialCardView) rootView, no, txtDialogMsg, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial holder, so every field is non-null on success.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
