/*
 * Exposes the thirteen views of activity_edit_profile, eight of them EditText fields, as final
 * fields set once in the constructor. The short inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component. Those pass R.layout.activity_edit_profile to ViewDataBinding.l or ViewDataBinding.g
 * and cast the result to this class.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for activity_edit_profile: the picture and the fields of the profile form, and its update button.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdateProfile;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etUserName;

  /**
   * A CircleImageView from the de.hdodenhof library, so that library must be on the classpath for
   * the layout to inflate.
   */
  @NonNull
  public final CircleImageView imgCircleProfile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView title;

  /**
   * The EditText parameters come in alphabetical order (etCity before etCountry, etState before
   * etUserName), which a subclass must follow when passing its slots, since a swap of two
   * EditTexts would still compile.
   */
  public ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnUpdateProfile, EditText etCity, EditText etCountry, EditText etEmail, EditText etFirstName, EditText etLastName, EditText etPassword, EditText etState, EditText etUserName, CircleImageView imgCircleProfile, ImageView ivBack, RelativeLayout rlSearch, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateProfile = btnUpdateProfile;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etState = etState;
    this.etUserName = etUserName;
    this.imgCircleProfile = imgCircleProfile;
    this.ivBack = ivBack;
    this.rlSearch = rlSearch;
    this.title = title;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the component overload.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If the returned object is not an ActivityEditProfileBinding, the cast throws
    // ClassCastException.
    return (ActivityEditProfileBinding) ViewDataBinding.l(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityEditProfileBinding) ViewDataBinding.l(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null, as the one-argument bind passes whatever
    // DataBindingUtil.getDefaultComponent() returns.
    return (ActivityEditProfileBinding) ViewDataBinding.g(component, view, R.layout.activity_edit_profile);
  }
}
