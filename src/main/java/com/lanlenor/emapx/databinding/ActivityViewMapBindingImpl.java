/*
 * Concrete binding for the map screen, with no layout variables or observed fields. Construction
 * runs in two steps. The public constructor calls ViewDataBinding.m with 19 slots and
 * sViewsWithIds. The private constructor then casts the returned array into the eighteen parent
 * fields and keeps entry 0 as the RelativeLayout root. Pending state is the mDirtyFlags long, read
 * and written only inside synchronized(this) blocks: invalidateAll sets it to 1 and calls p, h
 * resets it, and hasPendingBindings tests it for non-zero.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.lanlenor.emapx.utils.SwitchCompatEx;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActivityViewMapBindingImpl extends ActivityViewMapBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityViewMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 to 18: the root sits at 0, and R.id.done, the highest registered
        // entry, sits at 18.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityViewMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index-to-field pairs follow the static table, not the field order. btnBack is the
        // first view parameter but comes from bindings[9], because R.id.btn_back is registered as
        // 9. framMap is seventh but reads bindings[1].
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[18], (FloatingActionButton) bindings[4], (AutoCompleteTextView) bindings[8], (FloatingActionButton) bindings[5], (LinearLayout) bindings[14], (FrameLayout) bindings[1], (FloatingActionButton) bindings[3], (ImageView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[17], (ImageView) bindings[15], (LinearLayout) bindings[6], (SeekBar) bindings[16], (FloatingActionButton) bindings[2], (SwitchCompatEx) bindings[13], (SwitchCompat) bindings[11], (TextView) bindings[12]);
        this.mDirtyFlags = -1L;
        // This cast fixes the root's type; if the layout's top element is not a RelativeLayout,
        // construction throws ClassCastException.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears any tag on the root view once it has been captured.
        this.mboundView0.setTag(null);
        this.q(root);
        // Runs last, after every field is assigned, so p is invoked on a fully built object.
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId by returning true without storing the value.
        return true;
    }

    /**
     * Only clears the flags; no view is updated here.
     */
    public void h() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.p();
    }

    /**
     * Reads under the same lock the writers use. In Java, a long written without synchronization
     * is not guaranteed to be seen as a whole value by another thread.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Always false: with a local-field count of 0, no observed field exists whose change could
     * call for a rebind.
     */
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // To add a view, register a new index here, raise the 19 in the public constructor, and
        // add the matching cast and parent parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fram_map, 1);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.stop, 2);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.home, 3);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.draw_route, 4);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.fab, 5);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.llSearch, 6);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.img_fragment_search, 7);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.etSearch, 8);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.btn_back, 9);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.img_event, 10);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.switchPin, 11);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.txt_Edit, 12);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.switMapType, 13);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.footer, 14);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.ivPrevious, 15);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.sbRotate, 16);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.ivNext, 17);
        ActivityViewMapBindingImpl.sViewsWithIds.put(R.id.done, 18);
    }
}
