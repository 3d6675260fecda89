/*
 * Gives code typed access to the thirteen views of the profile layout: a circular profile image,
 * name, email and address texts, an edit button, texts for offline map, FAQ, best practices,
 * settings and log-out, plus a back image, a header container and a title. All static factories
 * resolve to R.layout.activity_profile. The non-deprecated ones add DataBindingUtil's default
 * component and forward to deprecated overloads that take the component as an Object.
 * ActivityProfileBindingImpl supplies the views through the constructor, which sets each final
 * field once.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestPractices;

  @NonNull
  public final Button editProfile;

  @NonNull
  public final TextView faq;

  @NonNull
  public final CircleImageView imgCircleProfile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final TextView offlineMap;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  /**
   * The thirteen parameters run in alphabetical field order, from bestPractices to userName.
   * Supplying them in layout order, for example rlSearch first, would swap views between fields.
   */
  public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestPractices, Button editProfile, TextView faq, CircleImageView imgCircleProfile,
      ImageView ivBack, TextView logOut, TextView offlineMap, RelativeLayout rlSearch,
      TextView setting, TextView title, TextView userAddress, TextView userEmail,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestPractices = bestPractices;
    this.editProfile = editProfile;
    this.faq = faq;
    this.imgCircleProfile = imgCircleProfile;
    this.ivBack = ivBack;
    this.logOut = logOut;
    this.offlineMap = offlineMap;
    this.rlSearch = rlSearch;
    this.setting = setting;
    this.title = title;
    this.userAddress = userAddress;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component. The two-argument overload it uses passes a null parent and
    // false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends at this call with the layout id fixed. Casting a result of
    // another binding type throws ClassCastException.
    return (ActivityProfileBinding) ViewDataBinding.l(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityProfileBinding) ViewDataBinding.l(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // Uses the default component and the form that names the activity_profile layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfileBinding) ViewDataBinding.g(component, view, R.layout.activity_profile);
  }
}
