/*
 * Declares the data-binding type for list_item_use_case, exposing its ImageView img and TextView
 * txtName as final fields set by a subclass constructor. The overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those pass R.layout.list_item_use_case to ViewDataBinding.l or g and cast the result.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class ListItemUseCaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtName;

  /**
   * ListItemUseCaseBindingImpl calls this with a local field count of 0 and with views taken from
   * its bindings array.
   */
  public ListItemUseCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.txtName = txtName;
  }

  @NonNull
  public static ListItemUseCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemUseCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemUseCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the returned object is not a ListItemUseCaseBinding.
    return (ListItemUseCaseBinding) ViewDataBinding.l(inflater, R.layout.list_item_use_case, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemUseCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemUseCaseBinding) ViewDataBinding.l(inflater, R.layout.list_item_use_case, null, false, component);
  }

  public static ListItemUseCaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemUseCaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemUseCaseBinding) ViewDataBinding.g(component, view, R.layout.list_item_use_case);
  }
}
