/*
 * Gives typed access to nine child views of the dialog_field_number_size layout, whose root is a
 * LinearLayout. inflate inflates detached and adds the root to parent only when asked. bind then
 * finds each required child by id in a fixed order and builds the immutable holder through the
 * private constructor. If any child is absent, bind throws instead of returning a partial binding.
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

public final class DialogFieldNumberSizeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and returns it from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll10;

  @NonNull
  public final LinearLayout ll100;

  @NonNull
  public final LinearLayout ll20;

  @NonNull
  public final LinearLayout ll200;

  @NonNull
  public final LinearLayout ll30;

  @NonNull
  public final LinearLayout ll40;

  @NonNull
  public final LinearLayout ll50;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogFieldNumberSizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll10,
      @NonNull LinearLayout ll100, @NonNull LinearLayout ll20, @NonNull LinearLayout ll200,
      @NonNull LinearLayout ll30, @NonNull LinearLayout ll40, @NonNull LinearLayout ll50,
      @NonNull LinearLayout llCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ll10 = ll10;
    this.ll100 = ll100;
    this.ll20 = ll20;
    this.ll200 = ll200;
    this.ll30 = ll30;
    this.ll40 = ll40;
    this.ll50 = ll50;
    this.llCancel = llCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFieldNumberSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFieldNumberSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so LayoutInflater returns the inflated root itself. Any attaching
    // happens only below.
    View root = inflater.inflate(R.layout.dialog_field_number_size, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFieldNumberSizeBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the message after a break names the right view.
    int id;
    // Lookups run in the field order ll10, ll100, ll20, ll200, ll30, ll40, ll50, llCancel,
    // tvTitle. If both ll20 and ll50 are missing, only ll20 is reported, because the first failure
    // breaks out.
    missingId: {
      id = R.id.ll10;
      LinearLayout ll10 = ViewBindings.findChildViewById(rootView, id);
      if (ll10 == null) {
        break missingId;
      }

      id = R.id.ll100;
      LinearLayout ll100 = ViewBindings.findChildViewById(rootView, id);
      if (ll100 == null) {
        break missingId;
      }

      id = R.id.ll20;
      LinearLayout ll20 = ViewBindings.findChildViewById(rootView, id);
      if (ll20 == null) {
        break missingId;
      }

      id = R.id.ll200;
      LinearLayout ll200 = ViewBindings.findChildViewById(rootView, id);
      if (ll200 == null) {
        break missingId;
      }

      id = R.id.ll30;
      LinearLayout ll30 = ViewBindings.findChildViewById(rootView, id);
      if (ll30 == null) {
        break missingId;
      }

      id = R.id.ll40;
      LinearLayout ll40 = ViewBindings.findChildViewById(rootView, id);
      if (ll40 == null) {
        break missingId;
      }

      id = R.id.ll50;
      LinearLayout ll50 = ViewBindings.findChildViewById(rootView, id);
      if (ll50 == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is some
      // other type.
      return new DialogFieldNumberSizeBinding((LinearLayout) rootView, ll10, ll100, ll20, ll200,
          ll30, ll40, ll50, llCancel, tvTitle);
    }
    // Reached only after a break, when id still holds the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
