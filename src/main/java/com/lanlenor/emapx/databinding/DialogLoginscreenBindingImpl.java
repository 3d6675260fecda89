/*
 * Concrete binding for dialog_loginscreen. It takes 24 view slots, with the root CardView at slot
 * 0, and hands slots 1 to 23 to the parent constructor in that constructor's parameter order. The
 * only mutable state is mDirtyFlags: invalidateAll sets it to 1 during construction, and h clears
 * it to 0. setVariable and n store nothing and return fixed results.
 */
package com.lanlenor.emapx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class DialogLoginscreenBindingImpl extends DialogLoginscreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 23 in the order given here. Together with slot 0 for the root, that
        // makes the 24 slots requested in the public constructor.
        sViewsWithIds.put(R.id.login, 1);
        // Some resource ids use underscores, such as backimageView_login and input_layout_*, while
        // the matching fields are in camel case. The slot number, not the name, links each id to
        // its field.
        sViewsWithIds.put(R.id.backimageView_login, 2);
        sViewsWithIds.put(R.id.txtHeading, 3);
        sViewsWithIds.put(R.id.txtEmail, 4);
        sViewsWithIds.put(R.id.etLoginUserName, 5);
        sViewsWithIds.put(R.id.txtPassword, 6);
        sViewsWithIds.put(R.id.etLoginPassword, 7);
        sViewsWithIds.put(R.id.btnLoginSignIn, 8);
        sViewsWithIds.put(R.id.txtLoginSignUp, 9);
        sViewsWithIds.put(R.id.signUp, 10);
        sViewsWithIds.put(R.id.backimageViewSignup, 11);
        sViewsWithIds.put(R.id.imgCircleProfile, 12);
        sViewsWithIds.put(R.id.input_layout_username, 13);
        sViewsWithIds.put(R.id.etUserName, 14);
        sViewsWithIds.put(R.id.input_layout_email, 15);
        sViewsWithIds.put(R.id.etEmail, 16);
        sViewsWithIds.put(R.id.input_layout_password, 17);
        sViewsWithIds.put(R.id.etPassword, 18);
        sViewsWithIds.put(R.id.input_layout_confirm_password, 19);
        sViewsWithIds.put(R.id.etConfirmPassword, 20);
        sViewsWithIds.put(R.id.checkboxTermsCondition, 21);
        sViewsWithIds.put(R.id.btnSignUp, 22);
        sViewsWithIds.put(R.id.txtSignIn, 23);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * -1L marks every bit dirty until the constructor's call to invalidateAll narrows the value to
     * 0x1L.
     */
    private long mDirtyFlags = -1L;

    public DialogLoginscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DialogLoginscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is chosen by slot. For example, backimageViewLogin comes from slot 2 and
        // etLoginPassword from slot 7, cast to TextInputEditText. If a layout change alters a
        // view's class, construction fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        q(root);
        invalidateAll();
    }

    @Override
    public void h() {
        synchronized(this) {
            // Clearing under the lock on this keeps the write consistent with hasPendingBindings
            // and invalidateAll, which take the same lock.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1L, counts as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps nothing, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        // This class has no observed fields, so the method always returns false.
        return false;
    }

}
