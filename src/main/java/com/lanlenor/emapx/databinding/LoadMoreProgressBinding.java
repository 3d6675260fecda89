/*
 * Holds the single ProgressBar of the load_more_progress layout as a public final field and offers
 * static factories for it. Every inflate overload reaches ViewDataBinding.l with
 * R.layout.load_more_progress, and both bind overloads reach ViewDataBinding.g with that layout.
 * The overloads that lack a component pass DataBindingUtil.getDefaultComponent(), and each result
 * is cast to this type.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class LoadMoreProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadmoreProgress;

  /**
   * Only one view parameter follows the local field count, and it is stored as loadmoreProgress.
   */
  public LoadMoreProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadmoreProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadmoreProgress = loadmoreProgress;
  }

  @NonNull
  public static LoadMoreProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadMoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadMoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoadMoreProgressBinding)ViewDataBinding.l(inflater, R.layout.load_more_progress, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false; the one-argument inflate delegates here.
   */
  @NonNull
  @Deprecated
  public static LoadMoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoadMoreProgressBinding)ViewDataBinding.l(inflater, R.layout.load_more_progress, null, false, component);
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent() as the component.
   */
  public static LoadMoreProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadMoreProgressBinding)ViewDataBinding.g(component, view, R.layout.load_more_progress);
  }
}
