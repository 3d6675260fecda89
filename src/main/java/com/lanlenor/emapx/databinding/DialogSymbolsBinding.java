/*
 * Holds typed references to the views of the dialog_symbols layout, with static factories that
 * either inflate that layout or attach to a view that is already inflated. Each inflate overload
 * ends in the four-argument or two-argument form. Those forms pass R.layout.dialog_symbols to
 * ViewDataBinding.l and cast the result. Both bind overloads end in the form that takes a
 * component. The overloads without a component fill in DataBindingUtil.getDefaultComponent(), so
 * those callers share that default. Every view field is final and is set once, by a subclass
 * constructor that supplies the views it has found.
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

public abstract class DialogSymbolsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHexagon;

  @NonNull
  public final ImageView ivRectangle;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ImageView ivRound;

  @NonNull
  public final View lineHexagon;

  @NonNull
  public final View lineRectangle;

  @NonNull
  public final View lineRound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvSymbols;

  /**
   * A subclass must pass the views in exactly this parameter order. The five ImageView parameters
   * share a type, so swapping two of them still compiles and silently wires the wrong icon to the
   * wrong field.
   */
  public DialogSymbolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivHexagon, ImageView ivRectangle, ImageView ivReload,
      ImageView ivRound, View lineHexagon, View lineRectangle, View lineRound, ProgressBar progress,
      RecyclerView rvSymbols) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHexagon = ivHexagon;
    this.ivRectangle = ivRectangle;
    this.ivReload = ivReload;
    this.ivRound = ivRound;
    this.lineHexagon = lineHexagon;
    this.lineRectangle = lineRectangle;
    this.lineRound = lineRound;
    this.progress = progress;
    this.rvSymbols = rvSymbols;
  }

  @NonNull
  public static DialogSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the object returned for R.layout.dialog_symbols is not
    // a DialogSymbolsBinding.
    return (DialogSymbolsBinding) ViewDataBinding.l(inflater, R.layout.dialog_symbols, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachment mean the caller must add the returned root to a
    // parent itself.
    return (DialogSymbolsBinding) ViewDataBinding.l(inflater, R.layout.dialog_symbols, null, false, component);
  }

  public static DialogSymbolsBinding bind(@NonNull View view) {
    // Delegates with the default component, so bind(view) and bind(view,
    // DataBindingUtil.getDefaultComponent()) give the same result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSymbolsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSymbolsBinding)g(component, view, R.layout.dialog_symbols);
  }
}
