/*
 * Concrete binding for list_item_colors. A static table gives tvColor slot 1 and ivSelected slot
 * 2. The public constructor passes the root, a slot count of 3 and that table to
 * ViewDataBinding.m, and the private constructor casts the slots into the superclass fields.
 * mDirtyFlags is set to 1 by invalidateAll and to 0 by h, always under the instance lock, and
 * hasPendingBindings reports whether it is nonzero. No variables exist, so setVariable accepts any
 * id and n returns false.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class ListItemColorsBindingImpl extends ListItemColorsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // llBackground has no entry because it is the root, which sits in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvColor, 1);
        sViewsWithIds.put(R.id.ivSelected, 2);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ListItemColorsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 3: the root in slot 0 plus tvColor and ivSelected.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemColorsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order ivSelected, llBackground, tvColor, which reads
        // slots 2, 0 and 1 in that order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.lanlenor.emapx.ui.customViews.SquareRelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // llBackground is the root view from slot 0, so this clears the root's tag.
        this.llBackground.setTag(null);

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
        // Holds the same lock as h and hasPendingBindings while the flag is written.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        p();
    }

    @Override
    public boolean n(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, yet success is reported for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

}
