/*
 * Declares the data-binding type for list_items_draft, exposing delete and save ImageViews and a
 * map name TextView, each set once through the constructor. Overloads without a component argument
 * look up DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those pass
 * R.layout.list_items_draft to ViewDataBinding.l for inflation or g for binding, then cast the
 * result.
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

public abstract class ListItemsDraftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView txtMapName;

  /**
   * delete and save are both ImageViews, so callers must keep their order; swapping them compiles
   * and runs but exchanges the two views.
   */
  public ListItemsDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, ImageView save, TextView txtMapName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.save = save;
    this.txtMapName = txtMapName;
  }

  @NonNull
  public static ListItemsDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the returned object is not a ListItemsDraftBinding.
    return (ListItemsDraftBinding) ViewDataBinding.l(inflater, R.layout.list_items_draft, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemsDraftBinding) ViewDataBinding.l(inflater, R.layout.list_items_draft, null, false, component);
  }

  public static ListItemsDraftBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemsDraftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemsDraftBinding) ViewDataBinding.g(component, view, R.layout.list_items_draft);
  }
}
