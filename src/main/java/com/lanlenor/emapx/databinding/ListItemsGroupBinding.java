/*
 * Exposes the four TextViews of the list_items_group row as public final fields and gives static
 * ways to get an instance. Each inflate overload ends in ViewDataBinding.l with
 * R.layout.list_items_group, and each bind overload ends in ViewDataBinding.g with the same
 * layout; both cast the result to this type. Overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class ListItemsGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtAdminName;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtMembers;

  @NonNull
  public final TextView txtShowOnMap;

  /**
   * Views arrive in alphabetical order of the fields: txtAdminName, txtGroupName, txtMembers,
   * txtShowOnMap. All four are TextViews, so a subclass that swaps two of them still compiles and
   * runs, with each field pointing at the wrong view.
   */
  public ListItemsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtAdminName, TextView txtGroupName, TextView txtMembers, TextView txtShowOnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAdminName = txtAdminName;
    this.txtGroupName = txtGroupName;
    this.txtMembers = txtMembers;
    this.txtShowOnMap = txtShowOnMap;
  }

  @NonNull
  public static ListItemsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemsGroupBinding)ViewDataBinding.l(inflater, R.layout.list_items_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false; the one-argument inflate ends up here.
    return (ListItemsGroupBinding)ViewDataBinding.l(inflater, R.layout.list_items_group, null, false, component);
  }

  public static ListItemsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemsGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemsGroupBinding)ViewDataBinding.g(component, view, R.layout.list_items_group);
  }
}
