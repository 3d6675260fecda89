/*
 * Gives typed access to three views of list_item_colors: ivSelected, llBackground and tvColor. A
 * concrete subclass supplies them through the constructor. The static inflate and bind factories
 * each fill in DataBindingUtil.getDefaultComponent() when no component is given, then call
 * ViewDataBinding.l to inflate or ViewDataBinding.g to bind an existing view. They cast each
 * result to this type, so any other binding class fails at the cast.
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
import com.lanlenor.emapx.ui.customViews.SquareRelativeLayout;

public abstract class ListItemColorsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final SquareRelativeLayout llBackground;

    @NonNull
    public final TextView tvColor;

    /**
     * Assigns the views exactly as given. The fields are final, so they can't be swapped after
     * construction.
     */
    public ListItemColorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSelected, SquareRelativeLayout llBackground, TextView tvColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.llBackground = llBackground;
        this.tvColor = tvColor;
    }

    @NonNull
    public static ListItemColorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemColorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate for this binding ends here or in the two-argument overload, both with
        // R.layout.list_item_colors.
        return (ListItemColorsBinding) ViewDataBinding.l(inflater, R.layout.list_item_colors, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemColorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This is the non-deprecated overload for passing a parent. It adds only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemColorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false.
        return (ListItemColorsBinding) ViewDataBinding.l(inflater, R.layout.list_item_colors, null, false, component);
    }

    @Deprecated
    public static ListItemColorsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is checked against list_item_colors. A result of another binding class makes
        // the cast throw.
        return (ListItemColorsBinding) ViewDataBinding.g(component, view, R.layout.list_item_colors);
    }

    public static ListItemColorsBinding bind(@NonNull View view) {
        // Fills in the default component, so callers don't have to pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
