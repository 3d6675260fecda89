/*
 * Binds a list item whose root is a SquareLinearLayout holding one ImageView. The static table
 * puts R.id.ivFieldNumber at slot 1, and the constructor reads slot 0 as the root and slot 1 as
 * the image, then calls invalidateAll. The only state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and h clears it, each under the object's lock. With no variables
 * declared, setVariable and n change nothing.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.lanlenor.emapx.ui.customViews.SquareLinearLayout;

public class ListItemFieldNumbersBindingImpl extends ListItemFieldNumbersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the bindings[1] cast in the private constructor, because slot 0 is the
        // root.
        sViewsWithIds.put(R.id.ivFieldNumber, 1);
    }
    /**
     * Starting at -1 makes hasPendingBindings true even before invalidateAll narrows the flags to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final SquareLinearLayout rootLayout;

    public ListItemFieldNumbersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 equals the number of slots the private constructor reads: 0 for the root and 1 for
        // ivFieldNumber.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemFieldNumbersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.rootLayout = (SquareLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        q(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        p();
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
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
