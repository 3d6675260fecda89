/*
 * Holds the views of a layout whose root is a MaterialCardView, with a message TextView, an
 * EditText and an OK TextView, and tracks whether binding work is pending. The static table gives
 * the three child ids slots 1 to 3, and the root takes slot 0. The constructor casts those slots
 * into the inherited fields and the root field, then marks itself dirty. No variables are stored,
 * so pending work is only ever cleared.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenor.emapx.R;

public class DialogAddUseCaseBindingImpl extends DialogAddUseCaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the bindings index cast in the private constructor; for
        // example edt_use_case gets 2 and becomes the EditText argument.
        sViewsWithIds.put(R.id.txtDialogMsg, 1);
        sViewsWithIds.put(R.id.edt_use_case, 2);
        sViewsWithIds.put(R.id.txtDialogOk, 3);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView boundView0;

    public DialogAddUseCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers slot 0 for the root plus the three mapped ids, because the private
        // constructor reads bindings[0] through bindings[3].
        this(bindingComponent, root, m(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAddUseCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.boundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.boundView0.setTag(null);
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
        // Returns true for every variableId and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    // No observable fields are bound in this layout.
    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    public void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
