/*
 * Concrete binding for fragment_maps. A static table gives each view id a slot from 1 to 14. The
 * public constructor passes the root, a slot count of 15 and that table to ViewDataBinding.m, and
 * the private constructor casts each slot of the returned array to its view type. mDirtyFlags is
 * the only state, and it is read and written under the instance lock: invalidateAll sets it to 1,
 * h sets it to 0, and hasPendingBindings reports whether it is nonzero. The layout declares no
 * variables, so setVariable accepts any id and n always returns false.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public class FragmentMapsBindingImpl extends FragmentMapsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These indices must match the bindings[] positions read in the private constructor. For
    // example, R.id.etSearch goes to slot 2, and bindings[2] becomes etSearch.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_explore, 1);
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.iv_search, 3);
    sViewsWithIds.put(R.id.profile, 4);
    sViewsWithIds.put(R.id.swipe_refresh, 5);
    sViewsWithIds.put(R.id.mScrollView, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.txt_nearbyseeall, 8);
    sViewsWithIds.put(R.id.nearby_recyclerview, 9);
    sViewsWithIds.put(R.id.txt_location_off, 10);
    sViewsWithIds.put(R.id.txtMyMapAll, 11);
    sViewsWithIds.put(R.id.myMapRecyclerview, 12);
    sViewsWithIds.put(R.id.txt_not_login, 13);
    sViewsWithIds.put(R.id.recent_recyclerview, 14);
  }

  /**
   * Starts at -1 (all bits set), so the binding counts as pending before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentMapsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count is 15 because slot 0 holds the root and slots 1 to 14 hold the views in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentMapsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not the slot order. For example,
    // mScrollView is the third argument but comes from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.ScrollView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        );
    // Slot 0 holds the layout's root, and this cast requires that root to be a LinearLayout.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    q(root);
    invalidateAll();
  }

  @Override
  public void h() {
    // Uses the same lock as hasPendingBindings and invalidateAll, so a reader never sees a
    // half-made change.
    synchronized(this) {
        mDirtyFlags = 0;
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
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true.
        mDirtyFlags = 1;
    }
    p();
  }

  @Override
  public boolean n(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, yet any variableId reports success.
    boolean variableSet = true;
    return variableSet;
  }

}
