/*
 * Declares the view fields and factory methods for the dialog_drafts layout: an ImageView, a
 * RecyclerView and a ScrollView, filled in by a subclass through the constructor. The
 * non-deprecated inflate and bind overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. Those pass the layout id to static helpers on ViewDataBinding
 * and cast whatever comes back to this type.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;

public abstract class DialogDraftsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backimageViewSignup;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollView signUp;

  public DialogDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backimageViewSignup, RecyclerView list, ScrollView signUp) {
    // _localFieldCount goes straight to the base constructor; DialogDraftsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backimageViewSignup = backimageViewSignup;
    this.list = list;
    this.signUp = signUp;
  }

  @NonNull
  public static DialogDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // The cast succeeds only if the helper returns an instance of this class for
    // R.layout.dialog_drafts; any other type throws ClassCastException.
    return (DialogDraftsBinding) ViewDataBinding.l(inflater, R.layout.dialog_drafts, root, attachToRoot, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return (DialogDraftsBinding) ViewDataBinding.l(inflater, R.layout.dialog_drafts, null, false, dataBindingComponent);
  }

  public static DialogDraftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDraftsBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
    // The bind overloads carry no NonNull on their return, unlike the inflate overloads above.
    return (DialogDraftsBinding) ViewDataBinding.g(dataBindingComponent, view, R.layout.dialog_drafts);
  }
}
