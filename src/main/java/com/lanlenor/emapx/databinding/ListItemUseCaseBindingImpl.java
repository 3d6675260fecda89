/*
 * Concrete binding for list_item_use_case: a ConstraintLayout root, with txt_name at slot 1 and
 * img at slot 2. The private constructor reads these slots, hands the views to the superclass and
 * then calls invalidateAll. mDirtyFlags, guarded by the object lock, is set to 0x1 by
 * invalidateAll, tested by hasPendingBindings and zeroed by h. With no variables declared,
 * setVariable returns true and n returns false for any input.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class ListItemUseCaseBindingImpl extends ListItemUseCaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_name, 1);
        sViewsWithIds.put(R.id.img, 2);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemUseCaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 equals the number of slots read below: root at 0, txt_name at 1 and img at 2.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemUseCaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes img before txtName, so slot 2 is passed before slot 1; swapping the
        // casts would throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
