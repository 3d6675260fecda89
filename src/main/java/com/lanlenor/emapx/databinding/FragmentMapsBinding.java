/*
 * Gives typed access to the fourteen views of the fragment_maps layout, which a concrete subclass
 * supplies through the constructor. The static factories either inflate that layout or wrap a view
 * that already exists. Each shorter overload fills in DataBindingUtil.getDefaultComponent() and
 * passes the call on, so every inflate ends in one of the two overloads that call
 * ViewDataBinding.l, and every bind ends in the one that calls ViewDataBinding.g. Each of those
 * results is cast to this type, so a binding of any other class fails with a ClassCastException at
 * the cast.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlenor.emapx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMapsBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final NestedScrollView mScrollView;

    @NonNull
    public final RecyclerView myMapRecyclerview;

    @NonNull
    public final RecyclerView nearbyRecyclerview;

    @NonNull
    public final CircleImageView profile;

    @NonNull
    public final RecyclerView recentRecyclerview;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RelativeLayout searchExplore;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView txtLocationOff;

    @NonNull
    public final TextView txtMyMapAll;

    @NonNull
    public final TextView txtNearbyseeall;

    @NonNull
    public final TextView txtNotLogin;

    /**
     * Stores each view exactly as it is passed in, with no null checks. The fields are final, so
     * each one points at the same view for the life of the binding.
     */
    public FragmentMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etSearch, ImageView ivSearch, NestedScrollView mScrollView,
            RecyclerView myMapRecyclerview, RecyclerView nearbyRecyclerview, CircleImageView profile,
            RecyclerView recentRecyclerview, ScrollView scrollView, RelativeLayout searchExplore,
            SwipeRefreshLayout swipeRefresh, TextView txtLocationOff, TextView txtMyMapAll,
            TextView txtNearbyseeall, TextView txtNotLogin) {
        // Java requires the superclass constructor to run before any field here is assigned, so
        // the fields are not yet set while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.mScrollView = mScrollView;
        this.myMapRecyclerview = myMapRecyclerview;
        this.nearbyRecyclerview = nearbyRecyclerview;
        this.profile = profile;
        this.recentRecyclerview = recentRecyclerview;
        this.scrollView = scrollView;
        this.searchExplore = searchExplore;
        this.swipeRefresh = swipeRefresh;
        this.txtLocationOff = txtLocationOff;
        this.txtMyMapAll = txtMyMapAll;
        this.txtNearbyseeall = txtNearbyseeall;
        this.txtNotLogin = txtNotLogin;
    }

    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the call to the two-argument overload, which inflates with a null root and
        // attachToRoot false, so the resulting view has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to R.layout.fragment_maps, so this factory can produce a binding
        // for that layout only.
        return (FragmentMapsBinding) ViewDataBinding.l(inflater, R.layout.fragment_maps, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This is the non-deprecated way to pass a parent. It adds only the default component and
        // keeps root and attachToRoot as the caller gave them.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This is the same as the four-argument overload with root null and attachToRoot false.
        return (FragmentMapsBinding) ViewDataBinding.l(inflater, R.layout.fragment_maps, null, false, component);
    }

    @Deprecated
    public static FragmentMapsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is checked against R.layout.fragment_maps. If the call returns a binding of
        // another class, the cast throws.
        return (FragmentMapsBinding) ViewDataBinding.g(component, view, R.layout.fragment_maps);
    }

    public static FragmentMapsBinding bind(@NonNull View view) {
        // Uses the default component, so callers don't need to pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
