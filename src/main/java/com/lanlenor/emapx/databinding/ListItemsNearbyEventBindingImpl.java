/*
 * Connects a nearby event list card to its views. The static table numbers iv_event,
 * txt_eventdate, fab_report, txt_eventname and txt_event_address as slots 1 to 5, slot 0 is the
 * root CardView, and the private constructor reorders them for the parent. A long of dirty bits
 * guarded by the instance lock starts as all ones, becomes 1 via invalidateAll at the end of
 * construction, and goes to 0 in h.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class ListItemsNearbyEventBindingImpl extends ListItemsNearbyEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_event, 1);
        sViewsWithIds.put(R.id.txt_eventdate, 2);
        sViewsWithIds.put(R.id.fab_report, 3);
        sViewsWithIds.put(R.id.txt_eventname, 4);
        sViewsWithIds.put(R.id.txt_event_address, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemsNearbyEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five table ids plus slot 0 for the root.
        this(bindingComponent, root, m(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemsNearbyEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because fabReport is the parent's first view parameter. Slots 1, 5, 2
        // and 4 follow for ivEvent, txtEventAddress, txtEventdate and txtEventname.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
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

    /**
     * Any nonzero flag value counts as pending, so this returns true from construction until h
     * runs.
     */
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
