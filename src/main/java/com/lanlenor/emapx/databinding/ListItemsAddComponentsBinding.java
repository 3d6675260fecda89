/*
 * Declares the data-binding type for list_items_add_components, with four final view fields: the
 * components image, a LinearLayout, a separator view and a label. Overloads lacking a component
 * argument fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those pass R.layout.list_items_add_components to ViewDataBinding.l for inflation or g for
 * binding, then cast the result.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class ListItemsAddComponentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivComponents;

  /**
   * In ListItemsAddComponentsBindingImpl this field holds the layout's root, bindings[0], so no
   * separate root field exists there.
   */
  @NonNull
  public final LinearLayout layoutComponent;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvComponent;

  /**
   * Views arrive already located; ListItemsAddComponentsBindingImpl passes a local field count of
   * 0.
   */
  public ListItemsAddComponentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivComponents, LinearLayout layoutComponent,
      View separatorView, TextView tvComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivComponents = ivComponents;
    this.layoutComponent = layoutComponent;
    this.separatorView = separatorView;
    this.tvComponent = tvComponent;
  }

  @NonNull
  public static ListItemsAddComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false) with the default component: there is no parent
    // and the view is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemsAddComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemsAddComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A returned object of any other type makes this cast throw ClassCastException.
    return (ListItemsAddComponentsBinding) ViewDataBinding.l(inflater, R.layout.list_items_add_components, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemsAddComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemsAddComponentsBinding) ViewDataBinding.l(inflater, R.layout.list_items_add_components, null, false, component);
  }

  public static ListItemsAddComponentsBinding bind(@NonNull View view) {
    // Uses the default component, the same as inflation does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemsAddComponentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemsAddComponentsBinding) ViewDataBinding.g(component, view, R.layout.list_items_add_components);
  }
}
