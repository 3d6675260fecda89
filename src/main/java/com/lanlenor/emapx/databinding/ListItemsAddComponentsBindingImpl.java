/*
 * Concrete binding for list_items_add_components, whose LinearLayout root doubles as the
 * layoutComponent field. The static table places separatorView, ivComponents and tvComponent at
 * slots 1 to 3. The private constructor casts each slot to the type the superclass expects and
 * then calls invalidateAll. mDirtyFlags, guarded by the object lock, is raised to 0x1 by
 * invalidateAll, checked by hasPendingBindings and cleared by h; setVariable returns true and n
 * returns false for any input.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class ListItemsAddComponentsBindingImpl extends ListItemsAddComponentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separatorView, 1);
        sViewsWithIds.put(R.id.ivComponents, 2);
        sViewsWithIds.put(R.id.tvComponent, 3);
    }
    private long mDirtyFlags = -1L;

    public ListItemsAddComponentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 equals the number of slots read below: the root at 0 and three mapped views at 1
        // to 3.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemsAddComponentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (View) bindings[1]
            , (TextView) bindings[3]
            );
        // The root's tag is cleared through layoutComponent, because the root has no field of its
        // own here.
        this.layoutComponent.setTag(null);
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
