/*
 * Declares typed fields for the views of the profile dialog layout, which the concrete
 * DialogProfileBindingImpl fills through the public constructor. Overloads without a component
 * argument take DataBindingUtil.getDefaultComponent() and forward to the deprecated forms. Those
 * forms pass R.layout.dialog_profile to a ViewDataBinding helper and cast the result to this type.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backimageViewSignup;

  /**
   * btnUpdateProfile is a TextView, not a Button, so click handling goes through the listeners
   * every View has.
   */
  @NonNull
  public final TextView btnUpdateProfile;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etUserName;

  /**
   * CircleImageView comes from the de.hdodenhof library, so inflating this layout needs that
   * library at run time.
   */
  @NonNull
  public final CircleImageView imgCircleProfile;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutUsername;

  @NonNull
  public final ScrollView signUp;

  /**
   * The subclass follows this parameter order when casting its bindings slots, so reordering the
   * parameters breaks DialogProfileBindingImpl.
   */
  public DialogProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backimageViewSignup, TextView btnUpdateProfile, EditText etEmail,
      EditText etUserName, CircleImageView imgCircleProfile, TextInputLayout inputLayoutEmail,
      TextInputLayout inputLayoutUsername, ScrollView signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backimageViewSignup = backimageViewSignup;
    this.btnUpdateProfile = btnUpdateProfile;
    this.etEmail = etEmail;
    this.etUserName = etUserName;
    this.imgCircleProfile = imgCircleProfile;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutUsername = inputLayoutUsername;
    this.signUp = signUp;
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A ClassCastException here means the object returned for dialog_profile is not a
    // DialogProfileBinding.
    return (DialogProfileBinding) ViewDataBinding.l(inflater, R.layout.dialog_profile, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogProfileBinding) ViewDataBinding.l(inflater, R.layout.dialog_profile, null, false, component);
  }

  public static DialogProfileBinding bind(@NonNull View view) {
    // Uses the default component, then binds the existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogProfileBinding)ViewDataBinding.g(component, view, R.layout.dialog_profile);
  }
}
