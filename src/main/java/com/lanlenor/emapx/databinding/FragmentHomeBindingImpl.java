/*
 * Concrete binding for fragment_home. It resolves twenty-two ids into a slot array through m and
 * passes those slots to the parent constructor. Two slots that hold included layouts are turned
 * into nested bindings by calling their bind method, instead of being cast. The root
 * RelativeLayout in slot 0 is kept privately. As in the other generated bindings, a synchronized
 * long flag set to 1 by invalidateAll and to 0 by h drives hasPendingBindings.
 */
package com.lanlenor.emapx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its bindings slot. Slot 0 is the root RelativeLayout, so ids run from 1
    // to 22. Each number must match the index read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fram_map_home, 1);
    sViewsWithIds.put(R.id.scan_qr, 2);
    sViewsWithIds.put(R.id.profile, 3);
    sViewsWithIds.put(R.id.stop, 4);
    sViewsWithIds.put(R.id.user_current, 5);
    sViewsWithIds.put(R.id.home, 6);
    sViewsWithIds.put(R.id.fab, 7);
    sViewsWithIds.put(R.id.llSearch, 8);
    sViewsWithIds.put(R.id.etSearch, 9);
    sViewsWithIds.put(R.id.img_fragment_search, 10);
    sViewsWithIds.put(R.id.switchPin, 11);
    sViewsWithIds.put(R.id.swtchMapType, 12);
    sViewsWithIds.put(R.id.footer, 13);
    sViewsWithIds.put(R.id.ivPrevious, 14);
    sViewsWithIds.put(R.id.sbRotate, 15);
    sViewsWithIds.put(R.id.ivNext, 16);
    sViewsWithIds.put(R.id.done, 17);
    sViewsWithIds.put(R.id.distance, 18);
    sViewsWithIds.put(R.id.btn_google, 19);
    sViewsWithIds.put(R.id.btn_bing, 20);
    sViewsWithIds.put(R.id.map_main, 21);
    sViewsWithIds.put(R.id.add_location_main_layout, 22);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts at -1 so the binding counts as pending until the constructor's invalidateAll and a
   * later h change it.
   */
  private long mDirtyFlags = -1L;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is the array size: twenty-two mapped ids plus the root in slot 0.
    this(bindingComponent, root, m(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 22 (add_location_main_layout) and slot 21 (map_main) go through
    // AddLocationMainLayoutBinding.bind and MapMainBinding.bind, while every other slot is only
    // cast. The null checks mean bind is never called with a null view; an empty slot passes null
    // through. In the same way, bindings[20] is btn_bing and becomes btnBing.
    super(bindingComponent, root, 0, (bindings[22] != null) ? AddLocationMainLayoutBinding.bind((View) bindings[22]) : null, (Button) bindings[20], (Button) bindings[19], (TextView) bindings[18], (ImageView) bindings[17], (AutoCompleteTextView) bindings[9], (FloatingActionButton) bindings[7], (LinearLayout) bindings[13], (FrameLayout) bindings[1], (FloatingActionButton) bindings[6], (ImageView) bindings[10], (ImageView) bindings[16], (ImageView) bindings[14], (LinearLayout) bindings[8], (bindings[21] != null) ? MapMainBinding.bind((View) bindings[21]) : null, (CircleImageView) bindings[3], (SeekBar) bindings[15], (CircleImageView) bindings[2], (FloatingActionButton) bindings[4], (SwitchCompat) bindings[11], (SwitchCompatEx) bindings[12], (FloatingActionButton) bindings[5]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    q(root);
    // Called only after the nested bindings and root are set, so the pending flag and the call to
    // p follow full construction.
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
    // The flag is set under the lock, and p is called after the lock is released.
    p();
  }

  public boolean n(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for any variable id without storing the value, so no field of this binding
    // changes.
    return variableSet;
  }
}
