/*
 * Connects the event-details dialog's views to DialogEventDetailsBinding. A static table gives
 * nineteen view ids the slots 1 to 19. The public constructor obtains an array one wider than
 * that. The private constructor then casts each slot to its view type in the superclass's
 * parameter order, keeping slot 0 as the root card. Binding state lives in one long, mDirtyFlags,
 * read and written under the instance lock.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class DialogEventDetailsBindingImpl extends DialogEventDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match a cast in the private constructor. R.id.btnSaveEvent is
        // registered as 18, and bindings[18] becomes the first superclass argument, because the
        // superclass takes views in its own order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgCircleEvent, 1);
        sViewsWithIds.put(R.id.txt_event_name, 2);
        sViewsWithIds.put(R.id.etEventName, 3);
        sViewsWithIds.put(R.id.tvStartDate, 4);
        sViewsWithIds.put(R.id.etStartDate, 5);
        sViewsWithIds.put(R.id.tvEndDate, 6);
        sViewsWithIds.put(R.id.etEndDate, 7);
        sViewsWithIds.put(R.id.etEventDesc, 8);
        sViewsWithIds.put(R.id.webViewDescription, 9);
        sViewsWithIds.put(R.id.etVenueName, 10);
        sViewsWithIds.put(R.id.etStreetadd, 11);
        sViewsWithIds.put(R.id.etOrganizationName, 12);
        sViewsWithIds.put(R.id.etFacility, 13);
        sViewsWithIds.put(R.id.etwebsite, 14);
        sViewsWithIds.put(R.id.select_use_cases, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.switchPublic, 17);
        sViewsWithIds.put(R.id.btnSaveEvent, 18);
        sViewsWithIds.put(R.id.iv_close, 19);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DialogEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot, 19, so slots 0 through 19 all fit.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is passed as the local field count.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.lanlenor.emapx.utils.ScrollingWebView) bindings[9]
            );
        // Slot 0 appears in no table entry; it is taken as the root and cast to CardView.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        // Runs after every field is assigned, so the pending flag is set on a fully built object.
        invalidateAll();
    }

    @Override
    public void h() {
        // Clears every flag under the lock, so a following hasPendingBindings call returns false.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L and the 1 set by
            // invalidateAll.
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
    public boolean n(int variableId, Object variable, int fieldId) {
        // Returns false for every variable and field id.
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue)  {
        // Returns true for any variable id and keeps no value.
        return true;
    }

}
