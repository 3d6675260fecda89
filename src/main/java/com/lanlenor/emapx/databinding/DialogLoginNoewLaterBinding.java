/*
 * Declares the typed view fields for the dialog_login_noew_later data-binding layout and the
 * static ways to obtain an instance. The class is abstract, and DialogLoginNoewLaterBindingImpl
 * supplies the concrete constructor call. inflate and bind pass this layout id to ViewDataBinding
 * helpers and cast the result back to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which take the component
 * explicitly.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class DialogLoginNoewLaterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView tvVersionUpdateTitle;

  @NonNull
  public final TextView txtLater;

  @NonNull
  public final TextView txtLogin;

  /**
   * _localFieldCount is passed on to ViewDataBinding unchanged, and the four views are stored
   * exactly as given. The Impl subclass passes 0 for the count.
   */
  public DialogLoginNoewLaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linerLayout, TextView tvVersionUpdateTitle, TextView txtLater, TextView txtLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linerLayout = linerLayout;
    this.tvVersionUpdateTitle = tvVersionUpdateTitle;
    this.txtLater = txtLater;
    this.txtLogin = txtLogin;
  }

  @NonNull
  public static DialogLoginNoewLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginNoewLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLoginNoewLaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginNoewLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the object built for R.layout.dialog_login_noew_later being this class or
    // a subclass of it.
    return (DialogLoginNoewLaterBinding) ViewDataBinding.l(inflater, R.layout.dialog_login_noew_later, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLoginNoewLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogLoginNoewLaterBinding) ViewDataBinding.l(inflater, R.layout.dialog_login_noew_later, null, false, component);
  }

  @Deprecated
  public static DialogLoginNoewLaterBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind path uses the same layout id as both inflate paths, so all three produce the same
    // binding type.
    return (DialogLoginNoewLaterBinding) ViewDataBinding.g(component, view, R.layout.dialog_login_noew_later);
  }
}
