/*
 * Declares the typed fields edtUseCase, txtDialogMsg and txtDialogOk for the dialog_add_use_case
 * layout on top of ViewDataBinding. The three non-deprecated entry points pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand this layout's id
 * to ViewDataBinding's inflateInternal or bind, which return the binding instance. This class
 * itself is abstract and only stores the views it receives through its constructor.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class DialogAddUseCaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtUseCase;

  @NonNull
  public final TextView txtDialogMsg;

  @NonNull
  public final TextView txtDialogOk;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the three views
   * arrive already resolved from the inflated layout.
   */
  public DialogAddUseCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtUseCase, TextView txtDialogMsg, TextView txtDialogOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtUseCase = edtUseCase;
    this.txtDialogMsg = txtDialogMsg;
    this.txtDialogOk = txtDialogOk;
  }

  @NonNull
  public static DialogAddUseCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddUseCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the default component is typed DataBindingComponent, this call resolves to the
    // two-argument overload below that takes an Object component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddUseCaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddUseCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is also added to root.
    return ViewDataBinding.<DialogAddUseCaseBinding>inflateInternal(inflater, R.layout.dialog_add_use_case, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAddUseCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<DialogAddUseCaseBinding>inflateInternal(inflater, R.layout.dialog_add_use_case, null, false, component);
  }

  @Deprecated
  public static DialogAddUseCaseBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (DialogAddUseCaseBinding)bind(component, view, R.layout.dialog_add_use_case);
  }
}
