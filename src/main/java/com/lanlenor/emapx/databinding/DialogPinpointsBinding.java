/*
 * Declares the typed view fields of the pinpoints dialog layout for the data binding library, and
 * DialogPinpointsBindingImpl supplies them through the public constructor. Each inflate and bind
 * overload without a component argument uses DataBindingUtil.getDefaultComponent() and forwards to
 * its deprecated counterpart. That counterpart passes R.layout.dialog_pinpoints to a
 * ViewDataBinding helper and casts the result to this type.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;

public abstract class DialogPinpointsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPinPointReload;

  @NonNull
  public final ImageView ivPinPointsClose;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvPinPoints;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive already cast by
   * the subclass, which passes 0 for the count.
   */
  public DialogPinpointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ImageView ivPinPointReload, ImageView ivPinPointsClose,
      ImageView ivReload, ProgressBar progress,
      RecyclerView rvPinPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPinPointReload = ivPinPointReload;
    this.ivPinPointsClose = ivPinPointsClose;
    this.ivReload = ivReload;
    this.progress = progress;
    this.rvPinPoints = rvPinPoints;
  }

  @NonNull
  public static DialogPinpointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPinpointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If the object returned for this layout is not a DialogPinpointsBinding, the cast throws
    // ClassCastException.
    return (DialogPinpointsBinding) ViewDataBinding.l(inflater, R.layout.dialog_pinpoints, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPinpointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPinpointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and no attach, so the caller places the returned
    // root.
    return (DialogPinpointsBinding) ViewDataBinding.l(inflater, R.layout.dialog_pinpoints, null, false, component);
  }

  public static DialogPinpointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPinpointsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already-inflated view of this layout instead of inflating a new one; the layout
    // id is passed along with the view.
    return (DialogPinpointsBinding)ViewDataBinding.g(component, view, R.layout.dialog_pinpoints);
  }
}
