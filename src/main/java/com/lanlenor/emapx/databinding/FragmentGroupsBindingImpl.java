/*
 * Concrete binding for fragment_groups. It builds a table that maps each view id to a slot from 1
 * to 11, passes it to m with an array size of 12, and casts the slots into the parent's fields in
 * constructor order. Slot 0 holds the root RelativeLayout, which is kept privately. A synchronized
 * long flag tracks pending work: invalidateAll sets it to 1, h sets it to 0, and
 * hasPendingBindings is true while the flag is non-zero.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlenor.emapx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentGroupsBindingImpl extends FragmentGroupsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers must match the indexes read in the private constructor. For example, add
    // is slot 11, so bindings[11] is cast to FloatingActionButton as the second parent argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_bar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.search, 3);
    sViewsWithIds.put(R.id.profile, 4);
    sViewsWithIds.put(R.id.search_view, 5);
    sViewsWithIds.put(R.id.searchGroup, 6);
    sViewsWithIds.put(R.id.txt_cancel, 7);
    sViewsWithIds.put(R.id.swipe_refresh, 8);
    sViewsWithIds.put(R.id.group_list, 9);
    sViewsWithIds.put(R.id.no_data, 10);
    sViewsWithIds.put(R.id.add, 11);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * The initial -1 marks the binding as pending from the moment the object is created, before
   * invalidateAll sets the flag to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentGroupsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 12 is eleven mapped ids plus the root in slot 0.
    this(bindingComponent, root, m(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentGroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root and action_bar are both RelativeLayout, so mixing up indexes 0 and 1 would pass the
    // cast and silently bind the wrong view.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (FloatingActionButton) bindings[11], (RecyclerView) bindings[9], (TextView) bindings[10], (CircleImageView) bindings[4], (CircleImageView) bindings[3], (SearchView) bindings[6], (ConstraintLayout) bindings[5], (SwipeRefreshLayout) bindings[8], (TextView) bindings[2], (TextView) bindings[7]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    q(root);
    // Called last, so the dirty flag and the call to p come only after every field is set.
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
      this.mDirtyFlags = 1L;
    }
    // p is called outside the synchronized block, so only the flag write is guarded.
    p();
  }

  public boolean n(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Reports every id as set and ignores the value, so passing any variable leaves the binding
    // unchanged.
    return variableSet;
  }
}
