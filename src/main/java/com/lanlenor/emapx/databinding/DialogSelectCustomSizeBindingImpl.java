/*
 * Holds the views of the custom size dialog. A static table maps each view id to a slot, and the
 * public constructor turns the root into an 11-slot array. The private constructor casts each slot
 * to its view type and hands them to the superclass in the superclass's parameter order. A single
 * long of dirty flags, guarded by the instance lock, records whether bindings are pending: the
 * constructor marks it dirty and h() clears it.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenor.emapx.R;

/**
 * This layout declares no variables, so the views are reached only through the slot table below.
 */
public class DialogSelectCustomSizeBindingImpl extends DialogSelectCustomSizeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run 1 to 10 in id order, and slot 0 is left for the root card, which is why
        // 11 slots are asked for below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backimageView, 1);
        sViewsWithIds.put(R.id.textFieldType, 2);
        sViewsWithIds.put(R.id.type, 3);
        sViewsWithIds.put(R.id.length, 4);
        sViewsWithIds.put(R.id.width, 5);
        sViewsWithIds.put(R.id.rgType, 6);
        sViewsWithIds.put(R.id.rbYards, 7);
        sViewsWithIds.put(R.id.rbFeet, 8);
        sViewsWithIds.put(R.id.rbMeters, 9);
        sViewsWithIds.put(R.id.btnCreate, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DialogSelectCustomSizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, m(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSelectCustomSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants its views in its own parameter order, not slot order: for example,
        // length comes from slot 4 but the create button comes from slot 10. Changing the table or
        // these casts without changing the other puts views in the wrong fields or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        // Field initializers have already set the flags to all ones by this point; this call sets
        // them to 1, so hasPendingBindings is true until they are cleared.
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
    public void h() {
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
