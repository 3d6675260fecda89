/*
 * Concrete binding for the members layout. A static table gives seven view ids the slots 1 to 7 of
 * a bindings array, and the constructor casts each slot into the parent's fields while keeping
 * slot 0 as the root RelativeLayout. Binding state is one dirty-flag word guarded by synchronized
 * blocks. The constructor marks it dirty through invalidateAll, hasPendingBindings reports any
 * nonzero value, and h clears it. There are no variables or observable fields, so setVariable and
 * n ignore their arguments.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenor.emapx.R;

public class ActivityMembersBindingImpl extends ActivityMembersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes into the bindings array. They start at 1 because slot 0 holds
        // the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.profile, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.members_list, 6);
        sViewsWithIds.put(R.id.add, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMembersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the seven table entries plus root slot 0. Adding a view id to the table means
        // raising this count and adding a matching cast below.
        this(bindingComponent, root, m(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: actionBar comes from
        // slot 1 but add from slot 7. The 0 is the local field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        q(root);
        // Runs only after every field is assigned. It replaces the all-ones initial flag value
        // with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs, any earlier flags with bit 1, the only flag this
                // class sets.
                mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since this class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void h() {
        synchronized(this) {
            // Once cleared, hasPendingBindings returns false until invalidateAll sets bit 1 again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean n(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no change is
        // ever reported.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
