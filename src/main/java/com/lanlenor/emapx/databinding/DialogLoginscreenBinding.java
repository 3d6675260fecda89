/*
 * Declares typed fields for the id-bearing views of the dialog_loginscreen data-binding layout,
 * together with the static entry points that produce an instance. The class is abstract: inflate
 * and bind pass the layout id to ViewDataBinding helpers and cast what comes back, while
 * DialogLoginscreenBindingImpl supplies the concrete constructor call. The overloads without a
 * component argument differ from the deprecated ones only in supplying
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogLoginscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backimageViewLogin;

  @NonNull
  public final ImageView backimageViewSignup;

  @NonNull
  public final TextView btnLoginSignIn;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final CheckBox checkboxTermsCondition;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  /**
   * Only this edit field is typed as TextInputEditText; the other edit fields are plain EditText.
   */
  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final EditText etLoginUserName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final CircleImageView imgCircleProfile;

  @NonNull
  public final TextInputLayout inputLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutUsername;

  /**
   * The two containers have different types: login is a RelativeLayout and signUp is a ScrollView.
   */
  @NonNull
  public final RelativeLayout login;

  @NonNull
  public final ScrollView signUp;

  /**
   * Despite the txt prefix, this field is a TextInputLayout, not a TextView, so TextView methods
   * are not available on it.
   */
  @NonNull
  public final TextInputLayout txtEmail;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtLoginSignUp;

  /**
   * Like txtEmail, this field is a TextInputLayout rather than a TextView.
   */
  @NonNull
  public final TextInputLayout txtPassword;

  @NonNull
  public final TextView txtSignIn;

  /**
   * The parameters are in alphabetical order of field name. The Impl subclass must pass views in
   * exactly this order. Several neighbouring parameters share a type, so a swap would still
   * compile but would bind the wrong view.
   */
  public DialogLoginscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backimageViewLogin, ImageView backimageViewSignup, TextView btnLoginSignIn,
      TextView btnSignUp, CheckBox checkboxTermsCondition, EditText etConfirmPassword,
      EditText etEmail, TextInputEditText etLoginPassword, EditText etLoginUserName,
      EditText etPassword, EditText etUserName, CircleImageView imgCircleProfile,
      TextInputLayout inputLayoutConfirmPassword, TextInputLayout inputLayoutEmail,
      TextInputLayout inputLayoutPassword, TextInputLayout inputLayoutUsername,
      RelativeLayout login, ScrollView signUp, TextInputLayout txtEmail, TextView txtHeading,
      TextView txtLoginSignUp, TextInputLayout txtPassword, TextView txtSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backimageViewLogin = backimageViewLogin;
    this.backimageViewSignup = backimageViewSignup;
    this.btnLoginSignIn = btnLoginSignIn;
    this.btnSignUp = btnSignUp;
    this.checkboxTermsCondition = checkboxTermsCondition;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUserName = etLoginUserName;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.imgCircleProfile = imgCircleProfile;
    this.inputLayoutConfirmPassword = inputLayoutConfirmPassword;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutUsername = inputLayoutUsername;
    this.login = login;
    this.signUp = signUp;
    this.txtEmail = txtEmail;
    this.txtHeading = txtHeading;
    this.txtLoginSignUp = txtLoginSignUp;
    this.txtPassword = txtPassword;
    this.txtSignIn = txtSignIn;
  }

  @NonNull
  public static DialogLoginscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the four-argument overload; root and attachToRoot
    // are forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLoginscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the object built for R.layout.dialog_loginscreen being this class or a
    // subclass of it.
    return (DialogLoginscreenBinding) ViewDataBinding.l(inflater, R.layout.dialog_loginscreen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLoginscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogLoginscreenBinding) ViewDataBinding.l(inflater, R.layout.dialog_loginscreen, null, false, component);
  }

  @Deprecated
  public static DialogLoginscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate paths, so bind yields the same binding type.
    return (DialogLoginscreenBinding) ViewDataBinding.g(component, view, R.layout.dialog_loginscreen);
  }
}
