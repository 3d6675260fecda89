/*
 * Binds the use-case dialog. A static table places the back button, reload icon, done button and
 * list in slots 1 to 4, and the public constructor turns the root into a 5-slot array with the
 * root LinearLayout at slot 0. The private constructor casts the slots into the superclass's
 * order. One long of dirty flags under the instance lock tracks pending bindings.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenor.emapx.R;

/**
 * This layout declares no variables, so the views are reached only through the slot table below.
 */
public class DialogSelectUseCasesBindingImpl extends DialogSelectUseCasesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backimageView, 1);
        sViewsWithIds.put(R.id.ivReload, 2);
        sViewsWithIds.put(R.id.btn_done, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSelectUseCasesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, m(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSelectUseCasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: done is slot 3 but comes second, and
        // reload is slot 2 but comes third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so 1 is enough; hasPendingBindings turns
                // false only after h() sets the flags to 0.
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
    public void h() {
        // This runs under the same lock as hasPendingBindings, so a reader on another thread sees
        // either the old value or the cleared one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean n(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
