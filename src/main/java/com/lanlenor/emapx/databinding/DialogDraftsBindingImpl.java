/*
 * Concrete holder for the dialog_drafts layout, rooted in a CardView. A static table places the
 * ScrollView, ImageView and RecyclerView ids in slots 1 to 3 of a bindings array, and the root is
 * in slot 0. The private constructor casts each slot to its type and hands three of them to the
 * parent class. A dirty-flag long, guarded by synchronized blocks, records pending work, and it
 * starts set and is cleared by h.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenor.emapx.R;

public class DialogDraftsBindingImpl extends DialogDraftsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must line up with the casts below: signUp is 1, backimageViewSignup 2
        // and list 3.
        sViewsWithIds.put(R.id.signUp, 1);
        sViewsWithIds.put(R.id.backimageViewSignup, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    @NonNull
    private final androidx.cardview.widget.CardView boundView0;

    public DialogDraftsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array length needed for slot 0 plus the three mapped ids; the casts read up
        // to bindings[3].
        this(bindingComponent, root, m(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDraftsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            );
        this.boundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag on the root CardView after its reference is captured.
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
        // Accepts any variableId, returning true without keeping the value.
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
