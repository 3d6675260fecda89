/*
 * Holds the two TextViews of the dialog_report layout as final fields and offers inflate and bind
 * factories. The plain overloads add DataBindingUtil.getDefaultComponent() and call the deprecated
 * component overloads. Those pass R.layout.dialog_report to ViewDataBinding.l or ViewDataBinding.g
 * and cast the result to DialogReportBinding.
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

import com.lanlenor.emapx.R;

/**
 * Binding for dialog_report: the report and cancel buttons of the report-a-map dialog.
 */
public abstract class DialogReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtReport;

  /**
   * Parameters follow alphabetical field order, txtCancel before txtReport, and the subclass
   * passes its slots in that order.
   */
  public DialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtCancel, TextView txtReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCancel = txtCancel;
    this.txtReport = txtReport;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogReportBinding) ViewDataBinding.l(inflater, R.layout.dialog_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Used by the one-argument inflate: the parent is null and attachToRoot is false, so nothing
    // is attached.
    return (DialogReportBinding) ViewDataBinding.l(inflater, R.layout.dialog_report, null, false, component);
  }

  public static DialogReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException arises here if the returned object is not a DialogReportBinding.
    return (DialogReportBinding) ViewDataBinding.g(component, view, R.layout.dialog_report);
  }
}
