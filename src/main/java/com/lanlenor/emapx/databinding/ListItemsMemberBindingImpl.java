/*
 * Connects a member list row to its seven views. The static table numbers img_user,
 * img_user_block, txt_member_name, txt_email, txt_status, radioButton and btn_unblock as slots 1
 * to 7, and slot 0 is the root ConstraintLayout. The private constructor hands the slots to the
 * parent in its field order. Dirty state lives in one long guarded by the instance lock: it starts
 * as all ones, invalidateAll sets it to 1 in the constructor, and h clears it.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class ListItemsMemberBindingImpl extends ListItemsMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_user, 1);
        sViewsWithIds.put(R.id.img_user_block, 2);
        sViewsWithIds.put(R.id.txt_member_name, 3);
        sViewsWithIds.put(R.id.txt_email, 4);
        sViewsWithIds.put(R.id.txt_status, 5);
        sViewsWithIds.put(R.id.radioButton, 6);
        sViewsWithIds.put(R.id.btn_unblock, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemsMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: seven table ids plus slot 0 for the root.
        this(bindingComponent, root, m(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemsMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced order: btnUnblock takes slot 7, imgUser 1, imgUserBlock 2, radioButton 6,
        // txtEmail 4, txtMemberName 3 and txtStatus 5, matching the parent's alphabetical
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
                mDirtyFlags = 0x1L;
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
