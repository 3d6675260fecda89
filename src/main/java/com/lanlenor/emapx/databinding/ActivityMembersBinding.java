/*
 * Gives code typed access to seven views of the members screen: an action bar, an add button, a
 * back image, the members list, a profile image, a swipe-to-refresh container and a title. The
 * static inflate and bind factories all end up at R.layout.activity_members. The non-deprecated
 * factories add DataBindingUtil's default component and forward to deprecated overloads that take
 * the component as a plain Object. The fields are final and set once by the constructor, which
 * ActivityMembersBindingImpl calls with the views it holds.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlenor.emapx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMembersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * Each view is stored in its same-named field. Parameters run in alphabetical order of field
   * name (actionBar first, title last), so a caller must pass the views in that order, not in
   * layout order.
   */
  public ActivityMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, FloatingActionButton add, ImageView ivBack,
      RecyclerView membersList, ImageView profile, SwipeRefreshLayout swipeRefresh,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.add = add;
    this.ivBack = ivBack;
    this.membersList = membersList;
    this.profile = profile;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and goes through the two-argument overload, which passes a null
    // parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the layout id fixed. The cast to this type throws
    // ClassCastException if a different binding type comes back.
    return (ActivityMembersBinding) ViewDataBinding.l(inflater, R.layout.activity_members, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityMembersBinding) ViewDataBinding.l(inflater, R.layout.activity_members, null, false, component);
  }

  public static ActivityMembersBinding bind(@NonNull View view) {
    // Uses the default component. The two-argument form ties the view to the activity_members
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMembersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMembersBinding) ViewDataBinding.g(component, view, R.layout.activity_members);
  }
}
