/*
 * Gives typed access to the single ivFieldNumber ImageView of list_item_field_numbers, which a
 * concrete subclass supplies through the constructor. The static factories that take no component
 * fill in DataBindingUtil.getDefaultComponent() and pass the call on. Inflating ends in
 * ViewDataBinding.l and binding an existing view ends in ViewDataBinding.g, both with the layout
 * id fixed. Each result is cast to this type, so a binding of another class throws a
 * ClassCastException.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class ListItemFieldNumbersBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFieldNumber;

    /**
     * Stores the view exactly as given. The field is final, so it can't be replaced later.
     */
    public ListItemFieldNumbersBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivFieldNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFieldNumber = ivFieldNumber;
    }

    @NonNull
    public static ListItemFieldNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the inflated view has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemFieldNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so this always inflates list_item_field_numbers.
        return (ListItemFieldNumbersBinding) ViewDataBinding.l(inflater, R.layout.list_item_field_numbers, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemFieldNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the non-deprecated overload for passing a parent. It adds only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemFieldNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (ListItemFieldNumbersBinding) ViewDataBinding.l(inflater, R.layout.list_item_field_numbers, null, false, component);
    }

    @Deprecated
    public static ListItemFieldNumbersBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is checked against list_item_field_numbers. A result of another binding class
        // makes the cast throw.
        return (ListItemFieldNumbersBinding) ViewDataBinding.g(component, view, R.layout.list_item_field_numbers);
    }

    public static ListItemFieldNumbersBinding bind(@NonNull View view) {
        // Fills in the default component so callers don't have to pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
