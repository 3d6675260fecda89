/*
 * Binds the dialog_delete_acount layout: a MaterialCardView root with a title, a message and two
 * answer TextViews. The inflate overloads build the tree and forward its root to bind, which
 * resolves each child id. bind returns a holder with all four references or throws naming the id
 * it could not find. Callers populate and wire the views through the public fields.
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
 * A view binding class for the layout named {@code dialog_delete_acount.xml}.
 */
public final class DialogDeleteAcountBinding implements ViewBinding {
  /** The root view */
  @NonNull
  private final MaterialCardView rootView;

  /** The {@code no} view tag */
  @NonNull
  public final TextView no;

  /** The {@code txtDialogMsg} view tag */
  @NonNull
  public final TextView txtDialogMsg;

  /** The {@code txtTitle} view tag */
  @NonNull
  public final TextView txtTitle;

  /** The {@code yes} view tag */
  @NonNull
  public final TextView yes;

  private DialogDeleteAcountBinding(@NonNull MaterialCardView rootView, @NonNull TextView no,
      @NonNull TextView txtDialogMsg, @NonNull TextView txtTitle, @NonNull TextView yes) {
    this.rootView = rootView;
    this.no = no;
    this.txtDialogMsg = txtDialogMsg;
    this.txtTitle = txtTitle;
    this.yes = yes;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only informs the root's layout params,
    // and the flag below adds the view explicitly.
    View root = inflater.inflate(R.layout.dialog_delete_acount, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAcountBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after an early break it holds the resource id of the
    // absent view.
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

      // The field is txtTitle, but the resource id is txt_title; renaming either side in the
      // layout changes which name appears in the error message.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The layout root must be a MaterialCardView; any other type fails this cast with
      // ClassCastException.
      return new DialogDeleteAcountBinding((MaterialCardView) rootView, no, txtDialogMsg, txtTitle,
          yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the id to a resource name for the message; the holder is never created when a view
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
