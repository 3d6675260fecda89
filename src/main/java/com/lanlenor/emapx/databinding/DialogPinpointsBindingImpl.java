/*
 * Concrete binding for the pinpoints dialog layout. The static table gives each child view id a
 * slot in the bindings array, and the private constructor casts those slots into the parent's
 * fields in the parent's parameter order. The layout declares no variables or observed fields, so
 * the dirty state is a single bit, set by invalidateAll and cleared by h.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class DialogPinpointsBindingImpl extends DialogPinpointsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers do not follow field order: ivClose sits in slot 6 and reaches the first
        // view parameter through bindings[6], so changing a slot here means changing its index in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPinPointReload, 1);
        sViewsWithIds.put(R.id.ivPinPointsClose, 2);
        sViewsWithIds.put(R.id.ivReload, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.rvPinPoints, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPinpointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPinpointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Slot 0 is the layout's root; the cast fails unless that root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // True from construction until h clears the flags, because the field starts with every
            // bit set and invalidateAll sets bit 0.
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
    /**
     * The initializer runs after the superclass constructor returns but before the rest of this
     * constructor, so the value starts with all 64 bits set and is then cut to 1 by the
     * invalidateAll call at the end.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
