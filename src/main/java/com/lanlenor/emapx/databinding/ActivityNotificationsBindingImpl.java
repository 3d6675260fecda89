/*
 * Concrete binding for the notifications layout. Five view ids are given slots 1 to 5, the
 * constructor casts them into the parent's fields, and slot 0 is kept as the root
 * ConstraintLayout. State is a single dirty-flag word under synchronized blocks: set to 1 by
 * invalidateAll during construction, tested by hasPendingBindings, zeroed by h. There are no
 * variables or observable fields to act on.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenor.emapx.R;

public class ActivityNotificationsBindingImpl extends ActivityNotificationsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots starting at 1, because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.notification_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five mapped views plus the root in slot 0.
        this(bindingComponent, root, m(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter order: ivBack is slot 2 while rlSearch is slot 1. The 0 is
        // the local field count.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // A root of any type other than ConstraintLayout would throw ClassCastException here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        q(root);
        // Replaces the all-ones initial flags with 1 once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all previous bits with bit 1.
                mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the all-ones start value, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true and stores nothing, because there are no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void h() {
        // hasPendingBindings stays false from here until invalidateAll sets the flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean n(int localFieldId, @Nullable Object object, int fieldId) {
        // Reports no change for every field id, since the local field count is 0.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
