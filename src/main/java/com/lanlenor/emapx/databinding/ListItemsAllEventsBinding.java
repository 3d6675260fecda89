/*
 * Declares the data-binding type for list_items_all_events, exposing a date label, a report
 * FloatingActionButton, event and save images, a location label and an event name label. Each
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to a deprecated overload. That overload passes R.layout.list_items_all_events to
 * ViewDataBinding.l or g and casts the result. Subclasses supply the views through the
 * constructor.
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

public abstract class ListItemsAllEventsBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final FloatingActionButton fabReport;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivEventSave;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView txtEventname;

  /**
   * Two ImageViews and three TextViews share types, so a caller that passes them out of order
   * still compiles but wires the wrong views. ListItemsAllEventsBindingImpl passes them by slot,
   * with a count of 0.
   */
  public ListItemsAllEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, FloatingActionButton fabReport, ImageView ivEvent, ImageView ivEventSave,
      TextView location, TextView txtEventname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.fabReport = fabReport;
    this.ivEvent = ivEvent;
    this.ivEventSave = ivEventSave;
    this.location = location;
    this.txtEventname = txtEventname;
  }

  @NonNull
  public static ListItemsAllEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemsAllEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemsAllEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the returned object is not a ListItemsAllEventsBinding.
    return (ListItemsAllEventsBinding) ViewDataBinding.l(inflater, R.layout.list_items_all_events, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemsAllEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemsAllEventsBinding) ViewDataBinding.l(inflater, R.layout.list_items_all_events, null, false, component);
  }

  public static ListItemsAllEventsBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemsAllEventsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemsAllEventsBinding) ViewDataBinding.g(component, view, R.layout.list_items_all_events);
  }
}
