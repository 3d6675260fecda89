/*
 * Concrete binding for dialog_symbols. It passes an id-to-slot table and an array size of 11 to m,
 * then casts slots 1 to 10 into the parent's view fields and keeps slot 0 as the root
 * LinearLayout. A single long dirty flag records whether a rebind is pending: invalidateAll sets
 * it to 1, h sets it to 0, and hasPendingBindings reports any non-zero value. Every read and write
 * of that flag is synchronized on the binding itself.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;

public class DialogSymbolsBindingImpl extends DialogSymbolsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each slot number here must match the index cast in the private constructor. For example,
    // ivClose is slot 8, so bindings[8] becomes the parent's first view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivRectangle, 1);
    sViewsWithIds.put(R.id.lineRectangle, 2);
    sViewsWithIds.put(R.id.ivRound, 3);
    sViewsWithIds.put(R.id.lineRound, 4);
    sViewsWithIds.put(R.id.ivHexagon, 5);
    sViewsWithIds.put(R.id.lineHexagon, 6);
    sViewsWithIds.put(R.id.ivReload, 7);
    sViewsWithIds.put(R.id.ivClose, 8);
    sViewsWithIds.put(R.id.progress, 9);
    sViewsWithIds.put(R.id.rvSymbols, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so the binding already counts as pending before the
   * constructor's invalidateAll narrows the flag to 1.
   */
  private long mDirtyFlags = -1L;

  public DialogSymbolsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 11 is the ten mapped ids plus the root in slot 0.
    this(bindingComponent, root, m(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogSymbolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[3], (View) bindings[6], (View) bindings[2], (View) bindings[4], (ProgressBar) bindings[9], (RecyclerView) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    q(root);
    // This runs last, after every field is assigned, so p is reached only once construction is
    // complete.
    invalidateAll();
  }

  public void h() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      // The flag is written under the lock, but p is called after the lock is released.
      this.mDirtyFlags = 1L;
    }
    p();
  }

  public boolean n(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts every variable id as set without storing the value; no field of this class changes.
    return variableSet;
  }
}
