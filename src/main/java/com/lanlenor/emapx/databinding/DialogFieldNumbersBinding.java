/*
 * Declares the data-binding base for the field-numbers dialog, exposing five ImageViews, three
 * plain Views, a ProgressBar and a RecyclerView as final public fields. A concrete subclass
 * supplies the views through the constructor, which forwards the binding component, root and local
 * field count to ViewDataBinding. The static factories come in pairs. The short forms fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which take an
 * explicit component and pass R.layout.dialog_field_numbers to l or g.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;

public abstract class DialogFieldNumbersBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHexagon;

    @NonNull
    public final ImageView ivRectangle;

    @NonNull
    public final ImageView ivReload;

    @NonNull
    public final ImageView ivRound;

    @NonNull
    public final View lineHexagon;

    @NonNull
    public final View lineRectangle;

    @NonNull
    public final View lineRound;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvFieldNumbers;

    /**
     * Each argument is stored as given. The order here must match the order of casts in the
     * subclass constructor: several parameters share the type ImageView or View, so a swap would
     * compile but bind the wrong view.
     */
    public DialogFieldNumbersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose, ImageView ivHexagon, ImageView ivRectangle, ImageView ivReload
        , ImageView ivRound, View lineHexagon, View lineRectangle, View lineRound
        , ProgressBar progress, RecyclerView rvFieldNumbers
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHexagon = ivHexagon;
        this.ivRectangle = ivRectangle;
        this.ivReload = ivReload;
        this.ivRound = ivRound;
        this.lineHexagon = lineHexagon;
        this.lineRectangle = lineRectangle;
        this.lineRound = lineRound;
        this.progress = progress;
        this.rvFieldNumbers = rvFieldNumbers;
    }

    @NonNull
    public static DialogFieldNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent or attach flag, this delegates to the two-argument deprecated form, which
     * passes null and false.
     */
    @NonNull
    public static DialogFieldNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogFieldNumbersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFieldNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.l(inflater, R.layout.dialog_field_numbers, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogFieldNumbersBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.l(inflater, R.layout.dialog_field_numbers, null, false, component);
    }
    @Deprecated
    public static DialogFieldNumbersBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast throws ClassCastException if g returns a binding of another type for this view.
        return (DialogFieldNumbersBinding)ViewDataBinding.g(component, view, R.layout.dialog_field_numbers);
    }
}
