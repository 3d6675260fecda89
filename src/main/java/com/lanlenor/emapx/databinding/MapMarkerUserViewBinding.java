/*
 * Declares the binding for the map_marker_user_view layout, holding its user ImageView and
 * member-name TextView as final fields set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.l with R.layout.map_marker_user_view, and every bind overload ends in
 * ViewDataBinding.g; both casts turn the result into this type. Overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(), and the two-argument inflate passes a null parent
 * with attachToRoot false.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class MapMarkerUserViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgUser;
    @NonNull
    public final TextView txtMemberName;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and both view references are stored as
     * given, with no null check.
     */
    public MapMarkerUserViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgUser
        , TextView txtMemberName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgUser = imgUser;
        this.txtMemberName = txtMemberName;
    }

    @NonNull
    public static MapMarkerUserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
        public static MapMarkerUserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
                return (MapMarkerUserViewBinding) ViewDataBinding.l(inflater, R.layout.map_marker_user_view, root, attachToRoot, bindingComponent);
                }
                @Deprecated
                @NonNull
        public static MapMarkerUserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
                // With a null parent and attachToRoot false, the inflated root is not added to any
                // ViewGroup, so the caller must place it.
                return (MapMarkerUserViewBinding) ViewDataBinding.l(inflater, R.layout.map_marker_user_view, null, false, bindingComponent);
                }
    @NonNull
    public static MapMarkerUserViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MapMarkerUserViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapMarkerUserViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MapMarkerUserViewBinding)ViewDataBinding.g(bindingComponent, view, R.layout.map_marker_user_view);
    }
}
