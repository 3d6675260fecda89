/*
 * Declares the abstract data binding for dialog_field_number_title, holding four views set once in
 * the constructor. Overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to deprecated overloads. Those overloads call l or g with
 * R.layout.dialog_field_number_title, and bind casts the result.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class DialogFieldNumberTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView fieldDoneTv;

  @NonNull
  public final TextView fieldNumberTv;

  @NonNull
  public final ImageView fieldPinIv;

  @NonNull
  public final EditText fieldTitleEdtTv;

  /**
   * Views are taken in parameter order. fieldDoneTv and fieldNumberTv share the TextView type, so
   * a subclass that swaps them still compiles but points each field at the wrong widget.
   */
  public DialogFieldNumberTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fieldDoneTv, TextView fieldNumberTv, ImageView fieldPinIv,
      EditText fieldTitleEdtTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldDoneTv = fieldDoneTv;
    this.fieldNumberTv = fieldNumberTv;
    this.fieldPinIv = fieldPinIv;
    this.fieldTitleEdtTv = fieldTitleEdtTv;
  }

  @NonNull
  public static DialogFieldNumberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFieldNumberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach l unchanged, along with this layout's id.
    return ViewDataBinding.l(inflater, R.layout.dialog_field_number_title, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFieldNumberTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which fixes a null parent and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFieldNumberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.l(inflater, R.layout.dialog_field_number_title, null, false, component);
  }

  public static DialogFieldNumberTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFieldNumberTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // If g returns a non-null binding of another type, this cast throws ClassCastException.
    return (DialogFieldNumberTitleBinding)g(component, view, R.layout.dialog_field_number_title);
  }
}
