/*
 * Gives typed access to the fragment_home layout. Most of its fields are views, but two fields
 * hold nested bindings for included layouts rather than plain views. The static inflate and bind
 * overloads fill in DataBindingUtil.getDefaultComponent() when none is given. They end in
 * ViewDataBinding.l or g with R.layout.fragment_home and cast the result to this type. Every field
 * is final and is assigned once in the constructor. A subclass supplies the views and nested
 * bindings it has resolved, in the declared order.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.lanlenor.emapx.utils.SwitchCompatEx;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a view. Code reaches its child views through this
   * object.
   */
  @NonNull
  public final AddLocationMainLayoutBinding addLocationMainLayout;

  @NonNull
  public final Button btnBing;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView done;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout framMapHome;

  @NonNull
  public final FloatingActionButton home;

  @NonNull
  public final ImageView imgFragmentSearch;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A second nested binding for an included layout, used the same way as addLocationMainLayout.
   */
  @NonNull
  public final MapMainBinding mapMain;

  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final SeekBar sbRotate;

  @NonNull
  public final CircleImageView scanQr;

  @NonNull
  public final FloatingActionButton stop;

  @NonNull
  public final SwitchCompat switchPin;

  /**
   * Declared with the app's own SwitchCompatEx type, unlike switchPin, which uses the library
   * SwitchCompat.
   */
  @NonNull
  public final SwitchCompatEx swtchMapType;

  @NonNull
  public final FloatingActionButton userCurrent;

  /**
   * The order matters: four FloatingActionButton, four ImageView, two CircleImageView, two Button
   * and two LinearLayout parameters share types, so a swap compiles and only wires views to the
   * wrong fields.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddLocationMainLayoutBinding addLocationMainLayout, Button btnBing, Button btnGoogle,
      TextView distance, ImageView done, AutoCompleteTextView etSearch, FloatingActionButton fab,
      LinearLayout footer, FrameLayout framMapHome, FloatingActionButton home,
      ImageView imgFragmentSearch, ImageView ivNext, ImageView ivPrevious, LinearLayout llSearch,
      MapMainBinding mapMain,
      CircleImageView profile, SeekBar sbRotate, CircleImageView scanQr,
      FloatingActionButton stop, SwitchCompat switchPin, SwitchCompatEx swtchMapType,
      FloatingActionButton userCurrent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLocationMainLayout = addLocationMainLayout;
    this.btnBing = btnBing;
    this.btnGoogle = btnGoogle;
    this.distance = distance;
    this.done = done;
    this.etSearch = etSearch;
    this.fab = fab;
    this.footer = footer;
    this.framMapHome = framMapHome;
    this.home = home;
    this.imgFragmentSearch = imgFragmentSearch;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llSearch = llSearch;
    this.mapMain = mapMain;
    this.profile = profile;
    this.sbRotate = sbRotate;
    this.scanQr = scanQr;
    this.stop = stop;
    this.switchPin = switchPin;
    this.swtchMapType = swtchMapType;
    this.userCurrent = userCurrent;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the object returned for R.layout.fragment_home is not
    // a FragmentHomeBinding.
    return (FragmentHomeBinding) ViewDataBinding.l(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller is responsible for adding the returned root
    // to a container.
    return (FragmentHomeBinding) ViewDataBinding.l(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view that was inflated from another layout makes this cast fail.
    return (FragmentHomeBinding)g(component, view, R.layout.fragment_home);
  }
}
