/*
 * Concrete binding for the web view screen. ViewDataBinding.m is called with 5 slots and the id
 * table. The private constructor casts slots 1 to 4 into the parent's fields and slot 0 into the
 * LinearLayout root. A synchronized long, mDirtyFlags, records whether bindings are pending, and
 * it is the only mutable state.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivBack is read from slot 2 and relativeLayout from slot 1, matching the static table, so
        // slot order differs from parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[3], (WebView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Requires a LinearLayout as the layout's top element, or the cast throws
        // ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.q(root);
        // Sets mDirtyFlags from -1 to 1 before calling p.
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports success for every variableId.
        return true;
    }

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

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll has run since the last h. For example, right after
            // construction the value is 1.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean n(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind on a field change; the local-field count is 0.
        return false;
    }

    static {
        // Changing a slot number here requires changing the matching cast index in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 1);
        ActivityWebViewBindingImpl.sViewsWithIds.put(R.id.iv_back, 2);
        ActivityWebViewBindingImpl.sViewsWithIds.put(R.id.txt_title, 3);
        ActivityWebViewBindingImpl.sViewsWithIds.put(R.id.webView, 4);
    }
}
