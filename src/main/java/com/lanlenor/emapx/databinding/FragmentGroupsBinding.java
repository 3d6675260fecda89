/*
 * Holds typed references to the eleven views of the fragment_groups layout and offers static
 * factories to inflate that layout or bind to an existing view. Calls flow from the short
 * overloads to the forms that take a component. Those forms pass R.layout.fragment_groups to
 * ViewDataBinding.l, or to g in the bind case, and cast the result to this type. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The view fields are final and are
 * assigned once by a subclass constructor that has already found each view by id.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlenor.emapx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentGroupsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final TextView noData;

  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final CircleImageView search;

  @NonNull
  public final SearchView searchGroup;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCancel;

  /**
   * A subclass must supply the views in this order. The two CircleImageView parameters and the
   * three TextView parameters share types, so an order mistake compiles and only shows up as the
   * wrong view in a field.
   */
  public FragmentGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionBar, FloatingActionButton add, RecyclerView groupList, TextView noData,
      CircleImageView profile, CircleImageView search, SearchView searchGroup,
      ConstraintLayout searchView, SwipeRefreshLayout swipeRefresh, TextView title,
      TextView txtCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.add = add;
    this.groupList = groupList;
    this.noData = noData;
    this.profile = profile;
    this.search = search;
    this.searchGroup = searchGroup;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.txtCancel = txtCancel;
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the object returned for R.layout.fragment_groups is
    // not a FragmentGroupsBinding.
    return (FragmentGroupsBinding) ViewDataBinding.l(inflater, R.layout.fragment_groups, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the returned root is detached until the caller
    // adds it somewhere.
    return (FragmentGroupsBinding) ViewDataBinding.l(inflater, R.layout.fragment_groups, null, false, component);
  }

  public static FragmentGroupsBinding bind(@NonNull View view) {
    // Delegates with the default component, matching the one-argument inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // The same cast rule as inflate applies: a view bound under another layout id makes this cast
    // fail.
    return (FragmentGroupsBinding)g(component, view, R.layout.fragment_groups);
  }
}
