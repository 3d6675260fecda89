/*
 * Gives typed access to the back button, done button, reload icon and list of
 * dialog_select_use_cases, and the concrete subclass supplies them through the constructor.
 * Overloads without a component take DataBindingUtil's default component and delegate. The
 * component-taking overloads pass R.layout.dialog_select_use_cases and cast the result to this
 * type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;

/**
 * Binding for dialog_select_use_cases: the use-case list with its reload, back and done buttons.
 */
public abstract class DialogSelectUseCasesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backimageView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final RecyclerView list;

  /**
   * Views are stored in the parameter order back, done, reload, list, and each field is final, so
   * none of them changes after construction.
   */
  public DialogSelectUseCasesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backimageView, TextView btnDone, ImageView ivReload, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backimageView = backimageView;
    this.btnDone = btnDone;
    this.ivReload = ivReload;
    this.list = list;
  }

  @NonNull
  public static DialogSelectUseCasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectUseCasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which supplies a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectUseCasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSelectUseCasesBinding) ViewDataBinding.l(inflater, R.layout.dialog_select_use_cases, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectUseCasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DialogSelectUseCasesBinding) ViewDataBinding.l(inflater, R.layout.dialog_select_use_cases, null, false, component);
  }

  public static DialogSelectUseCasesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectUseCasesBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding built for this layout id is some other type.
    return (DialogSelectUseCasesBinding) ViewDataBinding.g(component, view, R.layout.dialog_select_use_cases);
  }
}
