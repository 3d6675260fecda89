/*
 * Gives typed access to the two text views of the dialog_message layout, whose root is a
 * MaterialCardView. inflate inflates the layout without attaching it, adds it to parent if asked,
 * and then calls bind. bind looks up txtDialogMsg and then txtDialogOk, and throws naming the
 * first one that is missing.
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

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtDialogMsg;

  @NonNull
  public final TextView txtDialogOk;

  private DialogMessageBinding(@NonNull MaterialCardView rootView, @NonNull TextView txtDialogMsg,
      @NonNull TextView txtDialogOk) {
    this.rootView = rootView;
    this.txtDialogMsg = txtDialogMsg;
    this.txtDialogOk = txtDialogOk;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, and the
    // message below uses that id.
    missingId: {
      id = R.id.txtDialogMsg;
      TextView txtDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogMsg == null) {
        break missingId;
      }

      id = R.id.txtDialogOk;
      TextView txtDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogOk == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView, which matches the return type of
      // getRoot.
      return new DialogMessageBinding((MaterialCardView) rootView, txtDialogMsg, txtDialogOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if txtDialogOk is missing, the message shows the resource name of
    // R.id.txtDialogOk.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
