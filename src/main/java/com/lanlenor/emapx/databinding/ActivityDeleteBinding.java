/*
 * Holds the five views of the activity_delete layout as final public fields and provides static
 * ways to inflate that layout or bind an existing view. The three-argument inflate and the
 * one-argument inflate and bind fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated component overloads. Those overloads pass R.layout.activity_delete to
 * ViewDataBinding.l or ViewDataBinding.g and cast the returned object to ActivityDeleteBinding.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

/**
 * Binding for activity_delete: the back button, the explanation text and the button that goes on to the delete dialog.
 */
public abstract class ActivityDeleteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtTitle;

  /**
   * Assigns each view once; a subclass must supply the views in this parameter order, which is
   * alphabetical by field name rather than the slot order the subclass uses.
   */
  public ActivityDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnContinue, ImageView imgBack, RelativeLayout rlSearch, TextView title, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.imgBack = imgBack;
    this.rlSearch = rlSearch;
    this.title = title;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDeleteBinding) ViewDataBinding.l(inflater, R.layout.activity_delete, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityDeleteBinding) ViewDataBinding.l(inflater, R.layout.activity_delete, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating one; the same layout id as inflate is
   * passed on.
   */
  public static ActivityDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeleteBinding) ViewDataBinding.g(component, view, R.layout.activity_delete);
  }
}
