/*
 * Gives typed access to the five views of the activity_blocked_members layout and the ways to
 * obtain such a binding. Every inflate and bind overload funnels into one of two deprecated
 * overloads that take an explicit component. The short forms supply
 * DataBindingUtil.getDefaultComponent(), and the long forms pass
 * R.layout.activity_blocked_members, with the inflater or view, to ViewDataBinding.l or
 * ViewDataBinding.g and cast what comes back. The view fields are final and assigned once, so a
 * binding never swaps one view for another.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlenor.emapx.R;

/**
 * Binding for activity_blocked_members: the back button, the title and the pull-to-refresh list of blocked members.
 */
public abstract class ActivityBlockedMembersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * Subclasses call this with views already cast to the right types; _localFieldCount goes
   * straight to the ViewDataBinding constructor.
   */
  public ActivityBlockedMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView membersList, RelativeLayout rlSearch, SwipeRefreshLayout swipeRefresh, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.membersList = membersList;
    this.rlSearch = rlSearch;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument component overload, which uses a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A ClassCastException is thrown here if the returned object is not an
    // ActivityBlockedMembersBinding.
    return (ActivityBlockedMembersBinding) ViewDataBinding.l(inflater, R.layout.activity_blocked_members, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBlockedMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityBlockedMembersBinding) ViewDataBinding.l(inflater, R.layout.activity_blocked_members, null, false, component);
  }

  public static ActivityBlockedMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlockedMembersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBlockedMembersBinding) ViewDataBinding.g(component, view, R.layout.activity_blocked_members);
  }
}
