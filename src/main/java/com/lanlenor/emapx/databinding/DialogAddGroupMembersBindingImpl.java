/*
 * Concrete binding for dialog_add_group_members with no variables to apply. The static table
 * sViewsWithIds maps seven view ids to slots 1 to 7 of the array that mapBindings fills when the
 * public constructor runs. The private constructor casts each slot into the matching field of
 * DialogAddGroupMembersBinding, tags the root and marks the binding dirty. mDirtyFlags is shared
 * between invalidateAll, hasPendingBindings and executeBindings, and each of them reads or writes
 * it under synchronized(this).
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;
import com.pchmn.materialchips.ChipsInput;

public class DialogAddGroupMembersBindingImpl extends DialogAddGroupMembersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the bindings array, for example R.id.chips_input is
        // stored in slot 6, which the private constructor casts to ChipsInput.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvAdd, 3);
        sViewsWithIds.put(R.id.etGroupName, 4);
        sViewsWithIds.put(R.id.etMemberName, 5);
        sViewsWithIds.put(R.id.chips_input, 6);
        sViewsWithIds.put(R.id.members_list, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogAddGroupMembersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the array as slot 0 plus the seven slots registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogAddGroupMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ChipsInput) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Slot 0 is not in sViewsWithIds and is read as a LinearLayout; its tag is cleared on the
        // next line.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root links the view to this binding instance.
        setRootTag(root);
        // This overwrites the all-ones initial value of mDirtyFlags with 0x1 and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock so that setting the flag never waits on the
        // scheduling work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings clears the flags.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the 0 passed as the local field count,
        // so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or expressions in this layout, a rebind consists only of clearing the
        // dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run before the constructor body, so this value is replaced by the
     * invalidateAll call in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
