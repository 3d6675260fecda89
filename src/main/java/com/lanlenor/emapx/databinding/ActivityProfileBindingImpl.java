/*
 * Concrete binding for the profile layout. Thirteen view ids get slots 1 to 13 in a bindings
 * array, the constructor casts each slot into the matching parent field, and slot 0 is retained as
 * the root ConstraintLayout. One dirty-flag word, read and written only inside synchronized
 * blocks, is set to 1 by invalidateAll during construction, tested by hasPendingBindings and
 * cleared by h. The class declares no variables or observable fields, so setVariable and n ignore
 * their arguments.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenor.emapx.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers begin at 1 because slot 0 holds the root layout. The highest slot, 13, goes
        // to logOut.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.imgCircleProfile, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.userEmail, 6);
        sViewsWithIds.put(R.id.userAddress, 7);
        sViewsWithIds.put(R.id.editProfile, 8);
        sViewsWithIds.put(R.id.offlineMap, 9);
        sViewsWithIds.put(R.id.faq, 10);
        sViewsWithIds.put(R.id.bestPractices, 11);
        sViewsWithIds.put(R.id.setting, 12);
        sViewsWithIds.put(R.id.logOut, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen table entries plus root slot 0. A new view id needs a higher count
        // and a new cast below.
        this(bindingComponent, root, m(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is alphabetical, not slot order: the first argument, bestPractices,
        // comes from slot 11 and the last, userName, from slot 5. The 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        q(root);
        // Runs after all fields are assigned and changes the all-ones initial flags to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any other bits, leaving just bit 1.
                mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, as there are no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void h() {
        synchronized(this) {
            // From here hasPendingBindings returns false until invalidateAll sets bit 1 again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean n(int localFieldId, @Nullable Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed, so every call returns false.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
