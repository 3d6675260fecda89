/*
 * Gives typed access to the back button, size list and tab strip of dialog_select_size, and the
 * concrete subclass supplies those views through the constructor. Each inflate and bind overload
 * that has no component parameter fills in DataBindingUtil's default component and calls the
 * overload that takes one. The component-taking overloads pass R.layout.dialog_select_size and
 * cast the result to this type.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for dialog_select_size: one tab per sport above the list of its sizes.
 */
public abstract class DialogSelectSizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backimageView;

  @NonNull
  public final RecyclerView sportList;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The three views are stored once and never reassigned, and _localFieldCount is passed straight
   * to the superclass.
   */
  public DialogSelectSizeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backimageView, RecyclerView sportList, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backimageView = backimageView;
    this.sportList = sportList;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static DialogSelectSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSelectSizeBinding) ViewDataBinding.l(inflater, R.layout.dialog_select_size, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Unlike the three-argument overload, this one takes no parent, passing null and false in its
    // place.
    return (DialogSelectSizeBinding) ViewDataBinding.l(inflater, R.layout.dialog_select_size, null, false, component);
  }

  public static DialogSelectSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for this layout id is a DialogSelectSizeBinding; any
    // other type throws ClassCastException.
    return (DialogSelectSizeBinding) ViewDataBinding.g(component, view, R.layout.dialog_select_size);
  }
}
