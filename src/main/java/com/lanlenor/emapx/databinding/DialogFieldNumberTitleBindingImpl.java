/*
 * Binds the number-title dialog layout, whose root is a CardView, to four child views and tracks
 * only whether a rebind is pending. The static table gives each child id a slot number. The public
 * constructor passes that table to m, and the private constructor casts the returned slots into
 * the superclass fields. mDirtyFlags is the only state: invalidateAll sets it, h clears it, and
 * hasPendingBindings reads it under the same instance lock.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class DialogFieldNumberTitleBindingImpl extends DialogFieldNumberTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor. For example,
        // fieldNumberTv is slot 2 and becomes the second view argument to super, while slot 0 is
        // read as the root.
        sViewsWithIds.put(R.id.fieldPinIv, 1);
        sViewsWithIds.put(R.id.fieldNumberTv, 2);
        sViewsWithIds.put(R.id.fieldTitleEdtTv, 3);
        sViewsWithIds.put(R.id.fieldDoneTv, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    /**
     * Starts at -1, so hasPendingBindings reports true before the first h call; any nonzero value
     * counts as pending.
     */
    private long mDirtyFlags = -1;

    public DialogFieldNumberTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, m(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFieldNumberTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootView.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }
}
