/*
 * Declares the views and factories for the dialog_edit_field layout's data binding: a done
 * TextView, a RecyclerView and two more TextViews. A subclass passes the located views to the
 * constructor, which stores them as final public fields. The inflate and bind entry points either
 * add the default component from DataBindingUtil or accept one explicitly. They then delegate to
 * static ViewDataBinding helpers keyed by R.layout.dialog_edit_field and cast the result.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;

public abstract class DialogEditFieldBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RecyclerView sportList;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtVisibility;

  /**
   * The view arguments must be passed in declaration order: btnDone, sportList, txtColor,
   * txtVisibility. Swapping two TextViews would compile but bind the wrong views.
   */
  public DialogEditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDone, RecyclerView sportList, TextView txtColor, TextView txtVisibility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.sportList = sportList;
    this.txtColor = txtColor;
    this.txtVisibility = txtVisibility;
  }

  @NonNull
  public static DialogEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // The returned object is cast to this class; if the helper yields another type for this layout
    // id, a ClassCastException is thrown here.
    return (DialogEditFieldBinding) ViewDataBinding.l(inflater, R.layout.dialog_edit_field, root, attachToRoot, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return (DialogEditFieldBinding) ViewDataBinding.l(inflater, R.layout.dialog_edit_field, null, false, dataBindingComponent);
  }

  public static DialogEditFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditFieldBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
    // Passes the component first and the view second, an order that differs from this method's own
    // parameters.
    return (DialogEditFieldBinding) ViewDataBinding.g(dataBindingComponent, view, R.layout.dialog_edit_field);
  }
}
