/*
 * Gives code typed access to eight views of the nearby-events layout: a search field, two back
 * images, a search image, the event list, a search bar container, a swipe-to-refresh container and
 * a title. Each inflate and bind factory resolves to R.layout.activity_nearby_event. The public
 * factories supply DataBindingUtil's default component and forward to deprecated overloads that
 * take the component as an Object. ActivityNearbyEventBindingImpl calls the constructor, which
 * assigns every final field exactly once.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class ActivityNearbyEventBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerviewAllevent;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * Views are taken in alphabetical field order (etSearch, ivBack, ivBack1, ivSearch,
   * recyclerviewAllevent, rlSearch, swipeRefresh, title). A caller that passes them in layout
   * order would put views in the wrong fields.
   */
  public ActivityNearbyEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivBack, ImageView ivBack1, ImageView ivSearch,
      RecyclerView recyclerviewAllevent, RelativeLayout rlSearch,
      SwipeRefreshLayout swipeRefresh, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivBack1 = ivBack1;
    this.ivSearch = ivSearch;
    this.recyclerviewAllevent = recyclerviewAllevent;
    this.rlSearch = rlSearch;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @NonNull
  public static ActivityNearbyEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNearbyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component. The two-argument overload it calls passes a null parent and
    // false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads converge here with the layout id fixed. The cast throws
    // ClassCastException if another binding type is returned.
    return (ActivityNearbyEventBinding) ViewDataBinding.l(inflater, R.layout.activity_nearby_event, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityNearbyEventBinding) ViewDataBinding.l(inflater, R.layout.activity_nearby_event, null, false, component);
  }

  public static ActivityNearbyEventBinding bind(@NonNull View view) {
    // Adds the default component. The two-argument form binds the view against the
    // activity_nearby_event layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbyEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNearbyEventBinding) ViewDataBinding.g(component, view, R.layout.activity_nearby_event);
  }
}
