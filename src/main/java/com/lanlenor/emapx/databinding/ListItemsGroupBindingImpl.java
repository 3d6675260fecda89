/*
 * Connects a group list row to its four TextViews. The static table gives txt_group_name,
 * txt_members, txt_admin_name and txt_show_on_map slots 1 to 4, slot 0 holds the root
 * ConstraintLayout, and the private constructor reorders the slots for the parent. One long of
 * dirty bits, read and written under the instance lock, goes from all ones to 1 during
 * construction and to 0 when h runs.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class ListItemsGroupBindingImpl extends ListItemsGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_group_name, 1);
        sViewsWithIds.put(R.id.txt_members, 2);
        sViewsWithIds.put(R.id.txt_admin_name, 3);
        sViewsWithIds.put(R.id.txt_show_on_map, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemsGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four table ids plus slot 0 for the root.
        this(bindingComponent, root, m(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemsGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1, 2, 4 are passed so that txt_admin_name, txt_group_name, txt_members and
        // txt_show_on_map land in the parent's parameter order. Every view here is a TextView, so
        // a wrong number would mislabel a view rather than throw.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        invalidateAll();
    }

    @Override
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean n(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
