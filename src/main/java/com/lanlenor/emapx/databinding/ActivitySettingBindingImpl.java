/*
 * Concrete settings binding with no layout variables and no observed fields. The public
 * constructor calls ViewDataBinding.m with 13 slots and the sViewsWithIds table. The private
 * constructor then casts the entries of the returned array into the parent's fields. Dirty state
 * is a single long, mDirtyFlags, accessed only while synchronized on the instance: invalidateAll
 * sets it to 1 and then calls p, h clears it to 0, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.google.android.material.tabs.TabLayout;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 through 12. The highest number registered in sViewsWithIds is 12, and
        // slot 0 is read as the root ConstraintLayout below.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the number paired with that view's id in the static block.
        // For example, R.id.Version is registered as 9, so bindings[9] becomes Version. Changing
        // one side without the other binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[12], (LinearLayout) bindings[11], (ImageView) bindings[2], (RelativeLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (RelativeLayout) bindings[1], (TabLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[10]);
        // Starts with every bit set; invalidateAll below replaces this with 1, which still counts
        // as pending.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.q(root);
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any variableId and value.
        return true;
    }

    /**
     * Clears the flags under the same lock that invalidateAll and hasPendingBindings use. After h
     * runs, hasPendingBindings returns false until invalidateAll marks the binding dirty again.
     */
    public void h() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // p is called outside the synchronized block, only after the flag has been set.
        this.p();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean n(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, consistent with the local-field count of 0 passed to the
        // parent.
        return false;
    }

    static {
        // Pairs each view id with the slot number the private constructor reads it from; slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 1);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.iv_back, 2);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.title, 3);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.blocked_members, 4);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.notification, 5);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.measure_types, 6);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.layout_measure_types, 7);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.tab_measurement_type, 8);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.Version, 9);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.txtVersion, 10);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.deleteLL, 11);
        ActivitySettingBindingImpl.sViewsWithIds.put(R.id.deleteAccount, 12);
    }
}
