/*
 * Holds the eighteen typed views of R.layout.activity_view_map. They include four
 * FloatingActionButtons, an AutoCompleteTextView, a SeekBar, a SwitchCompat and a SwitchCompatEx.
 * The class is abstract, and its subclass ActivityViewMapBindingImpl supplies the views through
 * the constructor. The static inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call ViewDataBinding.l for
 * inflating or ViewDataBinding.g for binding, and cast the result.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.lanlenor.emapx.utils.SwitchCompatEx;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityViewMapBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView done;
    @NonNull
    public final FloatingActionButton drawRoute;
    @NonNull
    public final AutoCompleteTextView etSearch;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final FrameLayout framMap;
    @NonNull
    public final FloatingActionButton home;
    @NonNull
    public final ImageView imgEvent;
    @NonNull
    public final ImageView imgFragmentSearch;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final SeekBar sbRotate;
    @NonNull
    public final FloatingActionButton stop;
    /**
     * Typed as the app's SwitchCompatEx. The view at this id in the layout must be that class or a
     * subclass, or the cast in ActivityViewMapBindingImpl fails.
     */
    @NonNull
    public final SwitchCompatEx switMapType;
    @NonNull
    public final SwitchCompat switchPin;
    @NonNull
    public final TextView txtEdit;

    /**
     * The parameter order is the contract with the subclass constructor, which passes eighteen
     * casts positionally. Several parameters share a type (six ImageViews and four
     * FloatingActionButtons), so a reordering mistake still compiles.
     */
    public ActivityViewMapBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, ImageView done, FloatingActionButton drawRoute, AutoCompleteTextView etSearch, FloatingActionButton fab, LinearLayout footer, FrameLayout framMap, FloatingActionButton home, ImageView imgEvent, ImageView imgFragmentSearch, ImageView ivNext, ImageView ivPrevious, LinearLayout llSearch, SeekBar sbRotate, FloatingActionButton stop, SwitchCompatEx switMapType, SwitchCompat switchPin, TextView txtEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.done = done;
        this.drawRoute = drawRoute;
        this.etSearch = etSearch;
        this.fab = fab;
        this.footer = footer;
        this.framMap = framMap;
        this.home = home;
        this.imgEvent = imgEvent;
        this.imgFragmentSearch = imgFragmentSearch;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.llSearch = llSearch;
        this.sbRotate = sbRotate;
        this.stop = stop;
        this.switMapType = switMapType;
        this.switchPin = switchPin;
        this.txtEdit = txtEdit;
    }

    @NonNull
    public static ActivityViewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityViewMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Fixes no parent and no attachment, and supplies the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityViewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes l returns an ActivityViewMapBinding for this layout; any other class
        // throws ClassCastException.
        return (ActivityViewMapBinding) ViewDataBinding.l(inflater, R.layout.activity_view_map, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityViewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Differs from the overload above only in fixing root to null and attachToRoot to false.
        return (ActivityViewMapBinding) ViewDataBinding.l(inflater, R.layout.activity_view_map, null, false, component);
    }

    public static ActivityViewMapBinding bind(@NonNull View view) {
        // Binds an existing view hierarchy instead of inflating one, again with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityViewMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The argument order here differs from l: component comes first and the layout id last.
        return (ActivityViewMapBinding) ViewDataBinding.g(component, view, R.layout.activity_view_map);
    }
}
