/*
 * Concrete binding for map_marker_user_view. The public constructor passes the array from
 * ViewDataBinding.m, asked for 3 slots, to the private one. That constructor casts slot 1 to
 * ImageView and slot 2 to TextView for the superclass fields and keeps slot 0, the root
 * ConstraintLayout, privately. No variables or observed fields exist, so setVariable and n do no
 * work. Pending state lives only in mDirtyFlags, set to 1 by invalidateAll, cleared by h and read
 * by hasPendingBindings under the instance lock.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class MapMarkerUserViewBindingImpl extends MapMarkerUserViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_user, 1);
        // These slot numbers must match the casts in the private constructor; changing one without
        // the other yields a ClassCastException or the wrong view in a field.
        sViewsWithIds.put(R.id.txt_member_name, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapMarkerUserViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapMarkerUserViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        // Ends construction with mDirtyFlags at 1, so a binding stays pending until h clears it.
        invalidateAll();
    }

    @Override
    public void h() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
