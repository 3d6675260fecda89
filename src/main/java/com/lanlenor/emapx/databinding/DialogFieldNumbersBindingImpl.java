/*
 * Concrete binding for the field-numbers dialog, with a LinearLayout root, ten tagged children and
 * no bound variables. The static table assigns each child id a slot from 1 to 10. The public
 * constructor hands that table and the count 11 to m. The private constructor casts slots 1 to 10
 * into the superclass fields in parameter order rather than slot order, and keeps slot 0 as the
 * root. mDirtyFlags alone records whether a rebind is pending, guarded by the instance lock.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class DialogFieldNumbersBindingImpl extends DialogFieldNumbersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRectangle, 1);
        sViewsWithIds.put(R.id.lineRectangle, 2);
        sViewsWithIds.put(R.id.ivRound, 3);
        sViewsWithIds.put(R.id.lineRound, 4);
        sViewsWithIds.put(R.id.ivHexagon, 5);
        sViewsWithIds.put(R.id.lineHexagon, 6);
        sViewsWithIds.put(R.id.ivReload, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.rvFieldNumbers, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    private long mDirtyFlags = -1;

    public DialogFieldNumbersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, m(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * For example, ivClose is tagged 8 in the table and is the first view argument, so bindings[8]
     * comes first. Changing a slot number in the table requires changing the matching index here.
     */
    private DialogFieldNumbersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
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
        // The flag is set before p is called, so any call to hasPendingBindings made during p
        // already sees true.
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
