/*
 * Gives typed access to ten views of the dialog_select_custom_size layout, including text inputs,
 * radio buttons and a button, held as final fields assigned once in the constructor. The inflate
 * and bind factories without a component use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those pass R.layout.dialog_select_custom_size to ViewDataBinding.l or
 * ViewDataBinding.g and cast the result to this class.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for dialog_select_custom_size: length, width and unit of a custom size, and the create button.
 */
public abstract class DialogSelectCustomSizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backimageView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final TextInputEditText length;

  @NonNull
  public final RadioButton rbFeet;

  @NonNull
  public final RadioButton rbMeters;

  @NonNull
  public final RadioButton rbYards;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextInputLayout textFieldType;

  @NonNull
  public final AutoCompleteTextView type;

  @NonNull
  public final TextInputEditText width;

  /**
   * Parameters are in alphabetical order of field name, from backimageView to width. A subclass
   * must supply its views in exactly that order because several share a type: length and width are
   * both TextInputEditText, and the three RadioButtons cannot be told apart by type, so a swap
   * would compile and bind the wrong view.
   */
  public DialogSelectCustomSizeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backimageView, Button btnCreate, TextInputEditText length, RadioButton rbFeet, RadioButton rbMeters, RadioButton rbYards, RadioGroup rgType, TextInputLayout textFieldType, AutoCompleteTextView type, TextInputEditText width) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backimageView = backimageView;
    this.btnCreate = btnCreate;
    this.length = length;
    this.rbFeet = rbFeet;
    this.rbMeters = rbMeters;
    this.rbYards = rbYards;
    this.rgType = rgType;
    this.textFieldType = textFieldType;
    this.type = type;
    this.width = width;
  }

  @NonNull
  public static DialogSelectCustomSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectCustomSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component overload with a null parent, so the root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectCustomSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the returned object is not a DialogSelectCustomSizeBinding.
    return (DialogSelectCustomSizeBinding) ViewDataBinding.l(inflater, R.layout.dialog_select_custom_size, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectCustomSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DialogSelectCustomSizeBinding) ViewDataBinding.l(inflater, R.layout.dialog_select_custom_size, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating one, using whatever component
   * DataBindingUtil.getDefaultComponent() returns.
   */
  public static DialogSelectCustomSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectCustomSizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectCustomSizeBinding) ViewDataBinding.g(component, view, R.layout.dialog_select_custom_size);
  }
}
