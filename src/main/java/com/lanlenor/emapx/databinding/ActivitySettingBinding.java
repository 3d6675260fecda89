/*
 * Declares the typed view fields of the settings layout and the static factories that produce
 * them. The class is abstract, so instances come from a subclass such as
 * ActivitySettingBindingImpl. The non-deprecated inflate overloads and the one-argument bind
 * forward to their deprecated counterparts, adding DataBindingUtil.getDefaultComponent(). Those
 * counterparts call ViewDataBinding.l or ViewDataBinding.g with R.layout.activity_setting and cast
 * the result. Each view is passed in once through the constructor and kept in a public final
 * field.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView Version;
    @NonNull
    public final TextView blockedMembers;
    @NonNull
    public final TextView deleteAccount;
    @NonNull
    public final LinearLayout deleteLL;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout layoutMeasureTypes;
    @NonNull
    public final TextView measureTypes;
    @NonNull
    public final TextView notification;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final TabLayout tabMeasurementType;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView txtVersion;

    /**
     * The views are taken positionally in this fixed order, which the subclass must match. Many
     * parameters are TextViews, so swapping two of them still compiles but binds the wrong view to
     * the field.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView Version, TextView blockedMembers, TextView deleteAccount, LinearLayout deleteLL, ImageView ivBack, RelativeLayout layoutMeasureTypes, TextView measureTypes, TextView notification, RelativeLayout rlSearch, TabLayout tabMeasurementType, TextView title, TextView txtVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Version = Version;
        this.blockedMembers = blockedMembers;
        this.deleteAccount = deleteAccount;
        this.deleteLL = deleteLL;
        this.ivBack = ivBack;
        this.layoutMeasureTypes = layoutMeasureTypes;
        this.measureTypes = measureTypes;
        this.notification = notification;
        this.rlSearch = rlSearch;
        this.tabMeasurementType = tabMeasurementType;
        this.title = title;
        this.txtVersion = txtVersion;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes l yields an ActivitySettingBinding for this layout id; any other class
        // throws ClassCastException.
        return (ActivitySettingBinding) ViewDataBinding.l(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with the parent fixed to null and attachToRoot to false.
        return (ActivitySettingBinding) ViewDataBinding.l(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Unlike the inflate methods, the bind methods carry no @NonNull, so callers should not
        // assume a non-null result. The argument order also differs from l: component comes first
        // and the layout id last.
        return (ActivitySettingBinding) ViewDataBinding.g(component, view, R.layout.activity_setting);
    }
}
