/*
 * Concrete binding for list_items_all_events, with a CardView root and six mapped views at slots 1
 * to 6. The private constructor reads each slot, hands the views to the superclass in its
 * parameter order, keeps the root card and then calls invalidateAll. mDirtyFlags, read and written
 * under the object lock, is set to 0x1 by invalidateAll, tested by hasPendingBindings and zeroed
 * by h. setVariable returns true and n returns false for any input.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListItemsAllEventsBindingImpl extends ListItemsAllEventsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_event, 1);
        sViewsWithIds.put(R.id.iv_eventSave, 2);
        sViewsWithIds.put(R.id.fab_report, 3);
        sViewsWithIds.put(R.id.txt_eventname, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.location, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView rootCard;

    public ListItemsAllEventsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 equals the number of slots read below: the card at 0 plus six mapped views.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemsAllEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the static table, not the parameter order: date is slot 5, fabReport 3,
        // ivEvent 1, ivEventSave 2, location 6 and txtEventname 4. Mixing up the two ImageView
        // slots or the three TextView slots would not fail a cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (FloatingActionButton) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
