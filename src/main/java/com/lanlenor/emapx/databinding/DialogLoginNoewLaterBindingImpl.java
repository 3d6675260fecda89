/*
 * Concrete binding for dialog_login_noew_later. It copies the layout's views from a slot array
 * into the parent class's fields and tracks pending work in a single dirty-flag word. The only
 * mutable state is mDirtyFlags: invalidateAll sets it to 1 during construction, and h clears it to
 * 0. setVariable and n store nothing and return fixed results.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class DialogLoginNoewLaterBindingImpl extends DialogLoginNoewLaterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array. Slot 0 is left for the root
        // CardView, giving five slots in all, which matches the 5 passed in the public
        // constructor.
        sViewsWithIds.put(R.id.tvVersionUpdateTitle, 1);
        sViewsWithIds.put(R.id.linerLayout, 2);
        sViewsWithIds.put(R.id.txtLogin, 3);
        sViewsWithIds.put(R.id.txtLater, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * -1L marks every bit dirty until the constructor's call to invalidateAll narrows the value to
     * 0x1L.
     */
    private long mDirtyFlags = -1L;

    public DialogLoginNoewLaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogLoginNoewLaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The slot indices follow sViewsWithIds, for example
        // linerLayout is slot 2 and txtLater is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        invalidateAll();
    }

    @Override
    public void h() {
        synchronized(this) {
            // Clearing under the lock on this keeps the write consistent with hasPendingBindings
            // and invalidateAll, which take the same lock.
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
        // p runs outside the synchronized block, after the flag is set.
        p();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId and keeps nothing, since this class declares no
            // variable fields.
            return variableSet;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        // This class has no observed fields, so the method always returns false.
        return false;
    }

}
