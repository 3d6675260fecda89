/*
 * Wires the edit-field dialog's views into a data binding. A static table gives each view id a
 * slot number. The public constructor gets an object array holding those slots and hands the cast
 * views to the superclass, keeping slot 0 as the root card. One long, mDirtyFlags, tracks whether
 * a rebind is pending: invalidateAll sets it, h clears it, and hasPendingBindings reads it, each
 * under the instance lock.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class DialogEditFieldBindingImpl extends DialogEditFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor. For example,
        // R.id.txtColor is registered as 2, and bindings[2] is passed as the third view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_done, 1);
        sViewsWithIds.put(R.id.txtColor, 2);
        sViewsWithIds.put(R.id.txtVisibility, 3);
        sViewsWithIds.put(R.id.sport_list, 4);
    }
    /**
     * Starts at -1L with every bit set, so hasPendingBindings reports true until h resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DialogEditFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed here is one more than the highest slot, 4, registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogEditFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        // Called last, after every view field is assigned, so the flags become 1 only once
        // construction has finished.
        invalidateAll();
    }

    @Override
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0L;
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
    public boolean n(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue)  {
        // Returns true for any variable id and does not store the value.
        return true;
    }

}
