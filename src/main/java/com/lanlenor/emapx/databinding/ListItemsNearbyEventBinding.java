/*
 * Holds the five views of the list_items_nearby_event row as public final fields: fabReport is a
 * FloatingActionButton, ivEvent an ImageView, and the other three are TextViews. Inflate overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones, which call ViewDataBinding.l with R.layout.list_items_nearby_event. bind goes through
 * ViewDataBinding.g with the same layout, and each factory casts what it receives to this type.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListItemsNearbyEventBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabReport;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final TextView txtEventAddress;

  @NonNull
  public final TextView txtEventdate;

  @NonNull
  public final TextView txtEventname;

  /**
   * Parameter order is alphabetical by field, with fabReport first and the three TextViews last. A
   * subclass that mixes up the three TextViews would compile and run with each field pointing at
   * the wrong view.
   */
  public ListItemsNearbyEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabReport, ImageView ivEvent, TextView txtEventAddress,
      TextView txtEventdate, TextView txtEventname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabReport = fabReport;
    this.ivEvent = ivEvent;
    this.txtEventAddress = txtEventAddress;
    this.txtEventdate = txtEventdate;
    this.txtEventname = txtEventname;
  }

  @NonNull
  public static ListItemsNearbyEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemsNearbyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemsNearbyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemsNearbyEventBinding)ViewDataBinding.l(inflater, R.layout.list_items_nearby_event, root, attachToRoot, component);
  }

  /**
   * The one-argument inflate ends here; it passes a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ListItemsNearbyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemsNearbyEventBinding)ViewDataBinding.l(inflater, R.layout.list_items_nearby_event, null, false, component);
  }

  public static ListItemsNearbyEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemsNearbyEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemsNearbyEventBinding)ViewDataBinding.g(component, view, R.layout.list_items_nearby_event);
  }
}
