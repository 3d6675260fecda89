/*
 * Binds a layout whose root FrameLayout holds one ProgressBar with id loadmore_progress, which the
 * constructor hands to the LoadMoreProgressBinding superclass. No variables or observed fields
 * exist, so setVariable returns true without storing anything and n returns false. The only state
 * is mDirtyFlags, read and written while synchronized on the instance: invalidateAll sets it to 1,
 * h clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class LoadMoreProgressBindingImpl extends LoadMoreProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ProgressBar takes slot 1 of the bindings array and the root takes slot 0, which is
        // why the constructor asks ViewDataBinding.m for 2 slots.
        sViewsWithIds.put(R.id.loadmore_progress, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LoadMoreProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadMoreProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings returns true until h runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
