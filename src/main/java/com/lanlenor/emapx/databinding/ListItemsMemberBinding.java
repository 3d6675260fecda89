/*
 * Holds the seven views of the list_items_member row as public final fields: btnUnblock and three
 * text fields are TextViews, imgUser and imgUserBlock are ImageViews, and radioButton is a
 * RadioButton. The inflate overloads funnel into ViewDataBinding.l and the bind overloads into
 * ViewDataBinding.g, both with R.layout.list_items_member, and the result is cast to this type.
 * The shorter overloads supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class ListItemsMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUnblock;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ImageView imgUserBlock;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtStatus;

  /**
   * Parameters follow alphabetical field order. btnUnblock comes first and is typed as a TextView,
   * so callers must pass a TextView for it.
   */
  public ListItemsMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUnblock, ImageView imgUser, ImageView imgUserBlock, RadioButton radioButton,
      TextView txtEmail, TextView txtMemberName, TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnblock = btnUnblock;
    this.imgUser = imgUser;
    this.imgUserBlock = imgUserBlock;
    this.radioButton = radioButton;
    this.txtEmail = txtEmail;
    this.txtMemberName = txtMemberName;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static ListItemsMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate delegates here with the default component; parent and attachToRoot
   * go to l unchanged.
   */
  @NonNull
  @Deprecated
  public static ListItemsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemsMemberBinding)ViewDataBinding.l(inflater, R.layout.list_items_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemsMemberBinding)ViewDataBinding.l(inflater, R.layout.list_items_member, null, false, component);
  }

  public static ListItemsMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind(view) delegates here. The view is handed to g along with the layout id, and the cast
   * throws ClassCastException if the returned object is not this type.
   */
  @Deprecated
  public static ListItemsMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemsMemberBinding)ViewDataBinding.g(component, view, R.layout.list_items_member);
  }
}
