/*
 * Holds the four views of the list_items_notification row, two ImageViews and two TextViews, as
 * public final fields, with static factories to inflate or bind one. The inflate overloads pass
 * R.layout.list_items_notification to ViewDataBinding.l and the bind overloads pass it to
 * ViewDataBinding.g, taking DataBindingUtil.getDefaultComponent() when no component is given. Each
 * then casts the result to this type.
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

public abstract class ListItemsNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ImageView imgUserBlock;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtTime;

  /**
   * Views are stored exactly as given, alphabetical by field name: imgUser, imgUserBlock,
   * txtNotification, txtTime. Each pair shares a type, so the compiler does not catch swapped
   * arguments.
   */
  public ListItemsNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUser, ImageView imgUserBlock, TextView txtNotification, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUser = imgUser;
    this.imgUserBlock = imgUserBlock;
    this.txtNotification = txtNotification;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ListItemsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reached from the three-argument inflate; parent and attachToRoot are passed to l as given.
   */
  @NonNull
  @Deprecated
  public static ListItemsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemsNotificationBinding)ViewDataBinding.l(inflater, R.layout.list_items_notification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemsNotificationBinding)ViewDataBinding.l(inflater, R.layout.list_items_notification, null, false, component);
  }

  public static ListItemsNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one-argument bind delegates here with the default component.
   */
  @Deprecated
  public static ListItemsNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemsNotificationBinding)ViewDataBinding.g(component, view, R.layout.list_items_notification);
  }
}
